/*
 * Binds a list of Test1 items into RecyclerView cells, each a seventh of the screen wide, showing
 * each item's date. An item with isOnclick true is drawn with the circle background and white
 * text, and the rest with a white background and grey text. Callers fill the list through getList
 * and learn of taps through the OnClikListener, which receives the position and view.
 */
package galnevan.xjyt.zyxkC.homescreen.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.entity.Test1;
import galnevan.xjyt.zyxkC.homescreen.entity.ViewHolder_m;

public class Adapter_m extends RecyclerView.Adapter<ViewHolder_m> {

    private List<Test1> list;
    private OnClikListener onClikListener;
    private LayoutInflater layoutInflater;
    private int width =0;
    /**
     * The cell width is set once here: on a 1080 pixel wide display it is 1080/7 = 154 pixels,
     * since integer division drops the remainder.
     */
    public Adapter_m(Activity activity) {
        list  =  new ArrayList<>();
        layoutInflater  = LayoutInflater.from(activity);


        WindowManager wm = activity.getWindowManager();
        width =  wm.getDefaultDisplay().getWidth()/7;

    }

    /**
     * Returns the live list used for binding and counting; changes made through it need an adapter
     * notify call to show.
     */
    public List<Test1> getList() {
        return list;
    }

    @Override
    public ViewHolder_m onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated without a parent, so LayoutParams are usually null and get created
        // with the fixed width and wrapped height.
        View view = layoutInflater.inflate(R.layout.rebyclview_item,null);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams==null)
        {
            layoutParams =new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = width; //item width
            layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        view.setLayoutParams(layoutParams);
        return new ViewHolder_m(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_m holder,  final int position) {
            final Test1 test1 = list.get(position);
            // A null entry returns early and leaves the holder showing whatever it was bound to
            // before.
            if (list.get(position)==null)
            {
                return;
            }
            holder.text1.setText(test1.getDate());
            // Each bind replaces the click listener, so a recycled holder reports its new
            // position.
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   if (onClikListener!=null)
                   {
                       onClikListener.clikListener(position,view);
                   }
                }
            });

            // Both branches set the background and the text color, so a recycled cell never keeps
            // the previous item's selected look.
            if (test1.isOnclick())
            {
                holder.item.setBackgroundResource(R.drawable.circle_shape);
                holder.text1.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                holder.item.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.text1.setTextColor(Color.parseColor("#999999"));
            }


    }

    public void setOnClikListener(OnClikListener onClikListener) {
        this.onClikListener = onClikListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
//    接口回调

    public interface OnClikListener{
        public void clikListener(int position,View view);
    }

}
