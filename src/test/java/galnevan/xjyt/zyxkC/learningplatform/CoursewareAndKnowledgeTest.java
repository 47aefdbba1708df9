/*
 * Robolectric tests for courseware screens, the knowledge-point tree, its resource lists and the
 * video players, checked against the record store behind Host.server(). Each test signs in first,
 * builds activities from Intents, waits for their asynchronous replies, and then checks either the
 * views or records such as learnStudyRecords and kpCoursewares. Shared helpers find list rows by
 * text, search a view tree for a TextView, climb to its clickable ancestor and count study
 * records. Tests that edit a stored record put the seeded value back in a finally block, so a
 * failed assertion does not leak the change into later tests.
 */
package galnevan.xjyt.zyxkC.learningplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.learningplatform.activity.CurriculumDetail;
import galnevan.xjyt.zyxkC.learningplatform.activity.LearningPlatform;
import galnevan.xjyt.zyxkC.learningplatform.activity.OpenFile;
import galnevan.xjyt.zyxkC.learningplatform.activity.OpenVideoPlayer;
import galnevan.xjyt.zyxkC.learningplatform.activity.SingleFragmentActivity;
import galnevan.xjyt.zyxkC.learningplatform.activity.StuVideoPlayer;
import galnevan.xjyt.zyxkC.learningplatform.activity.VideoListActivity;
import galnevan.xjyt.zyxkC.learningplatform.fragment.FolderStructureFragment;
import galnevan.xjyt.zyxkC.learningplatform.fragment.SelectableTreeFragment;

/** Coursewares of a course (document, video), the knowledge-point tree, its resources and their player. */
@RunWith(RobolectricTestRunner.class)
public class CoursewareAndKnowledgeTest {

    @Before
    public void setUp() {
        // Every test starts from the same signed-in account, because study records, collections
        // and course lists are all fetched for the current user.
        Host.login("zhangsan", "123456");
    }

    /**
     * Advances the main looper's clock by d and runs every message due in that span, so timers
     * posted with long delays fire at once instead of after real waiting.
     */
    private static void idle(Duration d) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * Counts records in coll whose field, read as a string, equals value and whose user_id is
     * "101". The has check skips records that lack the field before getAsString is called, so such
     * records are simply not counted.
     */
    private static int count(String coll, String field, String value) {
        int n = 0;
        for (JsonObject r : Host.server().store().all(coll)) {
            if (r.has(field) && value.equals(r.get(field).getAsString()) && "101".equals(r.get("user_id").getAsString())) {
                n++;
            }
        }
        return n;
    }

    /**
     * The \A delimiter matches only at the start of the input, so next() returns the whole body as
     * one UTF-8 string. An empty body makes next() throw NoSuchElementException.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** The course's tree row with this text, clicked; returns the intent it started. */
    private static Intent openCourseware(String name, Class<? extends android.app.Activity> target) {
        // Course 1601 in plan 1701 is the course that LearningPlatformTest opens from the hub. The
        // other extras are the display fields the detail screen is given.
        Intent in = new Intent().putExtra("curriculumId", "1601").putExtra("planId", "1701")
                .putExtra("currName", "有限空间作业安全").putExtra("currNum", "2").putExtra("currNumStu", "1")
                .putExtra("remark", "").putExtra("imgurl", "");
        CurriculumDetail detail = Robolectric.buildActivity(CurriculumDetail.class, in).setup().get();
        ListView tree = detail.findViewById(R.id.stu_plan_listview);
        // A one-element array lets the polling lambda store the found index, because a lambda may
        // only capture effectively final locals.
        int[] at = {-1};
        // The tree fills only after an asynchronous reply, so its rows are searched repeatedly
        // until the named row appears or 30 s pass.
        assertTrue(Host.waitFor(() -> (at[0] = find(tree, R.id.text, name)) >= 0, 30000));
        // getView builds the row together with the adapter's click handler, so clicking it runs
        // the same code as a tap on the real list.
        tree.getAdapter().getView(at[0], null, tree).performClick();
        return Host.started(detail, target, 3000);
    }

