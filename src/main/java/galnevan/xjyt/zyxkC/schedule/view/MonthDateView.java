/*
 * Draws one month as a grid of seven columns and six rows, Sunday first, from three shared fields:
 * year, month and selected day. Every change goes through setSelectYearMonth or clickAt, which
 * refresh the two TextViews via updateTexts and then invalidate, so onDraw repaints from those
 * fields. Marked days are matched as strings built by key from the year, 0-based month and day, so
 * setDaysHasThingList and onDraw must both build them that way.
 */
package galnevan.xjyt.zyxkC.schedule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import galnevan.xjyt.zyxkC.schedule.entity.CountLeaderClass;

/**
 * Month calendar: one row per week, Sunday first. The selected day is circled, days that have
 * entries (start_date of the given list) get a dot, and a tap on a day selects it and tells the
 * DateClick listener. The month (年月) and the selected day's weekday go to the two TextViews
 * given by setTextView.
 */
public class MonthDateView extends View {

    /** Told when a day of the shown month is tapped. */
    public interface DateClick {
        /**
         * Called after the selection and texts are updated, with no arguments; read the result
         * through getmSelYear, getmSelMonth and getmSelDay.
         */
        void onClickOnDate();
    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday maps to 0.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Six rows fit every month: at most 31 days after a 6-cell offset fill 37 of the 42 cells.
     */
    private static final int ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelYear;
    /**
     * 0-based like Calendar.MONTH, so January is 0.
     */
    private int mSelMonth;
    /**
     * 0 means no day is selected; onDraw then circles nothing, since drawn days start at 1.
     */
    private int mSelDay;
    /**
     * Recomputed from the current size in both onDraw and clickAt, so they follow any resize.
     */
    private int cellWidth;
    private int cellHeight;
    private TextView tvDate;
    private TextView tvWeek;
    private DateClick dateClick;
    /**
     * Holds strings built by key; contains is checked once for each drawn day.
     */
    private List<String> daysHasThing = new ArrayList<String>();
    /**
     * Where ACTION_DOWN landed, compared on ACTION_UP to tell a tap from a drag.
     */
    private float downX;
    private float downY;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Calendar c = Calendar.getInstance();
        // The TextViews are still null here, so the month text appears only once setTextView is
        // called.
        setSelectYearMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height the view asks for 40dp per row, for example 240px at density 1
        // or 720px at density 3.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (ROWS * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        cellWidth = getWidth() / 7;
        cellHeight = getHeight() / ROWS;
        int days = daysInMonth(mSelYear, mSelMonth);
        int offset = firstWeekday(mSelYear, mSelMonth);
        // Two pixels less than half the shorter cell side, which leaves a margin inside each cell.
        float radius = Math.min(cellWidth, cellHeight) / 2f - 2;
        for (int day = 1; day <= days; day++) {
            // If day 1 falls on a Wednesday, the offset is 3, so day 10 has index 12 and sits in
            // row 1, column 5.
            int index = offset + day - 1;
            float cx = (index % 7) * cellWidth + cellWidth / 2f;
            float cy = (index / 7) * cellHeight + cellHeight / 2f;
            if (day == mSelDay) {
                markPaint.setColor(Color.parseColor("#5380dc"));
                canvas.drawCircle(cx, cy, radius, markPaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.parseColor("#333333"));
            }
            // Ascent is negative, so shifting the baseline by half of ascent plus descent centres
            // the digits on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            // The key uses the 0-based month, matching the minus one in setDaysHasThingList.
            if (daysHasThing.contains(key(mSelYear, mSelMonth, day))) {
                markPaint.setColor(Color.parseColor("#f78338"));
                // The dot sits below the number at 70% of the radius and has a 4px radius.
                canvas.drawCircle(cx, cy + radius * 0.7f, 4, markPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Movement under 10px on both axes counts as a tap; longer moves select nothing,
                // but every event is still consumed.
                if (Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10) {
                    // Runs the normal click path first, so click listeners and accessibility see
                    // the tap.
                    performClick();
                    clickAt((int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void clickAt(int x, int y) {
        cellWidth = getWidth() / 7;
        cellHeight = getHeight() / ROWS;
        // Before the first layout the size can be 0, and the divisions below would then throw.
        if (cellWidth == 0 || cellHeight == 0) {
            return;
        }
        // Row times seven plus column gives the cell index, the reverse of the mapping in onDraw.
        int index = (y / cellHeight) * 7 + x / cellWidth;
        // With offset 3, cell 12 gives day 10; cells before day 1 or after the last day fall
        // outside 1..days.
        int day = index - firstWeekday(mSelYear, mSelMonth) + 1;
        // A tap outside the month's days selects nothing (day 0).
        mSelDay = day >= 1 && day <= daysInMonth(mSelYear, mSelMonth) ? day : 0;
        updateTexts();
        invalidate();
        if (dateClick != null) {
            dateClick.onClickOnDate();
        }
    }

    /** The TextViews that show the month and the selected day's weekday. */
    public void setTextView(TextView date, TextView week) {
        tvDate = date;
        tvWeek = week;
        updateTexts();
    }

    /** Shows the month before. */
    public void onLeftClick() {
        // January (0) steps back to December (11) of the year before.
        int year = mSelMonth == 0 ? mSelYear - 1 : mSelYear;
        int month = mSelMonth == 0 ? 11 : mSelMonth - 1;
        // The day is clamped to the new month's length, so a selected 31 becomes 30 in a 30-day
        // month; a day of 0 stays 0.
        setSelectYearMonth(year, month, Math.min(mSelDay, daysInMonth(year, month)));
    }

    /** Shows the month after. */
    public void onRightClick() {
        int year = mSelMonth == 11 ? mSelYear + 1 : mSelYear;
        int month = mSelMonth == 11 ? 0 : mSelMonth + 1;
        // Clamped the same way; December (11) rolls over to January of the next year.
        setSelectYearMonth(year, month, Math.min(mSelDay, daysInMonth(year, month)));
    }

    /** Shows today's month with today selected. */
    public void setTodayToView() {
        Calendar c = Calendar.getInstance();
        setSelectYearMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** Shows the given day (month 1..12) selected. */
    public void setoneDayToView(int year, int month, int day) {
        // Converts the 1-based month to Calendar's 0-based form; the day is stored without a range
        // check.
        setSelectYearMonth(year, month - 1, day);
    }

    /** Days with entries: each item's start_date (yyyy-MM-dd...) gets a mark. */
    public void setDaysHasThingList(List<CountLeaderClass> list) {
        // Each call replaces the whole set of marked days, and null clears every mark.
        daysHasThing = new ArrayList<String>();
        if (list != null) {
            for (CountLeaderClass item : list) {
                if (item == null || item.getStart_date() == null) {
                    continue;
                }
                // Keeps the part before the first space or T, so a yyyy-MM-dd HH:mm value yields
                // its three date fields.
                String[] parts = item.getStart_date().trim().split("[ T]")[0].split("-");
                if (parts.length < 3) {
                    continue;
                }
                try {
                    // The month is stored 0-based to match key(mSelYear, mSelMonth, day) in
                    // onDraw; a part that is not a whole number throws here and is skipped.
                    daysHasThing.add(key(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1,
                            Integer.parseInt(parts[2])));
                } catch (NumberFormatException e) {
                    // a date that is not yyyy-MM-dd marks nothing
                }
            }
        }
        invalidate();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    public int getmSelYear() {
        return mSelYear;
    }

    /** Month of the shown page, 0-based as in Calendar. */
    public int getmSelMonth() {
        return mSelMonth;
    }

    /** Selected day, 0 when none. */
    public int getmSelDay() {
        return mSelDay;
    }

    /**
     * The only place all three fields are set together; it does not check the day against the
     * month, which is why onLeftClick and onRightClick clamp first.
     */
    private void setSelectYearMonth(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
        updateTexts();
        invalidate();
    }

    private void updateTexts() {
        if (tvDate != null) {
            tvDate.setText(mSelYear + "年" + (mSelMonth + 1) + "月");
        }
        if (tvWeek != null) {
            // With no selection there is no weekday, so the text is cleared.
            if (mSelDay == 0) {
                tvWeek.setText("");
            } else {
                Calendar c = Calendar.getInstance();
                // clear drops the current time fields, so only the set date decides the weekday.
                c.clear();
                c.set(mSelYear, mSelMonth, mSelDay);
                tvWeek.setText(WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]);
            }
        }
    }

    private static String key(int year, int month, int day) {
        // The parts are not zero-padded, so every key must be built here; a padded month string
        // would never match.
        return year + "-" + month + "-" + day;
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // getActualMaximum gives 28 to 31 for the month set here, leap years included.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int firstWeekday(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // Sunday becomes 0 and Saturday 6, which is the count of blank cells before day 1.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
