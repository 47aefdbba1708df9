/*
 * Keeps the speech account settings in a process-wide singleton map. loadAccountInfo refills the
 * map from the assets file and reports whether all four required keys received non-empty values.
 * Afterwards the getters return those values, or null for a key the file lacked.
 */
package galnevan.xjyt.zyxkC.onlinetranslation.entity;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 灵云账号信息，读自 assets/AccountInfo.txt：每行一项 "键=值"
 * （capKey、developerKey、appKey、cloudUrl；# 开头的行为注释）。
 */
public class AccountInfo {

    private static AccountInfo mInstance;

    /**
     * Cleared at the start of every load, so keys from an earlier load never linger.
     */
    private final Map<String, String> mAccountMap = new HashMap<String, String>();

    private AccountInfo() {
    }

    /**
     * synchronized so that first calls from several threads still create only one instance.
     */
    public static synchronized AccountInfo getInstance() {
        if (mInstance == null) {
            mInstance = new AccountInfo();
        }
        return mInstance;
    }

    public String getCapKey() {
        return mAccountMap.get("capKey");
    }

    public String getDeveloperKey() {
        return mAccountMap.get("developerKey");
    }

    public String getAppKey() {
        return mAccountMap.get("appKey");
    }

    public String getCloudUrl() {
        return mAccountMap.get("cloudUrl");
    }

    /**
     * Reads assets/AccountInfo.txt; true when the file was read and every item has a value.
     */
    public boolean loadAccountInfo(Context context) {
        mAccountMap.clear();
        InputStream in = null;
        try {
            in = context.getAssets().open("AccountInfo.txt");
            // Decoded as UTF-8 whatever the device's default charset is.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                int eq = line.indexOf('=');
                // Lines with no '=' or with '=' first (an empty key) are skipped. Only the first
                // '=' splits, so "k=a=b" stores "a=b". A repeated key keeps its last value.
                if (eq <= 0) {
                    continue;
                }
                mAccountMap.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A read error gives false, but lines read before the failure stay in the map.
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        // A key present with an empty value, such as "appKey=", fails this check just as a missing
        // key does.
        return !isEmpty(getCapKey()) && !isEmpty(getDeveloperKey())
                && !isEmpty(getAppKey()) && !isEmpty(getCloudUrl());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
