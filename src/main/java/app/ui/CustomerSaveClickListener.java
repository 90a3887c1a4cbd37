/*
 * Runs when the user confirms the customer save dialog. It checks connectivity, shows a progress
 * dialog, serialises the customer and addresses to JSON and starts a request whose result goes to
 * an AddressSaveCallback. All values sent are captured at construction, so the request reflects
 * the state when the dialog was opened. The progress dialog and the call are both stored on the
 * fragment. Without a connection no request is made and only a snackbar is shown.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import app.helpers.CrashReporter;
import app.customer.CustomerInfo;
import app.network.HttpClient;
import app.util.DialogBuilder;
import app.util.ProgressDialogFactory;

import java.util.ArrayList;
import java.util.regex.Pattern;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.utils.StringResources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CustomerSaveClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final AddressEditFragment fragment;
    public final String customerId;
    public final String customerIdentifier;
    public final CustomerInfo.Customer customer;
    public final ArrayList<CustomerInfo.Address> addresses;

    public CustomerSaveClickListener(final AddressEditFragment fragment, final Context context, final String customerId,
                              final String customerIdentifier, final CustomerInfo.Customer customer,
                              final ArrayList<CustomerInfo.Address> addresses) {
        this.fragment = fragment;
        this.context = context;
        this.customerId = customerId;
        this.customerIdentifier = customerIdentifier;
        this.customer = customer;
        this.addresses = addresses;
    }

    @Override
     public void onClick(DialogInterface dialog, int which) {
          if (ApptonizeApplication.connectivity.isConnected()) {
               String message = StringResources.getString(2131886790);
               // An already visible progress dialog is dismissed before the field is overwritten,
               // so that it does not stay on screen with no reference left to close it.
               if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
               }
               fragment.progressDialog = ProgressDialogFactory.create(fragment.G(), message);
               fragment.progressDialog.show();
               JSONObject jsonObject = new JSONObject();
               try {
                    JSONArray addressesJson = new JSONArray();
                    // A null or empty list still sends an empty addresses array. Each address is
                    // serialised with its own default billing and default delivery flags.
                    if (addresses != null && !addresses.isEmpty()) {
                         for (CustomerInfo.Address address : addresses) {
                              addressesJson.put(address.toJson(address.isDefaultBillingAddress(), address.isDefaultDeliveryAddress()));
                         }
                    }
                    jsonObject.put("customerid", customerId);
                    jsonObject.put("customeridentifier", customerIdentifier);
                    jsonObject.put("customer", customer.toJson());
                    jsonObject.put("addresses", addressesJson);
               } catch (JSONException e) {
                    CrashReporter.recordException(e);
               }
               String jsonString = jsonObject.toString();
               Pattern mediaTypePattern = t6.w_2.d;
               // The JSON text and a UTF-8 JSON media type are passed to e2.h.a to build the
               // request body.
               t6.C_2 requestBody = e2.h.a(jsonString, d3.a_2.b("application/json; charset=utf-8"));
               // The call is kept in fragment.pendingSave before an AddressSaveCallback for this
               // fragment and context is attached to it through q.
               fragment.pendingSave = HttpClient.create(0, false)
                       .newCall(requestBody);
               fragment.pendingSave.q(new AddressSaveCallback(fragment, context));
          } else {
               // When offline, nothing is sent and the progress dialog is left untouched. The
               // snackbar is made in the fragment's coordinator layout and kept in
               // fragment.snackbar.
               fragment.snackbar = DialogBuilder.make(
                       fragment.coordinatorLayout,
                       StringResources.getString(2131886746),
                       -1);
               fragment.snackbar.g();
          }
     }
}
