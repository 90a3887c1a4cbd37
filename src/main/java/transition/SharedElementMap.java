package transition;

import android.view.View;

import java.util.LinkedHashMap;

/**
 * The views a screen shares with the screen it opens, by transition name; the activity adds each
 * one to the fragment transaction as a shared element.
 */
public final class SharedElementMap extends LinkedHashMap<String, View> {
}
