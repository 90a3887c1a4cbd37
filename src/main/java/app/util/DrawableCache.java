package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * The drawables of resource ids, read through AppCompat's cache so that vector drawables load on
 * every platform level the app runs on.
 */
public final class DrawableCache {

    private DrawableCache() {
    }

    /** The drawable the resource id names, or null when it names none. */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
