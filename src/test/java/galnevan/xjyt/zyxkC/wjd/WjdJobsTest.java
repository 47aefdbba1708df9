/*
 * Covers the 五交底 screens: the list opened from the home tile, its status filter, the detail page's
 * approval panel, and a new application made through the workflow list. Rows are found by their
 * visible text using has() and row(), and list contents are compared through codes(). wjd() reads
 * the server's stored record to check what a save or an approval wrote. The approval test starts
 * the detail page with the extras a to-do row supplies.
 */
package galnevan.xjyt.zyxkC.wjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import galnevan.xjyt.zyxkC.order.activity.NewHomeActivity;

/** 五交底: the record list from the home tile, a new application through the workflow list, approval. */
@RunWith(RobolectricTestRunner.class)
public class WjdJobsTest {

    @Before
    public void setUp() {
        Host.server();
        Host.login("zhangsan", "123456");
    }

    /**
     * This is a depth-first search for any TextView whose text contains the given text.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the list row that shows text. */
    private static void tapRow(RecyclerView rv, String text) {
        row(rv, text).performClick();
    }

    /**
     * Only attached children are searched, and an AssertionError is thrown when no row matches.
     */
    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (has(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private TellTheTruthActivity openList() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.linear_wjd).performClick();
        Intent i = Host.started(home, TellTheTruthActivity.class, 5000);
        assertNotNull(i);
        TellTheTruthActivity list = Robolectric.buildActivity(TellTheTruthActivity.class, i).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // A non-empty adapter shows that the first load has finished.
        assertTrue(Host.waitFor(() -> rv.getAdapter().getItemCount() > 0, 10000));
        return list;
    }

