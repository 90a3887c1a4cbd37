/*
 * Shows the signed-in customer's account screen. onCreateView binds the views, takes colours,
 * icons, fonts and visibility from the remote app settings, and gives each clickable view a
 * listener that carries this fragment and an integer code. Each onResume requests the profile
 * again, while loadAccount and saveProfile first check connectivity and then show a progress
 * dialog before enqueueing their calls. The three in-flight calls, the offline snackbar and both
 * dialogs are kept in fields so that onPause can cancel or dismiss them. Logging out clears the
 * stored customer keys and the cache directory, then replaces this screen through the host
 * activity.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.network.HttpClient;
import app.cache.CacheStrategy;
import app.callbacks.AccountListener;
import app.config.AnalyticsTracker;
import app.customer.CustomerInfo;
import app.dialog.AppDialog;
import fonts.FontLoader;
import fonts.FontWeight;
import app.fragment.FragmentBase;
import app.http.CacheCleaner;
import app.network.RequestPayload;
import app.image.ImageOptions;
import app.listing.ListingAdapter;
import app.network.MediaTypes;
import app.notice.BaseMessageBar;
import app.notice.MessageBar;
import app.helpers.CrashReporter;
import app.network.RequestBodies;
import app.util.DensityUtil;
import app.util.DialogBuilder;
import app.util.FavoriteIcons;
import app.util.ProgressDialogFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.MenuItem2;
import nl.garlatro.app.model.gson.startup.TabBarItem;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AddressUtils;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.BottomNavigationBinder;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views, dialogs and calls are public fields, and every click listener and network callback
 * created here receives this fragment as its first argument.
 */
public class AccountFragment2 extends FragmentBase {
    public static final int ACTION_NONE = 0;
    /**
     * The same key is used for the creation arguments and for the saved instance state, so
     * onCreate can read the id from either source.
     */
    private static final String KEY_SELECTED_NAVDRAWER_ID = "selectedNavDrawerId";
    /**
     * This comes from the saved state or from the arguments in onCreate, and onCreateView passes
     * it to setSelectedMenu.
     */
    public long navDrawerId;
    /**
     * The host is cast to MainActivity in onCreateView and logoutAndNavigate, so the host must be
     * a MainActivity and not only an AccountListener.
     */
    public AccountListener listener;
    public View orderHistoryContainer;
    public app.progress.LoadingView placeholderView;
    public LinearLayout headerLayout;
    public View passwordDivider;
    public TextView nameLabel;
    public LinearLayout retryLayout;
    public View messagesDivider;
    public TextView storeLabel;
    public TextView changePasswordButton;
    public CoordinatorLayout coordinatorLayout;
    public AppDialog confirmDialog = null;
    /**
     * Only one progress dialog is kept at a time: loadAccount and saveProfile dismiss a showing
     * one before they create its replacement.
     */
    public AppDialog progressDialog;
    /**
     * This holds the latest offline snackbar from any of the three request methods, and onPause
     * dismisses it with code 3.
     */
    public MessageBar snackbar;
    public RelativeLayout profileHeader;
    public NestedScrollView scrollView;
    public TextView profileNameLabel;
    public TextView loyaltyPointsLabel;
    public TextView loyaltyLabel;
    public Button logoutButton;
    public MaterialCardView loyaltyCard;
    public TextView messagesButton;
    public TextView pointsBadge;
    public ImageView loyaltyIcon;
    public SwitchCompat newsletterSwitch;
    public ImageView avatarImage;
    public TextView subtitleLabel;
    public TextView orderHistoryButton;
    public RecyclerView recyclerView;
    public ImageButton backButton;
    public ListingAdapter adapter;
    public TextView newsletterLabel;
    public ImageButton headerIconButton;
    public ImageButton profileButton;
    public TextView deleteAccountLabel;
    public TextView privacyLabel;
    public TextView refreshLabel;
    public TextView titleLabel;
    /**
     * The profile request from loadProfile. onPause cancels it together with the two calls below.
     */
    public app.network.ApiCall pendingCall;
    /**
     * The update request from saveProfile.
     */
    public app.network.ApiCall pendingSaveCall;
    /**
     * The account request from loadAccount.
     */
    public app.network.ApiCall pendingDialogCall;
    public Toolbar toolbar;
    /**
     * Restored only from saved state, so a new instance starts with null here.
     */
    public CustomerInfo userData = null;

