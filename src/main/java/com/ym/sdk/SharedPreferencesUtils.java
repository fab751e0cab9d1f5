/*
 * Static string store over one private preferences file; initSharedPreferences must run first, or
 * every read and write throws a NullPointerException.
 */
package com.ym.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    private static SharedPreferences sharedPreferences;

    public static void initSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("ym_sdk", Context.MODE_PRIVATE);
    }

    public static String getStringData(String key) {
        // Keys never stored read as an empty string.
        return sharedPreferences.getString(key, "");
    }

    public static void setStringData(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
