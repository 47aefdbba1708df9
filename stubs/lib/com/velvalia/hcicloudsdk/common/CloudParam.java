// Part of the stand-in for the HCI cloud SDK: the common base of its parameter classes. Keeps the
// added parameters in order and writes them as the SDK's config string "key=value,key=value".
package com.velvalia.hcicloudsdk.common;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CloudParam {

    private final Map<String, String> params = new LinkedHashMap<String, String>();

    /**
     * Adds or replaces one parameter; a null value removes it.
     */
    public void addParam(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public String getStringConfig() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    /**
     * Reads a config string made by getStringConfig back into a map.
     */
    public static LinkedHashMap<String, String> parse(String config) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        if (config == null) {
            return map;
        }
        for (String item : config.split(",")) {
            int eq = item.indexOf('=');
            if (eq > 0) {
                map.put(item.substring(0, eq).trim(), item.substring(eq + 1).trim());
            }
        }
        return map;
    }
}