    /**
     * Skips positions whose item is null and returns the first index whose textId view shows
     * exactly text, or -1. A null adapter also gives -1, so callers can poll this helper before
     * the list is filled.
     */
    private static int find(ListView list, int textId, String text) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) != null) {
                TextView t = a.getView(i, null, list).findViewById(textId);
                if (t != null && text.equals(t.getText().toString())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The clickable view (a tree node's row) around the shown text. */
    private static View clickableAround(View root, String text) {
        // Failing here gives a message naming the missing text instead of a NullPointerException
        // inside the loop below.
        View t = textView(root, text);
        assertNotNull("no view showing " + text, t);
        // Climbs parents until one has a click listener, since tree rows attach the listener to a
        // container rather than to the label. The loop relies on some ancestor having a listener.
        while (!t.hasOnClickListeners()) {
            t = (View) t.getParent();
        }
        return t;
    }

    /**
     * Depth-first, pre-order search that returns the first view in child order whose text equals
     * text exactly, or null if none matches.
     */
    private static View textView(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = textView(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void documentCoursewareShowsItsPageAndLogsStudyTimeEachMinute() throws Exception {
        // openCourseware returns the intent that the tree row started, and that intent is used to
        // build the document screen.
        OpenFile doc = Robolectric.buildActivity(OpenFile.class, openCourseware("有限空间作业规程", OpenFile.class)).setup().get();
        assertEquals("有限空间作业规程", ((TextView) doc.findViewById(R.id.topTv)).getText().toString());
        // Robolectric's WebView renders nothing, so the URL it was last asked to load is fetched
        // directly, and the real page content is checked in that body.
        String url = Shadows.shadowOf((WebView) doc.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("进入有限空间前必须先通风"));

        // A baseline is taken first, so the check below counts only the save that this viewing
        // causes. 61 s is just past one minute, so exactly one timed save is expected.
        int before = count("learnStudyRecords", "coursewareId", "2102");
        idle(Duration.ofSeconds(61));
        assertTrue(Host.waitFor(() -> count("learnStudyRecords", "coursewareId", "2102") == before + 1, 30000));
    }

    @Test
    public void videoCoursewarePlaysAfterTheMobileNetworkPromptAndLogsStudyTime() {
        OpenVideoPlayer player = Robolectric.buildActivity(OpenVideoPlayer.class,
                openCourseware("有限空间救援演示", OpenVideoPlayer.class)).setup().get();
        // the content reply gives the video's address; on a mobile network the user confirms first
        assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 30000));
        // The confirmation dialog is kept so that any later prompt can be detected by comparing
        // against it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.bt_sure).performClick();
        VideoView video = player.findViewById(R.id.video_view);
        // The VideoView gets its URI only after the confirm button is clicked.
        assertTrue(Shadows.shadowOf(video).getVideoURIString().endsWith("upload/video/rescue.mp4"));

        // Same per-minute check as for the document, here for the video courseware 2103.
        int before = count("learnStudyRecords", "coursewareId", "2103");
        idle(Duration.ofSeconds(61));
        assertTrue(Host.waitFor(() -> count("learnStudyRecords", "coursewareId", "2103") == before + 1, 30000));
        // the save's reply carries no content, so playback is not restarted
        Host.waitFor(() -> false, 1000);
        // If a second mobile-network prompt had been shown during the pause, it would now be the
        // latest dialog and this equality would fail.
        assertEquals(confirm, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void knowledgeTreeLeafOpensItsResourcesWhichCanBeCollectedAndPlayed() {
        // FolderStructureFragment is built here as an activity, from an explicit Intent.
        FolderStructureFragment tree = Robolectric.buildActivity(FolderStructureFragment.class,
                new Intent(RuntimeEnvironment.getApplication(), FolderStructureFragment.class)).setup().get();
        View container = tree.findViewById(R.id.container);
        // The label of the parent node carries a count in brackets. Its appearance shows that the
        // tree reply has arrived.
        assertTrue(Host.waitFor(() -> textView(container, "安全管理(2)") != null, 30000));
        clickableAround(container, "作业许可").performClick();
        Intent open = Host.started(tree, VideoListActivity.class, 3000);
        // Clicking the leaf 作业许可 starts the resource list for knowledge point 2202.
        assertEquals("2202", open.getStringExtra("itemId"));

        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
        ListView rows = list.findViewById(R.id.video_list);
        try {
            assertTrue(Host.waitFor(() -> find(rows, R.id.video_title, "作业许可管理办法") >= 0, 30000));
            // 隐患排查治理手册 belongs to another point, so its absence shows the list is filtered by
            // itemId.
            assertEquals(-1, find(rows, R.id.video_title, "隐患排查治理手册"));
            View doc = rows.getAdapter().getView(find(rows, R.id.video_title, "作业许可管理办法"), null, rows);
            // Opening a resource that has not been downloaded only shows a toast; nothing is
            // started.
            doc.findViewById(R.id.open_shipin).performClick();
            assertEquals("文件不存在，请先下载文件", ShadowToast.getTextOfLatestToast());
            doc.findViewById(R.id.img_sp_sc).performClick();
            assertTrue(Host.waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()), 30000));
            // The collect request must change the stored record itself, not just the icon.
            assertEquals("1", Host.server().store().get("kpCoursewares", "2301").get("collected").getAsString());
            // The row is looked up again after the collect reply, because the list may have been
            // rebuilt by then.
            assertTrue(Host.waitFor(() -> find(rows, R.id.video_title, "作业许可管理办法") >= 0, 30000));

            // the video tab (tapped on its label): an already collected video, collected no more, then played
            clickableAround(list.getWindow().getDecorView(), "视频").performClick();
            assertTrue(Host.waitFor(() -> find(rows, R.id.video_title, "作业许可流程讲解") >= 0, 30000));
            assertFalse(Host.screen(list).contains("暂无数据"));
            assertTrue(Host.screen(list).contains("作业许可流程讲解"));
            View video = rows.getAdapter().getView(find(rows, R.id.video_title, "作业许可流程讲解"), null, rows);
            // The un-collect button is shown only for a resource that is already collected, which
            // is the seeded state of 2302.
            assertEquals(View.VISIBLE, video.findViewById(R.id.img_sp_qxsc).getVisibility());
            video.findViewById(R.id.img_sp_qxsc).performClick();
            assertTrue(Host.waitFor(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()), 30000));
            assertEquals("0", Host.server().store().get("kpCoursewares", "2302").get("collected").getAsString());
            Host.waitFor(() -> find(rows, R.id.video_title, "作业许可流程讲解") >= 0, 30000);
            // Tapping the row body, rather than its buttons, starts the player with the resource's
            // id.
            rows.getAdapter().getView(find(rows, R.id.video_title, "作业许可流程讲解"), null, rows).performClick();
            Intent play = Host.started(list, StuVideoPlayer.class, 3000);
            assertEquals("2302", play.getStringExtra("shipinId"));
        } finally {
            // Restores the seeded flags, 2301 not collected and 2302 collected, whether or not the
            // assertions above passed.
            Host.server().store().get("kpCoursewares", "2301").addProperty("collected", "0");
            Host.server().store().get("kpCoursewares", "2302").addProperty("collected", "1");
        }

        // a point whose only resource is a video: 暂无数据 on the text tab, the video on the video tab
        Host.live("kpCoursewares", "2303").addProperty("kind", "1");
        try {
            VideoListActivity only = Robolectric.buildActivity(VideoListActivity.class,
                    new Intent(open).putExtra("itemId", "2203")).setup().get();
            assertTrue(Host.waitFor(() -> Host.screen(only).contains("暂无数据"), 30000));
            assertFalse(Host.screen(only).contains("隐患排查治理手册"));
            clickableAround(only.getWindow().getDecorView(), "视频").performClick();
            assertTrue(Host.waitFor(() -> Host.screen(only).contains("隐患排查治理手册"), 30000));
            assertFalse(Host.screen(only).contains("暂无数据"));
        } finally {
            Host.live("kpCoursewares", "2303").addProperty("kind", "0");
        }
    }

    @Test
    public void aResourceOverTwoGigabytesListsWithItsSize() {
        // 3221225472 bytes is 3 × 1024³, which is above Integer.MAX_VALUE (2147483647), so the
        // size has to be read as a wider type to show correctly.
        Host.live("kpCoursewares", "2301").addProperty("filesize", "3221225472");
        try {
            VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class,
                    new Intent().putExtra("itemId", "2202")).setup().get();
            ListView rows = list.findViewById(R.id.video_list);
            assertTrue(Host.waitFor(() -> find(rows, R.id.video_title, "作业许可管理办法") >= 0, 30000));
            View doc = rows.getAdapter().getView(find(rows, R.id.video_title, "作业许可管理办法"), null, rows);
            // 3221225472 / 1024 / 1024 = 3072.0, which is shown with one decimal and an MB suffix.
            assertEquals("3072.0MB", ((TextView) doc.findViewById(R.id.tv_size)).getText().toString());
        } finally {
            // Puts back the seeded size of 204800 bytes.
            Host.live("kpCoursewares", "2301").addProperty("filesize", "204800");
        }
    }

    @Test
    public void knowledgeVideoSavesWatchTimeAndAsksIfTheViewerIsStillThere() {
        // The address uses backslashes. type "1" and shipinId 2302 select knowledge-video mode for
        // resource 2302.
        Intent in = new Intent().putExtra("video_url", "http://127.0.0.1/upload\\video\\zyxk.mp4")
                .putExtra("shipinId", "2302").putExtra("type", "1");
        StuVideoPlayer player = Robolectric.buildActivity(StuVideoPlayer.class, in).setup().get();
        // The dialog shown at startup is the mobile-network confirmation; playback waits for its
        // confirm button.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_sure).performClick();
        VideoView video = player.findViewById(R.id.video_view);
        // Each backslash in upload\video\zyxk.mp4 becomes "//", giving upload//video//zyxk.mp4.
        assertEquals("http://127.0.0.1/upload//video//zyxk.mp4", Shadows.shadowOf(video).getVideoURIString());
        // once the media is prepared the VideoView starts playing by itself (Robolectric prepares nothing)
        video.start();
        // The still-there notice stays hidden while the video plays.
        assertEquals(View.GONE, player.findViewById(R.id.relat_notice_video).getVisibility());

        // Counts records whose time field is "1". The 61 s idle must add at least one of them.
        int minutes = count("learnStudyRecords", "time", "1");
        idle(Duration.ofSeconds(61));
        assertTrue(Host.waitFor(() -> count("learnStudyRecords", "time", "1") > minutes, 30000));

        // after ten minutes of playing: "我在(Ns)" counts down; a tap confirms and hides it
        idle(Duration.ofMinutes(9));
        View prompt = player.findViewById(R.id.relat_notice_video);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        TextView sure = player.findViewById(R.id.tv_sure);
        // The current text is passed as the failure message, so a wrong countdown label is shown
        // if the check fails.
        assertTrue(sure.getText().toString(), Host.waitFor(() -> sure.getText().toString().startsWith("我在("), 5000));
        prompt.performClick();
        assertEquals(View.GONE, prompt.getVisibility());

        // watch time is wall-clock time: more than 4 s of it is saved
        Host.waitFor(() -> false, 5200);
        int watched = count("learnStudyRecords", "coursewareId", "2302");
        // Leaving through the back button finishes the player and triggers one more save for 2302.
        player.findViewById(R.id.tv_back).performClick();
        assertTrue(player.isFinishing());
        assertTrue(Host.waitFor(() -> count("learnStudyRecords", "coursewareId", "2302") == watched + 1, 30000));
        // Checks every record for 2302, not only the new one, so an earlier record with a duration
        // under 5 would also fail the test.
        for (JsonObject r : Host.server().store().all("learnStudyRecords")) {
            if (r.has("coursewareId") && "2302".equals(r.get("coursewareId").getAsString())) {
                assertTrue(Integer.parseInt(r.get("duration").getAsString()) >= 5);
            }
        }
    }

    @Test
    public void hubTreeListOpensASelectableKnowledgeTree() {
        LearningPlatform hub = Robolectric.buildActivity(LearningPlatform.class).setup().get();
        ListView demos = hub.findViewById(R.id.listview);
        // Simulates tapping the first row of the hub's demo list, using the row view built by its
        // adapter.
        demos.performItemClick(demos.getAdapter().getView(0, null, demos), 0, 0);
        Intent open = Host.started(hub, SingleFragmentActivity.class, 3000);
        // The started intent names the fragment class to host, as a Serializable extra.
        assertEquals(SelectableTreeFragment.class, open.getSerializableExtra("fragment"));

        SingleFragmentActivity single = Robolectric.buildActivity(SingleFragmentActivity.class, open).setup().get();
        View root = single.getWindow().getDecorView();
        assertTrue(Host.waitFor(() -> textView(root, "隐患排查") != null, 30000));
        clickableAround(root, "隐患排查").performClick();
        // A single tap on one node selects exactly that node, and the status line counts it.
        assertEquals("已选 1 项", ((TextView) single.findViewById(R.id.tree_status)).getText().toString());
    }
}
