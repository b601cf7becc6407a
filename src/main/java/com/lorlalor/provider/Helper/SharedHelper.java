package com.lorlalor.provider.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (token, profile, status), kept as strings in one SharedPreferences file.
 */
public class SharedHelper {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("lorlalor_provider", Context.MODE_PRIVATE);
    }

    public static void putKey(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** The stored value, or "" for a key never put. */
    public static String getKey(Context context, String key) {
        return preferences(context).getString(key, "");
    }
}
