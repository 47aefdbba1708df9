/*
 * Exercises zhangsan's to-do list against the server. Lisi files a leave request and a vehicle
 * booking from the app. Zhangsan opens each to-do on the approval screen of its type and decides
 * it, and lisi then sees the outcome and refiles. Logging in again switches the acting user, so
 * the steps alternate logins. The helpers open a to-do by its code and read or prune the server's
 * store, and each test undoes its changes in finally so later tests start from the same data.
 */
package galnevan.xjyt.zyxkC.dealtlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.activity.DealtList;
import galnevan.xjyt.zyxkC.dealtlist.activity.LeaveApproval;
import galnevan.xjyt.zyxkC.dealtlist.activity.VehicleResApproval;
import galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagement;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagementAdd;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleManagement;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleReservation;

import static galnevan.xjyt.zyxkC.Host.live;
import static galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest.rowWith;
import static org.robolectric.Shadows.shadowOf;

/** My to-do list: the rows open the approval screen of their flow type, and approving closes the to-do. */
@RunWith(RobolectricTestRunner.class)
public class DealtListTest {

    /**
     * Logs zhangsan in before each test; the tests then log in as whoever acts next.
     */
    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /**
     * Reads the current text of the TextView with that id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh to-do list, waits up to 10 s for a row containing code, taps it and returns
     * the intent that tap started toward target, or null if none comes within 2 s.
     */
    public static Intent openTask(String code, Class<? extends Activity> target) {
        DealtList list = Robolectric.buildActivity(DealtList.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_db_check);
        assertTrue(Host.waitFor(() -> rowWith(rows, code) != null, 10000));
        rowWith(rows, code).performClick();
        return Host.started(list, target, 2000);
    }

    /**
     * Reads one field of a to-do straight from the store as a string; a missing field throws,
     * since JsonObject.get returns null for it.
     */
    private static String task(String id, String field) {
        return Host.server().store().get("waitforTasks", id).get(field).getAsString();
    }

    /** Removes the to-dos and approval steps of a filed request. */
    public static void drop(String businessId) {
        // Removes under the store's lock, the same lock Host.live takes, so a removal does not
        // interleave with a lookup.
        synchronized (Host.server().store()) {
            for (String coll : new String[] {"waitforTasks", "flowSteps"}) {
                // Matches on business_id in both collections; a record without that field is kept.
                Host.server().store().coll(coll).removeIf(r -> r.has("business_id") && businessId.equals(r.get("business_id").getAsString()));
            }
        }
    }

