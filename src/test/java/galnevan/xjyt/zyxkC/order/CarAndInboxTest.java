/*
 * Exercises vehicle-dispatch approval and the pending-approval inbox against the Host server,
 * logging in before each test. Before opening dispatch 1301 of vehicleSends, the first two tests
 * set its accept_status to 0 through Host.live so the record is undecided. Approval is checked to
 * set status 1 and store the chosen plate. Refusal is checked to set status 2 and add a step row
 * naming the user and the refusal, and that row is cut off again in finally. The inbox test opens
 * a job row into OrderDetail and, when listed, a vehicle row into CarDetailActivity.
 */
package galnevan.xjyt.zyxkC.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;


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
import galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest;
import galnevan.xjyt.zyxkC.order.activity.CarDataListActivity;
import galnevan.xjyt.zyxkC.order.activity.CarDetailActivity;
import galnevan.xjyt.zyxkC.order.activity.OrderDetail;
import galnevan.xjyt.zyxkC.order.activity.ToDoActivity;

/** Vehicle dispatch approval and the pending-approval inbox's router. */
@RunWith(RobolectricTestRunner.class)
public class CarAndInboxTest {


    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    @Test
    public void vehicleDispatchIsApprovedWithTheChosenCar() {
        // The record is changed through Host.live and later read back through it, which here puts
        // the dispatch back into the undecided state 0.
        Host.live("vehicleSends", "1301").addProperty("accept_status", "0");
        CarDataListActivity list = Robolectric.buildActivity(CarDataListActivity.class).setup().get();
        // The row is looked up by its order code and only appears once the list has loaded, hence
        // the wait before it is clicked.
        assertTrue(Host.waitFor(() -> Host.row(list.findViewById(R.id.rv_smart_refresh), "DD20240504001") != null, 10000));
        View row = Host.row(list.findViewById(R.id.rv_smart_refresh), "DD20240504001");
        assertNotNull(row);
        assertTrue(Host.screen(list).contains("DD20240504001"));
        row.performClick();
        Intent open = Host.started(list, CarDetailActivity.class, 5000);
        // The list opens the row with type 0, the same extra the refusal test adds by hand to get
        // the deciding form.
        assertEquals("0", open.getStringExtra("type"));

        CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, open).setup().get();
        assertTrue(Host.waitFor(() -> "一号联合站".equals(((EditText) detail.findViewById(R.id.et_work_place)).getText().toString()), 10000));
        // With no car chosen yet, submitting is refused with a toast.
        detail.findViewById(R.id.linear_sub).performClick();
        assertEquals("请选择车辆！", ShadowToast.getTextOfLatestToast());

        // The car picker starts for a result with sType 17. The test does not run the picker but
        // answers for it, giving a plate in selectCarNme and an id in selUserIds.
        detail.findViewById(R.id.tv_xzcl).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("17", pick.intent.getStringExtra("sType"));
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("selectCarNme", "鲁E12345").putExtra("selUserIds", "3001"));
        ((EditText) detail.findViewById(R.id.et_spreson)).setText("同意派车");
        detail.findViewById(R.id.linear_sub).performClick();
        // The server record turns to accept_status 1 and keeps the plate in car_names. Only after
        // that does the screen finish.
        assertTrue(Host.waitFor(() -> "1".equals(Host.live("vehicleSends", "1301").get("accept_status").getAsString()), 10000));
        assertEquals("鲁E12345", Host.live("vehicleSends", "1301").get("car_names").getAsString());
        assertTrue(Host.waitFor(detail::isFinishing, 10000));
    }

    @Test
    public void refusedDispatchReadsNotPassedInItsStepRow() {
        Host.live("vehicleSends", "1301").addProperty("accept_status", "0");
        // before is the step count ahead of the refusal. The finally block cuts stepList back to
        // that size, so later tests see the same rows.
        JsonArray steps = Host.live("vehicleSends", "1301").getAsJsonArray("stepList");
        int before = steps.size();
        try {
            // open carries only the id. The deciding screen adds type 0, while the later view
            // reuses open without a type and lists the record's steps.
            Intent open = new Intent(RuntimeEnvironment.getApplication(), CarDetailActivity.class).putExtra("id", "1301");
            CarDetailActivity detail = Robolectric.buildActivity(CarDetailActivity.class, new Intent(open).putExtra("type", "0")).setup().get();
            assertTrue(Host.waitFor(() -> "一号联合站".equals(((EditText) detail.findViewById(R.id.et_work_place)).getText().toString()), 10000));
            ((Spinner) detail.findViewById(R.id.sp_sp)).setSelection(1);
            ((EditText) detail.findViewById(R.id.et_spreson)).setText("无空闲车辆");
            // Spinner position 1 with a typed reason submits a refusal, which turns accept_status
            // to 2.
            detail.findViewById(R.id.linear_sub).performClick();
            assertTrue(Host.waitFor(() -> "2".equals(Host.live("vehicleSends", "1301").get("accept_status").getAsString()), 10000));

            CarDetailActivity view = Robolectric.buildActivity(CarDetailActivity.class, open).setup().get();
            ListView rows = view.findViewById(R.id.list_spjl);
            // The refusal adds exactly one step row. Its view, built at index before, must contain
            // the deciding user's name and the refusal text.
            assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == before + 1, 10000));
            View step = rows.getAdapter().getView(before, null, rows);
            assertNotNull(LeaveJobsTest.find(step, "张三"));
            assertNotNull(LeaveJobsTest.find(step, "不通过"));
        } finally {
            // Removing at index before again and again deletes every row added since, however many
            // there are.
            while (steps.size() > before) {
                steps.remove(before);
            }
        }
    }

    @Test
    public void inboxRoutesAJobToItsDetail() {
        ToDoActivity inbox = Robolectric.buildActivity(ToDoActivity.class).setup().get();
        // Inbox rows are found by the time text they show.
        assertTrue(Host.waitFor(() -> Host.row(inbox.findViewById(R.id.rv_dbsx), "2024-05-01 09:10:00") != null, 10000));
        View job = Host.row(inbox.findViewById(R.id.rv_dbsx), "2024-05-01 09:10:00");
        assertNotNull(job);
        job.performClick();
        Intent open = Host.started(inbox, OrderDetail.class, 5000);
        assertNotNull(open);
        OrderDetail od = Robolectric.buildActivity(OrderDetail.class, open).setup().get();
        assertTrue(Host.waitFor(() -> !((TextView) od.findViewById(R.id.tv_od_name)).getText().toString().isEmpty(), 10000));

        View vehicle = Host.row(inbox.findViewById(R.id.rv_dbsx), "2024-05-04 08:30:00"); // a vehicle request
        // The vehicle row may be absent from the inbox, so its routing is checked only when the
        // row exists.
        if (vehicle != null) {
            vehicle.performClick();
            assertNotNull(Host.started(inbox, CarDetailActivity.class, 5000));
        }
    }
}
