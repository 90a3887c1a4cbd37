package app.form;

/**
 * {@link action.ActionCallback} under the name AddressFragment create it by.
 */
public class ActionCallback extends action.ActionCallback {
    public ActionCallback(int type, Object target) {
        super(type, target);
    }
}
