/*
 * Robolectric tests for the ticket screens: new repair and construction tickets, the
 * dynamic-monitoring detail with its approval, and the requisition list. They run against Host's
 * fake server, whose "ticketApplies" and "ticketBaseApplies" collections are read and sometimes
 * edited in place. Forms are opened with the extras that the app's lists would pass. A test fills
 * widgets, confirms the save dialog and then looks the stored ticket up by a field value. Tests
 * that change the shared store restore it in a finally block so later tests see the seeded data.
 * Pictures are fed through the popup's album or camera buttons by answering the started activity.
 */
package galnevan.xjyt.zyxkC.ticketapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.approvalList.ApprovalListActivity;
import galnevan.xjyt.zyxkC.visitrecords.entity.PicClass;

/** 票证: saving new repair tickets (TicketAdd3/4, the office one with a picture), the 动态监控 ticket detail and approval, the requisition list. */
@RunWith(RobolectricTestRunner.class)
public class TicketFormsTest {

    @Before
    public void setUp() {
        Host.server();
        // Every test starts logged in, and the department the forms preselect, checked below,
        // belongs to this user.
        Host.login("zhangsan", "123456");
    }

    /**
     * Submitting opens a confirmation dialog. Nothing is sent until bt_sure in that latest dialog
     * is clicked.
     */
    private static void confirmSave(Activity form) {
        form.findViewById(R.id.linear_sub).performClick();
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        sure.findViewById(R.id.bt_sure).performClick();
    }

    /**
     * Returns the first "ticketApplies" record whose field, read as a string, equals value.
     * Records lacking the field are skipped, and the result is null when nothing matches.
     */
    private static JsonObject ticket(String field, String value) {
        for (JsonObject t : Host.server().store().coll("ticketApplies")) {
            if (t.has(field) && value.equals(t.get(field).getAsString())) {
                return t;
            }
        }
        return null;
    }

    private static Intent typeIntent(Class<?> form, String name, String workFlowId, String sub) {
        // the extras TicketType gives the form of the type tapped
        return new Intent(RuntimeEnvironment.getApplication(), form)
                .putExtra("itemName", name).putExtra("workFlowId", workFlowId).putExtra("flow_type_sub", sub);
    }

