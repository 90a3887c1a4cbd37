/*
 * Handles the two buttons of the checkout login screen, choosing between them by the action code
 * passed to the constructor. Action 0 starts checkout through the host MainActivity, using one of
 * three routes chosen by configuration. The first route sends a storefront cart built from the
 * locally stored products and gifts. The second posts a JSON guest order to the browser-order
 * endpoint, and the third opens the in-app guest checkout form. Both network routes keep their
 * request on the activity and pass the reply to a callback, while any other action code moves the
 * tab pager to page 1.
 */
package app.ui;

import android.view.View;

import app.activity.callbacks.CartUpdateAction;
import app.activity.callbacks.ClientInitializer;
import app.activity.callbacks.OrderResponseCallback;
import app.activity.callbacks.TypedValueHolder;
import app.util.RequestFactory;
import app.util.ShopifyClientFactory;
import app.util.SnackbarFactory;
import app.util.UriHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.regex.Pattern;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.ResourceStrings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.HttpClient;
import config.AnalyticsTracker;
import app.helpers.CrashReporter;

public final class CheckoutClickListener implements View.OnClickListener {
    /**
     * 0 means start checkout; every other value means switch to the second tab.
     */
    public final int action;
    public final CheckoutLoginFragment fragment;

    public CheckoutClickListener(CheckoutLoginFragment checkoutLoginFragment, int action) {
        this.action = action;
        this.fragment = checkoutLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NavigationTabsFragment navigationTabsFragment = this.fragment.callback;
                // Without an attached tab host there is no activity to act on, so the click does
                // nothing.
                if (navigationTabsFragment != null) {
                    MainActivity mainActivity = (MainActivity) navigationTabsFragment.listener;
                    // The sheet-kit check comes first, so it wins even when guest orders via the
                    // browser are also enabled.
                    if (AppConfigUtils.getPaymentFlow2() == Settings.CheckoutMode.SHOPIFY_CHECKOUT_SHEET_KIT) {
                        // When offline, only a snackbar is shown: no progress indicator and no
                        // request.
                        if (!ApptonizeApplication.instance.isOnline()) {
                            SnackbarFactory.make(mainActivity.coordinatorLayout, ResourceStrings.get(R.string.error_internet_not_available), -1).g();
                        } else {
                            mainActivity.showProgressIndicator();
                            Y4.v_2 cartInput = new Y4.v_2();
                            ArrayList cartItems = mainActivity.databaseHelper.getProducts();
                            ArrayList gifts = mainActivity.databaseHelper.getGifts();
                            ArrayList lines = new ArrayList<>();
                            for (CartItem cartItem : (ArrayList<CartItem>) cartItems) {
                                if (!cartItem.isGift()) {
                                    Y4.w_2 line = new Y4.w_2(new a5.c_2("gid://shopify/ProductVariant/" + cartItem.getSelectedVariantId()));
                                    line.n = a5.d_2.a(cartItem.getQuantity());
                                    lines.add(line);
                                }
                            }
                            // Only the first gift is sent, with its quantity fixed at 1 and a
                            // single attribute attached to its line.
                            if (!gifts.isEmpty()) {
                                Y4.w_2 giftLine = new Y4.w_2(new a5.c_2("gid://shopify/ProductVariant/" + ((CartItem) gifts.get(0)).getSelectedVariantId()));
                                giftLine.n = a5.d_2.a(1);
                                Object[] attributes = {new Y4.k_2()};
                                ArrayList attributeList = new ArrayList<>(1);
                                Object attribute = attributes[0];
                                Objects.requireNonNull(attribute);
                                attributeList.add(attribute);
                                giftLine.m = a5.d_2.a(Collections.unmodifiableList(attributeList));
                                lines.add(giftLine);
                            }
                            // The finished list of lines is set on the cart input, which is then
                            // wrapped into the create request below.
                            cartInput.m = a5.d_2.a(lines);
                            Y4.x_2 createCheckout = RequestFactory.create(new TypedValueHolder(cartInput, 0));
                            // The shop domain from the config is normalized before it is used,
                            // together with the storefront access token, to build the client.
                            String shopDomain = UriHelper.normalizeDomain(AnalyticsTracker.getShopConfig().getShopifyShopDomain());
                            String shopifyStoreFrontAccessToken = AnalyticsTracker.getShopConfig().getShopifyStoreFrontAccessToken();
                            // The running load is kept on the activity as pendingLoad, and
                            // CartUpdateAction receives the same products and gifts lists that
                            // were read for the request.
                            ClientInitializer clientInitializer = new ClientInitializer(0);
                            (mainActivity.pendingLoad = ShopifyClientFactory.create(mainActivity, shopDomain, shopifyStoreFrontAccessToken, clientInitializer).w(createCheckout))
                                    .a(new CartUpdateAction(mainActivity, cartItems, gifts));
                        }
                    } else if (AnalyticsTracker.getConfig().getGeneral().isGuestOrderViaBrowser()) {
                        // This is the same offline guard as on the sheet-kit route.
                        if (!ApptonizeApplication.instance.isOnline()) {
                            SnackbarFactory.make(mainActivity.coordinatorLayout, ResourceStrings.get(R.string.error_internet_not_available), -1).g();
                        } else {
                            mainActivity.showProgressIndicator();
                            ArrayList cartItems = mainActivity.databaseHelper.getProducts();
                            ArrayList gifts = mainActivity.databaseHelper.getGifts();
                            JSONObject order = new JSONObject();
                            try {
                                JSONArray products = new JSONArray();
                                // Every item, gifts included, goes into products with its id and
                                // numberofitems. The variantid key is added only when the selected
                                // variant id is not blank, so an id of "  " is left out.
                                for (CartItem cartItem : (ArrayList<CartItem>) cartItems) {
                                    JSONObject product = new JSONObject();
                                    product.put("id", cartItem.getId());
                                    product.put("numberofitems", cartItem.getQuantity());
                                    if (!cartItem.getSelectedVariantId().trim().isEmpty()) {
                                        product.put("variantid", cartItem.getSelectedVariantId());
                                    }
                                    products.put(product);
                                }
                                // Again only the first gift is used, sent as a separate gift
                                // object that holds its gift id and product id.
                                if (!gifts.isEmpty()) {
                                    JSONObject gift = new JSONObject();
                                    gift.put("giftid", ((CartItem) gifts.get(0)).getGiftId());
                                    gift.put("productid", ((CartItem) gifts.get(0)).getId());
                                    order.put("gift", gift);
                                }
                                order.put("products", products);
                            } catch (JSONException e) {
                                CrashReporter.logException(e);
                            }
                            // The JSON text becomes the request body, sent with a UTF-8 JSON
                            // content type.
                            String body = order.toString();
                            Pattern mediaTypePattern = t6.w_2.d;
                            // The call is kept on the activity as loyaltyRequest, and its reply
                            // goes to OrderResponseCallback with code 2.
                            t6.C_2 requestBody = e2.h.a(body, d3.a_2.b("application/json; charset=utf-8"));
                            (mainActivity.loyaltyRequest = HttpClient.create(0, false).createBrowserOrder(requestBody))
                                    .q(new OrderResponseCallback(mainActivity, 2));
                        }
                    } else {
                        // Neither remote flow is configured, so the guest checkout form is opened
                        // inside the app.
                        mainActivity.openFragment(new CheckoutFormFragment(), null);
                    }
                }
                return;
            default:
                // Every action code other than 0 ends up here.
                NavigationTabsFragment navigationTabsFragment2 = this.fragment.callback;
                if (navigationTabsFragment2 != null) {
                    // Moves the pager to page 1, with a smooth scroll.
                    navigationTabsFragment2.viewPager.setCurrentItem(1, true);
                    return;
                }
                return;
        }
    }
}
