/*
 * Wraps Log.d behind the build flag, so callers need no check of their own; when the flag is off,
 * the message is dropped.
 */
package com.log.cblog;

import android.util.Log;

import com.library.common.BuildConstant;

/**
 * Debug logging that is written only when BuildConstant.LOG_DEBUG is on.
 */
public class ZLog {

    public static void d(String tag, String msg) {
        if (BuildConstant.LOG_DEBUG) {
            Log.d(tag, msg);
        }
    }
}
