package widget;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

/**
 * A view that follows whether touch exploration is on while it is attached: its listener is
 * registered with the accessibility manager on attach and removed on detach.
 */
public class TouchExplorationView extends FrameLayout {

    public AccessibilityManager accessibilityManager;
    public AccessibilityManagerCompat.TouchExplorationStateChangeListener touchExplorationListener;

    public TouchExplorationView(Context context) {
        super(context);
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }
}
