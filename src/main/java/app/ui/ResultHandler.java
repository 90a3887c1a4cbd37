/*
 * Routes results from asynchronous calls back to the screen that started them, and also serves as
 * a bitmap encoder hook, an HTML node writer, a per-thread object pool and a rollout-metadata
 * parser. The fields context and target are untyped slots that each role casts to its own types,
 * and kind picks the branch inside onResponse and onError. Each constructor fills the slots for
 * one role, so a handler built for one role must only be used through that role's methods. For
 * network kinds the flow is the same each time: skip disposed calls, log or record, hide loading
 * views, then consume the body or fall back to a URL or an error dialog.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;

import app.customer.CustomerInfo;
import models.MessageResponse;
import app.listing.CategoryAdapter2;
import adapters.ValueSupplier;
import app.network.ApiCall;
import app.network.ApiResponse;
import api.ResultCallback;
import base.FragmentBase;
import bitmap.ArrayPool;
import bitmap.BitmapEncoder;
import bitmap.BitmapResource;
import bitmap.DecodeCallbacks;
import bitmappool.BitmapWriter;
import app.checkout.CheckoutSummary;
import app.network.HttpClient;
import dto.CartData;
import dto.CategoryDto;
import engine.Resource;
import config.AnalyticsTracker;
import app.util.DialogFactory;
import app.util.ErrorParser;
import app.util.IntentUtil;
import installations.Settings;
import internal.ThreadLocalPool;
import load.Options;
import load.ResourceEncoder;
import app.model.CategoryListModel;
import models.MessageResponse;
import app.model.Product2;
import nodes.HtmlNode;
import nodes.OutputSettings;
import app.product.ProductDetailFragment;
import app.product.ProductDetailFragment2;
import app.product.ProductDetailFragment3;
import app.product.ProductDetailFragment4;
import app.product.ProductFragment;
import app.product.ProductFragment2;
import app.product.ProductFragment3;
import app.product.MainScreen;
import remote.ConfigFetcher;
import remote.ConfigStore;
import remote.FetchedConfig;
import remote.MetadataClient;
import remote.RealtimeHandler;
import app.helpers.CrashReporter;
import rollouts.RolloutAssignment;
import rollouts.RolloutAssignmentBuilder;
import rollouts.RolloutsState;
import select.TreeVisitor;
import settings.AppSettings;
import sources.ConfigSource;
import streams.ResultHolder;
import wishlist.ShareLink;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.ActionType;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.SerializationException;

// Shared handler whose behaviour depends on {@code kind}: network result callbacks for many screens,
// bitmap encoding and decoding hooks, HTML node visiting, a thread-local object pool and rollout parsing.
public final class ResultHandler implements ResultCallback, ResourceEncoder, DecodeCallbacks, TreeVisitor {
    /**
     * Chosen once at construction and never changed; onResponse and onError switch on it, and
     * every value without its own case (for example 5 or 12) runs the default branch.
     */
    public final int kind;
    /**
     * Holds whatever the current role needs beside its target: a Context for dialogs, the URL to
     * fall back to, a TreeSet for the cart, the ThreadLocalPool, an ArrayPool, a BitmapWriter, a
     * StringBuilder, the active ConfigStore, a listener set or a ConfigSource, depending on kind
     * and method.
     */
    public Object context;
    /**
     * The receiver of the result for network kinds (a fragment or sheet), or the Supplier,
     * ResultHolder, BitmapEncoder, OutputSettings, default ConfigStore, synchronized map or
     * RealtimeHandler for the other roles.
     */
    public Object target;

    /**
     * Sets kind 29 and leaves both slots null; getEncodeStrategy works without them, but every
     * other method reads context or target and needs them assigned through the public fields
     * first.
     */
    public ResultHandler() {
        kind = 29;
    }

    /**
     * Returns a pooled object for the calling thread, or a fresh one from the Supplier in target
     * when the pool is empty. The per-thread deque is held through a SoftReference, so the garbage
     * collector may clear it under memory pressure, after which a new empty deque is installed.
     * push and pop both work at the head, so the most recently recycled object comes back first:
     * after recycle(a) and recycle(b), three calls return b, then a, then a new object.
     */
    public Object obtainFromPool() {
        // Each thread sees its own SoftReference through the ThreadLocal, so the deque below is
        // never shared between threads and needs no locking.
        ThreadLocal pool = (ThreadLocalPool) context;
        ArrayDeque deque = (ArrayDeque) ((SoftReference) pool.get()).get();
        // A null deque means the referent is gone, so a new empty deque is created and stored for
        // this thread before use.
        if (deque == null) {
            deque = new ArrayDeque<>();
            pool.set(new SoftReference<>(deque));
        }
        if (!deque.isEmpty()) {
            return deque.pop();
        }
        // The new object is not tracked by the pool; it only enters the deque if the caller later
        // hands it to recycle.
        return ((Supplier) target).get();
    }

    @Override
    public void writeBitmap(BitmapWriter dest, Bitmap contents) {
        try {
            IOException exception = ((ResultHolder) target).exception;
            if (exception != null) {
                if (contents != null) {
                    dest.write(contents);
                }
                throw exception;
            }
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // original Throwable leaves unwrapped with its own type even though writeBitmap
            // declares no checked exception.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void refreshSize() {
        ArrayPool p = (ArrayPool) context;
        synchronized (p) {
            p.size = p.array.length;
        }
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        Bitmap bitmap = ((BitmapDrawable) ((Resource) data).get()).getBitmap();
        BitmapWriter bitmapWriter = (BitmapWriter) context;
        BitmapResource bitmapResource = new BitmapResource(bitmapWriter, bitmap);
        return ((BitmapEncoder) target).encode(bitmapResource, file, options);
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        switch (kind) {
            case 0:
                if (!call.isDisposed()) {
                    // Logging happens only for calls that were not disposed, before any view
                    // changes.
                    LogUtils.logResponse();
                    CartSheet cartSheet = (CartSheet) target;
                    // The loading views are hidden only if rootView exists and is still visible,
                    // so a second delivery or a view that was never inflated is left alone;
                    // panelLayout is hidden together with it.
                    if (cartSheet.rootView != null && cartSheet.rootView.getVisibility() != View.GONE) {
                        cartSheet.panelLayout.setVisibility(View.GONE);
                        cartSheet.rootView.setVisibility(View.GONE);
                    }
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        // The body is cast to Product2 here; a different body type for this kind
                        // fails with ClassCastException.
                        Product2 product = (Product2) response.body;
                        MainActivity activity = (MainActivity) cartSheet.listener;
                        Bundle bundle = new Bundle();
                        // The product fragments read their argument under the key loadedProduct,
                        // so the key must stay in step with them.
                        bundle.putParcelable("loadedProduct", product);
                        m0.u_2 productFragment;
                        // The configured product page layout picks the fragment class: for example
                        // PRODUCT_PAGE_9 gives ProductDetailFragment4 and PRODUCT_PAGE_20 gives
                        // ProductFragment2, while PRODUCT_PAGE_1 and any layout not listed fall
                        // back to ProductDetailFragment. The same table appears in kinds 6 and 7,
                        // so the three copies must be changed together.
                        switch (AppConfigUtils.getProductPageLayout()) {
                            case PRODUCT_PAGE_1:
                                productFragment = new ProductDetailFragment();
                                break;
                            case PRODUCT_PAGE_3:
                                productFragment = new ProductDetailFragment2();
                                break;
                            case PRODUCT_PAGE_9:
                                productFragment = new ProductDetailFragment4();
                                break;
                            case PRODUCT_PAGE_17:
                                productFragment = new ProductFragment3();
                                break;
                            case PRODUCT_PAGE_18:
                                productFragment = new ProductFragment();
                                break;
                            case PRODUCT_PAGE_20:
                                productFragment = new ProductFragment2();
                                break;
                            default:
                                productFragment = new ProductDetailFragment();
                                break;
                        }
                        // Arguments are attached before the fragment is handed to the activity, so
                        // the fragment already has the product when it is created.
                        productFragment.setArguments(bundle);
                        activity.openFragment(productFragment, null);
                    } else {
                        // On failure context holds the original product URL, which is opened
                        // through IntentUtil from the sheet's activity instead of an in-app page.
                        String productUrl = (String) context;
                        IntentUtil.openUrl((MainActivity) cartSheet.listener, productUrl);
                    }
                }
                return;
            // Loads the category list into the sheet; unlike kind 0, this case hides rootView and
            // shows emptyLayout when the loader is still visible.
            case 1:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    CartSheet cartSheet = (CartSheet) target;
                    if (cartSheet.rootView != null && cartSheet.rootView.getVisibility() != View.GONE) {
                        cartSheet.rootView.setVisibility(View.GONE);
                        cartSheet.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        CategoryAdapter2 adapter = cartSheet.categoryAdapter;
                        // The body is read as a list of CategoryDto, and each entry is wrapped in
                        // a CategoryItem in the same order.
                        ArrayList<CategoryDto> categories = (ArrayList<CategoryDto>) response.body;
                        ArrayList<CategoryListModel.CategoryItem> categoryItems = new ArrayList<>();
                        for (CategoryDto category : categories) {
                            categoryItems.add(new CategoryListModel.CategoryItem(category));
                        }
                        // The adapter's own list is cleared and refilled in place rather than
                        // replaced, so the adapter keeps the same list instance; with three
                        // categories in the body it ends up holding exactly those three items
                        // before refreshItems redraws.
                        ArrayList items = adapter.items;
                        items.clear();
                        items.addAll(categoryItems);
                        adapter.refreshItems();
                    } else {
                        // ErrorParser builds the message array from the response, using the given
                        // string resource as its fallback text, and showLoadError presents them
                        // with the Context in context.
                        String[] errorMessages = ErrorParser.parse(response, StringResources.getString(2131886288)).getErrorMessage();
                        CartSheet.showLoadError(cartSheet, (Context) context, errorMessages);
                    }
                }
                return;
            // Opens a product from the description screen; both outcomes go through mainScreen's
            // host, and when mainScreen is null nothing happens after the loading views are
            // hidden.
            case 2:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    DescriptionFragment descriptionFragment = (DescriptionFragment) target;
                    // contentLayout and loadingView are hidden together, and only while
                    // loadingView is present and visible.
                    if (descriptionFragment.loadingView != null && descriptionFragment.loadingView.getVisibility() != View.GONE) {
                        descriptionFragment.contentLayout.setVisibility(View.GONE);
                        descriptionFragment.loadingView.setVisibility(View.GONE);
                    }
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        MainScreen productRef = descriptionFragment.mainScreen;
                        if (productRef != null) {
                            Product2 product = (Product2) response.body;
                            ((MainActivity) productRef.host.listener).openInternalProduct(product);
                        }
                    } else {
                        MainScreen productRef = descriptionFragment.mainScreen;
                        if (productRef != null) {
                            String productUrl = (String) context;
                            IntentUtil.openUrl((MainActivity) productRef.host.listener, productUrl);
                        }
                    }
                }
                return;
            // Completes an account action: the progress indicator is dismissed first on both
            // paths, and success does not require a body because only the HTTP status is checked.
            case 3:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    AccountFragment accountFragment = (AccountFragment) target;
                    AccountFragment.dismissProgress(accountFragment);
                    if (!response.rawResponse.isSuccessful()) {
                        // Parsed error messages are joined into one dialog text; for example the
                        // array ["a", "b"] becomes "a,\nb".
                        String formattedMessage = TextUtils.join(",\n",
                                ErrorParser.parse(response, StringResources.getString(2131886791)).getErrorMessage());
                        DialogFactory.create((Context) context, formattedMessage).show();
                    } else {
                        ((MainActivity) accountFragment.host).onBackPressed();
                    }
                }
                return;
            // Submits an email form: on success the server's message is shown, the email field is
            // emptied and the activity navigates back.
            case 4:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    EmailFragment emailFragment = (EmailFragment) target;
                    // The submit button is reset before the outcome is checked, so it is usable
                    // again on both paths.
                    EmailFragment.resetSubmitButton(emailFragment);
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        MessageResponse messageResult = (MessageResponse) response.body;
                        DialogFactory.create((Context) context, messageResult.getMessage()).show();
                        emailFragment.emailField.getText().clear();
                        ((MainActivity) emailFragment.listener).onBackPressed();
                    } else {
                        String formattedMessage = TextUtils.join(",\n",
                                ErrorParser.parse(response, StringResources.getString(2131886725)).getErrorMessage());
                        DialogFactory.create((Context) context, formattedMessage).show();
                    }
                }
                return;
            // Opens a product from a page screen; it uses the same layout table as kind 0, but on
            // failure it may show the page inside the fragment instead of leaving the app.
            case 6:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    PageDetailFragment pageDetailFragment = (PageDetailFragment) target;
                    if (pageDetailFragment.loadingIndicator != null && pageDetailFragment.loadingIndicator.getVisibility() != View.GONE) {
                        pageDetailFragment.container.setVisibility(View.GONE);
                        pageDetailFragment.loadingIndicator.setVisibility(View.GONE);
                    }
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        Product2 product = (Product2) response.body;
                        MainActivity activity = (MainActivity) pageDetailFragment.callback;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("loadedProduct", product);
                        m0.u_2 productFragment;
                        switch (AppConfigUtils.getProductPageLayout()) {
                            case PRODUCT_PAGE_1:
                                productFragment = new ProductDetailFragment();
                                break;
                            case PRODUCT_PAGE_3:
                                productFragment = new ProductDetailFragment2();
                                break;
                            case PRODUCT_PAGE_9:
                                productFragment = new ProductDetailFragment4();
                                break;
                            case PRODUCT_PAGE_17:
                                productFragment = new ProductFragment3();
                                break;
                            case PRODUCT_PAGE_18:
                                productFragment = new ProductFragment();
                                break;
                            case PRODUCT_PAGE_20:
                                productFragment = new ProductFragment2();
                                break;
                            default:
                                productFragment = new ProductDetailFragment();
                                break;
                        }
                        productFragment.setArguments(bundle);
                        activity.openFragment(productFragment, null);
                    } else {
                        // The setting is read at each response; when it is on, the URL is added to
                        // the web client's history before the WebView loads it, otherwise the URL
                        // is opened through the activity.
                        boolean openWebViews = AppSettings.getInstance().getGeneral().isShowWebPagesViaWebview();
                        String pageUrl = (String) context;
                        if (openWebViews) {
                            pageDetailFragment.webViewClient.history.add(pageUrl);
                            pageDetailFragment.webView.loadUrl(pageUrl);
                        } else {
                            IntentUtil.openUrl((MainActivity) pageDetailFragment.callback, pageUrl);
                        }
                    }
                }
                return;
            // Opens a product tapped in a product list, with the same layout table and URL
            // fallback as kind 0 but hiding loaderContainer and loaderView.
            case 7:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    ProductListFragment productListFragment = (ProductListFragment) target;
                    if (productListFragment.loaderView != null && productListFragment.loaderView.getVisibility() != View.GONE) {
                        productListFragment.loaderContainer.setVisibility(View.GONE);
                        productListFragment.loaderView.setVisibility(View.GONE);
                    }
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        Product2 product = (Product2) response.body;
                        MainActivity activity = (MainActivity) productListFragment.mainActivityCallback;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("loadedProduct", product);
                        m0.u_2 productFragment;
                        switch (AppConfigUtils.getProductPageLayout()) {
                            case PRODUCT_PAGE_1:
                                productFragment = new ProductDetailFragment();
                                break;
                            case PRODUCT_PAGE_3:
                                productFragment = new ProductDetailFragment2();
                                break;
                            case PRODUCT_PAGE_9:
                                productFragment = new ProductDetailFragment4();
                                break;
                            case PRODUCT_PAGE_17:
                                productFragment = new ProductFragment3();
                                break;
                            case PRODUCT_PAGE_18:
                                productFragment = new ProductFragment();
                                break;
                            case PRODUCT_PAGE_20:
                                productFragment = new ProductFragment2();
                                break;
                            default:
                                productFragment = new ProductDetailFragment();
                                break;
                        }
                        productFragment.setArguments(bundle);
                        activity.openFragment(productFragment, null);
                    } else {
                        String productUrl = (String) context;
                        IntentUtil.openUrl((MainActivity) productListFragment.mainActivityCallback, productUrl);
                    }
                }
                return;
            // Completes an account action on the second account screen; success calls
            // logoutAndNavigate with true instead of navigating back.
            case 8:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    AccountFragment2 accountFragment2 = (AccountFragment2) target;
                    accountFragment2.dismissProgressDialog();
                    if (!response.rawResponse.isSuccessful()) {
                        String formattedMessage = TextUtils.join(",\n",
                                ErrorParser.parse(response, StringResources.getString(2131886109)).getErrorMessage());
                        DialogFactory.create((Context) context, formattedMessage).show();
                    } else {
                        accountFragment2.logoutAndNavigate(true);
                    }
                }
                return;
            // Handles sign-up from the checkout form. Success needs both customer id and customer
            // identifier; only then is the sign_up event logged, both values stored in
            // preferences, guest data cleared and the form rebound before navigating.
            case 9:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    CheckoutFormFragment2 checkoutForm = (CheckoutFormFragment2) target;
                    CheckoutFormFragment2.hideLoading(checkoutForm);
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        CustomerInfo customerResponse = (CustomerInfo) response.body;
                        // If either id is null the code falls through to the error dialog below
                        // even though the HTTP call succeeded.
                        if (customerResponse.getCustomerId() != null && customerResponse.getCustomerIdentifier() != null) {
                            AnalyticsTracker.logEvent((Context) context, "sign_up", null);
                            CustomerPreferences.setString("customer_id", customerResponse.getCustomerId());
                            CustomerPreferences.setString("customer_identifier", customerResponse.getCustomerIdentifier());
                            // Guest data is cleared only after the new customer ids are stored.
                            CustomerPreferences.clearGuestData();
                            checkoutForm.formHelper.bindAll();
                            NavigationTabsFragment navigationTabsFragment = checkoutForm.listener;
                            if (navigationTabsFragment != null) {
                                long selectedNavDrawerId = checkoutForm.selectedNavDrawerId;
                                ActionType nextStep = checkoutForm.nextStep;
                                MainActivity mainActivity = (MainActivity) navigationTabsFragment.listener;
                                // One back-stack entry is popped first, then nextStep's ordinal
                                // picks the follow-up: 1 opens the account screen for the selected
                                // drawer id, 2 starts order checkout, 3 opens product rating for
                                // the activity's productId and 4 shows the home fragment; any
                                // other ordinal only pops. This depends on the declaration order
                                // of ActionType, so reordering its constants changes navigation.
                                mainActivity.popBackStack(1);
                                switch (nextStep.ordinal()) {
                                    case 1:
                                        mainActivity.openFragment(AccountFragment2.newInstance(selectedNavDrawerId), null);
                                        break;
                                    case 2:
                                        mainActivity.startOrderCheckout();
                                        break;
                                    case 3:
                                        mainActivity.openFragment(ProductRatingFragment.newInstance(mainActivity.productId), null);
                                        break;
                                    case 4:
                                        mainActivity.showFragment(HomeFragment.newInstance(-1L));
                                        break;
                                    default:
                                        break;
                                }
                            }
                            // Returns after a valid sign-up even when the listener is null, so the
                            // error dialog is skipped in that case too.
                            return;
                        }
                    }
                    // Reached on HTTP failure, a null body or a missing id.
                    String formattedMessage = TextUtils.join(",\n",
                            ErrorParser.parse(response, StringResources.getString(2131886692)).getErrorMessage());
                    DialogFactory.create((Context) context, formattedMessage).show();
                }
                return;
            // Loads the cart: the loader state is updated first, then gifts and product variants
            // from the body are stored on the fragment and passed to syncCartProducts in that
            // order.
            case 10:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    CartFragment cartFragment = (CartFragment) target;
                    CartFragment.showLoaderState(cartFragment);
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        CartData cartData = (CartData) response.body;
                        cartFragment.loadedGifts = cartData.getGifts();
                        cartFragment.loadedProductVariants = cartData.getProducts();
                        cartFragment.syncCartProducts(cartFragment.loadedProductVariants, cartFragment.loadedGifts);
                    } else {
                        String[] errorMessages = ErrorParser.parse(response, StringResources.getString(2131886288)).getErrorMessage();
                        // Here context is the TreeSet the cart screen passed in, not a Context,
                        // and it is handed to showLoadError with the parsed messages.
                        CartFragment.showLoadError(cartFragment, (TreeSet) context, errorMessages);
                    }
                }
                return;
            // Starts checkout from the cart: the checkout buttons are updated first, then the
            // activity gets the total including VAT and the checkout URL, with false as the last
            // argument.
            case 11:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    CartFragment cartFragment = (CartFragment) target;
                    cartFragment.updateCheckoutButtons();
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        CheckoutSummary checkoutSummary = (CheckoutSummary) response.body;
                        double totalAmountInclVat = checkoutSummary.getTotalAmountInclVat();
                        String checkoutUrl = checkoutSummary.getCheckoutUrl();
                        ((MainActivity) cartFragment.listener).startCheckout(totalAmountInclVat, checkoutUrl, false);
                    } else {
                        String formattedMessage = TextUtils.join(",\n",
                                ErrorParser.parse(response, StringResources.getString(2131886233)).getErrorMessage());
                        DialogFactory.create((Context) context, formattedMessage).show();
                    }
                }
                return;
            // Opens a product from a web page screen; the progress views are hidden without a
            // visibility check, and failure falls back to the WebView or an external open,
            // depending on the setting.
            case 13:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    WebPageFragment webPageFragment = (WebPageFragment) target;
                    webPageFragment.progressContainer.setVisibility(View.GONE);
                    webPageFragment.progressBar.setVisibility(View.GONE);
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        Product2 product = (Product2) response.body;
                        ((MainActivity) webPageFragment.host).showProduct(product);
                    } else {
                        boolean openWebViews = AppSettings.getInstance().getGeneral().isShowWebPagesViaWebview();
                        String pageUrl = (String) context;
                        if (openWebViews) {
                            webPageFragment.webClient.history.add(pageUrl);
                            webPageFragment.webView.loadUrl(pageUrl);
                        } else {
                            IntentUtil.openUrl((MainActivity) webPageFragment.host, pageUrl);
                        }
                    }
                }
                return;
            // Shares a wishlist link: the fragment's dialog is dismissed if showing, then a
            // text/plain ACTION_SEND intent carrying the URL is wrapped in a chooser with the
            // given title.
            case 14:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    WishlistFragment2 wishlistFragment = (WishlistFragment2) target;
                    if (wishlistFragment.callbackHolder != null && wishlistFragment.callbackHolder.isShowing()) {
                        wishlistFragment.callbackHolder.dismiss();
                    }
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        ShareLink shareLink = (ShareLink) response.body;
                        // A URL that is null or only whitespace, such as "  ", counts as missing
                        // and leads to the error dialog.
                        if (shareLink.getUrl() != null && !shareLink.getUrl().trim().isEmpty()) {
                            String shareLinkUrl = shareLink.getUrl();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareLinkUrl);
                            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Intent shareIntent = Intent.createChooser(sendIntent, StringResources.getString(2131886729));
                            wishlistFragment.r0(shareIntent);
                            return;
                        }
                    }
                    // Reached on HTTP failure, a null body or a blank URL.
                    String formattedMessage = TextUtils.join(",\n",
                            ErrorParser.parse(response, StringResources.getString(2131886279)).getErrorMessage());
                    DialogFactory.create((Context) context, formattedMessage).show();
                }
                return;
            // Same checkout start as kind 11 but triggered from ProductDetailFragment3, whose
            // overlay is hidden first.
            case 15:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    ProductDetailFragment3 productDetailFragment = (ProductDetailFragment3) target;
                    productDetailFragment.hideOverlay();
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        CheckoutSummary checkoutSummary = (CheckoutSummary) response.body;
                        double totalAmountInclVat = checkoutSummary.getTotalAmountInclVat();
                        String checkoutUrl = checkoutSummary.getCheckoutUrl();
                        ((MainActivity) productDetailFragment.listener).startCheckout(totalAmountInclVat, checkoutUrl, false);
                    } else {
                        String formattedMessage = TextUtils.join(",\n",
                                ErrorParser.parse(response, StringResources.getString(2131886233)).getErrorMessage());
                        DialogFactory.create((Context) context, formattedMessage).show();
                    }
                }
                return;
            // Submits the email form on ProductFragment3: on success the server message is shown,
            // the email text is cleared, the form is hidden and loaderFrame is shown.
            case 16:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    ProductFragment3 productFragment = (ProductFragment3) target;
                    ProductFragment3.hideSubmitProgress(productFragment);
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        MessageResponse messageResponse = (MessageResponse) response.body;
                        DialogFactory.create((Context) context, messageResponse.getMessage()).show();
                        productFragment.emailEditText.getText().clear();
                        productFragment.emailFormLayout.setVisibility(View.GONE);
                        productFragment.loaderFrame.setVisibility(View.VISIBLE);
                    } else {
                        String formattedMessage = TextUtils.join(",\n",
                                ErrorParser.parse(response, StringResources.getString(2131886617)).getErrorMessage());
                        DialogFactory.create((Context) context, formattedMessage).show();
                    }
                }
                return;
            // Kinds 17 to 21 and the default follow one pattern: hide the error view and its
            // companion layout if visible, then open the product in-app on success or the URL in
            // context on failure; they differ only in fragment type and companion view.
            case 17:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    ProductFragment3 productFragment = (ProductFragment3) target;
                    if (productFragment.errorView != null && productFragment.errorView.getVisibility() != View.GONE) {
                        productFragment.bottomLayout.setVisibility(View.GONE);
                        productFragment.errorView.setVisibility(View.GONE);
                    }
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        Product2 product = (Product2) response.body;
                        ((MainActivity) productFragment.listener).openInternalProduct(product);
                    } else {
                        String productUrl = (String) context;
                        IntentUtil.openUrl((MainActivity) productFragment.listener, productUrl);
                    }
                }
                return;
            case 18:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    ProductFragment productFragment = (ProductFragment) target;
                    if (productFragment.errorView != null && productFragment.errorView.getVisibility() != View.GONE) {
                        productFragment.loadingContainer2.setVisibility(View.GONE);
                        productFragment.errorView.setVisibility(View.GONE);
                    }
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        Product2 product = (Product2) response.body;
                        ((MainActivity) productFragment.listener).openInternalProduct(product);
                    } else {
                        String productUrl = (String) context;
                        IntentUtil.openUrl((MainActivity) productFragment.listener, productUrl);
                    }
                }
                return;
            case 19:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    ProductDetailFragment productDetailFragment = (ProductDetailFragment) target;
                    if (productDetailFragment.errorView != null && productDetailFragment.errorView.getVisibility() != View.GONE) {
                        productDetailFragment.bottomBar.setVisibility(View.GONE);
                        productDetailFragment.errorView.setVisibility(View.GONE);
                    }
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        Product2 product = (Product2) response.body;
                        ((MainActivity) productDetailFragment.listener).openInternalProduct(product);
                    } else {
                        String productUrl = (String) context;
                        IntentUtil.openUrl((MainActivity) productDetailFragment.listener, productUrl);
                    }
                }
                return;
            // Mirror of kind 16 for ProductFragment2, which shows contentLayout after a successful
            // submit.
            case 20:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    ProductFragment2 productFragment2 = (ProductFragment2) target;
                    ProductFragment2.hideLoadingView(productFragment2);
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        MessageResponse messageResponse = (MessageResponse) response.body;
                        DialogFactory.create((Context) context, messageResponse.getMessage()).show();
                        productFragment2.emailInput.getText().clear();
                        productFragment2.emailFormLayout.setVisibility(View.GONE);
                        productFragment2.contentLayout.setVisibility(View.VISIBLE);
                    } else {
                        String formattedMessage = TextUtils.join(",\n",
                                ErrorParser.parse(response, StringResources.getString(2131886617)).getErrorMessage());
                        DialogFactory.create((Context) context, formattedMessage).show();
                    }
                }
                return;
            // Product opening for ProductFragment2, hiding loadingLayout together with errorView.
            case 21:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    ProductFragment2 productFragment2 = (ProductFragment2) target;
                    if (productFragment2.errorView != null && productFragment2.errorView.getVisibility() != View.GONE) {
                        productFragment2.loadingLayout.setVisibility(View.GONE);
                        productFragment2.errorView.setVisibility(View.GONE);
                    }
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        Product2 product = (Product2) response.body;
                        ((MainActivity) productFragment2.listener).openInternalProduct(product);
                    } else {
                        String productUrl = (String) context;
                        IntentUtil.openUrl((MainActivity) productFragment2.listener, productUrl);
                    }
                }
                return;
            // Any kind without its own case ends up here, including kinds from other constructors.
            // Target must then be a ProductDetailFragment4 (kind 22).
            default:
                if (!call.isDisposed()) {
                    LogUtils.logResponse();
                    ProductDetailFragment4 productDetailFragment2 = (ProductDetailFragment4) target;
                    if (productDetailFragment2.errorView != null && productDetailFragment2.errorView.getVisibility() != View.GONE) {
                        productDetailFragment2.bottomBar.setVisibility(View.GONE);
                        productDetailFragment2.errorView.setVisibility(View.GONE);
                    }
                    if (response.rawResponse.isSuccessful() && response.body != null) {
                        Product2 product = (Product2) response.body;
                        ((MainActivity) productDetailFragment2.listener).openInternalProduct(product);
                    } else {
                        String productUrl = (String) context;
                        IntentUtil.openUrl((MainActivity) productDetailFragment2.listener, productUrl);
                    }
                }
                return;
        }
    }

    /**
     * Builds one RolloutAssignment per entry in the fetched rollouts metadata, each stamped with
     * the fetch time of that config. context must be the active ConfigStore and target the
     * defaults ConfigStore, used for the value lookup. Assignments go into a HashSet, so entries
     * that are equal collapse into one, and an empty metadata array yields an empty RolloutsState.
     */
    public RolloutsState parseRolloutsState(FetchedConfig fetchedConfig) throws FirebaseRemoteConfigClientException {
        JSONArray currentRolloutsMetadata = fetchedConfig.rolloutsMetadata;
        long configFetchStartTime = fetchedConfig.fetchTime;
        HashSet rolloutsState = new HashSet<>();
        for (int i = 0; i < currentRolloutsMetadata.length(); i++) {
            try {
                JSONObject metadata = currentRolloutsMetadata.getJSONObject(i);
                // A missing rolloutId makes getString throw JSONException, which aborts the whole
                // parse through the catch below.
                String rolloutId = metadata.getString("rolloutId");
                JSONArray affectedParameterKeys = metadata.getJSONArray("affectedParameterKeys");
                // Only the first affected key is kept; with more than one, a warning naming the
                // rollout and all its keys is logged and the rest are dropped.
                if (affectedParameterKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys."
                                + "Only the first key will be included in RolloutsState. "
                                + "rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedParameterKeys));
                }
                // optString with a default means an entry whose key array is empty yields the
                // empty key instead of throwing.
                String affectedParameterKey = affectedParameterKeys.optString(0, "");

                // Look the value up in the active config first, then in the defaults.
                String affectedParameterValue;
                // The active config is fetched again for each entry rather than once before the
                // loop.
                FetchedConfig activeConfig = ((ConfigStore) context).getConfig();
                if (activeConfig != null) {
                    try {
                        // getString throws when the key is absent, which is caught and turned into
                        // null so the lookup moves on to the defaults instead of aborting.
                        affectedParameterValue = activeConfig.configValues.getString(affectedParameterKey);
                    } catch (JSONException e) {
                        affectedParameterValue = null;
                    }
                } else {
                    affectedParameterValue = null;
                }
                if (affectedParameterValue == null) {
                    String defaultValue = null;
                    FetchedConfig defaultConfig = ((ConfigStore) target).getConfig();
                    if (defaultConfig != null) {
                        try {
                            defaultValue = defaultConfig.configValues.getString(affectedParameterKey);
                        } catch (JSONException e) { /* no matching param key, use the empty default */
                        }
                    }
                    if (defaultValue != null) {
                        affectedParameterValue = defaultValue;
                    } else {
                        // When neither store has the key, the assignment still gets built, with an
                        // empty value; a key k missing from both active and default config yields
                        // parameterValue "".
                        affectedParameterValue = "";
                    }
                }

                int version = RolloutAssignment.VERSION;
                RolloutAssignmentBuilder builder = new RolloutAssignmentBuilder();
                // These checks throw NullPointerException, which the catch below does not wrap, so
                // it reaches the caller unchanged.
                if (rolloutId == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = rolloutId;
                // variantId is read only after the value lookup; a missing variantId throws
                // JSONException and aborts the parse.
                String variantId = metadata.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (affectedParameterKey == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = affectedParameterKey;
                builder.parameterValue = affectedParameterValue;
                builder.fetchTime = configFetchStartTime;
                builder.setFields |= 1;
                rolloutsState.add(builder.build());
            } catch (JSONException e) {
                throw new FirebaseRemoteConfigClientException(
                    "Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new RolloutsState(rolloutsState);
    }

    /**
     * Returns an object to the calling thread's pool, creating the deque if the soft reference was
     * cleared. The deque holds at most 12 objects; with 12 already pooled the resource is dropped
     * and left for the garbage collector. A resource recycled on one thread is only handed out
     * again by obtainFromPool on that same thread.
     */
    public void recycle(Object resource) {
        ThreadLocal pool = (ThreadLocalPool) context;
        ArrayDeque deque = (ArrayDeque) ((SoftReference) pool.get()).get();
        if (deque == null) {
            deque = new ArrayDeque<>();
            pool.set(new SoftReference<>(deque));
        }
        if (deque.size() < 12) {
            deque.push(resource);
        }
    }

    @Override
    public void writeNode(HtmlNode node, int depth) {
        // Nodes named #text are skipped and produce no output; every other node writes itself into
        // the StringBuilder in context at the given depth, using the OutputSettings in target.
        if (!node.nodeName().equals("#text")) {
            try {
                node.writeTo((StringBuilder) context, depth, (OutputSettings) target);
                return;
            } catch (IOException e) {
                // The IOException is wrapped in the unchecked SerializationException because the
                // visitor method cannot declare it.
                throw new SerializationException(e);
            }
        }
    }

    @Override
    public int getEncodeStrategy(Options options) {
        // Returns the constant 2 for every options value, so the strategy never depends on the
        // options.
        return 2;
    }

    @Override
    public void writeChildren(HtmlNode node, int depth) {
        try {
            node.writeChildrenTo((StringBuilder) context, depth, (OutputSettings) target);
            return;
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void onError(ApiCall call, Throwable t) {
        switch (kind) {
            case 0:
                if (!call.isDisposed()) {
                    // The same throwable is passed as both arguments.
                    CrashReporter.recordError(t, t);
                    CartSheet cartSheet = (CartSheet) target;
                    if (cartSheet.rootView != null && cartSheet.rootView.getVisibility() != View.GONE) {
                        cartSheet.panelLayout.setVisibility(View.GONE);
                        cartSheet.rootView.setVisibility(View.GONE);
                    }
                }
                return;
            case 1:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    CartSheet cartSheet = (CartSheet) target;
                    if (cartSheet.rootView != null && cartSheet.rootView.getVisibility() != View.GONE) {
                        cartSheet.rootView.setVisibility(View.GONE);
                        cartSheet.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    // null is passed in place of parsed messages because a failed call has no
                    // response body to read.
                    CartSheet.showLoadError(cartSheet, (Context) context, null);
                }
                return;
            case 2:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    DescriptionFragment descriptionFragment = (DescriptionFragment) target;
                    if (descriptionFragment.loadingView != null && descriptionFragment.loadingView.getVisibility() != View.GONE) {
                        descriptionFragment.contentLayout.setVisibility(View.GONE);
                        descriptionFragment.loadingView.setVisibility(View.GONE);
                    }
                }
                return;
            case 3:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    AccountFragment.dismissProgress((AccountFragment) target);
                    // The dialog shows the same string resource that onResponse uses as
                    // ErrorParser's fallback for this kind.
                    String errorMessage = StringResources.getString(2131886791);
                    DialogFactory.create((Context) context, errorMessage).show();
                }
                return;
            case 4:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    EmailFragment.resetSubmitButton((EmailFragment) target);
                    String errorMessage = StringResources.getString(2131886725);
                    DialogFactory.create((Context) context, errorMessage).show();
                }
                return;
            case 6:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    PageDetailFragment pageDetailFragment = (PageDetailFragment) target;
                    if (pageDetailFragment.loadingIndicator != null && pageDetailFragment.loadingIndicator.getVisibility() != View.GONE) {
                        pageDetailFragment.container.setVisibility(View.GONE);
                        pageDetailFragment.loadingIndicator.setVisibility(View.GONE);
                    }
                    // Unlike the product kinds, a page screen still shows its URL after a network
                    // failure, choosing WebView or external open by the same setting as in
                    // onResponse.
                    boolean openWebViews = AppSettings.getInstance().getGeneral().isShowWebPagesViaWebview();
                    String pageUrl = (String) context;
                    if (openWebViews) {
                        pageDetailFragment.webViewClient.history.add(pageUrl);
                        pageDetailFragment.webView.loadUrl(pageUrl);
                    } else {
                        IntentUtil.openUrl((MainActivity) pageDetailFragment.callback, pageUrl);
                    }
                }
                return;
            case 7:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    ProductListFragment productListFragment = (ProductListFragment) target;
                    if (productListFragment.loaderView != null && productListFragment.loaderView.getVisibility() != View.GONE) {
                        productListFragment.loaderContainer.setVisibility(View.GONE);
                        productListFragment.loaderView.setVisibility(View.GONE);
                    }
                }
                return;
            case 8:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    ((AccountFragment2) target).dismissProgressDialog();
                    String errorMessage = StringResources.getString(2131886109);
                    DialogFactory.create((Context) context, errorMessage).show();
                }
                return;
            case 9:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    CheckoutFormFragment2.hideLoading((CheckoutFormFragment2) target);
                    String errorMessage = StringResources.getString(2131886692);
                    DialogFactory.create((Context) context, errorMessage).show();
                }
                return;
            case 10:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    CartFragment cartFragment = (CartFragment) target;
                    CartFragment.showLoaderState(cartFragment);
                    // The cart gets the same loader update and error display as a failed response,
                    // with the TreeSet from context and no messages.
                    CartFragment.showLoadError(cartFragment, (TreeSet) context, null);
                }
                return;
            case 11:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    ((CartFragment) target).updateCheckoutButtons();
                    String errorMessage = StringResources.getString(2131886233);
                    DialogFactory.create((Context) context, errorMessage).show();
                }
                return;
            case 13:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    WebPageFragment webPageFragment = (WebPageFragment) target;
                    webPageFragment.progressContainer.setVisibility(View.GONE);
                    webPageFragment.progressBar.setVisibility(View.GONE);
                    // Same fallback as kind 6, through the web page fragment's own client history
                    // and WebView.
                    boolean openWebViews = AppSettings.getInstance().getGeneral().isShowWebPagesViaWebview();
                    String pageUrl = (String) context;
                    if (openWebViews) {
                        webPageFragment.webClient.history.add(pageUrl);
                        webPageFragment.webView.loadUrl(pageUrl);
                    } else {
                        IntentUtil.openUrl((MainActivity) webPageFragment.host, pageUrl);
                    }
                }
                return;
            case 14:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    WishlistFragment2 wishlistFragment = (WishlistFragment2) target;
                    if (wishlistFragment.callbackHolder != null && wishlistFragment.callbackHolder.isShowing()) {
                        wishlistFragment.callbackHolder.dismiss();
                    }
                    // On a network failure the wishlist dialog is dismissed and the fallback share
                    // error is shown, with no link involved.
                    String errorMessage = StringResources.getString(2131886279);
                    DialogFactory.create((Context) context, errorMessage).show();
                }
                return;
            case 15:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    ((ProductDetailFragment3) target).hideOverlay();
                    String errorMessage = StringResources.getString(2131886233);
                    DialogFactory.create((Context) context, errorMessage).show();
                }
                return;
            case 16:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    ProductFragment3.hideSubmitProgress((ProductFragment3) target);
                    String errorMessage = StringResources.getString(2131886617);
                    DialogFactory.create((Context) context, errorMessage).show();
                }
                return;
            case 17:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    ProductFragment3 productFragment = (ProductFragment3) target;
                    if (productFragment.errorView != null && productFragment.errorView.getVisibility() != View.GONE) {
                        productFragment.bottomLayout.setVisibility(View.GONE);
                        productFragment.errorView.setVisibility(View.GONE);
                    }
                }
                return;
            case 18:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    ProductFragment productFragment = (ProductFragment) target;
                    if (productFragment.errorView != null && productFragment.errorView.getVisibility() != View.GONE) {
                        productFragment.loadingContainer2.setVisibility(View.GONE);
                        productFragment.errorView.setVisibility(View.GONE);
                    }
                }
                return;
            case 19:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    ProductDetailFragment productDetailFragment = (ProductDetailFragment) target;
                    if (productDetailFragment.errorView != null && productDetailFragment.errorView.getVisibility() != View.GONE) {
                        productDetailFragment.bottomBar.setVisibility(View.GONE);
                        productDetailFragment.errorView.setVisibility(View.GONE);
                    }
                }
                return;
            case 20:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    ProductFragment2.hideLoadingView((ProductFragment2) target);
                    String errorMessage = StringResources.getString(2131886617);
                    DialogFactory.create((Context) context, errorMessage).show();
                }
                return;
            case 21:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    ProductFragment2 productFragment2 = (ProductFragment2) target;
                    if (productFragment2.errorView != null && productFragment2.errorView.getVisibility() != View.GONE) {
                        productFragment2.loadingLayout.setVisibility(View.GONE);
                        productFragment2.errorView.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                if (!call.isDisposed()) {
                    CrashReporter.recordError(t, t);
                    ProductDetailFragment4 productDetailFragment2 = (ProductDetailFragment4) target;
                    if (productDetailFragment2.errorView != null && productDetailFragment2.errorView.getVisibility() != View.GONE) {
                        productDetailFragment2.bottomBar.setVisibility(View.GONE);
                        productDetailFragment2.errorView.setVisibility(View.GONE);
                    }
                }
                return;
        }
    }

    /**
     * General callback constructor with arguments in the order context, kind, target.
     */
    public ResultHandler(Object context, int kind, Object target) {
        this.kind = kind;
        this.context = context;
        this.target = target;
    }

    /**
     * Takes the fragment first and the context second, the reverse of the other callback
     * constructor; swapping the two arguments would store the fragment in context and break every
     * cast that follows.
     */
    public ResultHandler(androidx.fragment.app.Fragment fragment, Object context, int kind) {
        this.kind = kind;
        this.target = fragment;
        this.context = context;
    }

    /**
     * Sets up the pool role with kind 23: the Supplier goes into target to create new objects, and
     * context becomes the ThreadLocalPool that obtainFromPool and recycle read.
     */
    public ResultHandler(Supplier supplier) {
        kind = 23;
        target = supplier;
        ValueSupplier initialValue = new ValueSupplier(1);
        context = new ThreadLocalPool(initialValue, 0);
    }

    public ResultHandler(ConfigSource configSource) {
        kind = 27;
        // Each call on the wrapped map synchronizes on the wrapper, but iterating over it still
        // needs a manual lock on the map.
        target = Collections.synchronizedMap(new HashMap<>());
        this.context = configSource;
    }

    /**
     * Sets up kind 26, where one LinkedHashSet is stored in context and also handed to the new
     * RealtimeHandler, so listeners added through context are seen by the handler; the set keeps
     * insertion order and ignores duplicates.
     */
    public ResultHandler(HttpClient httpClient, Settings settings, ConfigFetcher configFetcher, ConfigStore configStore,
            Context appContext, String namespace, MetadataClient metadataClient, ScheduledExecutorService executor) {
        kind = 26;
        LinkedHashSet listeners = new LinkedHashSet<>();
        context = listeners;
        target = new RealtimeHandler(httpClient, settings, configFetcher, configStore, appContext, namespace, listeners,
                metadataClient, executor);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so any Throwable passes through
        // untouched, and the declared RuntimeException return lets callers write throw
        // sneakyThrow(t) to end a branch.
        throw (T) thrown;
    }
}
