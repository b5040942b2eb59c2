/*
 * Reads and writes strings in one private preferences file, share_data, which every caller shares.
 */
package com.prinevo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        // apply updates memory at once and disk later, so a getString right after this sees the
        // new value.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Removes every key in the file, not just one value.
     */
    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
