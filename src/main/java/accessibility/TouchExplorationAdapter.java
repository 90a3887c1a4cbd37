package accessibility;

import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

/**
 * Hands touch-exploration changes of the accessibility manager on to a compat listener. Two
 * adapters of the same listener are equal, so a new adapter removes the one added before.
 */
public final class TouchExplorationAdapter implements AccessibilityManager.TouchExplorationStateChangeListener {

    private final AccessibilityManagerCompat.TouchExplorationStateChangeListener listener;

    public TouchExplorationAdapter(AccessibilityManagerCompat.TouchExplorationStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        listener.onTouchExplorationStateChanged(enabled);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TouchExplorationAdapter && ((TouchExplorationAdapter) other).listener.equals(listener);
    }

    @Override
    public int hashCode() {
        return listener.hashCode();
    }
}
