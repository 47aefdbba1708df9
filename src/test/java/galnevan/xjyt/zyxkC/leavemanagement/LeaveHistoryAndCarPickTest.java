/*
 * Robolectric tests of the leave screens: a request's approval history, the annual and
 * convalescent allowances loaded for whichever account is signed in, and the dispatch car picker.
 * The tests build activities from explicit Intents and poll their text or rows until the
 * asynchronous replies arrive. Some row searches reuse LeaveJobsTest.rowWith and
 * LeaveJobsTest.find. The car test picks two cars, checks which pick shows a warning, and reads
 * the result the picker returns when it finishes.
 */
package galnevan.xjyt.zyxkC.leavemanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bean.SelectCarBean;
import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagementAdd;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveManagementHis;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersonsNew;

/** Leave approval history, the annual / convalescent allowances of the signed-in applicant, and the dispatch car picker. */
@RunWith(RobolectricTestRunner.class)
public class LeaveHistoryAndCarPickTest {

    @Before
    public void setUp() {
        // Signs in with the first test account. allowancesAreThoseOfTheSignedInApplicant switches
        // accounts partway through.
        Host.login("zhangsan", "123456");
    }

    /**
     * The text currently shown by the TextView with that id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the leave form for one leave type, given its display name and its flow_type_sub code.
     */
    private static LeaveManagementAdd form(String typeName, String flowTypeSub) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), LeaveManagementAdd.class);
        it.putExtra("name", typeName).putExtra("flow_type_sub", flowTypeSub);
        return Robolectric.buildActivity(LeaveManagementAdd.class, it).setup().get();
    }

    @Test
    public void historyShowsTheStepsOfTheRequest() {
        // History for leave request 1521. The test passes once a row showing "通过" appears.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), LeaveManagementHis.class).putExtra("itemId", "1521");
        LeaveManagementHis his = Robolectric.buildActivity(LeaveManagementHis.class, it).setup().get();
        ListView rows = his.findViewById(R.id.listview_his);
        assertTrue(Host.waitFor(() -> LeaveJobsTest.rowWith(rows, "通过") != null, 10000));
    }

    @Test
    public void allowancesAreThoseOfTheSignedInApplicant() {
        LeaveManagementAdd annual = form("年休假", "4");
        // The total comes from an asynchronous reply, so it is polled; the remaining days arrive
        // with it.
        assertTrue(Host.waitFor(() -> "10".equals(text(annual, R.id.tv_allDays)), 10000));
        assertEquals("6", text(annual, R.id.tv_surplusDays));
        LeaveManagementAdd rest = form("疗养假", "3");
        assertTrue(Host.waitFor(() -> "15".equals(text(rest, R.id.et_qjdays)), 10000));

        // Forms built after this call load the second account's allowances, so different numbers
        // are expected below.
        Host.login("lisi", "123456");
        LeaveManagementAdd annual2 = form("年休假", "4");
        assertTrue(Host.waitFor(() -> "5".equals(text(annual2, R.id.tv_allDays)), 10000));
        assertEquals("5", text(annual2, R.id.tv_surplusDays));
        // lisi has no convalescent allowance: submit is refused
        LeaveManagementAdd rest2 = form("疗养假", "3");
        assertTrue(Host.waitFor(() -> "不符合疗养假申请条件".equals(text(rest2, R.id.tv_sub_text)), 10000));
        // Besides the message, the submit area is disabled.
        assertFalse(rest2.findViewById(R.id.linear_sub).isEnabled());
    }

    private static View carRow(RecyclerView rv, String plate) {
        // Measures and lays out the RecyclerView at a fixed 480 × 4000 px, so it creates child
        // views for its rows; without a layout pass getChildCount is 0. It returns the child that
        // shows plate, or null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (LeaveJobsTest.find(rv.getChildAt(i), plate) != null) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static int picks(RecyclerView rv) {
        int n = 0;
        for (Object o : ((BaseQuickAdapter<Object, ?>) rv.getAdapter()).getData()) {
            n += ((SelectCarBean.RowsBean) o).isSelect() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void carPickerWarnsOfABookedCarAndReturnsThePicks() {
        // the extras order CarDetailActivity builds for dispatch 1301 (2024-05-05 08:00-12:00)
        Intent it = new Intent(RuntimeEnvironment.getApplication(), LeaveSelectPersonsNew.class)
                .putExtra("sType", "17").putExtra("useType", "1").putExtra("useTypeName", "")
                .putExtra("urgent_flag", "0").putExtra("businessId", "1301")
                .putExtra("vehicleApplyType", "工程车").putExtra("cid", "");
        LeaveSelectPersonsNew picker = Robolectric.buildActivity(LeaveSelectPersonsNew.class, it).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv_user_info);
        // Both cars must be listed before either one is clicked.
        assertTrue(Host.waitFor(() -> carRow(rv, "京A12345") != null && carRow(rv, "京B67890") != null, 10000));
        Host.waitFor(() -> false, 500);   // the list's own refresh may answer a second time: let it land first

        // 京A12345 is booked by another application at that time: warned, still picked
        carRow(rv, "京A12345").performClick();
        assertTrue(Host.waitFor(() -> "预定时间内车辆已被预约，请确认是否选择！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Baseline toast count, so the next pick can be checked for a warning toast.
        int toasts = ShadowToast.shownToastCount();
        carRow(rv, "京B67890").performClick();
        assertTrue(Host.waitFor(() -> picks(rv) == 2, 10000));
        // An unchanged count means picking the second car showed no toast at all.
        assertEquals("a free car gives no warning", toasts, ShadowToast.shownToastCount());

        // Confirming finishes the picker with its picks as the result.
        picker.findViewById(R.id.tv_select_ok).performClick();
        assertTrue(picker.isFinishing());
        // The picker returns result code 1182.
        assertEquals(1182, shadowOf(picker).getResultCode());
        Intent picked = shadowOf(picker).getResultIntent();
        // Both picks are returned as comma-joined lists: record ids in selUserIds and plates in
        // selectCarNme, in the same order.
        assertEquals("1541,1542", picked.getStringExtra("selUserIds"));
        assertEquals("京A12345,京B67890", picked.getStringExtra("selectCarNme"));
    }
}
