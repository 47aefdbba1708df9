package galnevan.xjyt.zyxkC.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.order.activity.AuditRecord;
import galnevan.xjyt.zyxkC.order.activity.DispatchSheet;
import galnevan.xjyt.zyxkC.order.activity.GasDetection;
import galnevan.xjyt.zyxkC.order.activity.JobDeferred;
import galnevan.xjyt.zyxkC.order.activity.JobDeferred2;
import galnevan.xjyt.zyxkC.order.activity.OrderDetail;
import galnevan.xjyt.zyxkC.order.activity.OtherOrderActivity;
import galnevan.xjyt.zyxkC.order.activity.ProductBatches;
import galnevan.xjyt.zyxkC.order.activity.ProductBatches2;
import galnevan.xjyt.zyxkC.order.activity.SelectCBSUserActivity;
import galnevan.xjyt.zyxkC.order.activity.SelectUserActivity;
import galnevan.xjyt.zyxkC.order.activity.TaskAdd;
import galnevan.xjyt.zyxkC.order.activity.TaskAdd2;
import galnevan.xjyt.zyxkC.order.activity.ToDoActivity;
import galnevan.xjyt.zyxkC.order.activity.ToDoItems;
import galnevan.xjyt.zyxkC.order.entity.OrderClass;
import galnevan.xjyt.zyxkC.order.entity.ProductBatchesClass;
import galnevan.xjyt.zyxkC.order.entity.TicketApplyQueryList;
import galnevan.xjyt.zyxkC.wjd.TellTheTruthListActivity;

