package galnevan.xjyt.zyxkC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import galnevan.xjyt.zyxkC.login.activity.LoginActivity;

/**
 * The program's start (README): the stand-in server on this machine, the manifest's launcher activity
 * started by Robolectric with the manifest's Application class, the splash handing over to the login
 * screen as its code does, and what that screen shows printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Host.server();
    }

    @Test
    public void launcherHandsOverToLogin() throws Exception {
        assertEquals("com.baidu.aip.fl.DemoApplication", RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue("the splash hands over", Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 15000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        Host.waitFor(() -> Host.screen(login).contains("v2.2.2"), 5000);
        String screen = Host.screen(login);
        System.out.println("=== " + login.getClass().getSimpleName() + " ===\n" + screen);
        assertTrue(screen, screen.contains("v2.2.2"));
    }
}
