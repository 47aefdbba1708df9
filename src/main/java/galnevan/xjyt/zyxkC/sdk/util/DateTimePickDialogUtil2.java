/*
 * Builds a date or date-time picker dialog for an activity and writes the chosen value into a
 * TextView. dateTimePicKDialog chooses a start value and parses it with initialCalendar. It then
 * fills a DatePicker and, for modes 3 and 4, a 24-hour TimePicker. When 确定 is pressed, the pick is
 * formatted with pattern(mode). The dialog is shown before it is returned.
 */
package galnevan.xjyt.zyxkC.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择对话框：选好后把结果写入传入的文本框。
 * 模式 2 只选日期（yyyy-MM-dd），3 选日期和时分（yyyy-MM-dd HH:mm），
 * 4 选日期和时分，精确到秒（yyyy-MM-dd HH:mm:ss）。
 */
public class DateTimePickDialogUtil2 {

    private final Activity activity;

    /**
     * Takes precedence over the TextView's own text as the start value; an empty value means fall
     * back.
     */
    private final String initDateTime;

    public DateTimePickDialogUtil2(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    /**
     * Any mode other than 3 or 4, not only 2, gets the date-only pattern.
     */
    private static String pattern(int mode) {
        switch (mode) {
            case 3:
                return "yyyy-MM-dd HH:mm";
            case 4:
                return "yyyy-MM-dd HH:mm:ss";
            default:
                return "yyyy-MM-dd";
        }
    }

    private Calendar initialCalendar(String text) {
        Calendar calendar = Calendar.getInstance();
        // Tried longest first, because parse(String) ignores trailing text: trying yyyy-MM-dd
        // first would accept a full date-time and drop its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        if (!StringUtil.isEmpty(text)) {
            for (String p : patterns) {
                try {
                    SimpleDateFormat f = new SimpleDateFormat(p, Locale.CHINA);
                    // Non-lenient, so an out-of-range field such as month 13 fails this pattern
                    // instead of rolling over.
                    f.setLenient(false);
                    calendar.setTime(f.parse(text.trim()));
                    return calendar;
                } catch (ParseException e) {
                    // try the next pattern
                }
            }
        }
        // Empty or unparsable text leaves the calendar at the current time.
        return calendar;
    }

    /**
     * Shows the picker; the initial value is the one given to the constructor, else the text
     * already in the view, else now. 确定 writes the pick into textView.
     */
    public AlertDialog dateTimePicKDialog(final TextView textView, final int mode) {
        String start = initDateTime;
        if (StringUtil.isEmpty(start) && textView != null) {
            start = textView.getText().toString();
        }
        Calendar calendar = initialCalendar(start);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(activity);
        // Calendar.MONTH is 0-based, as DatePicker.init expects; no change listener is passed
        // because the values are read only on 确定.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        layout.addView(datePicker);
        final TimePicker timePicker;
        // Mode 4 shows the same hour and minute picker as mode 3; its seconds are always written
        // as 00.
        if (mode == 3 || mode == 4) {
            timePicker = new TimePicker(activity);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            layout.addView(timePicker);
        } else {
            // Stays null for date-only modes; the confirm handler tests it and uses midnight.
            timePicker = null;
        }

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(mode == 2 ? "选择日期" : "选择时间")
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        // clear zeroes seconds and milliseconds, so the text never carries the
                        // current seconds.
                        picked.clear();
                        int hour = 0;
                        int minute = 0;
                        if (timePicker != null) {
                            hour = timePicker.getCurrentHour();
                            minute = timePicker.getCurrentMinute();
                        }
                        // For mode 2 the hour and minute stay 0, and its pattern leaves them out
                        // anyway.
                        picked.set(datePicker.getYear(), datePicker.getMonth(),
                                datePicker.getDayOfMonth(), hour, minute, 0);
                        if (textView != null) {
                            // Formats with the pattern for the mode; for example, mode 3 gives
                            // yyyy-MM-dd HH:mm.
                            textView.setText(new SimpleDateFormat(pattern(mode), Locale.CHINA)
                                    .format(picked.getTime()));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
