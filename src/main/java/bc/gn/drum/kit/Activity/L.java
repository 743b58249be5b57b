/*
 * Static logging helpers that write every message under one fixed tag, each gated by a constant
 * DEBUG flag. The plain-message variants prefix the caller's source file name, taken from a fresh
 * stack trace. The throwable variants pass the exception along with the message, bracketed for e,
 * w and i and bare for d and v. The format variants run String.format on the message first.
 */
package bc.gn.drum.kit.Activity;

import android.util.Log;

public final class L {
    private static final String LOG_TAG = "TODO";
    /**
     * As a constant true, every method logs; set to false, each method returns at once.
     */
    private static final boolean DEBUG = true;

    public static void e(String msg, Throwable e) {
        if (!DEBUG) return;
        Log.e(LOG_TAG, "[" + msg + "]", e);
    }

    public static void e(String msg) {
        if (!DEBUG) return;
        // Element 0 is this method's own frame and element 1 its caller, so the file name is right
        // only when L is called directly.
        StackTraceElement fileInfo = new Throwable().getStackTrace()[1];
        Log.e(LOG_TAG, "[" + fileInfo.getFileName() + "] " + msg);
    }

    public static void w(String msg, Throwable e) {
        if (!DEBUG) return;
        Log.w(LOG_TAG, "[" + msg + "]", e);
    }

    public static void w(String msg) {
        if (!DEBUG) return;
        StackTraceElement fileInfo = new Throwable().getStackTrace()[1];
        Log.w(LOG_TAG, "[" + fileInfo.getFileName() + "] " + msg);
    }

    public static void i(String msg, Throwable e) {
        if (!DEBUG) return;
        Log.i(LOG_TAG, "[" + msg + "]", e);
    }

    public static void i(String msg) {
        if (!DEBUG) return;

        StackTraceElement fileInfo = new Throwable().getStackTrace()[1];
        Log.i(LOG_TAG, "[" + fileInfo.getFileName() + "] " + msg);
    }

    public static void i(String s, Object... params) {
        if (!DEBUG) return;

        StackTraceElement fileInfo = new Throwable().getStackTrace()[1];
        // For example, i("%d hits", 3) called from Foo.java logs "[Foo.java] 3 hits"; a format
        // that does not match its arguments throws from String.format.
        String msg = String.format(s, params);
        Log.i(LOG_TAG, "[" + fileInfo.getFileName() + "] " + msg);
    }

    public static void d(String msg, Throwable e) {
        if (!DEBUG) return;
        Log.d(LOG_TAG, msg, e);
    }

    public static void d(String msg) {
        if (!DEBUG) return;

        StackTraceElement fileInfo = new Throwable().getStackTrace()[1];
        Log.d(LOG_TAG, "[" + fileInfo.getFileName() + "] " + msg);
    }

    public static void v(String msg, Throwable e) {
        if (!DEBUG) return;
        Log.v(LOG_TAG, msg, e);
    }

    public static void v(String msg) {
        if (!DEBUG) return;

        StackTraceElement fileInfo = new Throwable().getStackTrace()[1];
        Log.v(LOG_TAG, "[" + fileInfo.getFileName() + "] " + msg);
    }

    public static void v(String s, Object... params) {
        if (!DEBUG) return;
        StackTraceElement fileInfo = new Throwable().getStackTrace()[1];
        String msg = String.format(s, params);
        Log.v(LOG_TAG, "[" + fileInfo.getFileName() + "] " + msg);
    }
}
