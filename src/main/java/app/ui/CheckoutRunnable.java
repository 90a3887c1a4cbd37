/*
 * Turns a Y4.c_2 result into either an error exit or a posted checkout request. A Y4.b_2 result
 * must carry the full chain of nested values read below; if it does not, an error dialog is shown
 * and the activity goes back. When the chain is present, it reads the cart id, checkout URL and
 * total, and builds a JSON body from the customer, the addresses, the loyalty choice, the products
 * and the gift. It then posts that body and hands the outcome to CheckoutBeginCallback. A Y4.a_2
 * result records its Throwable, shows the generic error and goes back.
 */
package app.ui;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.CartFormatUtils;
import app.util.DialogFactory;
import app.util.UriHelper;

import app.customer.CustomerInfo;
import app.network.HttpClient;
import app.helpers.CrashReporter;

import app.activity.callbacks.CartPayload;
import app.activity.callbacks.FunctionMapper;
import app.activity.callbacks.StringArrayFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CheckoutRunnable implements Runnable {

    public final OrderSummaryFragment owner;
    public final Y4.c_2 result;
    /**
     * addresses is searched for the default billing and delivery addresses only for a logged-in
     * customer. usePoints becomes loyalty.redeempoints.
     */
    public final ArrayList addresses;
    public final boolean usePoints;
    public final Context context;

    public CheckoutRunnable(OrderSummaryFragment owner, Y4.c_2 result, ArrayList addresses, boolean usePoints, Context context) {
        this.owner = owner;
        this.result = result;
        this.addresses = addresses;
        this.usePoints = usePoints;
        this.context = context;
    }

    @Override
    public final void run() {
        final ArrayList addresses = this.addresses;
        final boolean usePoints = this.usePoints;
        final OrderSummaryFragment owner = this.owner;
        final Y4.c_2 result = this.result;
        final Context context = this.context;
        if (result instanceof Y4.b_2) {
            Y4.b_2 success = (Y4.b_2) result;
            Y4.Y_2 data = (Y4.Y_2) (a5.a_2) success.a.c;
            if (data != null && data.i() != null) {
                data.i().i();
            }
            LogUtils.logInfo();
            owner.hidePageLoading();
            // Every nested value read after this point is tested here, so the reads that follow
            // cannot meet a null.
            if (data == null || data.i() == null || data.i().i() == null || data.i().i().j() == null || data.i().i().i() == null
                    || data.i().i().i().i() == null || data.i().i().i().i().i() == null) {
                String message = StringResources.getString(2131886233);
                // When data.i().j() is present, its items are parsed. A non-empty result replaces
                // the generic message with a summary built from the cart products plus the first
                // gift, if there is one. The entries are also mapped to strings and recorded.
                if (data != null && data.i() != null && data.i().j() != null) {
                    ArrayList unavailable = UriHelper.parseItems(data.i().j());
                    if (!unavailable.isEmpty()) {
                        // A new ArrayList is built, so adding the gift leaves owner.cartProducts
                        // unchanged.
                        ArrayList<CartItem> products = new ArrayList<>(owner.cartProducts);
                        if (!owner.giftProducts.isEmpty()) {
                            products.add((CartItem) owner.giftProducts.get(0));
                        }
                        message = CartFormatUtils.buildVariantSummary(products, unavailable);
                    }
                    String[] errors = (String[]) data.i().j().stream().map(new FunctionMapper(0))
                            .toArray(new StringArrayFactory(1));
                    FirebaseCrashlytics.getInstance().recordException(new Exception(Arrays.toString(errors)));
                } else {
                    // Without those entries, the recorded exception text comes from
                    // buildCartCreateError.
                    FirebaseCrashlytics.getInstance().recordException(new Exception(CartFormatUtils.buildCartCreateError(success, data)));
                }
                // The dialog is shown before going back, and the return skips all payload work.
                DialogFactory.create(context, message).show();
                ((MainActivity) owner.callbacks).onBackPressed();
                return;
            }
            String cartId = data.i().i().j().l;
            String checkoutUrl = (String) data.i().i().a("checkoutUrl");
            // The total is parsed once, then used both in the payload and in
            // CheckoutBeginCallback.
            final double total = UriHelper.parseAmount(data.i().i().i().i().i());
            owner.showPageLoading();
            final JSONObject object3 = new JSONObject();
            try {
                // Customer, address and loyalty fields are sent only for a logged-in customer. A
                // guest sends products, gift and cart data only.
                if (CustomerPreferences.isLoggedIn()) {
                    final JSONObject customerObj = new CartPayload();
                    customerObj.put("customerid", CustomerPreferences.getCustomerId());
                    customerObj.put("customeridentifier", CustomerPreferences.getCustomerIdentifier());
                    object3.put("customer", customerObj);
                    final CustomerInfo.Address defaultBillingAddress = AddressUtils.findDefaultBillingAddress(addresses);
                    final CustomerInfo.Address defaultDeliveryAddress = AddressUtils.findDefaultDeliveryAddress(addresses);
                    // Putting a null value removes the key, so a missing default address leaves
                    // the field out of the JSON.
                    object3.put("billingaddressid", defaultBillingAddress == null ? null : defaultBillingAddress.getId());
                    object3.put("deliveryaddressid", defaultDeliveryAddress != null ? defaultDeliveryAddress.getId() : null);
                    final JSONObject loyaltyPayload = new CartPayload();
                    loyaltyPayload.put("redeempoints", usePoints);
                    object3.put("loyalty", loyaltyPayload);
                }
                final JSONArray productsArray = new JSONArray();
                // Gift items in cartProducts are skipped. The gift is sent separately below, using
                // only the first entry of giftProducts.
                for (CartItem item : (ArrayList<CartItem>) owner.cartProducts) {
                    if (!item.isGift()) {
                        final JSONObject productObj = new CartPayload();
                        productObj.put("id", item.getId());
                        productObj.put("numberofitems", item.getQuantity());
                        // variantid is added only when the selected variant id is not blank after
                        // trimming.
                        if (!item.getSelectedVariantId().trim().isEmpty()) {
                            productObj.put("variantid", item.getSelectedVariantId());
                        }
                        productsArray.put(productObj);
                    }
                }
                if (!owner.giftProducts.isEmpty()) {
                    final JSONObject giftPayload = new CartPayload();
                    giftPayload.put("giftid", ((CartItem) owner.giftProducts.get(0)).getGiftId());
                    giftPayload.put("productid", ((CartItem) owner.giftProducts.get(0)).getId());
                    object3.put("gift", giftPayload);
                }
                object3.put("products", productsArray);
                final JSONObject shopifyPayload = new CartPayload();
                shopifyPayload.put("cartid", cartId);
                shopifyPayload.put("checkouturl", checkoutUrl);
                shopifyPayload.put("totalamount", total);
                object3.put("shopifycart", shopifyPayload);
            } catch (JSONException e) {
                CrashReporter.logException(e);
            }
            final String body = object3.toString();
            Pattern pattern = t6.w_2.d;
            t6.C_2 requestBody = e2.h.a(body, d3.a_2.b("application/json; charset=utf-8"));
            // The request is kept in owner.updateCustomerCall. CheckoutBeginCallback receives the
            // same context, total and checkout URL.
            owner.updateCustomerCall = HttpClient.getInstance(0, false).postShopifyCart(requestBody);
            owner.updateCustomerCall.q(new CheckoutBeginCallback(owner, context, total, checkoutUrl));
        } else if (result instanceof Y4.a_2) {
            Throwable error = ((Y4.a_2) result).a;
            error.getMessage();
            LogUtils.logError();
            FirebaseCrashlytics.getInstance().recordException(error);
            owner.hidePageLoading();
            DialogFactory.create(context, StringResources.getString(2131886233)).show();
            ((MainActivity) owner.callbacks).onBackPressed();
        }
    }
}
