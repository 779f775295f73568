/*
 * Binds ResultItem pairs to rows whose layout and behaviour depend on a fixed mode string. getView
 * reuses rows through a ViewHolder kept in the view tag. It animates each row unless the mode is
 * "Dashboard". In "Ping" mode it shows only the first text, coloured per position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvirel.whatismyipaddress.R;

import java.util.ArrayList;

public class ResultListAdapter extends ArrayAdapter<ResultItem> {

    public static class ViewHolder {
        public TextView nameView;
        public TextView valueView;
    }
    
    /**
     * Final matters because recycled rows carry a holder built for one layout; a Ping row handed
     * to list binding would have no valueView.
     */
    public final String mode;

    /**
     * Read only in Ping mode and indexed by row position, so it needs an entry for every position
     * shown.
     */
    public ArrayList<Integer> colors;

    public Context context;
    /**
     * Last bound position, which picks the animation; starting at -1 makes row 0 slide up from the
     * bottom.
     */
    public int lastPosition = -1;

    public ResultListAdapter(ArrayList<ResultItem> data, Context context, String mode, ArrayList<Integer> col) {
        super(context, R.layout.list_item, data);
        
        this.context = context;
        this.mode = mode;
        this.colors = col;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultItem resultItem = getItem(position);
        ViewHolder viewHolder;
        
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());

            if (mode.equals("Ping")) {
                //set ping item(single)
                convertView = inflater.inflate(R.layout.single_item, parent, false);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            }else {
                //set item for list 
                convertView = inflater.inflate(R.layout.list_item, parent, false);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                viewHolder.valueView = (TextView) convertView.findViewById(R.id.value);
            }
            convertView.setTag(viewHolder);

        } else {
            //Get viewHolder  from previously created list item View
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        Animation animation;
        if (!mode.equals("Dashboard")){
            
            // Scrolling down binds higher positions and plays up_from_bottom; moving back plays
            // down_from_top. Example: after row 5, binding row 4 plays down_from_top.
            animation = AnimationUtils.loadAnimation(context, (position > lastPosition) 
                    ? R.anim.up_from_bottom : R.anim.down_from_top);

           convertView.startAnimation(animation);
           lastPosition = position;
        }

        if(mode.equals("Ping")) {
            
            //set Name of Item
            viewHolder.nameView.setText(resultItem.first);
            
            viewHolder.nameView.setTextColor(colors.get(position));
            
        } else {
            //set Name of Item
            viewHolder.nameView.setText(resultItem.first);
            
            //Set Value of Item
            viewHolder.valueView.setText(resultItem.second);
            
        }
        
        //return convertView
        return convertView;
    }
}
