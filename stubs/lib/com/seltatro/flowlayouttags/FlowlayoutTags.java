// Stand-in for the FlowlayoutTags view (com.seltatro.flowlayouttags.FlowlayoutTags): a ViewGroup
// that shows one tag per string given to setTags, left to right in wrapping rows. Tapping a tag
// toggles its checked look and hands its text to the OnTagClickListener.
package com.seltatro.flowlayouttags;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class FlowlayoutTags extends ViewGroup {

    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int CHECKED_TEXT_COLOR = Color.parseColor("#E46E22");
    private static final int BACKGROUND_COLOR = Color.WHITE;
    private static final int CHECKED_BACKGROUND_COLOR = Color.parseColor("#FBEEE4");

    private OnTagClickListener onTagClickListener;
    private boolean uncheckedColorAnimal = true;
    private final int spacing;

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public FlowlayoutTags(Context context) {
        this(context, null);
    }

    public FlowlayoutTags(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /** Whether a tap fades the tag's colours between checked and unchecked (false: they switch at once). */
    public void setTagsUncheckedColorAnimal(boolean animal) {
        this.uncheckedColorAnimal = animal;
    }

    /** Adds one tag view per string, after any tags already shown. */
    public void setTags(List<String> tags) {
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            addView(makeTag(tag));
        }
    }

    private TextView makeTag(final String text) {
        final TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setPadding(dp(12), dp(5), dp(12), dp(5));
        tv.setSingleLine(true);
        applyLook(tv, false);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !tv.isSelected();
                tv.setSelected(checked);
                if (uncheckedColorAnimal) {
                    ObjectAnimator anim = ObjectAnimator.ofInt(tv, "textColor",
                            checked ? TEXT_COLOR : CHECKED_TEXT_COLOR, checked ? CHECKED_TEXT_COLOR : TEXT_COLOR);
                    anim.setEvaluator(new ArgbEvaluator());
                    anim.setDuration(200);
                    anim.start();
                }
                applyLook(tv, checked);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(text);
                }
            }
        });
        return tv;
    }

    private void applyLook(TextView tv, boolean checked) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        bg.setColor(checked ? CHECKED_BACKGROUND_COLOR : BACKGROUND_COLOR);
        bg.setStroke(Math.max(1, dp(1) / 2), checked ? CHECKED_TEXT_COLOR : Color.parseColor("#DDDDDD"));
        tv.setBackground(bg);
        if (!uncheckedColorAnimal) {
            tv.setTextColor(checked ? CHECKED_TEXT_COLOR : TEXT_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLine = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + w > maxLine) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += w + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
