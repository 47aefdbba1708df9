/*
 * Drives change orders and measure dispatches through their screens, logging in as zhangsan before
 * each test. The change-order test opens a listed order's detail, then files a new order through
 * the flow picker and the add form and finds it in a freshly loaded list. The measure test opens a
 * dispatch record for viewing, then again for approval, and watches the server's own record
 * change. Each screen is built from the intent the previous one started.
 */
package galnevan.xjyt.zyxkC.changeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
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
import galnevan.xjyt.zyxkC.cspg.MeasureDispatchingDetailActivity;
import galnevan.xjyt.zyxkC.cspg.MeasureDispatchingListActivity;

/** Change orders (list, detail, new) and measure dispatch (list, detail, approval). */
@RunWith(RobolectricTestRunner.class)
public class ChangeOrderAndMeasureTest {


    @Before
    public void setUp() {
        // Runs before each test; login waits up to 10 s for MainActivity to be started.
        Host.login("zhangsan", "123456");
    }

    @Test
    public void changeOrderListDetailAndNewOrder() {
        ChangeOrderListActivity list = Robolectric.buildActivity(ChangeOrderListActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.row(list.findViewById(R.id.rv_list), "N2-08") != null, 10000));
        View row = Host.row(list.findViewById(R.id.rv_list), "N2-08");
        assertNotNull(row);
        assertTrue(Host.screen(list).contains("南二区"));
        row.performClick();
        ChangeOrderDetailActivity detail = Robolectric.buildActivity(ChangeOrderDetailActivity.class,
                Host.started(list, ChangeOrderDetailActivity.class, 5000)).setup().get();
        assertTrue(Host.waitFor(() -> "N2-08".equals(((TextView) detail.findViewById(R.id.tv_jh)).getText().toString()), 10000));
        assertTrue(Host.screen(detail).contains("下泵深度由1200米改为1350米"));

        list.findViewById(R.id.ll_add).performClick();
        ChangeOrderProcessActivity process = Robolectric.buildActivity(ChangeOrderProcessActivity.class,
                Host.started(list, ChangeOrderProcessActivity.class, 5000)).setup().get();
        assertTrue(Host.waitFor(() -> Host.row(process.findViewById(R.id.rv_list), "井下作业变更流程") != null, 10000));
        Host.row(process.findViewById(R.id.rv_list), "井下作业变更流程").performClick();
        Intent addIntent = Host.started(process, ChangeOrderAddActivity.class, 5000);
        // The tapped flow row's id reaches the add form as the workFlowId extra.
        assertEquals("931", addIntent.getStringExtra("workFlowId"));
        ChangeOrderAddActivity add = Robolectric.buildActivity(ChangeOrderAddActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.et_coa_qk)).setText("西四区");
        // With only the area filled, the form rejects the submit on the spot with a toast naming
        // the missing well number, so the assertion needs no wait.
        add.findViewById(R.id.tv_coa_submit).performClick();
        assertEquals("请填写井号！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_coa_jh)).setText("X4-77");
        ((EditText) add.findViewById(R.id.et_coa_reason)).setText("地层压力变化");
        add.findViewById(R.id.tv_coa_submit).performClick();
        // This complete submit goes to the server, so the success toast is awaited.
        assertTrue(Host.waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // A new list activity loads again from the server, so finding X4-77 shows that the order
        // was stored.
        ChangeOrderListActivity again = Robolectric.buildActivity(ChangeOrderListActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.row(again.findViewById(R.id.rv_list), "X4-77") != null, 10000));
    }

    @Test
    public void measureDispatchListDetailAndApproval() {
        // This is the server's live record, so setting stepid to 0 fixes the starting step, and
        // the wait at the end sees the server's update on this same object.
        JsonObject rec = Host.live("stepDispatches", "1501");
        rec.addProperty("stepid", "0");
        // Extras of the measure list's entry: type 1 with an empty step id.
        Intent tile = new Intent().putExtra("cspgType", "1").putExtra("stepId", "");
        MeasureDispatchingListActivity list = Robolectric.buildActivity(MeasureDispatchingListActivity.class, tile).setup().get();
        assertTrue(Host.waitFor(() -> Host.row(list.findViewById(R.id.rv_list), "CS20240502001") != null, 10000));
        View row = Host.row(list.findViewById(R.id.rv_list), "CS20240502001");
        assertNotNull(row);
        row.performClick();
        Intent open = Host.started(list, MeasureDispatchingDetailActivity.class, 5000);
        // Opened from the list, the record is view-only (spType 0), so the approval block stays
        // hidden.
        assertEquals("0", open.getStringExtra("spType"));
        MeasureDispatchingDetailActivity view = Robolectric.buildActivity(MeasureDispatchingDetailActivity.class, open).setup().get();
        assertTrue(Host.waitFor(() -> "CS20240502001".equals(((TextView) view.findViewById(R.id.tv_md_code)).getText().toString()), 10000));
        assertEquals(View.GONE, view.findViewById(R.id.ll_md_approve).getVisibility());

        // the inbox opens the same record for approval (spType "1")
        Intent approve = new Intent(open).putExtra("spType", "1");
        MeasureDispatchingDetailActivity sp = Robolectric.buildActivity(MeasureDispatchingDetailActivity.class, approve).setup().get();
        // An empty opinion is refused on the spot with a toast before anything is sent.
        sp.findViewById(R.id.tv_md_pass).performClick();
        assertEquals("审批意见不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) sp.findViewById(R.id.et_md_opinion)).setText("同意");
        sp.findViewById(R.id.tv_md_pass).performClick();
        // A pass moves the live record's stepid from 0 to 9.
        assertTrue(Host.waitFor(() -> "9".equals(rec.get("stepid").getAsString()), 10000));
    }
}
