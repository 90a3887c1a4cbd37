package app.ui;

import android.content.Context;
import android.view.View;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.CustomerPreferences;

import org.json.JSONObject;

/**
 * Click listener for CheckoutFormFragment. Its mode is fixed by the constructor used.
 */
public final class NavigationClickListener3 implements View.OnClickListener {
    /**
     * 0 navigates back, 1 validates and stores the guest form data.
     */
    public final int mode;
    /**
     * The {@link CheckoutFormFragment} instance owning this callback.
     */
    public final CheckoutFormFragment owner;

    /**
     * Creates a listener that navigates back.
     *
     * @param owner The {@link CheckoutFormFragment} instance owning this callback.
     */
    public NavigationClickListener3(final CheckoutFormFragment owner) {
        this.mode = 0;
        this.owner = owner;
    }

    /**
     * Creates a listener that submits the guest form.
     *
     * @param owner   The {@link CheckoutFormFragment} instance owning this callback.
     * @param context The {@link Context} instance associated with the specified {@code owner}.
     */
    public NavigationClickListener3(final CheckoutFormFragment owner, final Context context) {
        this.mode = 1;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // Trigger a request to navigate to the previous state
        if (mode == 0) {
            ((MainActivity) owner.listener).onBackPressed();
        } else {
            // Validate the submitted information before any further inspection
            if (owner.formGenerator.validateFields(null)) {
                // The same form JSON is stored as both guest billing data and guest delivery data.
                final JSONObject object = owner.formGenerator.toJson();

                CustomerPreferences.setString("guest_billing_data", object.toString());
                CustomerPreferences.setString("guest_delivery_data", object.toString());

                // The guest data is written before the back stack is popped and checkout starts.
                // An invalid form leaves the screen unchanged.
                final MainActivity activity = (MainActivity) owner.listener;
                activity.popBackStack(2);
                activity.startOrderCheckout();
            }
        }
    }
}
