package actions;

/**
 * {@link action.ActionCallback} under the name ProductDetailFragment creates it by.
 */
public class ActionCallback extends action.ActionCallback {
    public ActionCallback(int type, Object target) {
        super(type, target);
    }
}