    /**
     * onCreate throws when a fresh instance has no arguments, so instances are built here with the
     * id stored under the shared key.
     */
    public static AccountFragment2 newInstance(long navigationDrawerItemId) {
        AccountFragment2 fragment = new AccountFragment2();
        Bundle args = new Bundle();
        args.putLong(KEY_SELECTED_NAVDRAWER_ID, navigationDrawerItemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.listener = (AccountListener) getHostActivity();
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new ClassCastException(getHostActivity().toString() + " must implement " + AccountListener.class.getSimpleName());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            this.navDrawerId = savedInstanceState.getLong(KEY_SELECTED_NAVDRAWER_ID);
            this.userData = (CustomerInfo) savedInstanceState.getParcelable("userData");
            return;
        }
        BaseBundle args = this.arguments;
        if (args == null) {
            throw new IllegalArgumentException("getArguments() == null");
        }
        this.navDrawerId = args.getLong(KEY_SELECTED_NAVDRAWER_ID);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The listener is cast straight to MainActivity. The action bar setup gets true only when
        // a bottom navigation exists and contains the MENU destination, and a null navigationMenu
        // gives false.
        AccountListener listener = this.listener;
        long selectedNavigationDrawerId = this.navDrawerId;
        MainActivity mainActivity = (MainActivity) listener;
        BottomNavigationBinder bottomNavigationBinder = mainActivity.navigationMenu;
        CrashReporter.setupActionBar(mainActivity, bottomNavigationBinder != null && bottomNavigationBinder.containsDestination(TabBarItem.TabDestination.MENU), true, 1);
        mainActivity.setSelectedMenu(selectedNavigationDrawerId, MenuItem2.MenuType.URL_ACCOUNT);
        mainActivity.setSelectedTab(TabBarItem.TabDestination.PROFILE);
        // The view is inflated with attachToRoot false, because it is returned to the caller
        // rather than added to the container here.
        View view = inflater.inflate(2131558488, container, false);
        // The coordinator is looked up in the host activity and not in this view, so snackbars
        // made by the request methods are attached to the activity layout.
        this.coordinatorLayout = (CoordinatorLayout) getHostActivity().findViewById(2131362234);
        this.scrollView = (NestedScrollView) view.findViewById(2131362647);
        this.backButton = (ImageButton) view.findViewById(2131362301);
        this.titleLabel = (TextView) view.findViewById(2131362930);
        this.subtitleLabel = (TextView) view.findViewById(2131361863);
        this.toolbar = (Toolbar) view.findViewById(2131362923);
        this.profileHeader = (RelativeLayout) view.findViewById(2131362644);
        this.nameLabel = (TextView) view.findViewById(2131362645);
        this.loyaltyCard = (MaterialCardView) view.findViewById(2131362366);
        this.loyaltyIcon = (ImageView) view.findViewById(2131362374);
        this.avatarImage = (ImageView) view.findViewById(2131362372);
        this.profileNameLabel = (TextView) view.findViewById(2131362371);
        this.loyaltyPointsLabel = (TextView) view.findViewById(2131362373);
        this.loyaltyLabel = (TextView) view.findViewById(2131362367);
        this.profileButton = (ImageButton) view.findViewById(2131362138);
        this.headerLayout = (LinearLayout) view.findViewById(2131362646);
        this.changePasswordButton = (TextView) view.findViewById(2131361973);
        this.passwordDivider = view.findViewById(2131362109);
        this.orderHistoryButton = (TextView) view.findViewById(2131362571);
        this.orderHistoryContainer = view.findViewById(2131362111);
        this.messagesButton = (TextView) view.findViewById(2131362454);
        this.messagesDivider = view.findViewById(2131362110);
        this.deleteAccountLabel = (TextView) view.findViewById(2131361891);
        this.storeLabel = (TextView) view.findViewById(2131361878);
        this.retryLayout = (LinearLayout) view.findViewById(2131361869);
        this.headerIconButton = (ImageButton) view.findViewById(2131362295);
        this.pointsBadge = (TextView) view.findViewById(2131362617);
        this.refreshLabel = (TextView) view.findViewById(2131361871);
        this.recyclerView = (RecyclerView) view.findViewById(2131361894);
        this.newsletterSwitch = (SwitchCompat) view.findViewById(2131362509);
        this.newsletterLabel = (TextView) view.findViewById(2131362508);
        this.logoutButton = (Button) view.findViewById(2131362784);
        this.privacyLabel = (TextView) view.findViewById(2131361841);
        this.placeholderView = (app.progress.LoadingView) view.findViewById(2131362648);
        Context context = inflater.getContext();
        this.profileHeader.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        this.headerLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        this.loyaltyCard.setCardBackgroundColor(AnalyticsTracker.getSettings().getLayout().getLoyaltyCardColorInt(context));
        this.loyaltyPointsLabel.setTextColor(AnalyticsTracker.getSettings().getLayout().getLoyaltyPointsColorInt(context));
        this.backButton.setImageResource(2131232086);
        this.headerIconButton.setImageResource(FavoriteIcons.getHeaderIcon());
        this.profileButton.setImageResource(FavoriteIcons.getProfileIcon());
        ((GradientDrawable) this.pointsBadge.getBackground().mutate()).setStroke((int) DensityUtil.dpToPx(1.0f), AppConfigUtils.getRegularIconsColor(context));
        // Visibility follows the settings. Related views share one flag: the password button and
        // its divider, the newsletter switch and its label, and order history with its container.
        this.profileButton.setVisibility(AnalyticsTracker.getSettings().getGeneral().isProfileEnabled() ? View.VISIBLE : View.GONE);
        this.storeLabel.setVisibility(AppConfigUtils.hasSupportDefaultAddress() ? View.VISIBLE : View.GONE);
        this.changePasswordButton.setVisibility(AnalyticsTracker.getSettings().getGeneral().isPasswordEnabled() ? View.VISIBLE : View.GONE);
        this.passwordDivider.setVisibility(AnalyticsTracker.getSettings().getGeneral().isPasswordEnabled() ? View.VISIBLE : View.GONE);
        this.newsletterSwitch.setVisibility(AnalyticsTracker.getSettings().getGeneral().isNewslettersEnabled() ? View.VISIBLE : View.GONE);
        this.newsletterLabel.setVisibility(AnalyticsTracker.getSettings().getGeneral().isNewslettersEnabled() ? View.VISIBLE : View.GONE);
        // The card and both loyalty labels depend on loyalty being enabled, but the icon depends
        // only on in-store orders, so the icon can show while the card is hidden.
        this.loyaltyCard.setVisibility(!AnalyticsTracker.getSettings().getLoyalty().isEnabled() ? View.GONE : View.VISIBLE);
        this.loyaltyPointsLabel.setVisibility(!AnalyticsTracker.getSettings().getLoyalty().isEnabled() ? View.GONE : View.VISIBLE);
        this.loyaltyLabel.setVisibility(!AnalyticsTracker.getSettings().getLoyalty().isEnabled() ? View.GONE : View.VISIBLE);
        this.loyaltyIcon.setVisibility(!AnalyticsTracker.getSettings().getLoyalty().isAllowInstoreOrders() ? View.GONE : View.VISIBLE);
        this.orderHistoryButton.setVisibility(!AnalyticsTracker.getSettings().getGeneral().isOrderHistoryEnabled() ? View.GONE : View.VISIBLE);
        this.orderHistoryContainer.setVisibility(!AnalyticsTracker.getSettings().getGeneral().isOrderHistoryEnabled() ? View.GONE : View.VISIBLE);
        // The messages entry and its divider need both the settings flag and a non-null messages
        // page id.
        this.messagesButton.setVisibility(AnalyticsTracker.getSettings().getGeneral().isShowMessagesPage() && AppConfigUtils.getPageIdMessages2() != null ? View.VISIBLE : View.GONE);
        this.messagesDivider.setVisibility(AnalyticsTracker.getSettings().getGeneral().isShowMessagesPage() && AppConfigUtils.getPageIdMessages2() != null ? View.VISIBLE : View.GONE);
        // This is the inflater's context again, passed to the confirm and touch listeners below.
        Context applicationContext = inflater.getContext();
        // The logo is loaded into the avatar only when the URL is non-null and not blank. It is
        // centre-cropped, then circle-cropped, and cached with strategy ALL; otherwise the avatar
        // keeps its image from the layout.
        String imagesUrl = AppConfigUtils.getLogoUrl();
        if (imagesUrl != null && !imagesUrl.trim().isEmpty()) {
            com.bumptech.glide.Glide.with(this.avatarImage.getContext()).load(imagesUrl)
                    .apply(((ImageOptions) ((ImageOptions) new ImageOptions().centerCrop()).circleCrop()).cacheStrategy(CacheStrategy.ALL))
                    .into(this.avatarImage);
        }
        this.titleLabel.setText(StringResources.get(2131886599));
        this.subtitleLabel.setText(StringResources.get(2131886777));
        this.changePasswordButton.setText(StringResources.get(2131886181));
        this.orderHistoryButton.setText(StringResources.get(2131886635));
        this.messagesButton.setText(StringResources.get(2131886528));
        this.deleteAccountLabel.setText(StringResources.get(2131886129));
        this.storeLabel.setText(StringResources.get(2131886115));
        this.refreshLabel.setText(StringResources.get(2131886116));
        this.logoutButton.setText(StringResources.get(2131886739));
        this.newsletterSwitch.setText(StringResources.get(2131886605));
        this.newsletterLabel.setText(StringResources.get(2131886606));
        this.privacyLabel.setText(StringResources.get(2131886107));
        // Initial state before any response: the list is hidden, the retry row is shown and the
        // subtitle is hidden.
        this.recyclerView.setVisibility(View.GONE);
        this.retryLayout.setVisibility(View.VISIBLE);
        this.subtitleLabel.setVisibility(View.GONE);
        this.titleLabel.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        this.subtitleLabel.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.nameLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        this.profileNameLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        this.loyaltyPointsLabel.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.loyaltyLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        this.changePasswordButton.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.orderHistoryButton.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.messagesButton.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.deleteAccountLabel.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.storeLabel.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.refreshLabel.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.newsletterSwitch.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.newsletterLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        this.privacyLabel.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.logoutButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        // The adapter starts from an empty list passed through sortDescending, and this fragment
        // is set as its listener so that item events come back here.
        ListingAdapter adapter = new ListingAdapter();
        adapter.items = AddressUtils.sortDescending(new ArrayList());
        adapter.listener = this;
        this.adapter = adapter;
        adapter.setFullWidth(true);
        this.recyclerView.setAdapter(this.adapter);
        // With no item animator, adapter changes are redrawn without item animations.
        this.recyclerView.setItemAnimator(null);
        CrashReporter.setupLayoutManager(1, this.recyclerView);
        // MenuClickListener codes: 1 back, 2 loyalty card, 3 change password, 4 order history, 5
        // messages, 6 profile header, 7 store, 8 retry row, 0 logout. ConfirmClickListener uses 0
        // for the newsletter switch and 1 for privacy.
        backButton.setOnClickListener(new MenuClickListener(this, 1));
        loyaltyCard.setOnClickListener(new MenuClickListener(this, 2));
        changePasswordButton.setOnClickListener(new MenuClickListener(this, 3));
        orderHistoryButton.setOnClickListener(new MenuClickListener(this, 4));
        messagesButton.setOnClickListener(new MenuClickListener(this, 5));
        profileHeader.setOnClickListener(new MenuClickListener(this, 6));
        storeLabel.setOnClickListener(new MenuClickListener(this, 7));
        retryLayout.setOnClickListener(new MenuClickListener(this, 8));
        newsletterSwitch.setOnClickListener(new ConfirmClickListener(this, applicationContext, 0));
        logoutButton.setOnClickListener(new MenuClickListener(this, 0));
        privacyLabel.setOnClickListener(new ConfirmClickListener(this, applicationContext, 1));
        toolbar.setHapticFeedbackEnabled(false);
        toolbar.setOnTouchListener(new app.touch.TouchHandler(this, applicationContext));
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The listener is cleared here, so code that casts it must only run while attached.
        this.listener = null;
    }

