/*
 * Tests the visit-record and meeting screens: approving a meeting through its flow step, the
 * approval history, the person picker, photo upload, and visits kept in a local database and later
 * submitted. Most tests put records straight into the shared server store or the local database,
 * then build activities from hand-made intents that copy the extras other screens send. Results
 * are checked both by toasts and by the stored records. Photos are supplied through content URIs
 * registered on the shadow resolver and picked through the form's popup menu, which is reached by
 * reflection. Location comes from a shadowed LocationManager that the test enables and feeds a
 * fix.
 */
package galnevan.xjyt.zyxkC.visitrecords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.activity.PartyBuildingC;
import galnevan.xjyt.zyxkC.sdk.db.DBUtil;
import galnevan.xjyt.zyxkC.visitrecords.activity.SelectFarmers;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitApproHIstory;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecords;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecordsAdd;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecordsAddOffline;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecordsOffline;
import galnevan.xjyt.zyxkC.visitrecords.entity.GPSLocationManager;
import galnevan.xjyt.zyxkC.visitrecords.entity.VisitRecordsClass;

/** Meeting approval and its history, the person picker, and the offline visit store with its later submit. */
@RunWith(RobolectricTestRunner.class)
public class VisitJobsTest {

    /**
     * Runs before every test, so each one starts logged in and gets a new GPS manager singleton
     * bound to its own application.
     */
    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
        // the GPS manager is a process-wide singleton: let it bind to this test's application
        ReflectionHelpers.setStaticField(GPSLocationManager.class, "gpsLocationManager", null);
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at that point.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A meeting awaiting approval and its open step for zhangsan (101), as the to-do list would hold them. */
    private static String[] pendingMeeting(String name) {
        // The fields mirror what the meeting form displays, so a test can wait on the name
        // appearing in et_name.
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        // The serial number is derived from the name's hashCode, so each meeting name gives a
        // repeatable serial that later checks can rebuild; it can contain a minus sign when the
        // hash is negative.
        m.addProperty("serial_number", "HY" + name.hashCode());
        m.addProperty("applyUserName", "李四");
        m.addProperty("compere", "李四");
        m.addProperty("startDate", "2031-06-01 09:00");
        m.addProperty("endDate", "2031-06-01 10:00");
        m.addProperty("roomName", "一号会议室");
        m.addProperty("meetingRemark", "季度总结");
        m.addProperty("status", "待审批");
        m.addProperty("status_code", "0");
        m.addProperty("isaccept", "");
        m.addProperty("creatime", "2031-05-20 08:00:00");
        // Insert must add an id to this same object, because the next lines read m.get("id") to
        // link the step to the meeting.
        Host.server().store().insert("inspectResults", m);
        JsonObject step = new JsonObject();
        step.addProperty("business_id", m.get("id").getAsString());
        // This user id must match the acceptUserId extra the approval test sends, or the step
        // would not belong to the signed-in user.
        step.addProperty("accept_user_id", "101");
        step.addProperty("user_name", "张三");
        step.addProperty("accept_status", "0");
        step.addProperty("accept_status_name", "未办");
        // done starts at "0"; the approval test asserts that it stays "0" after a rejected submit
        // and becomes "1" after a valid one.
        step.addProperty("done", "0");
        Host.server().store().insert("flowSteps", step);
        // Returns the meeting id first and the step id second; callers index the array in that
        // order.
        return new String[] {m.get("id").getAsString(), step.get("id").getAsString()};
    }

    @Test
    public void approvingAMeetingNeedsAnOpinionAndMovesTheMeetingOn() {
        String[] ids = pendingMeeting("J16b季度总结会");
        // the extras the to-do list (order ToDoItems, 会议管理) builds
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VisitRecordsAdd.class)
                .putExtra("itemId", ids[0]).putExtra("currentStepId", ids[1]).putExtra("acceptUserId", "101")
                .putExtra("work_flow_id", "wf13").putExtra("viewFlag", "1").putExtra("doFlag", "0");
        // The extras make the form open the meeting as a pending approval step instead of a blank
        // new record.
        VisitRecordsAdd form = Robolectric.buildActivity(VisitRecordsAdd.class, in).setup().get();
        // The meeting loads asynchronously, and the later clicks only make sense once its fields
        // are filled.
        assertTrue(Host.waitFor(() -> "J16b季度总结会".equals(text(form, R.id.et_name)), 10000));
        // the step list shows the open step
        assertTrue(Host.waitFor(() -> Host.rows(form.findViewById(R.id.inventory_check)).contains("张三"), 5000));

