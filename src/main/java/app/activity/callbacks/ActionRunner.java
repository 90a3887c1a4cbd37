/*
 * Runs one of three jobs picked by the mode, casting the four object slots to what that job needs.
 * Mode 1 passes the slots to UserMetadata.c. Mode 0 handles a cart-creation result on the
 * activity: it either builds a JSON order from the cart, products and gift and submits it, or
 * shows an error dialog. Any other mode schedules a transport event on its named backend and
 * reports the outcome to a callback.
 */
package app.activity.callbacks;

import shop.cart.response.CartCreateData;
import shop.cart.response.CheckoutFailure;
import shop.cart.response.CheckoutResult;
import shop.cart.response.CheckoutSuccess;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;

import app.util.CartFormatUtils;
import app.util.DialogFactory;
import app.util.UriHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

import app.http.RegexPatterns;
import app.network.RequestBodyWrapper;
import app.network.RequestBodies;
import app.network.MediaTypes;
import app.network.HttpClient;
import app.helpers.CrashReporter;
import transport.EventRecord;
import transport.TransportContext;
import completion.ResultCallback;
import runtime.TransportRuntime;
import backends.TransportBackend;
import delivery.EventBackend;
import scheduling.SchedulerHolder;
import executors.SchedulingTask;
import executors.SerialExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable shared by several call sites; the mode selects the task.
 */
public final class ActionRunner implements Runnable {

	/**
	 * Chooses the branch in run(). The required runtime types of target, payload, auxiliary and
	 * extra depend on it, and a wrong type only fails with a ClassCastException once run() is
	 * called.
	 */
	public final int mode;
	public final Object target;
	public final Object payload;
	public final Object auxiliary;
	public final Object extra;

	public ActionRunner(Object target, Object opt1, Object opt2, Object opt3, int mode) {
		this.mode = mode;
		this.target = target;
		this.payload = opt1;
		this.auxiliary = opt2;
		this.extra = opt3;
	}

