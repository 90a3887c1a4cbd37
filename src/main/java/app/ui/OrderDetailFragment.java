/*
 * Shows one order's details: date, number and status lines, delivery and billing addresses,
 * product and tax lists, totals and an optional pay area. The order either comes back from saved
 * state or is fetched by loadOrder using the order id from the arguments, and c0 decides which
 * path to take. Once an order is present, bindOrder hands it to bindHeader, bindTotals,
 * bindAddresses and updatePaymentLayout and refills the product list; W calls the same binders
 * with null to draw an empty screen first. The cached order, the pending request and the two
 * message objects are shared fields, and b0 cancels or dismisses the latter three. U must run
 * before W, because W casts the listener that U assigns.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.network.HttpClient;
import app.callbacks.OrderListener;
import app.checkout.CheckoutSummary;
import app.decoration.ItemDecorConfig;
import decoration.ItemDecoration;
import app.helper.UiHelper;
import app.listing.ProductAdapter;
import app.listing.TaxAdapter;
import app.customer.CustomerInfo;
import app.model.PaymentResponse;
import app.style.FontLoader;
import fonts.FontWeight;
import app.util.CartFormatUtils;
import app.util.DialogBuilder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.ImageStyles;
import nl.garlatro.app.model.gson.startup.settings.PageLayouts;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.ScreenType;
import nl.garlatro.app.utils.StringResources;

/**
 * All view fields are public and are assigned only in W, so the binders and the static helpers
 * below need W to have inflated the layout before they are called.
 */
public class OrderDetailFragment extends m0.u_2 {

    public static final int DEFAULT_POSITION = 0;

    // Bundle keys
    private static final String ORDER_ID = "orderId";
    /**
     * d0 writes these keys and V reads them back, so both sides must use the same strings; if they
     * drift apart, V gets the Bundle defaults of 0, false and null.
     */
    private static final String OPENED_ITEM_ADAPTER_POSITION = "openedItemAdapterPosition";
    private static final String IS_PRODUCT_WAS_OPENED = "isProductWasOpened";
    private static final String POSTPONED_ENTER_TRANSITION_STARTED = "postponedEnterTransitionStarted";
    private static final String ORDER_DATA = "loadedOrder";


    // Views
    public M2.i loadingView;
    /**
     * The view is found through E() rather than in the inflated layout, and it is the parent given
     * to DialogBuilder.make for both the offline message and the load-error message.
     */
    public CoordinatorLayout coordinatorLayout;
    public RelativeLayout rootLayout;
    public ImageButton backButton;
    public TextView titleView;
    public TextView statusHeader;
    public NestedScrollView scrollView;
    public TextView orderDateLabel, orderDateText;
    public TextView orderNumberText;
    public TextView paymentStatusText;
    public TextView shippingStatusText;
    public TextView deliveryAddressTitle, deliveryAddressText;
    public TextView billingAddressTitle, billingAddressText;
    public TextView productsTitle;
    public RecyclerView productsRecyclerView;
    /**
     * Created in W with its own items list; bindOrder clears and refills that list in place
     * instead of assigning a new one.
     */
    public ProductAdapter productAdapter;
    public TextView commentsTitle, commentsText;
    public TextView deliveryCostsLabel, deliveryCostsValue;
    public TextView discountLabel, discountValue;
    public LinearLayout subtotalLayout;
    public TextView taxLabel, subtotalValue;
    public RecyclerView taxRecyclerView;
    public TaxAdapter taxAdapter;
    public View subtotalDivider;
    public TextView subtotalLabel, taxInfoText;
    public TextView totalValue;
    public LinearLayout paymentContainer;
    public View paymentDivider;
    public Button payButton;