/** Job approval, the job's stop applications and gas test views, task step 2 and TaskAdd's pickers. */
@RunWith(RobolectricTestRunner.class)
public class OrderApprovalTest {

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }


    private static String text(Activity a, int id) {
        // Reads any TextView's text as a String. It works for EditTexts too, since EditText
        // extends TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row ToDoItems' own adapter builds for the job (its buttons carry the row's listeners). */
    private static View jobRow(ToDoItems list, String jobId) {
        // Repeats the search until an OrderClass item with this id appears, then builds its view
        // with a null convertView. The one-slot array lets the lambda hand that view out.
        // waitFor's result is not checked here, so the method returns null if the job never
        // appears.
        ListView lv = list.findViewById(R.id.listview_order_check);
        View[] found = new View[1];
        Host.waitFor(() -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                Object item = lv.getAdapter().getItem(i);
                if (item instanceof OrderClass && jobId.equals(((OrderClass) item).getId())) {
                    found[0] = lv.getAdapter().getView(i, null, lv);
                    return true;
                }
            }
            return false;
        }, 10000);
        return found[0];
    }

    private static <T extends OrderDetail> T open(Class<T> type, Intent it) {
        // T is bound to OrderDetail, so every screen opened here has tv_od_sno. Its text being
        // non-empty is taken as the job having loaded.
        T screen = Robolectric.buildActivity(type, it).setup().get();
        assertTrue(Host.waitFor(() -> !text(screen, R.id.tv_od_sno).isEmpty(), 10000));
        return screen;
    }

    private static void restoreStep(String id) {
        // Puts a flow step back to undecided, with done 0, accept_status 0 and the matching status
        // name, which is the state the approval tests expect before they act.
        JsonObject step = Host.live("jobFlowSteps", id);
        step.addProperty("done", "0");
        step.addProperty("accept_status", "0");
        step.addProperty("accept_status_name", "未办");
    }

    @Test
    public void jobApprovedFromTheInboxMovesTheJobOn() {
        // Every change the approval makes, to step 13101, to-do 501 and job 801, is reset in
        // finally, even when an assertion fails.
        try {
            ToDoActivity inbox = Robolectric.buildActivity(ToDoActivity.class).setup().get();
            assertTrue(Host.waitFor(() -> Host.row(inbox.findViewById(R.id.rv_dbsx), "2024-05-01 09:10:00") != null, 10000));
            View row = Host.row(inbox.findViewById(R.id.rv_dbsx), "2024-05-01 09:10:00");
            row.performClick();
            OrderDetail od = open(OrderDetail.class, Host.started(inbox, OrderDetail.class, 5000));
            assertEquals(View.VISIBLE, od.findViewById(R.id.ll_od_approve).getVisibility());
            od.findViewById(R.id.tv_od_pass).performClick();
            // Passing with an empty opinion only brings up this toast.
            assertEquals("审批意见不能为空！", ShadowToast.getTextOfLatestToast());

            ((EditText) od.findViewById(R.id.et_od_opinion)).setText("同意作业");
            od.findViewById(R.id.tv_od_pass).performClick();
            // Passing with an opinion marks step 13101 done, stores the opinion on the step and
            // moves job 801 to status_code 3. The screen finishes after the reply.
            assertTrue(Host.waitFor(() -> "1".equals(Host.live("jobFlowSteps", "13101").get("done").getAsString()), 10000));
            assertTrue(Host.waitFor(od::isFinishing, 10000));
            assertEquals("同意作业", Host.live("jobFlowSteps", "13101").get("accept_opinion").getAsString());
            assertEquals("3", Host.live("jobs", "801").get("status_code").getAsString());

            // the decided to-do has left the inbox
            ToDoActivity again = Robolectric.buildActivity(ToDoActivity.class).setup().get();
            // The inbox shows either the empty view or the list. The two visibilities differing
            // means loading has ended, and only then does the missing row prove the to-do is gone.
            assertTrue(Host.waitFor(() -> again.findViewById(R.id.linear_nodata2).getVisibility()
                    != again.findViewById(R.id.smartRefreshLayout).getVisibility(), 10000));
            assertNull(Host.row(again.findViewById(R.id.rv_dbsx), "2024-05-01 09:10:00"));
        } finally {
            restoreStep("13101");
            Host.live("todos", "501").addProperty("accept_status", "0");
            // Puts job 801 back to status_code 1 with its matching status text.
            Host.live("jobs", "801").addProperty("status_code", "1");
            Host.live("jobs", "801").addProperty("status", "待审批");
        }
    }

    @Test
    public void stopApplicationIsRefusedOnlyByItsApprover() {
        try {
            // opened from the list for viewing (status and flag sent): no approval even with an open step
            ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
            // linear_check opens the job for viewing only, with the status and flag extras the
            // existing comment mentions.
            jobRow(list, "801").findViewById(R.id.linear_check).performClick();
            OrderDetail view = open(OrderDetail.class, Host.started(list, OrderDetail.class, 5000));
            assertEquals(View.GONE, view.findViewById(R.id.ll_od_approve).getVisibility());

            // the extras the inbox builds for JOB_APPLY_DEFER / JOB_APPLY_CLOSE rows
            Intent defer = new Intent(RuntimeEnvironment.getApplication(), JobDeferred2.class)
                    .putExtra("id", "802").putExtra("jobid", "802").putExtra("wfId", "902").putExtra("kind", "3");
            // kind 3 opens JobDeferred2 as the deferral approval, titled in topTv; kind 2, further
            // down, is the close application of the same job.
            JobDeferred2 approve = open(JobDeferred2.class, defer);
            assertEquals("办停延期审批", text(approve, R.id.topTv));
            assertEquals(View.VISIBLE, approve.findViewById(R.id.ll_od_approve).getVisibility());
            ((EditText) approve.findViewById(R.id.et_od_opinion)).setText("工期不足以延期");
            // Rejecting marks step 13102 done with accept_status 2 and writes the refusal text
            // into job 802's delay_status.
            approve.findViewById(R.id.tv_od_reject).performClick();
            assertTrue(Host.waitFor(() -> "1".equals(Host.live("jobFlowSteps", "13102").get("done").getAsString()), 10000));
            assertTrue(Host.waitFor(approve::isFinishing, 10000));
            assertEquals("2", Host.live("jobFlowSteps", "13102").get("accept_status").getAsString());
            assertEquals("延期不通过", Host.live("jobs", "802").get("delay_status").getAsString());

            // the close application waits for lisi, not for zhangsan
            JobDeferred2 close = open(JobDeferred2.class, new Intent(defer).putExtra("kind", "2"));
            assertEquals(View.GONE, close.findViewById(R.id.ll_od_approve).getVisibility());
        } finally {
            // Step 13102 becomes undecided again and the job's delay_status is dropped, so the
            // other tests see 802 with no stop decision.
            restoreStep("13102");
            Host.live("jobs", "802").remove("delay_status");
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Takes out the records added to these collections since had[] counted them. */
    private static void dropAdded(String[] colls, int[] had) {
        // Relies on all() listing records in insertion order, so everything from index had[i] on
        // is new. For example, with 3 jobApplies before and 4 now, only the record at index 3 is
        // removed. The list is read once per collection before any removal, so removing does not
        // shift the entries still to be read.
        for (int i = 0; i < colls.length; i++) {
            java.util.List<JsonObject> now = Host.server().store().all(colls[i]);
            for (int j = had[i]; j < now.size(); j++) {
                Host.server().store().remove(colls[i], now.get(j).get("id").getAsString());
            }
        }
    }

    @Test
    public void deferralApplicationReachesTheApproversToDo() {
        // The four collections are counted before the test so dropAdded can remove whatever the
        // deferral adds to any of them.
        String[] colls = {"jobApplies", "todos", "jobFlowSteps", "jobRecords"};
        int[] had = new int[colls.length];
        for (int i = 0; i < colls.length; i++) {
            had[i] = Host.server().store().all(colls[i]).size();
        }
        try {
            ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
            // tv_btyq on job 802's row opens JobDeferred for a deferral application.
            jobRow(list, "802").findViewById(R.id.tv_btyq).performClick();
            JobDeferred defer = open(JobDeferred.class, Host.started(list, JobDeferred.class, 5000));
            // The requested end is later than the job's current end, which the form requires, as
            // the refusal test below shows.
            type(defer, R.id.et_od_time, "2024-05-08 18:00");
            type(defer, R.id.et_od_text, "J22 保温材料未到场");
            defer.findViewById(R.id.tv_od_submit).performClick();
            assertTrue(Host.waitFor(defer::isFinishing, 10000));

            // the job's row now passes the application, which the screen shows
            ToDoItems again = Robolectric.buildActivity(ToDoItems.class).setup().get();
            // After filing, the same button opens the filed application read-only: text and time
            // come back, and tv_od_submit is GONE.
            jobRow(again, "802").findViewById(R.id.tv_btyq).performClick();
            JobDeferred shown = open(JobDeferred.class, Host.started(again, JobDeferred.class, 5000));
            assertTrue(Host.waitFor(() -> "J22 保温材料未到场".equals(text(shown, R.id.et_od_text)), 10000));
            assertEquals("2024-05-08 18:00", text(shown, R.id.et_od_time));
            assertEquals(View.GONE, shown.findViewById(R.id.tv_od_submit).getVisibility());

            // 802 was dispatched by lisi: the application waits in his to-do list
            Host.login("lisi", "123456");
            ToDoActivity inbox = Robolectric.buildActivity(ToDoActivity.class).setup().get();
            // The new application is the first jobApplies record past the earlier count had[0].
            // Its creatime is the text its to-do row shows in the inbox.
            String filed = Host.server().store().all("jobApplies").get(had[0]).get("creatime").getAsString();
            assertTrue(Host.waitFor(() -> Host.row(inbox.findViewById(R.id.rv_dbsx), filed) != null, 10000));
            Host.row(inbox.findViewById(R.id.rv_dbsx), filed).performClick();
            // The inbox routes this to-do to JobDeferred2 with the approval bar showing for this
            // user.
            JobDeferred2 approve = open(JobDeferred2.class, Host.started(inbox, JobDeferred2.class, 5000));
            assertEquals(View.VISIBLE, approve.findViewById(R.id.ll_od_approve).getVisibility());
            // the approver reads the application he decides
            assertTrue(Host.waitFor(() -> "J22 保温材料未到场".equals(text(approve, R.id.et_od_text)), 10000));
            assertEquals("2024-05-08 18:00", text(approve, R.id.et_od_time));
            // The application's text is shown disabled, so the approver reads it but cannot change
            // it.
            assertFalse(approve.findViewById(R.id.et_od_text).isEnabled());
            // recordsOpen is kept so the records screen can be built again after the decision.
            approve.findViewById(R.id.tv_od_record).performClick();
            Intent recordsOpen = Host.started(approve, AuditRecord.class, 5000);
            AuditRecord records = Robolectric.buildActivity(AuditRecord.class, recordsOpen).setup().get();
            // today uses the yyyy-MM-dd pattern the record rows show, so the new filing's row can
            // be found by its date text.
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            ListView recordRows = records.findViewById(R.id.listview_product_batches);
            assertTrue(Host.waitFor(() -> Host.rows(recordRows).contains(today), 10000));
            // the two undecided applications read no decision, and both fit the list
            assertTrue(Host.waitFor(() -> recordRows.getChildCount() > 1 && recordRows.getChildAt(1).getBottom() <= recordRows.getHeight(), 5000));
            assertFalse(Host.screen(records).contains("同意"));

            // passed: the job ends at the asked time and its row no longer reads 作业延期中
            ((EditText) approve.findViewById(R.id.et_od_opinion)).setText("同意延期至5月8日");
            approve.findViewById(R.id.tv_od_pass).performClick();
            assertTrue(Host.waitFor(approve::isFinishing, 10000));
            // end_time now holds exactly the time typed into the application, without the seconds
            // the job's stored end had.
            assertEquals("2024-05-08 18:00", Host.live("jobs", "802").get("end_time").getAsString());
            assertEquals("已延期", Host.live("jobs", "802").get("delay_status").getAsString());
            // 流转记录 now holds the decision: lisi, 通过, his opinion
            AuditRecord decided = Robolectric.buildActivity(AuditRecord.class, recordsOpen).setup().get();
            ListView decisions = decided.findViewById(R.id.listview_product_batches);
            assertTrue(Host.waitFor(() -> Host.row(decisions, "同意延期至5月8日") != null, 10000));
            View decision = Host.row(decisions, "同意延期至5月8日");
            assertEquals("通过", ((TextView) decision.findViewById(R.id.tv_agree)).getText().toString());
            assertEquals("李四", ((TextView) decision.findViewById(R.id.user_name)).getText().toString());
            Host.login("zhangsan", "123456");
            ToDoItems after = Robolectric.buildActivity(ToDoItems.class).setup().get();
            // Back in the setUp account, the row's tv_btyq reads the plain deferral label again.
            assertEquals("作业延期", ((TextView) jobRow(after, "802").findViewById(R.id.tv_btyq)).getText().toString());
        } finally {
            // Removes every record the deferral created and puts job 802 back: an empty delay_id,
            // its earlier end time and no delay_status.
            dropAdded(colls, had);
            Host.live("jobs", "802").addProperty("delay_id", "");
            Host.live("jobs", "802").addProperty("end_time", "2024-05-06 18:00:00");
            Host.live("jobs", "802").remove("delay_status");
        }
    }

    @Test
    public void gasTestIsStoredUnderTheJob() {
        // had is the count before filing, so the new gas test is the record at that index. It is
        // removed before its fields are checked, so a failing check still leaves the store as it
        // was.
        int had = Host.server().store().all("jobGasTests").size();
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        // linear_gas on job 802's row opens GasDetection.
        jobRow(list, "802").findViewById(R.id.linear_gas).performClick();
        GasDetection gas = open(GasDetection.class, Host.started(list, GasDetection.class, 5000));
        type(gas, R.id.et_od_time, "2024-05-05 10:30");
        type(gas, R.id.et_od_text, "LEL 0%，O2 20.9%");
        gas.findViewById(R.id.tv_od_submit).performClick();
        assertTrue(Host.waitFor(gas::isFinishing, 10000));
        JsonObject test = Host.server().store().all("jobGasTests").get(had);
        Host.server().store().remove("jobGasTests", test.get("id").getAsString());
        assertEquals("802", test.get("job_id").getAsString());
        assertEquals("2024-05-05 10:30", test.get("checkTime").getAsString());
        assertEquals("LEL 0%，O2 20.9%", test.get("reading").getAsString());
    }

    @Test
    public void stopAndGasFormsRefuseWhatTheyCannotFile() {
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        // One row view serves all three clicks, and each click starts a new screen that
        // Host.started picks up by class.
        View r802 = jobRow(list, "802");
        // tv_btqx opens the same JobDeferred form for a close application: its time field is
        // hidden, and an empty reason is refused.
        r802.findViewById(R.id.tv_btqx).performClick();
        JobDeferred cancel = open(JobDeferred.class, Host.started(list, JobDeferred.class, 5000));
        assertEquals(View.GONE, cancel.findViewById(R.id.et_od_time).getVisibility());
        cancel.findViewById(R.id.tv_od_submit).performClick();
        assertEquals("申请原因不能为空！", ShadowToast.getTextOfLatestToast());

        r802.findViewById(R.id.tv_btyq).performClick();
        JobDeferred defer = open(JobDeferred.class, Host.started(list, JobDeferred.class, 5000));
        type(defer, R.id.et_od_text, "J22 延期");
        type(defer, R.id.et_od_time, "2024-05-06 12:00");   // before the job's end, 2024-05-06 18:00
        defer.findViewById(R.id.tv_od_submit).performClick();
        // The deferral end must be later than the job's own end, so an earlier time is refused
        // with this toast.
        assertEquals("延期结束时间须晚于作业结束时间！", ShadowToast.getTextOfLatestToast());

        r802.findViewById(R.id.linear_gas).performClick();
        GasDetection gas = open(GasDetection.class, Host.started(list, GasDetection.class, 5000));
        type(gas, R.id.et_od_text, "LEL 0%");
        type(gas, R.id.et_od_time, "2024-05-07 09:00");     // after the span 2024-05-04 08:00 to 05-06 18:00
        gas.findViewById(R.id.tv_od_submit).performClick();
        assertEquals("检测时间须在检测时段内！", ShadowToast.getTextOfLatestToast());
        // With the time inside the span, the empty result is the next field refused.
        type(gas, R.id.et_od_time, "2024-05-05 09:00");
        type(gas, R.id.et_od_text, "");
        gas.findViewById(R.id.tv_od_submit).performClick();
        assertEquals("检测结果不能为空！", ShadowToast.getTextOfLatestToast());
        // None of the refused forms may leave a record. This relies on both collections being
        // empty at the start, which the other tests keep by removing what they add.
        assertTrue(Host.server().store().all("jobApplies").isEmpty());
        assertTrue(Host.server().store().all("jobGasTests").isEmpty());
    }

    @Test
    public void stepTwoSubmitsTheJobForApproval() {
        // what TaskAdd hands over when no draft was saved (its form as nextData2)
        Intent it = new Intent(RuntimeEnvironment.getApplication(), TaskAdd2.class)
                .putExtra("nextData2", "{\"name\":\"J13b 管线打开作业\",\"startDate\":\"2030-01-01 08:00\","
                        + "\"endDate\":\"2030-01-01 16:00\",\"workbill\":\"11\",\"status\":\"0\",\"jobId\":\"\","
                        + "\"dangers\":\"\",\"safety\":\"\",\"gas\":\"\",\"orgid\":\"11\",\"dutier\":\"101\"}")
                .putExtra("workbill", "11");
        // TaskAdd2 reads the form from the nextData2 JSON, and the name shows in tv_ta2_name.
        // Empty dangers and safety fields block submitting.
        TaskAdd2 step2 = Robolectric.buildActivity(TaskAdd2.class, it).setup().get();
        assertEquals("J13b 管线打开作业", text(step2, R.id.tv_ta2_name));
        step2.findViewById(R.id.tv_ta2_submit).performClick();
        // Missing fields are refused one at a time, dangers before safety, each with its own
        // toast.
        assertEquals("请填写危险因素！", ShadowToast.getTextOfLatestToast());
        ((EditText) step2.findViewById(R.id.et_ta2_dangers)).setText("管线残液泄漏");
        step2.findViewById(R.id.tv_ta2_submit).performClick();
        assertEquals("请填写安全措施！", ShadowToast.getTextOfLatestToast());
        ((EditText) step2.findViewById(R.id.et_ta2_safety)).setText("泄压置换后打开");
        step2.findViewById(R.id.tv_ta2_submit).performClick();
        // The screen finishes once the job is stored.
        assertTrue(Host.waitFor(step2::isFinishing, 10000));
        JsonObject saved = null;
        // The saved job is found by name. It is removed from the store before its fields are
        // checked, so a failing check does not leave it for other tests.
        for (JsonObject j : Host.server().store().coll("jobs")) {
            if ("J13b 管线打开作业".equals(j.get("name").getAsString())) {
                saved = j;
            }
        }
        assertNotNull(saved);
        Host.server().store().remove("jobs", saved.get("id").getAsString());
        // A submitted job waits for approval as status_code 1, and org_name is filled from the
        // orgid 11 in the form.
        assertEquals("1", saved.get("status_code").getAsString());
        assertEquals("待审批", saved.get("status").getAsString());
        assertEquals("泄压置换后打开", saved.get("safety").getAsString());
        assertEquals("生产运行部", saved.get("org_name").getAsString());
    }

    /** Clicks the TaskAdd field, runs the picker it starts (pick does the choosing) and hands its answer back. */
    private static <P extends Activity> Intent pick(TaskAdd add, int fieldId, Class<P> picker, java.util.function.Consumer<P> pick) {
        add.findViewById(fieldId).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        // Fails if the click started any class other than picker. Returning the answer lets the
        // caller check extras that TaskAdd does not show.
        assertEquals(picker.getName(), asked.intent.getComponent().getClassName());
        P p = Robolectric.buildActivity(picker, asked.intent).setup().get();
        pick.accept(p);
        assertTrue(p.isFinishing());
        Intent answer = shadowOf(p).getResultIntent();
        shadowOf(add).receiveResult(asked.intent, shadowOf(p).getResultCode(), answer);
        return answer;
    }

    @Test
    public void taskFormPickersAnswerTheServersRecords() {
        JsonObject today = Host.live("jobs", "802").deepCopy();   // one of my jobs, created today
        // The copy drops its id so insert gives it a new one. With a creatime of now and bill code
        // 4, it becomes the row the other-order picker lists.
        today.remove("id");
        today.addProperty("name", "J13b 今日作业");
        today.addProperty("sno", "ZYJ13B0001");
        today.addProperty("workbill_code", "4");
        today.addProperty("creatime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        // The new id is kept so finally removes this job whatever happens.
        String todayId = Host.server().store().insert("jobs", today).get("id").getAsString();
        try {
            ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
            list.findViewById(R.id.tv_add).performClick();
            TaskAdd add = Robolectric.buildActivity(TaskAdd.class, Host.started(list, TaskAdd.class, 5000)).setup().get();

            // The dispatch-sheet picker's adapter holds TicketApplyQueryList items. The index of
            // the wanted code is found, then performItemClick with a null view fires the list's
            // item listener.
            pick(add, R.id.tv_pgd, DispatchSheet.class, sheet -> {
                ListView lv = sheet.findViewById(R.id.listview_visit_records);
                int[] at = {-1};
                assertTrue(Host.waitFor(() -> {
                    for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                        Object o = lv.getAdapter().getItem(i);
                        if (o instanceof TicketApplyQueryList && "PG20240503001".equals(((TicketApplyQueryList) o).getCode())) {
                            at[0] = i;
                        }
                    }
                    return at[0] >= 0;
                }, 10000));
                lv.performItemClick(null, at[0], 0);
            });
            assertEquals("PG20240503001", text(add, R.id.tv_pgd));

            // OtherOrderActivity takes row clicks and then tv_ok. Its answer gives the chosen sno
            // in itemNos and the copy's bill code 4 in itemBills.
            Intent other = pick(add, R.id.tv_qtbh, OtherOrderActivity.class, o -> {
                assertTrue(Host.waitFor(() -> Host.row(o.findViewById(R.id.rv_list), "ZYJ13B0001") != null, 10000));
                Host.row(o.findViewById(R.id.rv_list), "ZYJ13B0001").performClick();
                o.findViewById(R.id.tv_ok).performClick();
            });
            assertEquals("ZYJ13B0001", other.getStringExtra("itemNos"));
            assertEquals("4", other.getStringExtra("itemBills"));

            // One row click answers with the chosen record's id, 808, as wjdId.
            Intent wjd = pick(add, R.id.ll_wjd, TellTheTruthListActivity.class, t -> {
                assertTrue(Host.waitFor(() -> Host.row(t.findViewById(R.id.rv_list), "WJD20240501001") != null, 10000));
                Host.row(t.findViewById(R.id.rv_list), "WJD20240501001").performClick();
            });
            assertEquals("808", wjd.getStringExtra("wjdId"));

            // Before a unit is chosen, this field is refused with a toast and opens no picker.
            add.findViewById(R.id.tv_sdjd).performClick();
            assertEquals("请选择属地单位！", ShadowToast.getTextOfLatestToast());
            // The department picker is not run. Its answer, sType 1 with a name and itemId 11, is
            // handed straight to TaskAdd.
            add.findViewById(R.id.tv_deptQuery).performClick();
            shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("sType", "1").putExtra("name", "生产运行部").putExtra("itemId", "11"));
            // With unit 11 chosen, SelectUserActivity lists only that unit's users, and one click
            // answers with the user's id, 103.
            Intent sdjd = pick(add, R.id.tv_sdjd, SelectUserActivity.class, s -> {
                assertTrue(Host.waitFor(() -> Host.screen(s).contains("李四"), 10000));
                assertFalse(Host.screen(s).contains("张三"));   // another unit's user
                assertTrue(Host.waitFor(() -> Host.row(s.findViewById(R.id.rv_list), "王五") != null, 10000));
                Host.row(s.findViewById(R.id.rv_list), "王五").performClick();
            });
            assertEquals("103", sdjd.getStringExtra("itemIds"));
            assertEquals("王五", text(add, R.id.tv_sdjd));
        } finally {
            Host.server().store().remove("jobs", todayId);
        }

        // the guardian picker TaskAdd opens for bills other than 11 (single choice)
        Intent cbs = new Intent(RuntimeEnvironment.getApplication(), SelectCBSUserActivity.class).putExtra("DX", false);
        // With DX false, one click sets the result, whose itemIds holds the picked user's id, 842.
        SelectCBSUserActivity guard = Robolectric.buildActivity(SelectCBSUserActivity.class, cbs).setup().get();
        assertTrue(Host.waitFor(() -> Host.row(guard.findViewById(R.id.rv_list), "陈静") != null, 10000));
        Host.row(guard.findViewById(R.id.rv_list), "陈静").performClick();
        assertEquals("842", shadowOf(guard).getResultIntent().getStringExtra("itemIds"));
    }

    @Test
    public void riskBrowserOpensAUnitsSubUnits() {
        // nothing in the app starts ProductBatches: started with the extras it reads
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ProductBatches.class)
                .putExtra("itemId", "0").putExtra("itemName", "风险管控");
        // Starts at itemId 0. The unit row is found by its ProductBatchesClass name and built
        // through getView, then clicked.
        ProductBatches units = Robolectric.buildActivity(ProductBatches.class, it).setup().get();
        ListView lv = units.findViewById(R.id.listview_product_batches);
        View[] row = new View[1];
        assertTrue(Host.waitFor(() -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                Object o = lv.getAdapter().getItem(i);
                if (o instanceof ProductBatchesClass && "一号联合站".equals(((ProductBatchesClass) o).getName())) {
                    row[0] = lv.getAdapter().getView(i, null, lv);
                }
            }
            return row[0] != null;
        }, 10000));
        row[0].performClick();
        // The click opens ProductBatches2 with the unit's id, 1401, as nextId, and that screen
        // lists the unit's sub-units.
        Intent sub = Host.started(units, ProductBatches2.class, 10000);
        assertEquals("1401", sub.getStringExtra("nextId"));
        ProductBatches2 subUnits = Robolectric.buildActivity(ProductBatches2.class, sub).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(subUnits).contains("加热炉区"), 10000));
    }
}
