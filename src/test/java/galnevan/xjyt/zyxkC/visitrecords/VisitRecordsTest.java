/*
 * Drives the meeting and visit screens through Robolectric against the in-process test server that
 * Host provides, and checks both the screens and the server's stored records. Most tests build a
 * VisitRecordsAdd form, fill it with pick(), text() and fill(), press submit, and then look the
 * saved record up by name with meeting(). Picker screens are usually skipped: the test catches the
 * intent the form started and hands back a made-up result. A few tests run the real
 * LeaveSelectPersons list instead, through picked(). Some tests delete the records they made so
 * those records do not stay in the store.
 */
package galnevan.xjyt.zyxkC.visitrecords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.demo.LocationApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.visitrecords.activity.SelectFarmers;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecords;
import galnevan.xjyt.zyxkC.visitrecords.activity.VisitRecordsAdd;

/** Meeting applications: the list page, the form's checks, its room/time conflict answer, save and delete. */
@RunWith(RobolectricTestRunner.class)
public class VisitRecordsTest {

    @Before
    public void setUp() {
        // Each test starts logged in, because the list and form screens load data for the current
        // user.
        Host.login("zhangsan", "123456");
    }

    /** The form as LeaveSelectPersons (sType 13) opens it. */
    private VisitRecordsAdd form() {
        // These are the extras the form reads to pick its meeting flow. sType 13 selects the
        // meeting form, and workFlowId names the flow the saved record is filed under.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VisitRecordsAdd.class)
                .putExtra("sType", "13").putExtra("workFlowId", "wf13").putExtra("name", "会议申请")
                .putExtra("flow_type_sub", "1");
        VisitRecordsAdd add = Robolectric.buildActivity(VisitRecordsAdd.class, in).setup().get();
        // The condition is never true, so the call runs to its 1500 ms limit. That gives the
        // form's startup loading time to finish before any field is touched.
        Host.waitFor(() -> false, 1500);
        return add;
    }

