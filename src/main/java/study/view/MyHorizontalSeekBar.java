/*
 * Draws a horizontal progress bar with a rectangular thumb and a text label floating above the
 * thumb, and lets the user drag the thumb to set progress. onMeasure sets the bar geometry
 * (startX, startY, seekbarLength, rectBg) from the measured size, the padding and fixed margins.
 * onDraw then paints the background, the filled part, the thumb and the label, placing each from
 * progress. Down, move and up events go through moved, which moves the thumb only while the finger
 * stays within adjustmentFactor of the thumb centre, rounds progress to hundredths, reports it to
 * the listener and requests a redraw. The label text is set from outside and is not derived from
 * progress.
 */
package study.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class MyHorizontalSeekBar extends View {
    private Context context;

    //控件的宽和高
    private int width;
    private int height;

    //起点x,y
    private float startX;
    private float startY;

    //点的坐标
    private float dx;
    private float dy;

    //进度条的粗细
    private float barWidth = getTextSizeDip(4);

    //整个进度条的范围
    private int maxProgress = 100;
    //计算拨动滑块所需要修正的因子
    private float adjustmentFactor = getTextSizeDip(20);

    //设置背景的矩形
    private RectF rectBg = new RectF();
    //设置拉进度条的矩形
    private RectF rectProgress = new RectF();
    //设置滑块的样式
    private RectF rectSeek = new RectF();

    private Paint seekBackgroundPaint;
    private Paint seekProgressPaint;
    private Paint textBackgroundPaint;
    private Paint textPaint;
    private Paint seekPaint;//滑块的笔
    private int seekbarLength;//进度条的总长度
    //外围活动区域
    private int bottom = 8;
    /**
     * These margins and bottom are raw pixel counts, not converted from dp, and sit between the
     * padding and the bar.
     */
    private int left = 8;
    private int right = 8;
    private int top = 8;
    /**
     * Progress is in units of maxProgress, so 0 to 100, and a drag keeps it to two decimals.
     */
    private float progress = 0;//初始进度
    private float seekWidth = getTextSizeDip(4);//滑块的宽
    private float seekHeight = getTextSizeDip(14);
    private String progressText = "01-03 10:22:02";

    private float textHeight = getTextSizeDip(5);

    private float bgWidth = getTextSizeDip(50);//可以看作进度标识的小框
    private float bgHeight = getTextSizeDip(15);
    private Paint.FontMetrics fm;//字体的度量
    private boolean isPressed = false;//表示是否按在滑块上。

    public MyHorizontalSeekBar(Context context) {
        super(context);
        init();
    }

    public MyHorizontalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyHorizontalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        startX = getPaddingLeft() + left;
        // startY is the vertical middle of the bar, which runs from height - bottom - barWidth to
        // height - bottom, and the thumb is centred on it.
        startY = height - bottom - barWidth / 2;
        dx = startX + seekbarLength * progress / maxProgress;
        dy = startY;
        // Usable bar length is the width minus both paddings and both margins, e.g. 600 - 0 - 0 -
        // 8 - 8 = 584.
        seekbarLength = width - getPaddingRight() - getPaddingLeft() - left - right;
        //Rect:主要作用于绘制图像前定义一个绘制的区域或截取图像的一部分
        rectBg.set(startX, height - bottom - barWidth, width - right - getPaddingRight(), height - bottom);
    }

    private void init() {
        seekBackgroundPaint = new Paint();
        seekBackgroundPaint.setAntiAlias(true);
        seekBackgroundPaint.setStrokeWidth((float) 1);
        seekBackgroundPaint.setColor(Color.parseColor("#FFEFE5"));
        seekBackgroundPaint.setStyle(Paint.Style.FILL);

        seekProgressPaint = new Paint();
        seekProgressPaint.setAntiAlias(true);
        seekProgressPaint.setStrokeWidth((float) 1);
        seekProgressPaint.setColor(Color.parseColor("#F78538"));
        seekProgressPaint.setStyle(Paint.Style.FILL);

        textBackgroundPaint = new Paint();
        textBackgroundPaint.setAntiAlias(true);
        textBackgroundPaint.setStrokeWidth((float) 1);
        textBackgroundPaint.setColor(Color.parseColor("#00000000"));
        textBackgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth((float) 1);
        textPaint.setTextSize(getTextSizeDip(12));
        textPaint.setColor(Color.parseColor("#F78438"));

        seekPaint = new Paint();
        seekPaint.setAntiAlias(true);
        seekPaint.setStrokeWidth((float) 1);
        seekPaint.setColor(Color.parseColor("#F78438"));
        seekPaint.setStyle(Paint.Style.FILL);

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //底色
        canvas.drawRoundRect(rectBg, 4, 4, seekBackgroundPaint);
        //三部分浮动的
        drawSeekProgress(canvas);
        drawSeekMark(canvas);
        drawTextBackground(canvas);
    }

    private void drawSeekProgress(Canvas canvas) {
        // The filled part covers the fraction progress/maxProgress of seekbarLength; at progress
        // 25 and length 584 it ends at startX + 146.
        rectProgress.set(startX, height - bottom - barWidth, startX + seekbarLength * progress / maxProgress, height - bottom);
        canvas.drawRoundRect(rectProgress, 4, 4, seekProgressPaint);
    }

    private void drawSeekMark(Canvas canvas) {
        // dx is recomputed from progress on each draw, so a value passed to setProgress moves the
        // thumb without any touch.
        dx = startX + seekbarLength * progress / maxProgress;
        rectSeek.set(dx - seekWidth / 2, dy - seekHeight / 2, dx + seekWidth / 2, dy + seekHeight / 2);
        canvas.drawRect(rectSeek, seekPaint);
    }

    private void drawTextBackground(Canvas canvas) {
        fm = textPaint.getFontMetrics();
        //算出左上右下
        float rectLeft = dx - bgWidth / 2;
        // Clamp the label box to the bar: shift it right if it starts before startX, then cap its
        // right edge and rebuild left from it so the box stays bgWidth wide.
        rectLeft = rectLeft < startX ? startX : rectLeft;//太左了
        float rectRight = rectLeft + bgWidth;
        rectRight = rectRight > startX + seekbarLength ? startX + seekbarLength : rectRight;//显示太右了
        rectLeft = rectRight - bgWidth;
        // The box is bgHeight tall and sits textHeight above the top edge of the bar.
        float rectTop = dy - textHeight - bgHeight - barWidth / 2;
        float rectBottom = dy - textHeight - barWidth / 2;
        //绘制
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, textBackgroundPaint);
        //文本
        float textWidth = textPaint.measureText(progressText);
        // The baseline is the box centre minus half of (ascent + descent); ascent is negative, so
        // the glyphs end up vertically centred in the box.
        float textOffsetY = rectBottom - bgHeight / 2 - fm.descent / 2 - fm.ascent / 2;
        float textOffsetX = dx - textWidth / 2;
        // The text limits mirror the box clamp, so the text stays centred on the box when the box
        // is pinned at either end of the bar.
        float minTextOffsetX = startX + bgWidth / 2 - textWidth / 2;
        float maxTextOffsetX = startX + seekbarLength - bgWidth / 2 - textWidth / 2;
        textOffsetX = textOffsetX < minTextOffsetX ? minTextOffsetX : textOffsetX;
        textOffsetX = textOffsetX > maxTextOffsetX ? maxTextOffsetX : textOffsetX;
        canvas.drawText(progressText, textOffsetX, textOffsetY, textPaint);
    }

    public boolean onTouchEvent(MotionEvent event) {
        float cx = event.getX();
        float cy = event.getY();
        boolean isfinished = false;
        // Cancel and any other action fall to default and leave the state untouched.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved(cx, cy, isfinished);
                break;
            case MotionEvent.ACTION_MOVE:
                moved(cx, cy, isfinished);
                break;
            case MotionEvent.ACTION_UP:
                isfinished = true;
                moved(cx, cy, isfinished);
                break;
            default:
                break;

        }
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true;
    }

    private void moved(float cx, float cy, boolean isfinished) {
        float disx = Math.abs(cx - dx);
        float disy = Math.abs(cy - dy);
        // Only a touch within adjustmentFactor of the thumb centre on both axes drags it; an up
        // event or a touch elsewhere leaves progress unchanged and only clears isPressed.
        if (disx < adjustmentFactor && disy < adjustmentFactor && !isfinished) {
            isPressed = true;
            //限制在进度条范围内
            dx = cx;
            dx = dx < startX ? startX : dx;//进度条左边
            dx = dx > startX + seekbarLength ? startX + seekbarLength : dx;//进度条右边
            //重新定义进度。0.01精度
            int bei=(int)((dx - startX) * 10000 / seekbarLength);
            progress = bei / 100f;
            // The listener hears only drag changes, not values passed to setProgress.
            if (listener != null) {
                listener.onChange(progress);
            }
            invalidate();
        } else {
            isPressed = false;
            invalidate();
        }

    }


    //把px值转换为像素
    private float getTextSizePX(float dip) {
        // COMPLEX_UNIT_PX returns the value unchanged.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, dip,
                this.getResources().getDisplayMetrics());
    }

    //把dip值转换为像素
    private float getTextSizeDip(float dip) {
        // Scales by the display density, e.g. 4 dp at density 2.0 gives 8 px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip,
                this.getResources().getDisplayMetrics());
    }

    /**
     * Callback for drag updates; it receives progress already rounded to 0.01.
     */
    public interface onChangeListener {
        void onChange(float progress);
    }

    private onChangeListener listener;

    public void setListener(onChangeListener listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // The value is not clamped or rounded here; onDraw reads it directly.
        this.progress = progress;
        //重绘
        invalidate();
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        // This changes only the label; the box width bgWidth stays fixed whatever the length of
        // the text.
        this.progressText = progressText;
        invalidate();
    }

}
