/*
 * dispatchTouchEvent turns vertical drags into pullDownY or pullUpY, damped by radio, and onLayout
 * shifts head, content and foot by that offset. A state machine decides on release whether to call
 * the listener. The caller must then call refreshFinish or loadmoreFinish, which after one second
 * sets DONE and lets hideStep slide everything back. hideStep reposts itself every 10 ms on the
 * main-thread handler until the offset is zero, or until it parks at the head or foot height while
 * busy. Those heights, taken at first layout, are also the trigger distances.
 */
package galnevan.xjyt.zyxkC.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的布局。
 * <p>
 * In a layout it holds either one child (the content) or three children: a head view, the
 * content and a foot view, in that order. With one child it makes a plain head and foot text
 * itself. The content should implement {@link Pullable}; other views are asked whether they
 * can scroll further up or down.
 */
public class PullToRefreshLayout extends ViewGroup {

    /** refreshFinish/loadmoreFinish 的结果：成功 */
    public static final int SUCCEED = 0;
    /** refreshFinish/loadmoreFinish 的结果：失败 */
    public static final int FAIL = 1;

    /**
     * RELEASE_TO_REFRESH and RELEASE_TO_LOAD mean the pull has passed the trigger distance;
     * REFRESHING and LOADING last until the matching finish call.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;

    public interface OnRefreshListener {
        /** 下拉刷新 */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /** 上拉加载更多 */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private int state = INIT;
    private OnRefreshListener mListener;

    private float downY;
    private float lastY;
    /** Distance the content is pulled down (>= 0) or up (<= 0). */
    private float pullDownY = 0;
    /**
     * Never positive. The move branches only start one pull while the other is zero, so at most
     * one of pullDownY and pullUpY is non-zero.
     */
    private float pullUpY = 0;
    /**
     * Measured head and foot heights: passing them arms a refresh or load, and a busy layout parks
     * at that distance.
     */
    private float refreshDist;
    private float loadmoreDist;
    /**
     * Divider applied to finger movement, recomputed on each move as 2 + 2·tan(π/2 · pull /
     * height); e.g. at a pull of half the height tan(π/4) = 1 gives 4, so the content moves a
     * quarter of the finger's distance.
     */
    private float radio = 2;
    /**
     * 0 while one finger drags; -1 after a second finger goes down or up, so the next move only
     * resets lastY and the content does not jump.
     */
    private int events;
    /**
     * True while the user drags during a refresh or load, so a hide step fired meanwhile leaves
     * the position under the finger.
     */
    private boolean isTouch = false;

    private boolean refreshShow = true;
    private boolean loadmoreShow = true;

    private View refreshView;
    private View pullableView;
    private View loadmoreView;
    /** The texts of the head and foot made here; null when the layout gives its own. */
    private TextView refreshText;
    private TextView loadmoreText;
    /**
     * Makes refreshDist and loadmoreDist be taken only once, at the first onLayout.
     */
    private boolean isLayout = false;

    /**
     * Main-looper handler: every animation step and delayed finish runs on the UI thread, and all
     * of them are dropped on detach.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable hideStep = new Runnable() {
        @Override
        public void run() {
            // Step size grows with the pull: 8 px at rest, and e.g. 13 px per step when the pull
            // is half the height (tan(π/4) = 1).
            float speed = (float) (8 + 5 * Math.tan(Math.PI / 2 / Math.max(1, getMeasuredHeight())
                    * (pullDownY + Math.abs(pullUpY))));
            if (!isTouch) {
                // While busy and not past the trigger, snap to the trigger distance and hold
                // there; e.g. with refreshDist 150 a release at 120 during a refresh sets 150.
                if (state == REFRESHING && pullDownY <= refreshDist) {
                    pullDownY = refreshDist;
                } else if (state == LOADING && -pullUpY <= loadmoreDist) {
                    pullUpY = -loadmoreDist;
                } else {
                    // Otherwise move toward zero by one step, clamped so it never overshoots.
                    if (pullDownY > 0) {
                        pullDownY = Math.max(0, pullDownY - speed);
                    } else if (pullUpY < 0) {
                        pullUpY = Math.min(0, pullUpY + speed);
                    }
                }
            }
            // INIT, which also resets the texts, only once fully hidden and not busy.
            if (pullDownY == 0 && pullUpY == 0 && state != REFRESHING && state != LOADING) {
                changeState(INIT);
            }
            requestLayout();
            // Parked at the trigger while busy: reposting stops here, and finishAfterDelay later
            // restarts the slide with state DONE.
            boolean holding = (state == REFRESHING && pullDownY == refreshDist)
                    || (state == LOADING && pullUpY == -loadmoreDist);
            // Reposting also stops while the finger is down; the next release calls hide again.
            if ((pullDownY != 0 || pullUpY != 0) && !holding && !isTouch) {
                handler.postDelayed(this, 10);
            }
        }
    };

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** 是否允许下拉刷新 */
    public void setrefreshShow(boolean show) {
        refreshShow = show;
    }

