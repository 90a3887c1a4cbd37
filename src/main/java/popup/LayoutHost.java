package popup;

import android.view.ViewTreeObserver;

/**
 * A popup that follows the layout of its anchor: the observer its layout listener is added to.
 */
public class LayoutHost {

    public ViewTreeObserver treeObserver;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
}
