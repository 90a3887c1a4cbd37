/*
 * Runs once a cart-create response arrives and turns it into the app's own cart request. For the
 * success-type result it walks a nested response chain to get the cart id, checkout URL and
 * amount; if any link is null it shows an error dialog and reports the response errors to
 * Crashlytics instead. Otherwise it builds a JSON body with optional customer and default address
 * ids, a single product line and the cart details, posts it, and binds the pending call to a
 * PaymentCallback3 for the presenter. The failure-type result reports its Throwable, hides the
 * overlay and shows a generic error.
 */
package app.product;

import android.content.Context;

import app.customer.CustomerInfo;
import app.activity.callbacks.CartPayload;
import app.activity.callbacks.FunctionMapper;
import app.activity.callbacks.StringArrayFactory;
import app.helpers.CrashReporter;
import app.network.HttpClient;
import app.ui.PaymentCallback3;
import app.util.CartFormatUtils;
import app.util.DialogFactory;
import app.util.UriHelper;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.ResourceStrings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CheckoutRequestTask implements Runnable {
    public final ProductDetailFragment3 presenter;
    /**
     * run() acts only on the two result subclasses it tests and does nothing for any other.
     */
    public final Y4.c_2 result;
    /**
     * Searched for the default billing and delivery entries, only when the customer is logged in.
     */
    public final ArrayList addresses;
    public final long productId;
    public final int quantity;
    public final String variantId;
    public final Context context;

    public CheckoutRequestTask(ProductDetailFragment3 presenter, Y4.c_2 result, ArrayList addresses, long productId, int quantity, String variantId, Context context) {
        this.presenter = presenter;
        this.result = result;
        this.addresses = addresses;
        this.productId = productId;
        this.quantity = quantity;
        this.variantId = variantId;
        this.context = context;
    }

    @Override
    public final void run() {
        ProductDetailFragment3 productDetailFragment3 = this.presenter;
        Y4.c_2 result = this.result;
        Context context = this.context;
        if (result instanceof Y4.b_2) {
            Y4.b_2 successResult = (Y4.b_2) result;
            Y4.Y_2 createData = (Y4.Y_2) (a5.a_2) successResult.a.c;
            if (!(createData == null || createData.i() == null)) {
                createData.i().i();
            }
            LogUtils.logInfo();
            // The overlay is hidden before the response is checked and shown again when the
            // follow-up request starts.
            productDetailFragment3.hideOverlay();
            // Every link of the chain must be non-null to read the cart id, checkout URL and
            // amount; any gap falls back to the error dialog.
            if (createData == null || createData.i() == null || createData.i().i() == null || createData.i().i().j() == null || createData.i().i().i() == null || createData.i().i().i().i() == null || createData.i().i().i().i().i() == null) {
                String errorMessage = ResourceStrings.getString(2131886233);
                if (!(createData == null || createData.i() == null || createData.i().j() == null)) {
                    // A non-empty filtered error list replaces the generic text with a message
                    // built from the product name and the presenter's recommendations; all listed
                    // errors are still recorded to Crashlytics as one exception.
                    if (!UriHelper.filterErrors(createData.i().j()).isEmpty()) {
                        errorMessage = CartFormatUtils.formatVariantOptions(productDetailFragment3.product.getName(), (ArrayList<String>) productDetailFragment3.getRecommendations());
                    }
                    String[] errors = (String[]) createData.i().j().stream().map(new FunctionMapper(0)).toArray(new StringArrayFactory(3));
                    FirebaseCrashlytics.getInstance().recordException(new Exception(Arrays.toString(errors)));
                } else {
                    // Without an error list, the whole response is summarised by
                    // buildCartCreateError and recorded.
                    FirebaseCrashlytics.getInstance().recordException(new Exception(CartFormatUtils.buildCartCreateError(successResult, createData)));
                }
                DialogFactory.create(context, errorMessage).show();
                return;
            }
            String cartId = createData.i().i().j().l;
            String checkoutUrl = (String) createData.i().i().a("checkoutUrl");
            double priceAmount = UriHelper.parsePrice(createData.i().i().i().i().i());
            productDetailFragment3.showOverlay();
            JSONObject jsonObject = new JSONObject();
            try {
                if (CustomerPreferences.isLoggedIn()) {
                    JSONObject customerDetails = new CartPayload();
                    customerDetails.put("customerid", CustomerPreferences.getCustomerId());
                    customerDetails.put("customeridentifier", CustomerPreferences.getCustomerIdentifier());
                    jsonObject.put("customer", customerDetails);
                    ArrayList currentAddresses = this.addresses;
                    CustomerInfo.Address defaultBilling = AddressUtils.findDefaultBillingAddress(currentAddresses);
                    CustomerInfo.Address defaultDelivery = AddressUtils.findDefaultDeliveryAddress(currentAddresses);
                    // Android's org.json removes a key that is put with a null value, so a missing
                    // default address leaves out the id instead of sending null.
                    jsonObject.put("billingaddressid", defaultBilling == null ? null : defaultBilling.getId());
                    jsonObject.put("deliveryaddressid", defaultDelivery != null ? defaultDelivery.getId() : null);
                }
                JSONArray products = new JSONArray();
                JSONObject product = new CartPayload();
                product.put("id", this.productId);
                product.put("numberofitems", this.quantity);
                // Null or blank variant ids are left out, so a product without variants sends only
                // its id and count.
                if (this.variantId != null && !this.variantId.trim().isEmpty()) {
                    product.put("variantid", this.variantId);
                }
                products.put(product);
                jsonObject.put("products", products);
                JSONObject shopifyCart = new CartPayload();
                shopifyCart.put("cartid", cartId);
                shopifyCart.put("checkouturl", checkoutUrl);
                shopifyCart.put("totalamount", priceAmount);
                jsonObject.put("shopifycart", shopifyCart);
            } catch (JSONException e) {
                CrashReporter.record(e);
            }
            String requestJson = jsonObject.toString();
            Pattern mediaTypePattern = t6.w_2.d;
            // The body is sent as UTF-8 JSON; the resulting call is stored in addToCartCall and
            // bound to a PaymentCallback3 that holds the parsed amount and checkout URL.
            t6.C_2 requestBody = e2.h.a(requestJson, d3.a_2.b("application/json; charset=utf-8"));
            (productDetailFragment3.addToCartCall = HttpClient.create(0, false).postShopifyCart(requestBody)).q(new PaymentCallback3(productDetailFragment3, context, priceAmount, checkoutUrl, 1));
        } else if (result instanceof Y4.a_2) {
            // The failure branch carries a Throwable, which is reported to Crashlytics before the
            // dialog with the same generic text used when the success response is incomplete.
            Throwable t = ((Y4.a_2) result).a;
            t.getMessage();
            LogUtils.logWarning();
            FirebaseCrashlytics.getInstance().recordException(t);
            productDetailFragment3.hideOverlay();
            DialogFactory.create(context, ResourceStrings.getString(2131886233)).show();
        }
    }
}
