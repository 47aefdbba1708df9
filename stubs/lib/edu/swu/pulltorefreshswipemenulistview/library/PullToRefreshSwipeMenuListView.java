// Stand-in for PullToRefreshSwipeMenuListView (edu.swu...library.PullToRefreshSwipeMenuListView):
// a ListView with a refresh header row (list position 0, so rows start at position 1 in item
// clicks) and a load-more footer row. Pulling the list down at its top, or tapping the header,
// raises IXListViewListener.onRefresh(); pulling up at its end, or tapping the footer, raises
// onLoadMore(). Each row gets the menu the SwipeMenuCreator fills: swiping the row to the left (or
// a long press) shows the menu's buttons at the row's right side, swiping right shuts them, and a
// button tap calls OnMenuItemClickListener.onMenuItemClick(row's adapter position, menu, index).
package edu.swu.pulltorefreshswipemenulistview.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.util.List;

import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnSwipeListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

/**
 * Each touch starts undecided, and a sideways move past the touch slop over a row becomes a swipe;
 * a pull is judged only on release, against a fixed 60 dp, from the top or the end of the list.
 * Unlike the library's list, nothing follows the finger: the header never stretches, and a menu
 * appears or vanishes at once instead of sliding.
 */
public class PullToRefreshSwipeMenuListView extends ListView {

    private final LinearLayout header;
    private final TextView headerTitle;
    private final TextView headerTime;
    private final TextView footer;
    private final int touchSlop;
    private final int pullThreshold;

