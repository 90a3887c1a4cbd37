/*
 * Reads styling values from a TypedArray. Color state lists and drawables are looked up by
 * resource id through ColorStateListCache and DrawableCache, falling back to the TypedArray's own
 * getters when there is no id or the cache returns null. Dimensions follow theme attribute
 * references, and a font scale check flags large text.
 */
package app.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import attrs.TypedHolder;
import compat.ColorStateListCache;

public abstract class ResourceAttributes {

    public static ColorStateList resolveColorStateList(
            Context context, android.content.res.TypedArray ta, int index) {
        if (ta.hasValue(index)) {
            int resId = ta.getResourceId(index, 0);
            // An id of 0 means the value is inline, such as a literal color, so the getter below
            // resolves it directly.
            if (resId != 0) {
                ColorStateList cached = ColorStateListCache.getColorStateList(context, resId);
                if (cached != null) {
                    return cached;
                }
            }
        }
        return ta.getColorStateList(index);
    }

    public static ColorStateList resolveColorStateListFromHolder(
            Context context, TypedHolder holder, int index) {
        // The holder's wrapped object must be a TypedArray, and the fallback reads through the
        // holder rather than the array.
        android.content.res.TypedArray ta = (android.content.res.TypedArray) holder.wrapped;
        if (ta.hasValue(index)) {
            int resId = ta.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList cached = ColorStateListCache.getColorStateList(context, resId);
                if (cached != null) {
                    return cached;
                }
            }
        }
        return holder.getColorStateList(index);
    }

    public static int resolveDimensionPixelSize(
            Context context, android.content.res.TypedArray ta, int index, int defRes) {
        TypedValue tempValue = new TypedValue();
        // type 2 is a theme attribute reference; resolve it against the current theme
        if (ta.getValue(index, tempValue) && tempValue.type == 2) {
            android.content.res.TypedArray tempTA =
                    context.getTheme().obtainStyledAttributes(new int[]{tempValue.data});
            int dimension = tempTA.getDimensionPixelSize(0, defRes);
            // The temporary array is recycled before returning, as Android requires for arrays
            // from obtainStyledAttributes.
            tempTA.recycle();
            return dimension;
        }
        return ta.getDimensionPixelSize(index, defRes);
    }

    public static Drawable resolveDrawable(
            Context context, android.content.res.TypedArray ta, int index) {
        if (ta.hasValue(index)) {
            int resId = ta.getResourceId(index, 0);
            if (resId != 0) {
                Drawable cached = DrawableCache.getDrawable(context, resId);
                if (cached != null) {
                    return cached;
                }
            }
        }
        return ta.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context context) {
        // A scale of exactly 1.3 counts as large; 1.15 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
