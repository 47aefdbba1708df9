/*
 * Keeps one shared list of open activities so they can be closed one at a time or all at once.
 * getAppManager creates the single instance on first use. Changes to the list happen under the
 * instance lock, while the finish calls run outside it.
 */
package galnevan.xjyt.zyxkC.sdk.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用界面栈管理：记录打开的界面，用于逐个或全部关闭。
 */
public class AppManager {

    private static AppManager instance;

    private final List<Activity> activityStack = new ArrayList<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加界面到栈
     */
    public synchronized void addActivity(Activity activity) {
        // Null, and an activity already in the list, are ignored, so adding the same activity
        // twice keeps one entry.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 从栈中移除并关闭界面
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (this) {
            activityStack.remove(activity);
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 关闭所有界面
     */
    public void finishAllActivity() {
        List<Activity> copy;
        synchronized (this) {
            // The list is copied and cleared under the lock and the copy finished outside it, so
            // code reached from finish can use the manager without changing the list being
            // iterated.
            copy = new ArrayList<Activity>(activityStack);
            activityStack.clear();
        }
        for (Activity activity : copy) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
