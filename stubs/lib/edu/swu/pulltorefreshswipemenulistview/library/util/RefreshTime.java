// Stand-in for PullToRefreshSwipeMenuListView's util.RefreshTime: keeps the text of the last
// refresh time in the app's shared preferences.
package edu.swu.pulltorefreshswipemenulistview.library.util;

import android.content.Context;
import android.content.SharedPreferences;

public class RefreshTime {

    private static final String PREFS = "pull_to_refresh_swipe_menu_list_view";
    private static final String KEY = "refresh_time";

    public static String getRefreshTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return sp.getString(KEY, null);
    }

    public static void setRefreshTime(Context context, String time) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putString(KEY, time).apply();
    }
}
