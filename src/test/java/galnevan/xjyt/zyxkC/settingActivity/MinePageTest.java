/*
 * Robolectric tests of the mine page and the screens it and the settings screen open, each checked
 * against the stub server's store. setUp logs in as zhangsan, keeps the login intent so tests can
 * build more pages for the same session, and waits for the licence count before any click. Helpers
 * open a row's screen, lay out a screen so list rows exist, and look up a user record in the
 * store. Tests that change server data (password, phone, portrait, an inserted regulation) put it
 * back in finally blocks, so later tests see the seeded values.
 */
package galnevan.xjyt.zyxkC.settingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.homescreen.activity.AdvInfoDetail;
import galnevan.xjyt.zyxkC.leavemanagement.LeaveJobsTest;
import galnevan.xjyt.zyxkC.login.activity.LoginActivity;
import galnevan.xjyt.zyxkC.main.activity.MainActivity;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import galnevan.xjyt.zyxkC.settingActivity.activity.BranchStructure;
import galnevan.xjyt.zyxkC.settingActivity.activity.MinePageC;
import galnevan.xjyt.zyxkC.settingActivity.activity.MoreStudyRecord;
import galnevan.xjyt.zyxkC.settingActivity.activity.MyMessageActivity;
import galnevan.xjyt.zyxkC.settingActivity.activity.PasswordModify;
import galnevan.xjyt.zyxkC.settingActivity.activity.PhoneModify;
import galnevan.xjyt.zyxkC.settingActivity.activity.QualificationInfo;
import galnevan.xjyt.zyxkC.settingActivity.activity.SettingActivity;
import galnevan.xjyt.zyxkC.settingActivity.activity.UserInfo;
import stubserver.Store;

