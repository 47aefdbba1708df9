/*
 * Checks which trainings the current and history lists show and open. It also checks how the
 * document and video screens opened from training 1401 save study time to the server's
 * trainingStudyLogs. Tests count the log rows for a file id before and after leaving a screen, so
 * exactly one new row must appear for each save. openFile builds the detail screen and returns the
 * intent that a file row starts. Study time is measured on the wall clock, so the tests really
 * wait the seconds they need.
 */
package study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import bean.TrainingListBean;
import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import study.activity.HistoryTrainingListActivity;
import study.activity.SwitchVideoActivity;
import study.activity.TrainingDetailActivity;
import study.activity.TrainingListActivity;
import study.activity.WebviewActivity;

/** Training lists (current, history, no right to study) and the study time the file screens save. */
@RunWith(RobolectricTestRunner.class)
public class TrainingStudyTimeTest {

    @Before
    public void setUp() {
        Host.login("zhangsan", "123456");
    }

    private static void clickRow(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Returns -1 when the id is absent, so tests can assert that a training is missing from a
     * list.
     */
    @SuppressWarnings("unchecked")
    private static int row(RecyclerView rv, String id) {
        List<TrainingListBean.EgBean.RowsBean> rows =
                ((BaseQuickAdapter<TrainingListBean.EgBean.RowsBean, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(rows.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts log rows for file sid under training 1401; tests compare this count before and after
     * a screen is left.
     */
    private static int logs(String sid) {
        int n = 0;
        for (JsonObject r : Host.server().store().all("trainingStudyLogs")) {
            n += sid.equals(r.get("sid").getAsString()) && "1401".equals(r.get("cid").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /**
     * Keeps the last matching row in the order all() returns them, or null if none matches.
     */
    private static JsonObject lastLog(String sid) {
        JsonObject last = null;
        for (JsonObject r : Host.server().store().all("trainingStudyLogs")) {
            last = sid.equals(r.get("sid").getAsString()) ? r : last;
        }
        return last;
    }

    @Test
    public void trainingWithoutStudyRightIsRefusedAndHistoryListsFinishedTrainings() {
        TrainingListActivity list = Robolectric.buildActivity(TrainingListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_pxgl);
        // Training 1404 is listed but refused with a toast. 1405 is absent from the current list
        // and found only in history, while 1401 is missing there.
        assertTrue(Host.waitFor(() -> row(rv, "1404") >= 0, 30000));
        assertEquals(-1, row(rv, "1405"));
        clickRow(rv, row(rv, "1404"));
        assertTrue(Host.waitFor(() -> "您无学习权限，如需学习请联系管理员！".equals(ShadowToast.getTextOfLatestToast()), 3000));

        list.findViewById(R.id.tv_history).performClick();
        Intent history = Host.started(list, HistoryTrainingListActivity.class, 3000);
        HistoryTrainingListActivity old = Robolectric.buildActivity(HistoryTrainingListActivity.class, history).setup().get();
        RecyclerView rvOld = old.findViewById(R.id.rv_pxgl);
        assertTrue(Host.waitFor(() -> row(rvOld, "1405") >= 0, 30000));
        assertEquals(-1, row(rvOld, "1401"));
        clickRow(rvOld, row(rvOld, "1405"));
        assertEquals("1405", Host.started(old, TrainingDetailActivity.class, 3000).getStringExtra("id"));
    }

    /**
     * Position 0 of training 1401's file list is the document and position 1 is the video, as the
     * callers' target classes show.
     */
    private static Intent openFile(int position, Class<? extends android.app.Activity> target) {
        TrainingDetailActivity detail = Robolectric.buildActivity(TrainingDetailActivity.class,
                new Intent().putExtra("id", "1401")).setup().get();
        RecyclerView files = detail.findViewById(R.id.rv_dbsx);
        assertTrue(Host.waitFor(() -> files.getAdapter().getItemCount() == 2, 30000));
        clickRow(files, position);
        Intent open = Host.started(detail, target, 3000);
        assertNotNull(open);
        return open;
    }

    @Test
    public void documentPageSavesTheSecondsItWasOpenOnBack() {
        Intent open = openFile(0, WebviewActivity.class);
        assertTrue(open.getStringExtra("liveUrl").endsWith("app/common/pdfView?url=/upload/doc/dhzy.pdf"));
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
        int before = logs("2901");
        Host.waitFor(() -> false, 2100); // the time open is wall-clock time
        page.findViewById(R.id.ll_back).performClick();
        assertTrue(Host.waitFor(page::isFinishing, 30000));
        assertEquals(before + 1, logs("2901"));
        // Waiting 2.1 s means the saved time, a whole number of seconds, is at least 2.
        assertTrue(Integer.parseInt(lastLog("2901").get("time").getAsString()) >= 2);
    }

    @Test
    public void videoSavesItsProgressOnceWhenLeftAfterFifteenSeconds() {
        Intent open = openFile(1, SwitchVideoActivity.class);
        assertTrue(open.getStringExtra("videoUrl").endsWith("upload/video/dhzy.mp4"));
        ActivityController<SwitchVideoActivity> c = Robolectric.buildActivity(SwitchVideoActivity.class, open).setup();
        int before = logs("2902");
        // left within 15 s: nothing saved
        c.get().findViewById(R.id.ll_fh).performClick();
        assertTrue(c.get().isFinishing());
        // Pause, stop and destroy also run, so a save made in any of those steps would show up in
        // the count too.
        c.pause().stop().destroy();

        ActivityController<SwitchVideoActivity> c2 = Robolectric.buildActivity(SwitchVideoActivity.class, open).setup();
        Host.waitFor(() -> false, 15500); // the 15 s are wall-clock time
        c2.get().findViewById(R.id.ll_fh).performClick();
        assertTrue(Host.waitFor(c2.get()::isFinishing, 30000));
        c2.pause().stop().destroy();
        // Gives the save's request 1.5 s to reach the server before counting.
        Host.waitFor(() -> false, 1500);
        // before + 1 covers both visits: the first saved nothing, and the second saved once even
        // though it went through both the back tap and destroy.
        assertEquals(before + 1, logs("2902"));
    }

    @Test
    public void videoLeftBySystemBackSavesWhereThePlayerWas() {
        Intent open = openFile(1, SwitchVideoActivity.class);
        ActivityController<SwitchVideoActivity> c = Robolectric.buildActivity(SwitchVideoActivity.class, open).setup();
        ViewGroup player = c.get().findViewById(R.id.gsy);
        ((ViewGroup) player.getChildAt(2)).getChildAt(0).performClick();   // the player's start button
        VideoView video = (VideoView) player.getChildAt(0);
        // The prepared callback is invoked by hand through the shadow, so the player counts as
        // started.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        // A position of 95400 ms is saved as 95, because the time is stored in whole seconds.
        video.seekTo(95400);
        Host.waitFor(() -> false, 15500); // the 15 s are wall-clock time
        // There is no back tap here; tearing down the lifecycle alone must save the player's
        // position.
        c.pause().stop().destroy();
        assertTrue(Host.waitFor(() -> lastLog("2902") != null && "95".equals(lastLog("2902").get("time").getAsString()), 10000));
    }
}
