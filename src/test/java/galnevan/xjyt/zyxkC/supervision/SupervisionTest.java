/*
 * Robolectric tests that drive the supervision task list and the SupervisionAdd form through their
 * widgets, against the fake server that Host provides. Each test starts logged in. It acts on a
 * screen, then checks the server's stored collections ("superviseTasks", "files") or the rows the
 * list shows. Screens that the code under test starts are caught with Host.started, and the test
 * builds them from the captured intent. Host.waitFor polls a condition until it holds or the
 * timeout runs out, because replies arrive asynchronously. With a condition that is never true it
 * serves as a fixed pause.
 */
package galnevan.xjyt.zyxkC.supervision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.fileexplorer.FileViewActivity;
import galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest;
import galnevan.xjyt.zyxkC.leavemanagement.activity.LeaveSelectPersons;
import galnevan.xjyt.zyxkC.supervision.activity.SupervisionAdd;
import galnevan.xjyt.zyxkC.supervision.activity.WasteSupervisionActivity;

/** Dues applications: the list page with its department filter, the form's checks, budget rows and save. */
@RunWith(RobolectricTestRunner.class)
public class SupervisionTest {

    /**
     * Every test starts logged in as the same user. That user's display name is the writeUserName
     * that the save test expects on the stored task.
     */
    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /**
     * Builds the form straight from the extras that a picked flow would pass, skipping the list
     * and the flow picker. Only the upload tests use it, since they need the form and not the flow
     * choice.
     */
    private SupervisionAdd form() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SupervisionAdd.class)
                .putExtra("sType", "7").putExtra("workFlowId", "wf7").putExtra("name", "会费申请")
                .putExtra("flow_type_sub", "1");
        SupervisionAdd add = Robolectric.buildActivity(SupervisionAdd.class, in).setup().get();
        // The condition is never true, so this is a fixed one-second pause that lets the form's
        // startup requests finish before the caller touches it. The result is ignored.
        Host.waitFor(() -> false, 1000);
        return add;
    }

    /**
     * Sets any TextView directly, including the date fields, so the date pickers are never opened.
     */
    private void text(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Clicks a budget-row cell and answers its input dialog. */
    private void enter(View row, int cell, String value) {
        // The order matters: the click opens the cell's input dialog, getLatestAlertDialog picks
        // that dialog, and only the exit button hands the typed value back to the row.
        row.findViewById(cell).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.input_num)).setText(value);
        dialog.findViewById(R.id.exit).performClick();
    }

    /**
     * Scans "superviseTasks" linearly and returns the first record whose "name" equals the
     * argument. Records without a name are skipped, and the result is null when nothing matches.
     */
    private JsonObject task(String name) {
        for (JsonObject r : Host.server().store().coll("superviseTasks")) {
            if (r.has("name") && name.equals(r.get("name").getAsString())) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void listShowsTasksAndOpensTheDepartmentTree() {
        // The list is built fresh and loads the seeded tasks from the fake server.
        WasteSupervisionActivity list = Robolectric.buildActivity(WasteSupervisionActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_supervision);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("加热炉区动火作业监督"), 10000));
        // The filter label reads 全部 once the list has loaded, before any department is chosen.
        assertTrue(Host.waitFor(() -> "全部".equals(((TextView) list.findViewById(R.id.tv_sx_xx)).getText().toString()), 10000));

        // the department dialog opens on the tree the reply gave
        list.findViewById(R.id.linear_sx_all).performClick();
        // The click opens the dialog synchronously. A non-null adapter on its tree list shows the
        // tree reply was already bound.
        ListView tree = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.code_list);
        assertNotNull(tree.getAdapter());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void duesFormChecksSumsBudgetRowsAndSaves() {
        // the list's add title offers the dues flows; the flow opens the form
        WasteSupervisionActivity start = Robolectric.buildActivity(WasteSupervisionActivity.class).setup().get();
        // The subtitle click only starts LeaveSelectPersons. Robolectric does not launch it, so
        // the test builds it from the captured intent.
        start.findViewById(R.id.subtitle).performClick();
        LeaveSelectPersons flows = Robolectric.buildActivity(LeaveSelectPersons.class,
                Host.started(start, LeaveSelectPersons.class, 3000)).setup().get();
        ListView flowRows = flows.findViewById(R.id.listview_kc_check);
        assertTrue(Host.waitFor(() -> LeaveJobsTest.rowWith(flowRows, "会费申请") != null, 10000));
        LeaveJobsTest.rowWith(flowRows, "会费申请").performClick();
        Intent opened = Host.started(flows, SupervisionAdd.class, 3000);
        // The list never supplies a workFlowId, so 9221 must have come from the flow row picked in
        // LeaveSelectPersons.
        assertEquals("9221", opened.getStringExtra("workFlowId"));
        SupervisionAdd add = Robolectric.buildActivity(SupervisionAdd.class, opened).setup().get();
        Host.waitFor(() -> false, 1000);
        add.findViewById(R.id.linear_sub).performClick();
        // The first submit fails on the empty activity name. After the text fields are filled, the
        // second submit fails on the budget, which shows the checks run in order and stop at the
        // first failure.
        assertEquals("活动名称不能为空！", ShadowToast.getTextOfLatestToast());
        text(add, R.id.et_activityName, "J16职工运动会");
        text(add, R.id.et_activitySite, "职工活动中心");
        text(add, R.id.tv_hdkstime, "2031-05-01 09:00");
        text(add, R.id.tv_hdjstime, "2031-05-01 17:00");
        text(add, R.id.et_basicInfo, "全厂职工参加");
        text(add, R.id.et_activityProgramme, "上午田径，下午趣味项目");
        add.findViewById(R.id.linear_sub).performClick();
        assertEquals("活动费用预算不能为空！", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.linear_addapplygood).performClick();
        Host.waitFor(() -> false, 1100); // a row's id is the second it was added in
        add.findViewById(R.id.linear_addapplygood).performClick();
        ListView rows = add.findViewById(R.id.listview_goods_apply);
        ListAdapter budget = rows.getAdapter();
        // Passing null as convertView makes the adapter build fresh views bound to rows 0 and 1.
        // Clicks on those views edit the adapter's own rows.
        View first = budget.getView(0, null, rows);
        View second = budget.getView(1, null, rows);
        enter(first, R.id.startAddress, "");
        // An empty item name is refused with a toast, and the row keeps no name.
        assertEquals("输入的慰问品名称不能为空！", ShadowToast.getTextOfLatestToast());
        enter(first, R.id.startAddress, "矿泉水");
        enter(first, R.id.num, "10");
        enter(first, R.id.bznum, "3");
        enter(second, R.id.startAddress, "奖品");
        enter(second, R.id.num, "4");
        enter(second, R.id.bznum, "25");
        // The total is each row's quantity times its price: 10×3 + 4×25 = 30 + 100 = 130. It is
        // shown without decimals.
        assertEquals("130", ((TextView) add.findViewById(R.id.tv_useCost)).getText().toString());
        // prices and quantities take the two decimals the input allows
        enter(first, R.id.bznum, "12.5");
        enter(second, R.id.num, "1.5");
        enter(second, R.id.bznum, "0.35");
        // After the edits, row one gives 10×12.5 = 125 and row two gives 1.5×0.35 = 0.525. The
        // total 125.525 is shown with two decimals as 125.53.
        assertEquals("125.53", ((TextView) add.findViewById(R.id.tv_useCost)).getText().toString());

        add.findViewById(R.id.linear_sub).performClick();
        // A successful save finishes the activity, so the store is read only after that point.
        assertTrue(Host.waitFor(add::isFinishing, 10000));
        JsonObject saved = task("J16职工运动会");
        assertNotNull(saved);
        assertEquals("125.53", saved.get("useCost").getAsString());
        assertTrue(saved.get("dadlBean").getAsString().contains("矿泉水"));
        // The start time is stored in a different shape from the one typed: dashes become slashes,
        // and a slash comes before the space.
        assertEquals("2031/05/01/ 09:00", saved.get("startDateSub").getAsString());
        assertEquals("9221", saved.get("workFlowId").getAsString());
        assertEquals("张三", saved.get("writeUserName").getAsString());

        // A second list instance reloads from the store, so the new task must come back from the
        // server.
        WasteSupervisionActivity list = Robolectric.buildActivity(WasteSupervisionActivity.class).setup().get();
        ListView tasks = list.findViewById(R.id.listview_supervision);
        assertTrue(Host.waitFor(() -> Host.rows(tasks).contains("J16职工运动会"), 10000));
        View row = Host.row(tasks, "J16职工运动会");
        // The duty cell joins the writer's name and phone number with "+".
        assertEquals("张三+13800000001", ((TextView) row.findViewById(R.id.duty_user_name)).getText().toString());
        // at 320 px the place reads on its own line under the long dates, and two rows fit the 470 px screen
        row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 320, row.getMeasuredHeight());
        assertEquals(1, ((TextView) row.findViewById(R.id.tv_name2)).getLineCount());
        // 235 is half of the 470 px screen height.
        assertTrue(row.getHeight() < 235);
    }

    @Test
    public void theTabsAndTheSearchTextNarrowTheList() {
        WasteSupervisionActivity list = Robolectric.buildActivity(WasteSupervisionActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_supervision);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("加热炉区动火作业监督") && Host.rows(rows).contains("储罐区高处作业整改"), 10000));
        // The default tab leaves out a seeded task that only the linear_ywc tab lists.
        assertFalse(Host.rows(rows).contains("污水站监督抽检"));
        EditText search = list.findViewById(R.id.et_search_con);
        search.setText("储罐");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search
        // key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("储罐区高处作业整改") && !Host.rows(rows).contains("加热炉区动火作业监督"), 10000));
        // The search text is cleared first so that the tab switch is not also narrowed by "储罐".
        search.setText("");
        list.findViewById(R.id.linear_ywc).performClick();
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("污水站监督抽检") && !Host.rows(rows).contains("储罐区高处作业整改"), 10000));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedFileIsUploaded() throws Exception {
        SupervisionAdd add = form();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "j16-plan.png");
        // An 8×8 PNG is written to the cache directory, so the picker result points at a real
        // image file.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The size before the pick is kept so that any growth proves an upload reached the server.
        int before = Host.server().store().coll("files").size();
        add.findViewById(R.id.img_file).performClick();
        Intent asked = Host.started(add, FileViewActivity.class, 3000);
        assertNotNull(asked);
        // receiveResult delivers the picker's result, with the file path in "paths", to the form's
        // onActivityResult.
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("paths", f.getAbsolutePath()));
        assertTrue(Host.waitFor(() -> Host.server().store().coll("files").size() > before, 10000));
        // a second pick that is no picture adds no entry carrying the first upload's id again
        Host.waitFor(() -> false, 1000);
        int shown = pictures(add);
        File note = new File(f.getParentFile(), "j16-note.txt");
        java.nio.file.Files.write(note.toPath(), "x".getBytes());
        add.findViewById(R.id.img_file).performClick();
        shadowOf(add).receiveResult(Host.started(add, FileViewActivity.class, 3000), Activity.RESULT_OK, new Intent().putExtra("paths", note.getAbsolutePath()));
        Host.waitFor(() -> false, 2000);
        // The count may stay the same or shrink, but a pick that is no picture must not add a
        // cell.
        assertTrue(pictures(add) <= shown);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReplacedPictureDeletedAfterwardsLeavesNoFileBehind() throws Exception {
        SupervisionAdd add = form();
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "j58-swap.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        int before = Host.server().store().coll("files").size();
        add.findViewById(R.id.img_file).performClick();
        shadowOf(add).receiveResult(Host.started(add, FileViewActivity.class, 3000), Activity.RESULT_OK, new Intent().putExtra("paths", f.getAbsolutePath()));
        assertTrue(Host.waitFor(() -> Host.server().store().coll("files").size() > before, 10000));
        // The collection held `before` entries, so the new upload is appended at index `before`.
        String old = Host.server().store().coll("files").get(before).get("id").getAsString();
        Host.waitFor(() -> false, 500);
        // replaced from the album: the old file goes, the new one takes its place in the grid
        android.widget.GridView grid = add.findViewById(R.id.grid_pic);
        // Clicking a picture cell opens a popup. Its album button starts a picker, which is
        // answered with a URI of the same PNG.
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pickPhotoBtn).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
        // This waits until the old id is gone from the live store and the count is back at
        // before+1. That means the picture was swapped, not added.
        assertTrue(Host.waitFor(() -> Host.live("files", old) == null && Host.server().store().coll("files").size() == before + 1, 10000));
        // The replacement has taken the old entry's slot at index `before`.
        String replaced = Host.server().store().coll("files").get(before).get("id").getAsString();
        Host.waitFor(() -> false, 500);
        // The delete control sits inside the picture cell, so a fresh view of cell 0 reaches it.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.linear_del_pic).performClick();
        assertTrue(Host.waitFor(() -> Host.live("files", replaced) == null, 5000));
    }

    /** How many pictures the form's grid holds. */
    static int pictures(Activity a) {
        // Only items that are not null are counted, so cells whose item is null are left out of
        // the total.
        ListAdapter grid = ((android.widget.GridView) a.findViewById(R.id.grid_pic)).getAdapter();
        int n = 0;
        for (int i = 0; i < grid.getCount(); i++) {
            n += grid.getItem(i) != null ? 1 : 0;
        }
        return n;
    }

}