	@Override
	public final void run() {

		Object target = this.target;
		Object payload = this.payload;
		Object auxiliary = this.auxiliary;
		Object extra = this.extra;

		switch (this.mode) {

			case 1: {
				UserMetadata.c((UserMetadata) target, (String) payload, (Map) auxiliary, (List) extra);
				break;
			}

			default: {
				// Any mode other than 0 and 1 lands here. Target is the TransportRuntime, payload
				// the event, auxiliary the callback and extra the context.
				EventRecord event = (EventRecord) payload;
				String backendName = event.backendName;
				ResultCallback callback = (ResultCallback) auxiliary;
				TransportContext context = (TransportContext) extra;

				TransportRuntime runtime = (TransportRuntime) target;

				Logger logger = TransportRuntime.LOGGER;
				try {
					TransportBackend backendFactory = runtime.backendRegistry.get(backendName);

					// An unknown backend name is not thrown. After a warning is logged, the
					// callback receives an IllegalArgumentException naming the backend.
					if (backendFactory == null) {
						String message = "Transport backend \'" + backendName + "\' is not registered";
						logger.warning(message);
						callback.complete(new IllegalArgumentException(message));
					} else {
						TransportContext backendToUse = ((EventBackend) backendFactory).decorate(context);

						SchedulerHolder scheduler = runtime.scheduler;
						SchedulingTask task = new SchedulingTask(runtime, event, backendToUse);
						((SerialExecutor) scheduler).execute(task);
						callback.complete(null);
					}
				} catch (Exception e) {
					// Exceptions from the lookup, the decoration or execute are logged and passed
					// to the callback instead of leaving run().
					logger.warning("Error scheduling event " + e.getMessage());
					callback.complete(e);
				}

				break;
			}

			case 0: {
				int defaultFlags = MainActivity.defaultFlags;
				MainActivity activity = (MainActivity) target;
				CheckoutResult result = (CheckoutResult) payload;
				if (result instanceof CheckoutSuccess) {
					CheckoutSuccess success = (CheckoutSuccess) result;
					CartCreateData data = (CartCreateData) success.response.data;

					if (data != null && data.getCartCreate() != null) {
						data.getCartCreate().getCart();
					}

					LogUtils.logSuccess();
					// The indicator is hidden first and shown again only when the cart is valid.
					// It stays visible for the follow-up submit but is gone when an error dialog
					// appears.
					activity.hideProgressIndicator();
					ArrayList products = (ArrayList) auxiliary;
					ArrayList gifts = (ArrayList) extra;
					// Every link in the chain down to the amount must be non-null; if any is
					// missing, the error branch runs instead of a submit.
					if (data != null
							&& data.getCartCreate() != null
							&& data.getCartCreate().getCart() != null
							&& data.getCartCreate().getCart().getId() != null
							&& data.getCartCreate().getCart().getCost() != null
							&& data.getCartCreate().getCart().getCost().getTotalAmount() != null
							&& data.getCartCreate().getCart().getCost().getTotalAmount().getAmount() != null) {
						String cartId = data.getCartCreate().getCart().getId().value;
						String checkoutUrl = (String) data.getCartCreate().getCart().get("checkoutUrl");
						double totalAmount = UriHelper.toDouble(data.getCartCreate().getCart().getCost().getTotalAmount().getAmount());
						activity.showProgressIndicator();
						JSONObject parentNode = new JSONObject();

						try {
							// Products array
							JSONArray productsArray = new JSONArray();

							for (Object product : products) {
								CartItem items = (CartItem) product;

								JSONObject itemNode = new JSONObject();
								itemNode.put("id", items.getId());
								itemNode.put("numberofitems", items.getQuantity());
								// Blank variant ids are left out, so an item with variant "  "
								// yields only id and numberofitems. The id must not be null, since
								// trim is called on it.
								if (!items.getSelectedVariantId().trim().isEmpty()) {
									itemNode.put("variantid", items.getSelectedVariantId());
								}
								productsArray.put(itemNode);
							}

							// Only the first gift is sent. With gifts [g1, g2], the gift node is
							// built from g1 alone, and an empty list adds no gift key.
							if (!gifts.isEmpty()) {
								JSONObject giftNode = new JSONObject();
								giftNode.put("giftid", ((CartItem) gifts.get(0)).getGiftId());
								giftNode.put("productid", ((CartItem) gifts.get(0)).getId());
								parentNode.put("gift", giftNode);
							}

							parentNode.put("products", productsArray);

							// Shopify cart
							JSONObject shopifyCart = new CartJsonObject();
							// The body ends up as products, an optional gift node and a cart node
							// with cartid, checkouturl and totalamount.
							shopifyCart.put("cartid", cartId);
							shopifyCart.put("checkouturl", checkoutUrl);
							shopifyCart.put("totalamount", totalAmount);

							parentNode.put("shopifycart", shopifyCart);
						} catch (JSONException e) {
							CrashReporter.report(e);
						}

						String json = parentNode.toString();
						Pattern mediaTypePattern = RegexPatterns.MEDIA_TYPE;
						RequestBodyWrapper requestBody = RequestBodies.create(json, MediaTypes.parse("application/json; charset=utf-8"));
                        (activity.loyaltyRequest = HttpClient.createApi(0, false).submitCart(requestBody)).q(new CheckoutCallback(activity, 0));
                    } else {
                        String message = StringResources.getString(2131886233);
                        if (data != null && data.getCartCreate() != null && data.getCartCreate().getErrors() != null) {
                            // When the errors name missing titles, the dialog text becomes a
                            // summary built from every product plus the first gift, if any.
                            List missingTitles = UriHelper.collectMissingTitles(data.getCartCreate().getErrors());
                            if (!missingTitles.isEmpty()) {
                                ArrayList allItems = new ArrayList(products);
                                if (!gifts.isEmpty()) {
                                    allItems.add((CartItem) gifts.get(0));
                                }
                                message = CartFormatUtils.buildVariantSummary(allItems, new ArrayList(missingTitles));
                            }
                            List errorList = data.getCartCreate().getErrors();
                            // FunctionMapper(0) reads each error's "message" attribute and
                            // StringArrayFactory(0) allocates the array. Errors with messages a
                            // and b are recorded as "[a, b]", even when the default text is shown.
                            String[] errorMessages = (String[]) errorList.stream().map(new FunctionMapper(0)).toArray(new StringArrayFactory(0));
                            FirebaseCrashlytics.getInstance().recordException(
                                    new Exception(Arrays.toString(errorMessages)));
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(
                                    new Exception(CartFormatUtils.buildCartCreateError(success, data)));
                        }
                        DialogFactory.create(activity, message).show();
                    }
                } else if (result instanceof CheckoutFailure) {
                    // A failed request records the throwable, hides the indicator and shows the
                    // default text. A result of neither subtype does nothing.
                    Throwable e = ((CheckoutFailure) result).error;
                    e.getMessage();
                    LogUtils.logFailure();
                    FirebaseCrashlytics.getInstance().recordException(e);
                    activity.hideProgressIndicator();
                    DialogFactory.create(activity, StringResources.getString(2131886233)).show();
                }
                break;
            }
		}

	}
}
