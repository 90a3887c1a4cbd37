/*
 * Reacts to a view being attached to or detached from its window, with the action chosen by the
 * type number and the kind of target object. Type 0 adds the target as a draw listener on attach;
 * type 1 adds or removes touch exploration listening for a TouchExplorationView; types 2 and 3
 * remove a host's global layout listener on detach; any other type treats the target as the view
 * and hands it to ViewUtils.handleAttached on first attach. Several cases unregister this listener
 * once they have run, making them one-shot.
 */
package app.view.attach;

import accessibility.TouchExplorationAdapter;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import java.util.WeakHashMap;

import popup.LayoutHost;
import popup.ScrollHost;

import viewsupport.ViewTags;
import viewsupport.ViewUtils;

import widget.TouchExplorationView;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int type;
    public final Object target;

    /**
     * The class target must have depends on type; a mismatch fails with ClassCastException when
     * the callback runs.
     */
    public AttachStateListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private final void ignoreViewA(View v) {
    }

    private final void ignoreViewB(View v) {
    }

    private final void ignoreViewC(View v) {
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        switch (this.type) {
            case 0:
                AttachTarget attachTarget = (AttachTarget) this.target;
                v.getViewTreeObserver().addOnDrawListener(attachTarget);
                // Removing itself makes the draw-listener registration happen on the first attach
                // only.
                v.removeOnAttachStateChangeListener(this);
                break;
            case 1:
                TouchExplorationView touchExplorationView = (TouchExplorationView) this.target;
                if (touchExplorationView.touchExplorationListener != null) {
                    AccessibilityManager accessibilityManager = touchExplorationView.accessibilityManager;
                    if (accessibilityManager != null) {
                        WeakHashMap viewMap = ViewTags.viewMap;
                        // The accessibility manager gets a listener only while the view is
                        // attached, and only if both the listener and the manager exist.
                        if (touchExplorationView.isAttachedToWindow()) {
                            accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationAdapter(touchExplorationView.touchExplorationListener));
                        }
                    }
                }
                break;
            case 2:
            case 3:
                break;
            default:
                // Here the target is the view itself; this listener removes itself before
                // handling, so handleAttached runs once.
                View view = (View) this.target;
                view.removeOnAttachStateChangeListener(this);
                WeakHashMap viewMap = ViewTags.viewMap;
                ViewUtils.handleAttached(view);
                break;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        switch (this.type) {
            case 0:
                v.removeOnAttachStateChangeListener(this);
                break;
            case 1:
                if (((TouchExplorationView) this.target).touchExplorationListener != null) {
                    AccessibilityManager accessibilityManager = ((TouchExplorationView) this.target).accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationAdapter(((TouchExplorationView) this.target).touchExplorationListener));
                    }
                }
                break;
            case 2:
                if (((LayoutHost) this.target).treeObserver != null) {
                    // ViewTreeObserver throws on calls once it is no longer alive, so a dead
                    // stored observer is swapped for the view's current one before the layout
                    // listener is removed.
                    if (!((LayoutHost) this.target).treeObserver.isAlive()) {
                        ((LayoutHost) this.target).treeObserver = v.getViewTreeObserver();
                    }
                    ((LayoutHost) this.target).treeObserver.removeGlobalOnLayoutListener(((LayoutHost) this.target).globalLayoutListener);
                }
                v.removeOnAttachStateChangeListener(this);
                break;
            case 3:
                if (((ScrollHost) this.target).treeObserver != null) {
                    if (!((ScrollHost) this.target).treeObserver.isAlive()) {
                        ((ScrollHost) this.target).treeObserver = v.getViewTreeObserver();
                    }
                    ((ScrollHost) this.target).treeObserver.removeGlobalOnLayoutListener(((ScrollHost) this.target).globalLayoutListener);
                }
                v.removeOnAttachStateChangeListener(this);
                break;
            default:
                break;
        }
    }
}
