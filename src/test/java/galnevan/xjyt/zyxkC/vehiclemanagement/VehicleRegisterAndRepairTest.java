/*
 * Drives the vehicle-management screens under Robolectric against the test server reached through
 * Host, and checks each UI action by reading the server's store afterwards. Each test opens the
 * list activity, finds a row by a text only that row shows, and clicks one of that row's buttons.
 * It then takes the intent the list started and builds the target activity from it by hand,
 * because Robolectric records started activities but does not launch them. Picker results are fed
 * back with receiveResult. Server records persist between tests, so the test that creates a record
 * deletes it in a finally block.
 */
package galnevan.xjyt.zyxkC.vehiclemanagement;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleManagement;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleRegister;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleRepair;
import galnevan.xjyt.zyxkC.vehiclemanagement.activity.VehicleSelect;

import static galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest.positionOf;
import static galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest.rowWith;

/** Vehicle pick-up / return from a list row, a repair request edited from the list with the vehicle picker, a new one from 车辆维修. */
@RunWith(RobolectricTestRunner.class)
public class VehicleRegisterAndRepairTest {

    /**
     * Logs in before every test; the extract_user_name assertion in the pick-up test depends on
     * this user's display name.
     */
    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /**
     * Throws if the id is missing (NullPointerException) or is not a TextView
     * (ClassCastException), which fails the calling test.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the record from the server store rather than from the screen, so it shows what the
     * activity actually submitted.
     */
    private static JsonObject apply(String id) {
        return Host.server().store().get("vehicleApplies", id);
    }

    /** The list row (by a text only it shows) with its own buttons wired by the list. */
    private static View row(VehicleManagement list, String marker) {
        // The list fills asynchronously, so the row may not exist yet when this method is called.
        ListView rows = list.findViewById(R.id.listview_vehiclemanagement);
        // Fails the test if no row carries the marker within 10 seconds; the lookup is then
        // repeated because the lambda's result is not kept.
        assertTrue(Host.waitFor(() -> rowWith(rows, marker) != null, 10000));
        return rowWith(rows, marker);
    }

