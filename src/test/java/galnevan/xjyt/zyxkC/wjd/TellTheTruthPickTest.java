/*
 * Runs the approved-record picker the way the task sheet form opens it, and checks three things:
 * it lists only status 2 records, it shows their codes, and a tap returns the tapped record's id
 * and code with result code 1199 before finishing.
 */
package galnevan.xjyt.zyxkC.wjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import bean.TellTruthListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;

/** Picking an approved 五交底 for a task sheet (TaskAdd's picker). */
@RunWith(RobolectricTestRunner.class)
public class TellTheTruthPickTest {

    @Before
    public void setUp() {
        Host.server();
        Host.login("zhangsan", "123456");
    }

    @Test
    public void pickerListsApprovedRecordsAndReturnsTheTappedOne() {
        // TaskAdd's llWjd opens it for result 1200 with the task sheet id
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TellTheTruthListActivity.class).putExtra("pgdId", "701");
        TellTheTruthListActivity list = Robolectric.buildActivity(TellTheTruthListActivity.class, i).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // Child views are also waited for, because findViewHolderForAdapterPosition needs a
        // laid-out row.
        assertTrue(Host.waitFor(() -> adapter.getItemCount() > 0 && rv.getChildCount() > 0, 10000));
        for (Object o : adapter.getData()) {
            assertEquals("2", ((TellTruthListBean.RowsBean) o).getStatus());
        }
        TellTruthListBean.RowsBean first = (TellTruthListBean.RowsBean) adapter.getItem(0);
        assertTrue(Host.screen(list).contains(first.getCode()));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The picker answers with 1199, not RESULT_OK, so the caller has to match that code.
        assertEquals(1199, Shadows.shadowOf(list).getResultCode());
        assertEquals(first.getId(), Shadows.shadowOf(list).getResultIntent().getStringExtra("wjdId"));
        assertEquals(first.getCode(), Shadows.shadowOf(list).getResultIntent().getStringExtra("wjdNum"));
        // The picker closes itself once it has set its result.
        assertTrue(list.isFinishing());
    }
}
