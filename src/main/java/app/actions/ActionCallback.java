package app.actions;

/**
 * {@link action.ActionCallback} under the name CheckoutFormFragment2 and CustomerAddressFragment create it by.
 */
public class ActionCallback extends action.ActionCallback {
    public ActionCallback(int type, Object target) {
        super(type, target);
    }
}