    /**
     * Pick-up and return act on the same seeded application, so the second half depends on the row
     * still being present after the first submit.
     */
    @Test
    public void pickUpAndReturnAreRegisteredOnTheApplication() {
        VehicleManagement list = Robolectric.buildActivity(VehicleManagement.class).setup().get();
        row(list, "2024-06-04 08:00").findViewById(R.id.tv_tcdj).performClick();
        // Host.started gives the intent the list launched, or null if none appears within 2
        // seconds.
        Intent pick = Host.started(list, VehicleRegister.class, 2000);
        // the row hands over the application's flow type and vehicle, not the plate and type text
        assertEquals("1", pick.getStringExtra("flowTypeSub"));
        // The vehicle id comes from the application record, which is why a seeded id is expected
        // here rather than anything read off the row.
        assertEquals("1541", pick.getStringExtra("vehicle_reg_id"));
        VehicleRegister up = Robolectric.buildActivity(VehicleRegister.class, pick).setup().get();
        assertEquals("提车登记", text(up, R.id.title));
        ((TextView) up.findViewById(R.id.tv_kstime)).setText("2024-06-04 08:05");
        // Submitting uses the time typed just above, and the store is expected to hold that text
        // unchanged.
        up.findViewById(R.id.tv_submit).performClick();
        // The form finishing is the sign that submission succeeded; a failed request would leave
        // it open and this wait would time out.
        assertTrue(Host.waitFor(up::isFinishing, 10000));
        assertEquals("提车成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06-04 08:05", apply("1551").get("extract_date").getAsString());
        assertEquals("张三", apply("1551").get("extract_user_name").getAsString());

        // The row is looked up again instead of reusing the earlier View, because list rows can be
        // rebuilt while the first form was open.
        row(list, "2024-06-04 08:00").findViewById(R.id.tv_hcdj).performClick();
        VehicleRegister back = Robolectric.buildActivity(VehicleRegister.class,
                Host.started(list, VehicleRegister.class, 2000)).setup().get();
        // The same activity class serves both registrations; only the button that opened it
        // decides the title.
        assertEquals("还车登记", text(back, R.id.title));
        ((TextView) back.findViewById(R.id.tv_kstime)).setText("2024-06-04 17:50");
        back.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(back::isFinishing, 10000));
        assertEquals("还车成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-06-04 17:50", apply("1551").get("return_date").getAsString());
        assertEquals("1", apply("1551").get("vehicle_status").getAsString());
    }

    /**
     * Edits an existing repair request and swaps its vehicle through the picker, then checks both
     * the changed and the kept fields in the store.
     */
    @Test
    public void repairRequestIsEditedWithAVehicleFromTheServer() {
        VehicleManagement list = Robolectric.buildActivity(VehicleManagement.class).setup().get();
        row(list, "2024-06-10 08:00").findViewById(R.id.item_modify).performClick();
        Intent open = Host.started(list, VehicleRepair.class, 2000);
        assertNotNull("a repair row opens the repair form", open);
        assertEquals("1555", open.getStringExtra("itemId"));
        VehicleRepair form = Robolectric.buildActivity(VehicleRepair.class, open).setup().get();
        // The form loads the record from the server after creation, so its fields stay empty until
        // this wait succeeds.
        assertTrue(Host.waitFor(() -> "空调不制冷".equals(text(form, R.id.et_repairReason)), 10000));
        assertEquals("丰田凯美瑞", text(form, R.id.tv_xzcl));
        assertEquals("张三", text(form, R.id.tv_ycr));

        form.findViewById(R.id.tv_xzcl).performClick();
        Intent asked = Host.started(form, VehicleSelect.class, 2000);
        VehicleSelect cars = Robolectric.buildActivity(VehicleSelect.class, asked).setup().get();
        ListView carRows = cars.findViewById(R.id.listview_vehicle_select);
        assertTrue(Host.waitFor(() -> rowWith(carRows, "别克GL8") != null, 10000));
        // The absence of a built-in placeholder entry shows that the server list replaced the
        // picker's default rows.
        assertNull("the placeholder rows are gone", rowWith(carRows, "轿车00010"));
        rowWith(carRows, "别克GL8").performClick();
        // Clicking a car row sets the result and finishes the picker at once, so no wait is
        // needed.
        assertTrue(cars.isFinishing());
        // Passes the picker's result to the form by hand, since Robolectric does not route results
        // between separately built activities.
        shadowOf(form).receiveResult(asked, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
        assertEquals("京B67890", text(form, R.id.tv_vehicleNum));

        ((EditText) form.findViewById(R.id.et_upkeepCosts)).setText("650");
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        JsonObject saved = apply("1555");
        // The vehicle id switches to the picked car, while the repair reason typed earlier must
        // remain unchanged.
        assertEquals("1542", saved.get("vehicle_reg_id").getAsString());
        assertEquals("京B67890", saved.get("plate_number").getAsString());
        assertEquals("650", saved.get("upkeepCosts").getAsString());
        assertEquals("空调不制冷", saved.get("repairReason").getAsString());
    }

    @Test
    public void repairButtonFilesARepairThatTopsTheListAndItsModifyOpensIt() {
        // The controller is kept so the list can later be paused and resumed to make it show the
        // new record.
        org.robolectric.android.controller.ActivityController<VehicleManagement> shown = Robolectric.buildActivity(VehicleManagement.class).setup();
        VehicleManagement list = shown.get();
        list.findViewById(R.id.tv_clwx).performClick();
        Intent open = Host.started(list, VehicleRepair.class, 2000);
        assertNotNull("车辆维修 opens the repair form", open);
        VehicleRepair form = Robolectric.buildActivity(VehicleRepair.class, open).setup().get();
        ((TextView) form.findViewById(R.id.tv_kstime)).setText("2031-03-04 08:00");
        ((EditText) form.findViewById(R.id.et_repairReason)).setText("雨刮失灵J44");
        // With an always-false condition, waitFor just uses up its full timeout, which makes it a
        // fixed delay.
        Host.waitFor(() -> false, 1100); // filed a second after the records earlier tests made, so it lists first
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        String id = null;
        // Scans the whole collection and keeps the id of the last record with the unique reason;
        // id stays null if none matches, which the next assertion catches.
        for (JsonObject a : Host.server().store().coll("vehicleApplies")) {
            id = a.has("repairReason") && "雨刮失灵J44".equals(a.get("repairReason").getAsString()) ? a.get("id").getAsString() : id;
        }
        assertNotNull(id);
        // The finally block removes the new record even when an assertion fails, so it never stays
        // at the top of the list for later tests.
        try {
            // The pause/resume cycle is what this test relies on to make the list fetch its rows
            // again.
            shown.pause().resume();
            View newest = row(list, "2031-03-04 08:00");
            ListView rows = list.findViewById(R.id.listview_vehiclemanagement);
            // Adapter positions count header views first, so with one header the first data row is
            // at position 1.
            assertEquals("the new repair is the first row", rows.getHeaderViewsCount(), positionOf(rows, "2031-03-04 08:00"));
            newest.findViewById(R.id.item_modify).performClick();
            Intent edit = Host.started(list, VehicleRepair.class, 2000);
            assertNotNull("the first row's 修改 opens its record", edit);
            // The modify button must pass the id of the record found in the store, not the id of
            // some other row.
            assertEquals(id, edit.getStringExtra("itemId"));
            VehicleRepair again = Robolectric.buildActivity(VehicleRepair.class, edit).setup().get();
            assertTrue(Host.waitFor(() -> "雨刮失灵J44".equals(text(again, R.id.et_repairReason)), 10000));
        } finally {
            Host.server().store().remove("vehicleApplies", id);
        }
    }
}
