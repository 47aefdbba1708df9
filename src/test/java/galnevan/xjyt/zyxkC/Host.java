package galnevan.xjyt.zyxkC;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import galnevan.xjyt.zyxkC.login.activity.LoginActivity;
import galnevan.xjyt.zyxkC.main.activity.MainActivity;
import galnevan.xjyt.zyxkC.sdk.util.SharedPrefsUtil;
import stubserver.StubServer;

/**
 * The host's part for tests and the start command: one stand-in server on this machine for the JVM,
 * the app's server setting pointed at it, the main looper driven while the app's threads talk to it,
 * and the screen read back as text.
 */
public final class Host {
    private static StubServer server;

    private Host() {
    }

    /**
     * Starts the stand-in server once and points the app's server setting (server.base) at it. Also
     * turns off Android 15's SDK-sandbox check of launched activities, which Robolectric's package
     * manager can't answer when LocalActivityManager launches MainActivity's embedded pages.
     */
    public static synchronized StubServer server() {
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(ReflectionHelpers.getStaticField(Flags.class, "FEATURE_FLAGS"));
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("server.base", server.baseUrl());
        }
        return server;
    }

    /**
     * Logs in the way a user does: the login screen (consent already given), name, password, the
     * privacy box, the login button; returns the intent that opens MainActivity.
     */
    public static Intent login(String name, String password) {
        server();
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefsUtil.putBooleanValue(app, "yszcFlag", false);
        SharedPrefsUtil.putBooleanValue(app, "qxsmFlag", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.nameField)).setText(name);
        ((EditText) login.findViewById(R.id.pswField2)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_select)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        return started(login, MainActivity.class, 10000);
    }

    /** Waits for the activity to start one of the given class and returns that intent (null if none). */
    public static Intent started(Activity from, Class<? extends Activity> target, long timeoutMs) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i = Shadows.shadowOf(from).getNextStartedActivity(); i != null;
                    i = Shadows.shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && target.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        }, timeoutMs);
        return found[0];
    }

    /** The server's own record (not a copy), so a test can set its starting state or watch it change. */
    public static JsonObject live(String coll, String id) {
        synchronized (server().store()) {
            for (JsonObject r : server().store().coll(coll)) {
                if (r.has("id") && id.equals(r.get("id").getAsString())) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Runs the main looper (and its clock) until cond holds or timeoutMs of real time pass. */
    public static boolean waitFor(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        while (System.currentTimeMillis() < end) {
            main.idleFor(Duration.ofMillis(100));
            if (holds(cond)) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return cond.getAsBoolean();
    }

    /** A condition that throws (a list not filled yet, say) does not hold yet. */
    private static boolean holds(BooleanSupplier cond) {
        try {
            return cond.getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The texts of every row the list's adapter holds (whether or not laid out on screen). */
    public static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts(adapter.getView(i, null, list), out);
        }
        return out.toString();
    }

    /**
     * The row of a list whose texts contain text, to tap or look into (null if none): for a ListView
     * a row its adapter makes, for any other list (RecyclerView, a layout of rows) a child after a
     * layout pass.
     */
    public static View row(ViewGroup list, String text) {
        if (list instanceof ListView) {
            ListAdapter adapter = ((ListView) list).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, list);
                StringBuilder shown = new StringBuilder();
                texts(row, shown);
                if (shown.toString().contains(text)) {
                    return row;
                }
            }
            return null;
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder shown = new StringBuilder();
            texts(list.getChildAt(i), shown);
            if (shown.toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts, hints and labels that the screen shows, one visible view per line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        dump(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            if (shown.isEmpty() && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (!shown.trim().isEmpty()) {
                out.append(view instanceof EditText ? "edit: " : view.isClickable() ? "button: " : "")
                        .append(shown.trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }
}
