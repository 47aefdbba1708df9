/*
 * Robolectric tests for an existing goods application, WP20240501090000, logged in as zhangsan:
 * one test checks its detail screen and the other checks its edit screen. setUp opens the
 * application list and waits for that row. Each test taps the row or its modify button, takes the
 * Intent the list started from Host.started, and builds the target activity from it so the screen
 * gets the same extras. The edit test submits a changed reason, reads the record back from the
 * server's "officeApplies" collection, and then copies the snapshot it took before the edit back
 * into the stored record.
 */
package galnevan.xjyt.zyxkC.goodsapply;

import static galnevan.xjyt.zyxkC.Host.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.goodsapply.activity.GoodsApply;
import galnevan.xjyt.zyxkC.goodsapply.activity.GoodsApplyDetail;
import galnevan.xjyt.zyxkC.goodsapply.activity.GoodsApplyManagement;

/** An application's detail and its edit, opened from the application list. */
@RunWith(RobolectricTestRunner.class)
public class GoodsApplyDetailTest {
    /**
     * Set in setUp and shared by both tests: the list activity and its ListView, which later taps
     * start screens from.
     */
    private GoodsApplyManagement list;
    private ListView rows;

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
        list = Robolectric.buildActivity(GoodsApplyManagement.class).setup().get();
        rows = list.findViewById(R.id.listview_goodsapplymanagement);
        // The list fills asynchronously, so setUp polls for up to 10000 ms, and it fails before
        // any test runs if the seeded row never appears.
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("WP20240501090000"), 10000));
    }

    /**
     * Reads the text of a view in the given activity, cast to TextView; every id passed here is a
     * TextView or an EditText.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheApplicantGoodsAndTotals() {
        row(rows, "WP20240501090000").performClick();
        // Host.started returns the Intent the list fired within 2000 ms, and building the detail
        // from it carries over whatever extras the row click set.
        GoodsApplyDetail detail = Robolectric.buildActivity(GoodsApplyDetail.class,
                Host.started(list, GoodsApplyDetail.class, 2000)).setup().get();
        // The detail loads from the server, so the test waits for the code field first; the other
        // fields are then asserted directly on the assumption that they arrive in the same load.
        assertTrue(Host.waitFor(() -> "WP20240501090000".equals(text(detail, R.id.code)), 10000));
        // The summary reports one kind of goods, a total quantity of 2 and a total price of 4元,
        // which fits the single "871;2" entry this application stores.
        assertEquals("(物品品类：1  总数量：2  总价格：4元)", text(detail, R.id.tv_goodsinfo));
        assertEquals("张三", text(detail, R.id.tv_applyUserName));
        assertEquals("安全环保部", text(detail, R.id.tv_applyDeptName));
        assertEquals("新员工入职", text(detail, R.id.tv_applyReason));
        assertEquals("2024-05-01 09:00:00", text(detail, R.id.tv_applyDate));
        assertTrue(Host.rows(detail.findViewById(R.id.listview_goods_apply)).contains("中性笔"));
    }

    @Test
    public void editedApplicationKeepsItsGoodsAndIsUpdatedInPlace() {
        // Tapping the modify button inside the row, rather than the row itself, opens GoodsApply
        // for editing instead of the detail.
        row(rows, "WP20240501090000").findViewById(R.id.item_modify).performClick();
        Intent open = Host.started(list, GoodsApply.class, 2000);
        // The application's server id arrives in the "itemId" extra and is used to look the record
        // up in the store before and after the edit.
        String id = open.getStringExtra("itemId");
        GoodsApply edit = Robolectric.buildActivity(GoodsApply.class, open).setup().get();
        // This waits until the form is prefilled with the saved reason, which shows that the edit
        // screen loaded the existing record.
        assertTrue(Host.waitFor(() -> "新员工入职".equals(text(edit, R.id.et_applyReason)), 10000));
        assertEquals("张三", text(edit, R.id.tv_sqr));
        // type 1 is 领用: that button is the highlighted one
        assertEquals(Color.WHITE, ((TextView) edit.findViewById(R.id.tv_applytype_s)).getCurrentTextColor());
        // The other type button must not have white text, so exactly one of the two is
        // highlighted.
        assertNotEquals(Color.WHITE, ((TextView) edit.findViewById(R.id.tv_applytype_x)).getCurrentTextColor());
        ListView goods = edit.findViewById(R.id.listview_goods_apply);
        assertTrue(Host.rows(goods).contains("中性笔"));
        // This snapshot of every stored field, taken before the edit, is what the finally block
        // writes back.
        JsonObject before = Host.server().store().get("officeApplies", id);
        try {
            ((EditText) edit.findViewById(R.id.et_applyReason)).setText("新员工入职（补领）");
            edit.findViewById(R.id.tv_submit).performClick();
            // The screen finishing is the sign that the submit round trip completed.
            assertTrue(Host.waitFor(edit::isFinishing, 10000));
            JsonObject after = Host.server().store().get("officeApplies", id);
            assertEquals("新员工入职（补领）", after.get("applyReason").getAsString());
            // The goods string, a goods id and a quantity joined by ';', is unchanged, so editing
            // only the reason keeps the goods.
            assertEquals("871;2", after.get("applyDetail").getAsString());
            assertEquals("1", after.get("type").getAsString());
            // The same code on the same id shows that the record was updated in place and that no
            // new application was created.
            assertEquals("WP20240501090000", after.get("code").getAsString());
        } finally {
            // The condition never holds, so this is a plain pause of about 300 ms before the store
            // is touched.
            Host.waitFor(() -> false, 300);
            JsonObject stored = null;
            // The scan and the rewrite run while holding the store's monitor, with the records
            // from coll changed directly.
            synchronized (Host.server().store()) {
                for (JsonObject r : Host.server().store().coll("officeApplies")) {
                    // This keeps the last record in the collection whose id equals the edited one.
                    stored = id.equals(r.get("id").getAsString()) ? r : stored;
                }
                for (String k : before.keySet()) {
                    // Each field from the snapshot overwrites the current value; fields the edit
                    // added that were absent before are left as they are.
                    stored.add(k, before.get(k));
                }
            }
            // This passes the id to DealtListTest.drop, the same cleanup GoodsApplyTest runs for
            // its own application.
            galnevan.xjyt.zyxkC.dealtlist.DealtListTest.drop(id);
        }
    }
}
