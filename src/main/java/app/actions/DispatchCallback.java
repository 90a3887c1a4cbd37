package app.actions;

/**
 * {@link action.ActionCallback} under the name ProductFragment3 creates it by.
 */
public class DispatchCallback extends action.ActionCallback {
    public DispatchCallback(int type, Object target) {
        super(type, target);
    }
}
