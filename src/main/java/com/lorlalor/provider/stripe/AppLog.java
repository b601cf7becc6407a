/*
 * Thin wrappers over android.util.Log that tag every line "StripeConnect", prefix it with the
 * caller's tag and method, and print only while DEBUG is true.
 */
package com.lorlalor.provider.stripe;

import android.util.Log;

public class AppLog {

    // Logging stays off unless this flag is switched on
    private static boolean DEBUG;

    private static final String APP_TAG = "StripeConnect";


    /**
     * Lines read tag.method(): message, e.g. d("Auth", "connect", "ok") logs "Auth.connect(): ok"
     * at debug level.
     */
    public static void d(String tag, String method, String message) {

        if (DEBUG) {
            Log.d(APP_TAG, tag + "." + method + "(): " + message);
        }

    }

    public static void i(String tag, String method, String message) {

        if (DEBUG) {
            Log.i(APP_TAG, tag + "." + method + "(): " + message);
        }

    }

    public static void e(String tag, String method, String message) {

        if (DEBUG) {
            Log.e(APP_TAG, tag + "." + method + "(): " + message);
        }

    }

    public static void w(String tag, String method, String message) {

        if (DEBUG) {
            Log.w(APP_TAG, tag + "." + method + "(): " + message);
        }

    }

}
