package app.view.attach;

import android.view.ViewTreeObserver;

/**
 * Told before each draw of a view it was added to once that view is attached.
 */
public interface AttachTarget extends ViewTreeObserver.OnDrawListener {
}
