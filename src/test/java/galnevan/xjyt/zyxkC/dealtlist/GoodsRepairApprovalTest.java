/*
 * Robolectric tests, logged in as zhangsan, that open goods, vehicle-repair and leave to-dos from
 * the DealtList screen and act on the approval screen each one starts. openTask finds a to-do row
 * by its code once the list has loaded, clicks it and returns the intent that was started. The
 * test builds the approval activity from that intent. history follows an approval screen's
 * subtitle into the history screen and checks its flag, title and rows. The approve and refuse
 * tests change server records, so each one puts them back in a finally block through reopen and
 * direct property writes.
 */
package galnevan.xjyt.zyxkC.dealtlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.RuntimeEnvironment;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.activity.ApproProgressFeedbackHIstory;
import galnevan.xjyt.zyxkC.dealtlist.activity.DealtList;
import galnevan.xjyt.zyxkC.dealtlist.activity.GoodsApproval;
import galnevan.xjyt.zyxkC.dealtlist.activity.LeaveApproval;
import galnevan.xjyt.zyxkC.dealtlist.activity.VehicleRepApproval;

import static galnevan.xjyt.zyxkC.Host.live;
import static galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest.rowWith;

/** Goods and vehicle-repair to-dos, and the approval history their screens open. */
@RunWith(RobolectricTestRunner.class)
public class GoodsRepairApprovalTest {

    /**
     * Runs before every test, so each one starts as the logged-in zhangsan.
     */
    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The to-do rows load after setup, so the test waits up to 10 seconds for a row showing code.
     * rowWith is called again to click because the lambda does not keep its result. The returned
     * intent is the one the list started for target, checked within 2 seconds.
     */
    private static Intent openTask(String code, Class<? extends Activity> target) {
        DealtList list = Robolectric.buildActivity(DealtList.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_db_check);
        assertTrue(Host.waitFor(() -> rowWith(rows, code) != null, 10000));
        rowWith(rows, code).performClick();
        return Host.started(list, target, 2000);
    }

    /** The history screen that the subtitle of an approval screen opens, once its rows are in. */
    private static ApproProgressFeedbackHIstory history(Activity from, String cbFlag, String expectRow) {
        from.findViewById(R.id.subtitle).performClick();
        Intent it = Host.started(from, ApproProgressFeedbackHIstory.class, 2000);
        // The approval screen must pass cbFlag on the intent; the goods screen is expected to send
        // "8" and the leave screen "5".
        assertEquals(cbFlag, it.getStringExtra("cbFlag"));
        ApproProgressFeedbackHIstory his = Robolectric.buildActivity(ApproProgressFeedbackHIstory.class, it).setup().get();
        ListView rows = his.findViewById(R.id.listview_history);
        assertTrue(Host.waitFor(() -> rowWith(rows, expectRow) != null, 10000));
        assertEquals("审核记录", text(his, R.id.title));
        assertFalse("rows show no unfilled 评分 / 名称", Host.screen(his).contains("评分") || Host.screen(his).contains("[名称]"));
        return his;
    }

    /**
     * Sets done back to "0" and removes accept_status on the object Host.live returns for this
     * waitforTasks id. The approve and refuse tests call it from their finally blocks.
     */
    private static void reopen(String taskId) {
        JsonObject t = Host.live("waitforTasks", taskId);
        t.addProperty("done", "0");
        t.remove("accept_status");
    }

    @Test
    public void goodsToDoShowsTheGoodsItsHistoryAndIsApproved() {
        GoodsApproval approval = Robolectric.buildActivity(GoodsApproval.class,
                openTask("WP20240605001", GoodsApproval.class)).setup().get();
        assertTrue(Host.waitFor(() -> "WP20240605001".equals(text(approval, R.id.code)), 10000));
        assertEquals("(物品品类：2  总数量：12  总价格：70元)", text(approval, R.id.tv_goodsinfo));
        assertEquals("李四", text(approval, R.id.tv_applyUserName));
        ListView goods = approval.findViewById(R.id.listview_goods_apply);
        assertNotNull(rowWith(goods, "中性笔"));
        assertNotNull(rowWith(goods, "A4打印纸"));
        history(approval, "8", "部门同意");

        // The finally block resets task 1563 and office apply 1601 to their open values, even when
        // an assertion in the try fails.
        try {
            ((EditText) approval.findViewById(R.id.et_writenOpinion)).setText("同意领用");
            approval.findViewById(R.id.tv_pass).performClick();
            assertTrue(Host.waitFor(approval::isFinishing, 10000));
            JsonObject task = Host.server().store().get("waitforTasks", "1563");
            assertEquals("1", task.get("done").getAsString());
            assertEquals("同意领用", task.get("accept_opinion").getAsString());
            assertEquals("2", Host.live("officeApplies", "1601").get("flow_status").getAsString()); // 审批结束
        } finally {
            reopen("1563");
            Host.live("officeApplies", "1601").addProperty("flow_status", "1");
        }
    }

    @Test
    public void repairToDoShowsTheRepairAndCanBeRefused() {
        VehicleRepApproval approval = Robolectric.buildActivity(VehicleRepApproval.class,
                openTask("WX20240607001", VehicleRepApproval.class)).setup().get();
        assertTrue(Host.waitFor(() -> "WX20240607001".equals(text(approval, R.id.tv_code)), 10000));
        assertEquals("别克GL8 京B67890", text(approval, R.id.tv_vehicleName));
        assertEquals("李四", text(approval, R.id.tv_driverUserName));
        assertEquals("800", text(approval, R.id.tv_upkeepCosts));
        assertEquals("刹车异响", text(approval, R.id.tv_repairReason));
        // The refusal is undone in the finally block: task 1564 is reopened and apply 1554 gets
        // 审批中 back.
        try {
            approval.findViewById(R.id.tv_unpass).performClick();
            assertTrue(Host.waitFor(approval::isFinishing, 10000));
            // Refusing stores accept_status "2" on the task, not done, so the check reads that
            // field.
            assertEquals("2", Host.server().store().get("waitforTasks", "1564").get("accept_status").getAsString());
            assertEquals("不通过", Host.live("vehicleApplies", "1554").get("flow_accept_status_name").getAsString());
        } finally {
            reopen("1564");
            Host.live("vehicleApplies", "1554").addProperty("flow_accept_status_name", "审批中");
        }
    }

    @Test
    public void leaveToDoOpensItsApprovalHistory() {
        LeaveApproval approval = Robolectric.buildActivity(LeaveApproval.class,
                openTask("QJ20240602001", LeaveApproval.class)).setup().get();
        ApproProgressFeedbackHIstory his = history(approval, "5", "安全环保部  张三");
        // The screen text is the failure message, so a failing run prints what the history showed.
        assertTrue(Host.screen(his), Host.screen(his).contains("张三"));
    }

    @Test
    public void historyWithoutAFlagShowsTheFeedbackRows() {
        // The intent carries only itemId and no cbFlag. This covers the history screen when no
        // approval screen opened it, and it still lists the feedback rows for item 1201.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ApproProgressFeedbackHIstory.class).putExtra("itemId", "1201");
        ApproProgressFeedbackHIstory his = Robolectric.buildActivity(ApproProgressFeedbackHIstory.class, it).setup().get();
        ListView rows = his.findViewById(R.id.listview_history);
        assertTrue(Host.waitFor(() -> rowWith(rows, "已完成动火审批和现场监护人员安排。") != null, 10000));
        assertTrue(Host.screen(his), Host.screen(his).contains("张三"));
    }
}
