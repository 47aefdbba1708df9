/*
 * Follows one goods application from filing to refusal. lisi opens his list, files a 采购 request
 * for A4 paper with a quantity of 2.5 on behalf of 王五, and submits it. zhangsan then refuses it
 * from his to-do task, and lisi sees it marked finished, with the refusal and its opinion in the
 * approval progress. Screens opened for a result are driven through pick, which builds the started
 * screen, lets a lambda act on it and delivers its result back to the opener. The new record is
 * found in the server's "officeApplies" collection, and it is removed in finally together with
 * DealtListTest.drop, whether or not the assertions pass.
 */
package galnevan.xjyt.zyxkC.goodsapply;

import static galnevan.xjyt.zyxkC.Host.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.dealtlist.DealtListTest;
import galnevan.xjyt.zyxkC.dealtlist.activity.ApproProgressFeedbackHIstory;
import galnevan.xjyt.zyxkC.dealtlist.activity.GoodsApproval;
import galnevan.xjyt.zyxkC.goodsapply.activity.GoodsApply;
import galnevan.xjyt.zyxkC.goodsapply.activity.GoodsApplyDetail;
import galnevan.xjyt.zyxkC.goodsapply.activity.GoodsApplyManagement;
import galnevan.xjyt.zyxkC.goodsapply.activity.GoodsSelect;
import galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest;
import galnevan.xjyt.zyxkC.noticebulletin.activity.SelectPersons;

/** Goods applications: list (started through the host: its home-page entry is never shown), new application and its decision. */
@RunWith(RobolectricTestRunner.class)
public class GoodsApplyTest {

    @Before
    public void setUp() {
        // Every test starts as zhangsan; the single test switches to lisi at once.
        Host.login("zhangsan", "123456");
    }

