/*
 * Writes fixed log lines through android.util.Log. Each method takes no arguments and writes one
 * constant message at one level, from verbose to error. Callers pick the method, and so the
 * message and level, for the event they want to record.
 */
package nl.garlatro.app.utils;

import android.util.Log;

/**
 * The app's log lines. The calls carry no message of their own, so each one writes what its name
 * says happened, at the level its name implies, under one tag.
 */
public final class LogUtils {

    /**
     * Every method logs under this single tag, so filtering logcat by it shows all of these lines
     * together.
     */
    private static final String TAG = "Apptonize";

    /**
     * Private, so the class is never instantiated and only its static methods are used.
     */
    private LogUtils() {
    }

    /**
     * Writes the same text as logResponseReceived, so the two calls cannot be told apart in the
     * log.
     */
    public static void debug() {
        Log.d(TAG, "response received");
    }

    public static void trace() {
        // Verbose level, the only method here below debug.
        Log.v(TAG, "trace");
    }

    public static void log() {
        Log.d(TAG, "log");
    }

    public static void logInfo() {
        Log.i(TAG, "info");
    }

    public static void logWarning() {
        Log.w(TAG, "warning");
    }

    public static void logError() {
        Log.e(TAG, "error");
    }

    public static void error() {
        Log.e(TAG, "request failed");
    }

    public static void logException() {
        Log.e(TAG, "exception");
    }

    public static void logFailure() {
        Log.e(TAG, "failure");
    }

    public static void logSuccess() {
        Log.d(TAG, "success");
    }

    public static void logResponse() {
        Log.d(TAG, "response");
    }

    public static void logResponseReceived() {
        Log.d(TAG, "response received");
    }

    public static void logNetworkResponse() {
        Log.d(TAG, "network response");
    }

    public static void onRequestFinished() {
        Log.d(TAG, "request finished");
    }

    public static void logRequestDone() {
        Log.d(TAG, "request done");
    }

    public static void endRequest() {
        Log.d(TAG, "request ended");
    }

    public static void logNotReady() {
        Log.d(TAG, "not ready");
    }

    public static void logViewMissing() {
        Log.w(TAG, "view missing");
    }

    public static void logCurrentState() {
        Log.d(TAG, "current state");
    }

    public static void logDatabaseChange() {
        Log.d(TAG, "database changed");
    }

    /**
     * Only writes a debug line.
     */
    public static void flush() {
        Log.d(TAG, "flush");
    }
}
