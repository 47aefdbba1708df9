/*
 * Drives the monthly attendance screen under Robolectric after a login done before each test,
 * reading its figures and day list once the asynchronous reply lands. The test first checks the
 * January totals and a January day row. It then taps month tabs in the screen's RecyclerView: a
 * month with no record must zero every figure, drop the old rows and show the empty view, and a
 * later month with a record must fill them again.
 */
package galnevan.xjyt.zyxkC.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.schedule.activity.AttendanceRecord;

/** Monthly attendance: the preset year and January ask the server, and the days come from its record. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRecordTest {

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    @Test
    public void januaryShowsWorkOvertimeAndAssessedDays() {
        AttendanceRecord screen = Robolectric.buildActivity(AttendanceRecord.class).setup().get();
        TextView work = screen.findViewById(R.id.workdays);
        // 22 work days minus 2 assessed days
        assertTrue(Host.waitFor(() -> "20天".equals(work.getText().toString()), 10000));
        // Only the work-day text is polled, while the other two figures are read at once, so they
        // must already be set when the work-day text changes.
        assertEquals("3天", ((TextView) screen.findViewById(R.id.overtimedays)).getText().toString());
        assertEquals("2天", ((TextView) screen.findViewById(R.id.kpi_days)).getText().toString());
        android.widget.ListView days = screen.findViewById(R.id.inventory_check);
        assertTrue(galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest.rowWith(days, "2019-01-15") != null);

        // March has no record: the figures and the days of January go
        month(screen, "3月").performClick();
        // Polling again is needed because the tab click starts a fresh load; reading right away
        // would still see the January value.
        assertTrue(Host.waitFor(() -> "0天".equals(work.getText().toString()), 10000));
        assertEquals("0天", ((TextView) screen.findViewById(R.id.overtimedays)).getText().toString());
        assertEquals("0天", ((TextView) screen.findViewById(R.id.kpi_days)).getText().toString());
        assertEquals(null, galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest.rowWith(days, "2019-01-15"));
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.linear_nodata1).getVisibility());
        month(screen, "2月").performClick();
        assertTrue(Host.waitFor(() -> "18天".equals(work.getText().toString()), 10000));
        assertTrue(galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest.rowWith(days, "2019-02-20") != null);
    }

    /** The month tab (after a layout pass) that shows text. */
    private static android.view.View month(AttendanceRecord screen, String text) {
        return Host.row(screen.findViewById(R.id.recyclerView), text);
    }
}
