package viewcompat;

import android.view.View;

/**
 * Told the window insets a view is given; returns the insets left for its children.
 */
public interface InsetsListener {

    InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets);
}
