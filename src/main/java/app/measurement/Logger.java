package app.measurement;

import android.util.Log;

/**
 * The measurement service's log: messages go to the Android log under the tag "FA", one channel
 * per level.
 */
public final class Logger {

    public final Channel errorLog = new Channel(Log.ERROR);

    /**
     * The app id as it may appear in a log: the id itself, or null for none.
     */
    public static Object formatAppId(String appId) {
        return appId;
    }

    /**
     * One level of the log.
     */
    public static final class Channel {

        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        /**
         * Logs message with its two arguments, e.g. "Data loss. Failed to merge raw event. appId, x, e".
         */
        public void log(Object first, Object second, String message) {
            Log.println(priority, "FA", message + ", " + first + ", " + second);
        }
    }
}
