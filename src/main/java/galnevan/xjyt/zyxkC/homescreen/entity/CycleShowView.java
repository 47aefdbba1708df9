/*
 * A banner view that stacks a ViewPager of images with a caption bar laid over it. setData builds
 * a new adapter from the image addresses, setTextData supplies the captions, and startPlay
 * schedules a Runnable on a main-thread handler that moves to the next page and reschedules
 * itself. Changing the page updates the caption, and tapping an image reports its position to the
 * listener. Detaching from the window stops the cycle.
 */
package galnevan.xjyt.zyxkC.homescreen.entity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import http.URLConstant;

/**
 * Banner of the home pages: pages through the given images every few seconds, shows the caption
 * of the current page (if captions were given) and reports a tap on a page by its position.
 */
public class CycleShowView extends FrameLayout {

    /** Told which page was tapped. */
    public interface MyPageOnClickItemListener {
        void curSelect(int select);
    }

    /**
     * The delay between page turns, in milliseconds.
     */
    private static final long PLAY_DELAY = 4000;

    private final ViewPager pager;
    private final TextView caption;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty rather than null, so the adapter's count is 0 and the Runnable stops until
     * setData supplies addresses.
     */
    private String[] urls = new String[0];
    /**
     * May be null, in which case the caption stays hidden.
     */
    private String[] texts;
    private MyPageOnClickItemListener listener;
    /**
     * Read by the Runnable on each tick; clearing it stops the cycle at the next tick even if one
     * is already queued.
     */
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With fewer than 2 pages the Runnable returns without rescheduling, so the cycle
            // stays stopped; if more pages arrive later, call startPlay again.
            if (!playing || urls.length < 2) {
                return;
            }
            // Wraps around with modulo: with 3 pages, item 2 moves to (2+1)%3 = 0, scrolling back
            // to the first page.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.length, true);
            // Reschedules itself, so exactly one turn is queued at a time while playing.
            handler.postDelayed(this, PLAY_DELAY);
        }
    };

    public CycleShowView(Context context) {
        this(context, null);
    }

    public CycleShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        caption = new TextView(context);
        caption.setTextColor(0xFFFFFFFF);
        caption.setBackgroundColor(0x66000000);
        caption.setPadding(16, 8, 16, 8);
        caption.setVisibility(GONE);
        // The caption is added after the pager, so it is drawn on top of the images, along the
        // bottom edge.
        addView(caption, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change, whether from the timer or a swipe, shows that page's caption.
                showCaption(position);
            }
        });
    }

    /** Image addresses, one page each; a relative address is taken from the app server. */
    public void setData(String[] data) {
        // A null array becomes an empty one, so the adapter count is never taken from null.
        urls = data == null ? new String[0] : data;
        pager.setAdapter(new ImagePagerAdapter());
        // Shows the first page's caption straight away.
        showCaption(0);
    }

    /** Captions, by page position. */
    public void setTextData(String[] data) {
        texts = data;
        // The caption is refreshed for the current page, so captions given after the images show
        // at once.
        showCaption(pager.getCurrentItem());
    }

    public void setMyPageOnClickItemListener(MyPageOnClickItemListener l) {
        listener = l;
    }

    /** Starts turning the pages. */
    public void startPlay() {
        playing = true;
        // Any queued turn is removed first, so calling startPlay twice does not double the speed.
        handler.removeCallbacks(next);
        handler.postDelayed(next, PLAY_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle when the view leaves the window; attaching it again does not restart it
        // without startPlay.
        playing = false;
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void showCaption(int position) {
        // Positions past the end of the captions array, or null entries, hide the caption bar; for
        // example, with 3 images and 2 captions the third page shows no caption.
        if (texts != null && position >= 0 && position < texts.length && texts[position] != null) {
            caption.setText(texts[position]);
            caption.setVisibility(VISIBLE);
        } else {
            caption.setVisibility(GONE);
        }
    }

    private static String fullUrl(String url) {
        // Null and any address that starts with "http" (https included) are returned unchanged.
        if (url == null || url.startsWith("http")) {
            return url;
        }
        // One leading slash is removed before URL_BASE is added, so "/img/a.png" becomes URL_BASE
        // + "img/a.png".
        return URLConstant.URL_BASE + (url.startsWith("/") ? url.substring(1) : url);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the ImageView itself, so a plain identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image is loaded again each time the pager creates the page, for example after it
            // has been scrolled away and destroyed.
            Glide.with(getContext()).load(fullUrl(urls[position])).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the index into urls that this page was built for, so the
                        // listener can look up the entry that was tapped.
                        listener.curSelect(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is taken out of the container, which undoes the addView in
            // instantiateItem.
            container.removeView((View) object);
        }
    }
}
