/*
 * Sets one typeface on every TextView inside each tab of a TabLayout: apply walks the tabs by
 * index and passes each tab's view to setTypeface, which recurses through nested view groups.
 */
package app.util;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Sets a typeface on the titles of a TabLayout's tabs.
 */
public final class TabLayoutFonts {

    private TabLayoutFonts() {
    }

    public static void apply(TabLayout tabLayout, Typeface typeface) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt may return null, so such an index is skipped.
            if (tab != null) {
                setTypeface(tab.view, typeface);
            }
        }
    }

    private static void setTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Views that are neither TextView nor ViewGroup are left unchanged.
                setTypeface(group.getChildAt(i), typeface);
            }
        }
    }
}
