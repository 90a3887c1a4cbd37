package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout with the context of the view it will go into (View.inflate).
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    public static View inflate(View parent, int layoutRes, ViewGroup root) {
        return View.inflate(parent.getContext(), layoutRes, root);
    }
}
