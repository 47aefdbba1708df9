/*
 * Robolectric tests that drive the vehicle-application screens against the `Host` server's
 * `vehicleApplies`, `waitforTasks` and `flowSteps` collections. They cover the user's own list and
 * its read-only view, deleting through the row's swipe menu, and a new reservation chosen through
 * the flow picker and checked field by field. They also cover a repair edited by lisi reaching
 * zhangsan's approval screen, saving apart from submitting, and approval inside the form. Row
 * lookup comes from `LeaveJobsTest` and the to-do opener from `DealtListTest`. Pickers are
 * answered by feeding results back to the form through its shadow. The delete and repair tests
 * copy the seeded records they change and restore them in `finally`.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.DealtListTest;
import galnevan.xjyt.zyxkC.dealtlist.activity.VehicleRepApproval;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleManagement;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleRepair;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleReservation;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleSelect;

import static galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest.positionOf;
import static galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest.rowWith;

/** Vehicle application jobs: the list, a new reservation through the flow picker, the in-form approval. */
@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest {

    /**
     * Every test begins as zhangsan. The repair test switches to lisi and back.
     */
    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /**
     * Works for `EditText` fields too, since `EditText` extends `TextView`.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsOwnApplicationsAndARowOpensItReadOnly() {
        VehicleManagement list = Robolectric.buildActivity(VehicleManagement.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_vehiclemanagement);
        // Rows are found by the start time they show. lisi's application at 09:00:00 is not in
        // zhangsan's list.
        assertTrue(Host.waitFor(() -> rowWith(rows, "2024-06-04 08:00") != null, 10000));
        assertNotNull(rowWith(rows, "审批通过"));
        assertNull("lisi's application is not listed", rowWith(rows, "2024-06-04 09:00:00"));

        View row = rowWith(rows, "2024-06-04 08:00");
        rows.performItemClick(row, positionOf(rows, "2024-06-04 08:00"), 0);
        Intent open = Host.started(list, VehicleReservation.class, 2000);
        // `viewFlag` 1 opens the application read-only, so the submit bar is hidden.
        assertEquals("1", open.getStringExtra("viewFlag"));
        VehicleReservation form = Robolectric.buildActivity(VehicleReservation.class, open).setup().get();
        assertTrue(Host.waitFor(() -> "天津港".equals(text(form, R.id.et_destination)), 10000));
        assertEquals("丰田凯美瑞", text(form, R.id.tv_xzcl));
        assertEquals(View.GONE, form.findViewById(R.id.linear_sub).getVisibility());
    }

    @Test
    public void theRowMenuDeletesTheApplication() {
        // A copy of seeded record 1551 with its id removed gets a fresh id from the store. Its
        // later start time and empty `isaccept` give it its own row.
        JsonObject mine = Host.live("vehicleApplies", "1551").deepCopy();
        mine.remove("id");
        mine.addProperty("start_date", "2031-01-02 08:00");
        mine.addProperty("isaccept", "");   // not approved yet
        String id = Host.server().store().insert("vehicleApplies", mine).get("id").getAsString();
        mine = Host.live("vehicleApplies", id);
        // `relate_id` is set on the record read back from the store to its own new id.
        mine.addProperty("relate_id", id);
        VehicleManagement list = Robolectric.buildActivity(VehicleManagement.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_vehiclemanagement);
        assertTrue(Host.waitFor(() -> rowWith(rows, "2031-01-02 08:00") != null, 10000));
        // the swipe menu's buttons follow the row's content in its view
        android.view.ViewGroup row = (android.view.ViewGroup) rowWith(rows, "2031-01-02 08:00");
        galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest.find(row.getChildAt(row.getChildCount() - 1), "删除").performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_sure).performClick();
        // The test waits until the new record is gone from the store, while the seeded original
        // 1551 is untouched.
        assertTrue(Host.waitFor(() -> Host.live("vehicleApplies", id) == null, 10000));
        assertNotNull(Host.live("vehicleApplies", "1551"));
    }

    @Test
    public void newReservationChecksEachFieldThenSaves() {
        VehicleManagement list = Robolectric.buildActivity(VehicleManagement.class).setup().get();
        list.findViewById(R.id.tv_clyd).performClick();
        Intent flows = Host.started(list, LeaveSelectPersons.class, 2000);
        // The picker is opened with `sType` 9, and the flow chosen there gives `workFlowId` 1571.
        assertEquals("9", flows.getStringExtra("sType"));
        LeaveSelectPersons flowPicker = Robolectric.buildActivity(LeaveSelectPersons.class, flows).setup().get();
        ListView flowRows = flowPicker.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> rowWith(flowRows, "公务用车申请") != null, 10000));
        rowWith(flowRows, "公务用车申请").performClick();
        Intent open = Host.started(flowPicker, VehicleReservation.class, 2000);
        assertEquals("1571", open.getStringExtra("workFlowId"));

        VehicleReservation form = Robolectric.buildActivity(VehicleReservation.class, open).setup().get();
        // The condition is never true, so the call only lets up to 500 ms pass for the form to
        // fill its applicant.
        Host.waitFor(() -> false, 500);
        // The applicant may already be filled in from the login. Only when it is empty is its
        // toast checked and a person picked.
        if (text(form, R.id.tv_userName).isEmpty()) {
            form.findViewById(R.id.linear_sub).performClick();
            assertEquals("请选择申请人！", ShadowToast.getTextOfLatestToast());
            pick(form, R.id.tv_userName, "5", "101", "张三");
        }
        form.findViewById(R.id.linear_sub).performClick();
        assertEquals("请选择用车人！", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.tv_ycr1, "11", "101", "张三");
        form.findViewById(R.id.linear_sub).performClick();
        assertEquals("请选择使用开始时间！", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.tv_kstime)).setText("2024-07-01 08:00");
        form.findViewById(R.id.linear_sub).performClick();
        assertEquals("请选择使用结束时间！", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.tv_jstime)).setText("2024-07-01 18:00");
        form.findViewById(R.id.linear_sub).performClick();
        assertEquals("请选择车辆！", ShadowToast.getTextOfLatestToast());

        // the vehicle comes from the real picker (sType 10), which answers with result 1199
        form.findViewById(R.id.tv_xzcl).performClick();
        Intent asked = Host.started(form, LeaveSelectPersons.class, 2000);
        LeaveSelectPersons cars = Robolectric.buildActivity(LeaveSelectPersons.class, asked).setup().get();
        ListView carRows = cars.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> rowWith(carRows, "别克GL8") != null, 10000));
        rowWith(carRows, "别克GL8").performClick();
        assertTrue(cars.isFinishing());
        // Forwards the picker's own result code and intent to the form, as the framework would on
        // return.
        shadowOf(form).receiveResult(asked, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        assertEquals("别克GL8", text(form, R.id.tv_xzcl));

        // Each submit names the first still-empty field, in this order. For example, at i = 0 the
        // toast asks for the destination, then the destination gets the marker used to find the
        // saved record.
        String[] expected = {"请输入目的地！", "请输入出发地！", "请输入工作内容！", "请输入申请原因！"};
        int[] fields = {R.id.et_destination, R.id.et_departSite, R.id.et_jobContent, R.id.et_applyReason};
        for (int i = 0; i < expected.length; i++) {
            form.findViewById(R.id.linear_sub).performClick();
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(fields[i])).setText(i == 0 ? "J15目的地" : "J15");
        }
        form.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));

        JsonObject saved = null;
        // If several records carry the marker, the last one in the collection is kept.
        for (JsonObject r : Host.server().store().coll("vehicleApplies")) {
            if (r.has("destination") && "J15目的地".equals(r.get("destination").getAsString())) {
                saved = r;
            }
        }
        assertNotNull(saved);
        // The chosen vehicle's registration id and plate are stored with the application.
        assertEquals("1542", saved.get("vehicle_reg_id").getAsString());
        assertEquals("京B67890", saved.get("plate_number").getAsString());
        assertEquals("101", saved.get("write_user_id").getAsString());
        VehicleManagement again = Robolectric.buildActivity(VehicleManagement.class).setup().get();
        ListView rows = again.findViewById(R.id.listview_vehiclemanagement);
        assertTrue(Host.waitFor(() -> rowWith(rows, "2024-07-01 08:00") != null, 10000));
    }

    @Test
    public void repairEditedByLisiReachesTheApproverWithItsDatesAndCar() {
        // Copies are taken before lisi's edit so the `finally` block can restore both the
        // application and its task.
        JsonObject seed = Host.live("vehicleApplies", "1554").deepCopy();
        JsonObject seedTask = Host.live("waitforTasks", "1564").deepCopy();
        Host.login("lisi", "123456");
        VehicleManagement list = Robolectric.buildActivity(VehicleManagement.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_vehiclemanagement);
        assertTrue(Host.waitFor(() -> rowWith(rows, "2024-06-08 08:00") != null, 10000));
        // `item_modify` in the row opens the repair form for editing.
        rowWith(rows, "2024-06-08 08:00").findViewById(R.id.item_modify).performClick();
        VehicleRepair form = Robolectric.buildActivity(VehicleRepair.class, Host.started(list, VehicleRepair.class, 2000)).setup().get();
        assertTrue(Host.waitFor(() -> "刹车异响".equals(text(form, R.id.et_repairReason)), 10000));
        form.findViewById(R.id.tv_xzcl).performClick();
        Intent asked = Host.started(form, VehicleSelect.class, 2000);
        VehicleSelect cars = Robolectric.buildActivity(VehicleSelect.class, asked).setup().get();
        ListView carRows = cars.findViewById(R.id.listview_vehicle_select);
        assertTrue(Host.waitFor(() -> rowWith(carRows, "丰田凯美瑞") != null, 10000));
        rowWith(carRows, "丰田凯美瑞").performClick();
        shadowOf(form).receiveResult(asked, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        ((TextView) form.findViewById(R.id.tv_kstime)).setText("2031-09-01 08:00");
        ((TextView) form.findViewById(R.id.tv_jstime)).setText("2031-09-02 17:00");
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        try {
            // The stored `useDate` joins the start and end with 至.
            assertEquals("2031-09-01 08:00至2031-09-02 17:00", Host.live("vehicleApplies", "1554").get("useDate").getAsString());
            Host.login("zhangsan", "123456");
            VehicleRepApproval approval = Robolectric.buildActivity(VehicleRepApproval.class,
                    DealtListTest.openTask("WX20240607001", VehicleRepApproval.class)).setup().get();
            assertTrue(Host.waitFor(() -> "2031-09-01 08:00至2031-09-02 17:00".equals(text(approval, R.id.tv_useDate)), 10000));
            assertEquals("丰田凯美瑞 京A12345", text(approval, R.id.tv_vehicleName));
        } finally {
            Host.server().store().remove("vehicleApplies", "1554");
            Host.server().store().insert("vehicleApplies", seed);
            Host.server().store().remove("waitforTasks", "1564");
            Host.server().store().insert("waitforTasks", seedTask);
        }
    }

    @Test
    public void saveSendsItsSaveStatusApartFromSubmit() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), VehicleReservation.class).putExtra("workFlowId", "1571");
        VehicleReservation form = Robolectric.buildActivity(VehicleReservation.class, it).setup().get();
        ((EditText) form.findViewById(R.id.et_destination)).setText("F30保存");
        // Saving finishes the form with only the destination filled, and the record carries
        // `saveStatus` 1.
        form.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        JsonObject saved = null;
        for (JsonObject r : Host.server().store().coll("vehicleApplies")) {
            if (r.has("destination") && "F30保存".equals(r.get("destination").getAsString())) {
                saved = r;
            }
        }
        assertEquals("1", saved.get("saveStatus").getAsString());
    }

    /**
     * Taps the field, checks the picker was asked with the expected `sType`, then answers with
     * result 1199 carrying `sType`, `itemId` and `name`, without building the picker activity.
     */
    private static void pick(VehicleReservation form, int viewId, String sType, String id, String name) {
        form.findViewById(viewId).performClick();
        Intent asked = Host.started(form, LeaveSelectPersons.class, 2000);
        assertEquals(sType, asked.getStringExtra("sType"));
        shadowOf(form).receiveResult(asked, 1199, new Intent().putExtra("sType", sType).putExtra("itemId", id).putExtra("name", name));
    }

    @Test
    public void approvalInsideTheFormNeedsAnOpinion() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), VehicleReservation.class);
        // the extras the to-do list (order ToDoItems) builds for a vehicle application
        it.putExtra("itemId", "1552").putExtra("currentStepId", "1593").putExtra("acceptUserId", "101")
                .putExtra("work_flow_id", "1571").putExtra("viewFlag", "1").putExtra("doFlag", "0");
        VehicleReservation form = Robolectric.buildActivity(VehicleReservation.class, it).setup().get();
        assertTrue(Host.waitFor(() -> "唐山电厂".equals(text(form, R.id.et_destination)), 10000));
        form.findViewById(R.id.linear_sub).performClick();
        // An approval without an opinion is refused.
        assertEquals("审批意见不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_spreson)).setText("车辆紧张");
        form.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        // The decided step 1593 is marked done and holds the opinion.
        JsonObject step = Host.server().store().get("flowSteps", "1593");
        assertEquals("1", step.get("done").getAsString());
        assertEquals("车辆紧张", step.get("accept_opinion").getAsString());
    }
}