    // Data
    public String orderId;
    public OrderListener listener;
    /**
     * Holds the most recent request started by loadOrder, so b0 can cancel it; each call to
     * loadOrder overwrites it.
     */
    public Z6.d_2 orderCall;
    /**
     * Set by loadOrder when there is no network, while retrySnackbar below is set by
     * showLoadError; both stay null until their case occurs, which is why b0 checks them before
     * calling a(3).
     */
    public T2.h errorSnackbar;
    public T2.h retrySnackbar;
    /**
     * Saved in d0 and restored in V; the code shown here only carries this value across
     * recreation.
     */
    public int openedItemPosition = 0;
    /**
     * Restored in V and read in g0, where a false value skips the whole animation check.
     */
    public AtomicBoolean productWasOpened = new AtomicBoolean();
    /**
     * V restores this flag, but W replaces it with a new false flag, so once the view is created
     * the restored value is no longer held.
     */
    public AtomicBoolean postponedTransitionStarted = new AtomicBoolean();
    /**
     * The cached response: when it is non-null, c0 binds it without a request. d0 also writes it
     * to the Bundle, so a recreated fragment can show the order without fetching it again.
     */
    public PaymentResponse order;

    /**
     * Whatever E() returns must implement OrderListener. If the cast fails, the exception is
     * recorded and a new one is thrown whose message names the required interface, so the mismatch
     * surfaces here rather than at the cast in W.
     */
    @Override
    public final void U(android.content.Context context) {
        super.U(context);
        try {
            listener = (OrderListener) E();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(E().toString() + " must implement "
                    + OrderListener.class.getSimpleName());
        }
    }

