/*
 * Tests the forgot-password screen, reached from the login screen's forgot link. setUp sets the
 * two first-run flags to false, as LoginActivityTest does, then opens ForgetPw from the intent the
 * login screen started. Tests type into fields and read the toast each click gives. They check the
 * smsCodes and users collections in Host's server store, and put lisi's password back afterwards.
 */
package galnevan.xjyt.zyxkC.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import galnevan.xjyt.zyxkC.Host;
import galnevan.xjyt.zyxkC.R;
import galnevan.xjyt.zyxkC.login.activity.ForgetPw;
import galnevan.xjyt.zyxkC.login.activity.LoginActivity;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;

/** Forgot password: a code sent to the user's phone, then a new password set with that code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwTest {
    private ForgetPw forget;

    @Before
    public void setUp() {
        Host.server();
        SharedPrefsUtil.putBooleanValue(RuntimeEnvironment.getApplication(), "yszcFlag", false);
        SharedPrefsUtil.putBooleanValue(RuntimeEnvironment.getApplication(), "qxsmFlag", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgetpw).performClick();
        Intent open = Host.started(login, ForgetPw.class, 2000);
        assertNotNull(open);
        forget = Robolectric.buildActivity(ForgetPw.class, open).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) forget.findViewById(id)).setText(text);
    }

    private String toastAfter(int clickId) {
        // Clearing toasts first means an earlier toast cannot satisfy the wait. If no toast
        // arrives within 10 s, null comes back.
        ShadowToast.reset();
        forget.findViewById(clickId).performClick();
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    private JsonObject lisi() {
        // User 102 is lisi, whose phone is 13800000002.
        return Host.server().store().get("users", "102");
    }

    @Test
    public void codeFromThePhoneSetsTheNewPassword() {
        try {
            type(R.id.nameApp, "lisi");
            type(R.id.nameField, "13800000002");
            forget.findViewById(R.id.tv_getyzm).performClick();
            // A one-element array, because the lambda cannot assign to a local variable.
            String[] code = new String[1];
            assertTrue(Host.waitFor(() -> {
                // If several codes were sent to the phone, the last one in the collection is kept.
                for (JsonObject sms : Host.server().store().all("smsCodes")) {
                    if ("13800000002".equals(sms.get("phone").getAsString())) {
                        code[0] = sms.get("code").getAsString();
                    }
                }
                return code[0] != null;
            }, 10000));
            // Once a code has been sent, the get-code button is disabled.
            assertTrue(!forget.findViewById(R.id.tv_getyzm).isEnabled());

            type(R.id.pswField2, code[0]);
            type(R.id.pswField3, "lisi2024");
            assertEquals("修改密码成功！", toastAfter(R.id.regist_submit_tv));
            assertTrue(Host.waitFor(() -> "lisi2024".equals(lisi().get("loginPass").getAsString()), 10000));
            assertTrue(forget.isFinishing());
        } finally {
            // Puts lisi's password back to "123456" under the store's lock, even when a step above
            // fails, so other tests can still log in as lisi.
            synchronized (Host.server().store()) {
                for (JsonObject u : Host.server().store().coll("users")) {
                    if ("102".equals(u.get("id").getAsString())) {
                        u.addProperty("loginPass", "123456");
                    }
                }
            }
        }
    }

    @Test
    public void checksAndRefusals() {
        // The checks run in order: empty phone, empty code, phone format, empty password, then
        // password length. Each step fills only enough to reach the next check.
        assertEquals("手机号码不能为空！", toastAfter(R.id.regist_submit_tv));
        type(R.id.nameField, "13800000002");
        assertEquals("验证码不能为空！", toastAfter(R.id.regist_submit_tv));
        type(R.id.pswField2, "000000");
        // A 10-digit number fails the format check.
        type(R.id.nameField, "1380000000");
        assertEquals("请输入正确的手机号码！", toastAfter(R.id.regist_submit_tv));
        // The get-code button makes the same phone-format check.
        assertEquals("请输入正确的手机号码！", toastAfter(R.id.tv_getyzm));
        type(R.id.nameField, "13800000002");
        assertEquals("新密码不能为空！", toastAfter(R.id.regist_submit_tv));
        // Five characters is under the 6 to 20 range.
        type(R.id.pswField3, "12345");
        assertEquals("输入密码长度6-20位！", toastAfter(R.id.regist_submit_tv));

        // a code nobody was sent: the server refuses and the password stays
        type(R.id.nameApp, "lisi");
        type(R.id.pswField3, "lisi2024");
        // The server refuses the code, and the message includes its reason.
        assertEquals("修改密码失败！验证码错误", toastAfter(R.id.regist_submit_tv));
        assertEquals("123456", lisi().get("loginPass").getAsString());

        // a phone that is not the account's: no code is sent
        type(R.id.nameField, "13900000000");
        // The phone does not belong to lisi, so no code is sent.
        assertEquals("获取失败！", toastAfter(R.id.tv_getyzm));
    }
}