    /** The codes the list holds, in order. */
    private static String codes(TellTheTruthActivity list) {
        // The codes are joined with a space after each one and read from the adapter, so rows that
        // are not laid out still count.
        RecyclerView rv = list.findViewById(R.id.rv_list);
        StringBuilder out = new StringBuilder();
        for (int k = 0; k < rv.getAdapter().getItemCount(); k++) {
            out.append(((bean.TellTruthListBean.RowsBean) ((com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter()).getItem(k)).getCode()).append(' ');
        }
        return out.toString();
    }

    private static JsonObject wjd(String field, String value) {
        // This returns the first stored record whose field equals the value, or null.
        for (JsonObject t : Host.server().store().coll("wjds")) {
            if (t.has(field) && value.equals(t.get(field).getAsString())) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void listShowsTheCompanysRecordsFiltersByStatusAndOpensTheDetail() {
        TellTheTruthActivity list = openList();
        // On failure, the assertion message shows the codes the list held.
        assertTrue(codes(list), codes(list).contains("WJD20240501001") && codes(list).contains("WJD20240503001"));
        assertFalse(codes(list).contains("WJD20240505001"));

        list.findViewById(R.id.linear_zt).performClick();
        // Choosing the second status drops the record ending 503001 and keeps the one ending
        // 501001.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(Host.waitFor(() -> !codes(list).contains("WJD20240503001"), 10000));
        assertTrue(codes(list).contains("WJD20240501001"));

        tapRow(list.findViewById(R.id.rv_list), "WJD20240501001");
        Intent detail = Host.started(list, TellTheTruthDetailActivity.class, 3000);
        // The detail is opened with the record id and its step id.
        assertEquals("808", detail.getStringExtra("id"));
        assertEquals("958", detail.getStringExtra("swfbId"));
        // a passed record offers no approval
        TellTheTruthDetailActivity passed = Robolectric.buildActivity(TellTheTruthDetailActivity.class, detail).setup().get();
        // The panel must stay hidden for the whole three seconds. A wait that times out returns
        // false.
        assertFalse(Host.waitFor(() -> passed.findViewById(R.id.ll_wjdd_approve).getVisibility() == View.VISIBLE, 3000));
    }

    @Test
    public void newApplicationPicksAWorkflowChecksTheNameAndShowsInTheList() {
        TellTheTruthActivity list = openList();
        list.findViewById(R.id.ll_add).performClick();
        TellTheTruthProcessActivity flows = Robolectric.buildActivity(TellTheTruthProcessActivity.class,
                Host.started(list, TellTheTruthProcessActivity.class, 3000)).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(flows).contains("五交底(承包商)审批流程"), 10000));
        tapRow(flows.findViewById(R.id.rv_list), "五交底(承包商)审批流程");
        Intent apply = Host.started(flows, TellTheTruthApplicationActivity.class, 3000);
        // The workflow id comes from the server row that was tapped.
        assertEquals("913", apply.getStringExtra("workFlowId"));

        TellTheTruthApplicationActivity form = Robolectric.buildActivity(TellTheTruthApplicationActivity.class, apply).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(form).contains("安全技术交底"), 10000));
        // Submitting with no name is refused before any plan item is checked.
        form.findViewById(R.id.tv_wjda_submit).performClick();
        assertEquals("请填写名称！", ShadowToast.getTextOfLatestToast());
        // plan items: a tap ticks, a second tap unticks; items of two groups are sent as two ordinals
        RecyclerView items = row(form.findViewById(R.id.rv_wjda_plans), "安全技术交底").findViewById(R.id.rv_item);
        // Tapping this item ticks it, and tapping it again below unticks it. Only the risk item
        // stays ticked in this group.
        tapRow(items, "安全措施落实");
        tapRow(items, "作业风险辨识");
        tapRow(items, "安全措施落实");
        // This looks up the second group's row through Host.row, which serves the same purpose as
        // row().
        tapRow(Host.row(form.findViewById(R.id.rv_wjda_plans), "工艺交底").findViewById(R.id.rv_item), "工艺流程说明");
        ((EditText) form.findViewById(R.id.et_wjda_name)).setText("管线吹扫-三号站");
        form.findViewById(R.id.tv_wjda_submit).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        JsonObject saved = wjd("name", "管线吹扫-三号站");
        assertEquals("913", saved.get("work_flow_id").getAsString());
        // The applicant saved is the logged-in user's display name.
        assertEquals("张三", saved.get("dispatch_user_name").getAsString());
        assertEquals("1,3", saved.get("typeIds").getAsString());

        TellTheTruthActivity again = openList();
        // The new record heads the reloaded list.
        assertTrue(codes(again).startsWith(saved.get("code").getAsString()));
    }

    @Test
    public void approvalNeedsAnOpinionAndPassesTheRecord() {
        // the extras NewHomeActivity gives a WJD to-do row
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TellTheTruthDetailActivity.class)
                .putExtra("id", "803").putExtra("workFlowId", "903").putExtra("swfbId", "953");
        TellTheTruthDetailActivity detail = Robolectric.buildActivity(TellTheTruthDetailActivity.class, i).setup().get();
        // A pending record shows the approval panel once its data has loaded.
        assertTrue(Host.waitFor(() -> detail.findViewById(R.id.ll_wjdd_approve).getVisibility() == View.VISIBLE, 10000));
        detail.findViewById(R.id.tv_wjdd_pass).performClick();
        // Pass is refused while the opinion is empty.
        assertEquals("审批意见不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_wjdd_opinion)).setText("交底内容完整");
        detail.findViewById(R.id.tv_wjdd_pass).performClick();
        assertTrue(Host.waitFor(detail::isFinishing, 10000));
        JsonObject rec = wjd("id", "803");
        // Passing sets status 2 and adds exactly one step that carries the opinion typed.
        assertEquals("2", rec.get("status").getAsString());
        assertEquals(1, rec.getAsJsonArray("stepList").size());
        assertEquals("交底内容完整", rec.getAsJsonArray("stepList").get(0).getAsJsonObject().get("opinion").getAsString());
    }
}
