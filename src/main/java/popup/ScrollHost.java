package popup;

import android.view.ViewTreeObserver;

/**
 * A cascading popup that follows the layout of its anchor: the observer its layout listener is
 * added to.
 */
public class ScrollHost {

    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
}
