// Stand-in for Google FlexboxLayout's FlexboxLayoutManager: a RecyclerView.LayoutManager that
// places items left to right (FlexDirection.ROW), starts a new row when the next item does not
// fit (FlexWrap.WRAP; any other wrap value keeps one row), shares a row's spare width among the
// items whose LayoutParams have a flex grow, and scrolls vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, this stub ignores flexDirection and always lays out rows, has no flex
 * shrink, justify or align settings, and on each layout binds and attaches every item, scrolling
 * by offsetting them, rather than recycling rows that leave the screen.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private final int flexWrap;
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        this.flexWrap = flexWrap;
    }

    /** Item layout params with the flex grow factor of the item. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        private float flexGrow;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public float getFlexGrow() {
            return flexGrow;
        }

        public void setFlexGrow(float flexGrow) {
            this.flexGrow = flexGrow;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        int maxRight = getWidth() - getPaddingRight();
        if (getWidthMode() == View.MeasureSpec.UNSPECIFIED || getWidth() == 0) {
            maxRight = Integer.MAX_VALUE;
        }
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        List<View> row = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view) + margins(view, true);
            int h = getDecoratedMeasuredHeight(view) + margins(view, false);
            if (flexWrap == FlexWrap.WRAP && !row.isEmpty() && x + w > maxRight) {
                placeRow(row, y, rowHeight, maxRight - x);
                row.clear();
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
            }
            row.add(view);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        placeRow(row, y, rowHeight, maxRight == Integer.MAX_VALUE ? 0 : maxRight - x);
        contentHeight = y + rowHeight + getPaddingBottom();
        int maxScroll = Math.max(0, contentHeight - getHeight());
        scrollOffset = Math.min(scrollOffset, maxScroll);
        offsetChildrenVertical(-scrollOffset);
    }

    private int margins(View view, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    /** Lays one row out, giving its spare width to the items with a flex grow. */
    private void placeRow(List<View> row, int top, int rowHeight, int spare) {
        float totalGrow = 0;
        for (View v : row) {
            totalGrow += grow(v);
        }
        int x = getPaddingLeft();
        for (View v : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
            int width = getDecoratedMeasuredWidth(v);
            if (spare > 0 && totalGrow > 0 && grow(v) > 0) {
                int extra = (int) (spare * grow(v) / totalGrow);
                int decor = width - v.getMeasuredWidth();
                v.measure(View.MeasureSpec.makeMeasureSpec(v.getMeasuredWidth() + extra, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(v.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                width = v.getMeasuredWidth() + decor;
            }
            int left = x + lp.leftMargin;
            int t = top + lp.topMargin;
            layoutDecorated(v, left, t, left + width, t + getDecoratedMeasuredHeight(v));
            x += width + lp.leftMargin + lp.rightMargin;
        }
    }

    private float grow(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).getFlexGrow() : 0f;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxScroll, scrollOffset + dy));
        int moved = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-moved);
        return moved;
    }
}
