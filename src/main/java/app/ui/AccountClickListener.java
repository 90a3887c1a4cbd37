/*
 * Handles a click on the address edit screen according to the type fixed at construction. Types 0
 * and 1 save the address through the fragment. Any other type opens a confirmation dialog whose
 * confirm button starts a customer save through CustomerSaveClickListener. The dialog is kept in
 * fragment.pendingDialog, so the fragment and this listener share it and repeated clicks do not
 * stack dialogs.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.customer.CustomerInfo;
import app.listener.AccountCancelChangesClickListener;
import app.util.DialogFactory;

import java.util.ArrayList;

import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;

public final class AccountClickListener implements View.OnClickListener {
    public final Context context;
    public final AddressEditFragment fragment;
    public final int type;

    /**
     * type selects the branch taken in onClick and, being final, never changes after construction.
     */
    public AccountClickListener(final AddressEditFragment fragment, final Context context, final int type) {
        this.type = type;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        switch (type) {
            case 0:
                fragment.saveAddress(context);
                return;
            case 1:
                fragment.saveAddress(context);
                return;
            default:
                // The customer id and identifier are read from preferences at click time and
                // passed into the save listener as strings. That listener therefore posts these
                // values even if the preferences change before the user confirms.
                String customerId = CustomerPreferences.getCustomerId();
                String customerIdentifier = CustomerPreferences.getCustomerIdentifier();
                CustomerInfo.Customer customer = fragment.customer;
                ArrayList<CustomerInfo.Address> addresses = fragment.otherAddresses;
                // A new dialog is built only when none exists or the previous one is no longer
                // showing; otherwise a second click leaves the visible dialog in place.
                if (fragment.pendingDialog == null || !fragment.pendingDialog.isShowing()) {
                    String title = StringResources.getString(2131886126);
                    String message = StringResources.getString(2131886127);
                    String cancelText = StringResources.getString(2131886134);
                    AccountCancelChangesClickListener cancelListener = new AccountCancelChangesClickListener(1);
                    String confirmText = StringResources.getString(2131886137);
                    Context context = this.context;
                    CustomerSaveClickListener customerSaveListener = new CustomerSaveClickListener(fragment, context, customerId, customerIdentifier, customer, addresses);
                    fragment.pendingDialog = DialogFactory.createConfirmDialog(context, title, message, cancelText, cancelListener, confirmText, customerSaveListener);
                    fragment.pendingDialog.show();
                }
                return;
        }
    }
}
