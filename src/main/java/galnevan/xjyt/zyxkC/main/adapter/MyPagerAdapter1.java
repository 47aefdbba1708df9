/*
 * Pages a list of views that are built in advance. Each page's key object is the view itself: it
 * is added to the pager when instantiated and removed again when destroyed.
 */
package galnevan.xjyt.zyxkC.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面各页（每页一个视图）的 ViewPager 适配器。
 */
public class MyPagerAdapter1 extends PagerAdapter {

    private final List<View> mListViews;

    public MyPagerAdapter1(List<View> mListViews) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.mListViews = mListViews == null ? new ArrayList<View>() : mListViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mListViews.get(position);
        // addView throws if the child still has a parent, so a view left attached elsewhere is
        // detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, 0);
        return view;
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the view itself as the key.
        return view == object;
    }
}