    private IXListViewListener listViewListener;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnSwipeListener onSwipeListener;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean refreshing;
    private boolean loading;

    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private int touchMode; // 0 undecided, 1 swiping a row, 2 scrolling the list
    private MenuRow openRow;

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = dp(60);

        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, dp(8), 0, dp(8));
        headerTitle = new TextView(context);
        headerTitle.setGravity(Gravity.CENTER);
        headerTitle.setText("下拉刷新");
        headerTime = new TextView(context);
        headerTime.setGravity(Gravity.CENTER);
        headerTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        headerTime.setVisibility(View.GONE);
        header.addView(headerTitle);
        header.addView(headerTime);
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefresh();
            }
        });
        addHeaderView(header, null, false);

        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, dp(10), 0, dp(10));
        footer.setText("查看更多");
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);

        // Opening a menu by long press is this stub's own addition; the library's list opens menus
        // only by swiping.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (view instanceof MenuRow && ((MenuRow) view).hasMenu()) {
                    MenuRow row = (MenuRow) view;
                    swipe(row, !row.isOpen());
                    return true;
                }
                return false;
            }
        });
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
        header.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            footer.setText(loading ? "正在加载..." : "查看更多");
        }
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    /** Shows "上次更新" with the given text under the header's title (nothing for null). */
    public void setRefreshTime(String time) {
        if (time == null || time.length() == 0) {
            headerTime.setVisibility(View.GONE);
        } else {
            headerTime.setText("上次更新：" + time);
            headerTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the flag and the title are reset, because this header never grows while pulled and so
     * has no height to shrink back.
     */
    public void stopRefresh() {
        refreshing = false;
        headerTitle.setText("下拉刷新");
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void startRefresh() {
        if (!pullRefreshEnable || refreshing) {
            return;
        }
        refreshing = true;
        headerTitle.setText("正在刷新...");
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loading) {
            return;
        }
        loading = true;
        footer.setText("正在加载...");
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openRow = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
            touchMode = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchMode == 0) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && rowAt(downPosition) != null) {
                touchMode = 1;
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (touchMode == 0) {
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && rowAt(downPosition) != null) {
                        touchMode = 1;
                    } else if (Math.abs(dy) > touchSlop) {
                        touchMode = 2;
                    }
                }
                if (touchMode == 1) {
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (touchMode == 1) {
                    MenuRow row = rowAt(downPosition);
                    if (row != null && row.hasMenu()) {
                        // Whether the menu opens depends only on the sign of dx at release,
                        // however short the swipe; the library's list opens it only when the row
                        // is dragged far enough or flung.
                        swipe(row, dx < 0);
                    }
                    touchMode = 0;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                // Unlike the library's header, no release-to-refresh state is shown while pulling;
                // a pull counts only if the list is at its top or end when the finger lifts.
                if (dy > pullThreshold && isAtTop()) {
                    startRefresh();
                } else if (-dy > pullThreshold && isAtEnd()) {
                    startLoadMore();
                }
                touchMode = 0;
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean isAtEnd() {
        return getCount() == 0 || getLastVisiblePosition() >= getCount() - 1;
    }

    private MenuRow rowAt(int position) {
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    /** Opens (or shuts) a row's menu; only one row's menu is open at a time. */
    private void swipe(MenuRow row, boolean open) {
        int position = row.getPosition();
        // Both swipe callbacks fire back to back with the same position, and they also fire for
        // long presses and menu-button taps; the library's list brackets the finger's actual drag.
        if (onSwipeListener != null) {
            onSwipeListener.onSwipeStart(position);
        }
        if (open && openRow != null && openRow != row) {
            openRow.setOpen(false);
        }
        row.setOpen(open);
        openRow = open ? row : null;
        if (onSwipeListener != null) {
            onSwipeListener.onSwipeEnd(position);
        }
    }

    /** A row: the adapter's own view, then the menu's buttons (shown while the row is open). */
    private class MenuRow extends LinearLayout {
        private final LinearLayout menuLayout;
        private View content;
        private SwipeMenu menu;
        private int position;

        MenuRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            menuLayout = new LinearLayout(context);
            menuLayout.setOrientation(HORIZONTAL);
            menuLayout.setVisibility(View.GONE);
        }

        void bind(View newContent, int position, int viewType) {
            this.position = position;
            // the adapter may have given its view list-view layout params again (footers do)
            if (newContent != content || !(newContent.getLayoutParams() instanceof LayoutParams)) {
                removeAllViews();
                ViewParent old = newContent.getParent();
                if (old instanceof ViewGroup) {
                    ((ViewGroup) old).removeView(newContent);
                }
                ViewGroup.LayoutParams lp = newContent.getLayoutParams();
                int height = lp != null && lp.height >= 0 ? lp.height : LayoutParams.WRAP_CONTENT;
                addView(newContent, new LayoutParams(0, height, 1f));
                addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
                content = newContent;
            }
            menuLayout.removeAllViews();
            menu = null;
            if (menuCreator != null) {
                menu = new SwipeMenu(getContext(), viewType);
                menuCreator.create(menu);
                List<SwipeMenuItem> items = menu.getMenuItems();
                for (int i = 0; i < items.size(); i++) {
                    menuLayout.addView(makeButton(items.get(i), i));
                }
            }
            setOpen(false);
            if (openRow == this) {
                openRow = null;
            }
        }

        private View makeButton(SwipeMenuItem item, final int index) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            tv.setTextColor(item.getTitleColor());
            if (item.getBackground() != null) {
                tv.setBackground(item.getBackground().getConstantState() != null
                        ? item.getBackground().getConstantState().newDrawable() : item.getBackground());
            }
            int width = item.getWidth() > 0 ? item.getWidth() : LayoutParams.WRAP_CONTENT;
            tv.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipe(MenuRow.this, false);
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    }
                }
            });
            return tv;
        }

        boolean hasMenu() {
            return menu != null && !menu.getMenuItems().isEmpty();
        }

        boolean isOpen() {
            return menuLayout.getVisibility() == View.VISIBLE;
        }

        void setOpen(boolean open) {
            menuLayout.setVisibility(open && hasMenu() ? View.VISIBLE : View.GONE);
        }

        int getPosition() {
            return position;
        }

        View getContent() {
            return content;
        }
    }

    /** Wraps the app's adapter so that each of its rows sits in a MenuRow. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            View content = adapter.getView(position, row.getContent(), parent);
            row.bind(content, position, adapter.getItemViewType(position));
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}
