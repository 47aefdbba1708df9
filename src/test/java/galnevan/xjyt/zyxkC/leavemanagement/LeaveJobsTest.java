/*
 * Runs the leave-request screens end to end under Robolectric, logged in as zhangsan. Each test
 * builds the list, form, picker, cancel or extend activity from the intent that the previous
 * screen started. It then drives that screen with clicks and typed text and checks the toasts, the
 * screen text and the records in Host's server store under "leaveApplies" and "flowSteps". The
 * static helpers find list rows by the text they show, open a blank form for a leave type, and
 * answer a form's picker without running it. Tests that change seeded records through Host.live
 * set the old values back, so later tests see the same seed.
 */
package galnevan.xjyt.zyxkC.leavemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.leavemanagement.activity.ApplyLeave;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagement;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagementAdd;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.leavemanagement.activity.RenewalLeave;

/**
 * Leave jobs against the stand-in server. The leave screens hang off the home menus that the main
 * screen does not host, so the list is started through the host after a real login.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobsTest {

    @Before
    public void setUp() {
        // Every test starts as zhangsan. His user id 101 comes back later as write_user_id and as
        // acceptUserId.
        Host.login("zhangsan", "123456");
    }

    /** The row (built by the list's own adapter, so it need not be on screen) that shows text. */
    public static View rowWith(ListView list, String text) {
        // A -1 from positionOf becomes null. Otherwise the adapter is asked for the row at that
        // position with no view to reuse, which is why rows scrolled off screen can still be
        // found.
        int at = positionOf(list, text);
        return at < 0 ? null : list.getAdapter().getView(at, null, list);
    }

    /** The list position (headers counted) of the row that shows text, or -1. */
    public static int positionOf(ListView list, String text) {
        android.widget.ListAdapter a = list.getAdapter();
        // With no adapter set yet the loop never runs and -1 comes back, so waitFor callers can
        // poll before the list's data has arrived.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // Header positions whose item is null are skipped, while every position from the
            // header count onward is tried. For example, with one header, position 0 is tried only
            // if getItem(0) is non-null.
            if (a.getItem(i) != null || i >= list.getHeaderViewsCount()) {
                try {
                    // The first matching position wins, so if two rows show the same text the
                    // upper one is returned.
                    if (find(a.getView(i, null, list), text) != null) {
                        return i;
                    }
                } catch (RuntimeException e) {
                    // a footer or an empty row
                }
            }
        }
        return -1;
    }


    /**
     * Searches depth first, testing v itself before its children in child order, and returns null
     * when nothing matches. A match needs the whole text to be equal, with no trimming and no
     * substring. EditText and Button are TextViews too, so their text counts.
     */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The cast assumes the id names a TextView or a subclass in a. An id the activity lacks gives
     * a NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the record as the server store holds it now, which can be null for an unknown id;
     * str copes with that.
     */
    private static JsonObject leave(String id) {
        return Host.server().store().get("leaveApplies", id);
    }

    /**
     * Opens the form the way a type pick does, with the type's display name and its flow_type_sub
     * code. setup() takes the activity through create, start and resume before it is returned.
     */
    public static LeaveManagementAdd newLeaveForm(String typeName, String flowTypeSub) {
        Intent it = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LeaveManagementAdd.class);
        it.putExtra("name", typeName);
        it.putExtra("flow_type_sub", flowTypeSub);
        return Robolectric.buildActivity(LeaveManagementAdd.class, it).setup().get();
    }

    /** What a picker hands back with result code 1199 (sType tells the field). */
    public static void picked(LeaveManagementAdd form, int viewId, String sType, String id, String name) {
        // Before the answer is fed back, the click must start LeaveSelectPersons within 2000 ms
        // asking for the same sType.
        form.findViewById(viewId).performClick();
        Intent asked = Host.started(form, LeaveSelectPersons.class, 2000);
        assertEquals(sType, asked.getStringExtra("sType"));
        Intent result = new Intent().putExtra("sType", sType).putExtra("itemId", id).putExtra("name", name);
        // Delivers the result to the form against the intent it started, as if the picker had
        // returned, without the picker ever being built.
        shadowOf(form).receiveResult(asked, 1199, result);
    }

    @Test
    public void listShowsOwnRequestsAndARowOpensTheDetail() {
        LeaveManagement list = Robolectric.buildActivity(LeaveManagement.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_leavemanage);
        // The list fills from a server reply, so the row for seeded request 1521 is waited for, up
        // to 10 s.
        assertTrue(Host.waitFor(() -> rowWith(rows, "2024-06-03-2024-06-05") != null, 10000));
        String shown = Host.screen(list);
        assertTrue(shown, shown.contains("3天"));
        assertFalse("lisi's request is not listed", shown.contains("2024-06-10-2024-06-22"));
        assertNotNull("the returned request offers a new application", rowWith(rows, "重新申请→"));

        View row = rowWith(rows, "2024-06-03-2024-06-05");
        // The position comes from positionOf, so it counts headers just as the ListView's own item
        // positions do.
        rows.performItemClick(row, positionOf(rows, "2024-06-03-2024-06-05"), 0);
        Intent detail = Host.started(list, LeaveManagementAdd.class, 2000);
        assertEquals("1521", detail.getStringExtra("itemId"));
        // Built from exactly the intent the list started, so the form opens request 1521 as a
        // detail.
        LeaveManagementAdd form = Robolectric.buildActivity(LeaveManagementAdd.class, detail).setup().get();
        assertTrue(Host.waitFor(() -> "发烧就医".equals(text(form, R.id.et_remark)), 10000));
        assertEquals("请假详情", text(form, R.id.topTv));
        // 李四 is waited for on its own, after the remark has already shown.
        assertTrue(Host.waitFor(() -> Host.screen(form).contains("李四"), 5000));
        // the approved request is not filed again from its detail
        assertFalse(Host.screen(form).contains("保存"));
    }

    @Test
    public void newLeaveChosenByTypeIsSavedAndListed() {
        LeaveManagement list = Robolectric.buildActivity(LeaveManagement.class).setup().get();
        // tv_xjsq starts the leave-type picker, not the form.
        list.findViewById(R.id.tv_xjsq).performClick();
        Intent pick = Host.started(list, LeaveSelectPersons.class, 2000);
        LeaveSelectPersons types = Robolectric.buildActivity(LeaveSelectPersons.class, pick).setup().get();
        ListView typeRows = types.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> rowWith(typeRows, "婚假") != null, 10000));
        // The type is chosen by clicking the row view that rowWith built, not through
        // performItemClick.
        rowWith(typeRows, "婚假").performClick();
        Intent open = Host.started(types, LeaveManagementAdd.class, 2000);
        // Choosing 婚假 passes flow_type_sub "6", the same code the other tests give newLeaveForm
        // for 婚假.
        assertEquals("6", open.getStringExtra("flow_type_sub"));

        LeaveManagementAdd form = Robolectric.buildActivity(LeaveManagementAdd.class, open).setup().get();
        // applicant from userInfo, days from the marriage rule of the first marriage type (初婚: 3)
        assertTrue(Host.waitFor(() -> "张三".equals(text(form, R.id.tv_userName))
                && "3".equals(text(form, R.id.et_qjdays)), 10000));
        ((TextView) form.findViewById(R.id.et_qjstarttime)).setText("2024-07-01");
        // The end date counts the start day as day one: 2024-07-01 with 3 days gives 2024-07-03.
        assertTrue(Host.waitFor(() -> "2024-07-03".equals(text(form, R.id.tv_qjendtime)), 10000));
        // The four pickers differ by sType, "1" to "4"; the same person fills both of the first
        // two fields.
        picked(form, R.id.tv_xzbzz, "1", "102", "李四");
        picked(form, R.id.tv_xzjjr, "2", "102", "李四");
        picked(form, R.id.tv_xzs, "3", "p12", "天津市");
        picked(form, R.id.tv_xzcs, "4", "c1201", "天津市");
        ((EditText) form.findViewById(R.id.et_addressInfo)).setText("天津市南开区");
        ((EditText) form.findViewById(R.id.et_remark)).setText("婚礼J15");
        ((EditText) form.findViewById(R.id.et_comments)).setText("无");
        // linear_sub is the form's submit button; every check and the save go through it.
        form.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        // The toast is read only once the form is finishing, so it is the save's toast and not a
        // refusal.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        JsonObject saved = null;
        // Goes through every stored request and keeps the last one whose remark is "婚礼J15". A
        // record without a remark counts as no match.
        for (JsonObject r : Host.server().store().coll("leaveApplies")) {
            if ("婚礼J15".equals(r.has("remark") ? r.get("remark").getAsString() : null)) {
                saved = r;
            }
        }
        assertNotNull(saved);
        assertEquals("6", saved.get("ask_type").getAsString());
        assertEquals("婚假", saved.get("ask_type_name").getAsString());
        assertEquals("2024-07-03", saved.get("end_date").getAsString());
        // The writer is the logged-in zhangsan, user 101.
        assertEquals("101", saved.get("write_user_id").getAsString());
        // A new list activity is built because the first one loaded its rows before the save.
        LeaveManagement again = Robolectric.buildActivity(LeaveManagement.class).setup().get();
        ListView rows = again.findViewById(R.id.listview_leavemanage);
        assertTrue(Host.waitFor(() -> rowWith(rows, "2024-07-01-2024-07-03") != null, 10000));
    }

    @Test
    public void submitChecksTheRequiredFieldsInOrderAndTheMarriageRuleDecidesTheDays() {
        LeaveManagementAdd form = newLeaveForm("婚假", "6");
        // Clicked before the days reply has arrived, so the days check refuses first.
        form.findViewById(R.id.linear_sub).performClick();
        assertEquals("请假天数不能为空！", ShadowToast.getTextOfLatestToast());
        // Choosing a city with no province chosen is refused with its own toast, before the submit
        // checks are walked.
        form.findViewById(R.id.tv_xzcs).performClick();
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        assertTrue(Host.waitFor(() -> "3".equals(text(form, R.id.et_qjdays)) && "张三".equals(text(form, R.id.tv_userName)), 10000));
        String[] expected = {"请选择请假开始时间！", "请选择班组长！", "请选择工作交接人！", "请选择省、市直辖市！", "请选择城市！",
                "请填写具体地点！", "请填写请假事由！", "请填写备注！"};
        Runnable[] fill = {
            () -> ((TextView) form.findViewById(R.id.et_qjstarttime)).setText("2024-08-01"),
            () -> picked(form, R.id.tv_xzbzz, "1", "102", "李四"),
            () -> picked(form, R.id.tv_xzjjr, "2", "102", "李四"),
            () -> picked(form, R.id.tv_xzs, "3", "p13", "河北省"),
            () -> picked(form, R.id.tv_xzcs, "4", "c1302", "唐山市"),
            () -> ((EditText) form.findViewById(R.id.et_addressInfo)).setText("唐山"),
            () -> ((EditText) form.findViewById(R.id.et_remark)).setText("婚礼"),
        };
        // Each pass clicks submit, expects the next refusal, then fills exactly the field that
        // refusal named. fill has 7 entries against 8 messages, so the last refusal, 请填写备注！, is
        // left standing and nothing is saved.
        for (int i = 0; i < expected.length; i++) {
            form.findViewById(R.id.linear_sub).performClick();
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            if (i < fill.length) {
                fill[i].run();
            }
        }
        // 2024-08-01 plus 3 days, counting the start day, gives 2024-08-03.
        assertTrue(Host.waitFor(() -> "2024-08-03".equals(text(form, R.id.tv_qjendtime)), 10000));

        // 再婚 has no marriage-leave allowance: submit is refused; 晚婚 gives 13 days and a new end date
        Spinner marry = form.findViewById(R.id.spinner_hy1);
        // Index 2 of spinner_hy1 is 再婚 and index 1 is 晚婚.
        marry.setSelection(2);
        assertTrue(Host.waitFor(() -> "不符合婚假申请条件".equals(text(form, R.id.tv_sub_text)), 10000));
        // For 再婚 the submit button is disabled, not just refused.
        assertFalse(form.findViewById(R.id.linear_sub).isEnabled());
        Host.waitFor(() -> false, 1000); // every answer for 再婚 is in
        marry.setSelection(1);
        assertTrue(Host.waitFor(() -> "13".equals(text(form, R.id.et_qjdays))
                && form.findViewById(R.id.linear_sub).isEnabled(), 10000));
        // 13 days from 2024-08-01, counting the start day, gives 2024-08-13.
        assertTrue(Host.waitFor(() -> "2024-08-13".equals(text(form, R.id.tv_qjendtime)), 10000));
    }

    @Test
    public void homeVisitDaysFollowTheRuleOfTheChosenMarriageAndVisit() {
        // 探亲假 uses flow_type_sub "5", and its days come from spinner_hy together with spinner_twr.
        LeaveManagementAdd form = newLeaveForm("探亲假", "5");
        Spinner marry = form.findViewById(R.id.spinner_hy);
        Spinner visit = form.findViewById(R.id.spinner_twr);
        // 已婚 + 探望配偶: 30 days
        assertTrue(Host.waitFor(() -> "30".equals(text(form, R.id.et_qjdays)), 10000));
        marry.setSelection(1);   // 未婚 + 探望配偶: no rule
        assertTrue(Host.waitFor(() -> "您不符合探亲假申请条件".equals(text(form, R.id.tv_sub_text)), 10000));
        // With no rule for this pair, the submit button is disabled.
        assertFalse(form.findViewById(R.id.linear_sub).isEnabled());
        Host.waitFor(() -> false, 1000); // every answer for 未婚 is in
        visit.setSelection(1);   // 未婚 + 探望父母: 20 days
        assertTrue(Host.waitFor(() -> "20".equals(text(form, R.id.et_qjdays))
                && form.findViewById(R.id.linear_sub).isEnabled(), 10000));
    }

    @Test
    public void bereavementLeaveTakesItsDaysFromTheBereavementRule() {
        // 丧假 is code "10". Its 3 days arrive without any spinner being touched, and submit stays
        // enabled with its normal label.
        LeaveManagementAdd form = newLeaveForm("丧假", "10");
        assertTrue(Host.waitFor(() -> "3".equals(text(form, R.id.et_qjdays)), 10000));
        assertTrue(form.findViewById(R.id.linear_sub).isEnabled());
        assertEquals("提交", text(form, R.id.tv_sub_text));
    }

    @Test
    public void approvalInsideTheFormNeedsAnOpinionAndMovesTheStepOn() {
        Intent it = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LeaveManagementAdd.class);
        // the extras the to-do list (order ToDoItems) builds for a leave request
        it.putExtra("flow_type_sub", "6").putExtra("itemId", "1522").putExtra("work_flow_id", "1582")
                .putExtra("currentStepId", "1591").putExtra("acceptUserId", "101")
                .putExtra("viewType", "0").putExtra("doFlag", "0");
        // itemId 1522 with currentStepId 1591 opens the request for approval instead of as a blank
        // form.
        LeaveManagementAdd form = Robolectric.buildActivity(LeaveManagementAdd.class, it).setup().get();
        assertTrue(Host.waitFor(() -> "结婚".equals(text(form, R.id.et_remark)), 10000));
        Host.waitFor(() -> false, 1000); // the viewer's user-info reply is in too
        // The name shown is 李四, not the logged-in 张三, and the work years come from the same user's
        // data.
        assertEquals("李四", text(form, R.id.tv_userName));
        assertEquals("5年", text(form, R.id.tv_workYear));
        form.findViewById(R.id.linear_sub).performClick();
        assertEquals("审批意见不能为空！", ShadowToast.getTextOfLatestToast());
        // A refusal sends nothing, so step 1591 is still not done in the store.
        assertEquals("0", Host.server().store().get("flowSteps", "1591").get("done").getAsString());

        ((EditText) form.findViewById(R.id.et_spreson)).setText("同意休假");
        form.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        JsonObject step = Host.server().store().get("flowSteps", "1591");
        // A pass sets done and accept_status to "1" and stores the opinion text as typed.
        assertEquals("1", step.get("done").getAsString());
        assertEquals("1", step.get("accept_status").getAsString());
        assertEquals("同意休假", step.get("accept_opinion").getAsString());
        Host.live("flowSteps", "1591").addProperty("done", "0"); // the seed step stays open for other tests
    }

    @Test
    public void cancelAndExtendFromTheListRow() {
        LeaveManagement list = Robolectric.buildActivity(LeaveManagement.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_leavemanage);
        assertTrue(Host.waitFor(() -> rowWith(rows, "2024-06-03-2024-06-05") != null, 10000));
        View row = rowWith(rows, "2024-06-03-2024-06-05");
        // flow_status on the built row starts ApplyLeave for the same request, 1521.
        row.findViewById(R.id.flow_status).performClick();
        Intent cancel = Host.started(list, ApplyLeave.class, 2000);
        assertNotNull("an open leave offers 销假", cancel);
        assertEquals("1521", cancel.getStringExtra("itemId"));
        // continued on the same row starts RenewalLeave. The intent is kept and the screen is
        // built later, after the extension is filed.
        row.findViewById(R.id.continued).performClick();
        Intent extend = Host.started(list, RenewalLeave.class, 2000);
        assertNotNull("a sick leave offers 续假", extend);

        RenewalLeave renew = Robolectric.buildActivity(RenewalLeave.class, extend).setup().get();
        ((EditText) renew.findViewById(R.id.et_xjtime)).setText("2024-06-08");
        renew.findViewById(R.id.linear_tj).performClick(); // no reason: nothing is sent
        ((EditText) renew.findViewById(R.id.et_content)).setText("继续治疗");
        renew.findViewById(R.id.linear_tj).performClick();
        assertTrue(Host.waitFor(renew::isFinishing, 10000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Built from the cancel intent captured earlier, so it opens request 1521 after the
        // extension has been saved.
        ApplyLeave back = Robolectric.buildActivity(ApplyLeave.class, cancel).setup().get();
        assertEquals("未销假", text(back, R.id.tv_xjstatus));
        ((EditText) back.findViewById(R.id.et_xjtime)).setText("2024-06-05");
        ((EditText) back.findViewById(R.id.et_content)).setText("病愈返岗");
        back.findViewById(R.id.linear_tj).performClick();
        assertTrue(Host.waitFor(back::isFinishing, 10000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Cancelling stores the reason, sets cancel_status to "1" and keeps the date as typed.
        assertEquals("病愈返岗", str(leave("1521"), "cancel_reason"));
        assertEquals("1", leave("1521").get("cancel_status").getAsString());
        assertEquals("2024-06-05", leave("1521").get("cancel_time").getAsString());
        Host.live("leaveApplies", "1521").addProperty("cancel_status", "0"); // the seed request stays open for other tests

        // a request gone meanwhile: the server's answer is shown and the screen stays
        ApplyLeave gone = Robolectric.buildActivity(ApplyLeave.class, new Intent(cancel).putExtra("itemId", "9999")).setup().get();
        ((EditText) gone.findViewById(R.id.et_xjtime)).setText("2024-06-05");
        ((EditText) gone.findViewById(R.id.et_content)).setText("病愈返岗");
        // No request 9999 exists in the store, so the server answers with an error message.
        gone.findViewById(R.id.linear_tj).performClick();
        assertTrue(Host.waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // On a refused cancel the screen stays open for another try.
        assertFalse(gone.isFinishing());
    }

    @Test
    public void returnedRequestReopensForEditingWithItsLeaveType() {
        LeaveManagement list = Robolectric.buildActivity(LeaveManagement.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_leavemanage);
        // 1523 is a seeded request that was sent back; its flow_status label leads to the form
        // rather than to ApplyLeave.
        assertTrue(Host.waitFor(() -> rowWith(rows, "2024-06-12-2024-06-14") != null, 10000));
        rowWith(rows, "2024-06-12-2024-06-14").findViewById(R.id.flow_status).performClick();
        Intent again = Host.started(list, LeaveManagementAdd.class, 2000);
        // A returned 丧假 reopens with code "10", so the form shows that type's section.
        assertEquals("10", again.getStringExtra("flow_type_sub"));
        assertEquals("1523", again.getStringExtra("itemId"));

        Host.live("leaveApplies", "1523").addProperty("apply_user_id", "103"); // filed by zhangsan for wangwu
        Host.live("leaveApplies", "1523").addProperty("write_user_name", "王五");
        LeaveManagementAdd form = Robolectric.buildActivity(LeaveManagementAdd.class, again).setup().get();
        // The title for an edit differs from both the detail title and the new-form title.
        assertEquals("请假修改", text(form, R.id.topTv));
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear_sj).getVisibility()); // the 丧假 section
        assertTrue(Host.waitFor(() -> "亲属去世".equals(text(form, R.id.et_remark)), 10000));

        // filed again with the shown 班组长/交接人/省/市 (not picked anew): back in approval, so the row offers 销假
        try {
            ((EditText) form.findViewById(R.id.et_remark)).setText("亲属去世，返乡奔丧");
            form.findViewById(R.id.linear_sub).performClick();
            // If the form never finishes, the latest toast becomes the failure message, which
            // shows which check refused.
            assertTrue(ShadowToast.getTextOfLatestToast(), Host.waitFor(form::isFinishing, 10000));
            assertEquals("亲属去世，返乡奔丧", str(leave("1523"), "remark"));
            // These ids match the record's saved values even though no picker was opened, so the
            // form sends what it loaded.
            assertEquals("102", str(leave("1523"), "monitor_id"));
            assertEquals("102", str(leave("1523"), "handover_id"));
            assertEquals("p11", str(leave("1523"), "province_id"));
            assertEquals("c1101", str(leave("1523"), "city_id"));
            // The applicant and writer name set above survive the edit unchanged.
            assertEquals("103", str(leave("1523"), "apply_user_id"));
            assertEquals("王五", str(leave("1523"), "write_user_name"));
            // Filing again sets flow_accept_status back to "0", in approval.
            assertEquals("0", leave("1523").get("flow_accept_status").getAsString());
            LeaveManagement after = Robolectric.buildActivity(LeaveManagement.class).setup().get();
            ListView afterRows = after.findViewById(R.id.listview_leavemanage);
            assertTrue(Host.waitFor(() -> rowWith(afterRows, "2024-06-12-2024-06-14") != null, 10000));
            assertEquals("销假→", ((TextView) rowWith(afterRows, "2024-06-12-2024-06-14").findViewById(R.id.flow_status)).getText().toString());
        } finally {
            Host.live("leaveApplies", "1523").addProperty("flow_accept_status", "2");
            Host.live("leaveApplies", "1523").addProperty("flow_accept_status_name", "退回");
            Host.live("leaveApplies", "1523").addProperty("remark", "亲属去世");
            Host.live("leaveApplies", "1523").addProperty("apply_user_id", "101");
            Host.live("leaveApplies", "1523").addProperty("write_user_name", "张三");
            galnevan.xjyt.zyxkC.dealtlist.DealtListTest.drop("1523");
        }
    }

    @Test
    public void personPickerSendsTheChosenDepartment() {
        // Opening the form for 婚假 gives a form whose person picker can be reached.
        LeaveManagementAdd form = newLeaveForm("婚假", "6");
        form.findViewById(R.id.tv_xzbzz).performClick();
        LeaveSelectPersons picker = Robolectric.buildActivity(LeaveSelectPersons.class,
                Host.started(form, LeaveSelectPersons.class, 2000)).setup().get();
        ListView rows = picker.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> rowWith(rows, "安全环保部") != null, 10000));
        // A picker for one person has no 提交 button.
        assertFalse("a single pick has no 提交", Host.screen(picker).contains("提交"));

        // tv_dept opens SelectDept to change the department the people come from.
        picker.findViewById(R.id.tv_dept).performClick();
        Intent ask = Host.started(picker, galnevan.xjyt.zyxkC.noticebulletin.activity.SelectDept.class, 2000);
        Activity dept = Robolectric.buildActivity(galnevan.xjyt.zyxkC.noticebulletin.activity.SelectDept.class, ask).setup().get();
        ListView depts = dept.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> rowWith(depts, "生产运行部") != null, 10000));
        rowWith(depts, "生产运行部").performClick();
        // Forwards the result code and intent that SelectDept set when its row was clicked, as if
        // it had returned to the picker.
        shadowOf(picker).receiveResult(ask, shadowOf(dept).getResultCode(), shadowOf(dept).getResultIntent());
        // The picker reloads, so the new department's rows replace the old department's rows.
        assertTrue(Host.waitFor(() -> rowWith(rows, "生产运行部") != null && rowWith(rows, "安全环保部") == null, 10000));
    }

    private static String str(JsonObject o, String k) {
        // Returns null for a null object, a missing key or a JSON null; otherwise returns the
        // value as a string.
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
