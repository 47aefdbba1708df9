/*
 * A ScrollView that tells the Pullable checks whether it is scrolled to an edge, using its scroll
 * offset and the height of its first child.
 */
package galnevan.xjyt.zyxkC.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可在 PullToRefreshLayout 中下拉、上拉的 ScrollView。
 */
public class PullableScrollView extends ScrollView implements Pullable {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() <= 0;
    }

    @Override
    public boolean canPullUp() {
        View child = getChildAt(0);
        // The bottom is reached once the offset is at least the child height minus the measured
        // view height; with no child it counts as at the bottom.
        return child == null || getScrollY() >= child.getHeight() - getMeasuredHeight();
    }
}
