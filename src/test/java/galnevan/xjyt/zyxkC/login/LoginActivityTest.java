/*
 * Tests the login screen: a successful login for a seeded user, what is filled in on a later
 * visit, a wrong password, the checks made before any call, and the first-run consent dialog.
 * setUp sets yszcFlag and qxsmFlag to false so the screen opens with no consent dialog; one test
 * sets yszcFlag back to true to bring the dialog up. Each test fills the form through submit and
 * reads the result from toasts, dialogs, shared preferences or the intent for MainActivity.
 */
package galnevan.xjyt.zyxkC.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.login.activity.LoginActivity;
import galnevan.xjyt.zyxkC.main.activity.MainActivity;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;

/** Login against the stand-in server, and the checks the login screen makes before it calls. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void setUp() {
        Host.server();
        // the first-run consent was given earlier (its own test below)
        SharedPrefsUtil.putBooleanValue(RuntimeEnvironment.getApplication(), "yszcFlag", false);
        SharedPrefsUtil.putBooleanValue(RuntimeEnvironment.getApplication(), "qxsmFlag", false);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets name, password and the consent box, then clicks login. It returns without waiting for
     * any server reply.
     */
    private void submit(String name, String password, boolean agreed) {
        ((EditText) login.findViewById(R.id.nameField)).setText(name);
        ((EditText) login.findViewById(R.id.pswField2)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_select)).setChecked(agreed);
        login.findViewById(R.id.login).performClick();
    }

    private String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert dialog has been shown.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void seededUserLandsOnMainScreenWithItsFivePages() {
        submit("zhangsan", "123456", true);
        Intent next = Host.started(login, MainActivity.class, 10000);
        assertNotNull(next);
        // After the login, zhangsan's user id 101 and department 10 are in shared preferences.
        assertEquals("101", SharedPrefsUtil.getStringValue(login, "UserSelectId", ""));
        assertEquals("10", SharedPrefsUtil.getStringValue(login, "deptId", ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.myViewPager1);
        // The main screen has five pages; linear_dynamic switches to page index 2, the third page.
        assertEquals(5, pager.getAdapter().getCount());
        main.findViewById(R.id.linear_dynamic).performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void passwordIsNotFilledInAgainWhenRememberIsOff() {
        submit("zhangsan", "123456", true);
        assertNotNull(Host.started(login, MainActivity.class, 10000));
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("zhangsan", ((EditText) next.findViewById(R.id.nameField)).getText().toString());
        // The name is filled in again on the next visit, but the password is not.
        assertEquals("", ((EditText) next.findViewById(R.id.pswField2)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        submit("zhangsan", "wrong", true);
        assertTrue(Host.waitFor(() -> "用户名或密码错误".equals(dialogMessage()), 10000));
        // After the failed login the button is usable again and the screen stays.
        assertTrue(login.findViewById(R.id.login).isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void checksBeforeCalling() {
        // The consent box is checked first: with it unticked, the name and password are never
        // looked at.
        submit("zhangsan", "123456", false);
        assertEquals("请勾选隐私政策与服务协议！", ShadowToast.getTextOfLatestToast());

        submit("", "123456", true);
        // An empty name is refused in a dialog whose text is the nullInput string resource.
        assertEquals(login.getString(R.string.nullInput), dialogMessage());

        // With no active network the form passes its checks, but the call is refused with a toast.
        shadowOf(login.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        submit("zhangsan", "123456", true);
        assertEquals("无法连接网络！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunConsentNeedsBothBoxes() {
        // With yszcFlag true, the new login screen opens the consent dialog at once.
        SharedPrefsUtil.putBooleanValue(RuntimeEnvironment.getApplication(), "yszcFlag", true);
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(consent);
        Button sure = consent.findViewById(R.id.bt_sure);
        // The first click, with neither box ticked, is refused.
        sure.performClick();
        assertEquals("请阅读并勾选服务协议！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) consent.findViewById(R.id.cb_select_fwxy)).setChecked(true);
        ((CheckBox) consent.findViewById(R.id.cb_select_yszc)).setChecked(true);
        sure.performClick();
        // The default of true means the assertion holds only if the flag was actually written as
        // false.
        assertFalse(SharedPrefsUtil.getBooleanValue(first, "yszcFlag", true));
    }
}
