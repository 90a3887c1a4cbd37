package recycler;

import android.view.View;

/**
 * What a bounds check over a list's children asks of the list: a child by index, the inner edges
 * of the parent, and the outer edges of a child (margins and decorations included).
 */
public interface BoundsCallback {

    View childAt(int index);

    int parentStart();

    int parentEnd();

    int childStart(View child);

    int childEnd(View child);
}
