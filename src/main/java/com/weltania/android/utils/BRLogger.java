/*
 * Writes to the Android log under tag WELTANIA. d formats its message with String.format before
 * logging.
 */
package com.weltania.android.utils;

import android.util.Log;

/**
 * 日志
 */
public class BRLogger {
    private static final String TAG = "WELTANIA";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void w(Throwable e) {
        Log.w(TAG, e);
    }
}
