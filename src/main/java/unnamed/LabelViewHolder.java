/*
 * Holds a list row's label, button and icon views. Taps on the label, the button or the row itself
 * go to a single listener as the row's adapter position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.whatismyipaddress.R;

public class LabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ResultListAdapter2.OnItemActionListener listener;
    public final TextView label;
    public final ImageButton button;
    public final ImageView icon;

    public LabelViewHolder(View view, ResultListAdapter2.OnItemActionListener listener) {
        super(view);
        this.listener = listener;
        label = view.findViewById(R.id.tv_label);
        button = view.findViewById(R.id.ib);
        icon = view.findViewById(R.id.icon01);
        // All three click targets share this holder as their listener, so onClick cannot tell them
        // apart. The icon gets no click listener of its own.
        label.setOnClickListener(this);
        button.setOnClickListener(LabelViewHolder.this);
        view.setOnClickListener(LabelViewHolder.this);
    }

    @Override
    public void onClick(View view) {
        // Whatever getAdapterPosition() returns goes straight to the listener.
        int position = getAdapterPosition();
        listener.onPositionSelected(position);
    }
}
