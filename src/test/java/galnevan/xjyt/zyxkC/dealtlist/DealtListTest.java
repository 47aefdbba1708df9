package galnevan.xjyt.zyxkC.dealtlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.activity.DealtList;
import galnevan.xjyt.zyxkC.dealtlist.activity.LeaveApproval;
import galnevan.xjyt.zyxkC.dealtlist.activity.VehicleResApproval;

import static galnevan.xjyt.zyxkC.Host.live;
import static galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest.rowWith;

/** My to-do list: the rows open the approval screen of their flow type, and approving closes the to-do. */
@RunWith(RobolectricTestRunner.class)
public class DealtListTest {

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent openTask(String code, Class<? extends Activity> target) {
        DealtList list = Robolectric.buildActivity(DealtList.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_db_check);
        assertTrue(Host.waitFor(() -> rowWith(rows, code) != null, 10000));
        rowWith(rows, code).performClick();
        return Host.started(list, target, 2000);
    }

    private static String task(String id, String field) {
        return Host.server().store().get("waitforTasks", id).get(field).getAsString();
    }

    @Test
    public void leaveToDoShowsTheRequestAndApprovalClosesIt() {
        Intent open = openTask("QJ20240602001", LeaveApproval.class);
        assertEquals("1522", open.getStringExtra("itemId"));
        LeaveApproval approval = Robolectric.buildActivity(LeaveApproval.class, open).setup().get();
        assertTrue(Host.waitFor(() -> "QJ20240602001".equals(text(approval, R.id.tv_code)), 10000));
        assertEquals("婚假", text(approval, R.id.tv_askTypeNew));
        assertEquals("13", text(approval, R.id.tv_days));
        assertEquals("李四", text(approval, R.id.tv_applyUserName));
        try {
            approval.findViewById(R.id.tv_pass).performClick();
            assertTrue(Host.waitFor(approval::isFinishing, 10000));
            assertEquals("1", task("1561", "done"));
            assertEquals("1", task("1561", "accept_status"));
        } finally {
            Host.live("waitforTasks", "1561").addProperty("done", "0");
        }
    }

    @Test
    public void vehicleToDoCanBeRefused() {
        Intent open = openTask("YC20240604001", VehicleResApproval.class);
        VehicleResApproval approval = Robolectric.buildActivity(VehicleResApproval.class, open).setup().get();
        assertTrue(Host.waitFor(() -> "唐山电厂".equals(text(approval, R.id.tv_destination)), 10000));
        assertEquals("李四", text(approval, R.id.tv_applyUserName));
        try {
            approval.findViewById(R.id.tv_unpass).performClick();
            assertTrue(Host.waitFor(approval::isFinishing, 10000));
            assertEquals("2", task("1562", "accept_status"));
        } finally {
            Host.live("waitforTasks", "1562").addProperty("done", "0");
        }
    }
}
