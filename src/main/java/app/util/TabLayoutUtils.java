package app.util;

import android.graphics.Typeface;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayoutFonts under the name the checkout tabs screen calls it by.
 */
public final class TabLayoutUtils {

    private TabLayoutUtils() {
    }

    /** Sets the typeface on the titles of the tabs (TabLayoutFonts.apply). */
    public static void setTypeface(TabLayout tabLayout, Typeface typeface) {
        TabLayoutFonts.apply(tabLayout, typeface);
    }
}
