/*
 * Keeps a fragment, context, two ids, a customer and a flag from construction, and on every click
 * passes all of them unchanged to the fragment's saveProfile.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.customer.CustomerInfo;

public final class CustomerActionClickListener implements View.OnClickListener {
    public final String primaryId;
    public final String secondaryId;
    public final Context context;
    public final AccountFragment2 fragment;
    public final CustomerInfo.Customer customer;
    public final boolean showDetails;

    /**
     * id1 becomes primaryId and id2 becomes secondaryId, and saveProfile receives them in that
     * order, so swapping the arguments here swaps them there.
     */
    public CustomerActionClickListener(AccountFragment2 fragment, Context context, String id1, String id2, CustomerInfo.Customer customer, boolean showDetails){
        this.fragment=fragment;
        this.context =context;
        primaryId = id1;
        secondaryId = id2;
        this.customer = customer;
        this.showDetails = showDetails;
    }

    @Override
    public void onClick(View view) {
        fragment.saveProfile(context, primaryId, secondaryId, customer, showDetails);
    }
}
