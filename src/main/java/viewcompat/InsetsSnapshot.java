package viewcompat;

import androidx.core.view.WindowInsetsCompat;

/**
 * The window insets a view is given, with the system window part readable edge by edge; impl
 * consumes them.
 */
public final class InsetsSnapshot {

    public final WindowInsetsCompat insets;
    public final Impl impl;

    public InsetsSnapshot(WindowInsetsCompat insets) {
        this.insets = insets;
        this.impl = new Impl();
    }

    public int left() {
        return insets.getSystemWindowInsetLeft();
    }

    public int top() {
        return insets.getSystemWindowInsetTop();
    }

    public int right() {
        return insets.getSystemWindowInsetRight();
    }

    public int bottom() {
        return insets.getSystemWindowInsetBottom();
    }

    /**
     * The operations on the insets behind a snapshot.
     */
    public final class Impl {

        /**
         * The same insets with the system window part used up.
         */
        public InsetsSnapshot consumeSystemInsets() {
            return new InsetsSnapshot(insets.consumeSystemWindowInsets());
        }
    }
}