        // Submitting with an empty opinion shows the toast synchronously, and the next assertion
        // confirms that nothing reached the server.
        form.findViewById(R.id.linear_sub).performClick();
        assertEquals("审批意见不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Host.server().store().get("flowSteps", ids[1]).get("done").getAsString());

        ((EditText) form.findViewById(R.id.et_spreson)).setText("同意召开");
        // A non-empty opinion passes validation, and the form then closes once the server accepts
        // the step.
        form.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        // The step and the meeting are separate records, and approval has to update both: the
        // step's done and status, and the meeting's status and opinion.
        JsonObject step = Host.server().store().get("flowSteps", ids[1]);
        assertEquals("1", step.get("done").getAsString());
        assertEquals("1", step.get("accept_status").getAsString());
        JsonObject meeting = Host.server().store().get("inspectResults", ids[0]);
        assertEquals("已通过", meeting.get("status").getAsString());
        assertEquals("同意召开", meeting.get("audit_opinion").getAsString());

        // the list's tabs: an approved meeting has left 未完成 and shows under 已完成
        VisitRecords list = Robolectric.buildActivity(VisitRecords.class).setup().get();
        // The default tab is the unfinished one.
        ListView rows = list.findViewById(R.id.listview_visit_records);
        // A seeded record is awaited first so that the absence check on the next line happens
        // after the list has loaded, not before.
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("JC20240501001"), 10000));
        // The serial is rebuilt exactly as pendingMeeting made it.
        assertFalse(Host.rows(rows).contains("HY" + "J16b季度总结会".hashCode()));
        // Switching to the finished tab reloads the same ListView, which is why rows is read again
        // rather than replaced.
        list.findViewById(R.id.linear_ywc).performClick();
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("HY" + "J16b季度总结会".hashCode()), 10000));
        assertTrue(Host.rows(rows).contains("已通过"));
        // The seeded record's absence shows that the tabs filter rows and do not just add to them.
        assertFalse(Host.rows(rows).contains("JC20240501001"));

        // the same step can't be handled twice
        VisitRecordsAdd again = Robolectric.buildActivity(VisitRecordsAdd.class, in).setup().get();
        // Reuses the original intent, so the form points at the step that has already been
        // handled.
        assertTrue(Host.waitFor(() -> "J16b季度总结会".equals(text(again, R.id.et_name)), 10000));
        ((EditText) again.findViewById(R.id.et_spreson)).setText("再次同意");
        again.findViewById(R.id.linear_sub).performClick();
        // The rejection comes from the server, so the toast is awaited rather than read straight
        // away.
        assertTrue(Host.waitFor(() -> "该步骤已办理或不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // On rejection the form stays open.
        assertFalse(again.isFinishing());
    }

    /**
     * Adds video-meeting fields to a pending meeting and checks that the form shows the video room
     * next to the steps.
     */
    @Test
    public void aVideoMeetingShowsItsVideoRoomAndSteps() {
        String[] ids = pendingMeeting("J58视频例会");
        // The added fields are written to the object Host.live returns, and the form built below
        // is expected to load them.
        JsonObject m = Host.live("inspectResults", ids[0]);
        m.addProperty("isVideo", "1");
        m.addProperty("videoStartDate", "2031-06-01 09:00");
        m.addProperty("videoRoomName", "视频一室");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VisitRecordsAdd.class)
                .putExtra("itemId", ids[0]).putExtra("viewFlag", "1").putExtra("doFlag", "0");
        // Only the meeting id and view flags are passed, with no step ids, yet the step list is
        // still expected to show the open step.
        VisitRecordsAdd form = Robolectric.buildActivity(VisitRecordsAdd.class, in).setup().get();
        assertTrue(Host.waitFor(() -> "J58视频例会".equals(text(form, R.id.et_name)), 10000));
        assertTrue(Host.waitFor(() -> "视频一室".equals(text(form, R.id.tv_sphysname)), 5000));
        assertTrue(Host.waitFor(() -> Host.rows(form.findViewById(R.id.inventory_check)).contains("张三"), 5000));
    }

    /**
     * Counts only non-null adapter items, so an empty grid slot (such as an add slot) is not
     * counted as a photo.
     */
    private static int photos(GridView grid) {
        int n = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            n += grid.getAdapter().getItem(i) != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void twoUploadedPhotosAreShownAndSentOnceEach() throws Exception {
        // These extras open a blank new visit form.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VisitRecordsAdd.class)
                .putExtra("sType", "13").putExtra("workFlowId", "wf13").putExtra("flow_type_sub", "1");
        VisitRecordsAdd add = Robolectric.buildActivity(VisitRecordsAdd.class, in).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("J24走访：两张照片");
        // notice_content is filled asynchronously when the form opens, and photos are picked only
        // after that.
        assertTrue(Host.waitFor(() -> !text(add, R.id.notice_content).isEmpty(), 10000));
        GridView grid = add.findViewById(R.id.grid_pic);
        // Picks photos one at a time and waits for each to appear before the next, so two picks
        // cannot overlap.
        for (int n = 1; n <= 2; n++) {
            pickPhoto(add, "j24v" + n);
            // A copy is needed because the lambda can only capture an effectively final variable,
            // and the loop counter is not one.
            int shown = n;
            assertTrue(Host.waitFor(() -> photos(grid) >= shown, 10000));
        }
        // An exact count of 2 rules out a pick being added twice.
        assertEquals(2, photos(grid));
        add.findViewById(R.id.tv_save).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        // Keeps the last record whose problemFound matches; sent stays null if none does, and the
        // next dereference then fails the test.
        JsonObject sent = null;
        for (JsonObject r : Host.server().store().all("inspectResults")) {
            if (r.has("problemFound") && "J24走访：两张照片".equals(r.get("problemFound").getAsString())) {
                sent = r;
            }
        }
        // ufId holds the uploaded file ids separated by commas; two distinct ids show that each
        // photo was uploaded once.
        String[] ids = sent.get("ufId").getAsString().split(",");
        assertEquals(2, ids.length);
        assertFalse(ids[0].equals(ids[1]));
    }

    /**
     * Uses the submit button rather than save, and expects the stored record to carry is_submit
     * "1".
     */
    @Test
    public void aSubmittedVisitIsStoredAsSubmitted() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VisitRecordsAdd.class)
                .putExtra("sType", "13").putExtra("workFlowId", "wf13").putExtra("flow_type_sub", "1");
        VisitRecordsAdd add = Robolectric.buildActivity(VisitRecordsAdd.class, in).setup().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("J58走访：提交");
        assertTrue(Host.waitFor(() -> !text(add, R.id.notice_content).isEmpty(), 10000));
        // One photo is added before submitting, and the next line waits until the grid shows it.
        pickPhoto(add, "j58v");
        assertTrue(Host.waitFor(() -> photos(add.findViewById(R.id.grid_pic)) >= 1, 10000));
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        for (JsonObject r : Host.server().store().all("inspectResults")) {
            if (r.has("problemFound") && "J58走访：提交".equals(r.get("problemFound").getAsString())) {
                assertEquals("1", r.get("is_submit").getAsString());
                // Returns on the first matching record, so only that record's flag is checked.
                return;
            }
        }
        // Reached only when no stored record has the typed content.
        throw new AssertionError("not sent");
    }

    @Test
    public void approvalHistoryListsTheReviewersAndTheirAnswers() {
        // the form as the meeting list's 修改 opens it for a checked record
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VisitRecordsAdd.class).putExtra("itemId", "1102");
        VisitRecordsAdd form = Robolectric.buildActivity(VisitRecordsAdd.class, in).setup().get();
        form.findViewById(R.id.tv_shls).performClick();
        // Fails the test when the history button starts nothing within 3 seconds.
        Intent open = Host.started(form, VisitApproHIstory.class, 3000);
        assertNotNull(open);
        // The form passes cbFlag on to the history screen, which uses it together with the record.
        assertEquals("11", open.getStringExtra("cbFlag"));
        VisitApproHIstory history = Robolectric.buildActivity(VisitApproHIstory.class, open).setup().get();
        ListView rows = history.findViewById(R.id.listview_history);
        // The history loads asynchronously; the check for another record's text on the last line
        // shows it is filtered to this record.
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("整改到位"), 10000));
        String shown = Host.rows(rows);
        assertTrue(shown.contains("李四") && shown.contains("通过"));
        assertFalse("another record's history is not shown", shown.contains("消防器材需更换后复查"));
    }

    @Test
    public void thePersonPickerReturnsTheCheckedPeople() {
        // The picker is reached from a blank new visit form.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VisitRecordsAdd.class)
                .putExtra("sType", "13").putExtra("workFlowId", "wf13").putExtra("flow_type_sub", "1");
        VisitRecordsAdd form = Robolectric.buildActivity(VisitRecordsAdd.class, in).setup().get();
        form.findViewById(R.id.tv_chr).performClick();
        Intent open = Host.started(form, SelectFarmers.class, 3000);
        assertNotNull(open);
        SelectFarmers pick = Robolectric.buildActivity(SelectFarmers.class, open).setup().get();
        ListView rows = pick.findViewById(R.id.listview_kc_check);
        // Both names must be present before any row is clicked, so the list is known to be loaded.
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("刘强")
                && Host.rows(rows).contains("陈静"), 10000));
        Host.waitFor(() -> false, 500); // the full person list (Retrofit) is in too
        // Every adapter position is built again with a null convertView and any row with the name
        // is clicked; this only works because each row wires its own click handler.
        ListAdapter a = rows.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View row = a.getView(i, null, rows);
            if (textOf(row).contains("刘强")) {
                row.performClick();
            }
        }
        // Confirming finishes the picker at once with the checked names and ids.
        pick.findViewById(R.id.linear_sub).performClick();
        assertTrue(pick.isFinishing());
        // The test asserts this exact result code; the offline test sends the same code when it
        // fakes the picker's answer.
        assertEquals(1198, shadowOf(pick).getResultCode());
        assertEquals("刘强", shadowOf(pick).getResultIntent().getStringExtra("names"));
        assertEquals("841", shadowOf(pick).getResultIntent().getStringExtra("ids"));
    }

    /**
     * Walks the view tree depth first and joins the text of every TextView, EditText included,
     * each followed by a newline.
     */
    private static String textOf(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.append(textOf(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Grants both location permissions and turns on location and the GPS provider before any
     * screen asks for them; the manager is returned so a test can push a fix.
     */
    private static LocationManager gpsOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return lm;
    }

    /**
     * Writes a 16 by 16 PNG into the cache directory; a second call with the same name overwrites
     * the file.
     */
    private static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bmp = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Picks a new photo for the form through its picture button's album choice. */
    private static void pickPhoto(VisitRecordsAdd add, String name) throws Exception {
        // Each call uses its own file and URI, so two picks in one test give two distinct images.
        File f = photo(name + ".png");
        Uri uri = Uri.parse("content://media/external/images/media/" + name);
        // The supplier opens a new stream each time it is called; IOException is wrapped because
        // the supplier lambda cannot throw checked exceptions.
        shadowOf(add.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(f);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        // The picture button opens a popup menu, stored in the activity's menuWindow field.
        add.findViewById(R.id.img_pic1).performClick();
        // The popup and its content view are reached by reflection through menuWindow and
        // mMenuView, so renaming either field breaks this helper.
        Object menu = ReflectionHelpers.getField(add, "menuWindow");
        ((View) ReflectionHelpers.getField(menu, "mMenuView")).findViewById(R.id.pickPhotoBtn).performClick();
        // The album pick started an activity for result; its intent is consumed here and answered
        // with OK and the registered URI.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Scans every locally stored visit and returns the first whose remark matches, or null when
     * none does.
     */
    private static VisitRecordsClass local(String remark) {
        for (VisitRecordsClass v : DBUtil.queryVisit(RuntimeEnvironment.getApplication())) {
            if (remark.equals(v.getRemark())) {
                return v;
            }
        }
        return null;
    }

    /**
     * Follows an offline visit from the home screen through validation, local save and delete,
     * without touching the server store.
     */
    @Test
    public void anOfflineVisitIsCheckedAndKeptOnTheDevice() throws Exception {
        // GPS is enabled before the form opens, but no fix is sent until the form has rejected the
        // save for lack of one.
        LocationManager lm = gpsOn();
        PartyBuildingC home = Robolectric.buildActivity(PartyBuildingC.class).setup().get();
        home.findViewById(R.id.linear_offline).performClick();
        Intent openList = Host.started(home, VisitRecordsOffline.class, 3000);
        assertNotNull(openList);
        VisitRecordsOffline list = Robolectric.buildActivity(VisitRecordsOffline.class, openList).setup().get();
        list.findViewById(R.id.linear_visit_add).performClick();
        Intent openAdd = Host.started(list, VisitRecordsAddOffline.class, 3000);
        // The add button marks the form as new with addFlag "1".
        assertEquals("1", openAdd.getStringExtra("addFlag"));
        VisitRecordsAddOffline add = Robolectric.buildActivity(VisitRecordsAddOffline.class, openAdd).setup().get();

        // Save checks one requirement per click, in this order: content, then a GPS fix, then at
        // least one photo; each click shows the first one missing.
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("J16b离线走访：配电室巡查");
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("未获取到gps定位信息，请四处走动下！", ShadowToast.getTextOfLatestToast());

        // The form shows the fix as longitude then latitude, each with six decimals, and the same
        // string is later stored with the record.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.8256);
        here.setLongitude(87.6168);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        // The fix reaches the form through a listener, so its text is awaited rather than read at
        // once.
        assertTrue(Host.waitFor(() -> "87.616800,43.825600".equals(text(add, R.id.notice_content)), 5000));
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("至少上传一张图片！", ShadowToast.getTextOfLatestToast());

        // a photo from the gallery: the grid's add slot, then 相册
        File f = photo("j16b-offline.png");
        // The URI differs from those in the online tests, so suppliers registered elsewhere don't
        // serve this pick.
        Uri uri = Uri.parse("content://media/external/images/media/j16b");
        shadowOf(add.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(f);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        GridView grid = add.findViewById(R.id.grid_pic);
        // Adapter position 0 is the grid's add slot; clicking a freshly built view of it opens the
        // same popup menu as the online form's picture button.
        grid.getAdapter().getView(0, null, grid).performClick();
        Object menu = ReflectionHelpers.getField(add, "menuWindow");
        ((View) ReflectionHelpers.getField(menu, "mMenuView")).findViewById(R.id.pickPhotoBtn).performClick();
        Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        // With content, fix and photo all in place, save runs synchronously: the toast and finish
        // are checked without waiting.
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        VisitRecordsClass kept = local("J16b离线走访：配电室巡查");
        assertNotNull(kept);
        assertEquals("87.616800,43.825600", kept.getGpslocal());
        // The stored pics value is a path to a file that exists on the device.
        assertTrue(new File(kept.getPics()).exists());

        // back on the list (onResume reloads it): the row is there; 删除 asks first, then removes it
        VisitRecordsOffline back = Robolectric.buildActivity(VisitRecordsOffline.class, openList).setup().get();
        // A new list activity is built from the same intent.
        ListView rows = back.findViewById(R.id.listview_visit_records);
        assertTrue(Host.rows(rows).contains("J16b离线走访：配电室巡查"));
        // The row is found by the record's local id rather than by position, because other local
        // records may also be listed.
        View row = rows.getAdapter().getView(rowIndex(rows, kept.getId()), null, rows);
        row.findViewById(R.id.item_delect).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除？", shadowOf(confirm).getMessage().toString());
        // The confirming action sits on the dialog's neutral button.
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The delete is awaited for up to 3 seconds, and the following check shows the visible
        // list updates with the database.
        assertTrue(Host.waitFor(() -> local("J16b离线走访：配电室巡查") == null, 3000));
        assertFalse(Host.rows(rows).contains("J16b离线走访：配电室巡查"));
    }

    /** The row's own view (the list wraps it for its swipe menu): the one holding the row's view holder. */
    private static View rowContent(View v) {
        // Searches depth first and returns the first view whose tag is the row's view holder, or
        // null if no view in the tree carries one.
        if (v.getTag() instanceof galnevan.xjyt.zyxkC.visitrecords.view.VisitRecordsView) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View c = rowContent(((android.view.ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The adapter position of the local row with this id (its hidden id view). */
    private static int rowIndex(ListView rows, String id) {
        // Every position is built anew and matched on the hidden id view; rows without that view
        // are skipped, and the method throws when no row matches.
        ListAdapter a = rows.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, rows);
            TextView idView = v.findViewById(R.id.id);
            if (idView != null && id.equals(idView.getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no row " + id);
    }

    @Test
    public void aKeptVisitIsSubmittedWithAPersonAndLeavesTheDevice() throws Exception {
        // The submit path needs location enabled even though the record already carries its
        // coordinates.
        gpsOn();
        File f = photo("j16b-submit.png");
        VisitRecordsClass v = new VisitRecordsClass();
        // A time-based id keeps this record apart from others in the local database.
        v.setId(String.valueOf(System.currentTimeMillis()));
        v.setVisitdate("2031-06-02 10:00:00");
        v.setPics(f.getAbsolutePath());
        v.setGpslocal("87.616800,43.825600");
        v.setRemark("J16b待提交走访：油罐区");
        v.setBoard_wages("0");
        // The record goes straight into the local database, bypassing the offline form.
        DBUtil.inserVisit(RuntimeEnvironment.getApplication(), v);

        VisitRecordsOffline list = Robolectric.buildActivity(VisitRecordsOffline.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_visit_records);
        // the first (and every) row opens the capture screen for that record
        rowContent(rows.getAdapter().getView(rowIndex(rows, v.getId()), null, rows)).performClick();
        // Clicking the row's own content view, not the swipe wrapper, opens the form with this
        // record's id.
        Intent open = Host.started(list, VisitRecordsAddOffline.class, 3000);
        assertNotNull(open);
        assertEquals(v.getId(), open.getStringExtra("itemId"));
        VisitRecordsAddOffline add = Robolectric.buildActivity(VisitRecordsAddOffline.class, open).setup().get();
        // The form loads the stored remark into its content field synchronously.
        assertEquals("J16b待提交走访：油罐区", text(add, R.id.et_content));

        // Submit requires a chosen person before anything is uploaded.
        add.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择农户！", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.selectFarmer).performClick();
        Intent asked = Host.started(add, SelectFarmers.class, 3000);
        assertNotNull(asked);
        // what the picker answers on 确定 (see thePersonPickerReturnsTheCheckedPeople)
        shadowOf(add).receiveResult(asked, 1198, new Intent().putExtra("names", "刘强").putExtra("ids", "841"));
        // The file count is taken before submitting, so an increase shows the stored photo was
        // uploaded.
        int before = Host.server().store().coll("files").size();
        add.findViewById(R.id.tv_submit).performClick();
        // Upload and submit are both asynchronous, so this wait allows more time than the others.
        assertTrue(Host.waitFor(add::isFinishing, 15000));
        assertTrue(Host.server().store().coll("files").size() > before);
        JsonObject sent = null;
        for (JsonObject r : Host.server().store().all("inspectResults")) {
            if (r.has("problemFound") && "J16b待提交走访：油罐区".equals(r.get("problemFound").getAsString())) {
                sent = r;
            }
        }
        assertNotNull(sent);
        // The person id from the faked picker result and the stored coordinates both reach the
        // server record.
        assertEquals("841", sent.get("peasantId").getAsString());
        assertEquals("87.616800,43.825600", sent.get("gpsXY").getAsString());
        assertFalse(sent.get("ufId").getAsString().isEmpty());
        // After a successful submit the record is removed from the local database.
        assertEquals(null, local("J16b待提交走访：油罐区"));
    }
}
