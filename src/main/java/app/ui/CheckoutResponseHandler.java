/*
 * Turns the result of a cart-creation call into either an error dialog or a follow-up order
 * request. On success it checks that the created cart has an id, summary and total. If any of
 * these are missing it reports the cart errors to Crashlytics and shows a message. Otherwise it
 * builds a JSON body from the customer, default addresses, loyalty choice, cart products and the
 * created cart's id, checkout URL and total, then posts it through HttpClient. It stores the
 * resulting call on the fragment and hands it a PaymentCallback3. A CheckoutFailure result logs
 * the error and shows the generic failure dialog.
 */
package app.ui;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.activity.callbacks.CartPayload;
import app.activity.callbacks.FunctionMapper;
import app.activity.callbacks.StringArrayFactory;
import app.util.CartFormatUtils;
import app.util.DialogFactory;
import app.util.UriHelper;

import app.customer.CustomerInfo;
import app.network.MediaTypes;
import app.network.RequestBodies;
import app.network.HttpClient;
import app.http.RegexPatterns;
import app.network.RequestBodyWrapper;
import app.helpers.CrashReporter;

import nl.garlatro.R;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

import shop.cart.response.CartCreateData;
import shop.cart.response.CheckoutFailure;
import shop.cart.response.CheckoutResult;
import shop.cart.response.CheckoutSuccess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CheckoutResponseHandler implements Runnable {
	public final CartFragment fragment;
	public final CheckoutResult result;
	/**
	 * Addresses searched by AddressUtils for the default billing and delivery address; only read
	 * when the customer is logged in.
	 */
	public final ArrayList addresses;
	/**
	 * Sent as loyalty.redeempoints, and only in the logged-in branch.
	 */
	public final boolean redeemPoints;
	/**
	 * Raw list cast to CartItem in the payload loop; it also feeds the variant error summary when
	 * cart creation fails.
	 */
	public final ArrayList products;
	public final Context context;

	public CheckoutResponseHandler(CartFragment fragment, CheckoutResult result, ArrayList addresses, boolean redeemPoints, ArrayList products, Context context) {
		this.fragment = fragment;
		this.result = result;
		this.addresses = addresses;
		this.redeemPoints = redeemPoints;
		this.products = products;
		this.context = context;
	}

	@Override
	public final void run() {
		ArrayList addresses = this.addresses;
		boolean redeemPoints = this.redeemPoints;
		CartFragment innerFragment = this.fragment;
		CheckoutResult result = this.result;
		Context context = this.context;
		// Any CheckoutResult that is neither a success nor a failure falls through both branches
		// and does nothing.
		if (result instanceof CheckoutSuccess) {
			CheckoutSuccess success = (CheckoutSuccess) result;
			CartCreateData createdCart = (CartCreateData) success.response.data;
			if (createdCart != null && createdCart.getCart() != null) {
				createdCart.getCart().getCheckout();
			}

			LogUtils.logInfo();
			// The buttons are refreshed before validation, so this runs on both the error path and
			// the order path.
			innerFragment.updateCheckoutButtons();
			ArrayList products = this.products;
			// Every link from cart to total must be non-null, because the order path dereferences
			// the cart info id and the total without further checks.
			boolean cartCreatedSuccessfully = (createdCart != null && createdCart.getCart() != null && createdCart.getCart().getCheckout() != null
				&& createdCart.getCart().getCheckout().getCartInfo() != null
				&& createdCart.getCart().getCheckout().getSummary() != null
				&& createdCart.getCart().getCheckout().getSummary().getTotals() != null
				&& createdCart.getCart().getCheckout().getSummary().getTotals().getTotal() != null);
			if (!cartCreatedSuccessfully) {
				String message = StringResources.getString(R.string.unable_to_place_order);
				// When the cart carries an error list, that list drives both the user message and
				// the Crashlytics report. When it has none, a description built from the whole
				// success response is reported and the generic message stays.
				if (createdCart != null && createdCart.getCart() != null && createdCart.getCart().getErrors() != null) {
					ArrayList errors = UriHelper.collectErrors(createdCart.getCart().getErrors());
					// An empty collected list keeps the generic unable_to_place_order text rather
					// than an empty variant summary.
					if (!errors.isEmpty()) {
						message = CartFormatUtils.buildVariantSummary(products, errors);
					}
					// Each error is mapped to a string and the array is logged as one exception,
					// so all errors of a failed cart appear in a single report.
					String[] errorMessages = (String[]) createdCart.getCart().getErrors().stream().map(new FunctionMapper(0)).toArray(new StringArrayFactory(2));
					FirebaseCrashlytics.getInstance().recordException(new Exception(Arrays.toString(errorMessages)));
				} else {
					String errorMessage = CartFormatUtils.buildCartCreateError(success, createdCart);
					FirebaseCrashlytics.getInstance().recordException(new Exception(errorMessage));
				}
				DialogFactory.create(context, message).show();
				return;
			}
			// These three values are read only after the null check above, which guarantees the
			// path to them exists.
			final String checkoutId = createdCart.getCart().getCheckout().getCartInfo().id;
			// The checkout url is sent as a whole, including query parameters
			final String checkoutUrl = (String) createdCart.getCart().getCheckout().getValue("checkoutUrl");
			final double checkoutTotalPrice = UriHelper.toDouble(createdCart.getCart().getCheckout().getSummary().getTotals().getTotal());

			innerFragment.showCheckoutProgress();
			String descriptionJson;
			JSONObject jsonObject = new JSONObject();

			try {
				if (CustomerPreferences.isLoggedIn()) {
					JSONObject customerData = new CartPayload();
					customerData.put("customerid", CustomerPreferences.getCustomerId());
					customerData.put("customeridentifier", CustomerPreferences.getCustomerIdentifier());
					jsonObject.put("customer", customerData);

					CustomerInfo.Address billingAddress = AddressUtils.findDefaultBillingAddress(addresses);
					CustomerInfo.Address deliveryAddress = AddressUtils.findDefaultDeliveryAddress(addresses);
					// org.json removes a key when put with null, so a missing default address
					// drops billingaddressid or deliveryaddressid from the body instead of sending
					// null.
					jsonObject.put("billingaddressid", billingAddress == null ? null : billingAddress.getId());
					jsonObject.put("deliveryaddressid", deliveryAddress != null ? deliveryAddress.getId() : null);
					JSONObject loyaltyObject = new CartPayload();
					loyaltyObject.put("redeempoints", redeemPoints);
					jsonObject.put("loyalty", loyaltyObject);
				}

				JSONArray productsArray = new JSONArray();
				// Gift items never enter the products array. Each one writes the top-level gift
				// key, so with several gifts only the last one remains.
				for (CartItem item : (ArrayList<CartItem>) products) {
					if (!item.isGift()) {
						JSONObject productPayload = new CartPayload();
						productPayload.put("id", item.getId());
						productPayload.put("numberofitems", item.getQuantity());
						// variantid is added only when the selected variant has non-blank text;
						// for example, a variant id of "  " sends just id and numberofitems.
						if (!item.getSelectedVariantId().trim().isEmpty()) {
							productPayload.put("variantid", item.getSelectedVariantId());
						}
						productsArray.put(productPayload);
					} else {
						JSONObject giftCartPayload = new CartPayload();
						giftCartPayload.put("giftid", item.getGiftId());
						giftCartPayload.put("productid", item.getId());
						jsonObject.put("gift", giftCartPayload);
					}
				}

				jsonObject.put("products", productsArray);
				JSONObject shopifyCartPayload = new CartPayload();
				shopifyCartPayload.put("cartid", checkoutId);
				shopifyCartPayload.put("checkouturl", checkoutUrl);
				shopifyCartPayload.put("totalamount", checkoutTotalPrice);
				jsonObject.put("shopifycart", shopifyCartPayload);
			} catch (JSONException jSONException) {
				CrashReporter.reportException(jSONException);
			}
			descriptionJson = jsonObject.toString();
			// Create a request.
			Pattern pattern = RegexPatterns.pattern;
			// The call is kept in checkoutCall on the fragment, and the total and checkout URL are
			// passed on to PaymentCallback3 for the next step.
			RequestBodyWrapper requestBody = RequestBodies.create(descriptionJson, MediaTypes.parse("application/json; charset=utf-8"));
			(innerFragment.checkoutCall = HttpClient.create(0, false).postShopifyCart(requestBody))
				.q(new PaymentCallback3(innerFragment, context, checkoutTotalPrice, checkoutUrl, 0));
		} else if (result instanceof CheckoutFailure) {
			// The failure path reports the original throwable to Crashlytics, re-enables the
			// checkout buttons and shows the same generic message as an invalid cart.
			Throwable throwable = ((CheckoutFailure) result).error;
			throwable.getMessage();
			LogUtils.logError();
			FirebaseCrashlytics.getInstance().recordException(throwable);
			innerFragment.updateCheckoutButtons();
			DialogFactory.create(context, StringResources.getString(R.string.unable_to_place_order)).show();
		}
	}
}
