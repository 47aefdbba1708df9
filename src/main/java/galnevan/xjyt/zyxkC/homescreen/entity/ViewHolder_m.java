package galnevan.xjyt.zyxkC.homescreen.entity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import galnevan.xjyt.zyxkC.R;

/**
 * Row holder of the month / channel tabs (layout rebyclview_item): the tab text, the mark under
 * it and the whole row as the click target.
 */
public class ViewHolder_m extends RecyclerView.ViewHolder {

    public TextView text1;
    public TextView text2;
    public View item;

    public ViewHolder_m(View itemView) {
        super(itemView);
        item = itemView;
        text1 = (TextView) itemView.findViewById(R.id.text1);
        text2 = (TextView) itemView.findViewById(R.id.text2);
    }
}
