package app.activity.callbacks;

import android.view.View;

import java.util.LinkedHashMap;

/**
 * The views a product page opened from the home page shares with it, by transition name, as
 * MainActivity.openFragment takes them.
 */
public final class SharedViewMap extends LinkedHashMap<String, View> {
}
