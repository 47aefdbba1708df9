/*
 * Exercises the supervision task screens with Robolectric against the test server's store. It
 * covers refusing a dues request through its workflow step, filtering the task list by department,
 * and the screens a task row's buttons open: urge, leader instruction, progress feedback with its
 * history, picture uploads and task-type picking. fromRow builds the task list, waits for a task's
 * row, clicks one of the row's buttons and builds the screen from the captured intent. feed then
 * finds what a submit saved in superviseFeeds by its content. The picture tests write real PNG
 * files in native graphics mode and watch the server's files collection to know when an upload has
 * landed.
 */
package galnevan.xjyt.zyxkC.supervision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static galnevan.xjyt.zyxkC.supervision.SupervisionTest.pictures;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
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
import galnevan.xjyt.zyxkC.supervision.activity.ProgressFeedback;
import galnevan.xjyt.zyxkC.supervision.activity.ProgressFeedbackHIstory;
import galnevan.xjyt.zyxkC.supervision.activity.SupervisionAdd;
import galnevan.xjyt.zyxkC.supervision.activity.SupervisionBatch;
import galnevan.xjyt.zyxkC.supervision.activity.SupervisionSelectType;
import galnevan.xjyt.zyxkC.supervision.activity.SupervisionUrge;
import galnevan.xjyt.zyxkC.supervision.activity.WasteSupervisionActivity;
import galnevan.xjyt.zyxkC.supervision.activity.WasteSupervisionDeatil;