    /**
     * With saved state, all five values come from the Bundle; without it, only the order id is
     * read from q, and order stays null so that c0 loads it.
     */
    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);

        if (savedInstanceState != null) {

            openedItemPosition = savedInstanceState.getInt(OPENED_ITEM_ADAPTER_POSITION);
            productWasOpened = new AtomicBoolean(savedInstanceState.getBoolean(IS_PRODUCT_WAS_OPENED));
            postponedTransitionStarted = new AtomicBoolean(savedInstanceState.getBoolean(POSTPONED_ENTER_TRANSITION_STARTED));
            orderId = savedInstanceState.getString(ORDER_ID);
            // Parcelable cached order — may be null if no previous load
            order = savedInstanceState.getParcelable(ORDER_DATA);

        } else {
            // Read orderId from the fragment arguments
            if (q != null) {
                orderId = q.getString(ORDER_ID);
            } else {
                // With no arguments there is no order id, so creation stops here instead of
                // passing a null id on to loadOrder.
                throw new IllegalArgumentException("getArguments() == null");
            }
        }
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {

        // This cast needs the listener to be a MainActivity, which is stricter than U's
        // OrderListener check. It also needs the listener to be non-null, so W must run after U
        // and before Z clears it.
        MainActivity activity = (MainActivity) listener;
        UiHelper.hideCartButton(activity, false, false, 1);
        activity.updateActionMenu(-1L, null);
        activity.updateNavigationView(null);

        View rootView = inflater.inflate(2131558475, container, false);
        postponedTransitionStarted = new AtomicBoolean();

        coordinatorLayout = E().findViewById(R.id.coordinatorLayout);
        rootLayout = rootView.findViewById(R.id.rootLayout);
        backButton = rootView.findViewById(R.id.backButton);
        titleView = rootView.findViewById(R.id.titleView);
        statusHeader = rootView.findViewById(R.id.statusHeader);

        scrollView = rootView.findViewById(R.id.scrollView);
        orderDateLabel = rootView.findViewById(R.id.orderDateLabel);
        orderDateText = rootView.findViewById(R.id.orderDateText);
        orderNumberText = rootView.findViewById(R.id.orderNumberText);
        paymentStatusText = rootView.findViewById(R.id.paymentStatusText);
        shippingStatusText = rootView.findViewById(R.id.shippingStatusText);
        deliveryAddressTitle = rootView.findViewById(R.id.deliveryAddressTitle);
        deliveryAddressText = rootView.findViewById(R.id.deliveryAddressText);
        billingAddressTitle = rootView.findViewById(R.id.billingAddressTitle);
        billingAddressText = rootView.findViewById(R.id.billingAddressText);
        productsTitle = rootView.findViewById(R.id.productsTitle);
        productsRecyclerView = rootView.findViewById(R.id.productsRecyclerView);
        commentsTitle = rootView.findViewById(R.id.commentsTitle);
        commentsText = rootView.findViewById(R.id.commentsText);
        deliveryCostsLabel = rootView.findViewById(R.id.deliveryCostsLabel);
        deliveryCostsValue = rootView.findViewById(R.id.deliveryCostsValue);
        discountLabel = rootView.findViewById(R.id.discountLabel);
        discountValue = rootView.findViewById(R.id.discountValue);
        subtotalLayout = rootView.findViewById(R.id.subtotalLayout);
        taxLabel = rootView.findViewById(R.id.taxLabel);
        subtotalValue = rootView.findViewById(R.id.subtotalValue);
        taxRecyclerView = rootView.findViewById(R.id.taxRecyclerView);
        subtotalDivider = rootView.findViewById(R.id.subtotalDivider);
        subtotalLabel = rootView.findViewById(R.id.subtotalLabel);
        taxInfoText = rootView.findViewById(R.id.taxInfoText);
        totalValue = rootView.findViewById(R.id.totalValue);
        paymentContainer = rootView.findViewById(R.id.paymentContainer);
        paymentDivider = rootView.findViewById(R.id.paymentDivider);
        payButton = rootView.findViewById(R.id.payButton);
        loadingView = (M2.i) rootView.findViewById(R.id.loaderView);

        // Apply background colors
        Context context = inflater.getContext();
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        paymentContainer.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        backButton.setImageResource(2131232086);

        // Comments are hidden for order page layouts 1 and 3
        if (AppConfigUtils.getOrderPageLayout() == PageLayouts.OrderPageLayout.ORDERPAGE_1 || AppConfigUtils.getOrderPageLayout() == PageLayouts.OrderPageLayout.ORDERPAGE_3) {
            commentsTitle.setVisibility(View.GONE);
            commentsText.setVisibility(View.GONE);
        } else {
            commentsTitle.setVisibility(View.VISIBLE);
            commentsText.setVisibility(View.VISIBLE);
        }

        Context appContext = inflater.getContext();

        titleView.setText(StringResources.get(2131886625));
        statusHeader.setText(StringResources.get(2131886776));
        taxLabel.setText(StringResources.get(2131886767));
        subtotalLabel.setText(StringResources.get(2131886784));
        orderDateLabel.setText(StringResources.get(2131886369));
        deliveryAddressTitle.setText(StringResources.get(2131886255));
        billingAddressTitle.setText(StringResources.get(2131886148));
        productsTitle.setText(StringResources.get(2131886637));
        commentsTitle.setText(StringResources.get(2131886623));
        deliveryCostsLabel.setText(StringResources.get(2131886258));
        discountLabel.setText(StringResources.get(2131886261));
        payButton.setText(StringResources.get(2131886647));

        // The header text is set, but the view is left GONE, and no other method in this class
        // makes it visible.
        statusHeader.setVisibility(View.GONE);

        titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        statusHeader.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        orderDateLabel.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        orderDateText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        orderNumberText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        paymentStatusText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        shippingStatusText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        deliveryAddressTitle.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        deliveryAddressText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        billingAddressTitle.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        billingAddressText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        productsTitle.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        commentsTitle.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        commentsText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        deliveryCostsLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        deliveryCostsValue.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        discountLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        discountValue.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        taxLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        subtotalValue.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        subtotalLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        taxInfoText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        totalValue.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        payButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        // The list is seeded from a cached order so restored state shows products at once. With no
        // order it starts empty, and bindOrder later refills this same list object through
        // productAdapter.items.
        ArrayList<PaymentResponse.OrderProduct> products = new ArrayList<>();
        if (order != null && order.getProducts() != null) {
            products.addAll(order.getProducts());
        }

        productAdapter = new ProductAdapter();
        productAdapter.items = products;
        productAdapter.owner = this;
        productAdapter.r(true);
        productsRecyclerView.setAdapter(productAdapter);
        productsRecyclerView.setItemAnimator(null);
        UiHelper.applyLayoutManager(1, productsRecyclerView);
        productsRecyclerView.addItemDecoration(new ItemDecoration(appContext, ItemDecorConfig.DEFAULT.spacing, ItemDecorConfig.DEFAULT.inset, ItemDecorConfig.DEFAULT.inset));

        // Same seeding as the product list, taken from the cached order's tax amounts; bindTotals
        // later refills taxAdapter.items in place.
        ArrayList<CheckoutSummary.TaxAmount> taxes = new ArrayList<>();
        if (order != null && order.getTaxAmounts() != null) {
            taxes.addAll(order.getTaxAmounts());
        }
        taxAdapter = new TaxAdapter(taxes);
        taxAdapter.r(true);
        taxRecyclerView.setAdapter(taxAdapter);
        taxRecyclerView.setItemAnimator(null);
        UiHelper.applyLayoutManager(1, taxRecyclerView);

        // Passing null to every binder gives zero prices, empty text after each label, hidden
        // addresses and a hidden pay area, until c0 binds or loads the order.
        if (order != null) {
            bindOrder(order);
        } else {
            // Show empty state until the order is loaded
            bindHeader(null, null);
            bindTotals(null);
            bindAddresses(null, null);
            updatePaymentLayout(null);
        }
        // NavClickListener is shared by the back and pay buttons; the second constructor argument,
        // 0 or 1, tells the two apart.
        backButton.setOnClickListener(new NavClickListener(this, 0));

        payButton.setOnClickListener(new NavClickListener(this, 1));

        return rootView;
    }

    @Override
    public final void Y() {
        N = true;
    }

    @Override
    public final void Z() {
        N = true;
        // W casts this field, so once it is cleared here, a later W needs U to run again first.
        listener = null;
    }

    /**
     * Cancels any request still pending and calls a(3) on whichever message objects were created.
     * Each field is null-checked because it is assigned only in its own case.
     */
    @Override
    public final void b0() {
        N = true;
        if (orderCall != null) {
            orderCall.cancel();
        }
        if (errorSnackbar != null) {
            errorSnackbar.a(3);
        }
        if (retrySnackbar != null) {
            retrySnackbar.a(3);
        }
    }

    /**
     * If the order survived in saved state, it is bound straight away with no request. On first
     * open, order is null, so loadOrder runs with the argument id and the customer id and
     * identifier read from CustomerPreferences.
     */
    @Override
    public final void c0() {
        N = true;
        if (order != null) {
            bindOrder(order);
        } else {
            loadOrder(orderId, CustomerPreferences.getCustomerId(), CustomerPreferences.getCustomerIdentifier());
        }
    }

    /**
     * order may be null here. V then reads null back and c0 falls through to loadOrder again.
     */
    @Override
    public final void d0(Bundle outState) {
        outState.putInt(OPENED_ITEM_ADAPTER_POSITION, openedItemPosition);
        outState.putBoolean(IS_PRODUCT_WAS_OPENED, productWasOpened.get());
        outState.putBoolean(POSTPONED_ENTER_TRANSITION_STARTED, postponedTransitionStarted.get());
        outState.putString(ORDER_ID, orderId);
        outState.putParcelable(ORDER_DATA, order);
    }

    /**
     * j0 runs only when all five checks pass: a product was opened, the custom loader is on, the
     * animation style is ANIMATION_2, fast loading is enabled, and the cached order has at least
     * one product. If any check fails, nothing happens.
     */
    @Override
    public final void g0(Bundle savedInstanceState) {
        if (productWasOpened.get()) {
            // opening animation
            if (AppConfigUtils.isCustomLoader()) {
                if (AppConfigUtils.getProductAnimationStyle() == ImageStyles
                        .AnimationStyle.ANIMATION_2) {
                    if (AppConfigUtils.isFastLoadingEnabled()) {
                        if (order != null && order.getProducts() != null && !order.getProducts().isEmpty()) {
                            j0();
                        }
                    }
                }
            }
        }
    }

    public final void loadOrder(String orderId, String customerId, String customerIdentifier) {
        // When offline, no request is made. A message is built with a ParamClickListener in mode 0
        // that holds the same three ids, stored in errorSnackbar so b0 can reach it, and the
        // method returns.
        if (!ApptonizeApplication.networkState.isConnected()) {
            T2.h snackbar = DialogBuilder
                    .make(coordinatorLayout, StringResources.get(2131886746), -2);
            snackbar.f(StringResources.get(2131886749),
                    new ParamClickListener(this, orderId, customerId, customerIdentifier, 0));
            errorSnackbar = snackbar;
            errorSnackbar.g();
            return;
        }

        // Content, pay area and divider are hidden only when the loader is not already visible, so
        // a repeated call does not toggle views twice. They come back through hideLoading or
        // bindOrder's updatePaymentLayout.
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            paymentContainer.setVisibility(View.GONE);
            paymentDivider.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }

        // The call is stored before q is invoked on it, so b0 can cancel it even while it is still
        // pending.
        orderCall = HttpClient.create(0, false)
                .getOrder(orderId, customerId, customerIdentifier);
        // The callback receives this fragment and the same order id, customer id and identifier
        // that were passed in.
        orderCall.q(new OrderLoadCallback(this, orderId, customerId, customerIdentifier));
    }

    /**
     * order must be non-null, because the address getters below dereference it. The date is
     * formatted first because bindHeader takes the formatted string rather than the raw date.
     */
    public final void bindOrder(PaymentResponse order) {
        // Parse and format the date
        String formattedDate = null;
        // The raw date string is read with the first pattern and rewritten with the second. If any
        // step throws one of the three caught types, the exception is recorded, formattedDate
        // stays null, and bindHeader shows nothing after the date label.
        try {
            N6.a_2 date = R6.a_2
                    .a("yyyy-MM-dd'T'HH:mm:ssZ").e()
                    .a(order.getDateAdd());
            formattedDate = R6.a_2.a("d MMMM, yyyy").b(date);
        } catch (UnsupportedOperationException | IllegalArgumentException | NullPointerException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
        }

        // Header
        bindHeader(formattedDate, order);

        // Totals
        bindTotals(order);

        // Addresses
        bindAddresses(order.getDeliveryAddress(), order.getBillingAddress());

        // Payment layout
        updatePaymentLayout(order);

        // The adapter's own list is cleared and refilled, not replaced, so the list set in W stays
        // the one the adapter holds. A null product list leaves it empty.
        ArrayList<PaymentResponse.OrderProduct> products = order.getProducts();
        ArrayList<PaymentResponse.OrderProduct> items = productAdapter.items;
        items.clear();
        if (products != null) {
            items.addAll(products);
        }
        productAdapter.d();
    }

    /**
     * Each section is hidden first when its address is null, so a rebind with less data does not
     * leave stale text visible. For example, delivery set and billing null shows only the delivery
     * block, and both null hides all four views.
     */
    public final void bindAddresses(CustomerInfo.Address deliveryAddress,
                                    CustomerInfo.Address billingAddress) {
        if (deliveryAddress == null) {
            deliveryAddressTitle.setVisibility(View.GONE);
            deliveryAddressText.setVisibility(View.GONE);
        }
        if (billingAddress == null) {
            billingAddressTitle.setVisibility(View.GONE);
            billingAddressText.setVisibility(View.GONE);
        }

        ScreenType screenType = ScreenType.ORDER_HISTORY;
        if (deliveryAddress != null) {
            deliveryAddressTitle.setText(StringResources.get(2131886255));
            deliveryAddressText.setText(deliveryAddress.toFormattedString(screenType));
            deliveryAddressTitle.setVisibility(View.VISIBLE);
            deliveryAddressText.setVisibility(View.VISIBLE);
        }

        // When both addresses are equal, only the delivery block is shown, and its title changes
        // to a different string resource. Otherwise a non-null billing address gets its own block.
        if (deliveryAddress != null && billingAddress != null && deliveryAddress.equals(billingAddress)) {
            deliveryAddressTitle.setText(StringResources.get(2131886256));
            billingAddressTitle.setVisibility(View.GONE);
            billingAddressText.setVisibility(View.GONE);
        } else if (billingAddress != null) {
            billingAddressText.setText(billingAddress.toFormattedString(screenType));
            billingAddressTitle.setVisibility(View.VISIBLE);
            billingAddressText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every line keeps its label followed by ": ", even when there is no value. For each status,
     * the parsed value's textCode is used first, then the raw status string, and an empty value
     * last.
     */
    public final void bindHeader(String formattedDate, PaymentResponse order) {
        orderDateText.setText(StringResources.get(2131886238) + ": "
                + (formattedDate != null ? formattedDate : ""));

        orderNumberText.setText(StringResources.get(2131886626) + ": "
                + (order != null && order.getOrderNumber() != null ? order.getOrderNumber() : ""));

        if (order != null && order.getPaymentStatusParsed() != null) {
            paymentStatusText.setText(StringResources.get(2131886650)
                    + ": " + order.getPaymentStatusParsed().textCode());
        } else if (order != null && order.getPaymentStatus() != null) {
            paymentStatusText.setText(StringResources.get(2131886650)
                    + ": " + order.getPaymentStatus());
        } else {
            paymentStatusText.setText(StringResources.get(2131886650) + ": ");
        }

        if (order != null && order.getShippingStatusParsed() != null) {
            shippingStatusText.setText(StringResources.get(2131886732)
                    + ": " + order.getShippingStatusParsed().textCode());
        } else if (order != null && order.getShippingStatus() != null) {
            shippingStatusText.setText(StringResources.get(2131886732)
                    + ": " + order.getShippingStatus());
        } else {
            shippingStatusText.setText(StringResources.get(2131886732) + ": ");
        }

        commentsText.setText(order != null && order.getUserComments() != null
                ? order.getUserComments() : "");
    }

    /**
     * A null order formats 0 for the delivery, subtotal and total amounts, which is how W shows
     * the empty state.
     */
    public final void bindTotals(PaymentResponse order) {
        deliveryCostsValue.setText(CartFormatUtils.formatPriceWithSymbol(
                order == null ? 0 : order.getDeliveryCostsRespectVat()));

        // Any non-zero discount is shown, negative values included; only exactly 0 hides both
        // views.
        if (order != null && order.getDiscountAmountRespectVat() != 0) {
            discountValue.setText(CartFormatUtils.formatPriceWithSymbol(
                    order.getDiscountAmountRespectVat()));
            discountLabel.setVisibility(View.VISIBLE);
            discountValue.setVisibility(View.VISIBLE);
        } else {
            discountLabel.setVisibility(View.GONE);
            discountValue.setVisibility(View.GONE);
        }

        // Layouts 3 and 4 hide the subtotal and the tax list, and show at most one tax line
        // instead.
        if (AppConfigUtils.getOrderPageLayout() == PageLayouts.OrderPageLayout.ORDERPAGE_3
                || AppConfigUtils.getOrderPageLayout() == PageLayouts.OrderPageLayout.ORDERPAGE_4) {

            subtotalLayout.setVisibility(View.GONE);
            taxRecyclerView.setVisibility(View.GONE);
            subtotalDivider.setVisibility(View.GONE);
            subtotalLabel.setText(StringResources.get(2131886781));

            // Only the first tax entry is used, and only if its amount is above 0. An order with
            // several rates still shows just that first amount.
            if (order != null && order.getTaxAmounts() != null
                    && !order.getTaxAmounts().isEmpty()
                    && order.getTaxAmounts().get(0).getTaxAmount() > 0) {
                taxInfoText.setText(StringResources.get(2131886367)
                        + " " + CartFormatUtils.formatPriceWithSymbol(
                        order.getTaxAmounts().get(0).getTaxAmount())
                        + " " + StringResources.get(2131886799));
                taxInfoText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's space in the layout, while GONE would not.
                taxInfoText.setVisibility(View.INVISIBLE);
            }
        } else {

            subtotalLayout.setVisibility(View.VISIBLE);
            subtotalDivider.setVisibility(View.VISIBLE);
            taxInfoText.setVisibility(View.INVISIBLE);

            subtotalValue.setText(CartFormatUtils.formatPriceWithSymbol(
                    order == null ? 0 : order.getSubtotalAmountExclVat()));
            subtotalLabel.setText(StringResources.get(2131886784));

            // The tax list is shown only when there is at least one entry, and its adapter list is
            // refilled in place as with products.
            if (order != null && order.getTaxAmounts() != null && !order.getTaxAmounts().isEmpty()) {
                taxRecyclerView.setVisibility(View.VISIBLE);
                ArrayList<CheckoutSummary.TaxAmount> taxAmounts = order.getTaxAmounts();
                ArrayList<CheckoutSummary.TaxAmount> items = taxAdapter.items;
                items.clear();
                if (taxAmounts != null) {
                    items.addAll(taxAmounts);
                }
                taxAdapter.d();
            } else {
                taxRecyclerView.setVisibility(View.GONE);
            }
        }

        // The total comes from getTotalAmountInclVat, not from a sum of the values shown above it.
        totalValue.setText(CartFormatUtils.formatPriceWithSymbol(
                order == null ? 0 : order.getTotalAmountInclVat()));

    }

    /**
     * Static, taking the fragment as a parameter. It acts only while the loader is not GONE: it
     * hides the loader and shows the scroll view again, since loadOrder hid both.
     */
    public static void hideLoading(OrderDetailFragment fragment) {
        View loadingView = fragment.loadingView;
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.scrollView.setVisibility(View.VISIBLE);
            PaymentResponse order = fragment.order;
            // Uses the same condition as updatePaymentLayout to re-show the pay area, but leaves
            // the scroll view's ABOVE rule unchanged.
            if (order != null && order.getPaymentUrl() != null
                    && fragment.order.getPaymentStatusParsed() != app.model.PaymentResult.PaymentInfo.PaymentState.PAID) {
                fragment.paymentContainer.setVisibility(View.VISIBLE);
                fragment.paymentDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the content and the pay area, but leaves the loader's visibility as it is. The message
     * uses a ParamClickListener in mode 1, unlike mode 0 in the offline case, and is stored in
     * retrySnackbar so b0 can reach it.
     */
    public static void showLoadError(OrderDetailFragment fragment, String orderId, String customerId, String customerIdentifier) {
        fragment.paymentContainer.setVisibility(View.GONE);
        fragment.paymentDivider.setVisibility(View.GONE);
        fragment.scrollView.setVisibility(View.GONE);

        T2.h snackbar = DialogBuilder
                .make(fragment.coordinatorLayout, StringResources.get(2131886748), -2);
        snackbar.f(StringResources.get(2131886749),
                new ParamClickListener(fragment, orderId, customerId, customerIdentifier, 1));
        fragment.retrySnackbar = snackbar;
        snackbar.g();
    }


    /**
     * A null parsed payment status counts as not PAID, so an order with a payment URL and an
     * unknown status still shows the pay area.
     */
    public final void updatePaymentLayout(PaymentResponse order) {
        if (order != null
                && order.getPaymentUrl() != null
                && order.getPaymentStatusParsed() != app.model.PaymentResult.PaymentInfo.PaymentState.PAID) {
            paymentContainer.setVisibility(View.VISIBLE);
            paymentDivider.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams nestedScrollViewLayoutParams =
                    (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            // Keeps the scroll view above the pay container so the container does not cover the
            // end of the content. The changed params are set again so the new rule takes effect.
            nestedScrollViewLayoutParams.addRule(RelativeLayout.ABOVE, R.id.paymentContainer);
            scrollView.setLayoutParams(nestedScrollViewLayoutParams);
        } else {
            paymentContainer.setVisibility(View.GONE);
            paymentDivider.setVisibility(View.GONE);
            RelativeLayout.LayoutParams nestedScrollViewLayoutParams =
                    (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            // With the pay area GONE, the ABOVE rule is removed so the scroll view is no longer
            // placed relative to the hidden container.
            nestedScrollViewLayoutParams.removeRule(RelativeLayout.ABOVE);
            scrollView.setLayoutParams(nestedScrollViewLayoutParams);
        }
    }
}
