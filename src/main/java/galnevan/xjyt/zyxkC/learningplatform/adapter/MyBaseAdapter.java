/*
 * Abstract list adapter that keeps its rows in one List. setList swaps the list and notifies the
 * view, and count, item and id are all derived from that list.
 */
package galnevan.xjyt.zyxkC.learningplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list set with setList; subclasses write getView with the inflater.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The list starts empty, so getCount returns 0 before setList is called.
     */
    protected List<T> list = new ArrayList<T>();

    public MyBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        // null becomes a new empty list, so getCount never meets null. A non-null list is kept by
        // reference, not copied.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        // A position outside 0..size-1 throws from List.get.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change when rows move.
        return position;
    }
}