/** The mine page (MainActivity page 4) and the screens it and the settings screen open. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {
    /**
     * The login intent, kept so tests can start another MinePageC or a MainActivity for the same
     * session.
     */
    private Intent main;
    private MinePageC mine;

    @Before
    public void setUp() {
        Host.server();
        main = Host.login("zhangsan", "123456");
        mine = Robolectric.buildActivity(MinePageC.class, main).setup().get();
        // the name shows at once from the login's prefs; the personal reply fills the licence count
        assertTrue(Host.waitFor(() -> !text(mine, R.id.tv_qualification).isEmpty(), 10000));
        // The name comes from the login's prefs, so it is checked straight away with no wait.
        assertEquals("张三", text(mine, R.id.tv_username));
    }

    /** The screen's text after a layout pass, so list rows exist. */
    static String shown(Activity a) {
        // Measures the decor view at an exact 1080 by 2400 and lays it out there. Without this
        // pass a ListView creates no child rows, and Host.screen would miss their text.
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 2400);
        return Host.screen(a);
    }

    private static String licences(QualificationInfo q) {
        // Returns the text of the licence list's rows, so a test can search it for a licence name.
        return Host.rows(q.findViewById(R.id.listview_visit_records));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a row of the mine page and starts the screen it opens. */
    private <T extends Activity> T open(int row, Class<T> target) {
        // Clicks a mine-page row, waits up to 5000 ms for the intent aimed at target, and builds
        // the screen from that intent.
        mine.findViewById(row).performClick();
        Intent i = Host.started(mine, target, 5000);
        assertNotNull(target.getSimpleName() + " not started", i);
        return Robolectric.buildActivity(target, i).setup().get();
    }

    private static JsonObject me(String id) {
        // Scans the users collection while holding the store's monitor and returns the first
        // record with this id, or null if there is none.
        Store store = Host.server().store();
        synchronized (store) {
            for (JsonObject u : store.coll("users")) {
                if (id.equals(u.get("id").getAsString())) {
                    return u;
                }
            }
        }
        return null;
    }

    @Test
    public void minePageShowsTheLoggedInUserAndOpensTheLoginOnlyEntries() {
        // The licence count arrives with the personal reply, so the test polls until it reads "2".
        assertTrue(Host.waitFor(() -> "2".equals(text(mine, R.id.tv_qualification)), 10000));
        assertEquals("13800000001", text(mine, R.id.phone));
        assertEquals("华安建设工程有限公司", text(mine, R.id.orgname));
        // the personal query marks the user as logged in, so the fingerprint entry opens directly
        mine.findViewById(R.id.linear_phonemodfy).performClick();
        assertNotNull(Host.started(mine, BranchStructure.class, 2000));
    }

    @Test
    public void studyRecordsAndCoursesShowOnTheMinePageAndARecordOpensAsAPage() throws Exception {
        JsonObject rule = new JsonObject();
        rule.addProperty("title", "J21高处作业管理规定");
        rule.addProperty("creatime", "2031-01-01 08:00:00");
        rule.addProperty("content", "高处作业必须系挂安全带。");
        // insert returns the stored record with its id, which the finally block uses to remove it.
        String ruleId = Host.server().store().insert("regulations", rule).get("id").getAsString();
        try {
            // A fresh page is built after the insert, so its study-record load includes the new
            // regulation.
            MinePageC page = Robolectric.buildActivity(MinePageC.class, main).setup().get();
            ListView records = page.findViewById(R.id.listview_study_topic);
            ListView courses = page.findViewById(R.id.listview_kc_check);
            // Both the study records and the course list are filled by server replies, so each is
            // polled separately.
            assertTrue(Host.waitFor(() -> LeaveJobsTest.rowWith(records, "J21高处作业管理规定") != null, 10000));
            assertTrue(Host.waitFor(() -> LeaveJobsTest.rowWith(courses, "有限空间作业安全") != null, 10000));

            page.findViewById(R.id.tv_morerecord).performClick();
            MoreStudyRecord study = Robolectric.buildActivity(MoreStudyRecord.class,
                    Host.started(page, MoreStudyRecord.class, 5000)).setup().get();
            ListView all = study.findViewById(R.id.listview_study_topic);
            assertTrue(Host.waitFor(() -> LeaveJobsTest.rowWith(all, "J21高处作业管理规定") != null, 10000));
            LeaveJobsTest.rowWith(all, "J21高处作业管理规定").performClick();
            // The record opens as an AdvInfoDetail whose "advUrl" extra names the record by id.
            String url = Host.started(study, AdvInfoDetail.class, 5000).getStringExtra("advUrl");
            assertTrue(url.contains("id=" + ruleId));
            // Fetches that URL from the stub server and reads the whole body as one token (the \A
            // delimiter matches only at the start), then looks for the regulation's content.
            try (java.util.Scanner body = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
                assertTrue(body.useDelimiter("\\A").next().contains("高处作业必须系挂安全带。"));
            }
        } finally {
            // Removes the regulation even on failure, so other tests' lists stay as seeded.
            Host.server().store().remove("regulations", ruleId);
        }
    }

    @Test
    public void restartAfterLogoutEndsTheSessionAndClearsTheLoginFlag() {
        mine.findViewById(R.id.exit_sys).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's restart button logs out and must start LoginActivity.
        dialog.findViewById(R.id.restart).performClick();
        assertNotNull(Host.started(mine, LoginActivity.class, 5000));
        Host.waitFor(() -> false, 1500); // the logout call reaches the server

        // A fresh page for the same login intent must find "isLogin" set to "0". The default is
        // "1", so a missing key does not pass.
        MinePageC again = Robolectric.buildActivity(MinePageC.class, main).setup().get();
        assertTrue(Host.waitFor(() -> "0".equals(SharedPrefsUtil.getStringValue(again, "isLogin", "1")), 10000));
    }

    @Test
    public void passwordChangeChecksTheRulesThenTheOldPassword() {
        PasswordModify pm = open(R.id.linear_aqsz, PasswordModify.class);
        // Each row holds the old password, the new one, its repeat and the expected toast. The
        // rows cover empty fields, a mismatch, then the strength rule. "Abcdefgh1!" fails at 10
        // characters, "abcdefghij1!" has no capital, "Abcdefghijk!" has no digit, and a
        // 12-character value ending in a space is refused too.
        String[][] bad = {
            {"", "Abcdefghij1!", "Abcdefghij1!", "输入新旧密码不能为空！"},
            {"123456", "Abcdefghij1!", "Abcdefghij2!", "两次输入新密码不一致！"},
            {"123456", "Abcdefgh1!", "Abcdefgh1!", "新密码必须包含大小写字母和数字且长度至少12个字符！"},
            {"123456", "abcdefghij1!", "abcdefghij1!", "新密码必须包含大小写字母和数字且长度至少12个字符！"},
            {"123456", "Abcdefghijk!", "Abcdefghijk!", "新密码必须包含大小写字母和数字且长度至少12个字符！"},
            {"123456", "Abcdefghij1 ", "Abcdefghij1 ", "新密码必须包含大小写字母和数字且长度至少12个字符！"},
        };
        for (String[] b : bad) {
            fill(pm, b[0], b[1], b[2]);
            // Read with no wait, so each rule is enforced before any request is sent.
            assertEquals(b[3], ShadowToast.getTextOfLatestToast());
        }
        // This input passes every local rule, so the refusal can only come back from the server,
        // which is why the toast is polled.
        fill(pm, "wrong", "Abcdefghij1!", "Abcdefghij1!");
        assertTrue(Host.waitFor(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()), 10000));
        try {
            fill(pm, "123456", "Abcdefghij1!", "Abcdefghij1!");
            assertTrue(Host.waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // The store's record for user 101 must hold the new password once the success toast
            // shows.
            assertEquals("Abcdefghij1!", me("101").get("loginPass").getAsString());
            AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("密码已修改，请重新登录！", shadowOf(done).getTitle().toString());
        } finally {
            // Restores the seeded password that setUp logs in with.
            me("101").addProperty("loginPass", "123456");
        }
    }

    private static void fill(PasswordModify pm, String old, String pw, String again) {
        ((EditText) pm.findViewById(R.id.oldpassword)).setText(old);
        ((EditText) pm.findViewById(R.id.newpassword)).setText(pw);
        ((EditText) pm.findViewById(R.id.newpassword_sure)).setText(again);
        // Each call sets all three fields before submitting, so values from the previous row never
        // carry over.
        pm.findViewById(R.id.pass_modify_submit).performClick();
    }

    @Test
    public void settingsChangePhoneChecksTheNumberAndSavesIt() throws Exception {
        // The shell hosts the mine tab, and the last steps click its tab to reach the embedded
        // page.
        MainActivity shell = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Built with no intent, as the settings screen is opened here directly.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.userinfo_modify).performClick();
        PhoneModify pm = Robolectric.buildActivity(PhoneModify.class,
                Host.started(settings, PhoneModify.class, 2000)).setup().get();
        EditText phone = pm.findViewById(R.id.newphone);
        // The form is prefilled with the current number from the stored user info.
        assertEquals("13800000001", phone.getText().toString());
        phone.setText("");
        pm.findViewById(R.id.pass_modify_submit).performClick();
        assertEquals("新手机号不能为空！", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check; the eleven-digit number below is accepted.
        phone.setText("1390000000");
        pm.findViewById(R.id.pass_modify_submit).performClick();
        assertEquals("新手机号格式不正确！", ShadowToast.getTextOfLatestToast());
        try {
            phone.setText("13911112222");
            pm.findViewById(R.id.pass_modify_submit).performClick();
            // A successful save closes the form, so the test polls isFinishing instead of a toast.
            assertTrue(Host.waitFor(pm::isFinishing, 10000));
            assertEquals("13911112222", me("101").get("phone").getAsString());
            // The "userInfo" pref holds the user as a JSON string; the new phone must be written
            // into it without losing the other keys checked below.
            org.json.JSONObject kept = new org.json.JSONObject(SharedPrefsUtil.getStringValue(pm, "userInfo", ""));
            assertEquals("13911112222", kept.getString("phone"));
            // the pref keeps the user's other fields for the screens that read it, the id among them
            assertEquals("101", kept.getString("id"));
            assertEquals("张三", kept.getString("user_name"));
            assertEquals("华安建设工程有限公司", kept.getString("orgname"));
            // back on the 我的 tab, the page already shown reads the new number
            shell.findViewById(R.id.linear_setting1).performClick();
            // MinePageC.actM is the page instance the shell shows, read straight after the tab
            // click.
            assertEquals("13911112222", text(MinePageC.actM, R.id.phone));
        } finally {
            // Restores the seeded phone number that the other tests compare against.
            me("101").addProperty("phone", "13800000001");
        }
    }

    @Test
    public void settingsLogoutClearsTheStoredLogin() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.version_upgrade).performClick();
        // The version check answers with a toast, and the test reads it with no wait.
        assertEquals("已经是最新版本了！", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.tv_exit_sys).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.restart).performClick();
        assertNotNull(Host.started(settings, LoginActivity.class, 2000));
        // The login flag is cleared at once, before the logout reply is handled.
        assertEquals("0", SharedPrefsUtil.getStringValue(settings, "isLogin", "1"));
        Host.waitFor(() -> false, 1500); // the logout reply is handled without a crash
        assertTrue(settings.isFinishing());
    }

    @Test
    public void avatarTapOpensThePictureChooserAndTheChosenPictureIsUploadedAndShown() {
        MainActivity shell = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The embedded page is reached through the static actM that MainActivity's setup leaves
        // set.
        MinePageC page = MinePageC.actM;
        shadowOf(page).setParent(shell); // Robolectric's getParent() does not report the embedding activity
        page.findViewById(R.id.img_title).performClick();
        // The picture chooser is a PopupWindow, found through the application's shadow.
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(chooser.isShowing());
        chooser.getContentView().findViewById(R.id.pickPhotoBtn).performClick();
        // The pick is started for a result on the shell, not on the page, so results are fed back
        // through the shell.
        ShadowActivity.IntentForResult pick = shadowOf(shell).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returning a content URI from the picker must make the shell start a crop for that same
        // URI.
        shadowOf(shell).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(shell).getNextStartedActivityForResult();
        assertEquals("content://media/external/images/media/7", crop.intent.getDataString());
        // A 300 by 300 bitmap stands in for the cropped picture in the crop result's "data" extra.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        try {
            shadowOf(shell).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
            // Polls until the server has stored an uploaded-file path as user 101's portrait, then
            // checks the image view has a drawable.
            assertTrue(Host.waitFor(() -> me("101").get("portait").getAsString().startsWith("/upload/files/"), 10000));
            assertNotNull(((ImageView) page.findViewById(R.id.img_title)).getDrawable());
        } finally {
            // Clears the portrait so later tests see the user without an avatar.
            me("101").addProperty("portait", "");
        }
    }

    @Test
    public void companyInfoQualificationsStudyRecordsAndMessagesShowTheServersRecords() {
        UserInfo info = open(R.id.linear_myinfo, UserInfo.class);
        // Company details come from a server reply, so the name is polled before the registration
        // date is read.
        assertTrue(Host.waitFor(() -> "华安建设工程有限公司".equals(text(info, R.id.tv_name)), 10000));
        assertEquals("2010-06-18", text(info, R.id.tv_regdate));

        QualificationInfo q = open(R.id.linear_zz, QualificationInfo.class);
        // The licence list fills from the server, so the test waits for one licence before
        // checking the rest.
        assertTrue(Host.waitFor(() -> licences(q).contains("安全生产许可证"), 10000));
        assertTrue(licences(q).contains("建筑业企业资质证书"));
        assertFalse(licences(q).contains("机电工程施工资质")); // lisi's company
        ListView lic = q.findViewById(R.id.listview_visit_records);
        lic.performItemClick(null, 1, 0); // a licence row (position 0 is the list's header)

        MoreStudyRecord study = open(R.id.linear_gzzd, MoreStudyRecord.class);
        // shown lays the screen out first, because list text exists only once rows are created.
        assertTrue(Host.waitFor(() -> shown(study).contains("动火作业安全管理规定"), 10000));

        MyMessageActivity msgs = open(R.id.ll_my_msg, MyMessageActivity.class);
        assertTrue(Host.waitFor(() -> shown(msgs).contains("您有一条作业申请待审批。"), 10000));
    }
}