    /** Starts the screen that from opened for a result, lets pick act on it, and hands the result back. */
    private static <T extends Activity> void pick(Activity from, Class<T> target, java.util.function.Consumer<T> act) {
        // Host.started gives the Intent the opener fired for target within 2000 ms; the assertion
        // below names the class if nothing was started.
        Intent request = Host.started(from, target, 2000);
        assertNotNull(target.getSimpleName(), request);
        T screen = Robolectric.buildActivity(target, request).setup().get();
        act.accept(screen);
        // The lambda must end by finishing the screen, for example by tapping a confirm button;
        // otherwise the test stops here and no result is returned.
        assertTrue(screen.isFinishing());
        // This hands the screen's result code and result Intent to the opener's result callback,
        // standing in for the system returning the result.
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void newPurchaseWithGoodsQuantityAndApplicantIsSubmittedRefusedAndItsProgressShowsTheRefusal() {
        Host.login("lisi", "123456");
        GoodsApplyManagement list = Robolectric.buildActivity(GoodsApplyManagement.class).setup().visible().get();
        // Both texts must appear: lisi's own application and the 审批中 status that a submitted
        // request shows.
        assertTrue(Host.waitFor(() -> Host.rows(list.findViewById(R.id.listview_goodsapplymanagement)).contains("WP20240605001") && Host.rows(list.findViewById(R.id.listview_goodsapplymanagement)).contains("审批中"), 10000));
        // The list holds only the logged-in user's applications, so lisi must not see zhangsan's
        // seeded one.
        assertFalse("zhangsan's request is not listed", Host.rows(list.findViewById(R.id.listview_goodsapplymanagement)).contains("WP20240501090000"));
        // a submitted request offers no 修改 / 删除
        assertFalse(Host.screen(list).contains("修改"));
        // The 新建 button at tv_xjsl opens an empty GoodsApply form.
        list.findViewById(R.id.tv_xjsl).performClick();
        GoodsApply apply = Robolectric.buildActivity(GoodsApply.class,
                Host.started(list, GoodsApply.class, 2000)).setup().get();

        apply.findViewById(R.id.tv_selectgoods).performClick();
        pick(apply, GoodsSelect.class, select -> {
            ListView rows = select.findViewById(R.id.listview_goods_select);
            assertTrue(Host.waitFor(() -> Host.rows(rows).contains("BG002  A4打印纸"), 10000));
            // A goods row is chosen through its select icon, and tv_sure returns the choice.
            row(rows, "BG002  A4打印纸").findViewById(R.id.img_select).performClick();
            select.findViewById(R.id.tv_sure).performClick();
        });
        ListView goods = apply.findViewById(R.id.listview_goods_apply);
        // The quantity field of the newly added A4 row opens an input dialog when tapped.
        TextView num = row(goods, "A4打印纸").findViewById(R.id.num);
        num.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.findViewById(R.id.exit).performClick();
        // Confirming an empty input shows this toast and keeps the dialog open, so the same dialog
        // is then filled in.
        assertEquals("输入的数量不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.input_num)).setText("2.5");
        ask.findViewById(R.id.exit).performClick();
        // A decimal quantity is accepted and written back into the row as typed.
        assertEquals("2.5", num.getText().toString());

        apply.findViewById(R.id.tv_sqr).performClick();
        pick(apply, SelectPersons.class, persons -> {
            ListView rows = persons.findViewById(R.id.listview_kc_check);
            assertTrue(Host.waitFor(() -> Host.rows(rows).contains("王五"), 10000));
            // The person's row is found by the code A0103, which appears in it next to the name
            // 王五.
            row(rows, "A0103").performClick();
        });
        assertEquals("王五", ((TextView) apply.findViewById(R.id.tv_sqr)).getText().toString());
        // Picking the person fills both the applicant name and that person's department.
        assertEquals("生产运行部", ((TextView) apply.findViewById(R.id.tv_applyDeptName)).getText().toString());

        ((EditText) apply.findViewById(R.id.et_applyReason)).setText("设备部打印资料");
        // tv_applytype_x is the type saved as 采购, as asserted below.
        apply.findViewById(R.id.tv_applytype_x).performClick();
        apply.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(apply::isFinishing, 10000));

        JsonObject saved = null;
        // The new record has no known id, so it is found by its unique reason; if several matched,
        // the last one would be kept.
        for (JsonObject r : Host.server().store().all("officeApplies")) {
            if ("设备部打印资料".equals(r.get("applyReason").getAsString())) {
                saved = r;
            }
        }
        assertNotNull(saved);
        // The one picked goods, id 872, with the quantity 2.5 entered in the dialog.
        assertEquals("872;2.5", saved.get("applyDetail").getAsString());
        // The applicant id is that of the picked person, not of lisi, who filed the request.
        assertEquals("103", saved.get("applyUserId").getAsString());
        assertEquals("0", saved.get("is_del").getAsString());
        assertEquals("采购", saved.get("officeType").getAsString());
        String code = saved.get("code").getAsString();
        String id = saved.get("id").getAsString();
        // From here on the record exists, so the finally block removes it even if an assertion
        // fails.
        try {
            // zhangsan decides it from his to-do list, seeing what was filed
            Host.login("zhangsan", "123456");
            // DealtListTest.openTask supplies the Intent that opens zhangsan's task for this code
            // in GoodsApproval.
            GoodsApproval approval = Robolectric.buildActivity(GoodsApproval.class, DealtListTest.openTask(code, GoodsApproval.class)).setup().get();
            assertTrue(Host.waitFor(() -> "设备部打印资料".equals(((TextView) approval.findViewById(R.id.tv_applyReason)).getText().toString()), 10000));
            assertEquals("王五", ((TextView) approval.findViewById(R.id.tv_applyUserName)).getText().toString());
            assertEquals("采购", ((TextView) approval.findViewById(R.id.tv_applyTypeName)).getText().toString());
            assertTrue(Host.rows(approval.findViewById(R.id.listview_goods_apply)).contains("A4打印纸"));
            ((EditText) approval.findViewById(R.id.et_writenOpinion)).setText("本月预算已用完");
            // tv_unpass refuses the application with the typed opinion.
            approval.findViewById(R.id.tv_unpass).performClick();
            assertTrue(Host.waitFor(approval::isFinishing, 10000));
            Host.login("lisi", "123456");
            // A fresh list activity is built so that lisi's list is reloaded after the decision.
            GoodsApplyManagement again = Robolectric.buildActivity(GoodsApplyManagement.class).setup().get();
            assertTrue(Host.waitFor(() -> Host.rows(again.findViewById(R.id.listview_goodsapplymanagement)).contains(code), 10000));
            // LeaveJobsTest.find locates a view in the row that shows the given text; a non-null
            // result means the status is displayed.
            assertNotNull(LeaveJobsTest.find(row(again.findViewById(R.id.listview_goodsapplymanagement), code), "审批结束"));
            assertNotNull(LeaveJobsTest.find(row(again.findViewById(R.id.listview_goodsapplymanagement), code), "采购"));
            // its 审批进度: zhangsan's refusal with his opinion
            row(again.findViewById(R.id.listview_goodsapplymanagement), code).performClick();
            GoodsApplyDetail detail = Robolectric.buildActivity(GoodsApplyDetail.class, Host.started(again, GoodsApplyDetail.class, 2000)).setup().get();
            // The detail's subtitle opens the approval progress history for this application.
            detail.findViewById(R.id.subtitle).performClick();
            ApproProgressFeedbackHIstory progress = Robolectric.buildActivity(ApproProgressFeedbackHIstory.class,
                    Host.started(detail, ApproProgressFeedbackHIstory.class, 2000)).setup().get();
            assertTrue(Host.waitFor(() -> Host.rows(progress.findViewById(R.id.listview_history)).contains("本月预算已用完"), 10000));
            // The (?s) flag lets '.' cross line breaks, so the regex checks the order approver,
            // decision, opinion across the joined rows.
            assertTrue(Host.rows(progress.findViewById(R.id.listview_history)).matches("(?s).*张三.*不通过.*本月预算已用完.*"));
        } finally {
            Host.server().store().remove("officeApplies", id);
            DealtListTest.drop(id);
        }
    }
}
