// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout
// that wraps one content view (e.g. a RecyclerView). Pulling the content down past its top raises
// onRefresh, pulling it up past its end raises onLoadMore (unless setNoMoreData(true) said there is
// no more); autoRefresh() raises onRefresh by itself. A header/footer line shows while a refresh
// or load is running, until finishRefresh()/finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike SmartRefreshLayout, nothing here moves or animates. The content stays where it is during
 * a drag, and only a text line shows at the top or bottom. finishRefresh and finishLoadMore hide
 * that line at once, without a finished state or a delay.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView header;
    private final TextView footer;
    private final int pullThreshold;
    private final int touchSlop;

    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    private float downY;
    private int dragMode; // 0 none, 1 pulling down, -1 pulling up

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        pullThreshold = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = makeLine(context, Gravity.TOP);
        footer = makeLine(context, Gravity.BOTTOM);
    }

    private TextView makeLine(Context context, int gravity) {
        TextView tv = new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(0xFFF5F5F5);
        tv.setTextColor(0xFF666666);
        tv.setVisibility(View.GONE);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addIndicators();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addIndicators();
    }

    private void addIndicators() {
        if (header.getParent() == null) {
            addView(header);
        }
        if (footer.getParent() == null) {
            addView(footer);
        }
    }

    /** The wrapped content: the first child that is not the header or footer line. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the refreshing header and raises onRefresh on the next turn of the main loop. */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        showLine(header, "正在刷新...");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && refreshing) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    private void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        showLine(header, "正在刷新...");
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /**
     * Load more starts only after the content is pulled up past the threshold. SmartRefreshLayout,
     * by default, also starts it by itself when the content is scrolled to its end.
     */
    private void startLoadMore() {
        if (refreshing || loading) {
            return;
        }
        if (noMoreData) {
            showLine(footer, "没有更多数据了");
            return;
        }
        loading = true;
        showLine(footer, "正在加载...");
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void showLine(TextView line, String text) {
        addIndicators();
        line.setText(text);
        line.setVisibility(View.VISIBLE);
        line.bringToFront();
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        header.setVisibility(View.GONE);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        if (noMoreData) {
            footer.setText("没有更多数据了");
        } else {
            footer.setVisibility(View.GONE);
        }
        return this;
    }

    /** true: load more stops asking the listener and says there is nothing more; false: it asks again. */
    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (!noMoreData && !loading) {
            footer.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View content = getContentView();
                if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                    dragMode = 1;
                    return true;
                }
                if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
                    dragMode = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragMode == 1 && !refreshing) {
                    showLine(header, dy >= pullThreshold ? "释放立即刷新" : "下拉可以刷新");
                } else if (dragMode == -1 && !loading && !noMoreData) {
                    showLine(footer, -dy >= pullThreshold ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
                float upDy = ev.getY() - downY;
                if (dragMode == 1 && !refreshing) {
                    header.setVisibility(View.GONE);
                    if (upDy >= pullThreshold) {
                        startRefresh();
                    }
                } else if (dragMode == -1 && !loading) {
                    if (!noMoreData) {
                        footer.setVisibility(View.GONE);
                    }
                    if (-upDy >= pullThreshold) {
                        startLoadMore();
                    }
                }
                dragMode = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    header.setVisibility(View.GONE);
                }
                if (!loading && !noMoreData) {
                    footer.setVisibility(View.GONE);
                }
                dragMode = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
