/*
 * Robolectric tests that drive the login screen against the test server's store. The app shows its
 * own edition as v2.2.2. `setEdition` rewrites the edition the server reports, and `loginScreen`
 * opens a fresh login activity and waits until that label is shown. The version tests set an
 * edition, open the screen, inspect the latest alert dialog, and restore 2.2.2 in a finally block
 * so later tests see the same edition. The last test follows the privacy and agreement links into
 * `YszcActivity` and checks the title and text each one shows.
 */
package galnevan.xjyt.zyxkC.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.login.activity.LoginActivity;
import galnevan.xjyt.zyxkC.login.activity.YszcActivity;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;

/** The login screen's version check against the server's edition, and its agreement/privacy links. */
@RunWith(RobolectricTestRunner.class)
public class VersionAndAgreementTest {

    @Before
    public void setUp() {
        // Gets the test server before each test; its store is the data that `setEdition` and the
        // download test later change.
        Host.server();
        // Both flags are reset to false before every test so each test starts from the same stored
        // preferences.
        SharedPrefsUtil.putBooleanValue(RuntimeEnvironment.getApplication(), "yszcFlag", false);
        SharedPrefsUtil.putBooleanValue(RuntimeEnvironment.getApplication(), "qxsmFlag", false);
    }

    private static void setEdition(String edition) {
        // Holds the store's monitor during the edit, so any code that locks the same store object
        // never sees the records half updated.
        synchronized (Host.server().store()) {
            // Every record in `apkEditions` gets the edition, so it does not matter which record
            // the login screen reads.
            for (JsonObject e : Host.server().store().coll("apkEditions")) {
                e.addProperty("edition", edition);
            }
        }
    }

    /** Opens the login screen and waits until it has shown the version label (the reply came). */
    private static LoginActivity loginScreen() {
        // Cleared first so that `getLatestAlertDialog` afterwards reports only a dialog shown by
        // this new screen.
        ShadowAlertDialog.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The label's appearance is taken as the sign that the version reply arrived; the wait is
        // at most 10 s.
        assertTrue(Host.waitFor(() -> Host.screen(login).contains("v2.2.2"), 10000));
        // A condition that is never true turns `waitFor` into a fixed 300 ms pause, giving the
        // screen time to show a dialog after the label.
        Host.waitFor(() -> false, 300);
        return login;
    }

    @Test
    public void updateDialogOnlyForANewerEdition() {
        // With the app at 2.2.2, a server edition of 2.2.2 or 2.1.9 must show no dialog, while
        // 2.3.0 must show 版本更新 with a message starting 发现新版本：v2.3.0.
        try {
            loginScreen();
            assertNull("same edition", ShadowAlertDialog.getLatestAlertDialog());
            setEdition("2.1.9");
            loginScreen();
            assertNull("older edition", ShadowAlertDialog.getLatestAlertDialog());

            setEdition("2.3.0");
            loginScreen();
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(update);
            assertEquals("版本更新", shadowOf(update).getTitle().toString());
            assertTrue(shadowOf(update).getMessage().toString().startsWith("发现新版本：v2.3.0"));
        } finally {
            // Restores the edition even when an assertion fails, so the other tests find the
            // update dialog absent.
            setEdition("2.2.2");
        }
    }

    @Test
    public void aDownloadedUpdateIsHandedToTheInstallerAsAContentUri() {
        // FileProvider keeps the folders of the first test that asked; this test has its own
        org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        // Only the first record is changed here; its original `apkurl` is kept so the finally
        // block can put it back.
        JsonObject edition = Host.server().store().coll("apkEditions").get(0);
        String apkurl = edition.get("apkurl").getAsString();
        edition.addProperty("apkurl", "${base}app/index/queryApkEdition"); // any file the server answers
        try {
            setEdition("2.3.0");
            LoginActivity login = loginScreen();
            // The positive button of the update dialog starts the download of the `apkurl` set
            // above.
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent[] install = new Intent[1];
            // A one-element array lets the lambda hand back the intent it polled; the wait fails
            // after 10 s if nothing was started.
            assertTrue(Host.waitFor(() -> (install[0] = shadowOf(login).getNextStartedActivity()) != null, 10000));
            assertEquals(Intent.ACTION_VIEW, install[0].getAction());
            // The installer intent must carry a content URI rather than a file path.
            assertEquals("content", install[0].getData().getScheme());
        } finally {
            setEdition("2.2.2");
            edition.addProperty("apkurl", apkurl);
        }
    }

    @Test
    public void agreementAndPrivacyLinksShowTheirTexts() {
        // Privacy is checked first, then the agreement, each through its own `YszcActivity` built
        // from the intent the login screen started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_yszc).performClick();
        Intent privacy = Host.started(login, YszcActivity.class, 2000);
        YszcActivity page = Robolectric.buildActivity(YszcActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(login.getString(R.string.str_yszc), ((TextView) page.findViewById(R.id.tv_content)).getText().toString());

        login.findViewById(R.id.tv_fwxy).performClick();
        Intent agreement = Host.started(login, YszcActivity.class, 2000);
        page = Robolectric.buildActivity(YszcActivity.class, agreement).setup().get();
        assertEquals("服务协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(login.getString(R.string.str_fwxy), ((TextView) page.findViewById(R.id.tv_content)).getText().toString());
        // The page's back handler is called with a null view and must finish the page.
        page.back_bt(null);
        assertTrue(page.isFinishing());
    }
}
