package galnevan.xjyt.zyxkC.dealtlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.activity.DealtList;
import galnevan.xjyt.zyxkC.dealtlist.activity.LeaveApproval;
import galnevan.xjyt.zyxkC.dealtlist.activity.VehicleResApproval;
import galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagement;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagementAdd;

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
    public void leaveDecisionsReachTheApplicantWhoRefilesTheReturnedOne() {
        // lisi files a leave from the app with zhangsan as 班组长: it lands in zhangsan's to-do list beside lisi's seeded one
        Host.login("lisi", "123456");
        LeaveManagementAdd form = LeaveJobsTest.newLeaveForm("婚假", "6");
        assertTrue(Host.waitFor(() -> "李四".equals(text(form, R.id.tv_userName)) && "3".equals(text(form, R.id.et_qjdays)), 10000));
        ((TextView) form.findViewById(R.id.et_qjstarttime)).setText("2031-07-01");
        assertTrue(Host.waitFor(() -> "2031-07-03".equals(text(form, R.id.tv_qjendtime)), 10000));
        LeaveJobsTest.picked(form, R.id.tv_xzbzz, "1", "101", "张三");
        LeaveJobsTest.picked(form, R.id.tv_xzjjr, "2", "101", "张三");
        LeaveJobsTest.picked(form, R.id.tv_xzs, "3", "p13", "河北省");
        LeaveJobsTest.picked(form, R.id.tv_xzcs, "4", "c1302", "唐山市");
        ((EditText) form.findViewById(R.id.et_addressInfo)).setText("唐山");
        ((EditText) form.findViewById(R.id.et_remark)).setText("J35婚礼");
        ((EditText) form.findViewById(R.id.et_comments)).setText("无");
        form.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        java.util.List<JsonObject> leaves = Host.server().store().all("leaveApplies");
        JsonObject filed = leaves.get(leaves.size() - 1);
        String id = filed.get("id").getAsString();
        JsonObject todo = null;
        for (JsonObject t : Host.server().store().all("waitforTasks")) {
            if (id.equals(t.get("business_id").getAsString()) && "101".equals(t.get("accept_user_id").getAsString())) {
                todo = t;
            }
        }
        assertNotNull(todo);
        try {
            Host.login("zhangsan", "123456");
            Intent open = openTask("QJ20240602001", LeaveApproval.class);
            assertEquals("1522", open.getStringExtra("itemId"));
            LeaveApproval approval = Robolectric.buildActivity(LeaveApproval.class, open).setup().get();
            assertTrue(Host.waitFor(() -> "QJ20240602001".equals(text(approval, R.id.tv_code)), 10000));
            assertEquals("婚假", text(approval, R.id.tv_askTypeNew));
            assertEquals("13", text(approval, R.id.tv_days));
            assertEquals("李四", text(approval, R.id.tv_applyUserName));
            approval.findViewById(R.id.tv_pass).performClick();
            assertTrue(Host.waitFor(approval::isFinishing, 10000));
            assertEquals("1", task("1561", "done"));
            assertEquals("1", task("1561", "accept_status"));
            LeaveApproval refuse = Robolectric.buildActivity(LeaveApproval.class, openTask(filed.get("code").getAsString(), LeaveApproval.class)).setup().get();
            refuse.findViewById(R.id.tv_unpass).performClick();
            assertTrue(Host.waitFor(refuse::isFinishing, 10000));

            // lisi's list: the passed one reads 审批通过, the returned one 退回 and is filed again without new picks
            Host.login("lisi", "123456");
            LeaveManagement list = Robolectric.buildActivity(LeaveManagement.class).setup().get();
            ListView rows = list.findViewById(R.id.listview_leavemanage);
            assertTrue(Host.waitFor(() -> rowWith(rows, "2031-07-01-2031-07-03") != null, 10000));
            assertNotNull(LeaveJobsTest.find(rowWith(rows, "2024-06-10-2024-06-22"), "审批通过"));
            assertNotNull(LeaveJobsTest.find(rowWith(rows, "2031-07-01-2031-07-03"), "退回"));
            rowWith(rows, "2031-07-01-2031-07-03").findViewById(R.id.flow_status).performClick();
            LeaveManagementAdd again = Robolectric.buildActivity(LeaveManagementAdd.class, Host.started(list, LeaveManagementAdd.class, 2000)).setup().get();
            assertTrue(Host.waitFor(() -> "J35婚礼".equals(text(again, R.id.et_remark)) && "唐山市".equals(text(again, R.id.tv_xzcs)), 10000));
            again.findViewById(R.id.linear_sub).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast(), Host.waitFor(again::isFinishing, 10000));
            assertEquals("0", live("leaveApplies", id).get("flow_accept_status").getAsString());
            assertEquals("河北省", live("leaveApplies", id).get("province_name").getAsString());
        } finally {
            live("waitforTasks", "1561").addProperty("done", "0");
            live("leaveApplies", "1522").addProperty("flow_accept_status", "0");
            live("leaveApplies", "1522").addProperty("flow_accept_status_name", "审批中");
            Host.server().store().remove("leaveApplies", id);
            Host.server().store().remove("waitforTasks", todo.get("id").getAsString());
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
            assertEquals("不通过", live("vehicleApplies", "1552").get("flow_accept_status_name").getAsString());
        } finally {
            Host.live("waitforTasks", "1562").addProperty("done", "0");
            live("vehicleApplies", "1552").addProperty("flow_accept_status_name", "审批中");
        }
    }
}
