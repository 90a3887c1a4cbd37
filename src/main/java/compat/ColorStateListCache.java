package compat;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * The colour state lists of resource ids, read through AppCompat's cache so that themed and
 * vector-aware lists resolve as the support widgets resolve them.
 */
public final class ColorStateListCache {

    private ColorStateListCache() {
    }

    /** The list the resource id names, or null when it names none. */
    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }
}
