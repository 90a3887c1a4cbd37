package app.tasks;

/**
 * {@link app.actions.DeferredAction} under the name the wishlist page creates it by.
 */
public final class DeferredAction extends app.actions.DeferredAction {
    public DeferredAction(int kind, Object target) {
        super(kind, target);
    }
}
