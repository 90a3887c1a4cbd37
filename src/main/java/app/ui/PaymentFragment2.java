/*
 * Runs the payment screen for an order, either by loading a payment page in a web view or by
 * showing an in-app list of payment methods with a pay button. newInstance packs the order data
 * into a Bundle, V reads it back and prefers a saved state over it, and d0 saves the same keys
 * plus the progress flags. W builds and styles the views, and c0 picks the next step each time it
 * runs: load the page and schedule a status poll, check the status of an order already submitted,
 * or fetch its payment methods. Network calls are kept in fields and in statusPolls so b0 can
 * cancel them, and an offline request shows a snackbar whose retry action repeats that same
 * request.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.callback.PaymentQueryCallback;
import app.helpers.CrashReporter;
import app.data.AnalyticsTracker;
import app.data.PaymentRequestCallback;
import fonts.FontLoader;
import fonts.FontWeight;
import app.host.HostActivity;
import app.listing.ItemClickListener;
import app.listing.SelectorAdapter;
import app.checkout.PaymentMethods;
import app.model.PaymentResult;
import app.network.HttpClient;
import app.util.CartFormatUtils;
import app.util.DialogBuilder;
import app.util.DialogFactory;
import app.util.FavoriteIcons;
import app.util.UriHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Pattern;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.widget.DescriptionWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFragment2 extends m0.u_2 {

    /**
     * Passed as the first argument of every HttpClient.getService call and as the flags of both
     * queryIntentActivities calls, so changing it changes all of them.
     */
    public static final int INITIAL_VALUE = 0;

    /**
     * Set in U and cleared in Z; W casts it to MainActivity, so W depends on U having run since
     * the last Z.
     */
    public HostActivity paymentListener;
    /**
     * The same object U stores in paymentListener, kept under its own type; W takes the adapter's
     * callback from it.
     */
    public g.g_2 hostActivity;
    /**
     * Looked up through E() rather than the inflated view, and given to every snackbar this screen
     * builds.
     */
    public CoordinatorLayout coordinatorLayout;

    public RelativeLayout rootLayout;
    public ImageButton backButton;
    public TextView titleView;
    public TextView helpTextView;
    public WebView webView;
    public M2.v_2 progressBar;
    public NestedScrollView scrollView;

    public LinearLayout inAppPaymentContainer;
    public TextView cardOptionView;
    public TextView bankOptionView;
    public TextView payLaterOptionView;
    public LinearLayout buttonContainer;
    public TextView footerTextView;
    public ImageView paymentIcon;
    public TextView amountView;

    public SelectorAdapter optionsAdapter;
    public RecyclerView recyclerView;
    public M2.i secondaryLoadingView;
    public Button payButton;
    public M2.i loadingView;
    /**
     * Kept so b0 can reach each snackbar when the screen closes; every offline path reassigns
     * retrySnackbar, so only the latest one is held.
     */
    public T2.h retrySnackbar;
    public T2.h purchaseErrorSnackbar;
    public T2.h paymentErrorSnackbar;

    /**
     * Web mode needs this flag and a paymentUrl that is not blank after trimming; W and c0 repeat
     * the same test, so the view shown matches what c0 does.
     */
    public boolean useWebviewPayment;
    public String paymentUrl;
    public double paymentAmount;
    public String purchaseOrderId;
    public String purchaseOrderIdentifier;

    /**
     * When true, c0 checks the order's payment status instead of fetching its payment methods;
     * newInstance does not pass it, so a new screen starts with false.
     */
    public boolean isOrderSubmitted = false;
    /**
     * Passed in by newInstance, saved by d0, and written to preferences under
     * "payment_leaving_time" when the web page is opened.
     */
    public long paymentLeavingTimeMs = 0L;
    public String paymentOrderId;
    public String paymentMethodId;
    /**
     * Null when no status is known; a value of PAID or CANCELLED makes c0 stop before scheduling a
     * status poll.
     */
    public PaymentResult.PaymentInfo.PaymentState receivedPaymentStatus;

    /**
     * Each field holds the latest call of its kind, which b0 cancels; an earlier call of the same
     * kind is replaced, not cancelled.
     */
    public Z6.d_2 orderStatusCall;
    public Z6.d_2 paymentCall;
    public Z6.d_2 cancellableCall;
    public Z6.d_2 purchaseStatusCall;
    /**
     * The status polls sent since the screen resumed (a slow reply can be overtaken by the next
     * poll); b0 cancels them all, so a closed screen gets no late reply.
     */
    public final ArrayList<Z6.d_2> statusPolls = new ArrayList<>();
    /**
     * Created on first use in c0; a Handler built without a Looper is bound to the thread that
     * creates it.
     */
    public Handler handler;
    /**
     * When true, c0 does not load the payment page again, and the value is handed to
     * PaymentStatusPoller and through retries to checkOrderStatus.
     */
    public boolean isPaymentBankAppWasOpened = false;

    /**
     * The Bundle keys written here must match those V reads back; the flags d0 adds are left out,
     * so a new screen starts with their defaults.
     */
    public static PaymentFragment2 newInstance(boolean useWebviewPayment, String paymentUrl, double paymentAmount, long paymentLeavingTimeMs, String paymentOrderId, String purchaseOrderId, String purchaseOrderIdentifier) {
        PaymentFragment2 fragment = new PaymentFragment2();
        Bundle args = new Bundle();
        args.putBoolean("useWebviewPayment", useWebviewPayment);
        args.putString("paymentUrl", paymentUrl);
        args.putDouble("paymentAmount", paymentAmount);
        args.putLong("paymentLeavingTimeMs", paymentLeavingTimeMs);
        args.putString("paymentOrderId", paymentOrderId);
        args.putString("purchaseOrderId", purchaseOrderId);
        args.putString("purchaseOrderIdentifier", purchaseOrderIdentifier);
        fragment.o0(args);
        return fragment;
    }

    @Override
    public final void U(Context context) {
        // Both fields take their value from E(); the cast below fails fast when that object does
        // not implement HostActivity.
        super.U(context);

        hostActivity = E();
        try {
            paymentListener = (HostActivity) E();
        } catch (ClassCastException e) {
            // The original exception is recorded first, then replaced by one whose message names
            // the interface the host must implement.
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(E()
                    .toString()
                    + " must implement " + HostActivity.class.getSimpleName());
        }
    }

    @Override
    public final void V(Bundle savedInstanceState) {
        // Saved state wins over the values from newInstance: after isOrderSubmitted became true
        // and the screen is rebuilt, the saved true is restored instead of the default false.
        super.V(savedInstanceState);
        if (savedInstanceState != null) {
            useWebviewPayment = savedInstanceState.getBoolean("useWebviewPayment");
            paymentUrl = savedInstanceState.getString("paymentUrl");
            paymentAmount = savedInstanceState.getDouble("paymentAmount");
            purchaseOrderId = savedInstanceState.getString("purchaseOrderId");
            purchaseOrderIdentifier = savedInstanceState.getString("purchaseOrderIdentifier");
            isOrderSubmitted = savedInstanceState.getBoolean("isOrderSubmitted");
            paymentLeavingTimeMs = savedInstanceState.getLong("paymentLeavingTimeMs");
            paymentOrderId = savedInstanceState.getString("paymentOrderId");
            paymentMethodId = savedInstanceState.getString("paymentMethodId");
            // getSerializable yields null when the key is absent, which c0 treats as no known
            // status.
            receivedPaymentStatus = (PaymentResult.PaymentInfo.PaymentState) savedInstanceState.getSerializable("receivedPaymentStatus");
            isPaymentBankAppWasOpened = savedInstanceState.getBoolean("isPaymentBankAppWasOpened");
        } else if (q != null) {
            useWebviewPayment = q.getBoolean("useWebviewPayment");
            paymentUrl = q.getString("paymentUrl");
            paymentAmount = q.getDouble("paymentAmount");
            paymentLeavingTimeMs = q.getLong("paymentLeavingTimeMs");
            paymentOrderId = q.getString("paymentOrderId");
            purchaseOrderId = q.getString("purchaseOrderId");
            purchaseOrderIdentifier = q.getString("purchaseOrderIdentifier");
        } else {
            // With neither source present the screen cannot get its order data, so it stops with
            // an exception.
            throw new IllegalArgumentException("getArguments() == null");
        }
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        MainActivity mainActivity;

        // A narrower cast than U's check: a host that implements HostActivity but is not a
        // MainActivity throws ClassCastException here.
        mainActivity = (MainActivity) paymentListener;
        CrashReporter.setupToolbar(mainActivity, false, false, 1);
        mainActivity.updateToolbarState(-1L, null);
        mainActivity.setToolbarContent(null);

        View view = inflater.inflate(R.layout.fragment_payment, container, false);

        // Snackbars attach to a layout of E() rather than to this screen's own view.
        coordinatorLayout = E().findViewById(R.id.snackbar_layout);
        rootLayout = view.findViewById(R.id.layout_root);
        backButton = view.findViewById(R.id.button_back);
        titleView = view.findViewById(R.id.toolbarHeading);
        helpTextView = view.findViewById(R.id.helpTextView);
        webView = view.findViewById(R.id.webview);
        progressBar = view.findViewById(R.id.progressBar);
        scrollView = view.findViewById(R.id.payment_options_scroll_view);

        inAppPaymentContainer = view.findViewById(R.id.options_pay);
        cardOptionView = view.findViewById(R.id.option_card);
        bankOptionView = view.findViewById(R.id.option_bank);
        payLaterOptionView = view.findViewById(R.id.option_pay_later);
        buttonContainer = view.findViewById(R.id.premium_pay);
        footerTextView = view.findViewById(R.id.text_link);
        paymentIcon = view.findViewById(R.id.icon_cart);
        amountView = view.findViewById(R.id.text_amount);

        recyclerView = view.findViewById(R.id.recycler_view);
        secondaryLoadingView = view.findViewById(R.id.secondaryLoadingView);
        payButton = view.findViewById(R.id.button_pay);
        loadingView = view.findViewById(R.id.loading_view);

        Context context = inflater.getContext();
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        backButton.setImageResource(FavoriteIcons.getBackIcon());

        // Picks the cart icon from a fixed table keyed by the configured icon style: styles 2 to
        // 41 each map to their own drawable, and any other value, such as 0, 1 or a negative, gets
        // the default.
        switch (AppConfigUtils.getIconStyle()) {
            case 2:
                paymentIcon.setImageResource(2131231465);
                break;
            case 3:
                paymentIcon.setImageResource(2131231476);
                break;
            case 4:
                paymentIcon.setImageResource(2131231487);
                break;
            case 5:
                paymentIcon.setImageResource(2131231490);
                break;
            case 6:
                paymentIcon.setImageResource(2131231491);
                break;
            case 7:
                paymentIcon.setImageResource(2131231492);
                break;
            case 8:
                paymentIcon.setImageResource(2131231493);
                break;
            case 9:
                paymentIcon.setImageResource(2131231494);
                break;
            case 10:
                paymentIcon.setImageResource(2131231455);
                break;
            case 11:
                paymentIcon.setImageResource(2131231456);
                break;
            case 12:
                paymentIcon.setImageResource(2131231457);
                break;
            case 13:
                paymentIcon.setImageResource(2131231458);
                break;
            case 14:
                paymentIcon.setImageResource(2131231459);
                break;
            case 15:
                paymentIcon.setImageResource(2131231460);
                break;
            case 16:
                paymentIcon.setImageResource(2131231461);
                break;
            case 17:
                paymentIcon.setImageResource(2131231462);
                break;
            case 18:
                paymentIcon.setImageResource(2131231463);
                break;
            case 19:
                paymentIcon.setImageResource(2131231464);
                break;
            case 20:
                paymentIcon.setImageResource(2131231466);
                break;
            case 21:
                paymentIcon.setImageResource(2131231467);
                break;
            case 22:
                paymentIcon.setImageResource(2131231468);
                break;
            case 23:
                paymentIcon.setImageResource(2131231469);
                break;
            case 24:
                paymentIcon.setImageResource(2131231470);
                break;
            case 25:
                paymentIcon.setImageResource(2131231471);
                break;
            case 26:
                paymentIcon.setImageResource(2131231472);
                break;
            case 27:
                paymentIcon.setImageResource(2131231473);
                break;
            case 28:
                paymentIcon.setImageResource(2131231474);
                break;
            case 29:
                paymentIcon.setImageResource(2131231475);
                break;
            case 30:
                paymentIcon.setImageResource(2131231477);
                break;
            case 31:
                paymentIcon.setImageResource(2131231478);
                break;
            case 32:
                paymentIcon.setImageResource(2131231479);
                break;
            case 33:
                paymentIcon.setImageResource(2131231480);
                break;
            case 34:
                paymentIcon.setImageResource(2131231481);
                break;
            case 35:
                paymentIcon.setImageResource(2131231482);
                break;
            case 36:
                paymentIcon.setImageResource(2131231483);
                break;
            case 37:
                paymentIcon.setImageResource(2131231484);
                break;
            case 38:
                paymentIcon.setImageResource(2131231485);
                break;
            case 39:
                paymentIcon.setImageResource(2131231486);
                break;
            case 40:
                paymentIcon.setImageResource(2131231488);
                break;
            case 41:
                paymentIcon.setImageResource(2131231489);
                break;
            default:
                paymentIcon.setImageResource(2131231454);
                break;
        }
        // The in-app options are hidden when the checkout mode is WEBVIEW or the config turns the
        // in-app page off; the button container's top margin is then 0, and padding_large when the
        // options show, with its other margins kept.
        if (AppConfigUtils.getCheckoutMode() == Settings.AppConfig.CheckoutMode.WEBVIEW || !AnalyticsTracker.getConfig().getGeneral().isShowInAppPaymentPage()) {
            inAppPaymentContainer.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonContainer.getLayoutParams();
            params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin);
            buttonContainer.setLayoutParams(params);
        } else {
            inAppPaymentContainer.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonContainer.getLayoutParams();
            params.setMargins(params.leftMargin, (int) K().getDimension(R.dimen.padding_large), params.rightMargin, params.bottomMargin);
            buttonContainer.setLayoutParams(params);
        }

        Context paymentContext = G();
        // A URL of only spaces trims to empty and falls back to the options view; the progress bar
        // is hidden in both branches.
        if (!useWebviewPayment || paymentUrl == null || paymentUrl.trim()
                .isEmpty()) {
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }

        titleView.setText(StringResources.get(R.string.strTitlePaymentMethod));
        helpTextView.setText(StringResources.get(R.string.strNeedHelp));
        payLaterOptionView.setText(StringResources.get(R.string.strPayLater));
        bankOptionView.setText(StringResources.get(R.string.strTitlePaymentMethod));
        cardOptionView.setText(StringResources.get(R.string.strPaymentBankCard));
        amountView.setText(StringResources.get(R.string.strAmountToPay) + ": " + CartFormatUtils.formatPriceWithSymbol(paymentAmount));
        footerTextView.setText(StringResources.get(R.string.strByContinueYouAcceptterms));
        payButton.setText(StringResources.get(R.string.strPay));

        titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        helpTextView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        cardOptionView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        bankOptionView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        payLaterOptionView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        footerTextView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        amountView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        payButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        // mutate gives each background its own state, so the tints set below do not change other
        // drawables loaded from the same resource.
        cardOptionView.setBackground(paymentContext.getDrawable(R.drawable.bg_button_selected)
                .mutate());
        bankOptionView.setBackground(paymentContext.getDrawable(R.drawable.bg_button_unselected)
                .mutate());
        payLaterOptionView.setBackground(paymentContext.getDrawable(2131232076)
                .mutate());

        cardOptionView.getBackground().mutate().setTint(paymentContext.getColor(R.color.colorWhite));
        bankOptionView.getBackground().mutate().setTint(AppConfigUtils.getAccentColor(paymentContext));
        payLaterOptionView.getBackground().mutate().setTint(paymentContext.getColor(R.color.colorWhite));

        cardOptionView.setTextColor(paymentContext.getColor(R.color.colorSurface));
        bankOptionView.setTextColor(paymentContext.getColor(R.color.colorText));
        payLaterOptionView.setTextColor(paymentContext.getColor(R.color.colorSurface));

        // The adapter gets its callback from hostActivity, starts with an empty list of methods,
        // and has this screen as its presenter.
        m0.L_2 items = this.hostActivity.i();
        ArrayList<PaymentMethods.PaymentMethod> paymentModels = new ArrayList<>();
        this.optionsAdapter = new SelectorAdapter();
        this.optionsAdapter.callback = items;
        this.optionsAdapter.items = paymentModels;
        this.optionsAdapter.presenter = this;
        // Stays -1 unless the loop finds an item marked selected; the break keeps the first such
        // item when several are marked.
        this.optionsAdapter.selectedIndex = -1;
        for (int i = 0; i < paymentModels.size(); i++) {
            if (paymentModels.get(i).isSelected()) {
                this.optionsAdapter.selectedIndex = i;
                break;
            }
        }
        this.optionsAdapter.r(true);

        recyclerView.setAdapter(optionsAdapter);
        // With no item animator, changes to the list's items are drawn without animation.
        recyclerView.setItemAnimator(null);

        CrashReporter.setupList(1, recyclerView);

        // Both views use BackClickListener and are told apart only by the second argument.
        backButton.setOnClickListener(new BackClickListener(this, 0));
        helpTextView.setOnClickListener(new BackClickListener(this, 1));

        // The pay button's listener gets this screen and the Context from G(), so the handler can
        // start a payment from it.
        payButton.setOnClickListener(new ItemClickListener(
                this,
                12,
                paymentContext
        ));
        return view;
    }

    @Override
    public final void Z() {
        super.Z();
        // Drops the host reference taken in U; W must not run again until U has set it.
        this.paymentListener = null;
    }

    @Override
    public final void b0() {
        super.b0();
        if (orderStatusCall != null) {
            orderStatusCall.cancel();
        }
        if (paymentCall != null) {
            paymentCall.cancel();
        }
        if (cancellableCall != null) {
            cancellableCall.cancel();
        }
        if (purchaseStatusCall != null) {
            purchaseStatusCall.cancel();
        }
        for (Z6.d_2 poll : statusPolls) {
            poll.cancel();
        }
        statusPolls.clear();
        if (retrySnackbar != null) {
            retrySnackbar.a(3);
        }
        if (purchaseErrorSnackbar != null) {
            purchaseErrorSnackbar.a(3);
        }
        if (paymentErrorSnackbar != null) {
            paymentErrorSnackbar.a(3);
        }
        if (webView != null) {
            webView.stopLoading();
        }
        // Passing null removes every queued runnable, including a PaymentStatusPoller that c0
        // posted and that has not run yet.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final void c0() {
        super.c0();
        // Same web-mode test as W, so the step chosen here matches the view W made visible.
        if (useWebviewPayment && paymentUrl != null && !paymentUrl.trim()
                .isEmpty()) {
            // After a bank app was opened, the page is not loaded again, so returning to the
            // screen only polls for the status.
            if (!isPaymentBankAppWasOpened) {
                openPaymentWebView(G(), paymentUrl);
            }
            // A final status of PAID or CANCELLED ends the flow here: the page may have been
            // loaded above, but no poll is scheduled.
            if (receivedPaymentStatus != null && (receivedPaymentStatus == PaymentResult.PaymentInfo.PaymentState.PAID || receivedPaymentStatus == PaymentResult.PaymentInfo.PaymentState.CANCELLED)) {
                return;
            }

            // The values are copied before posting, so the poller gets them as they were when
            // scheduled, even if the fields change during the delay.
            String orderId = purchaseOrderId;
            String orderIdentifier = purchaseOrderIdentifier;
            boolean appWasOpened = isPaymentBankAppWasOpened;
            if (handler == null) {
                handler = new Handler();
            }
            // Runs the poller 1000 ms later; if b0 runs first, the post is removed and no poll is
            // sent.
            handler.postDelayed(new PaymentStatusPoller(this, orderId, orderIdentifier, appWasOpened), 1000);
        } else if (isOrderSubmitted) {
            checkPaymentStatus(G(), purchaseOrderId, purchaseOrderIdentifier);
        } else {
            fetchOrderPayment(G(), purchaseOrderId, purchaseOrderIdentifier);
        }
    }

    @Override
    public final void d0(Bundle outState) {
        super.d0(outState);
        outState.putBoolean("useWebviewPayment", useWebviewPayment);
        outState.putString("paymentUrl", paymentUrl);
        outState.putDouble("paymentAmount", paymentAmount);
        outState.putString("purchaseOrderId", purchaseOrderId);
        outState.putString("purchaseOrderIdentifier", purchaseOrderIdentifier);
        outState.putBoolean("isOrderSubmitted", isOrderSubmitted);
        outState.putLong("paymentLeavingTimeMs", paymentLeavingTimeMs);
        outState.putString("paymentOrderId", paymentOrderId);
        outState.putString("paymentMethodId", paymentMethodId);
        outState.putSerializable("receivedPaymentStatus", receivedPaymentStatus);
        outState.putBoolean("isPaymentBankAppWasOpened", isPaymentBankAppWasOpened);
    }

    public final void openPaymentWebView(Context context, String url) {
        // Remember the pending order so its payment can be checked after returning to the app
        CustomerPreferences.setFlag("should_check_payment_later");
        CustomerPreferences.putLong(this.paymentLeavingTimeMs, "payment_leaving_time");
        CustomerPreferences.putString("purchase_order_id", this.purchaseOrderId);
        CustomerPreferences.putString("purchase_order_identifier", this.purchaseOrderIdentifier);
        // A blank or null method id removes the stored key, so a method saved for an earlier order
        // does not stay beside the new order's ids.
        if (this.paymentMethodId != null && !this.paymentMethodId.trim().isEmpty()) {
            CustomerPreferences.putString("purchase_order_payment_method", this.paymentMethodId);
        } else {
            CustomerPreferences.remove("purchase_order_payment_method");
        }

        DescriptionWebView.configure(this.webView);
        Uri paymentUri = UriHelper.toUri(url);
        // A one-element array serves as a mutable flag the client can flip; it and the redirect
        // list are new for each call, so a reload starts fresh.
        boolean[] isInitialLoad = {true};
        ArrayList<Uri> redirectHistory = new ArrayList<>();
        this.webView.setWebChromeClient(new PaymentWebChromeClient(0, this));
        this.webView.setWebViewClient(new ExternalLinkWebViewClient(this, isInitialLoad, redirectHistory, context, paymentUri));
        // When the URL cannot be parsed the view loads an empty string instead of passing null.
        this.webView.loadUrl(paymentUri == null ? "" : paymentUri.toString());
    }

    /**
     * Starts the intent from this screen; an ActivityNotFoundException reaches the caller, which
     * then opens the link another way.
     */
    public final void launchIntent(Intent intent) {
        startActivity(intent);
    }

    public final void requestPayment(Context context, String orderId, String orderIdentifier, String providerId, String methodId, boolean useWebviewPayment, HashMap metadata) {
        // The parameter, not the field of the same name, decides: when it is false, nothing is
        // sent and the loading state is left as it was.
        if (useWebviewPayment) {
            if (!ApptonizeApplication.networkMonitor.isConnected()) {
                retrySnackbar = DialogBuilder.makeSnackbar(coordinatorLayout, StringResources.get(R.string.strWithoutInternet), -2);
                // The retry listener gets every argument, so tapping retry repeats the same
                // request with the same metadata.
                retrySnackbar.f(StringResources.get(R.string.strDialogButtonRetry), new PaymentClickListener(this, context, orderId, orderIdentifier, providerId, methodId, useWebviewPayment, metadata));
                retrySnackbar.g();
                return;
            }
            // Loading is shown only once the device is online, so an offline attempt leaves the
            // pay button usable.
            showLoading();
            JSONObject payload = new JSONObject();
            try {
                payload.put("purchaseorderid", orderId);
                payload.put("purchaseorderidentifier", orderIdentifier);
                payload.put("providerid", providerId);
                payload.put("methodid", methodId);
                // With orderId "17", identifier "abc", provider "p1", method "m2" and metadata
                // {k=v}, the body holds purchaseorderid 17, purchaseorderidentifier abc,
                // providerid p1, methodid m2 and options {"k":"v"}; null metadata leaves out the
                // options field.
                if (metadata != null) {
                    payload.put("options", new JSONObject(metadata));
                }
            } catch (JSONException e) {
                CrashReporter.report(e);
            }
            Pattern mediaTypePattern = t6.w_2.d;
            t6.C_2 body = e2.h.a(payload.toString(), d3.a_2.b("application/json; charset=utf-8"));
            // Kept in paymentCall so b0 can call cancel() on a request still pending when the
            // screen closes.
            paymentCall = HttpClient.getService(INITIAL_VALUE, false)
                    .startPayment(body);
            paymentCall.q(new PaymentRequestCallback(this, context, methodId, 15));
        }
    }

    /**
     * Shows the loading state on the pay button while the status is fetched; its retry uses
     * DialogClickListener2 with a last argument of 1, while fetchOrderPayment uses 0 and the two
     * error methods use 2 and 3.
     */
    public final void checkPaymentStatus(Context context, String orderId, String orderIdentifier) {
        if (!ApptonizeApplication.networkMonitor.isConnected()) {
            retrySnackbar = DialogBuilder.makeSnackbar(coordinatorLayout, StringResources.get(R.string.strWithoutInternet), -2);
            retrySnackbar.f(StringResources.get(R.string.strDialogButtonRetry), new DialogClickListener2(this, context, orderId, orderIdentifier, 1));
            retrySnackbar.g();
            return;
        }
        showLoading();
        // Shares purchaseStatusCall with checkOrderStatus, so whichever of them ran last is the
        // call that field holds.
        purchaseStatusCall = HttpClient.getService(INITIAL_VALUE, false)
                .getPaymentStatus(orderId, orderIdentifier);
        purchaseStatusCall.q(new PaymentCallback(this, context, orderId, orderIdentifier));
    }

    /**
     * Unlike checkPaymentStatus, it does not call showLoading, so the pay button keeps its text
     * and stays clickable while a poll is pending.
     */
    public final void checkOrderStatus(String orderId, String orderIdentifier, boolean isPaymentAppOpened) {
        if (!ApptonizeApplication.networkMonitor.isConnected()) {
            retrySnackbar = DialogBuilder.makeSnackbar(coordinatorLayout, StringResources.get(R.string.strWithoutInternet), -2);
            retrySnackbar.f(StringResources.get(R.string.strDialogButtonRetry), new ItemClickListener2(this, orderId, orderIdentifier, isPaymentAppOpened));
            retrySnackbar.g();
            return;
        }
        purchaseStatusCall = HttpClient.getService(INITIAL_VALUE, false)
                .getPaymentStatus(orderId, orderIdentifier);
        // Every poll is added to the list, which is cleared only in b0, so each one sent since
        // then can still be cancelled.
        statusPolls.add(purchaseStatusCall);
        purchaseStatusCall.q(new PaymentStatusCallback2(this, orderId, orderIdentifier, isPaymentAppOpened));
    }

    public final void fetchOrderPayment(Context context, String orderId, String orderIdentifier) {
        if (!ApptonizeApplication.networkMonitor.isConnected()) {
            retrySnackbar = DialogBuilder.makeSnackbar(coordinatorLayout, StringResources.get(R.string.strWithoutInternet), -2);
            retrySnackbar.f(StringResources.get(R.string.strDialogButtonRetry), new DialogClickListener2(this, context, orderId, orderIdentifier, 0));
            retrySnackbar.g();
            return;
        }
        // The list is hidden with INVISIBLE, which keeps its space in the layout, and the check
        // skips the swap when the loader is already showing.
        if (this.secondaryLoadingView != null && this.secondaryLoadingView.getVisibility() != View.VISIBLE) {
            this.recyclerView.setVisibility(View.INVISIBLE);
            this.secondaryLoadingView.setVisibility(View.VISIBLE);
        }
        // The methods reply goes to PaymentQueryCallback, built with this screen, the context and
        // both order values.
        this.orderStatusCall = HttpClient.getService(INITIAL_VALUE, false)
                .getPaymentMethods(orderId, orderIdentifier);
        this.orderStatusCall.q(new PaymentQueryCallback(this, context, orderId, orderIdentifier, 5));
    }

    /**
     * Does nothing when the loader is missing or already visible, so repeated calls leave the
     * button as the first call set it.
     */
    public final void showLoading() {
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            payButton.setText("");
            payButton.setClickable(false);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses showLoading: it returns early when the loader is missing or already GONE, and
     * otherwise restores the pay text and makes the button clickable.
     */
    public static void hideLoadingView(PaymentFragment2 PaymentFragment2) {
        if (PaymentFragment2.loadingView == null || PaymentFragment2.loadingView.getVisibility() == View.GONE) {
            return;
        }
        PaymentFragment2.loadingView.setVisibility(View.GONE);
        PaymentFragment2.payButton.setText(StringResources.get(R.string.strPay));
        PaymentFragment2.payButton.setClickable(true);
    }

    // Offers a chooser of the non-browser apps that can open the URL; false when there are none
    public static boolean openBrowserChooser(PaymentFragment2 fragment, Context context, String url) {
        PackageManager pm = context.getPackageManager();

        // An http URI with no host matches any general browser, so these packages are the generic
        // browsers to leave out.
        Intent defaultIntent = new Intent().setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null));
        List<ResolveInfo> defaultBrowsers = pm.queryIntentActivities(defaultIntent, INITIAL_VALUE);
        HashSet<String> defaultPackages = new HashSet<>();
        for (ResolveInfo info : defaultBrowsers) {
            defaultPackages.add(info.activityInfo.packageName);
        }

        // The actual URL with the BROWSABLE category finds the browsers plus any app that claims
        // this specific link.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> browserApps = pm.queryIntentActivities(browserIntent, INITIAL_VALUE);

        HashSet<String> offDomainPackages = new HashSet<>();
        for (ResolveInfo info : browserApps) {
            offDomainPackages.add(info.activityInfo.packageName);
        }
        // If browser X and app Y both open the URL and X also answers plain http, X is removed and
        // only Y stays; the one hard-coded package is dropped as well.
        offDomainPackages.removeAll(defaultPackages);
        offDomainPackages.remove("com.example.storeapp");

        // With nothing left, the caller gets false and no chooser is started.
        if (offDomainPackages.isEmpty()) {
            return false;
        }

        ArrayList<Intent> intentList = new ArrayList<>();
        for (String pkg : offDomainPackages) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
                    .setPackage(pkg);
            intentList.add(intent);
        }

        // The first intent removed from the list becomes the chooser's main target, so it is not
        // repeated among the extras; the HashSet order decides which package that is.
        Intent chooser = Intent.createChooser(intentList.remove(0), StringResources.get(R.string.strSelectBrowser));
        // With three packages left, one is the target above and the other two go into this extra,
        // so all three are offered.
        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", intentList.toArray(new Parcelable[0]));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        fragment.r0(chooser);
        return true;
    }

    public static void showPurchaseError(PaymentFragment2 PaymentFragment2, Context context, String orderId, String orderIdentifier, String[] errors) {
        // A null array falls back to a fixed message; an empty array is not null and joins to an
        // empty string, and {"A","B"} becomes "A,\nB".
        String message = errors == null ? StringResources.get(R.string.strUnknownOrderCreationError) : TextUtils.join(",\n", errors);
        DialogFactory.create(context, message)
                .show();
        // A dialog and a snackbar are both shown; the snackbar is stored in its own field so b0
        // can reach it, and its retry uses DialogClickListener2 with 3.
        PaymentFragment2.purchaseErrorSnackbar = DialogBuilder.makeSnackbar(PaymentFragment2.coordinatorLayout, StringResources.get(R.string.strOrderStatusNeedHelp), -2);
        PaymentFragment2.purchaseErrorSnackbar.f(StringResources.get(R.string.strDialogButtonRetry), new DialogClickListener2(PaymentFragment2, context, orderId, orderIdentifier, 3));
        PaymentFragment2.purchaseErrorSnackbar.g();
    }

    /**
     * Same steps as showPurchaseError, but it uses the payment error fallback, the
     * paymentErrorSnackbar field and DialogClickListener2 with 2.
     */
    public static void showPaymentError(PaymentFragment2 PaymentFragment2, Context context, String orderId, String orderIdentifier, String[] errors) {
        String message = errors == null ? StringResources.get(R.string.strUnknownPaymentError) : TextUtils.join(",\n", errors);
        DialogFactory.create(context, message)
                .show();
        PaymentFragment2.paymentErrorSnackbar = DialogBuilder.makeSnackbar(PaymentFragment2.coordinatorLayout, StringResources.get(R.string.strOrderStatusNeedHelp), -2);
        PaymentFragment2.paymentErrorSnackbar.f(StringResources.get(R.string.strDialogButtonRetry), new DialogClickListener2(PaymentFragment2, context, orderId, orderIdentifier, 2));
        PaymentFragment2.paymentErrorSnackbar.g();
    }
}