/** Dues approval, the department filter, and the task screens the list rows open (催办, 批示, 进度反馈, history, type). */
@RunWith(RobolectricTestRunner.class)
public class SupervisionTasksTest {

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    /**
     * Returns the current text of the view with this id; that view must be a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Collects the text of this view and of every TextView below it, depth first, one per line, so
     * a whole row can be searched as one string. Buttons and EditTexts are TextViews, so their
     * texts count too.
     */
    private static String textOf(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(textOf(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The row view (with its listeners) of the first row whose texts contain s, or null. */
    private static View row(ListView list, String s) {
        // Only rows that contain a tv_cb view count as task rows, and other items are skipped.
        // Each row is built fresh, so the button listeners the adapter sets are on it.
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            if (v != null && v.findViewById(R.id.tv_cb) != null && textOf(v).contains(s)) {
                return v;
            }
        }
        return null;
    }

    /** The task list showing the row of this task, then the screen its row button opens. */
    private static <T extends Activity> T fromRow(String task, int button, Class<T> screen) {
        // A new list is built on each call, so every screen starts from freshly loaded server
        // data.
        WasteSupervisionActivity list = Robolectric.buildActivity(WasteSupervisionActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_supervision);
        assertTrue(Host.waitFor(() -> row(rows, task) != null, 10000));
        // The row is looked up again because the wait keeps only a boolean. Clicking a button
        // inside the built row runs the listener the adapter set on that button.
        row(rows, task).findViewById(button).performClick();
        // A null intent here means the list did not start the wanted screen within 3 seconds, and
        // the assert that follows fails.
        Intent open = Host.started(list, screen, 3000);
        assertNotNull(open);
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    /**
     * Returns the first feed whose content equals the text, skipping records without content, or
     * null. The tests use texts unique to each test, so a match is the record that test just
     * saved.
     */
    private static JsonObject feed(String content) {
        for (JsonObject f : Host.server().store().all("superviseFeeds")) {
            if (f.has("content") && content.equals(f.get("content").getAsString())) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void refusingADuesRequestMovesItOn() {
        // flow_accept_status 0 makes the inserted dues task a pending request. insert puts on it
        // the id that links the flow step and the intent extras below.
        JsonObject dues = new JsonObject();
        dues.addProperty("name", "J16b篮球赛");
        dues.addProperty("activityName", "J16b篮球赛");
        dues.addProperty("activitySite", "体育馆");
        dues.addProperty("applyUserName", "李四");
        dues.addProperty("dept_id", "11");
        dues.addProperty("dept_name", "生产运行部");
        dues.addProperty("site_name", "体育馆");
        dues.addProperty("flow_accept_status", "0");
        dues.addProperty("flow_accept_status_name", "待审批");
        dues.addProperty("isaccept", "");
        dues.addProperty("creatime", "2031-06-01 08:00:00");
        dues.addProperty("task_status", "0");
        dues.addProperty("status_name", "待审批");
        for (String f : new String[] {"contractor_name", "car_sno", "job_address", "solution_kind_name", "waste_name",
                "waste_qur", "drivername", "dphone", "updater", "suggest"}) {
            dues.addProperty(f, "");   // the record as saveDuesApplyInfo stores it
        }
        Host.server().store().insert("superviseTasks", dues);
        // A pending flow step on this task for user 101; the refusal is expected to set its
        // accept_status to 2.
        JsonObject step = new JsonObject();
        step.addProperty("business_id", dues.get("id").getAsString());
        step.addProperty("accept_user_id", "101");
        step.addProperty("user_name", "张三");
        step.addProperty("done", "0");
        Host.server().store().insert("flowSteps", step);
        // the extras the to-do list (order ToDoItems, 会费管理) builds
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SupervisionAdd.class)
                .putExtra("itemId", dues.get("id").getAsString()).putExtra("currentStepId", step.get("id").getAsString())
                .putExtra("acceptUserId", "101").putExtra("work_flow_id", "wf7").putExtra("viewFlag", "1").putExtra("doFlag", "0");
        SupervisionAdd form = Robolectric.buildActivity(SupervisionAdd.class, in).setup().get();
        // The form fills from the server asynchronously; the activity name appearing shows the
        // task has loaded.
        assertTrue(Host.waitFor(() -> "J16b篮球赛".equals(text(form, R.id.et_activityName)), 10000));

        // Submitting with no approval opinion is refused with a toast.
        form.findViewById(R.id.linear_sub).performClick();
        assertEquals("审批意见不能为空！", ShadowToast.getTextOfLatestToast());
        ((Spinner) form.findViewById(R.id.spinnerMYSP)).setSelection(1); // 不通过
        ((EditText) form.findViewById(R.id.et_spreson)).setText("预算超标");
        // The condition never holds, so this only lets 300 ms pass after the selection and text
        // are set, before the second submit.
        Host.waitFor(() -> false, 300);
        form.findViewById(R.id.linear_sub).performClick();
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        // The refusal changes both the task (its status name and the opinion stored as suggest)
        // and the flow step (accept_status 2).
        JsonObject moved = Host.server().store().get("superviseTasks", dues.get("id").getAsString());
        assertEquals("未通过", moved.get("flow_accept_status_name").getAsString());
        assertEquals("预算超标", moved.get("suggest").getAsString());
        assertEquals("2", Host.server().store().get("flowSteps", step.get("id").getAsString()).get("accept_status").getAsString());

        // a refused request has left 未完成 for 已完成; its detail shows the review
        WasteSupervisionActivity list = Robolectric.buildActivity(WasteSupervisionActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_supervision);
        // A seed task's row appearing shows the default tab has loaded, so the absence check that
        // follows means something.
        assertTrue(Host.waitFor(() -> row(rows, "加热炉区动火作业监督") != null, 10000));
        assertTrue(row(rows, "J16b篮球赛") == null);
        // linear_ywc switches the list to its finished tab, where the refused task is expected to
        // show.
        list.findViewById(R.id.linear_ywc).performClick();
        assertTrue(Host.waitFor(() -> row(rows, "J16b篮球赛") != null, 10000));
        assertTrue(textOf(row(rows, "J16b篮球赛")).contains("未通过"));
        // Walks the adapter until an item is a SuperviseTaskListClass with this name, skipping
        // items of other types. The row was already found above, so the walk stops inside the
        // list.
        int at = 0;
        while (!(rows.getAdapter().getItem(at) instanceof galnevan.xjyt.zyxkC.supervision.entity.SuperviseTaskListClass)
                || !"J16b篮球赛".equals(((galnevan.xjyt.zyxkC.supervision.entity.SuperviseTaskListClass) rows.getAdapter().getItem(at)).getName())) {
            at++;
        }
        // performItemClick with a null view runs the list's item click listener for this position,
        // which opens the detail screen.
        rows.performItemClick(null, at, 0);
        Intent detail = Host.started(list, WasteSupervisionDeatil.class, 3000);
        WasteSupervisionDeatil shown = Robolectric.buildActivity(WasteSupervisionDeatil.class, detail).setup().get();
        // The detail loads asynchronously. The status, the opinion and the reviewer all come from
        // the refusal just stored.
        assertTrue(Host.waitFor(() -> "未通过".equals(text(shown, R.id.tv_zt)), 10000));
        assertEquals("预算超标", text(shown, R.id.tv_spyj));
        assertEquals("张三", text(shown, R.id.tv_shr));
    }

    @Test
    public void theDepartmentFilterShowsThatDepartmentsTasksOnly() {
        WasteSupervisionActivity list = Robolectric.buildActivity(WasteSupervisionActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.listview_supervision);
        // Two tasks from different departments must both be listed before filtering, so the
        // filter's effect can be seen.
        assertTrue(Host.waitFor(() -> row(rows, "加热炉区动火作业监督") != null && row(rows, "储罐区高处作业整改") != null, 10000));
        // The filter label is expected to read 全部 once the department data has arrived.
        assertTrue(Host.waitFor(() -> "全部".equals(text(list, R.id.tv_sx_xx)), 10000));
        list.findViewById(R.id.linear_sx_all).performClick();
        // The department tree is shown in an AlertDialog. Its code_list rows are searched by text,
        // and the last match is kept.
        ListView tree = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.code_list);
        View dept = null;
        for (int i = 0; i < tree.getAdapter().getCount(); i++) {
            View v = tree.getAdapter().getView(i, null, tree);
            if (textOf(v).contains("设备维修部")) {
                dept = v;
            }
        }
        assertNotNull("the roots of the tree are listed", dept);
        // Clicking the row view runs the listener the tree's adapter set on it, which picks the
        // department and reloads the list.
        dept.performClick();
        // The other department's task has to disappear while this department's task stays.
        assertTrue(Host.waitFor(() -> row(rows, "储罐区高处作业整改") != null && row(rows, "加热炉区动火作业监督") == null, 10000));
        assertEquals("设备维修部", text(list, R.id.tv_sx_xx));
    }

    @Test
    public void anUrgeIsSavedForTheTask() {
        // The row's tv_cb button opens the urge screen.
        SupervisionUrge urge = fromRow("加热炉区动火作业监督", R.id.tv_cb, SupervisionUrge.class);
        Host.waitFor(() -> false, 500);
        ((EditText) urge.findViewById(R.id.et_urgeContent)).setText("J16b请于本周内完成监护");
        urge.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(urge::isFinishing, 10000));
        JsonObject f = feed("J16b请于本周内完成监护");
        assertNotNull(f);
        // The urge is saved against the clicked row's task, which is id 1201 in the seed data.
        assertEquals("1201", f.get("task_id").getAsString());
    }

    @Test
    public void aLeaderInstructionShowsTheTaskSavesWithALevelAndJoinsTheHistory() {
        SupervisionBatch batch = fromRow("储罐区高处作业整改", R.id.tv_ps, SupervisionBatch.class);
        // The code and the 60% progress come from the clicked task, so they show the screen loaded
        // the right task.
        assertTrue(Host.waitFor(() -> "DB20240503001".equals(text(batch, R.id.tv_code)), 10000));
        assertEquals("60%", text(batch, R.id.tv_taskProgress));
        Spinner level = batch.findViewById(R.id.spiner_ck);
        // The spinner is filled asynchronously with three levels; choosing position 1 is expected
        // to store level 2, with type 2 on the feed.
        assertTrue(Host.waitFor(() -> level.getAdapter() != null && level.getAdapter().getCount() == 3, 10000));
        level.setSelection(1); // 良好
        ((EditText) batch.findViewById(R.id.et_writenOpinion)).setText("J16b抓紧整改闭环");
        Host.waitFor(() -> false, 300);
        batch.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(batch::isFinishing, 10000));
        JsonObject f = feed("J16b抓紧整改闭环");
        assertEquals("2", f.get("level").getAsString());
        assertEquals("2", f.get("type").getAsString());

        // The subtitle opens the feedback history, where the new instruction is expected as the
        // first row, labelled 批示.
        batch.findViewById(R.id.subtitle).performClick();
        Intent open = Host.started(batch, ProgressFeedbackHIstory.class, 3000);
        ProgressFeedbackHIstory history = Robolectric.buildActivity(ProgressFeedbackHIstory.class, open).setup().get();
        ListView rows = history.findViewById(R.id.listview_history);
        assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() > 0
                && textOf(rows.getAdapter().getView(0, null, rows)).contains("J16b抓紧整改闭环"), 10000));
        assertTrue(textOf(rows.getAdapter().getView(0, null, rows)).contains("批示"));
    }

    @Test
    public void progressFeedbackIsSavedAndTheHistoryShowsOnlyThisTasksFeeds() {
        ProgressFeedback fb = fromRow("加热炉区动火作业监督", R.id.tv_jdfk, ProgressFeedback.class);
        // This code differs from the instruction test's task, showing that the feedback screen
        // loaded the task of the row that was clicked.
        assertTrue(Host.waitFor(() -> "DB20240501001".equals(text(fb, R.id.tv_code)), 10000));
        ((EditText) fb.findViewById(R.id.et_feedBackContent)).setText("J16b监护到位，动火完成一半");
        ((EditText) fb.findViewById(R.id.et_taskProgress)).setText("50");
        fb.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(fb::isFinishing, 10000));
        // The progress figure typed in, 50, is stored in the feed's level field.
        assertEquals("50", feed("J16b监护到位，动火完成一半").get("level").getAsString());

        fb.findViewById(R.id.subtitle).performClick();
        Intent open = Host.started(fb, ProgressFeedbackHIstory.class, 3000);
        assertNotNull(open);
        ProgressFeedbackHIstory history = Robolectric.buildActivity(ProgressFeedbackHIstory.class, open).setup().get();
        ListView rows = history.findViewById(R.id.listview_history);
        // The history must hold this task's seed feedback and the new one, and must not hold the
        // instruction saved on the other task.
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("J16b监护到位，动火完成一半"), 10000));
        String shown = Host.rows(rows);
        assertTrue(shown.contains("已完成动火审批和现场监护人员安排。") && shown.contains("进度反馈"));
        assertFalse(shown.contains("J16b抓紧整改闭环"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFeedbackPictureFromTheFileManagerIsUploaded() throws Exception {
        ProgressFeedback fb = fromRow("加热炉区动火作业监督", R.id.tv_jdfk, ProgressFeedback.class);
        File f = png("j16b-feed.png");
        // Comparing the size of the server's files collection with this count is how the test
        // knows the upload arrived.
        int before = Host.server().store().coll("files").size();
        pickFile(fb, f);
        assertTrue(Host.waitFor(() -> Host.server().store().coll("files").size() > before, 10000));
        // The condition never holds, so this lets a further second pass before pictures reads the
        // form.
        Host.waitFor(() -> false, 1000);
        int shown = pictures(fb);
        // a second pick that is no picture adds no entry carrying the first upload's id again
        File note = new File(f.getParentFile(), "j16b-note.txt");
        // A one-byte text file, picked the same way as the picture.
        java.nio.file.Files.write(note.toPath(), "x".getBytes());
        pickFile(fb, note);
        Host.waitFor(() -> false, 2000);
        // The picture count may stay the same but must not grow.
        assertTrue(pictures(fb) <= shown);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fivePicturesLessTheOneDeletedAreSubmittedWithTheFeedback() throws Exception {
        ProgressFeedback fb = fromRow("加热炉区动火作业监督", R.id.tv_jdfk, ProgressFeedback.class);
        assertTrue(Host.waitFor(() -> "DB20240501001".equals(text(fb, R.id.tv_code)), 10000));
        File f = png("j58-feed.png");
        // Each of the five picks of the same file must add one record to files. The record at
        // index before is the one that pick added, and its id is kept.
        String[] ids = new String[5];
        for (int i = 0; i < 5; i++) {
            int before = Host.server().store().coll("files").size();
            pickFile(fb, f);
            assertTrue(Host.waitFor(() -> Host.server().store().coll("files").size() > before, 10000));
            ids[i] = Host.server().store().coll("files").get(before).get("id").getAsString();
            Host.waitFor(() -> false, 500);
        }
        // the grid shows the newest first: delete it, the other four go with the feedback
        android.widget.GridView grid = fb.findViewById(R.id.grid_pic);
        // Cell 0 is the fifth upload, so deleting it leaves ids 0 to 3 to be sent.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.linear_del_pic).performClick();
        Host.waitFor(() -> false, 500);
        ((EditText) fb.findViewById(R.id.et_feedBackContent)).setText("J58五张图删一张");
        fb.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(fb::isFinishing, 10000));
        // Wrapping the comma-separated ufId in commas lets each id be matched whole: for example
        // ",12,13," contains ",13," but not ",3,".
        String sent = "," + feed("J58五张图删一张").get("ufId").getAsString() + ",";
        for (int i = 0; i < 4; i++) {
            assertTrue(sent, sent.contains("," + ids[i] + ","));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReplacedPictureIsSubmittedByItsNewIdAndADeletedOneNotAtAll() throws Exception {
        ProgressFeedback fb = fromRow("加热炉区动火作业监督", R.id.tv_jdfk, ProgressFeedback.class);
        assertTrue(Host.waitFor(() -> "DB20240501001".equals(text(fb, R.id.tv_code)), 10000));
        File f = png("j58-swap.png");
        // The newest file id before the pick, or an empty string when there is none; a change in
        // it shows the upload landed.
        String first = newestFile();
        pickFile(fb, f);
        assertTrue(Host.waitFor(() -> !first.equals(newestFile()), 10000));
        String old = newestFile();
        // the picture is replaced from the album, then a second one is added and deleted again
        android.widget.GridView grid = fb.findViewById(R.id.grid_pic);
        Host.waitFor(() -> false, 500);
        // Clicking cell 0, which already holds a picture, opens the same popup. Choosing the album
        // there replaces that picture with a new upload.
        grid.getAdapter().getView(0, null, grid).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pickPhotoBtn).performClick();
        // The picker request is taken and answered with the same file's URI.
        shadowOf(fb).receiveResult(shadowOf(fb).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
        assertTrue(Host.waitFor(() -> !old.equals(newestFile()), 10000));
        String replaced = newestFile();
        Host.waitFor(() -> false, 500);
        // A second picture is added through the file manager, then deleted again from cell 0.
        pickFile(fb, f);
        assertTrue(Host.waitFor(() -> !replaced.equals(newestFile()), 10000));
        Host.waitFor(() -> false, 500);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.linear_del_pic).performClick();
        Host.waitFor(() -> false, 500);
        ((EditText) fb.findViewById(R.id.et_feedBackContent)).setText("J58换图后删图");
        fb.findViewById(R.id.tv_submit).performClick();
        assertTrue(Host.waitFor(fb::isFinishing, 10000));
        // Only the replacement's id is sent. The id it replaced and the deleted picture's id are
        // both left out.
        assertEquals(replaced, feed("J58换图后删图").get("ufId").getAsString());
    }

    /** The id of the file the server stored last. */
    /** A small picture file in the cache folder. */
    private static File png(String name) throws Exception {
        // An 8 by 8 PNG; every test that calls this runs in native graphics mode.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Picks the file through the feedback's file-manager button. */
    private static void pickFile(ProgressFeedback fb, File f) {
        // img_file starts the file manager. Its started intent is passed back as the request, with
        // the file's absolute path under the paths extra.
        fb.findViewById(R.id.img_file).performClick();
        shadowOf(fb).receiveResult(Host.started(fb, FileViewActivity.class, 3000), Activity.RESULT_OK, new Intent().putExtra("paths", f.getAbsolutePath()));
    }

    private static String newestFile() {
        java.util.List<JsonObject> files = Host.server().store().coll("files");
        // An empty files collection gives an empty string, so a comparison made before any upload
        // still works.
        return files.isEmpty() ? "" : files.get(files.size() - 1).get("id").getAsString();
    }

    @Test
    public void theTaskTypePickerFillsTheForm() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SupervisionAdd.class)
                .putExtra("sType", "7").putExtra("workFlowId", "wf7").putExtra("flow_type_sub", "1");
        SupervisionAdd form = Robolectric.buildActivity(SupervisionAdd.class, in).setup().get();
        // tv_type opens the type picker.
        form.findViewById(R.id.tv_type).performClick();
        Intent open = Host.started(form, SupervisionSelectType.class, 3000);
        assertNotNull(open);
        SupervisionSelectType pick = Robolectric.buildActivity(SupervisionSelectType.class, open).setup().get();
        ListView rows = pick.findViewById(R.id.listview_select_type);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("会费申请"), 10000));
        View chosen = null;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View v = rows.getAdapter().getView(i, null, rows);
            if (textOf(v).contains("会费申请")) {
                chosen = v;
            }
        }
        chosen.performClick();
        // Choosing a row finishes the picker with result code 1198. The test passes that code and
        // the picker's result intent back to the form.
        assertEquals(1198, shadowOf(pick).getResultCode());
        shadowOf(form).receiveResult(open, 1198, shadowOf(pick).getResultIntent());
        // The form shows the chosen type's name and fills its code field from the same choice.
        assertEquals("会费申请", text(form, R.id.tv_type));
        assertEquals("HFSQ", text(form, R.id.tv_code));
    }
}
