package callbacks;

/**
 * {@link action.ActionCallback} under the name ProductFragment2 creates it by.
 */
public class ActionCallback extends action.ActionCallback {
    public ActionCallback(int type, Object target) {
        super(type, target);
    }
}
