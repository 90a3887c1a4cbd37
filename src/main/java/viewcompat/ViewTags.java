package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Per-view state the compat layer keeps outside the views, without keeping them alive.
 */
public class ViewTags {

    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    protected ViewTags() {
    }
}
