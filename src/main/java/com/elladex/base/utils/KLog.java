/*
 * Static helpers that write to Logcat under the tag KLog only when the caller passes debug as
 * true. Each message is prefixed with the calling class and method.
 */
package com.elladex.base.utils;

import android.util.Log;

/**
 * 日志工具: 仅在 debug 为 true 时输出
 */
public class KLog {

    private static final String TAG = "KLog";

    public static void i(boolean debug) {
        if (debug) {
            Log.i(TAG, callerName());
        }
    }

    public static void i(boolean debug, String msg) {
        if (debug) {
            Log.i(TAG, callerName() + " " + msg);
        }
    }

    public static void e(boolean debug, String msg) {
        if (debug) {
            Log.e(TAG, callerName() + " " + msg);
        }
    }

    public static void eKV2(boolean debug, String key1, Object value1, String key2, Object value2) {
        e(debug, wrapKeyValue(key1, value1) + wrapKeyValue(key2, value2));
    }

    /**
     * Example: ("mUserId", 5) gives "[mUserId=5] ", and the trailing space keeps the pairs from
     * eKV2 apart.
     */
    public static String wrapKeyValue(String key, Object value) {
        return "[" + key + "=" + value + "] ";
    }

    /**
     * 调用 KLog 的方法名
     */
    private static String callerName() {
        // The first stack frame whose class is not KLog is the caller, so a call from initView
        // yields "...MainActFrag.initView".
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!element.getClassName().equals(KLog.class.getName())) {
                return element.getClassName() + "." + element.getMethodName();
            }
        }
        return "";
    }
}