    /** Clicks a picker field and answers the picker the way it answers (request 1199/1198). */
    private void pick(VisitRecordsAdd add, int field, Class<? extends Activity> picker, Intent answer) {
        // Host.started returns the intent the form started for the picker, waiting up to 3000 ms
        // for it. A null result means the field did not open that picker. receiveResult then runs
        // the form's result handling with the given answer, and the picker activity itself never
        // runs.
        add.findViewById(field).performClick();
        Intent asked = Host.started(add, picker, 3000);
        assertNotNull(asked);
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, answer);
    }

    /**
     * This writes straight into the view, which also fills date fields without going through their
     * date picker dialogs.
     */
    private void text(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private void fill(VisitRecordsAdd add, String name, String from, String to) {
        // The pickers are told apart by sType: 5 for the person pick and 14 for the room pick. The
        // participant picker returns its names joined by commas.
        pick(add, R.id.tv_userName, LeaveSelectPersons.class,
                new Intent().putExtra("sType", "5").putExtra("name", "张三").putExtra("itemId", "101"));
        text(add, R.id.et_compere, "李四");
        text(add, R.id.tv_hykstime, from);
        text(add, R.id.tv_hyjstime, to);
        text(add, R.id.et_name, name);
        pick(add, R.id.tv_hysname, LeaveSelectPersons.class,
                new Intent().putExtra("sType", "14").putExtra("name", "J16会议室").putExtra("itemId", "J16R"));
        pick(add, R.id.tv_chr, SelectFarmers.class, new Intent().putExtra("names", "张三,李四"));
        text(add, R.id.et_meetingRemark, "请准时参加");
    }

    private JsonObject meeting(String name) {
        // This scans the store's meeting collection and returns the first record whose name
        // matches, or null. Records that have no name field are skipped. A null result is how the
        // delete and edit tests confirm a record is gone.
        for (JsonObject r : Host.server().store().coll("inspectResults")) {
            if (r.has("name") && name.equals(r.get("name").getAsString())) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void closingTheFormReleasesTheSharedLocationService() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VisitRecordsAdd.class)
                .putExtra("sType", "13").putExtra("workFlowId", "wf13").putExtra("name", "会议申请")
                .putExtra("flow_type_sub", "1");
        ActivityController<VisitRecordsAdd> c = Robolectric.buildActivity(VisitRecordsAdd.class, in).setup();
        // Private fields are read by reflection: the application's location client and the form's
        // listener. If either field is renamed, getField throws and the test fails.
        LocationClient client = ReflectionHelpers.getField(((LocationApplication) RuntimeEnvironment.getApplication()).locationService, "client");
        Object listener = ReflectionHelpers.getField(c.get(), "mListener");
        assertTrue(client.isStarted());
        // This drives the teardown lifecycle in order. Afterwards the client must be stopped and
        // the form's listener must no longer be registered on it.
        c.pause().stop().destroy();
        assertFalse(client.isStarted());
        assertFalse(((List<?>) ReflectionHelpers.getField(client, "listeners")).contains(listener));
    }

    @Test
    public void listShowsTheServersRecords() {
        VisitRecords list = Robolectric.buildActivity(VisitRecords.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_visit_records);
        // Ten seconds are allowed for the list's first server load to show a known record number.
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("JC20240501001"), 10000));
        assertTrue(Host.rows(rows).contains("社会维稳"));
        // the search key lists the records whose number holds the typed text
        EditText search = list.findViewById(R.id.et_search_con);
        search.setText("0506");
        // This fires the keyboard's search action, the same path the soft keyboard's search key
        // would take.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Both conditions must hold together, so the test only passes once the filtered list has
        // replaced the full one.
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("JC20240506001") && !Host.rows(rows).contains("JC20240501001"), 10000));
    }

    /** Opens the picker that was asked for and taps its row named name. */
    private static LeaveSelectPersons picked(Intent asked, String name) {
        // The picker is built from the exact intent the caller started, so it loads the same list
        // type the caller asked for. It is returned so the caller can read its result code and
        // result intent.
        LeaveSelectPersons p = Robolectric.buildActivity(LeaveSelectPersons.class, asked).setup().get();
        ListView rows = p.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> LeaveJobsTest.rowWith(rows, name) != null, 10000));
        LeaveJobsTest.rowWith(rows, name).performClick();
        return p;
    }

    @Test
    public void meetingFormChecksSavesAndTheListDeletesIt() {
        // the list's add button offers the meeting flows; a flow opens the form
        VisitRecords start = Robolectric.buildActivity(VisitRecords.class).setup().get();
        start.findViewById(R.id.linear_visit_add).performClick();
        LeaveSelectPersons flows = picked(Host.started(start, LeaveSelectPersons.class, 3000), "会议申请");
        Intent opened = Host.started(flows, VisitRecordsAdd.class, 3000);
        // The flow id comes from the server's flow row, not from the test, so 9201 is the id the
        // store holds for that flow.
        assertEquals("9201", opened.getStringExtra("workFlowId"));
        VisitRecordsAdd add = Robolectric.buildActivity(VisitRecordsAdd.class, opened).setup().get();
        Host.waitFor(() -> false, 1500);
        // Submitting the empty form shows which field is checked first.
        add.findViewById(R.id.linear_sub).performClick();
        assertEquals("会议主持人不能为空！", ShadowToast.getTextOfLatestToast());   // the applicant is the logged-in user
        fill(add, "J16安全例会", "2031-03-01 09:00", "2031-03-01 10:00");
        // the room picker lists the server's rooms
        add.findViewById(R.id.tv_hysname).performClick();
        Intent roomAsk = Host.started(add, LeaveSelectPersons.class, 3000);
        LeaveSelectPersons rooms = picked(roomAsk, "二号会议室");
        // The real picker's result is forwarded as it is, so the room id the form keeps comes from
        // the server's room list. That id replaces the made-up id fill() set, which is why roomId
        // is expected to be 9212 below.
        shadowOf(add).receiveResult(roomAsk, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        assertEquals("二号会议室", ((TextView) add.findViewById(R.id.tv_hysname)).getText().toString());
        // Clearing only the remark shows the remark is checked on its own, once every other field
        // is valid.
        text(add, R.id.et_meetingRemark, "");
        add.findViewById(R.id.linear_sub).performClick();
        assertEquals("参会说明不能为空！", ShadowToast.getTextOfLatestToast());
        text(add, R.id.et_meetingRemark, "请准时参加");
        add.findViewById(R.id.linear_sub).performClick();
        // The form finishing is the sign that the save went through.
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        JsonObject saved = meeting("J16安全例会");
        assertNotNull(saved);
        assertEquals("9212", saved.get("roomId").getAsString());
        assertEquals("9201", saved.get("workFlowId").getAsString());
        String serial = saved.get("serial_number").getAsString();

        // A fresh list is built so that it loads the record just saved.
        VisitRecords list = Robolectric.buildActivity(VisitRecords.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(list).contains(serial), 10000));
        ListView rows = list.findViewById(R.id.listview_visit_records);
        ListAdapter adapter = rows.getAdapter();
        View row = null;
        // Each row is built with getView from a null view, which gives a new view rather than an
        // on-screen one. The loop stops at the first row whose title equals the serial number.
        for (int i = 0; i < adapter.getCount() && row == null; i++) {
            View v = adapter.getView(i, null, rows);
            TextView title = v.findViewById(R.id.farmername);
            if (title != null && serial.equals(title.getText().toString())) {
                row = v;
            }
        }
        assertNotNull(row);
        row.findViewById(R.id.item_delect).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除？", shadowOf(confirm).getMessage().toString());
        // The delete confirmation sits on the neutral button.
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The test waits for the record to leave the store first, and then for the list to drop
        // the row.
        assertTrue(Host.waitFor(() -> meeting("J16安全例会") == null, 10000));
        assertTrue(Host.waitFor(() -> !Host.rows(rows).contains(serial), 10000));
    }

    @Test
    public void aCheckRecordShowsItsResultAndTakesFeedback() {
        VisitRecords list = Robolectric.buildActivity(VisitRecords.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_visit_records);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("JC20240501001"), 10000));
        int at = LeaveJobsTest.positionOf(rows, "JC20240501001");
        // An example: for a record at adapter index 0 with no header views, the click passes
        // position 1.
        rows.performItemClick(rows.getAdapter().getView(at, null, rows), at + 1 - rows.getHeaderViewsCount(), 0);   // the list reads position - 1
        Intent open = Host.started(list, galnevan.xjyt.zyxkC.stock.activity.StockConDetailAdd.class, 3000);
        galnevan.xjyt.zyxkC.stock.activity.StockConDetailAdd detail =
                Robolectric.buildActivity(galnevan.xjyt.zyxkC.stock.activity.StockConDetailAdd.class, open).setup().get();
        assertTrue(Host.waitFor(() -> Host.screen(detail).contains("加热炉区消防专项检查"), 10000));
        assertTrue(Host.screen(detail).contains("灭火器超过检验期"));
        android.widget.Spinner reasons = detail.findViewById(R.id.spiner_jb);
        // Two entries in the reason spinner show that the reasons have loaded from the server.
        assertTrue(Host.waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 2, 10000));

        reasons.setSelection(1);
        // This gives the spinner's selection listener 300 ms to run before the feedback is sent.
        Host.waitFor(() -> false, 300);
        text(detail, R.id.et_feedback, "J21 已更换灭火器");
        detail.findViewById(R.id.linear_sub_fk).performClick();
        // The confirm dialog is a custom layout, so its button is found by id.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_sure).performClick();
        assertTrue(Host.waitFor(detail::isFinishing, 10000));
        JsonObject saved = null;
        // The loop keeps the last match, so a feedback left over with the same text does not hide
        // the new one.
        for (JsonObject f : Host.server().store().coll("inspectFeedbacks")) {
            if ("J21 已更换灭火器".equals(f.get("feedback").getAsString())) {
                saved = f;
            }
        }
        assertNotNull(saved);
        // The feedback must be tied to the opened record and must carry the reason chosen from the
        // spinner's second entry.
        assertEquals("1101", saved.get("resultid").getAsString());
        assertEquals("2", saved.get("reason").getAsString());
        // This deletes the feedback this test created from the store.
        Host.server().store().remove("inspectFeedbacks", saved.get("id").getAsString());
    }

    @Test
    public void aBookedRoomAndTimeIsRefused() {
        VisitRecordsAdd first = form();
        // An example: the first booking holds the room from 09:00 to 11:00, and the second asks
        // for 10:00 to 12:00. The two overlap from 10:00 to 11:00 in the same room.
        fill(first, "J16冲突会议一", "2031-04-01 09:00", "2031-04-01 11:00");
        first.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(first::isFinishing, 10000));

        VisitRecordsAdd second = form();
        // Only the times and the room are set on the second form, because picking the room is what
        // triggers the booking check.
        text(second, R.id.tv_hykstime, "2031-04-01 10:00");
        text(second, R.id.tv_hyjstime, "2031-04-01 12:00");
        pick(second, R.id.tv_hysname, LeaveSelectPersons.class,
                new Intent().putExtra("sType", "14").putExtra("name", "J16会议室").putExtra("itemId", "J16R"));
        // The refusal is waited for rather than read at once. After it, the room field must return
        // to its placeholder.
        assertTrue(Host.waitFor(() -> "该会议室此时间段已被预约，请重新选择！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("请选择", ((TextView) second.findViewById(R.id.tv_hysname)).getText().toString());
    }

    @Test
    public void theVideoRoomFieldFillsTheVideoRoom() {
        VisitRecordsAdd add = form();
        ((android.widget.Spinner) add.findViewById(R.id.spinner_sf)).setSelection(1);   // 是
        add.findViewById(R.id.tv_sphysname).performClick();
        Intent ask = Host.started(add, LeaveSelectPersons.class, 3000);
        // the picker hands back the type it was opened with
        shadowOf(add).receiveResult(ask, 1199, new Intent().putExtra("sType", ask.getStringExtra("sType"))
                .putExtra("name", "J58视频室").putExtra("itemId", "J58V"));
        assertEquals("J58视频室", ((TextView) add.findViewById(R.id.tv_sphysname)).getText().toString());
        // The video room must not also land in the ordinary room field.
        assertFalse(((TextView) add.findViewById(R.id.tv_hysname)).getText().toString().contains("J58视频室"));
    }

    @Test
    public void anEditedMeetingIsSavedOverItself() {
        VisitRecordsAdd first = form();
        fill(first, "J58原会议", "2031-05-01 09:00", "2031-05-01 10:00");
        first.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(first::isFinishing, 10000));
        String id = meeting("J58原会议").get("id").getAsString();
        // as the list's 修改 opens it
        Intent in = new Intent(RuntimeEnvironment.getApplication(), VisitRecordsAdd.class).putExtra("itemId", id);
        VisitRecordsAdd edit = Robolectric.buildActivity(VisitRecordsAdd.class, in).setup().get();
        // The form must load the stored name before the test edits anything, or the edit would be
        // overwritten by the load.
        assertTrue(Host.waitFor(() -> "J58原会议".equals(((TextView) edit.findViewById(R.id.et_name)).getText().toString()), 10000));
        Host.waitFor(() -> false, 1500);
        text(edit, R.id.et_name, "J58改后会议");
        edit.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(edit::isFinishing, 10000));
        // The old name is gone and the new name carries the same id, so the save updated the
        // record and did not add a second one.
        assertEquals(null, meeting("J58原会议"));
        assertEquals(id, meeting("J58改后会议").get("id").getAsString());
        Host.server().store().remove("inspectResults", id);
    }

    @Test
    public void visitNeedsContentGpsAndAPhoto() {
        VisitRecordsAdd add = form();
        // The save button is tv_save, not the meeting form's submit button.
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("现场走访，消防通道畅通。");
        TextView gps = add.findViewById(R.id.notice_content);
        // The location text is filled from the location service's fix, and content alone is not
        // enough to save.
        assertTrue(Host.waitFor(() -> gps.getText().toString().startsWith("43.825592,87.616848"), 10000));
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("至少上传一张图片！", ShadowToast.getTextOfLatestToast());
        // A missing photo stops the save, so the form stays open.
        assertFalse(add.isFinishing());
    }

}
