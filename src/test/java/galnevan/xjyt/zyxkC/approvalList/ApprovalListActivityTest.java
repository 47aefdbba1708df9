/*
 * Walks from the change-order list to one order's detail and then to its approval steps. It checks
 * what a step row shows when the step is approved and when it is still pending. Each screen is
 * built by Robolectric from the intent the previous screen started. The waits run the main looper
 * until the server's data has reached the views.
 */
package galnevan.xjyt.zyxkC.approvalList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.changeorder.ChangeOrderDetailActivity;
import galnevan.xjyt.zyxkC.changeorder.ChangeOrderListActivity;

/** The approval steps of a change order, opened from its detail's 审批流程. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalListActivityTest {

    @Test
    public void changeOrderStepsShowWhoApprovedAndWhoIsPending() {
        Host.login("zhangsan", "123456");
        ChangeOrderListActivity list = Robolectric.buildActivity(ChangeOrderListActivity.class).setup().get();
        RecyclerView orders = list.findViewById(R.id.rv_list);
        // The list fills from the server asynchronously, so the row is awaited before it is
        // tapped. The tap only records a started intent, which the next line turns into the detail
        // activity.
        assertTrue(Host.waitFor(() -> Host.row(orders, "N2-08") != null, 10000));
        Host.row(orders, "N2-08").performClick();
        ChangeOrderDetailActivity detail = Robolectric.buildActivity(ChangeOrderDetailActivity.class,
                Host.started(list, ChangeOrderDetailActivity.class, 5000)).setup().get();
        assertTrue(Host.waitFor(() -> "N2-08".equals(((TextView) detail.findViewById(R.id.tv_jh)).getText().toString()), 10000));

        // The 审批流程 entry starts the steps page, which is built from the intent it records.
        detail.findViewById(R.id.ll_splc).performClick();
        ApprovalListActivity page = Robolectric.buildActivity(ApprovalListActivity.class,
                Host.started(detail, ApprovalListActivity.class, 5000)).setup().get();
        RecyclerView steps = page.findViewById(R.id.rv_smart_refresh);
        assertEquals(View.GONE, page.findViewById(R.id.linear_nodata).getVisibility());
        View done = Host.row(steps, "张三");
        assertTrue(Host.screen(page), Host.screen(page).contains("张三\n2024-05-05 11:00:00\n已通过"));
        View pending = Host.row(steps, "李四"); // not ended: its planned date, the pending icon
        assertTrue(Host.screen(page).contains("李四\n2024-05-06 18:00:00"));
        // The approved step hides the pending icon, while the pending step shows it and hides its
        // approval text.
        assertEquals(View.GONE, done.findViewById(R.id.img_dsp).getVisibility());
        assertEquals(View.VISIBLE, pending.findViewById(R.id.img_dsp).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.tv_agree).getVisibility());
    }
}
