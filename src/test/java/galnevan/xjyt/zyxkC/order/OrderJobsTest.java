/*
 * Robolectric tests that drive the order area's job screens end to end against the server reached
 * through Host, and check both what the screens show and what the server store holds afterwards.
 * Each test builds its activities directly, using intents the previous screen recorded as started;
 * Host.started fetches that intent and Host.waitFor is given a condition and a time limit. Tests
 * that change server records either change a shared live record before a screen loads, or insert
 * or file records and remove them again in a finally block or right after reading them. The
 * TaskAdd helpers fill the new-job form field by field. They answer each picker with a result
 * intent, set times through the picker dialog's NumberPickers, and pass the form on to TaskAdd2.
 */
package galnevan.xjyt.zyxkC.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.order.activity.AuditRecord;
import galnevan.xjyt.zyxkC.order.activity.DoneItems;
import galnevan.xjyt.zyxkC.order.activity.JobDeferred;
import galnevan.xjyt.zyxkC.order.activity.OrderDetail;
import galnevan.xjyt.zyxkC.order.activity.SafetyDisclosure;
import galnevan.xjyt.zyxkC.order.activity.SignatureAllscreen;
import galnevan.xjyt.zyxkC.order.activity.TaskAdd;
import galnevan.xjyt.zyxkC.order.activity.TaskAdd2;
import galnevan.xjyt.zyxkC.order.activity.ToDoActivity;
import galnevan.xjyt.zyxkC.order.activity.ToDoItems;
import galnevan.xjyt.zyxkC.order.activity.ToDoItems2;
import galnevan.xjyt.zyxkC.order.entity.OrderClass;
import galnevan.xjyt.zyxkC.visitrecords.activity.SelectFarmers;

