/*
 * Shows the page after checkout for one order: either a processing notice or a confirmation.
 * newInstance puts the order id and processing flag in an argument bundle. V reads them back from
 * saved state when there is any and from the arguments otherwise, and d0 writes them under
 * separate keys so they survive recreation. W builds the view, choosing which of the primary
 * button, processing text, confirmation image or text, and in-app payment options to show from
 * login state, the configured confirmation page layout, the processing flag, the checkout mode and
 * a general setting. Each clickable view is routed to NavigationClickListener2 with its own index
 * from 0 to 5.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.analytics.AnalyticsTracker;
import app.helpers.CrashReporter;
import fonts.FontLoader;
import fonts.FontWeight;
import app.images.ScaledImageTarget;
import app.listeners.PaymentFragmentListener;
import app.util.ColorUtils;
import app.util.FavoriteIcons;

import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.ContentItem;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;

public class PaymentFragment extends m0.u_2 {
    /**
     * Argument keys written by newInstance and read in V when there is no saved state.
     */
    private static final String FRAGMENT_BUNDLE_ORDERID = "payment_order_id";
    private static final String FRAGMENT_BUNDLE_IPPROCESSING = "is_payment_processing";
    /**
     * State keys written by d0 and read in V on restore; they are kept distinct from the argument
     * keys.
     */
    private static final String STATE_PAYMENT_ID = "paymentOrderId";
    private static final String STATE_ISPROCESSING = "isPaymentProcessing";

    public PaymentFragmentListener listener;

    // view elements
    public ConstraintLayout contentLayout;
    public ImageButton closeButton;
    public TextView titleView;
    public TextView subtitleView;
    public LinearLayout inAppPaymentContainer;
    public TextView option1View;
    public TextView option2View;
    public TextView option3View;
    public ImageView confirmationImage;
    public LinearLayout confirmationTextLayout;
    public TextView confirmationTitle;
    public TextView confirmationMessage;
    public Button primaryButton;
    public TextView processingText;
    public Button secondaryButton;

    /**
     * Order id, possibly null or blank; for layout 2, W shows the primary button only when this
     * has non-blank text.
     */
    public String orderId;
    /**
     * True while payment is still pending; W then shows the processing text instead of the
     * confirmation content.
     */
    public boolean isProcessing;

    /**
     * Factory method to create fragment
     */
    public static PaymentFragment newInstance(String orderId, boolean isProcessing) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_BUNDLE_ORDERID, orderId);
        args.putBoolean(FRAGMENT_BUNDLE_IPPROCESSING, isProcessing);
        PaymentFragment fragment = new PaymentFragment();
        // V later reads the same two argument keys back when the fragment starts without saved
        // state.
        fragment.o0(args);
        return fragment;
    }

    @Override
    public final void U(Context context) {
        super.U(context);
        // A result from E() that does not implement PaymentFragmentListener is recorded and
        // rethrown with a clearer message.
        try {
            listener = (PaymentFragmentListener) E();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(E().toString() + " must implement " + PaymentFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);

        // Saved state takes priority over the arguments, so values written by d0 survive
        // recreation instead of reverting to the ones newInstance set.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString(STATE_PAYMENT_ID);
            isProcessing = savedInstanceState.getBoolean(STATE_ISPROCESSING);
        } else {
            BaseBundle args = q;
            // Without saved state, q must hold a bundle; otherwise the screen has no order data
            // and fails with IllegalArgumentException.
            if(args == null) throw new IllegalArgumentException("getArguments() == null");
            orderId = args.getString(FRAGMENT_BUNDLE_ORDERID);
            isProcessing = args.getBoolean(FRAGMENT_BUNDLE_IPPROCESSING);
        }
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        // The listener must be a MainActivity for these casts to succeed.
        CrashReporter.setupToolbar((MainActivity) listener, false, false, 1);
        ((MainActivity) listener).setSelectedMenu(-1L, null);
        ((MainActivity) listener).setSelectedTab(null);

        // inflate layout
        View rootView = inflater.inflate(R.layout.fragment_payment_confirmation, container, false);

        // get view elements
        contentLayout = rootView.findViewById(R.id.main_content);
        closeButton = rootView.findViewById(R.id.button_close_overlay);
        titleView = rootView.findViewById(R.id.title);
        subtitleView = rootView.findViewById(R.id.email_warning);
        inAppPaymentContainer = rootView.findViewById(R.id.payment_container);
        option1View = rootView.findViewById(R.id.payment_option1);
        option2View = rootView.findViewById(R.id.payment_option2);
        option3View = rootView.findViewById(R.id.payment_option3);
        confirmationImage = rootView.findViewById(R.id.payment_confirmation_image);
        confirmationTextLayout = rootView.findViewById(R.id.payment_confirmation_text_container);
        confirmationTitle = rootView.findViewById(R.id.payment_confirmation_title);
        confirmationMessage = rootView.findViewById(R.id.payment_confirmation_message);
        primaryButton = rootView.findViewById(R.id.payment_button_primary);
        processingText = rootView.findViewById(R.id.payment_processing_text);
        secondaryButton = rootView.findViewById(R.id.payment_button_secondary);

        // set view elements
        Context context = inflater.getContext();
        contentLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        closeButton.setImageResource(FavoriteIcons.getCloseIcon());

        // Hidden when the customer is logged out, when the layout is CONFIRMATIONPAGE_1, or when
        // payment is processing under any layout except CONFIRMATIONPAGE_3. Otherwise layout 3
        // shows it and layout 2 shows it only for a non-blank order id. For example, logged in,
        // layout 2, not processing and orderId "  " leaves the visibility from the layout file, as
        // does any other layout.
        if (!CustomerPreferences.isLoggedIn() || AppConfigUtils.getConfirmationPageLayout() == Settings.Design.ConfirmationPageType.CONFIRMATIONPAGE_1 || (isProcessing && AppConfigUtils.getConfirmationPageLayout() != Settings.Design.ConfirmationPageType.CONFIRMATIONPAGE_3)) {
            primaryButton.setVisibility(View.GONE);
        } else {
            if (AppConfigUtils.getConfirmationPageLayout() == Settings.Design.ConfirmationPageType.CONFIRMATIONPAGE_3) {
                primaryButton.setVisibility(View.VISIBLE);
            } else if (AppConfigUtils.getConfirmationPageLayout() == Settings.Design.ConfirmationPageType.CONFIRMATIONPAGE_2) {
                if (orderId != null && !orderId.trim().isEmpty()) {
                    primaryButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // Processing hides both confirmation views whatever the layout; the layout switch runs
        // only for a finished payment.
        if (isProcessing) {
            processingText.setVisibility(View.VISIBLE);
            confirmationImage.setVisibility(View.GONE);
            confirmationTextLayout.setVisibility(View.GONE);
        } else {
            processingText.setVisibility(View.GONE);

            switch (AppConfigUtils.getConfirmationPageLayout()) {
                // Layouts 1 and 3 show text from the confirmation page content; if that content is
                // null, the title and message keep their layout defaults.
                case CONFIRMATIONPAGE_1:
                case CONFIRMATIONPAGE_3: {
                    confirmationImage.setVisibility(View.GONE);
                    confirmationTextLayout.setVisibility(View.VISIBLE);

                    ContentItem.ContentData data = AnalyticsTracker.getContent().getConfirmationPage();
                    if (data != null) {
                        confirmationTitle.setText(data.getText1());
                        confirmationMessage.setText(data.getText2());
                    }

                    break;
                }
                case CONFIRMATIONPAGE_2: {
                    // Layout 2 shows an image instead of text, and it is also the only layout that
                    // restyles the primary button.
                    confirmationImage.setVisibility(View.VISIBLE);
                    confirmationTextLayout.setVisibility(View.GONE);
                    // The button background is the primary color tinted 0.9 towards white, and
                    // the text uses the accent color.
                    primaryButton.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.shade(0.9f, AppConfigUtils.getPrimaryColor(context))));
                    primaryButton.setTextColor(AppConfigUtils.getAccentColor(context));

                    ContentItem.ContentData data = AnalyticsTracker.getContent().getConfirmationPage();
                    if (data != null) {
                        // Loads the confirmation image URL without transformation and applies
                        // extra request options. A ScaledImageTarget then fits the result with
                        // FIT_CENTER. Nothing loads when the content is null.
                        RequestBuilder requestBuilder = ((RequestBuilder) Glide.with(confirmationImage.getContext()).load(data.getImgUrl()).dontTransform()).apply(((f1.f_2) ((f1.f_2) new f1.f_2().l()).h()).g(P0.l_2.b));
                        requestBuilder.into(new ScaledImageTarget(confirmationImage, ImageView.ScaleType.FIT_CENTER));
                    }

                    break;
                }
                // Any other layout leaves the image and text containers as they were inflated.
                default:
                    break;
            }
        }

        // In-app payment options appear only when checkout is not in a web view and the general
        // settings allow the in-app payment page; either condition alone hides them.
        if (AppConfigUtils.getCheckoutMode() == Settings.AppConfig.CheckoutMode.WEBVIEW || !AnalyticsTracker.getSettings().getGeneral().isShowInAppPaymentPage()) {
            inAppPaymentContainer.setVisibility(View.GONE);
        } else {
            inAppPaymentContainer.setVisibility(View.VISIBLE);
        }

        // set texts
        Context themeContext = inflater.getContext();
        titleView.setText(StringResources.get(R.string.payment_title));
        subtitleView.setText(StringResources.get(R.string.popup_close));
        option3View.setText(StringResources.get(R.string.payment_title));
        option2View.setText(StringResources.get(R.string.in_app_payment));
        option1View.setText(StringResources.get(R.string.figma_pay_google_pay));
        secondaryButton.setText(StringResources.get(R.string.payment_btn_new_cart));
        // A home label for layout 3 and a cart label for every other layout.
        primaryButton.setText(StringResources.get(AppConfigUtils.getConfirmationPageLayout() == Settings.Design.ConfirmationPageType.CONFIRMATIONPAGE_3 ? R.string.confirmation_button_home : R.string.confirmation_button_cart));
        processingText.setText(StringResources.get(R.string.payment_processing));

        // set fonts
        titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        option1View.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        option2View.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        option3View.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        confirmationTitle.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        confirmationMessage.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        secondaryButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        primaryButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        processingText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        // mutate() gives each option its own drawable state, so the tints set below do not carry
        // over to other views that use the same drawable resources.
        option1View.setBackground(themeContext.getDrawable(R.drawable.border_solid_selected).mutate());
        option2View.setBackground(themeContext.getDrawable(R.drawable.border_solid).mutate());
        option3View.setBackground(themeContext.getDrawable(R.drawable.border_solid_inverse).mutate());

        option1View.getBackground().mutate().setTint(themeContext.getColor(R.color.background));
        option2View.getBackground().mutate().setTint(themeContext.getColor(R.color.background));
        // Option 3 gets the accent tint and white text, setting it apart from options 1 and 2,
        // which get the background tint and black text.
        option3View.getBackground().mutate().setTint(AppConfigUtils.getAccentColor(themeContext));

        option1View.setTextColor(themeContext.getColor(R.color.black));
        option2View.setTextColor(themeContext.getColor(R.color.black));
        option3View.setTextColor(themeContext.getColor(R.color.white));

        // add listeners
        closeButton.setOnClickListener(new NavigationClickListener2(this, 0));
        subtitleView.setOnClickListener(new NavigationClickListener2(this, 1));
        confirmationImage.setOnClickListener(new NavigationClickListener2(this, 2));
        confirmationTextLayout.setOnClickListener(new NavigationClickListener2(this, 3));
        primaryButton.setOnClickListener(new NavigationClickListener2(this, 4));
        secondaryButton.setOnClickListener(new NavigationClickListener2(this, 5));

        return rootView;
    }

    @Override
    public final void Y() {
        N = true;
    }

    @Override
    public final void Z() {
        N = true;
        // With listener cleared, W would hit a null listener if it ran before U set it again.
        listener = null;
    }

    @Override
    public final void d0(Bundle savedInstanceState) {
        // Stores both values under the keys V reads on restore; savedInstanceState must not be
        // null here.
        savedInstanceState.putString(STATE_PAYMENT_ID, orderId);
        savedInstanceState.putBoolean(STATE_ISPROCESSING, isProcessing);
    }
}
