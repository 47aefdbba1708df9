/*
 * Robolectric tests that log in as a seeded user, open the mine page and follow its rows into the
 * study-note, version, about and fingerprint screens and the avatar upload, checking each against
 * the stub server. setUp must first see the server-filled licence count, because the later clicks
 * assume that personal reply has arrived. open turns a row click into the activity that click
 * started. The fingerprint test drives a shadow fingerprint service and reads back the shared pref
 * "zwFlag". The avatar test feeds a crop result into the page and polls the store's users and
 * files collections, holding the store's monitor for each read and write.
 */
package galnevan.xjyt.zyxkC.settingActivity;

import static galnevan.xjyt.zyxkC.Host.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.settingActivity.activity.BranchStructure;
import galnevan.xjyt.zyxkC.settingActivity.activity.EvaluationRecord;
import galnevan.xjyt.zyxkC.settingActivity.activity.MinePageC;
import galnevan.xjyt.zyxkC.settingActivity.activity.ProductDescrip;
import galnevan.xjyt.zyxkC.settingActivity.activity.StudyNotes;
import galnevan.xjyt.zyxkC.settingActivity.activity.StudyNotesDetail;
import stubserver.Store;

/** More of the mine page: study notes, version history, about, the fingerprint switch, the avatar upload. */
@RunWith(RobolectricTestRunner.class)
public class MineMoreTest {
    /**
     * The page built in setUp; every test clicks its rows to reach the screen under test.
     */
    private MinePageC mine;

    @Before
    public void setUp() {
        // Host.login returns the intent the page is built from.
        mine = Robolectric.buildActivity(MinePageC.class, Host.login("zhangsan", "123456")).setup().get();
        // the name shows at once from the login's prefs; the personal reply (which logs the page in) fills the licence count
        assertTrue(Host.waitFor(() -> ((TextView) mine.findViewById(R.id.tv_qualification)).length() > 0, 10000));
    }

    /**
     * Clicks the row with this id on the mine page and waits up to 5000 ms for an intent aimed at
     * target. It fails with the class name if none is seen, otherwise builds and sets up the
     * target from that exact intent, so its extras reach the screen.
     */
    private <T extends Activity> T open(int row, Class<T> target) {
        mine.findViewById(row).performClick();
        Intent i = Host.started(mine, target, 5000);
        assertNotNull(target.getSimpleName() + " not started", i);
        return Robolectric.buildActivity(target, i).setup().get();
    }

