package app.task;

/**
 * {@link app.actions.DeferredAction} under the name the gift rows create it by.
 */
public final class DeferredAction extends app.actions.DeferredAction {
    public DeferredAction(int kind, Object target) {
        super(kind, target);
    }
}