    /**
     * A full leave round trip: lisi's seeded request is passed, the one lisi files is returned,
     * lisi refiles it unchanged, zhangsan passes it, and lisi's history lists both decisions in
     * order.
     */
    @Test
    public void leaveDecisionsReachTheApplicantWhoRefilesTheReturnedOne() {
        // lisi files a leave from the app with zhangsan as 班组长: it lands in zhangsan's to-do list beside lisi's seeded one
        Host.login("lisi", "123456");
        LeaveManagementAdd form = LeaveJobsTest.newLeaveForm("婚假", "6");
        // The form fills in the applicant's name and a day count of 3 itself; both are awaited
        // before anything is entered.
        assertTrue(Host.waitFor(() -> "李四".equals(text(form, R.id.tv_userName)) && "3".equals(text(form, R.id.et_qjdays)), 10000));
        ((TextView) form.findViewById(R.id.et_qjstarttime)).setText("2031-07-01");
        // From start date 2031-07-01 and 3 days the form derives the end date 2031-07-03, counting
        // the start day.
        assertTrue(Host.waitFor(() -> "2031-07-03".equals(text(form, R.id.tv_qjendtime)), 10000));
        // Four picker answers: 张三 (101) for the two person fields, then 河北省 and 唐山市 for the
        // destination.
        LeaveJobsTest.picked(form, R.id.tv_xzbzz, "1", "101", "张三");
        LeaveJobsTest.picked(form, R.id.tv_xzjjr, "2", "101", "张三");
        LeaveJobsTest.picked(form, R.id.tv_xzs, "3", "p13", "河北省");
        LeaveJobsTest.picked(form, R.id.tv_xzcs, "4", "c1302", "唐山市");
        ((EditText) form.findViewById(R.id.et_addressInfo)).setText("唐山");
        ((EditText) form.findViewById(R.id.et_remark)).setText("J35婚礼");
        ((EditText) form.findViewById(R.id.et_comments)).setText("无");
        form.findViewById(R.id.linear_sub).performClick();
        // The form finishes itself once the server accepts it, so finishing is the sign of
        // success.
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        java.util.List<JsonObject> leaves = Host.server().store().all("leaveApplies");
        JsonObject filed = leaves.get(leaves.size() - 1);
        String id = filed.get("id").getAsString();
        JsonObject todo = null;
        for (JsonObject t : Host.server().store().all("waitforTasks")) {
            // Finds the to-do raised for user 101 on this request; if several match, the last one
            // is kept.
            if (id.equals(t.get("business_id").getAsString()) && "101".equals(t.get("accept_user_id").getAsString())) {
                todo = t;
            }
        }
        assertNotNull(todo);
        assertEquals("13800000002", todo.get("phone").getAsString());
        // A copy of seeded step 1591, taken before the pass changes the live record; finally puts
        // it back.
        JsonObject seedStep = live("flowSteps", "1591").deepCopy();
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
            // The pass marks seeded to-do 1561 done with accept_status 1, and the step reads 通过.
            assertEquals("1", task("1561", "done"));
            assertEquals("1", task("1561", "accept_status"));
            assertEquals("通过", live("flowSteps", "1591").get("accept_status_name").getAsString());
            String code = filed.get("code").getAsString();
            // Next, the to-do for lisi's own request, found by the code the server gave it, is
            // returned with an opinion.
            LeaveApproval refuse = Robolectric.buildActivity(LeaveApproval.class, openTask(code, LeaveApproval.class)).setup().get();
            assertTrue(Host.waitFor(() -> code.equals(text(refuse, R.id.tv_code)), 10000));
            assertEquals("婚假", text(refuse, R.id.tv_askTypeNew));
            ((EditText) refuse.findViewById(R.id.et_writenOpinion)).setText("J39请补婚检证明");
            refuse.findViewById(R.id.tv_unpass).performClick();
            assertTrue(Host.waitFor(refuse::isFinishing, 10000));

            // lisi's list: the passed one reads 审批通过, the returned one 退回 and is filed again without new picks
            Host.login("lisi", "123456");
            LeaveManagement list = Robolectric.buildActivity(LeaveManagement.class).setup().get();
            ListView rows = list.findViewById(R.id.listview_leavemanage);
            // Rows show the leave period as start-end, so a row is found by that joined text.
            assertTrue(Host.waitFor(() -> rowWith(rows, "2031-07-01-2031-07-03") != null, 10000));
            assertNotNull(LeaveJobsTest.find(rowWith(rows, "2024-06-10-2024-06-22"), "审批通过"));
            assertNotNull(LeaveJobsTest.find(rowWith(rows, "2031-07-01-2031-07-03"), "退回"));
            // Tapping the 退回 status reopens the form filled from the stored request.
            rowWith(rows, "2031-07-01-2031-07-03").findViewById(R.id.flow_status).performClick();
            LeaveManagementAdd again = Robolectric.buildActivity(LeaveManagementAdd.class, Host.started(list, LeaveManagementAdd.class, 2000)).setup().get();
            assertTrue(Host.waitFor(() -> "J35婚礼".equals(text(again, R.id.et_remark)) && "唐山市".equals(text(again, R.id.tv_xzcs)), 10000));
            again.findViewById(R.id.linear_sub).performClick();
            // If the form does not finish, the latest toast becomes the failure message.
            assertTrue(ShadowToast.getTextOfLatestToast(), Host.waitFor(again::isFinishing, 10000));
            // Refiling sets the status back to 0 and keeps the province picked the first time.
            assertEquals("0", live("leaveApplies", id).get("flow_accept_status").getAsString());
            assertEquals("河北省", live("leaveApplies", id).get("province_name").getAsString());

            // back in zhangsan's to-do list, decided again; lisi's 审批记录 shows both decisions with their opinions
            Host.login("zhangsan", "123456");
            LeaveApproval pass = Robolectric.buildActivity(LeaveApproval.class, openTask(code, LeaveApproval.class)).setup().get();
            ((EditText) pass.findViewById(R.id.et_writenOpinion)).setText("J39同意");
            pass.findViewById(R.id.tv_pass).performClick();
            assertTrue(Host.waitFor(pass::isFinishing, 10000));
            Host.login("lisi", "123456");
            LeaveManagement mine = Robolectric.buildActivity(LeaveManagement.class).setup().get();
            ListView mineRows = mine.findViewById(R.id.listview_leavemanage);
            assertTrue(Host.waitFor(() -> rowWith(mineRows, "2031-07-01-2031-07-03") != null, 10000));
            // Goes through the list's item-click path at the row's position instead of tapping a
            // view inside the row.
            mineRows.performItemClick(null, LeaveJobsTest.positionOf(mineRows, "2031-07-01-2031-07-03"), 0);
            LeaveManagementAdd detail = Robolectric.buildActivity(LeaveManagementAdd.class, Host.started(mine, LeaveManagementAdd.class, 2000)).setup().get();
            ListView history = detail.findViewById(R.id.list_spjl);
            assertTrue(Host.waitFor(() -> Host.rows(history).contains("J39同意"), 10000));
            // Checks order as well as content: the return and its opinion must come before the
            // pass and its opinion; (?s) lets .* span the row lines.
            assertTrue(Host.rows(history), Host.rows(history).matches("(?s).*张三.*退回.*J39请补婚检证明.*张三.*通过.*J39同意.*"));
        } finally {
            // Restores the seeded records however the test ends: step 1591 from its copy, to-do
            // 1561 not done, leave 1522 back to 审批中, and the filed leave removed with its to-dos
            // and steps.
            Host.server().store().remove("flowSteps", "1591");
            Host.server().store().insert("flowSteps", seedStep);
            live("waitforTasks", "1561").addProperty("done", "0");
            live("leaveApplies", "1522").addProperty("flow_accept_status", "0");
            live("leaveApplies", "1522").addProperty("flow_accept_status_name", "审批中");
            Host.server().store().remove("leaveApplies", id);
            drop(id);
        }
    }

    /** Hands the form what a picker (request 1199) answers for sType. */
    private static void picked(VehicleReservation form, int viewId, Intent answer) {
        // Tapping the field starts the picker; the intent it started is then answered with request
        // code 1199.
        form.findViewById(viewId).performClick();
        shadowOf(form).receiveResult(Host.started(form, LeaveSelectPersons.class, 2000), 1199, answer);
    }

    /**
     * A booking filed by lisi is refused by zhangsan, reads 不通过 in lisi's list, and keeps its use
     * and travel types when resubmitted through 重新申请.
     */
    @Test
    public void bookingFiledByLisiIsRefusedFromTheToDoList() {
        Host.login("lisi", "123456");
        VehicleReservation form = Robolectric.buildActivity(VehicleReservation.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleReservation.class).putExtra("workFlowId", "1571")).setup().get();
        // Person 102 (李四) as the user and vehicle 1541 as the car, both through the 1199 picker.
        picked(form, R.id.tv_ycr1, new Intent().putExtra("sType", "11").putExtra("itemId", "102").putExtra("name", "李四"));
        picked(form, R.id.tv_xzcl, new Intent().putExtra("sType", "10").putExtra("itemId", "1541").putExtra("name", "丰田凯美瑞"));
        ((TextView) form.findViewById(R.id.tv_kstime)).setText("2031-08-01 08:00");
        ((TextView) form.findViewById(R.id.tv_jstime)).setText("2031-08-01 18:00");
        for (int field : new int[] {R.id.et_destination, R.id.et_departSite, R.id.et_jobContent, R.id.et_applyReason}) {
            ((EditText) form.findViewById(field)).setText("J39秦皇岛");
        }
        // The use type that the approval screen later shows as 特种用车.
        form.findViewById(R.id.tv_vehtype_x).performClick();
        // 市外 on the toggle; the spinner stays on 市区
        form.findViewById(R.id.tv_gotype_s).performClick();
        Spinner departType = form.findViewById(R.id.spinner_lb);
        // The spinner's two options load asynchronously and are awaited before submitting.
        assertTrue(Host.waitFor(() -> departType.getCount() == 2, 10000));
        form.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        java.util.List<JsonObject> all = Host.server().store().all("vehicleApplies");
        String id = all.get(all.size() - 1).get("id").getAsString();
        String code = all.get(all.size() - 1).get("code").getAsString();
        try {
            Host.login("zhangsan", "123456");
            VehicleResApproval approval = Robolectric.buildActivity(VehicleResApproval.class, openTask(code, VehicleResApproval.class)).setup().get();
            assertTrue(Host.waitFor(() -> "J39秦皇岛".equals(text(approval, R.id.tv_destination)), 10000));
            assertEquals("李四", text(approval, R.id.tv_applyUserName));
            // The approval screen joins start and end with 至, and the vehicle name and plate with
            // a space.
            assertEquals("2031-08-01 08:00至2031-08-01 18:00", text(approval, R.id.tv_useDate));
            assertEquals("丰田凯美瑞 京A12345", text(approval, R.id.tv_vehicleName));
            assertEquals("特种用车", text(approval, R.id.tv_useType));
            // Shows 市外 from the toggle, not the spinner's 市区.
            assertEquals("市外", text(approval, R.id.tv_departType));
            ((EditText) approval.findViewById(R.id.et_writenOpinion)).setText("车辆检修中");
            approval.findViewById(R.id.tv_unpass).performClick();
            assertTrue(Host.waitFor(approval::isFinishing, 10000));
            Host.login("lisi", "123456");
            VehicleManagement list = Robolectric.buildActivity(VehicleManagement.class).setup().get();
            ListView rows = list.findViewById(R.id.listview_vehiclemanagement);
            assertTrue(Host.waitFor(() -> rowWith(rows, "2031-08-01 08:00") != null, 10000));
            assertNotNull(LeaveJobsTest.find(rowWith(rows, "2031-08-01 08:00"), "不通过"));
            // 重新申请, submitted unchanged, keeps the toggles' types
            rowWith(rows, "2031-08-01 08:00").findViewById(R.id.tv_reset).performClick();
            VehicleReservation again = Robolectric.buildActivity(VehicleReservation.class,
                    Host.started(list, VehicleReservation.class, 2000)).setup().get();
            assertTrue(Host.waitFor(() -> "J39秦皇岛".equals(text(again, R.id.et_destination)), 10000));
            again.findViewById(R.id.linear_sub).performClick();
            assertTrue(Host.waitFor(again::isFinishing, 10000));
            // The resubmit updates the record with the same id, so the stored types are read back
            // from it.
            JsonObject stored = Host.server().store().get("vehicleApplies", id);
            assertEquals("特种用车", stored.get("use_type").getAsString());
            assertEquals("市外", stored.get("depart_type").getAsString());
        } finally {
            // Removes the booking and its to-dos and steps however the test ends.
            Host.server().store().remove("vehicleApplies", id);
            drop(id);
        }
    }
}