    @Test
    public void newEquipmentRepairTicketIsSavedWithItsRepairType() {
        // The wait covers the replies that fill the applicant's department and the default repair
        // type.
        TicketAdd3 form = Robolectric.buildActivity(TicketAdd3.class, typeIntent(TicketAdd3.class, "设备维修票申请", "932", "2")).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(form).contains("生产运行部") && Host.screen(form).contains("一般抢修"), 10000));
        // the approver's fields are not the applicant's
        assertFalse(Host.screen(form).contains("审批意见"));
        ((EditText) form.findViewById(R.id.et_setUpInfo)).setText("泵体异响J14");
        ((EditText) form.findViewById(R.id.et_setUpContent)).setText("更换轴承");
        ((EditText) form.findViewById(R.id.et_repairAddress)).setText("二号泵房");
        confirmSave(form);
        // The record's arrival and the form closing are awaited separately. The success toast is
        // checked only after both.
        assertTrue(Host.waitFor(() -> ticket("repairReason", "泵体异响J14") != null, 10000));
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        JsonObject t = ticket("repairReason", "泵体异响J14");
        assertEquals("2", t.get("flow_type_sub").getAsString());
        assertEquals("设备维修票", t.get("flow_type_sub_name").getAsString());
        // The stored repair type "1" matches the 一般抢修 default that the form showed.
        assertEquals("1", t.get("equipmentRepairType").getAsString());
        assertEquals("11", t.get("apply_dept_id").getAsString());
        assertEquals("生产运行部", t.get("apply_dept_name").getAsString());
        assertEquals("二号泵房", t.get("repairAddress").getAsString());
    }

    @Test
    public void saveReplyInPlainTextIsShownAndTheFormStaysOpen() {
        TicketAdd3 form = Robolectric.buildActivity(TicketAdd3.class, typeIntent(TicketAdd3.class, "设备维修票申请", "932", "2")).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(form).contains("生产运行部"), 10000));
        // a save reply (ResultDataMethod.STRING) that is no JSON, handed on as DataRequest does
        android.os.Handler handler = org.robolectric.util.ReflectionHelpers.getField(form, "handler");
        handler.sendMessage(handler.obtainMessage(galnevan.xjyt.zyxkC.sdk.request.MessageType.REQ_SUCCESS, "系统繁忙请稍后再试"));
        // sendMessage only queues the message. Idling the main looper runs handleMessage before
        // the toast is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("系统繁忙请稍后再试", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A reply that does not parse is shown as a toast, and the form is not closed.
        assertFalse(form.isFinishing());
    }

    /** The high-risk options ticked in the form's grid, by title, in sorted order. */
    private static String ticked(Activity form) {
        // Only OrderProductInfo items with getIsCheck() equal to 1 are collected, so other items
        // and null items are skipped.
        android.widget.GridView grid = form.findViewById(R.id.inventory_check);
        java.util.TreeSet<String> out = new java.util.TreeSet<>();
        for (int k = 0; k < grid.getAdapter().getCount(); k++) {
            Object o = grid.getAdapter().getItem(k);
            if (o instanceof galnevan.xjyt.zyxkC.order.entity.OrderProductInfo
                    && ((galnevan.xjyt.zyxkC.order.entity.OrderProductInfo) o).getIsCheck() == 1) {
                out.add(((galnevan.xjyt.zyxkC.order.entity.OrderProductInfo) o).getSpname());
            }
        }
        // The TreeSet sorts the titles, so the result does not depend on grid order. The titles
        // are joined with spaces, unlike the commas used in storage.
        return String.join(" ", out);
    }

    @Test
    public void newConstructionTicketKeepsEveryTickedHighRiskOption() {
        TicketAdd form = Robolectric.buildActivity(TicketAdd.class, typeIntent(TicketAdd.class, "施工作业票申请", "902", "1")).setup().get();
        android.widget.GridView grid = form.findViewById(R.id.inventory_check);
        // The grid must hold at least three options before they are tapped.
        assertTrue(Host.waitFor(() -> grid.getAdapter().getCount() >= 3, 10000));
        for (int k = 0; k < grid.getAdapter().getCount(); k++) {
            Object o = grid.getAdapter().getItem(k);
            if (o != null && !"GC".equals(((galnevan.xjyt.zyxkC.order.entity.OrderProductInfo) o).getProId())) {
                grid.getAdapter().getView(k, null, grid).performClick();
            }
        }
        assertEquals("动火作业 受限空间作业", ticked(form));
        ((EditText) form.findViewById(R.id.et_setUpInfo)).setText("罐区动火J23");
        confirmSave(form);
        assertTrue(Host.waitFor(() -> ticket("setUpInfo", "罐区动火J23") != null, 10000));
        JsonObject t = ticket("setUpInfo", "罐区动火J23");
        // The stored names are comma-joined in the order the form keeps them.
        assertEquals("动火作业,受限空间作业", t.get("highRiskOptsName").getAsString());
        assertEquals("安全环保部", t.get("apply_dept_name").getAsString());

        // opened again from the list (view mode)
        Intent view = typeIntent(TicketAdd.class, "施工作业票申请", "902", "1")
                .putExtra("itemId", t.get("id").getAsString()).putExtra("dFlag", "1").putExtra("is_submit", "1");
        TicketAdd again = Robolectric.buildActivity(TicketAdd.class, view).setup().get();
        assertTrue(Host.waitFor(() -> "罐区动火J23".equals(((EditText) again.findViewById(R.id.et_setUpInfo)).getText().toString()), 10000));
        // The message argument prints the ticked list if the wait fails.
        assertTrue(ticked(again), Host.waitFor(() -> "动火作业 受限空间作业".equals(ticked(again)), 5000));
        // The appointer row stays hidden in view mode.
        assertEquals(android.view.View.GONE, again.findViewById(R.id.linear_appoint).getVisibility());
    }

    /** Whether the form's picture grid shows the picture at path, loaded from the server. */
    private static boolean shows(Activity form, String path) {
        // Returns true only when the picture whose URL ends with path has a drawable set in its
        // cell. It returns false when no item matches.
        android.widget.GridView grid = form.findViewById(R.id.grid_pic);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object o = grid.getAdapter().getItem(i);
            if (o instanceof PicClass && ((PicClass) o).getUrl() != null && ((PicClass) o).getUrl().endsWith(path)) {
                return ((ImageView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.img_pic)).getDrawable() != null;
            }
        }
        return false;
    }

    /** Picks a picture from the gallery: the grid's add cell, then 相册. */
    private static android.widget.GridView pickPicture(Activity form, String name) throws Exception {
        // A 16×16 PNG is written to the cache directory so that the album result points at a real
        // image.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        android.widget.GridView grid = form.findViewById(R.id.grid_pic);
        // Cell 0 is the add cell. Its click opens the popup holding the album and camera buttons.
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pickPhotoBtn).performClick();
        // The next activity started for result is the album picker. It is answered with a file URI
        // for the PNG.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return grid;
    }

    @Test
    public void takingAPhotoHandsTheCameraAContentUri() {
        // FileProvider keeps the folders of the first test that asked; this test has its own
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        TicketAdd3 form = Robolectric.buildActivity(TicketAdd3.class, typeIntent(TicketAdd3.class, "设备维修票申请", "932", "2")).setup().get();
        android.widget.GridView grid = form.findViewById(R.id.grid_pic);
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.takePhotoBtn).performClick();
        // The camera intent is the next activity started for result. Its EXTRA_OUTPUT URI shows
        // where the photo would be written.
        Intent take = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("content", ((Uri) take.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void newTicketShowsItsPictureWholeAndItsApplicantPickerHasSubmit() throws Exception {
        TicketAdd form = Robolectric.buildActivity(TicketAdd.class, typeIntent(TicketAdd.class, "施工作业票申请", "902", "1")).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(form).contains("动火作业"), 10000));
        android.widget.GridView grid = pickPicture(form, "j36-site.png");
        // the picture cell is as tall as the add cell, so the grid holds it whole
        assertTrue(Host.waitFor(() -> grid.getChildCount() == 2 && grid.getChildAt(1).getHeight() == grid.getChildAt(0).getHeight()
                && grid.getChildAt(1).getBottom() <= grid.getHeight(), 10000));
        // 申请人 is a multi-pick list (type 17): it keeps its 提交
        form.findViewById(R.id.tv_setUpPersonsId).performClick();
        // The person picker is started by the form but not launched, so it is built from the
        // captured intent.
        Activity persons = Robolectric.buildActivity(galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons.class,
                Host.started(form, galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons.class, 2000)).setup().get();
        assertTrue(Host.screen(persons).contains("提交"));
    }

    @Test
    public void newOfficeRepairTicketKeepsItsDateAndPicture() throws Exception {
        TicketAdd4 form = Robolectric.buildActivity(TicketAdd4.class, typeIntent(TicketAdd4.class, "办公设备维修票申请", "931", "4")).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(form).contains("安全环保部"), 10000));
        // 维修费用 / 维修单位 are the approver's to fill
        assertFalse(Host.screen(form).contains("维修费用"));
        form.findViewById(R.id.tv_fa_n).performClick();
        ((TextView) form.findViewById(R.id.tv_applyDate)).setText("2024-06-01 10:00");
        ((EditText) form.findViewById(R.id.et_setUpInfo)).setText("投影仪不亮J14");
        ((EditText) form.findViewById(R.id.et_setUpContent)).setText("更换灯泡");
        ((EditText) form.findViewById(R.id.et_repairAddress)).setText("会议室");
        // a picture from the gallery shows once uploaded
        android.widget.GridView grid = pickPicture(form, "j30-projector.png");
        // A one-element array lets the polling lambda record the picture id.
        String[] path = new String[1];
        assertTrue(Host.waitFor(() -> {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Object o = grid.getAdapter().getItem(i);
                // Keeps the id of the last PicClass with a non-empty id. Other items leave the
                // previous value in place.
                path[0] = o instanceof PicClass && !((PicClass) o).getId().isEmpty() ? ((PicClass) o).getId() : path[0];
            }
            // The id must have been found, and its picture must show.
            return path[0] != null && shows(form, path[0]);
        }, 10000));
        confirmSave(form);
        assertTrue(Host.waitFor(() -> ticket("description", "投影仪不亮J14") != null, 10000));
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        JsonObject t = ticket("description", "投影仪不亮J14");
        assertEquals("4", t.get("flow_type_sub").getAsString());
        assertEquals("2024-06-01 10:00", t.get("applyDate").getAsString());
        assertEquals("安全环保部", t.get("apply_dept_name").getAsString());
        // The code is not typed on the form, so it comes from the save.
        assertNotNull(t.get("code"));
        // The first stored file's downloadUrl equals the picture id the grid showed before saving.
        assertEquals(path[0], t.getAsJsonArray("files").get(0).getAsJsonObject().get("downloadUrl").getAsString());

        // opened again from the list (view mode): the ticket and its picture
        Intent view = typeIntent(TicketAdd4.class, "办公设备维修票申请", "931", "4")
                .putExtra("itemId", t.get("id").getAsString()).putExtra("dFlag", "1").putExtra("is_submit", "1");
        TicketAdd4 again = Robolectric.buildActivity(TicketAdd4.class, view).setup().get();
        assertTrue(Host.waitFor(() -> "投影仪不亮J14".equals(((EditText) again.findViewById(R.id.et_setUpInfo)).getText().toString()), 10000));
        assertTrue(Host.waitFor(() -> shows(again, path[0]), 10000));
        // the default department and 提级管理 否 read back
        assertEquals("安全环保部", ((TextView) again.findViewById(R.id.tv_tree)).getText().toString());
        // The chosen option is told apart only by its text colour.
        assertEquals(android.graphics.Color.parseColor("#E46E22"), ((TextView) again.findViewById(R.id.tv_fa_n)).getCurrentTextColor());
        // neither 添加 (审批记录) nor the first 审批人 picker shows where the code does not ask for it
        assertFalse(Host.screen(again).contains("添加"));
        // nor 审批结果 (通过), 审批意见 or the next 审批人 on a ticket only viewed
        assertFalse(Host.screen(again).contains("通过") || Host.screen(again).contains("审批意见"));
        assertFalse(again.findViewById(R.id.tv_appointer2).isShown());
        assertEquals(android.view.View.GONE, again.findViewById(R.id.linear_appoint).getVisibility());
    }

    @Test
    public void officeTicketWhoseFlowHasNoRiskOptionsStillShowsItsApprovalSteps() {
        // The loop looks for the base record of flow 931. When several match, the last one wins.
        JsonObject base = null;
        for (JsonObject b : Host.server().store().coll("ticketBaseApplies")) {
            base = "931".equals(b.get("work_flow_id").getAsString()) ? b : base;
        }
        // The removed options are kept so the finally block can put them back.
        com.google.gson.JsonElement opts = base.remove("high_risk_opts");
        JsonObject step = new JsonObject();
        step.addProperty("user_name", "李四");
        step.addProperty("results", "同意维修");
        // The extra step is appended to the live record 1901, so the form's reply will include it.
        Host.live("ticketApplies", "1901").getAsJsonArray("stepList").add(step);
        // The finally block restores the options and removes the step even if an assertion fails,
        // because the store is shared with later tests.
        try {
            // the extras the list's 修改 gives an office ticket
            TicketAdd4 form = Robolectric.buildActivity(TicketAdd4.class,
                    typeIntent(TicketAdd4.class, "已通过", "931", "4").putExtra("itemId", "1901")).setup().get();
            android.widget.ListView steps = form.findViewById(R.id.inventory_check2);
            // The message argument prints the rows shown if the wait fails.
            assertTrue(Host.rows(steps), Host.waitFor(() -> Host.rows(steps).contains("同意维修"), 10000));
        } finally {
            base.add("high_risk_opts", opts);
            Host.live("ticketApplies", "1901").getAsJsonArray("stepList").remove(step);
        }
    }

    @Test
    public void dynamicMonitoringTicketShowsItsTaskAndApprovalNeedsAnOpinion() {
        // the extras NewHomeActivity gives a TICKET to-do row with flag 5
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TicketAddDetailNewActivity.class)
                .putExtra("itemId", "1905").putExtra("workFlowId", "935").putExtra("work_flow_id", "935")
                .putExtra("currentStepId", "1").putExtra("acceptUserId", "101").putExtra("dFlag", "1")
                .putExtra("spFlag", "1").putExtra("is_submit", "1").putExtra("flowTypeSub", "5").putExtra("id", "1905");
        TicketAddDetailNewActivity detail = Robolectric.buildActivity(TicketAddDetailNewActivity.class, i).setup().get();
        // The task name, the ticket code and the type name must all appear on the detail screen.
        assertTrue(Host.waitFor(() -> Host.screen(detail).contains("储罐区动态巡检"), 10000));
        assertTrue(Host.screen(detail).contains("PZ20240508001"));
        assertTrue(Host.screen(detail).contains("动态监控票"));
        detail.findViewById(R.id.tv_tdn_pass).performClick();
        // Passing without an opinion is refused with a toast, and the screen stays open.
        assertEquals("审批意见不能为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_tdn_opinion)).setText("巡检到位");
        detail.findViewById(R.id.tv_tdn_pass).performClick();
        // Approval closes the screen. Only after that is the stored ticket read.
        assertTrue(Host.waitFor(detail::isFinishing, 10000));
        JsonObject t = ticket("id", "1905");
        // The approval changed the shared ticket. The finally block sets its status back to
        // pending for later tests.
        try {
            assertEquals("已通过", t.get("flow_accept_status_name").getAsString());
            // the stored step (with its approver's signature field) lists under 审批流程
            TicketAddDetailNewActivity again = Robolectric.buildActivity(TicketAddDetailNewActivity.class,
                    new Intent(i).putExtra("spFlag", "0")).setup().get();
            assertTrue(Host.waitFor(() -> Host.screen(again).contains("储罐区动态巡检"), 10000));
            again.findViewById(R.id.tv_tdn_flow).performClick();
            ApprovalListActivity flow = Robolectric.buildActivity(ApprovalListActivity.class,
                    Host.started(again, ApprovalListActivity.class, 5000)).setup().get();
            com.google.gson.JsonArray steps = t.getAsJsonArray("stepList");
            // The last step's actual_end_date is the text used to find the newly stored step in
            // the flow list.
            String done = steps.get(steps.size() - 1).getAsJsonObject().get("actual_end_date").getAsString();
            assertTrue(Host.waitFor(() -> Host.row(flow.findViewById(R.id.rv_smart_refresh), done) != null, 5000));
        } finally {
            t.addProperty("flow_accept_status", "0");
            t.addProperty("flow_accept_status_name", "审批中");
        }
    }

    @Test
    public void requisitionListShowsTheConstructionTickets() {
        NewTicketApplicationActivity list = Robolectric.buildActivity(NewTicketApplicationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewTicketApplicationActivity.class)).setup().get();
        // The requisition list must show a seeded ticket code together with its type name.
        assertTrue(Host.waitFor(() -> Host.screen(list).contains("PZ20240507001"), 10000));
        assertTrue(Host.screen(list).contains("施工作业票"));
    }
}