/** The work-job screens of the order area against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {


    /**
     * Runs before every test, so each one starts logged in as the default account; tests that act
     * as another user log in again part-way through.
     */
    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /** Waits until the list shows rows and answers the row of the job with that id (built by the screen's adapter). */
    private static View row(Activity act, int listId, String jobId) {
        // The one-element array lets the waitFor lambda hand its match back out, since a lambda
        // cannot assign a local variable.
        ListView lv = act.findViewById(listId);
        View[] found = new View[1];
        // The adapter is read again on every check, so rows loaded after the screen's server call
        // returns are seen; if the id never appears within 10000 ms, found[0] stays null and null
        // is returned.
        Host.waitFor(() -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                Object item = lv.getAdapter().getItem(i);
                if (item instanceof OrderClass && jobId.equals(((OrderClass) item).getId())) {
                    // getView with no recycled view builds a fresh row through the adapter, so
                    // clicks on it run the listeners the adapter set; the row is not the one
                    // attached to the ListView.
                    found[0] = lv.getAdapter().getView(i, null, lv);
                    return true;
                }
            }
            return false;
        }, 10000);
        return found[0];
    }

    /**
     * Reads the adapter once with no waiting, skipping any item that is not an OrderClass; callers
     * that need a loaded list wrap it in Host.waitFor.
     */
    private static List<String> ids(Activity act, int listId) {
        ListView lv = act.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            if (item instanceof OrderClass) {
                out.add(((OrderClass) item).getId());
            }
        }
        return out;
    }

    /**
     * Returns the live server record, so a test can change a field on it before a screen loads and
     * read fields back after the screen has posted.
     */
    private static JsonObject job(String id) {
        return Host.live("jobs", id);
    }

    @Test
    public void jobListShowsServerRowsAndOpensDetailAndDeferral() {
        // The first tab is selected when the screen opens, and the assert on 803 below shows that
        // tab lists only the logged-in user's jobs.
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        View r801 = row(list, R.id.listview_order_check, "801");
        assertNotNull(r801);
        assertEquals("1#加热炉检修动火作业", ((TextView) r801.findViewById(R.id.tv_purname)).getText().toString());
        assertFalse(ids(list, R.id.listview_order_check).contains("803"));   // 我的申请: only my own jobs
        android.support.design.widget.TabLayout tabs = list.findViewById(R.id.table_layout);
        // Switching tabs reloads the list, and the wait the other way after reselecting tab 0
        // shows the list is replaced, not appended to.
        tabs.getTabAt(1).select();                                            // all jobs
        assertTrue(Host.waitFor(() -> ids(list, R.id.listview_order_check).contains("803"), 10000));
        tabs.getTabAt(0).select();
        assertTrue(Host.waitFor(() -> !ids(list, R.id.listview_order_check).contains("803"), 10000));

        // r801 was built by the adapter before the tab switches, yet its click still starts the
        // detail screen for id 801.
        r801.performClick();
        Intent detail = Host.started(list, OrderDetail.class, 5000);
        assertEquals("801", detail.getStringExtra("id"));
        OrderDetail od = Robolectric.buildActivity(OrderDetail.class, detail).setup().get();
        // The detail screen fills its fields from the server, so the test waits for the serial
        // number before reading the address.
        Host.waitFor(() -> "ZY20240501001".equals(((TextView) od.findViewById(R.id.tv_od_sno)).getText().toString()), 10000);
        assertEquals("一号联合站加热炉区", ((TextView) od.findViewById(R.id.tv_od_address)).getText().toString());

        // 801 is a grade-3 hot-work job: deferral opens the application screen with its times
        r801.findViewById(R.id.tv_btyq).performClick();
        // The deferral intent is started from the list activity, because the row's buttons were
        // wired by the list's adapter.
        Intent defer = Host.started(list, JobDeferred.class, 5000);
        assertEquals("3", defer.getStringExtra("kind"));
        assertEquals("2024-05-02 18:00:00", defer.getStringExtra("endTime"));

        // search by name
        ((EditText) list.findViewById(R.id.et_search_con)).setText("储罐");
        ((EditText) list.findViewById(R.id.et_search_con)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.waitFor(() -> ids(list, R.id.listview_order_check).contains("802")
                && !ids(list, R.id.listview_order_check).contains("801"), 10000));
    }

    @Test
    public void otherTabStartsAtItsFirstPageAfterLoadingMoreRanOut() {
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        assertNotNull(row(list, R.id.listview_order_check, "801"));
        // drag up past the list's end: it scrolls, then pulls up to load more (there is no page 2)
        View pull = list.findViewById(R.id.refresh_view);
        // Every event shares the same down and event time t, so the refresh view sees one
        // continuous gesture.
        long t = android.os.SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 300, 290, 0));
        // Moves from y=280 to y=-1000 in steps of 10, which is 129 move events, first scrolling
        // the list to its end and then pulling the footer far enough to trigger loading more.
        for (int y = 280; y >= -1000; y -= 10) {
            pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 300, -1000, 0));
        // The server has no second page, so the load-more call ends with this toast.
        assertTrue(Host.waitFor(() -> "没有更多数据了！".equals(ShadowToast.getTextOfLatestToast()), 10000));

        ((android.support.design.widget.TabLayout) list.findViewById(R.id.table_layout)).getTabAt(1).select();
        assertTrue(Host.waitFor(() -> ids(list, R.id.listview_order_check).contains("803"), 10000));
        assertEquals(View.GONE, list.findViewById(R.id.linear_nodata1).getVisibility());
    }

    @Test
    public void confirmOrderMarksTheJobConfirmed() {
        // Sets comfirm to "0" on the live record before the list loads, so the row is listed as
        // unconfirmed.
        job("801").addProperty("comfirm", "0");
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        row(list, R.id.listview_order_check, "801").findViewById(R.id.tv_qrdd).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button of the latest alert dialog is the confirm choice; the wait then reads
        // the live record until comfirm becomes "1".
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(Host.waitFor(() -> "1".equals(job("801").get("comfirm").getAsString()), 10000));
    }

    @Test
    public void trustLetterOpensOrSaysThereIsNone() {
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        row(list, R.id.listview_order_check, "801").findViewById(R.id.linear_sqsck).performClick();
        // With no jobTrusts record for 801, clicking linear_sqsck only shows this toast.
        assertTrue(Host.waitFor(() -> "当前没有委托授权书！".equals(ShadowToast.getTextOfLatestToast()), 10000));

        JsonObject letter = new JsonObject();
        letter.addProperty("job_id", "801");
        // insert returns the stored record with its generated id, which the opened URL must end
        // with.
        String id = Host.server().store().insert("jobTrusts", letter).get("id").getAsString();
        // The finally removes the letter even if an assert fails, so the other tests again find no
        // letter for 801.
        try {
            row(list, R.id.listview_order_check, "801").findViewById(R.id.linear_sqsck).performClick();
            Intent open = Host.started(list, galnevan.xjyt.zyxkC.mywebview.activity.BrowserActivity.class, 10000);
            // Only the suffix is checked, because the part before it depends on the server's base
            // address.
            assertTrue(open.getStringExtra("advUrl").endsWith("manage/jobTrust/wordView?id=" + id));
        } finally {
            Host.server().store().remove("jobTrusts", id);
        }
    }

    @Test
    public void jobsNeedingMyActionAndSafetyDisclosure() {
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        // linear_top_db opens the list of jobs waiting on the logged-in user's action.
        list.findViewById(R.id.linear_top_db).performClick();
        Intent next = Host.started(list, ToDoItems2.class, 5000);
        ToDoItems2 todo = Robolectric.buildActivity(ToDoItems2.class, next).setup().get();
        View r803 = row(todo, R.id.listview_order_check, "803");
        assertNotNull(r803);
        // 802 appears in the main list but not here, so this screen filters by pending action and
        // not just by owner.
        assertFalse(ids(todo, R.id.listview_order_check).contains("802"));

        // 801 has no safety disclosure yet
        row(todo, R.id.listview_order_check, "801").findViewById(R.id.linear_aqjd).performClick();
        // Asserted right after the click with no wait, so the toast is shown during the click for
        // a job without a disclosure.
        assertEquals("请等待作业区端提交！", ShadowToast.getTextOfLatestToast());

        r803.findViewById(R.id.linear_aqjd).performClick();
        Intent sd = Host.started(todo, SafetyDisclosure.class, 5000);
        SafetyDisclosure disclosure = Robolectric.buildActivity(SafetyDisclosure.class, sd).setup().get();
        // The screen fills from the server, so the test waits for the disclosure title before
        // checking the contractor text.
        assertTrue(Host.waitFor(() -> Host.screen(disclosure).contains("受限空间作业前安全交底"), 10000));
        assertTrue(Host.screen(disclosure).contains("华安建设工程有限公司"));
    }

    @Test
    public void anUnconfirmedSafetyDisclosureIsShownUnconfirmed() {
        // Record 2101 of jobSecurities is 803's disclosure; setting its comfirm to "0" before
        // loading must make tv_yesno read 否.
        Host.live("jobSecurities", "2101").addProperty("comfirm", "0");
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        list.findViewById(R.id.linear_top_db).performClick();
        ToDoItems2 todo = Robolectric.buildActivity(ToDoItems2.class, Host.started(list, ToDoItems2.class, 5000)).setup().get();
        row(todo, R.id.listview_order_check, "803").findViewById(R.id.linear_aqjd).performClick();
        SafetyDisclosure sd = Robolectric.buildActivity(SafetyDisclosure.class, Host.started(todo, SafetyDisclosure.class, 5000)).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(sd).contains("受限空间作业前安全交底"), 10000));
        assertEquals("否", ((TextView) sd.findViewById(R.id.tv_yesno)).getText().toString());
    }

    @Test
    public void leavingANewSafetyDisclosureStopsItsLocationClient() {
        // The intent carries only jobid with no disclosure id, so the screen opens as a new
        // disclosure and starts its location client during setup.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SafetyDisclosure.class).putExtra("jobid", "801");
        org.robolectric.android.controller.ActivityController<SafetyDisclosure> c = Robolectric.buildActivity(SafetyDisclosure.class, in).setup();
        // mLocClient is private, so it is read by reflection to check it is started after setup
        // and stopped once the activity is destroyed.
        com.baidu.location.LocationClient client = ReflectionHelpers.getField(c.get(), "mLocClient");
        assertTrue(client.isStarted());
        c.pause().stop().destroy();
        assertFalse(client.isStarted());
    }

    @Test
    public void finishingAnUnsignedPadHandsBackABlankSheet() {
        SignatureAllscreen pad = Robolectric.buildActivity(SignatureAllscreen.class).setup().visible().get();
        pad.findViewById(R.id.tv_finish).performClick();
        // Finishing with no strokes must still return result code 1170 with a non-null picture
        // byte array.
        assertEquals(1170, shadowOf(pad).getResultCode());
        assertNotNull(shadowOf(pad).getResultIntent().getByteArrayExtra("picture"));
    }

    @Test
    public void aNewSafetyDisclosureSavesWhatWasEntered() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SafetyDisclosure.class).putExtra("jobid", "801");
        SafetyDisclosure sd = Robolectric.buildActivity(SafetyDisclosure.class, in).setup().get();
        // The gps field is filled once the location client reports, and the saved record's gps is
        // later compared with this text.
        assertTrue(Host.waitFor(() -> !((TextView) sd.findViewById(R.id.tv_gps)).getText().toString().isEmpty(), 10000));
        ((EditText) sd.findViewById(R.id.et_described)).setText("J56 动火前交底");
        ((EditText) sd.findViewById(R.id.et_remark)).setText("已备灭火器");
        // Writes a 16x16 PNG into the cache dir so the picked-photo result points to a real,
        // decodable file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "j56-sd.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(f);
        // img_pgd opens the popup held in the private menuWindow field; its private mMenuView
        // holds the button that starts the gallery picker.
        sd.findViewById(R.id.img_pgd).performClick();
        ((View) ReflectionHelpers.getField(ReflectionHelpers.getField(sd, "menuWindow"), "mMenuView")).findViewById(R.id.pickPhotoBtn).performClick();
        // Answers the gallery request the button started with RESULT_OK and the file's Uri, as a
        // picker would.
        shadowOf(sd).receiveResult(shadowOf(sd).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
        // dispatch is set only after the photo is handled, and the saved record's photo must equal
        // it.
        assertTrue(Host.waitFor(() -> ReflectionHelpers.getField(sd, "dispatch") != null, 10000));
        sd.findViewById(R.id.linear_sub).performClick();
        // bt_sure is a view inside the custom confirm dialog, so it is clicked through
        // findViewById rather than a dialog button.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_sure).performClick();
        assertTrue(Host.waitFor(sd::isFinishing, 10000));
        JsonObject saved = null;
        // Keeps the last record whose described text matches, since the store has no lookup by
        // field.
        for (JsonObject r : Host.server().store().coll("jobSecurities")) {
            saved = r.has("described") && "J56 动火前交底".equals(r.get("described").getAsString()) ? r : saved;
        }
        assertNotNull(saved);
        // Removes the record before the field asserts, so it is gone even if one of them fails.
        Host.server().store().remove("jobSecurities", saved.get("id").getAsString());
        assertEquals("801", saved.get("job_id").getAsString());
        assertEquals("已备灭火器", saved.get("remark").getAsString());
        assertEquals(((TextView) sd.findViewById(R.id.tv_gps)).getText().toString(), saved.get("gps").getAsString());
        assertEquals(ReflectionHelpers.getField(sd, "dispatch"), saved.get("photo").getAsString());
    }

    @Test
    public void doneItemsAndFlowRecords() {
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        // linear_ybsx opens the done-items list; 2303 belongs to another user and must not be
        // listed.
        list.findViewById(R.id.linear_ybsx).performClick();
        DoneItems done = Robolectric.buildActivity(DoneItems.class, Host.started(list, DoneItems.class, 5000)).setup().get();
        assertNotNull(row(done, R.id.listview_order_check, "2302"));
        assertTrue(ids(done, R.id.listview_order_check).contains("2301"));
        assertFalse(ids(done, R.id.listview_order_check).contains("2303"));   // lisi's

        // The list activity is still alive, so its row can be rebuilt and used after the
        // done-items screen was built.
        View r801 = row(list, R.id.listview_order_check, "801");
        r801.findViewById(R.id.tv_lzls).performClick();
        // tv_lzls opens a dialog of record kinds; tv_qb in it starts the audit record screen.
        Dialog kinds = ShadowDialog.getLatestDialog();
        kinds.findViewById(R.id.tv_qb).performClick();
        Intent rec = Host.started(list, AuditRecord.class, 5000);
        AuditRecord audit = Robolectric.buildActivity(AuditRecord.class, rec).setup().get();
        ListView steps = audit.findViewById(R.id.listview_product_batches);
        // The audit list's items are StockConsumeClass entries, and the test passes once any of
        // them carries the expected user name.
        assertTrue(Host.waitFor(() -> {
            for (int i = 0; i < steps.getAdapter().getCount(); i++) {
                Object o = steps.getAdapter().getItem(i);
                if (o instanceof galnevan.xjyt.zyxkC.stock.entity.StockConsumeClass
                        && "李四".equals(((galnevan.xjyt.zyxkC.stock.entity.StockConsumeClass) o).getUser_name())) {
                    return true;
                }
            }
            return false;
        }, 10000));
    }

    // ---- TaskAdd ----

    private static void pickTime(TaskAdd add, int fieldId, Calendar when) {
        // Clicking the field opens the date-time picker dialog, which is then the latest dialog
        // shown.
        add.findViewById(fieldId).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        List<View> all = new ArrayList<>();
        collect(d.getWindow().getDecorView(), all);
        // Six values in picker order: year, month plus 1 because Calendar months start at 0, day,
        // hour, minute, and 0 for the last picker; for at(1, 8) in month index 4 the month picker
        // gets 5.
        int[] values = {when.get(Calendar.YEAR), when.get(Calendar.MONTH) + 1, when.get(Calendar.DAY_OF_MONTH),
                when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE), 0};
        int i = 0;
        // Pickers are filled in the depth-first order collect found them; a dialog with more than
        // six pickers would overrun the array.
        for (View v : all) {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(values[i++]);
            }
        }
        // Clicks every TextView reading 确定, which confirms the dialog and hands the picked time to
        // the form.
        for (View v : all) {
            if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) {
                v.performClick();
            }
        }
    }

    /**
     * Pre-order walk: each view is added before its children, so pickers come out in layout order.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Waits for the bill grid to load, then clicks the cell whose OrderProductInfo has that proId;
     * a fresh view from getView carries the adapter's click listener.
     */
    private static void chooseBill(TaskAdd add, String code) {
        android.widget.GridView grid = add.findViewById(R.id.inventory_check);
        Host.waitFor(() -> grid.getAdapter().getCount() > 0, 10000);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object o = grid.getAdapter().getItem(i);
            if (o instanceof galnevan.xjyt.zyxkC.order.entity.OrderProductInfo
                    && code.equals(((galnevan.xjyt.zyxkC.order.entity.OrderProductInfo) o).getProId())) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
    }

    /** Clicks the field that opens a picker and hands the picker's answer back to the screen. */
    private static void answer(TaskAdd add, int fieldId, Intent data) {
        add.findViewById(fieldId).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        // Fails the test if the click started nothing for a result, for example when the form
        // showed a validation toast instead.
        assertNotNull(asked);
        shadowOf(add).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    /** Clicks the field, taps the row with that text in the picker it opens and hands the picker's answer back. */
    private static ListView pickRow(TaskAdd add, int fieldId, Class<? extends Activity> picker, String text) {
        add.findViewById(fieldId).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        // The picker is built from the exact intent TaskAdd sent, so it sees the extras TaskAdd
        // set, such as the chosen unit for the region list.
        Activity screen = Robolectric.buildActivity(picker, asked.intent).setup().get();
        ListView rows = screen.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> LeaveJobsTest.rowWith(rows, text) != null, 10000));
        LeaveJobsTest.rowWith(rows, text).performClick();
        // Returns the picker's own result code and intent to TaskAdd, as the system would after
        // the picker finished on the row click.
        shadowOf(add).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return rows;
    }

    /** 下一步 from TaskAdd, then TaskAdd2 submitted with its two required fields. */
    private static TaskAdd2 submitStep2(TaskAdd add) {
        // linear_sub validates the form and starts TaskAdd2; the two fields set next are the ones
        // its submit needs.
        add.findViewById(R.id.linear_sub).performClick();
        TaskAdd2 step2 = Robolectric.buildActivity(TaskAdd2.class, Host.started(add, TaskAdd2.class, 5000)).setup().get();
        ((EditText) step2.findViewById(R.id.et_ta2_dangers)).setText("有毒气体");
        ((EditText) step2.findViewById(R.id.et_ta2_safety)).setText("通风检测后进入");
        step2.findViewById(R.id.tv_ta2_submit).performClick();
        // TaskAdd2 finishes itself once the server accepts the submit, so waiting for isFinishing
        // waits for that answer.
        assertTrue(Host.waitFor(step2::isFinishing, 10000));
        return step2;
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static Calendar at(int daysAhead, int hour) {
        // Only hour and minute are set, so seconds come from the current time; at(1, 8) is
        // tomorrow at 08:00.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysAhead);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c;
    }

    @Test
    public void jobFiledByLisiIsPassedByItsSupervisorFromTheToDoList() {
        // The job is filed by a second account, which picks account 101 as its supervisor below.
        Host.login("lisi", "123456");
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        list.findViewById(R.id.tv_add).performClick();
        TaskAdd add = Robolectric.buildActivity(TaskAdd.class, Host.started(list, TaskAdd.class, 5000)).setup().get();
        // sType distinguishes the unit answer ("1") from the region answer ("2"), while itemId
        // carries the picked record's id.
        answer(add, R.id.tv_deptQuery, new Intent().putExtra("sType", "1").putExtra("name", "生产运行部").putExtra("itemId", "11"));
        ((EditText) add.findViewById(R.id.et_name)).setText("J47 污水池受限空间作业");
        answer(add, R.id.tv_workRegionQuery, new Intent().putExtra("sType", "2").putExtra("name", "储罐区").putExtra("itemId", "9103"));
        pickRow(add, R.id.tv_dutier, SelectFarmers.class, "刘强");
        chooseBill(add, "2");
        pickTime(add, R.id.tv_kstime, at(1, 8));
        pickTime(add, R.id.tv_jstime, at(1, 18));
        answer(add, R.id.tv_sdjd, new Intent().putExtra("itemNames", "张三").putExtra("itemIds", "101"));
        ((EditText) add.findViewById(R.id.et_address)).setText("二号污水池");
        ((EditText) add.findViewById(R.id.et_sxkjmc)).setText("二号污水池");
        submitStep2(add);
        // Finds the filed job by its unique name; its creatime is what the supervisor's to-do row
        // shows and is used to find that row.
        JsonObject filed = null;
        for (JsonObject j : Host.server().store().coll("jobs")) {
            filed = "J47 污水池受限空间作业".equals(j.get("name").getAsString()) ? j : filed;
        }
        String id = filed.get("id").getAsString();
        String at = filed.get("creatime").getAsString();
        try {
            // 张三, the 属地监督 picked, refuses it from his 待办
            Host.login("zhangsan", "123456");
            // The supervisor sees the approve bar only for a job waiting on him; rejecting with an
            // opinion finishes the screen.
            OrderDetail refused = Robolectric.buildActivity(OrderDetail.class, openFromInbox(at)).setup().get();
            assertTrue(Host.waitFor(() -> refused.findViewById(R.id.ll_od_approve).getVisibility() == View.VISIBLE, 10000));
            assertEquals("刘强", text(refused, R.id.tv_od_dutier));
            ((EditText) refused.findViewById(R.id.et_od_opinion)).setText("补充J47");
            refused.findViewById(R.id.tv_od_reject).performClick();
            assertTrue(Host.waitFor(refused::isFinishing, 10000));

            // 李四 reopens it filled (草稿 → 查看) and submits it again
            Host.login("lisi", "123456");
            ToDoItems mine = Robolectric.buildActivity(ToDoItems.class).setup().get();
            // linear_check on the rejected job reopens TaskAdd filled from the server, so the
            // supervisor and duty person come back before the address is changed.
            row(mine, R.id.listview_order_check, id).findViewById(R.id.linear_check).performClick();
            TaskAdd edit = Robolectric.buildActivity(TaskAdd.class, Host.started(mine, TaskAdd.class, 5000)).setup().get();
            assertTrue(Host.waitFor(() -> "张三".equals(text(edit, R.id.tv_sdjd)) && "刘强".equals(text(edit, R.id.tv_dutier)), 10000));
            ((EditText) edit.findViewById(R.id.et_address)).setText("二号污水池北侧");
            submitStep2(edit);

            // back in 张三's 待办, he passes it
            Host.login("zhangsan", "123456");
            // The resubmit creates a new to-do with the same creatime, so the inbox is searched
            // again by it.
            Intent opened = openFromInbox(at);
            OrderDetail od = Robolectric.buildActivity(OrderDetail.class, opened).setup().get();
            assertTrue(Host.waitFor(() -> od.findViewById(R.id.ll_od_approve).getVisibility() == View.VISIBLE, 10000));
            ((EditText) od.findViewById(R.id.et_od_opinion)).setText("同意J47");
            od.findViewById(R.id.tv_od_pass).performClick();
            assertTrue(Host.waitFor(od::isFinishing, 10000));
            // Passing moves the job to 作业中 and keeps the address edited on resubmit.
            assertEquals("作业中", job(id).get("status").getAsString());
            assertEquals("二号污水池北侧", job(id).get("address").getAsString());

            // its 流转记录: 李四's 提交申请, then 张三's decision
            OrderDetail again = Robolectric.buildActivity(OrderDetail.class, opened).setup().get();
            assertTrue(Host.waitFor(() -> "作业中".equals(((TextView) again.findViewById(R.id.tv_od_status)).getText().toString()), 10000));
            again.findViewById(R.id.tv_od_record).performClick();
            AuditRecord audit = Robolectric.buildActivity(AuditRecord.class, Host.started(again, AuditRecord.class, 5000)).setup().get();
            ListView steps = audit.findViewById(R.id.listview_product_batches);
            assertTrue(Host.waitFor(() -> Host.rows(steps).contains("提交申请") && Host.rows(steps).contains("同意J47"), 10000));
            assertTrue(Host.rows(steps).contains("李四"));
            assertTrue(Host.rows(steps).contains("张三"));
        } finally {
            // The filed job is removed whatever the outcome, so later tests do not find a job with
            // this name.
            Host.server().store().remove("jobs", id);
        }
    }

    /** Opens the job to-do created at that time from the logged-in user's 待办. */
    private static Intent openFromInbox(String at) {
        // rv_dbsx is the inbox list; Host.row finds the entry showing that creation time, and
        // clicking it starts the detail screen.
        ToDoActivity inbox = Robolectric.buildActivity(ToDoActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.row(inbox.findViewById(R.id.rv_dbsx), at) != null, 10000));
        Host.row(inbox.findViewById(R.id.rv_dbsx), at).performClick();
        return Host.started(inbox, OrderDetail.class, 5000);
    }

    @Test
    public void newJobFormChecksItsRequiredFields() {
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        list.findViewById(R.id.tv_add).performClick();
        // Only create() is run on this form, and the unit name is already filled from the
        // logged-in user.
        TaskAdd add = Robolectric.buildActivity(TaskAdd.class, Host.started(list, TaskAdd.class, 5000)).create().get();
        assertEquals("安全环保部", ((TextView) add.findViewById(R.id.tv_deptname)).getText().toString());

        // Each save checks fields in a fixed order and toasts the first one missing: unit, name,
        // duty person, then start time.
        add.findViewById(R.id.linear_savedraft).performClick();
        assertEquals("请选择属地单位！", ShadowToast.getTextOfLatestToast());
        // The end-time field and the supervisor field refuse to open until the start time and the
        // unit are set.
        add.findViewById(R.id.tv_jstime).performClick();
        assertEquals("请先选择开始时间！", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_sdjd).performClick();
        assertEquals("请选择属地单位！", ShadowToast.getTextOfLatestToast());

        answer(add, R.id.tv_deptQuery, new Intent().putExtra("sType", "1").putExtra("name", "生产运行部").putExtra("itemId", "11"));
        add.findViewById(R.id.linear_savedraft).performClick();
        assertEquals("请填写作业任务名称！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("J13 储罐清洗受限空间作业");
        answer(add, R.id.tv_workRegionQuery, new Intent().putExtra("sType", "2").putExtra("name", "储罐区").putExtra("itemId", "12"));
        add.findViewById(R.id.linear_savedraft).performClick();
        assertEquals("请选择负责人！", ShadowToast.getTextOfLatestToast());
        answer(add, R.id.tv_dutier, new Intent().putExtra("name", "张三").putExtra("itemId", "101"));
        add.findViewById(R.id.linear_savedraft).performClick();
        assertEquals("请选择计划开始时间！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pipelineOpeningBillGivesTheGuardianPickerItsFlowAndFirstNode() {
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        list.findViewById(R.id.tv_add).performClick();
        TaskAdd add = Robolectric.buildActivity(TaskAdd.class, Host.started(list, TaskAdd.class, 5000)).setup().get();
        // Bill 11's flow must reach the guardian picker; the flow id arrives from the server after
        // the bill is chosen.
        chooseBill(add, "11");
        Intent[] picker = new Intent[1];
        // Clicks tv_jhry again on each check, consuming each started intent, until one carries
        // workFlowId 921; its pointNode must be the flow's first node.
        assertTrue(Host.waitFor(() -> {
            add.findViewById(R.id.tv_jhry).performClick();
            picker[0] = shadowOf(add).getNextStartedActivityForResult().intent;
            return "921".equals(picker[0].getStringExtra("workFlowId"));
        }, 10000));
        assertEquals("9211", picker[0].getStringExtra("pointNode"));
        SelectFarmers guardians = Robolectric.buildActivity(SelectFarmers.class, picker[0]).setup().get();
        ListView rows = guardians.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> LeaveJobsTest.rowWith(rows, "李四") != null, 10000));
    }

    // BaseListAdapter (sdk.base) shows the last entry of every list as its footer; TaskAdd's picture grid
    // ends with its add tile (no trailing null), so laying out TaskAdd throws at TaskAdd.java:521.
    @Test
    public void newJobDraftIsSavedWithinTheBillsTimeSpanAndListed() {
        ToDoItems list = Robolectric.buildActivity(ToDoItems.class).setup().get();
        list.findViewById(R.id.tv_add).performClick();
        TaskAdd add = Robolectric.buildActivity(TaskAdd.class, Host.started(list, TaskAdd.class, 5000)).setup().get();
        answer(add, R.id.tv_deptQuery, new Intent().putExtra("sType", "1").putExtra("name", "生产运行部").putExtra("itemId", "11"));
        ((EditText) add.findViewById(R.id.et_name)).setText("J13 储罐清洗受限空间作业");
        // the region picker lists the chosen unit's regions only
        ListView regionRows = pickRow(add, R.id.tv_workRegionQuery, LeaveSelectPersons.class, "储罐区");
        assertEquals(null, LeaveJobsTest.rowWith(regionRows, "机修车间"));
        assertEquals("储罐区", ((TextView) add.findViewById(R.id.tv_workRegionQuery)).getText().toString());
        answer(add, R.id.tv_dutier, new Intent().putExtra("name", "张三").putExtra("itemId", "101"));

        // bill 2 (受限空间) allows at most 24 hours
        chooseBill(add, "2");
        // Start is tomorrow 08:00 and end the day after at 14:00, 30 hours later, over bill 2's
        // limit, so the end is rejected and cleared.
        pickTime(add, R.id.tv_kstime, at(1, 8));
        pickTime(add, R.id.tv_jstime, at(2, 14));
        assertEquals("结束时间不能超过开始时间24小时！", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) add.findViewById(R.id.tv_jstime)).getText().toString());
        // 06:00 tomorrow is before the 08:00 start and gets the later-than-start toast; 18:00 is
        // 10 hours after and is kept.
        pickTime(add, R.id.tv_jstime, at(1, 6));
        assertEquals("请选择大于开始时间！", ShadowToast.getTextOfLatestToast());
        pickTime(add, R.id.tv_jstime, at(1, 18));
        assertFalse(((TextView) add.findViewById(R.id.tv_jstime)).getText().toString().isEmpty());

        // Saving a draft needs a supervisor; 下一步 also needs the address and then the
        // confined-space name, which the draft save below does without.
        add.findViewById(R.id.linear_savedraft).performClick();
        assertEquals("请选择属地监督人员！", ShadowToast.getTextOfLatestToast());
        answer(add, R.id.tv_sdjd, new Intent().putExtra("itemNames", "王五").putExtra("itemIds", "103"));
        add.findViewById(R.id.linear_sub).performClick();
        assertEquals("请填写作业地点！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_address)).setText("三号储罐");
        add.findViewById(R.id.linear_sub).performClick();
        assertEquals("请填写受限空间名称！", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.linear_savedraft).performClick();
        assertTrue(Host.waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Keeps the last job with the test's name, which is the draft just saved.
        JsonObject saved = null;
        for (JsonObject j : Host.server().store().coll("jobs")) {
            if ("J13 储罐清洗受限空间作业".equals(j.get("name").getAsString())) {
                saved = j;
            }
        }
        assertNotNull(saved);
        // status_code "0" marks the saved job as a draft under bill 2 with supervisor 103.
        assertEquals("0", saved.get("status_code").getAsString());
        assertEquals("2", saved.get("workbill_code").getAsString());
        assertEquals("103", saved.get("sdjd").getAsString());
        assertEquals("储罐区", saved.get("region_name").getAsString());

        // the draft is listed; its row opens the form again, filled from the server
        String id = saved.get("id").getAsString();
        ToDoItems again = Robolectric.buildActivity(ToDoItems.class).setup().get();
        // The draft row is found by id and must show bill 2's name; clicking it opens TaskAdd with
        // the job id as itemId.
        assertNotNull(LeaveJobsTest.find(row(again, R.id.listview_order_check, id), "受限空间作业票"));
        row(again, R.id.listview_order_check, id).performClick();
        Intent edit = Host.started(again, TaskAdd.class, 5000);
        assertEquals(id, edit.getStringExtra("itemId"));
        TaskAdd form = Robolectric.buildActivity(TaskAdd.class, edit).setup().get();
        assertTrue(Host.waitFor(() -> "三号储罐".equals(((EditText) form.findViewById(R.id.et_address)).getText().toString()), 10000));
        assertEquals("生产运行部", ((TextView) form.findViewById(R.id.tv_deptQuery)).getText().toString());

        // 下一步 after the draft names the saved job, and its submit reaches 王五, the 属地监督 picked
        ((EditText) add.findViewById(R.id.et_sxkjmc)).setText("三号储罐");
        // The earlier form instance, now holding the saved job's id, is the one submitted.
        TaskAdd2 step2 = submitStep2(add);
        assertTrue(Host.waitFor(() -> "J13 储罐清洗受限空间作业".equals(text(step2, R.id.tv_ta2_name)), 10000));
        // For each collection, the record whose business_id is the job id must name 103 in its
        // field: use_user_id for to-dos, accept_user_id for flow steps.
        for (String[] open : new String[][] {{"todos", "use_user_id"}, {"jobFlowSteps", "accept_user_id"}}) {
            JsonObject found = null;
            for (JsonObject o : Host.server().store().coll(open[0])) {
                found = o.has("business_id") && id.equals(o.get("business_id").getAsString()) ? o : found;
            }
            assertEquals("103", found.get(open[1]).getAsString());
        }
    }
}
