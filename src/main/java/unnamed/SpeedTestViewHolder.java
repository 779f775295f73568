/*
 * Keeps the speed-test row's label and icon views and passes a tap anywhere on the row to the
 * adapter's listener as the row's position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvirel.whatismyipaddress.R;

/** The speed-test row: a tap anywhere on it reports its position, like LabelViewHolder. */
public class SpeedTestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ResultListAdapter2.OnItemActionListener listener;
    public final TextView label;
    public final ImageView icon;

    public SpeedTestViewHolder(View view, ResultListAdapter2.OnItemActionListener listener) {
        super(view);
        this.listener = listener;
        label = view.findViewById(R.id.tv_label);
        icon = view.findViewById(R.id.icon01);
        // The holder is its own row's click listener from construction on.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position is read at tap time, so it follows rows moved since binding.
        listener.onPositionSelected(getAdapterPosition());
    }
}
