package nl.garlatro.app.utils;

import android.content.Context;
import android.content.res.Resources;

import java.util.Map;

import nl.garlatro.ApptonizeApplication;

/**
 * The app's texts. The startup configuration can replace any of the app's own strings: its
 * "texts" section maps a string resource's name to the text the shop wants instead. Every screen
 * reads its texts through here, so an override shows everywhere the string is used.
 */
public class StringResources {

    /**
     * The text for a string resource: the shop's override when the startup texts hold one,
     * else the resource's own text.
     */
    public static String getString(int resId) {
        return getString(ApptonizeApplication.instance, resId);
    }

    public static String getString(Context context, int resId) {
        return getString(resId, config.AnalyticsTracker.getSettings().getTexts(), context.getString(resId));
    }

    /**
     * The override for a string resource in the given texts, looked up by the resource's name,
     * or the fallback when there is none.
     */
    public static String getString(int resId, Map<String, String> texts, String fallback) {
        if (texts != null && !texts.isEmpty()) {
            try {
                String name = ApptonizeApplication.instance.getResources().getResourceEntryName(resId);
                String text = texts.get(name);
                if (text != null) {
                    return text;
                }
            } catch (Resources.NotFoundException e) {
                // Not one of the app's resources: only the fallback can answer.
            }
        }
        return fallback;
    }

    public static String get(int resId) {
        return getString(resId);
    }

    public static String getText(int resId) {
        return getString(resId);
    }
}
