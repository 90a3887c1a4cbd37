package app.ui;

import java.util.ArrayList;

import app.customer.CustomerInfo;

import nl.garlatro.app.utils.CustomerPreferences;

/**
 * The second step of a guest's checkout, after the guest address form: the order summary for the
 * guest, with the billing and delivery address just entered and the guest's customer fields (kept
 * with the billing address). The delivery and payment methods are picked on the summary itself.
 */
public final class CheckoutFragment {

    private CheckoutFragment() {
    }

    /**
     * The summary screen; it creates the purchase order for these addresses and shows the comment.
     */
    public static OrderSummaryFragment newInstance(CustomerInfo.Address billingAddress, CustomerInfo.Address deliveryAddress,
            String shippingMethod, String paymentMethod, String comment) {
        ArrayList<CustomerInfo.Address> addresses = new ArrayList<>();
        addresses.add(billingAddress);
        addresses.add(deliveryAddress);
        return OrderSummaryFragment.newInstanceWithOrder(CustomerPreferences.getBillingParameters(), addresses, null, null, comment);
    }
}
