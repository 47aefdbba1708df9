/*
 * Exercises the leader schedule screens and the sign-in history against the server's shared store,
 * after a login before each test. tapDay and scheduleOn carry a screen to one calendar day: the
 * month is shown, the calendar gets a fixed size, and a down/up touch pair lands on the day's
 * cell, after which the test waits for that day's rows. Screens opened by a click are built from
 * the Intent that Host.started returns, and picker results are handed back with receiveResult,
 * since Robolectric does neither by itself. A finished flag changed by one test is reset in a
 * finally block, so the shared record is left unfinished.
 */
package galnevan.xjyt.zyxkC.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.attendancemanagement.activity.AttendanceManagementHistory;
import galnevan.xjyt.zyxkC.schedule.activity.LoaderSchedule;
import galnevan.xjyt.zyxkC.schedule.activity.LoaderScheduleAdd;
import galnevan.xjyt.zyxkC.schedule.activity.LoaderScheduleDetail;
import galnevan.xjyt.zyxkC.schedule.activity.SelectLoader;
import galnevan.xjyt.zyxkC.schedule.view.MonthDateView;

import static galnevan.xjyt.zyxkC.Host.live;
import static galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest.rowWith;

/** Leader schedules by calendar day (list, finish, add with the leader picker, delete) and the sign-in history calendar. */
@RunWith(RobolectricTestRunner.class)
public class LeaderScheduleAndSignTest {

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /** Taps a day on the calendar the way a finger does (month shown first, as the screen's own date jump does). */
    static void tapDay(MonthDateView cal, int year, int month, int day) {
        cal.setoneDayToView(year, month, 1);
        // Measure and layout give the view a known 700 by 600 size; the touch coordinates below
        // are worked out for 100-pixel cells, which is 7 columns by 6 rows.
        cal.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        cal.layout(0, 0, 700, 600);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Calendar months are zero-based and DAY_OF_WEEK counts Sunday as 1, so this is the day's
        // cell index with Sunday in column 0. Example: a month starting on a Tuesday (3) and day 3
        // gives 3-1+3-1 = 4, so x = 4*100+50 = 450 and y = 0*100+50 = 50, the middle of that cell.
        int index = c.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float x = (index % 7) * 100 + 50;
        float y = (index / 7) * 100 + 50;
        long t = SystemClock.uptimeMillis();
        // A down and then an up at the same point, 50 ms apart, make the calendar see a tap.
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static LoaderSchedule scheduleOn(int y, int m, int d, String expectTitle) {
        LoaderSchedule screen = Robolectric.buildActivity(LoaderSchedule.class).setup().get();
        ListView rows = screen.findViewById(R.id.listview_schedule);
        // the days with entries, then today's list (at least its end row) are in
        assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() > 0, 10000));
        tapDay(screen.findViewById(R.id.monthDateView), y, m, d);
        assertTrue(Host.waitFor(() -> rowWith(rows, expectTitle) != null, 10000));
        return screen;
    }

    private static JsonObject schedule(String id) {
        // Reads the stored record by id; the add-and-delete test waits for this to become null
        // once the entry is deleted.
        return Host.server().store().get("leaderSchedules", id);
    }

    @Test
    public void dayListShowsTheDaysEntriesAndOneIsMarkedFinished() {
        LoaderSchedule screen = scheduleOn(2024, 6, 3, "安全生产例会");
        ListView rows = screen.findViewById(R.id.listview_schedule);
        assertNotNull(rowWith(rows, "现场检查"));
        assertNull("another day's entry", rowWith(rows, "项目评审"));
        try {
            rowWith(rows, "安全生产例会").findViewById(R.id.item_finish).performClick();
            // is_finish is held as text, so "1" is compared as a string.
            assertTrue(Host.waitFor(() -> "1".equals(schedule("1611").get("is_finish").getAsString()), 10000));
            // the list is reloaded: a finished entry can no longer be deleted
            assertTrue(Host.waitFor(() -> rowWith(rows, "安全生产例会") != null && rowWith(rows, "安全生产例会")
                    .findViewById(R.id.item_delete).getVisibility() == View.INVISIBLE, 10000));
        } finally {
            // Runs even when an assertion above fails, so the record goes back to unfinished for
            // later tests.
            Host.live("leaderSchedules", "1611").addProperty("is_finish", "0");
        }

        // the detail screen asks for the entry and closes on the server's answer
        Intent it = new Intent(RuntimeEnvironment.getApplication(), LoaderScheduleDetail.class).putExtra("id", "1611");
        LoaderScheduleDetail detail = Robolectric.buildActivity(LoaderScheduleDetail.class, it).setup().get();
        assertTrue(Host.waitFor(detail::isFinishing, 10000));
    }

    @Test
    public void addedEntryWithAPickedLeaderIsListedAndCanBeDeleted() {
        LoaderSchedule screen = Robolectric.buildActivity(LoaderSchedule.class).setup().get();
        screen.findViewById(R.id.subtitle).performClick();
        LoaderScheduleAdd add = Robolectric.buildActivity(LoaderScheduleAdd.class,
                Host.started(screen, LoaderScheduleAdd.class, 2000)).setup().get();
        add.findViewById(R.id.tv_selectloader).performClick();
        Intent asked = Host.started(add, SelectLoader.class, 2000);
        SelectLoader leaders = Robolectric.buildActivity(SelectLoader.class, asked).setup().get();
        ListView leaderRows = leaders.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> rowWith(leaderRows, "赵书记") != null, 10000));
        rowWith(leaderRows, "赵书记").performClick();
        assertTrue(leaders.isFinishing());
        // The picker's result must be delivered by hand, with the same Intent that started the
        // picker, before the chosen name shows on the add screen.
        shadowOf(add).receiveResult(asked, shadowOf(leaders).getResultCode(), shadowOf(leaders).getResultIntent());
        assertEquals("赵书记", ((TextView) add.findViewById(R.id.tv_selectloader)).getText().toString());

        ((EditText) add.findViewById(R.id.et_title)).setText("J15安全检查");
        ((EditText) add.findViewById(R.id.et_address)).setText("一号机组");
        ((TextView) add.findViewById(R.id.tv_kstime)).setText("2024-06-05 14:00");
        ((TextView) add.findViewById(R.id.tv_jstime)).setText("2024-06-05 16:00");
        // Title, place and times are written straight into the fields above, with no picker; the
        // saved scheduleType is checked as "2" below.
        add.findViewById(R.id.tv_time_xw).performClick();
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        JsonObject saved = null;
        // The new id is set by the server, so the record is found by its title; if several records
        // match, the last one wins.
        for (JsonObject r : Host.server().store().coll("leaderSchedules")) {
            if ("J15安全检查".equals(r.has("title") ? r.get("title").getAsString() : null)) {
                saved = r;
            }
        }
        assertNotNull(saved);
        assertEquals("202", saved.get("leaderUserId").getAsString());
        assertEquals("2", saved.get("scheduleType").getAsString());
        String id = saved.get("id").getAsString();

        LoaderSchedule day = scheduleOn(2024, 6, 5, "J15安全检查");
        ListView rows = day.findViewById(R.id.listview_schedule);
        // A second entry on the same day is checked before and after the delete, so the delete
        // must remove only its own row.
        assertNotNull(rowWith(rows, "项目评审"));
        rowWith(rows, "J15安全检查").findViewById(R.id.item_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The delete is confirmed through the neutral button of the latest dialog.
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(Host.waitFor(() -> schedule(id) == null, 10000));
        assertTrue(Host.waitFor(() -> rowWith(rows, "J15安全检查") == null && rowWith(rows, "项目评审") != null, 10000));
    }

    @Test
    public void signHistoryShowsTheRecordsOfTheTappedDay() {
        AttendanceManagementHistory screen = Robolectric.buildActivity(AttendanceManagementHistory.class).setup().get();
        TextView count = screen.findViewById(R.id.tv_num);
        // the marked days, then today's count are in
        assertTrue(Host.waitFor(() -> count.getText().length() > 0, 10000));
        tapDay(screen.findViewById(R.id.monthDateView), 2024, 6, 3);
        // The count for the tapped day covers only the logged-in user's records, two here; another
        // user's sign-in on that day is asserted absent below.
        assertTrue(Host.waitFor(() -> "2".equals(count.getText().toString()), 10000));
        ListView rows = screen.findViewById(R.id.listview_kq_check);
        assertTrue(Host.waitFor(() -> rowWith(rows, "2024-06-03 17:40:00") != null, 10000));
        assertNotNull(rowWith(rows, "2024-06-03 08:30:00"));
        assertNull("lisi's sign-in", rowWith(rows, "2024-06-03 08:10:00"));
    }
}
