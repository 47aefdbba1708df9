/*
 * A ViewPager with only the two standard constructors, the second being the one layout inflation
 * uses; it adds no behaviour of its own.
 */
package galnevan.xjyt.zyxkC.main.entity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 主界面分页容器（布局中 id 为 myViewPager1）。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