    /** 是否允许上拉加载更多 */
    public void setloadmoreShow(boolean show) {
        loadmoreShow = show;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupChildren();
    }

    /**
     * Called from onFinishInflate and from every onMeasure, so the guard keeps head and foot from
     * being added twice. With two children the second one is neither head, content nor foot, and
     * onLayout gives it zero size.
     */
    private void setupChildren() {
        if (pullableView != null) {
            return;
        }
        if (getChildCount() >= 3) {
            refreshView = getChildAt(0);
            pullableView = getChildAt(1);
            loadmoreView = getChildAt(2);
        } else {
            if (getChildCount() > 0) {
                pullableView = getChildAt(0);
            }
            refreshText = makeText("下拉刷新");
            refreshView = refreshText;
            addView(refreshView, 0);
            loadmoreText = makeText("上拉加载更多");
            loadmoreView = loadmoreText;
            addView(loadmoreView);
        }
    }

    private TextView makeText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        // 50 dp in pixels; e.g. at density 3 this is 150 px, which becomes the trigger distance.
        int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, h));
        tv.setMinHeight(h);
        return tv;
    }

    /**
     * Texts change only for a self-made head and foot; DONE keeps the success or failure text
     * until INIT.
     */
    private void changeState(int to) {
        state = to;
        if (refreshText != null) {
            switch (to) {
                case INIT:
                    refreshText.setText("下拉刷新");
                    loadmoreText.setText("上拉加载更多");
                    break;
                case RELEASE_TO_REFRESH:
                    refreshText.setText("释放立即刷新");
                    break;
                case REFRESHING:
                    refreshText.setText("正在刷新...");
                    break;
                case RELEASE_TO_LOAD:
                    loadmoreText.setText("释放立即加载");
                    break;
                case LOADING:
                    loadmoreText.setText("正在加载...");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Removing the callback first ensures only one chain of hide steps runs at a time.
     */
    private void hide() {
        handler.removeCallbacks(hideStep);
        handler.post(hideStep);
    }

    /**
     * 刷新结束，refreshResult 为 SUCCEED 或 FAIL；提示一秒后收起头部。
     */
    public void refreshFinish(int refreshResult) {
        if (refreshText != null) {
            refreshText.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        }
        finishAfterDelay();
    }

    /**
     * 加载结束，refreshResult 为 SUCCEED 或 FAIL；提示一秒后收起底部。
     */
    public void loadmoreFinish(int refreshResult) {
        if (loadmoreText != null) {
            loadmoreText.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        }
        finishAfterDelay();
    }

    /**
     * With nothing pulled, the layout returns to INIT at once; otherwise it stays busy and parked
     * for one second so the result text can be read.
     */
    private void finishAfterDelay() {
        if (pullDownY == 0 && pullUpY == 0) {
            changeState(INIT);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // DONE is not a busy state, so hideStep slides back to zero and then sets INIT.
                changeState(DONE);
                hide();
            }
        }, 1000);
    }

    /**
     * A Pullable content decides for itself; any other view may be pulled down once it cannot
     * scroll further up. Without content it never pulls.
     */
    private boolean contentCanPullDown() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullDown();
        }
        return pullableView != null && !pullableView.canScrollVertically(-1);
    }

    private boolean contentCanPullUp() {
        if (pullableView instanceof Pullable) {
            return ((Pullable) pullableView).canPullUp();
        }
        return pullableView != null && !pullableView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running slide so the content stays under the finger.
                downY = ev.getY();
                lastY = downY;
                handler.removeCallbacks(hideStep);
                events = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                events = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (events == 0) {
                    // Finger movement divided by radio; e.g. 40 px with radio 2 moves the content
                    // 20 px.
                    float dy = (ev.getY() - lastY) / radio;
                    // Keeps a pull-down going, or starts one only if nothing is pulled up, refresh
                    // is allowed, no load runs, the content is at its top and the finger moves
                    // down.
                    if (pullDownY > 0 || (pullUpY == 0 && refreshShow && state != LOADING
                            && contentCanPullDown() && dy > 0)) {
                        // Clamped between zero and the layout's own height.
                        pullDownY = Math.max(0, Math.min(getMeasuredHeight(), pullDownY + dy));
                        if (state == REFRESHING) {
                            isTouch = true;
                        }
                    } else if (pullUpY < 0 || (loadmoreShow && state != REFRESHING
                            && contentCanPullUp() && dy < 0)) {
                        pullUpY = Math.min(0, Math.max(-getMeasuredHeight(), pullUpY + dy));
                        if (state == LOADING) {
                            isTouch = true;
                        }
                    }
                } else {
                    // Skips this move once after a pointer change; lastY below still picks up the
                    // new position.
                    events = 0;
                }
                lastY = ev.getY();
                radio = (float) (2 + 2 * Math.tan(Math.PI / 2 / Math.max(1, getMeasuredHeight())
                        * (pullDownY + Math.abs(pullUpY))));
                if (pullDownY > 0 || pullUpY < 0) {
                    requestLayout();
                }
                if (pullDownY > 0) {
                    // Dropping back below the trigger returns to INIT. DONE also goes to INIT, so
                    // a new pull works while a finished head is still visible.
                    if (pullDownY <= refreshDist && (state == RELEASE_TO_REFRESH || state == DONE)) {
                        changeState(INIT);
                    }
                    if (pullDownY >= refreshDist && state == INIT) {
                        changeState(RELEASE_TO_REFRESH);
                    }
                } else if (pullUpY < 0) {
                    if (-pullUpY <= loadmoreDist && (state == RELEASE_TO_LOAD || state == DONE)) {
                        changeState(INIT);
                    }
                    if (-pullUpY >= loadmoreDist && state == INIT) {
                        changeState(RELEASE_TO_LOAD);
                    }
                }
                if (pullDownY + Math.abs(pullUpY) > 8) {
                    // The content gets no click or long press while it is being pulled.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouch = false;
                // Released past the trigger: become busy and tell the listener. In any other state
                // the release only hides.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                // Runs on every release: a busy layout snaps to its trigger, anything else slides
                // back.
                hide();
                break;
            default:
                break;
        }
        // The content still gets each event, possibly turned into CANCEL above, and returning true
        // keeps the whole gesture coming to this layout.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Also called here for layouts built in code, where onFinishInflate does not run.
        setupChildren();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactW = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int exactH = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int wrapH = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == pullableView) {
                // The content fills the layout exactly; head and foot keep the full width and take
                // their own height through UNSPECIFIED.
                child.measure(exactW, exactH);
            } else {
                child.measure(exactW, wrapH);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (!isLayout) {
            isLayout = true;
            // Read only at the first layout, so a later change in the head or foot height does not
            // change the trigger distances.
            refreshDist = refreshView == null ? 0 : refreshView.getMeasuredHeight();
            loadmoreDist = loadmoreView == null ? 0 : loadmoreView.getMeasuredHeight();
        }
        // Since only one pull is non-zero, this is the current pull in pixels. The head sits just
        // above the content and the foot just below it; e.g. pullDownY 60 with a 150 px head
        // places the head at -90..60 and the content from 60.
        int offset = (int) (pullDownY + pullUpY);
        int contentHeight = pullableView == null ? 0 : pullableView.getMeasuredHeight();
        if (refreshView != null) {
            refreshView.layout(0, offset - refreshView.getMeasuredHeight(), width, offset);
        }
        if (pullableView != null) {
            pullableView.layout(0, offset, width, offset + contentHeight);
        }
        if (loadmoreView != null) {
            loadmoreView.layout(0, offset + contentHeight, width,
                    offset + contentHeight + loadmoreView.getMeasuredHeight());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView && child != pullableView && child != loadmoreView) {
                // Any extra child gets zero size so it is never shown.
                child.layout(0, 0, 0, 0);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending hide steps and delayed finish runnables, so none of them runs after the
        // view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }
}