    @Override
    public final void onPause() {
        // Everything this screen started is torn down here: the progress dialog, all three pending
        // calls, the snackbar and a showing confirm dialog. Each step is null-guarded because any
        // of them may never have been created.
        super.onPause();
        dismissProgressDialog();
        app.network.ApiCall apiCall = this.pendingCall;
        if (apiCall != null) {
            apiCall.cancel();
        }
        app.network.ApiCall apiCall2 = this.pendingSaveCall;
        if (apiCall2 != null) {
            apiCall2.cancel();
        }
        app.network.ApiCall apiCall3 = this.pendingDialogCall;
        if (apiCall3 != null) {
            apiCall3.cancel();
        }
        BaseMessageBar messageBar = this.snackbar;
        if (messageBar != null) {
            messageBar.dismissWith(3);
        }
        Dialog dialog = this.confirmDialog;
        if (dialog != null && dialog.isShowing()) {
            this.confirmDialog.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadProfile(getHostContext(), CustomerPreferences.getCustomerId(), CustomerPreferences.getCustomerIdentifier());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putLong(KEY_SELECTED_NAVDRAWER_ID, this.navDrawerId);
        outState.putParcelable("userData", this.userData);
    }

    /**
     * When offline, this shows a snackbar whose retry action holds the same context and ids, so
     * pressing it can repeat the request. loadProfile passes 0 to that listener class and this
     * method passes 1. When online, any showing progress dialog is replaced before getAccount is
     * enqueued with result code 8.
     */
    public final void loadAccount(Context context, String customerId, String customerIdentifier) {
        if (!ApptonizeApplication.instance.isOnline()) {
            MessageBar snackbar = DialogBuilder.make(this.coordinatorLayout, StringResources.get(2131886746), -2);
            snackbar.setAction(StringResources.get(2131886749), new DialogClickListener(this, context, customerId, customerIdentifier, 1));
            this.snackbar = snackbar;
            snackbar.show();
            return;
        }
        Context context2 = getHostContext();
        String content = StringResources.get(2131886790);
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = ProgressDialogFactory.create(context2, content);
        this.progressDialog.show();
        this.pendingDialogCall = HttpClient.create(0, false).getAccount(customerId, customerIdentifier);
        this.pendingDialogCall.enqueue(new ResultHandler(this, context, 8));
    }

    /**
     * This uses the placeholder instead of a progress dialog: the scroll view is swapped out only
     * if the placeholder is not already visible, so repeated loads do not toggle it again. Logout
     * is made unclickable as the request starts.
     */
    public final void loadProfile(Context context, String customerId, String customerIdentifier) {
        if (!ApptonizeApplication.instance.isOnline()) {
            MessageBar snackbar = DialogBuilder.make(this.coordinatorLayout, StringResources.get(2131886746), -2);
            snackbar.setAction(StringResources.get(2131886749), new DialogClickListener(this, context, customerId, customerIdentifier, 0));
            this.snackbar = snackbar;
            snackbar.show();
            return;
        }
        View view = this.placeholderView;
        if (view != null && view.getVisibility() != View.VISIBLE) {
            this.scrollView.setVisibility(View.GONE);
            this.placeholderView.setVisibility(View.VISIBLE);
        }
        this.logoutButton.setClickable(false);
        this.pendingCall = HttpClient.create(0, false).getProfile(customerId, customerIdentifier);
        this.pendingCall.enqueue(new CustomerCallback(this, context));
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so onPause can call it at any
     * time.
     */
    public final void dismissProgressDialog() {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * The four customer keys are removed inside one lock on CustomerPreferences.class, so other
     * code holding that lock never sees only some of them removed.
     */
    public final void logoutAndNavigate(boolean emptyStack) {
        synchronized (CustomerPreferences.class) {
            CustomerPreferences.removeValue("customer_id");
            CustomerPreferences.removeValue("customer_identifier");
            CustomerPreferences.removeValue("customer_email");
            CustomerPreferences.removeValue("deleted_recently_purchased_products");
        }
        // A failed cache clear is only recorded and printed, so logout still goes on to
        // navigation.
        try {
            new CacheCleaner(ApptonizeApplication.instance.getApplicationContext().getCacheDir()).clear();
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        CustomerPreferences.removeValue("featured_products_loaded_time");
        MainActivity mainActivity = (MainActivity) this.listener;
        // This dereferences the listener, which is null after onDetach, so the method needs the
        // fragment attached.
        mainActivity.getClass();
        // A custom opening page wins over emptyStack and opens the tabs at the homepage. Otherwise
        // false reopens the tabs on the profile, and true shows the home fragment.
        if (AppConfigUtils.isOpeningPageCustom()) {
            mainActivity.showFragment(NavigationTabsFragment.newInstance(-1L, ActionType.OPEN_HOMEPAGE, false));
            return;
        }
        if (!emptyStack) {
            mainActivity.showFragment(NavigationTabsFragment.newInstance(-1L, ActionType.OPEN_MY_PROFILE, false));
            return;
        }
        HomeFragment fragment = HomeFragment.newInstance(-1L);
        mainActivity.showFragment(fragment);
    }

    /**
     * The offline retry listener captures every argument, including the customer and the switch
     * state, so a retry resends the same change. When online, the progress dialog is replaced the
     * same way as in loadAccount.
     */
    public final void saveProfile(Context context, String customerId, String customerIdentifier, CustomerInfo.Customer customer, boolean isNewsletterSwitchChecked) {
        if (!ApptonizeApplication.instance.isOnline()) {
            MessageBar snackbar = DialogBuilder.make(this.coordinatorLayout, StringResources.get(2131886746), -2);
            snackbar.setAction(StringResources.get(2131886749), new CustomerActionClickListener(this, context, customerId, customerIdentifier, customer, isNewsletterSwitchChecked));
            this.snackbar = snackbar;
            snackbar.show();
            return;
        }
        Context context2 = getHostContext();
        String content = StringResources.get(2131886790);
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = ProgressDialogFactory.create(context2, content);
        this.progressDialog.show();
        JSONObject jsonObject = new JSONObject();
        // The body has the keys customerid, customeridentifier, customer (from toJson) and
        // newsletter. A JSONException is only logged, so the request still goes out with whatever
        // keys were added before the failure.
        try {
            jsonObject.put("customerid", customerId);
            jsonObject.put("customeridentifier", customerIdentifier);
            jsonObject.put("customer", customer.toJson());
            jsonObject.put("newsletter", isNewsletterSwitchChecked);
        } catch (JSONException e) {
            CrashReporter.log(e);
        }
        String jsonString = jsonObject.toString();
        Pattern pattern = app.http.RegexPatterns.TOKEN_PATTERN;
        RequestPayload body = RequestBodies.create(jsonString, MediaTypes.parse("application/json; charset=utf-8"));
        this.pendingSaveCall = HttpClient.create(0, false).updateProfile(body);
        // The callback receives the requested newsletter state along with the context.
        this.pendingSaveCall.enqueue(new NewsletterCallback(this, context, isNewsletterSwitchChecked));
    }
}