    @Test
    public void studyNotesListTheUsersOwnNotesAndOpenOne() {
        StudyNotes notes = open(R.id.studynotes, StudyNotes.class);
        ListView rows = notes.findViewById(R.id.listview_news);
        // The list fills from a server reply, so the test polls for up to 10 s rather than reading
        // it at once.
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("动火作业学习心得"), 10000));
        // The other user's note must be missing, which shows the list is limited to the logged-in
        // user.
        assertFalse(Host.rows(rows).contains("受限空间作业体会")); // lisi's note
        assertTrue(Host.rows(rows).contains("已提交"));

        // Clicking the title row must start the detail screen within 2000 ms, and that intent
        // builds it.
        row(rows, "动火作业学习心得").performClick();
        StudyNotesDetail detail = Robolectric.buildActivity(StudyNotesDetail.class,
                Host.started(notes, StudyNotesDetail.class, 2000)).setup().get();
        String shown = Host.screen(detail);
        assertTrue(shown, shown.contains("动火作业学习心得"));
        assertTrue(shown.contains("动火前必须办理作业票并检测气体浓度。"));
        assertTrue(shown.contains("2024-05-20 10:00:00"));
    }

    @Test
    public void versionHistoryAndAboutShowTheReleases() {
        // linear_bbjl opens the release list and linear_xgmm opens the about screen.
        EvaluationRecord history = open(R.id.linear_bbjl, EvaluationRecord.class);
        ListView rows = history.findViewById(R.id.listview_news);
        assertTrue(Host.waitFor(() -> Host.rows(rows).contains("V1.1.0"), 10000));
        assertTrue(Host.rows(rows).contains("新增待办提醒"));
        assertTrue(Host.rows(rows).contains("V1.0.0"));

        ProductDescrip about = open(R.id.linear_xgmm, ProductDescrip.class);
        // The version label is compared exactly, so any change to its text fails this line.
        assertEquals("示例：v2.2.2", ((TextView) about.findViewById(R.id.viser_num)).getText().toString());
    }

    @Test
    public void fingerprintSwitchChecksTheDeviceThenTurnsOnAndOff() {
        // The shadow comes from the application's own fingerprint service, so its settings are
        // what the screen sees.
        ShadowFingerprintManager fm = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(Context.FINGERPRINT_SERVICE));
        // The switch starts off, so each click below begins from a known flag.
        SharedPrefsUtil.putIntValue(mine, "zwFlag", 0);
        fm.setIsHardwareDetected(false);
        // A fresh BranchStructure is opened for each device state tried.
        BranchStructure bs = open(R.id.linear_phonemodfy, BranchStructure.class);
        bs.findViewById(R.id.img_zw).performClick();
        assertEquals("设备硬件不支持指纹识别!", ShadowToast.getTextOfLatestToast());

        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(0);
        BranchStructure none = open(R.id.linear_phonemodfy, BranchStructure.class);
        none.findViewById(R.id.img_zw).performClick();
        assertEquals("未注册指纹!", ShadowToast.getTextOfLatestToast());
        // With hardware present but no enrolled fingerprint, the click is refused and the flag
        // stays 0.
        assertEquals(0, SharedPrefsUtil.getIntValue(mine, "zwFlag", -1));

        fm.setDefaultFingerprints(1);
        BranchStructure ready = open(R.id.linear_phonemodfy, BranchStructure.class);
        ready.findViewById(R.id.img_zw).performClick();
        assertEquals("指纹识别开启!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SharedPrefsUtil.getIntValue(mine, "zwFlag", -1));
        // A second click on the switched-on image asks first; only confirming with bt_sure clears
        // the flag.
        ready.findViewById(R.id.img_zw).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_sure).performClick();
        assertEquals(0, SharedPrefsUtil.getIntValue(mine, "zwFlag", -1));
        // face login is always refused
        ready.findViewById(R.id.img_mb).performClick();
        // The default is -1, so this passes only if a 0 is actually stored under "mbFlag".
        assertEquals(0, SharedPrefsUtil.getIntValue(mine, "mbFlag", -1));
    }

    @Test
    public void croppedAvatarIsUploadedAndBecomesTheUsersPortrait() {
        Store store = Host.server().store();
        // Scans every user and keeps the last with id "101"; me stays null if there is none.
        JsonObject me = null;
        synchronized (store) {
            for (JsonObject u : store.coll("users")) {
                me = "101".equals(u.get("id").getAsString()) ? u : me;
            }
        }
        // Copied into a local that is never reassigned, so the lambdas below can capture it.
        JsonObject user = me;
        try {
            // MainActivity forwards the crop result (code 2) to the mine page
            Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
            mine.onActivityResultMy(MinePageC.REQUESTCODE_CUTTING, Activity.RESULT_OK, cropped);
            // Polls for up to 10 s until the server has written an uploaded-file path into the
            // user's "portait" field.
            assertTrue(Host.waitFor(() -> {
                synchronized (store) {
                    return user.get("portait").getAsString().startsWith("/upload/files/");
                }
            }, 10000));
            String url;
            synchronized (store) {
                url = user.get("portait").getAsString();
            }
            // ORed over all file records: true if any record has this url and a size above zero.
            boolean kept = false;
            synchronized (store) {
                for (JsonObject f : store.coll("files")) {
                    kept |= url.equals(f.get("url").getAsString()) && f.get("size").getAsInt() > 0;
                }
            }
            assertTrue(kept);
        } finally {
            Host.waitFor(() -> false, 500); // the reply is handled
            synchronized (store) {
                // Clears the portrait so later tests start with no avatar.
                user.addProperty("portait", "");
            }
        }
    }
}
