/*
 * Sends debug and error messages to the Android log under one shared tag.
 */
package com.evrimex.util;

import android.util.Log;

public final class Logger {

    private static final String TAG = "evrimex";

    public static void myLog(String msg) {
        Log.d(TAG, msg);
    }

    public static void myError(String msg) {
        Log.e(TAG, msg);
    }
}
