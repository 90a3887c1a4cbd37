/*
 * Runs an order review screen that shows the cart, delivery methods, taxes, discount and addresses
 * for one purchase order, and sends the order's changes as JSON requests. In Shopify exclusive
 * checkout it builds a Shopify cart instead. Setup runs V, which restores fields from saved state
 * or from q. W then binds, styles and fills the views and wires the listeners. c0 runs last and
 * either reloads a submitted order, creates an order through updateCustomerInfo, or refreshes the
 * existing one with refreshPurchaseOrder. Each request method checks connectivity, shows a loading
 * overlay, builds its body from shared fields such as customerInfo, customerAddresses,
 * cartProducts, giftProducts and the comments box, and stores its call in a field that b0 cancels.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.activity.callbacks.ClientInitializer;
import app.activity.callbacks.ConfirmOrderClickListener;
import app.activity.callbacks.TypedValueHolder;
import app.config.AnalyticsTracker;
import app.customer.CustomerInfo;
import app.decoration.ItemDecorConfig;
import decoration.ItemDecoration;
import fonts.FontLoader;
import fonts.FontWeight;
import app.helpers.CrashReporter;
import app.interfaces.OrderCallbacks;
import app.listing.DeliveryMethodAdapter;
import app.listing.ReviewAdapter;
import app.listing.SearchTextWatcher;
import app.listing.TaxAdapter;
import app.network.HttpClient;
import app.checkout.CheckoutSummary;
import app.requests.ClearDiscountCallback;
import app.util.CartFormatUtils;
import app.util.ColorHelper;
import app.util.DensityUtil;
import app.util.DialogBuilder;
import app.util.DialogFactory;
import app.util.FavoriteIcons;
import app.util.HtmlUtils;
import app.util.ShopifyClientFactory;
import app.util.RequestFactory;
import app.util.UriHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.gson.startup.StartupData;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CartHelper;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.ScreenType;
import nl.garlatro.app.utils.StringResources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSummaryFragment extends m0.u_2 {

  /**
   * Passed as the first argument of every HttpClient.create call in this class.
   */
  public static final int DEFAULT_STATE = 0;
  public RelativeLayout billingAddressRow;
  public TextView sameAsDeliveryText;
  public TextView noBillingAddressText;
  public TextView billingAddressValueText;
  public TextView discountTitleText;
  public TextView discountHeaderText;
  public ImageButton editDeliveryAddressButton;
  public TextView customerLabelText;
  public TextView deliveryAddressText;
  public TextView secondTabText;
  public TextView thirdTabText;
  public TextView firstTabText;
  public TextView paymentHintText;
  public Button placeOrderButton;
  /**
   * Created in W on the main looper; b0 removes every callback and message still queued on it.
   */
  public Handler mainHandler;
  public TextView notesLabel;
  public TextView customerHeaderText;
  public TextView billingAddressTitle;
  public ImageButton editBillingAddressButton;
  public LinearLayout inAppPaymentContainer;
  public EditText discountCodeInput;
  public TextView applyDiscountButton;
  public TextView discountCodeLabel;
  public EditText commentsInput;
  public TextView priceTemplateText;
  public TextView discountLabel;
  public TextView discountValueText;
  public TextView shippingTitle;
  public TextView taxTitle;
  public TextView includedTaxText;
  public RelativeLayout rootContainer;
  public LinearLayout notesSection;
  public TextView discountHintText;
  public M2.i discountProgressOverlay;
  public LinearLayout customerRow;
  public CoordinatorLayout snackbarParent;
  public TextView deliveryCostText;
  public TextView customAmountValue;
  public TextView customAmountTitle;
  public TextView subtotalValueText;
  public TextView totalValueText;
  public TextView termsText;
  public TextView placeholderPriceText;
  public TextView titleText;
  public g.g_2 storeProvider;
  /**
   * Holds the most recent snackbar built by a request method when connectivity is missing. b0
   * calls a(3) on it.
   */
  public T2.h errorSnackbar;
  /**
   * Only showErrorDialog assigns this field, with the snackbar that carries its retry listener.
   */
  public T2.h discountErrorSnackbar;
  /**
   * Shows purchaseOrderData's delivery methods and receives this screen as its listener. Its
   * selected index is seeded in W.
   */
  public DeliveryMethodAdapter deliveryMethodAdapter;
  public TaxAdapter taxAdapter;
  public M2.i placeOrderProgressOverlay;
  /**
   * The request fields from here down are each overwritten when their method starts a new call. b0
   * cancels every one that is non-null. refreshPurchaseOrder and confirmPurchaseOrder both store
   * into placeOrderCall.
   */
  public Z6.d_2 updateCustomerCall;
  public Z6.d_2 placeOrderCall;
  public Z6.d_2 deliveryMethodCall;
  public Z6.d_2 discountCodeCall;
  public Z6.d_2 pendingCall;
  public Z6.d_2 purchaseOrderCall;
  public LinearLayout paymentSection;
  public M2.i pageProgressOverlay;
  public LinearLayout discountSection;
  public LinearLayout billingAddressContainer;
  public ImageButton backButton;
  public RecyclerView cartProductsList;
  public RecyclerView deliveryMethodsList;
  public TextView deliveryMethodsTitle;
  public RecyclerView taxList;
  public View taxDivider;
  public ImageView paymentMethodIcon;
  public LinearLayout discountCodeContainer;
  public LinearLayout taxSection;
  public OrderCallbacks callbacks;
  public ReviewAdapter cartAdapter;
  /**
   * Built in W from the layout context; it supplies the cart and gift lists each time the view is
   * created.
   */
  public CartHelper cartHelper;
  public Z6.d_2 fetchOrderCall;
  public NestedScrollView contentScroll;
  /**
   * Stays null until an order summary exists. updateOrderSummary creates it on first use and
   * updates it in place after that. refreshPurchaseOrder, confirmPurchaseOrder and the submitted
   * branch of c0 read it without a null check.
   */
  public CheckoutSummary purchaseOrderData = null;
  public CustomerInfo.Customer customerInfo = null;
  /**
   * Restored into discountCodeInput by W. The reset branch of c0 clears it.
   */
  public String appliedDiscountCode;
  public ArrayList customerAddresses;
  /**
   * After W runs, this list holds the cart products followed by the gift products. Every payload
   * loop therefore skips items whose isGift is true.
   */
  public ArrayList cartProducts = new ArrayList();
  /**
   * Only the first element is ever sent, both in the JSON gift object and as the Shopify gift
   * line.
   */
  public ArrayList giftProducts = new ArrayList();
  public String userComments;
  /**
   * newInstanceWithOrder sets this to true. newInstance never sets it, so the bundle read in V
   * returns false.
   */
  public boolean addressWasModified = false;
  /**
   * The loyalty choice passed to newInstance. updateCustomerInfo sends this value, while refresh
   * and confirm take the flag from purchaseOrderData's loyalty info instead.
   */
  public boolean redeemLoyaltyPoints = false;
  /**
   * When true, c0 never calls refreshPurchaseOrder, hidePageLoading keeps contentScroll hidden,
   * and updateCustomerInfo builds a Shopify cart instead of calling the backend.
   */
  public boolean useShopifyExclusiveCheckout = false;
  public Z4.f_2 shopifyCall;
  /**
   * When true, c0 reloads the order through loadSubmittedOrder and takes neither of its other
   * branches. It survives recreation through d0 and V.
   */
  public boolean orderSubmitted = false;
  /**
   * This value and paymentOrderId are only saved in d0 and restored in V here.
   */
  public long paymentLeavingTimeMs = 0;
  public String paymentOrderId;
  /**
   * Chooses the place-order label: confirm_order when true, go_to_payment when false. Both W and
   * resetPlaceOrderButton use it.
   */
  public boolean cashOnDeliverySelected = false;

  /**
   * Builds the screen for an order that already exists. purchaseOrderData is non-null, so c0
   * refreshes the order instead of creating it. The discount code and comments are put back into
   * their inputs by W. isAddressWasModified is always set to true here, while
   * useShopifyExclusiveCheckout and redeemLoyaltyPoints are left out and read back as false in V.
   */
  public static OrderSummaryFragment newInstanceWithOrder(

    final CustomerInfo.Customer customerInfo,
    final ArrayList customerAddresses,
    final CheckoutSummary purchaseOrderData,
    final String appliedDiscountCode,
    final String userComments
  ) {
    OrderSummaryFragment fragment = new OrderSummaryFragment();

    // The keys here must match the ones read back in V's argument branch.
    Bundle args = new Bundle();
    args.putParcelable("customerInfo", customerInfo);
    args.putParcelableArrayList("customerAddresses", customerAddresses);
    args.putParcelable("purchaseOrderData", purchaseOrderData);
    args.putString("appliedDiscountCode", appliedDiscountCode);
    args.putString("userComments", userComments);
    args.putBoolean("isAddressWasModified", true);
    fragment.o0(args);

    return fragment;
  }

  /**
   * Used before any order exists. purchaseOrderData stays null, which makes c0 create the order.
   * redeemLoyaltyPoints is the cart's choice to spend the customer's points on this order.
   */
  public static OrderSummaryFragment newInstance(
    final CustomerInfo.Customer customerInfo,
    final ArrayList customerAddresses,
    final boolean useShopifyExclusiveCheckout,
    final boolean redeemLoyaltyPoints
  ) {
    OrderSummaryFragment fragment = new OrderSummaryFragment();

    Bundle args = new Bundle();
    args.putParcelable("customerInfo", customerInfo);
    args.putParcelableArrayList("customerAddresses", customerAddresses);
    args.putBoolean("useShopifyExclusiveCheckout", useShopifyExclusiveCheckout);
    args.putBoolean("redeemLoyaltyPoints", redeemLoyaltyPoints);
    fragment.o0(args);

    return fragment;
  }

  /**
   * Precondition: purchaseOrderData must be non-null, since its id, identifier, delivery methods
   * and loyalty info are read straight away. c0 calls this only in that state. When offline it
   * builds the no-connection snackbar with an OrderActionClickListener in mode 0 and sends
   * nothing. Otherwise it re-sends the whole order (customer, addresses, products, gift and
   * comments) to the placeOrder endpoint. It hands RefreshResponseCallback the delivery methods
   * and addresses captured before the request.
   */
  public void refreshPurchaseOrder(final Context context) {
    if (!ApptonizeApplication.connectivity.isConnected()) {
      T2.h snackbar = DialogBuilder.createSnackbar(
        snackbarParent,
        StringResources.getString(R.string.no_connection),
        -2
      );
      snackbar.f(
        StringResources.getString(R.string.retry),
        new OrderActionClickListener(this, context, 0)
      );
      errorSnackbar = snackbar;
      snackbar.g();
      return;
    }

    final long purchaseOrderId = purchaseOrderData.getPurchaseOrderId();
    final String purchaseOrderIdentifier = purchaseOrderData.getPurchaseOrderIdentifier();
    final CustomerInfo.Customer customerInfo = this.customerInfo;
    final ArrayList customerAddresses = this.customerAddresses;
    final ArrayList deliveryMethods = purchaseOrderData.getDeliveryMethods();
    // The comments are read from the input box at call time, not from the userComments field, so
    // unsaved typing is sent.
    final String userComments = CrashReporter.textOf(commentsInput);
    // The loyalty flag comes from the server's last order summary. A missing loyalty object sends
    // false.
    final boolean redeemPoints =
      purchaseOrderData.getLoyalty() != null &&
      purchaseOrderData.getLoyalty().isRedeemPoints();

    showPageLoading();

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("purchaseorderid", purchaseOrderId);
      jsonObject.put("purchaseorderidentifier", purchaseOrderIdentifier);

      // A guest has no stored customer or address ids, so the full customer and the default
      // address objects are embedded. A logged-in customer is sent by id and identifier, and only
      // address ids are sent.
      if (!CustomerPreferences.isLoggedIn()) {
        jsonObject.put("customer", customerInfo.toJson());
        CustomerInfo.Address defaultBillingAddress =
          AddressUtils.findDefaultBillingAddress(customerAddresses);
        CustomerInfo.Address defaultDeliveryAddress =
          AddressUtils.findDefaultDeliveryAddress(customerAddresses);
        // If no default billing or delivery address is found, the guest payload simply has no key
        // for it.
        if (defaultBillingAddress != null) {
          jsonObject.put("billingaddress", defaultBillingAddress.toJson());
        }
        if (defaultDeliveryAddress != null) {
          jsonObject.put("deliveryaddress", defaultDeliveryAddress.toJson());
        }
      } else {
        JSONObject customerPayload = new CustomerPayload();
        customerPayload.put("customerid", CustomerPreferences.getCustomerId());
        customerPayload.put(
          "customeridentifier",
          CustomerPreferences.getCustomerIdentifier()
        );
        jsonObject.put("customer", customerPayload);

        CustomerInfo.Address defaultBillingAddress =
          AddressUtils.findDefaultBillingAddress(customerAddresses);
        CustomerInfo.Address defaultDeliveryAddress =
          AddressUtils.findDefaultDeliveryAddress(customerAddresses);
        // org.json's put removes the key when the value is null, so a missing default address
        // leaves billingaddressid or deliveryaddressid out of the body.
        jsonObject.put(
          "billingaddressid",
          defaultBillingAddress == null ? null : defaultBillingAddress.getId()
        );
        jsonObject.put(
          "deliveryaddressid",
          defaultDeliveryAddress != null ? defaultDeliveryAddress.getId() : null
        );

        // Only logged-in customers carry a loyalty object. The guest branch never sends
        // redeempoints.
        JSONObject loyaltyPayload = new LoyaltyPayload();
        loyaltyPayload.put("redeempoints", redeemPoints);
        jsonObject.put("loyalty", loyaltyPayload);
      }

      JSONArray productsJson = new JSONArray();
      // Gift items share this list (W appends them) but are sent separately below. For example, a
      // cart of product A with quantity 2 plus gift G gives products = [{id: A, numberofitems: 2}]
      // and a separate gift object for G.
      for (CartItem item : (ArrayList<CartItem>) cartProducts) {
        if (!item.isGift()) {
          JSONObject productPayload = new ProductPayload();
          productPayload.put("id", item.getId());
          productPayload.put("numberofitems", item.getQuantity());
          // getSelectedVariantId must not return null, or trim throws. A blank variant id means
          // the product is sent without a variantid key.
          if (!item.getSelectedVariantId().trim().isEmpty()) {
            productPayload.put("variantid", item.getSelectedVariantId());
          }
          productsJson.put(productPayload);
        }
      }

      // Only the first gift is sent. Any further gift items are left out of this payload.
      if (!giftProducts.isEmpty()) {
        JSONObject giftPayload = new EmptyJsonObject();
        giftPayload.put("giftid", ((CartItem) giftProducts.get(0)).getGiftId());
        giftPayload.put("productid", ((CartItem) giftProducts.get(0)).getId());
        jsonObject.put("gift", giftPayload);
      }

      jsonObject.put("products", productsJson);
      jsonObject.put("usercomments", userComments);
    } catch (JSONException e) {
      CrashReporter.logException(e);
    }

    String jsonString = jsonObject.toString();
    t6.C_2 requestBody = e2.h.a(
      jsonString,
      d3.a_2.b("application/json; charset=utf-8")
    );
    // The refresh uses the same placeOrder endpoint as confirmPurchaseOrder and overwrites the
    // same placeOrderCall field.
    placeOrderCall = HttpClient.create(DEFAULT_STATE, false).placeOrder(requestBody);

    placeOrderCall.q(
      new RefreshResponseCallback(this, context, deliveryMethods, customerAddresses)
    );
  }

  /**
   * Does nothing when the overlay is missing or already gone. When it does hide the overlay, it
   * shows the content again unless Shopify exclusive checkout keeps it hidden.
   */
  public void hidePageLoading() {
    if (
      pageProgressOverlay != null && pageProgressOverlay.getVisibility() != View.GONE
    ) {
      pageProgressOverlay.setVisibility(View.GONE);
      if (!useShopifyExclusiveCheckout) {
        contentScroll.setVisibility(View.VISIBLE);
      }
    }
  }

  /** The context the screen is attached to, for requests started from its callbacks. */
  public final Context getFragmentContext() {
    return G();
  }

  /**
   * Does nothing at all when shouldSubmit is false. Otherwise it posts the chosen delivery method
   * for the given order and shows the place-order spinner while the request runs. When offline,
   * the retry listener is built with all six arguments, so the same selection can be sent again.
   */
  public void selectDeliveryMethod(
    final Context context, final long purchaseOrderId,
    final String purchaseOrderIdentifier, final String deliveryMethodId,
    final boolean shouldSubmit, final HashMap options
  ) {
    if (shouldSubmit) {
      if (!ApptonizeApplication.connectivity.isConnected()) {
        T2.h snackbar = DialogBuilder.createSnackbar(
          snackbarParent,
          StringResources.getString(R.string.no_connection),
          -2
        );
        snackbar.f(
          StringResources.getString(R.string.retry),
          new ProductClickListener(
            this, context, purchaseOrderId, purchaseOrderIdentifier, deliveryMethodId,
            shouldSubmit, options
          )
        );
        errorSnackbar = snackbar;
        snackbar.g();
        return;
      }

      showPlaceOrderLoading();

      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("purchaseorderid", purchaseOrderId);
        jsonObject.put("purchaseorderidentifier", purchaseOrderIdentifier);
        jsonObject.put("deliverymethodid", deliveryMethodId);
        // The options map becomes a nested JSON object. With a null map the options key is left
        // out.
        if (options != null) {
          jsonObject.put("options", new JSONObject(options));
        }
      } catch (JSONException e) {
        CrashReporter.logException(e);
      }

      String jsonString = jsonObject.toString();
      t6.C_2 requestBody = e2.h.a(
        jsonString,
        d3.a_2.b("application/json; charset=utf-8")
      );
      deliveryMethodCall = HttpClient.create(DEFAULT_STATE, false)
        .updateDeliveryMethod(requestBody);

      deliveryMethodCall.q(new PurchaseOrderCallback(this, context));
    }
  }

  /**
   * Refuses to run until a default delivery address exists, and shows an alert instead. When
   * offline, it shows a snackbar built with -1 and no retry listener, unlike most other request
   * methods here. On success it posts the code with the order id and identifier, and
   * DeliveryMethodsCallback receives the response.
   */
  public void applyDiscountCode(
    final Context context,
    final long purchaseOrderId,
    final String purchaseOrderIdentifier,
    final String discountCode
  ) {
    if (AddressUtils.findDefaultDeliveryAddress(customerAddresses) == null) {
      DialogFactory
        .createAlertDialog(
          context,
          StringResources.getString(R.string.select_delivery_address)
        )
        .show();
      return;
    }

    if (!ApptonizeApplication.connectivity.isConnected()) {
      errorSnackbar = DialogBuilder.createSnackbar(
        snackbarParent,
        StringResources.getString(R.string.no_connection),
        -1
      );
      errorSnackbar.g();
      return;
    }

    showDiscountLoading();

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("purchaseorderid", purchaseOrderId);
      jsonObject.put("purchaseorderidentifier", purchaseOrderIdentifier);
      jsonObject.put("discountcode", discountCode);
    } catch (JSONException e) {
      CrashReporter.logException(e);
    }

    String jsonString = jsonObject.toString();
    t6.C_2 requestBody = e2.h.a(
      jsonString,
      d3.a_2.b("application/json; charset=utf-8")
    );
    discountCodeCall = HttpClient.create(DEFAULT_STATE, false).applyDiscount(requestBody);

    discountCodeCall.q(new DeliveryMethodsCallback(this, context));
  }

  /**
   * Undoes showDiscountLoading. The visibility guard makes repeat calls, and calls before the
   * overlay is bound, do nothing.
   */
  public static void resetDiscountButton(OrderSummaryFragment fragment) {
    if (

      fragment.discountProgressOverlay != null &&
      fragment.discountProgressOverlay.getVisibility() != View.GONE
    ) {
      fragment.discountProgressOverlay.setVisibility(View.GONE);
      fragment.applyDiscountButton.setText(
        StringResources.getString(R.string.apply_discount)
      );
      fragment.applyDiscountButton.setClickable(true);
    }
  }

  /**
   * Clears the button text so that only the overlay shows, and blocks further taps until
   * resetDiscountButton runs.
   */
  public void showDiscountLoading() {
    if (
      discountProgressOverlay != null && discountProgressOverlay.getVisibility() != View.VISIBLE
    ) {
      applyDiscountButton.setText("");
      applyDiscountButton.setClickable(false);
      discountProgressOverlay.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Undoes showPlaceOrderLoading. The restored label depends on cashOnDeliverySelected, so it
   * follows any payment-choice change made while the request ran.
   */
  public static void resetPlaceOrderButton(OrderSummaryFragment fragment) {
    if (

      fragment.placeOrderProgressOverlay != null &&
      fragment.placeOrderProgressOverlay.getVisibility() != View.GONE
    ) {
      fragment.placeOrderProgressOverlay.setVisibility(View.GONE);
      fragment.placeOrderButton.setText(
        StringResources.getString(
          fragment.cashOnDeliverySelected
            ? R.string.confirm_order
            : R.string.go_to_payment
        )
      );
      fragment.placeOrderButton.setClickable(true);
    }
  }

  /**
   * Shared by selectDeliveryMethod, clearDiscountCode and confirmPurchaseOrder, so the place-order
   * button spins for all three kinds of request.
   */
  public void showPlaceOrderLoading() {
    if (

      placeOrderProgressOverlay != null &&
      placeOrderProgressOverlay.getVisibility() != View.VISIBLE
    ) {
      placeOrderButton.setText("");
      placeOrderButton.setClickable(false);
      placeOrderProgressOverlay.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Hides the whole scroll content behind one overlay. hidePageLoading is its counterpart.
   */
  public void showPageLoading() {
    if (

      pageProgressOverlay != null && pageProgressOverlay.getVisibility() != View.VISIBLE
    ) {
      contentScroll.setVisibility(View.GONE);
      pageProgressOverlay.setVisibility(View.VISIBLE);
    }
  }

  /**
   * A null or empty list shows the two hint texts and hides every address text. A non-empty list
   * only updates the views it has data for. With no default delivery address, the delivery views
   * keep whatever state they had.
   */
  public void updateBillingAddress(ArrayList addresses) {
    if (addresses != null && !addresses.isEmpty()) {
      CustomerInfo.Address defaultBillingAddress =
        AddressUtils.findDefaultBillingAddress(addresses);
      CustomerInfo.Address defaultDeliveryAddress =
        AddressUtils.findDefaultDeliveryAddress(addresses);

      // Logged-in and guest orders format the same address differently.
      final ScreenType screenType = CustomerPreferences.isLoggedIn()
        ? ScreenType.ORDER
        : ScreenType.GUEST_ORDER;

      if (defaultDeliveryAddress != null) {
        deliveryAddressText.setText(defaultDeliveryAddress.toFormattedString(screenType));
        customerLabelText.setVisibility(View.GONE);
        deliveryAddressText.setVisibility(View.VISIBLE);
      }

      // The shop configuration can hide billing entirely. In that case the method returns before
      // any billing text is chosen.
      if (
        !AnalyticsTracker.getConfig().getGeneral().isShowBillingAddressOnOrderPage()
      ) {
        billingAddressContainer.setVisibility(View.GONE);
        billingAddressRow.setVisibility(View.GONE);
        return;
      }

      // Equal default addresses show the same-as-delivery text instead of printing the address
      // twice. A non-null billing address that differs is printed in full. With no billing
      // address, the billing views are left unchanged.
      if (
        defaultDeliveryAddress != null && defaultBillingAddress != null &&
        defaultDeliveryAddress.equals(defaultBillingAddress)
      ) {
        billingAddressValueText.setVisibility(View.GONE);
        noBillingAddressText.setVisibility(View.GONE);
        sameAsDeliveryText.setVisibility(View.VISIBLE);
      } else if (defaultBillingAddress != null) {
        billingAddressValueText.setText(defaultBillingAddress.toFormattedString(screenType));
        noBillingAddressText.setVisibility(View.GONE);
        sameAsDeliveryText.setVisibility(View.GONE);
        billingAddressValueText.setVisibility(View.VISIBLE);
      }
      return;
    }
    deliveryAddressText.setVisibility(View.GONE);
    billingAddressValueText.setVisibility(View.GONE);
    sameAsDeliveryText.setVisibility(View.GONE);
    customerLabelText.setVisibility(View.VISIBLE);
    noBillingAddressText.setVisibility(View.VISIBLE);
  }

  /**
   * A null messages array shows the general error text. Otherwise the messages are joined, so
   * ["A", "B"] becomes "A,\nB". The alert is followed by an error snackbar whose
   * ActionClickListener, in mode 0, holds the string id and identifier. That snackbar is stored in
   * discountErrorSnackbar for b0.
   */
  public static void showErrorDialog(
    final OrderSummaryFragment fragment, final Context context, final String purchaseOrderId,
    final String purchaseOrderIdentifier, final String[] messages
  ) {
    final String message = messages == null
      ? StringResources.getString(R.string.general_error)
      : TextUtils.join(",\n", messages);
    DialogFactory.createAlertDialog(context, message).show();

    T2.h snackbar = DialogBuilder.createSnackbar(
      fragment.snackbarParent,
      StringResources.getString(R.string.error),
      -2
    );
    snackbar.f(
      StringResources.getString(R.string.retry),
      new ActionClickListener(fragment, context, purchaseOrderId, purchaseOrderIdentifier, 0)
    );
    fragment.discountErrorSnackbar = snackbar;
    fragment.discountErrorSnackbar.g();
  }

  /**
   * Stores the order totals and renders them. The first call creates purchaseOrderData, and later
   * calls overwrite each of its fields in place, so every reference to that object sees the new
   * values. Delivery cost and discount follow the configured VAT mode, the total is always shown
   * including VAT, and only the first custom amount is shown.
   */
  public void updateOrderSummary(
    final long purchaseOrderId,
    final String purchaseOrderIdentifier,
    final double deliveryCostsInclVat,
    final double deliveryCostsExclVat,
    final double discountAmountInclVat,
    final double discountAmountExclVat,
    final ArrayList customAmounts,
    final double subtotalInclVat,
    final double subtotalExclVat,
    final double totalInclVat,
    final double totalExclVat,
    final ArrayList taxAmounts,
    final ArrayList deliveryMethods,
    final CheckoutSummary.LoyaltyInfo loyaltyInfo
  ) {
    if (purchaseOrderData == null) {
      purchaseOrderData = new CheckoutSummary(
        purchaseOrderId,
        purchaseOrderIdentifier,
        deliveryCostsInclVat,
        deliveryCostsExclVat,
        discountAmountInclVat,
        discountAmountExclVat,
        customAmounts,
        subtotalInclVat,
        subtotalExclVat,
        totalInclVat,
        totalExclVat,
        taxAmounts,
        deliveryMethods,
        loyaltyInfo
      );
    } else {
      purchaseOrderData.setPurchaseOrderId(purchaseOrderId);
      purchaseOrderData.setPurchaseOrderIdentifier(purchaseOrderIdentifier);
      purchaseOrderData.setDeliveryCostsInclVat(deliveryCostsInclVat);
      purchaseOrderData.setDeliveryCostsExclVat(deliveryCostsExclVat);
      purchaseOrderData.setDiscountAmountInclVat(discountAmountInclVat);
      purchaseOrderData.setDiscountAmountExclVat(discountAmountExclVat);
      purchaseOrderData.setCustomAmounts(customAmounts);
      purchaseOrderData.setSubtotalAmountInclVat(subtotalInclVat);
      purchaseOrderData.setSubtotalAmountExclVat(subtotalExclVat);
      purchaseOrderData.setTotalAmountInclVat(totalInclVat);
      purchaseOrderData.setTotalAmountExclVat(totalExclVat);
      purchaseOrderData.setTaxAmounts(taxAmounts);
      purchaseOrderData.setDeliveryMethods(deliveryMethods);
      purchaseOrderData.setLoyalty(loyaltyInfo);
    }

    deliveryCostText.setText(
      CartFormatUtils.formatPriceWithSymbol(
        AppConfigUtils.getEffectiveVat() == StartupData.AppConfig.VatMode.INCL_VAT
          ? deliveryCostsInclVat
          : deliveryCostsExclVat
      )
    );

    // Only the first custom amount is displayed. Any others are stored in purchaseOrderData but
    // not shown.
    if (customAmounts != null && !customAmounts.isEmpty()) {
      customAmountTitle.setVisibility(View.VISIBLE);
      customAmountValue.setVisibility(View.VISIBLE);
      customAmountTitle.setText(((CheckoutSummary.CustomAmount) customAmounts.get(0)).getTitle());
      customAmountValue.setText(
        CartFormatUtils.formatPriceWithSymbol(
          ((CheckoutSummary.CustomAmount) customAmounts.get(0)).getAmount()
        )
      );
    } else {
      customAmountTitle.setVisibility(View.GONE);
      customAmountValue.setVisibility(View.GONE);
    }

    // Visibility is decided by the amount including VAT, even when the amount excluding VAT is
    // displayed. An incl-VAT discount of exactly 0.0 hides the row.
    // The remove-discount control shows while a discount is applied.
    paymentMethodIcon.setVisibility(discountAmountInclVat != 0.0 ? View.VISIBLE : View.GONE);
    if (discountAmountInclVat != 0.0) {
      discountValueText.setText(
        CartFormatUtils.formatPriceWithSymbol(
          AppConfigUtils.getEffectiveVat() == StartupData.AppConfig.VatMode.INCL_VAT
            ? discountAmountInclVat
            : discountAmountExclVat
        )
      );
      discountLabel.setVisibility(View.VISIBLE);
      discountValueText.setVisibility(View.VISIBLE);
    } else {
      discountLabel.setVisibility(View.GONE);
      discountValueText.setVisibility(View.GONE);
    }

    // Layouts 3 and 4 fold tax into one "included tax" line below the total. The other layouts
    // show a subtotal excluding VAT and the tax list. In layouts 3 and 4 the subtotal text is
    // never set here.
    if (
      AppConfigUtils.getOrderPageLayout() == StartupData.PageLayout.OrderPage.ORDERPAGE_3 ||
      AppConfigUtils.getOrderPageLayout() == StartupData.PageLayout.OrderPage.ORDERPAGE_4
    ) {
      taxSection.setVisibility(View.GONE);
      taxList.setVisibility(View.GONE);
      taxDivider.setVisibility(View.GONE);
      taxTitle.setText(StringResources.getString(R.string.included_tax));

      // The included-tax line uses only the first tax amount and only when it is above zero. For
      // example, a first amount of 2.10 gives start text + " " + formatted 2.10 + " " + end text.
      // Zero or no entries leave the line INVISIBLE, so it keeps its space.
      if (taxAmounts != null && !taxAmounts.isEmpty() &&
        ((CheckoutSummary.TaxAmount) taxAmounts.get(0)).getTaxAmount() > 0.0) {
        includedTaxText.setText(
          StringResources.getString(R.string.included_tax_amount_start) +
          " " +
          CartFormatUtils.formatPriceWithSymbol(
            ((CheckoutSummary.TaxAmount) taxAmounts.get(0)).getTaxAmount()
          ) +
          " " +
          StringResources.getString(R.string.included_tax_amount_end)
        );
        includedTaxText.setVisibility(View.VISIBLE);
      } else {
        includedTaxText.setVisibility(View.INVISIBLE);
      }
    } else {
      taxSection.setVisibility(View.VISIBLE);
      taxDivider.setVisibility(View.VISIBLE);
      includedTaxText.setVisibility(View.INVISIBLE);
      subtotalValueText.setText(
        CartFormatUtils.formatPriceWithSymbol(subtotalExclVat)
      );
      taxTitle.setText(StringResources.getString(R.string.tax));

      if (taxAmounts != null && !taxAmounts.isEmpty()) {
        taxList.setVisibility(View.VISIBLE);
        // Refills the adapter's own list in place and then notifies it. The adapter object never
        // changes, so this requires W to have created taxAdapter first.
        TaxAdapter adapterRef = taxAdapter;
        ArrayList currentTaxList = adapterRef.items;
        currentTaxList.clear();
        currentTaxList.addAll(taxAmounts);
        adapterRef.notifyDataSetChanged();
      } else {
        taxList.setVisibility(View.GONE);
      }
    }

    totalValueText.setText(CartFormatUtils.formatPriceWithSymbol(totalInclVat));
  }

  @Override
  public void U(Context context) {
    super.U(context);
    storeProvider = E();
    try {
      callbacks = (OrderCallbacks) E();
    } catch (ClassCastException e) {
      FirebaseCrashlytics.getInstance().recordException(e);
      throw new ClassCastException(
        E().toString() + " must implement " + OrderCallbacks.class.getSimpleName()
      );
    }
  }

  @Override
  public void V(Bundle savedInstanceState) {
    super.V(savedInstanceState);
    if (savedInstanceState != null) {
      customerInfo = savedInstanceState.getParcelable("customerInfo");
      customerAddresses = savedInstanceState.getParcelableArrayList("customerAddresses");
      purchaseOrderData = savedInstanceState.getParcelable("purchaseOrderData");
      cartProducts = savedInstanceState.getParcelableArrayList("shoppingCartProducts");
      giftProducts = savedInstanceState.getParcelableArrayList("giftShoppingCartProducts");
      appliedDiscountCode = savedInstanceState.getString("appliedDiscountCode");
      userComments = savedInstanceState.getString("userComments");
      orderSubmitted = savedInstanceState.getBoolean("isOrderSubmitted");
      paymentLeavingTimeMs = savedInstanceState.getLong("paymentLeavingTimeMs");
      paymentOrderId = savedInstanceState.getString("paymentOrderId");
      cashOnDeliverySelected = savedInstanceState.getBoolean("isCashOnDeliverySelected");
      addressWasModified = savedInstanceState.getBoolean("isAddressWasModified");
      redeemLoyaltyPoints = savedInstanceState.getBoolean("redeemLoyaltyPoints");
      useShopifyExclusiveCheckout = savedInstanceState.getBoolean("useShopifyExclusiveCheckout");
    } else {
      if (q == null) {
        throw new IllegalArgumentException("getArguments() == null");
      }
      customerInfo = q.getParcelable("customerInfo");
      customerAddresses = q.getParcelableArrayList("customerAddresses");
      purchaseOrderData = q.getParcelable("purchaseOrderData");
      appliedDiscountCode = q.getString("appliedDiscountCode");
      userComments = q.getString("userComments");
      addressWasModified = q.getBoolean("isAddressWasModified");
      redeemLoyaltyPoints = q.getBoolean("redeemLoyaltyPoints");
      useShopifyExclusiveCheckout = q.getBoolean("useShopifyExclusiveCheckout");
    }
  }

  @Override
  public View W(LayoutInflater inflater, ViewGroup root) {
    OrderCallbacks activity = callbacks;
    CustomerInfo.Customer info = this.customerInfo;
    ArrayList addresses = this.customerAddresses;
    MainActivity mainActivity = (MainActivity) activity;
    mainActivity.setDrawerLocked(false);
    mainActivity.setNavigationMenuVisible(false);
    mainActivity.orderCustomerInfo = info;
    mainActivity.orderAddresses = addresses;
    mainActivity.setStartupMenuTab(1);
    mainActivity.setSelectedMenu(-1L, null);
    mainActivity.setSelectedTab(null);

    View view = inflater.inflate(R.layout.fragment_order_summary, root, false);
    Context context = inflater.getContext();

    cartHelper = new CartHelper(context);

    // The snackbar parent is looked up on E(), not on this layout, so snackbars attach to the
    // host's view tree.
    snackbarParent = (CoordinatorLayout) E().findViewById(R.id.snackbar_parent);
    rootContainer = (RelativeLayout) view.findViewById(R.id.customer_info_root);
    backButton = (ImageButton) view.findViewById(R.id.back_button);
    titleText = (TextView) view.findViewById(R.id.title_text);
    deliveryMethodsTitle = (TextView) view.findViewById(R.id.delivery_methods_title);
    contentScroll = (NestedScrollView) view.findViewById(R.id.content_scroll);
    inAppPaymentContainer = (LinearLayout) view.findViewById(R.id.address_header_layout);
    firstTabText = (TextView) view.findViewById(R.id.first_tab_text);
    secondTabText = (TextView) view.findViewById(R.id.second_tab_text);
    thirdTabText = (TextView) view.findViewById(R.id.third_tab_text);
    paymentSection = (LinearLayout) view.findViewById(R.id.payment_section);
    discountHeaderText = (TextView) view.findViewById(R.id.discount_codes_title);
    deliveryMethodsList = (RecyclerView) view.findViewById(R.id.delivery_methods_list);
    customerRow = (LinearLayout) view.findViewById(R.id.customer_row);
    customerHeaderText = (TextView) view.findViewById(R.id.customer_title);
    editBillingAddressButton = (ImageButton) view.findViewById(R.id.edit_billing_address_button);
    RelativeLayout addressPreviewContainer = (RelativeLayout) view.findViewById(R.id.address_preview_container);
    customerLabelText = (TextView) view.findViewById(R.id.address_hint_text);
    deliveryAddressText = (TextView) view.findViewById(R.id.delivery_address_text);
    billingAddressContainer = (LinearLayout) view.findViewById(R.id.billing_address_container);
    billingAddressTitle = (TextView) view.findViewById(R.id.billing_address_title);
    editDeliveryAddressButton = (ImageButton) view.findViewById(R.id.edit_delivery_address_button);
    billingAddressRow = (RelativeLayout) view.findViewById(R.id.billing_address_row);
    sameAsDeliveryText = (TextView) view.findViewById(R.id.same_as_delivery_text);
    noBillingAddressText = (TextView) view.findViewById(R.id.no_billing_address_text);
    billingAddressValueText = (TextView) view.findViewById(R.id.billing_address_value_text);
    discountCodeContainer = (LinearLayout) view.findViewById(R.id.discount_codes_container);
    discountTitleText = (TextView) view.findViewById(R.id.discount_header_text);
    discountCodeInput = (EditText) view.findViewById(R.id.discount_header_input);
    paymentMethodIcon = (ImageView) view.findViewById(R.id.payment_method_icon);
    applyDiscountButton = (TextView) view.findViewById(R.id.action_text);
    discountProgressOverlay = (M2.i) view.findViewById(R.id.discount_code_progress_overlay);
    discountHintText = (TextView) view.findViewById(R.id.discount_hint_text);
    cartProductsList = (RecyclerView) view.findViewById(R.id.products_list);
    discountSection = (LinearLayout) view.findViewById(R.id.discount_code_section);
    discountCodeLabel = (TextView) view.findViewById(R.id.discount_code_label);
    commentsInput = (EditText) view.findViewById(R.id.comments_input);
    priceTemplateText = (TextView) view.findViewById(R.id.available_text);
    paymentHintText = (TextView) view.findViewById(R.id.remark);
    customAmountTitle = (TextView) view.findViewById(R.id.custom_amount_title);
    placeholderPriceText = (TextView) view.findViewById(R.id.placeholder_text);
    deliveryCostText = (TextView) view.findViewById(R.id.delivery_cost_text);
    customAmountValue = (TextView) view.findViewById(R.id.custom_amount_value);
    discountLabel = (TextView) view.findViewById(R.id.discount_label);
    discountValueText = (TextView) view.findViewById(R.id.discount_value_text);
    taxSection = (LinearLayout) view.findViewById(R.id.shipping_section);
    shippingTitle = (TextView) view.findViewById(R.id.shipping_title);
    subtotalValueText = (TextView) view.findViewById(R.id.subtotal_value_text);
    taxList = (RecyclerView) view.findViewById(R.id.tax_amounts_list);
    taxDivider = view.findViewById(R.id.divider);
    taxTitle = (TextView) view.findViewById(R.id.tax_title);
    includedTaxText = (TextView) view.findViewById(R.id.tax_amount_text);
    totalValueText = (TextView) view.findViewById(R.id.total_value_text);
    termsText = (TextView) view.findViewById(R.id.terms_text);
    placeOrderButton = (Button) view.findViewById(R.id.place_order_button);
    placeOrderProgressOverlay = (M2.i) view.findViewById(R.id.place_order_progress_overlay);
    notesSection = (LinearLayout) view.findViewById(R.id.notes_section);
    notesLabel = (TextView) view.findViewById(R.id.notes_label);
    pageProgressOverlay = (M2.i) view.findViewById(R.id.progress_overlay);

    Context ctx = inflater.getContext();

    rootContainer.setBackgroundColor(AppConfigUtils.getBackgroundColor(ctx));
    backButton.setImageResource(FavoriteIcons.getBackIcon());

    int iconResId;
    // Values 2 to 41 pick the matching payment drawable. Value 1 and every value outside that
    // range use payment_1.
    switch (AppConfigUtils.getIconSet2()) {
      case 1:
      default:
        iconResId = R.drawable.payment_1;
        break;
      case 2:
        iconResId = R.drawable.payment_2;
        break;
      case 3:
        iconResId = R.drawable.payment_3;
        break;
      case 4:
        iconResId = R.drawable.payment_4;
        break;
      case 5:
        iconResId = R.drawable.payment_5;
        break;
      case 6:
        iconResId = R.drawable.payment_6;
        break;
      case 7:
        iconResId = R.drawable.payment_7;
        break;
      case 8:
        iconResId = R.drawable.payment_8;
        break;
      case 9:
        iconResId = R.drawable.payment_9;
        break;
      case 10:
        iconResId = R.drawable.payment_10;
        break;
      case 11:
        iconResId = R.drawable.payment_11;
        break;
      case 12:
        iconResId = R.drawable.payment_12;
        break;
      case 13:
        iconResId = R.drawable.payment_13;
        break;
      case 14:
        iconResId = R.drawable.payment_14;
        break;
      case 15:
        iconResId = R.drawable.payment_15;
        break;
      case 16:
        iconResId = R.drawable.payment_16;
        break;
      case 17:
        iconResId = R.drawable.payment_17;
        break;
      case 18:
        iconResId = R.drawable.payment_18;
        break;
      case 19:
        iconResId = R.drawable.payment_19;
        break;
      case 20:
        iconResId = R.drawable.payment_20;
        break;
      case 21:
        iconResId = R.drawable.payment_21;
        break;
      case 22:
        iconResId = R.drawable.payment_22;
        break;
      case 23:
        iconResId = R.drawable.payment_23;
        break;
      case 24:
        iconResId = R.drawable.payment_24;
        break;
      case 25:
        iconResId = R.drawable.payment_25;
        break;
      case 26:
        iconResId = R.drawable.payment_26;
        break;
      case 27:
        iconResId = R.drawable.payment_27;
        break;
      case 28:
        iconResId = R.drawable.payment_28;
        break;
      case 29:
        iconResId = R.drawable.payment_29;
        break;
      case 30:
        iconResId = R.drawable.payment_30;
        break;
      case 31:
        iconResId = R.drawable.payment_31;
        break;
      case 32:
        iconResId = R.drawable.payment_32;
        break;
      case 33:
        iconResId = R.drawable.payment_33;
        break;
      case 34:
        iconResId = R.drawable.payment_34;
        break;
      case 35:
        iconResId = R.drawable.payment_35;
        break;
      case 36:
        iconResId = R.drawable.payment_36;
        break;
      case 37:
        iconResId = R.drawable.payment_37;
        break;
      case 38:
        iconResId = R.drawable.payment_38;
        break;
      case 39:
        iconResId = R.drawable.payment_39;
        break;
      case 40:
        iconResId = R.drawable.payment_40;
        break;
      case 41:
        iconResId = R.drawable.payment_41;
        break;
    }
    paymentMethodIcon.setImageResource(iconResId);

    editBillingAddressButton.setImageResource(FavoriteIcons.getEditIcon());
    editDeliveryAddressButton.setImageResource(FavoriteIcons.getEditIcon());

    // Layouts 1 and 3 hide the discount section. The shop's discount flag below decides the code
    // container inside it separately.
    if (
      AppConfigUtils.getOrderPageLayout() == StartupData.PageLayout.OrderPage.ORDERPAGE_1 ||
      AppConfigUtils.getOrderPageLayout() == StartupData.PageLayout.OrderPage.ORDERPAGE_3
    ) {
      discountSection.setVisibility(View.GONE);
    } else {
      discountSection.setVisibility(View.VISIBLE);
    }

    // The header row shows only for non-webview payment flows with the in-app payment page
    // enabled. paymentSection then sits below it with a 4dp top margin. Otherwise it is pinned to
    // the parent top with no top margin. The rule is removed before the opposite rule is added, so
    // the two placement rules never apply together.
    if (
      AppConfigUtils.getPaymentFlow2() != StartupData.AppConfig.CheckoutMode.WEBVIEW &&
      AnalyticsTracker.getConfig().getGeneral().isShowInAppPaymentPage()
    ) {
      inAppPaymentContainer.setVisibility(View.VISIBLE);
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) paymentSection.getLayoutParams();
      params.setMargins(
        params.leftMargin,
        (int) K().getDimension(R.dimen.margin_4dp),
        params.rightMargin,
        params.bottomMargin
      );
      params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
      params.addRule(RelativeLayout.BELOW, R.id.address_header_layout);
      paymentSection.setLayoutParams(params);
    } else {
      inAppPaymentContainer.setVisibility(View.GONE);
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) paymentSection.getLayoutParams();
      params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
      params.removeRule(RelativeLayout.BELOW);
      params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      paymentSection.setLayoutParams(params);
    }

    int discountVisibility = AnalyticsTracker.getConfig()
        .getGeneral()
        .isDiscountCodeEnabled() ? View.VISIBLE : View.GONE;
    discountCodeContainer.setVisibility(discountVisibility);

    // The notes section depends on whether the comments hint text is blank after trimming. The
    // price template below is not trimmed, so a template of only spaces still shows.
    int notesVisibility = StringResources.getString(
      R.string.please_enter_your_comments_here
    ).trim().isEmpty() ? View.GONE : View.VISIBLE;
    notesSection.setVisibility(notesVisibility);

    int priceTemplateVisibility = !StringResources.getString(
      R.string.price_template
    ).isEmpty() ? View.VISIBLE : View.GONE;
    priceTemplateText.setVisibility(priceTemplateVisibility);
    placeholderPriceText.setVisibility(priceTemplateVisibility);

    // Mutating first gives this button its own drawable state, so the stroke and radius changes
    // below do not reach other views sharing the resource. The cast needs the background to be a
    // state list whose first three children are GradientDrawables.
    StateListDrawable stateDrawable = (StateListDrawable) applyDiscountButton.getBackground().mutate();
    DrawableContainer.DrawableContainerState containerState = (DrawableContainer.DrawableContainerState) stateDrawable.getConstantState();
    Drawable[] children = containerState.getChildren();

    GradientDrawable normalBackground = (GradientDrawable) children[0];
    // Strokes are 1.5dp truncated to whole pixels. At density 2.0 this gives 3px, and at 1.5 it
    // gives 2.25 cast to 2px. The first two states use the main color at 0.7 alpha, and the third
    // uses it at full strength.
    normalBackground.setStroke(
      (int) DensityUtil.dpToPx(1.5f),
      ColorHelper.withAlpha(0.7f, AppConfigUtils.getMainColor(ctx))
    );
    normalBackground.setCornerRadius(DensityUtil.dpToPx(4.0f));

    GradientDrawable loadingBackground = (GradientDrawable) children[1];
    loadingBackground.setStroke(
      (int) DensityUtil.dpToPx(1.5f),
      ColorHelper.withAlpha(0.7f, AppConfigUtils.getMainColor(ctx))
    );
    loadingBackground.setCornerRadius(DensityUtil.dpToPx(4.0f));

    GradientDrawable errorBackground = (GradientDrawable) children[2];
    errorBackground.setStroke(
      (int) DensityUtil.dpToPx(1.5f),
      AppConfigUtils.getMainColor(ctx)
    );
    errorBackground.setCornerRadius(DensityUtil.dpToPx(4.0f));

    Context resourceContext = inflater.getContext();
    titleText.setText(StringResources.getString(R.string.review));
    deliveryMethodsTitle.setText(StringResources.getString(R.string.delivery_methods));
    thirdTabText.setText(StringResources.getString(R.string.confirmation));
    secondTabText.setText(StringResources.getString(R.string.payment));
    firstTabText.setText(StringResources.getString(R.string.review));
    shippingTitle.setText(StringResources.getString(R.string.subtotal));
    taxTitle.setText(StringResources.getString(R.string.tax));
    customerHeaderText.setText(StringResources.getString(R.string.customer));
    billingAddressTitle.setText(StringResources.getString(R.string.billing_address));
    customerLabelText.setText(StringResources.getString(R.string.select_delivery_address_text));
    noBillingAddressText.setText(StringResources.getString(R.string.add_billing_address));
    discountHeaderText.setText(StringResources.getString(R.string.discounts_header));
    discountTitleText.setText(StringResources.getString(R.string.discounts_title));
    applyDiscountButton.setText(StringResources.getString(R.string.apply_discount));
    discountHintText.setText(StringResources.getString(R.string.discounts_hint_2));
    discountCodeLabel.setText(StringResources.getString(R.string.discount_code));
    commentsInput.setHint(StringResources.getString(R.string.please_enter_your_comments_here));

    // Fills the template's placeholders with fixed sample values (name TEXT1, price 100, tax 10,
    // and the shop currency), so this text shows a sample formatted price rather than a real line.
    String priceTemplate = StringResources.getString(R.string.price_template)
        .replace("<name>", "TEXT1")
        .replace("<price>", "100")
        .replace("<currency>", AppConfigUtils.getCurrencyValue())
        .replace("<tax>", "10");
    priceTemplateText.setText(priceTemplate);
    placeholderPriceText.setText("9999");
    paymentHintText.setText(StringResources.getString(R.string.discounts_hint));
    discountLabel.setText(StringResources.getString(R.string.discount));
    placeOrderButton.setText(
      StringResources.getString(
        cashOnDeliverySelected ? R.string.confirm_order : R.string.go_to_payment
      )
    );
    notesLabel.setText(StringResources.getString(R.string.please_enter_your_comments_here));
    sameAsDeliveryText.setText(StringResources.getString(R.string.same_as_delivery));

    // Both lookups return the same terms phrase. The colored copy replaces the plain phrase inside
    // the template, and the result is parsed as HTML. If the template does not contain the phrase,
    // the text appears uncolored.
    String termsTemplate = StringResources.getString(R.string.terms_part);
    String termsText = StringResources.getString(R.string.terms_of_service);
    String termsTextTwo = StringResources.getString(R.string.terms_of_service);
    String colorizedLink = HtmlUtils.colorize(
      resourceContext.getColor(R.color.backgoundColor),
      termsTextTwo
    );
    String colorizedTerms = termsTemplate.replace(termsText, colorizedLink);
    termsTextTwo = colorizedTerms;
    CharSequence styledTerms = Html.fromHtml(
      termsTextTwo.trim(),
      Html.FROM_HTML_MODE_LEGACY
    );
    this.termsText.setText(styledTerms);

    titleText.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
    deliveryMethodsTitle.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    secondTabText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    thirdTabText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    firstTabText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    discountHeaderText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    customerHeaderText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    customerLabelText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    deliveryAddressText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    billingAddressTitle.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    sameAsDeliveryText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    noBillingAddressText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    billingAddressValueText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    discountTitleText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    discountCodeInput.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    applyDiscountButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    discountHintText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    discountCodeLabel.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    commentsInput.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    priceTemplateText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    paymentHintText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    customAmountTitle.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    placeholderPriceText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    deliveryCostText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    customAmountValue.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    discountLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    discountValueText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    shippingTitle.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    subtotalValueText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    taxTitle.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    includedTaxText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    totalValueText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    this.termsText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    placeOrderButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    notesLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

    mainHandler = new Handler(Looper.getMainLooper());

    // Each tab gets a mutated copy of its background so the tints below affect only this screen.
    // The first tab uses the main color, and the other two share secondColor.
    firstTabText.setBackground(
      resourceContext.getDrawable(R.drawable.label_rounded_top_left).mutate()
    );
    secondTabText.setBackground(
      resourceContext.getDrawable(R.drawable.label_rounded_center_narrow).mutate()
    );
    thirdTabText.setBackground(
      resourceContext.getDrawable(R.drawable.label_rounded_top_right).mutate()
    );
    firstTabText.getBackground().mutate().setTint(AppConfigUtils.getMainColor(resourceContext));
    secondTabText.getBackground().mutate().setTint(
      resourceContext.getColor(R.color.secondColor)
    );
    thirdTabText.getBackground().mutate().setTint(
      resourceContext.getColor(R.color.secondColor)
    );
    firstTabText.setTextColor(resourceContext.getColor(R.color.mainColorDark));
    secondTabText.setTextColor(resourceContext.getColor(R.color.dangerColor));
    thirdTabText.setTextColor(resourceContext.getColor(R.color.dangerColor));

    // This replaces any lists restored in V with the cart's current contents. Gifts are appended
    // so the review list shows them, and payload builders skip them by isGift.
    cartProducts = cartHelper.getCartProducts();
    giftProducts = cartHelper.getGiftProducts();
    cartProducts.addAll(giftProducts);

    cartAdapter = new ReviewAdapter(0);
    cartAdapter.items = cartProducts;
    cartAdapter.setHasStableIds(true);
    cartProductsList.setAdapter(cartAdapter);
    cartProductsList.setItemAnimator(null);
    CrashReporter.setupRecyclerView(1, cartProductsList);
    cartProductsList.addItemDecoration(
      new ItemDecoration(
        resourceContext,
        ItemDecorConfig.DEFAULT.spacing,
        ItemDecorConfig.DEFAULT.edgeSpacing,
        ItemDecorConfig.DEFAULT.edgeSpacing
      )
    );

    // The adapter gets a copy, so the list in purchaseOrderData is not changed by the adapter.
    ArrayList deliveryMethods = new ArrayList();
    if (purchaseOrderData != null && purchaseOrderData.getDeliveryMethods() != null) {
      deliveryMethods.addAll(purchaseOrderData.getDeliveryMethods());
    }

    m0.L_2 itemHost = storeProvider.i();
    deliveryMethodAdapter = new DeliveryMethodAdapter();
    deliveryMethodAdapter.itemHost = itemHost;
    deliveryMethodAdapter.items = deliveryMethods;
    deliveryMethodAdapter.listener = this;
    // Starts with no selection and then takes the first method marked selected. For methods [A, B
    // selected, C selected] the index becomes 1.
    deliveryMethodAdapter.selectedIndex = -1;

    for (int i = 0; i < deliveryMethods.size(); i++) {
      if (((CheckoutSummary.DeliveryMethod) deliveryMethods.get(i)).isSelected()) {
        deliveryMethodAdapter.selectedIndex = i;
        break;
      }
    }

    DeliveryMethodAdapter adapter = deliveryMethodAdapter;
    adapter.setHasStableIds(true);
    deliveryMethodsList.setAdapter(adapter);
    deliveryMethodsList.setItemAnimator(null);
    CrashReporter.setupRecyclerView(1, deliveryMethodsList);
    deliveryMethodsList.addItemDecoration(
      new ItemDecoration(
        resourceContext, 0,
        DensityUtil.dpToPx(4.0f),
        DensityUtil.dpToPx(4.0f)
      )
    );

    ArrayList taxAmounts = new ArrayList();
    if (purchaseOrderData != null && purchaseOrderData.getTaxAmounts() != null) {
      taxAmounts.addAll(purchaseOrderData.getTaxAmounts());
    }

    taxAdapter = new TaxAdapter(taxAmounts);
    taxAdapter.setHasStableIds(true);
    taxList.setAdapter(taxAdapter);
    taxList.setItemAnimator(null);
    CrashReporter.setupRecyclerView(1, taxList);

    // Clicks share a few listener classes that are told apart by the number passed. Place order
    // uses mode 1, the customer row mode 3, billing mode 4, paymentMethodIcon mode 5 and the apply
    // button mode 6.
    backButton.setOnClickListener(new NavigationClickListener4(this, 0));
    deliveryMethodsTitle.setOnClickListener(new NavigationClickListener4(this, 1));
    customerRow.setOnClickListener(new OrderActionClickListener(this, resourceContext, 3));
    billingAddressContainer.setOnClickListener(new OrderActionClickListener(this, resourceContext, 4));
    // The watcher is attached before the saved code is restored below, so restoring the text also
    // fires it.
    discountCodeInput.addTextChangedListener(new SearchTextWatcher(2, this));
    discountCodeInput.setOnEditorActionListener(new SearchActionListener(this, resourceContext, 1));
    paymentMethodIcon.setOnClickListener(new OrderActionClickListener(this, resourceContext, 5));
    applyDiscountButton.setOnClickListener(new OrderActionClickListener(this, resourceContext, 6));
    this.termsText.setOnClickListener(new NavigationClickListener4(this, 2));
    placeOrderButton.setOnClickListener(new OrderActionClickListener(this, resourceContext, 1));

    // The view is filled from fields already set by V, so an existing order appears before c0
    // contacts the server.
    updateBillingAddress(customerAddresses);

    if (purchaseOrderData != null) {
      updateOrderSummary(
        purchaseOrderData.getPurchaseOrderId(),
        purchaseOrderData.getPurchaseOrderIdentifier(),
        purchaseOrderData.getDeliveryCostsInclVat(),
        purchaseOrderData.getDeliveryCostsExclVat(),
        purchaseOrderData.getDiscountAmountInclVat(),
        purchaseOrderData.getDiscountAmountExclVat(),
        purchaseOrderData.getCustomAmounts(),
        purchaseOrderData.getSubtotalAmountInclVat(),
        purchaseOrderData.getSubtotalAmountExclVat(),
        purchaseOrderData.getTotalAmountInclVat(),
        purchaseOrderData.getTotalAmountExclVat(),
        purchaseOrderData.getTaxAmounts(),
        purchaseOrderData.getDeliveryMethods(),
        purchaseOrderData.getLoyalty()
      );
    }

    if (appliedDiscountCode != null && !appliedDiscountCode.isEmpty()) {
      discountCodeInput.setText(appliedDiscountCode);
    }
    if (userComments != null && !userComments.isEmpty()) {
      commentsInput.setText(userComments);
    }

    // In Shopify exclusive checkout the content starts hidden, and hidePageLoading never shows it
    // again.
    if (useShopifyExclusiveCheckout) {
      contentScroll.setVisibility(View.GONE);
    }

    return view;
  }

  @Override
  public void Y() {
    super.Y();
  }

  @Override
  public void Z() {
    // After this runs, callbacks is null, so any code path still using it would fail.
    super.Z();
    callbacks = null;
  }

  @Override
  public void b0() {
    super.b0();
    if (updateCustomerCall != null) {
      updateCustomerCall.cancel();
    }
    if (placeOrderCall != null) {
      placeOrderCall.cancel();
    }
    if (deliveryMethodCall != null) {
      deliveryMethodCall.cancel();
    }
    if (discountCodeCall != null) {
      discountCodeCall.cancel();
    }
    if (pendingCall != null) {
      pendingCall.cancel();
    }
    if (purchaseOrderCall != null) {
      purchaseOrderCall.cancel();
    }
    if (fetchOrderCall != null) {
      fetchOrderCall.cancel();
    }
    if (shopifyCall != null) {
      shopifyCall.cancel();
    }
    if (errorSnackbar != null) {
      errorSnackbar.a(3);
    }
    if (discountErrorSnackbar != null) {
      discountErrorSnackbar.a(3);
    }
    if (mainHandler != null) {
      mainHandler.removeCallbacksAndMessages(null);
    }
  }

  @Override
  public void c0() {
    super.c0();

    if (orderSubmitted) {
      loadSubmittedOrder(
        G(),
        String.valueOf(purchaseOrderData.getPurchaseOrderId()),
        purchaseOrderData.getPurchaseOrderIdentifier()
      );
      return;
    }

    if (purchaseOrderData == null) {
      discountCodeInput.getText().clear();
      paymentMethodIcon.setVisibility(View.GONE);
      appliedDiscountCode = null;
      commentsInput.getText().clear();
      userComments = null;
      // Because updateOrderSummary stores what it is given, this call also leaves
      // purchaseOrderData non-null, with id 0 and a null identifier.
      updateOrderSummary(
        0L, null, 0.0, 0.0, 0.0, 0.0, null, 0.0, 0.0, 0.0, 0.0, null, null, null
      );
      updateCustomerInfo(G());
      return;
    }

    if (!useShopifyExclusiveCheckout) {
      refreshPurchaseOrder(G());
    }
  }

  @Override
  public void d0(Bundle outState) {
    outState.putParcelable("customerInfo", customerInfo);
    outState.putParcelableArrayList("customerAddresses", customerAddresses);
    outState.putParcelable("purchaseOrderData", purchaseOrderData);
    outState.putParcelableArrayList("shoppingCartProducts", cartProducts);
    outState.putParcelableArrayList("giftShoppingCartProducts", giftProducts);
    outState.putString("appliedDiscountCode", appliedDiscountCode);
    outState.putString("userComments", userComments);
    outState.putBoolean("isOrderSubmitted", orderSubmitted);
    outState.putLong("paymentLeavingTimeMs", paymentLeavingTimeMs);
    outState.putString("paymentOrderId", paymentOrderId);
    outState.putBoolean("isCashOnDeliverySelected", cashOnDeliverySelected);
    outState.putBoolean("isAddressWasModified", addressWasModified);
    outState.putBoolean("redeemLoyaltyPoints", redeemLoyaltyPoints);
    outState.putBoolean("useShopifyExclusiveCheckout", useShopifyExclusiveCheckout);
  }

  /**
   * Starts an order for the current cart. When offline, it retries through
   * OrderActionClickListener mode 2. In Shopify exclusive checkout it creates a Shopify cart and
   * returns. Otherwise it posts the customer, addresses, products, gift and comments, without any
   * purchase order id, to the updateCustomer endpoint, and CheckoutCallback receives the response.
   */
  public void updateCustomerInfo(final Context context) {
    if (!ApptonizeApplication.connectivity.isConnected()) {
      T2.h snackbar = DialogBuilder.createSnackbar(
        snackbarParent,
        StringResources.getString(R.string.no_connection),
        -2
      );
      snackbar.f(
        StringResources.getString(R.string.retry),
        new OrderActionClickListener(this, context, 2)
      );
      errorSnackbar = snackbar;
      snackbar.g();
      return;
    }

    if (useShopifyExclusiveCheckout) {
      ArrayList addresses = customerAddresses;
      boolean redeemPoints = redeemLoyaltyPoints;
      showPageLoading();

      Y4.v_2 cartInput = new Y4.v_2();

      // The buyer identity is set only for logged-in customers, built from the stored customer
      // number. Guest carts carry only lines.
      if (CustomerPreferences.isLoggedIn()) {
        Y4.o_2 buyerIdentity = new Y4.o_2();
        buyerIdentity.p = a5.d_2.a(CustomerPreferences.getCustomerNumber());
        cartInput.q = a5.d_2.a(buyerIdentity);
      }

      ArrayList lines = new ArrayList();

      for (CartItem cart : (ArrayList<CartItem>) cartProducts) {

        if (!cart.isGift()) {
          Y4.w_2 line = new Y4.w_2(
            new a5.c_2("gid://shopify/ProductVariant/" + cart.getSelectedVariantId())
          );
          line.n = a5.d_2.a(cart.getQuantity());
          lines.add(line);
        }
      }

      // Only the first gift becomes a line, with quantity 1 and a single attribute object.
      if (!giftProducts.isEmpty()) {
        Y4.w_2 giftLine = new Y4.w_2(
          new a5.c_2(
            "gid://shopify/ProductVariant/" + ((CartItem) giftProducts.get(0)).getSelectedVariantId()
          )
        );
        giftLine.n = a5.d_2.a(1);
        Y4.k_2[] attributes = new Y4.k_2[1];
        attributes[0] = new Y4.k_2();

        ArrayList attributeList = new ArrayList(1);
        Y4.k_2 attribute = attributes[0];

        Objects.requireNonNull(attribute);
        attributeList.add(attribute);

        giftLine.m = a5.d_2.a(
          Collections.unmodifiableList(attributeList)
        );
        lines.add(giftLine);
      }

      cartInput.m = a5.d_2.a(lines);
      Y4.x_2 cartCreateQuery = RequestFactory.create(
        new TypedValueHolder(cartInput, 1)
      );
      // The client is built from the shop domain and access token in the Shopify configuration.
      // ResponseHandler receives the addresses and loyalty flag captured before the call.
      shopifyCall = ShopifyClientFactory.create(
        context,
        UriHelper.buildShopUri(
          AnalyticsTracker.getShopifyConfig().getShopifyShopDomain()
        ),
        AnalyticsTracker.getShopifyConfig().getShopifyStoreFrontAccessToken(),
        new ClientInitializer(1)
      ).w(cartCreateQuery);
      shopifyCall.a(
        new ResponseHandler(this, addresses, redeemPoints, context)
      );
      return;
    }

    final CustomerInfo.Customer customerData = this.customerInfo;
    final ArrayList addresses = this.customerAddresses;
    final String comments = CrashReporter.textOf(commentsInput);
    // This uses the flag given to newInstance, because no order summary with loyalty info exists
    // yet.
    final boolean redeemPoints = this.redeemLoyaltyPoints;

    showPageLoading();

    JSONObject jsonObject = new JSONObject();
    try {
      // The same guest-versus-logged-in split as in refreshPurchaseOrder. Null address ids are
      // again dropped from the body by org.json's put.
      if (!CustomerPreferences.isLoggedIn()) {
        jsonObject.put("customer", customerData.toJson());
        CustomerInfo.Address billingAddress =
          AddressUtils.findDefaultBillingAddress(addresses);
        CustomerInfo.Address deliveryAddress =
          AddressUtils.findDefaultDeliveryAddress(addresses);
        if (billingAddress != null) {
          jsonObject.put("billingaddress", billingAddress.toJson());
        }
        if (deliveryAddress != null) {
          jsonObject.put("deliveryaddress", deliveryAddress.toJson());
        }
      } else {
        JSONObject customerPayload = new JsonPayload();
        customerPayload.put("customerid", CustomerPreferences.getCustomerId());
        customerPayload.put(
          "customeridentifier",
          CustomerPreferences.getCustomerIdentifier()
        );
        jsonObject.put("customer", customerPayload);

        CustomerInfo.Address billingAddress =
          AddressUtils.findDefaultBillingAddress(addresses);
        CustomerInfo.Address deliveryAddress =
          AddressUtils.findDefaultDeliveryAddress(addresses);
        jsonObject.put(
          "billingaddressid",
          billingAddress == null ? null : billingAddress.getId()
        );
        jsonObject.put(
          "deliveryaddressid",
          deliveryAddress != null ? deliveryAddress.getId() : null
        );

        JSONObject loyaltyPayload = new LoyaltyPayload2();
        loyaltyPayload.put("redeempoints", redeemPoints);
        jsonObject.put("loyalty", loyaltyPayload);
      }

      JSONArray productsJson = new JSONArray();
      for (CartItem item : (ArrayList<CartItem>) cartProducts) {
        if (!item.isGift()) {
          JSONObject productPayload = new ProductPayload2();
          productPayload.put("id", item.getId());
          productPayload.put("numberofitems", item.getQuantity());
          if (!item.getSelectedVariantId().trim().isEmpty()) {
            productPayload.put("variantid", item.getSelectedVariantId());
          }
          productsJson.put(productPayload);
        }
      }

      if (!giftProducts.isEmpty()) {
        JSONObject giftPayload = new JsonPayload2();
        giftPayload.put("giftid", ((CartItem) giftProducts.get(0)).getGiftId());
        giftPayload.put("productid", ((CartItem) giftProducts.get(0)).getId());
        jsonObject.put("gift", giftPayload);
      }

      jsonObject.put("products", productsJson);
      jsonObject.put("usercomments", comments);
    } catch (JSONException e) {
      CrashReporter.logException(e);
    }

    String jsonString = jsonObject.toString();
    t6.C_2 requestBody = e2.h.a(
      jsonString,
      d3.a_2.b("application/json; charset=utf-8")
    );
    Z6.d_2 call = HttpClient.create(DEFAULT_STATE, false).updateCustomer(requestBody);
    updateCustomerCall = call;
    call.q(new CheckoutCallback(this, context));
  }

  /**
   * Fetches an order by its id as a string plus its identifier. c0 uses it when orderSubmitted is
   * set. When offline, it retries through ActionClickListener mode 1 with the same id and
   * identifier.
   */
  public void loadSubmittedOrder(
    Context context,
    String purchaseOrderId, String purchaseOrderIdentifier
  ) {
    if (!ApptonizeApplication.connectivity.isConnected()) {
      T2.h snackbar = DialogBuilder.createSnackbar(
        snackbarParent,
        StringResources.getString(R.string.no_connection),
        -2
      );
      snackbar.f(
        StringResources.getString(R.string.retry),
        new ActionClickListener(
          this, context, purchaseOrderId, purchaseOrderIdentifier, 1
        )
      );
      errorSnackbar = snackbar;
      snackbar.g();
      return;
    }

    showPageLoading();
    Z6.d_2 fetchCall = HttpClient.create(DEFAULT_STATE, false)
      .fetchOrder(purchaseOrderId, purchaseOrderIdentifier);
    fetchOrderCall = fetchCall;
    fetchCall.q(
      new PaymentStatusCallback(
        this, context, purchaseOrderId, purchaseOrderIdentifier
      )
    );
  }

  /**
   * Sends only the order id and identifier to the clearDiscount endpoint. It shows the place-order
   * spinner rather than the discount one, and stores its call in purchaseOrderCall. When offline,
   * it shows a snackbar built with -1 and no retry, like applyDiscountCode.
   */
  public void clearDiscountCode(
    final Context context, final String purchaseOrderId, final String purchaseOrderIdentifier
  ) {
    if (!ApptonizeApplication.connectivity.isConnected()) {
      errorSnackbar = DialogBuilder.createSnackbar(
        snackbarParent,
        StringResources.getString(R.string.no_connection),
        -1
      );
      errorSnackbar.g();
      return;
    }

    showPlaceOrderLoading();

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("purchaseorderid", purchaseOrderId);
      jsonObject.put("purchaseorderidentifier", purchaseOrderIdentifier);
    } catch (JSONException e) {
      CrashReporter.logException(e);
    }

    String jsonString = jsonObject.toString();
    t6.C_2 requestBody = e2.h.a(
      jsonString,
      d3.a_2.b("application/json; charset=utf-8")
    );
    Z6.d_2 call = HttpClient.create(DEFAULT_STATE, false).clearDiscount(requestBody);
    purchaseOrderCall = call;
    call.q(
      new ClearDiscountCallback(this, context, purchaseOrderId, purchaseOrderIdentifier, 4)
    );
  }

  /**
   * Sends the same full order payload as refreshPurchaseOrder to the placeOrder endpoint, so the
   * same precondition holds: purchaseOrderData must be non-null. The difference is that it shows
   * the place-order spinner and passes resultHandler to OrderResponseCallback. When offline, the
   * retry listener keeps the same resultHandler.
   */
  public void confirmPurchaseOrder(
    final Context context,
    final ResultHandler resultHandler
  ) {
    if (!ApptonizeApplication.connectivity.isConnected()) {
      T2.h snackbar = DialogBuilder.createSnackbar(
        snackbarParent,
        StringResources.getString(R.string.no_connection),
        -2
      );
      snackbar.f(
        StringResources.getString(R.string.retry),
        new ConfirmOrderClickListener(this, context, resultHandler, 1)
      );
      errorSnackbar = snackbar;
      snackbar.g();
      return;
    }

    final long purchaseOrderId = purchaseOrderData.getPurchaseOrderId();
    final String purchaseOrderIdentifier = purchaseOrderData.getPurchaseOrderIdentifier();
    final CustomerInfo.Customer customerInfo = this.customerInfo;
    final ArrayList customerAddresses = this.customerAddresses;
    // The comments come from the live input box, so text typed after the last refresh is what gets
    // submitted.
    final String userComments = CrashReporter.textOf(commentsInput);
    final boolean redeemPoints =
      purchaseOrderData.getLoyalty() != null &&
      purchaseOrderData.getLoyalty().isRedeemPoints();

    showPlaceOrderLoading();

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("purchaseorderid", purchaseOrderId);
      jsonObject.put("purchaseorderidentifier", purchaseOrderIdentifier);

      if (!CustomerPreferences.isLoggedIn()) {
        jsonObject.put("customer", customerInfo.toJson());
        CustomerInfo.Address defaultBillingAddress =
          AddressUtils.findDefaultBillingAddress(customerAddresses);
        CustomerInfo.Address defaultDeliveryAddress =
          AddressUtils.findDefaultDeliveryAddress(customerAddresses);
        if (defaultBillingAddress != null) {
          jsonObject.put("billingaddress", defaultBillingAddress.toJson());
        }
        if (defaultDeliveryAddress != null) {
          jsonObject.put("deliveryaddress", defaultDeliveryAddress.toJson());
        }
      } else {
        JSONObject customerPayload = new CustomerPayload2();
        customerPayload.put("customerid", CustomerPreferences.getCustomerId());
        customerPayload.put(
          "customeridentifier",
          CustomerPreferences.getCustomerIdentifier()
        );
        jsonObject.put("customer", customerPayload);

        CustomerInfo.Address defaultBillingAddress =
          AddressUtils.findDefaultBillingAddress(customerAddresses);
        CustomerInfo.Address defaultDeliveryAddress =
          AddressUtils.findDefaultDeliveryAddress(customerAddresses);
        jsonObject.put(
          "billingaddressid",
          defaultBillingAddress == null ? null : defaultBillingAddress.getId()
        );
        jsonObject.put(
          "deliveryaddressid",
          defaultDeliveryAddress != null ? defaultDeliveryAddress.getId() : null
        );

        JSONObject loyaltyPayload = new LoyaltyPayload3();
        loyaltyPayload.put("redeempoints", redeemPoints);
        jsonObject.put("loyalty", loyaltyPayload);
      }

      JSONArray productsJson = new JSONArray();
      // Gift items in cartProducts are skipped here. The first gift product is sent in the
      // separate gift object below.
      for (CartItem item : (ArrayList<CartItem>) cartProducts) {
        if (!item.isGift()) {
          JSONObject productPayload = new ProductPayload3();
          productPayload.put("id", item.getId());
          productPayload.put("numberofitems", item.getQuantity());
          if (!item.getSelectedVariantId().trim().isEmpty()) {
            productPayload.put("variantid", item.getSelectedVariantId());
          }
          productsJson.put(productPayload);
        }
      }

      if (!giftProducts.isEmpty()) {
        JSONObject giftPayload = new GiftPayload();
        giftPayload.put("giftid", ((CartItem) giftProducts.get(0)).getGiftId());
        giftPayload.put("productid", ((CartItem) giftProducts.get(0)).getId());
        jsonObject.put("gift", giftPayload);
      }

      jsonObject.put("products", productsJson);
      jsonObject.put("usercomments", userComments);
    } catch (JSONException e) {
      CrashReporter.logException(e);
    }

    String jsonString = jsonObject.toString();
    t6.C_2 requestBody = e2.h.a(
      jsonString,
      d3.a_2.b("application/json; charset=utf-8")
    );
    placeOrderCall = HttpClient.create(DEFAULT_STATE, false).placeOrder(requestBody);

    placeOrderCall.q(new OrderResponseCallback(this, context, resultHandler));
  }
}
