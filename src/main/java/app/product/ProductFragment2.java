/*
 * Drives a product detail screen on top of ProductDetailFragment3. W builds and wires the views, V
 * and d0 move page state through a Bundle, and trackProductView binds a loaded Product2 to prices,
 * stock, images, the option list, the description and the favourite icon. Variant choices arrive
 * through onVariantSelected and onVariantChanged, which rebind price, stock and image for the
 * chosen ProductVariant. They then call updateQuantityState and getQuantityErrorMessage so the
 * minus/plus controls and warning text respect that variant's order limits, with selectedQuantity
 * as the shared quantity state. Under AppConfigUtils.isCustomLoader, ViewFader placeholders are
 * started by showErrorState and cancelled by showEmptyState, and an out-of-stock variant can swap
 * the quantity row for an e-mail form whose submission posts a JSON request.
 */
package app.product;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import animation.ViewFader;
import app.network.HttpClient;
import callbacks.ActionCallback;
import callbacks.TimerCallback;
import contract.ProductPageContract;
import app.decoration.ItemDecorConfig;
import decoration.ItemDecoration;
import fonts.FontLoader;
import fonts.FontWeight;
import app.ui.ResultHandler;
import app.ui.SearchActionListener;
import app.util.DialogBuilder;
import app.util.FavoriteIcons;
import app.util.UriHelper;
import app.util.ViewAnimators;
import app.listing.ItemClickListener;
import skeleton.TypedHolder;
import app.model.Product;
import app.model.Product2;
import app.network.ApiCall;
import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.FavoritesDatabase;
import nl.garlatro.app.utils.HeaderState;
import nl.garlatro.app.utils.NavItemState;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.ResourceStrings;
import nl.garlatro.app.utils.TopBarHolder;
import nl.garlatro.app.widget.DescriptionWebView;
import app.ui.productvariants.SlidingHelper;
import app.ui.productvariants.VariantAdapter;
import settings.AnalyticsTracker;
import app.helpers.CrashReporter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProductFragment2 extends ProductDetailFragment3 implements ProductPageContract {

    /**
     * Offset handed to getHTMLDescriptionFormatted each time the description HTML is built.
     */
    public static final int INITIAL_ZERO = 0;

    public FrameLayout mainContainer;
    public ImageButton shareButton;
    public ImageButton favoriteButton;
    public LinearLayout optionsLayout;
    public RelativeLayout priceLayout;
    public TextView priceFromLabel;
    public TextView priceHintText;
    public RecyclerView recommendationsList;
    public VariantAdapter variantAdapter;
    public TextView stockMessageText2;
    public LinearLayout quantityDiscountLayout;
    public TextView quantityDiscountText;
    public LinearLayout contentLayout;
    public TextView minusButton;
    public EditText quantityInput;
    public TextView plusButton;
    public ConstraintLayout emailFormLayout;
    public EditText emailInput;
    public ImageButton backInStockButton;
    /**
     * Shown while the notify-me request from submitNotifyEmail runs, and hidden again by
     * hideLoadingView.
     */
    public M2.i loadingView;
    public LinearLayout detailsLayout;
    public View bottomSpacer;
    public RelativeLayout descriptionContainer;
    public TextView descriptionHeader;
    public ImageButton descriptionToggle;
    public WebView descriptionWebView;
    public View descriptionFade;
    public TextView descriptionExpandLabel;
    public LinearLayout loadingLayout;
    /**
     * The faders and slidingHelper below are assigned in W only when AppConfigUtils.isCustomLoader
     * is true. Of the description faders, only those matching isFoldDescription2 are created:
     * descriptionFader in fold mode, webFader and expandLabelFader otherwise.
     */
    public ViewFader headerFader;
    public TypedHolder slidingHelper;
    public ViewFader priceFader;
    public ViewFader titleFader;
    public ViewFader imageFader;
    public ViewFader linksFader;
    public ViewFader infoFader;
    public ViewFader descriptionFader;
    public ViewFader webFader;
    public ViewFader expandLabelFader;
    public ViewFader footerFader;
    public ViewFader bottomFader;
    /**
     * Pending back-in-stock request, kept so b0 can cancel it.
     */
    public ApiCall emailCall;
    /**
     * Chosen order quantity. It starts at 1, is saved under the selectedQuantity bundle key and is
     * rewritten by updateQuantityState.
     */
    public int selectedQuantity = 1;
    public boolean reloadPending = false;
    /**
     * Saved in d0 and restored in V, but trackProductView resets it to false each time it binds a
     * product.
     */
    public boolean descriptionExpanded = false;

    /**
     * Undoes the busy state set by submitNotifyEmail: hides loadingView and gives
     * backInStockButton back its icon and clickability. It does nothing when loadingView is null
     * or already GONE, so repeated calls change nothing.
     */
    public static void hideLoadingView(ProductFragment2 fragment) {
        View view = fragment.loadingView;
        if (view != null && view.getVisibility() != View.GONE) {
            fragment.loadingView.setVisibility(View.GONE);
            fragment.backInStockButton.setImageResource(R.drawable.product_notify_button_opacity);
            fragment.backInStockButton.setClickable(true);
        }
    }

    /**
     * Builds the warning shown under the quantity, or returns null when the quantity is allowed.
     * The upper limit is maxOrderAmount for backorder variants and min(inStock, maxOrderAmount)
     * otherwise. Example: no backorder, inStock 3, max 10, quantity 5 gives min 3 < 5 with max not
     * exceeded and inStock > 1, so the plural stock message with 3. With inStock 0 no stock
     * message applies, so control falls through to the minimum check. A null variant always yields
     * null.
     */
    public static String getQuantityErrorMessage(int quantity, Product2.ProductVariant variant) {
        if (variant != null) {
            if ((variant.getMaxOrderAmount() < quantity && variant.isBackorder()) || (Math.min(variant.getInStock(), variant.getMaxOrderAmount()) < quantity && !variant.isBackorder())) {
                if (variant.getMaxOrderAmount() < quantity) {
                    return String.format(ResourceStrings.getString(R.string.product_qty_exceeds_max), variant.getMaxOrderAmount());
                } else if (variant.getInStock() == 1) {
                    return ResourceStrings.getString(R.string.product_quantity_in_stock);
                } else if (variant.getInStock() > 1) {
                    return String.format(ResourceStrings.getString(R.string.product_quantity_in_stock_plural), variant.getInStock());
                }
            }
            // Reached only when no upper-limit message was returned. For example, min 2 with
            // quantity 1 gives the below-minimum message naming 2.
            if (variant.getMinOrderAmount() > quantity && variant.getMinOrderAmount() > quantity) {
                return String.format(ResourceStrings.getString(R.string.product_qty_below_min), variant.getMinOrderAmount());
            }
        }
        return null;
    }

    /**
     * Matches the adapter's selectedIds against the given list and returns whatever
     * ProductOptionUtils.findMatchingVariant gives, which may be null.
     */
    @Override
    public final Product2.ProductVariant findSelectedVariant(ArrayList variants) {
        return ProductOptionUtils.findMatchingVariant(variantAdapter.selectedIds, variants);
    }

    @Override
    public final m0.u_2 getStateHolder() {
        return this;
    }

    /**
     * Answers with the variants the adapter reports as selected.
     */
    @Override
    public final ArrayList getRecommendations() {
        return variantAdapter.getSelectedVariants();
    }

    /**
     * Reports the current selectedQuantity.
     */
    @Override
    public final int getProductPageType() {
        return selectedQuantity;
    }

    @Override
    public final boolean hasVariants() {
        return true;
    }

    @Override
    public final boolean hasRecommendations() {
        return true;
    }

    /**
     * Acts only while errorView is VISIBLE or INVISIBLE: hides it and brings back the detail,
     * spacer, app bar and scroll views. When errorView is null or already GONE, nothing changes.
     */
    @Override
    public final void showContent() {
        if (errorView != null && errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);
            bottomSpacer.setVisibility(View.VISIBLE);
            appBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops each placeholder animation that is still running, checking each one first so that
     * inactive ones are left alone, then reveals the header, detail and spacer views. It expects
     * the fader fields to exist, and W creates them only under isCustomLoader.
     */
    @Override
    public final void showEmptyState() {
        if (headerFader.active) {
            headerFader.cancel();
        }
        if (slidingHelper.isRunning()) {
            slidingHelper.stop();
        }
        if (priceFader.active) {
            priceFader.cancel();
        }
        if (titleFader.active) {
            titleFader.cancel();
        }
        if (imageFader.active) {
            imageFader.cancel();
        }
        if (linksFader.active) {
            linksFader.cancel();
        }
        if (infoFader.active) {
            infoFader.cancel();
        }
        // Only the description faders of the active description mode exist, so the same flag picks
        // which ones to cancel.
        if (AppConfigUtils.isFoldDescription2()) {
            if (descriptionFader.active) {
                descriptionFader.cancel();
            }
        } else {
            if (webFader.active) {
                webFader.cancel();
            }
            if (expandLabelFader.active) {
                expandLabelFader.cancel();
            }
        }
        if (footerFader.active) {
            footerFader.cancel();
        }
        if (bottomFader.active) {
            bottomFader.cancel();
        }
        headerLayout.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);
        bottomSpacer.setVisibility(View.VISIBLE);
    }

    /**
     * Binds a fully loaded product to every section of the page after the superclass handler runs.
     * fromEan marks a page opened by EAN; in that case pendingVariantName is looked up among the
     * variants to preselect options. The method also resets quantity to 1, collapses the
     * description and syncs the favourite icon with favoritesDb, so binding the same product again
     * restores the initial layout.
     */
    @Override
    public final void trackProductView(Context context, Product2 product, boolean fromEan) {
        super.trackProductView(context, product, fromEan);

        updateTopBar(product.getName(), product.getFullTitle(), product.getBrand());
        updateSaleLabels(product, 15.0);
        bindBrand(product.getBrand());
        setSubtitle(product.getFullTitle());
        bindPrices(product.getOriginalPriceRespectVat(), product.getPriceRespectVat(), product.isManyPrices());
        updateStock(product.getDeliveryTimeFrame(), product.getVariants());
        // Quantity discounts start from the default variant until a variant is chosen.
        Product2.ProductVariant defaultVariant = ProductOptionUtils.findDefaultVariant(product.getVariants());
        bindQuantityDiscounts(defaultVariant);
        setImages(product.getImages());
        ProductDetailFragment3.updateAddToCart(addToCartButton, product);
        // The overlay appears only if allOutOfStock is false and express checkout is enabled.
        setOverlayVisible(!ProductOptionUtils.allOutOfStock(product.getVariants(), true) && AppConfigUtils.isShowExpressCheckout2());
        updateStockFromList(product.getVariants());
        loadImage(product.getExtraData());
        bindReviews(product.getAverageRating(), product.getNumberOfReviews());
        ArrayList<Product> recommendations = product.getRecommendations();
        updateRelated(product.getBrand(), recommendations);
        updateRecommendationsVisibility(product.getSpecifications());
        // The option list is used only when the product has both options and variants; otherwise
        // the adapter is cleared and the list hidden.
        if (product.getOptions() != null && !product.getOptions().isEmpty()
                && product.getVariants() != null && !product.getVariants().isEmpty()) {
            variantAdapter.setData(product.getOptions(), product.getVariants());
            boolean handledEan = false;
            // An EAN lookup that finds option ids selects them. If it returns null, handledEan
            // stays false and the single-value handling below runs instead.
            if (fromEan) {
                ArrayList<Product2.ProductVariant> productVariants = product.getVariants();
                ArrayList variantIds = ProductOptionUtils.findOptionIdsByEan(pendingVariantName, productVariants);
                if (variantIds != null) {
                    handledEan = true;
                    // The list is hidden only when isSingleValueOnly holds and the single-variant
                    // setting is HIDE; any other setting keeps it visible.
                    final int optionVisibility = ProductOptionUtils.isSingleValueOnly(product.getOptions(), product.getVariants())
                            && AppConfigUtils.getShowSingleVariant2() == Settings.AppConfig.OptionDisplay.HIDE ? View.GONE : View.VISIBLE;
                    recommendationsList.setVisibility(optionVisibility);
                    variantAdapter.updateSelection(variantIds);
                }
            }
            if (!handledEan) {
                // When some attribute has a single value and the setting is HIDE or PREVIEW, those
                // single-value option ids start out selected.
                if (ProductOptionUtils.hasSingleValueAttribute(product.getOptions(), product.getVariants())
                        && (AppConfigUtils.getShowSingleVariant2() == Settings.AppConfig.OptionDisplay.HIDE
                        || AppConfigUtils.getShowSingleVariant2() == Settings.AppConfig.OptionDisplay.PREVIEW)) {
                    final int optionVisibility = ProductOptionUtils.isSingleValueOnly(product.getOptions(), product.getVariants())
                            && AppConfigUtils.getShowSingleVariant2() == Settings.AppConfig.OptionDisplay.HIDE ? View.GONE : View.VISIBLE;
                    recommendationsList.setVisibility(optionVisibility);
                    variantAdapter.updateSelection(ProductOptionUtils.getSingleValueOptionIds(product.getOptions(), product.getVariants()));
                } else {
                    recommendationsList.setVisibility(View.VISIBLE);
                }
            }
        } else {
            variantAdapter.setData(null, null);
            recommendationsList.setVisibility(View.GONE);
        }
        // A bound product always starts at quantity 1, which overrides any quantity restored by V.
        selectedQuantity = 1;

        // Products without options or variants get unconstrained quantity controls through a null
        // variant. Otherwise the current selection is matched, but only when
        // variantAdapter.hasVariantImages() is true; if not, null is passed.
        if (this.product != null && (this.product.getOptions() == null || this.product.getOptions().isEmpty()
                || this.product.getVariants() == null || this.product.getVariants().isEmpty())) {
            updateQuantityState(selectedQuantity, null, true);
        } else {
            Product2.ProductVariant selectedState = null;
            if (variantAdapter.hasVariantImages()) {
                selectedState = findSelectedVariant(variantAdapter.selectedOptions);
            }
            updateQuantityState(selectedQuantity, selectedState, true);
        }
        reloadPending = false;
        descriptionExpanded = false;
        // Fold mode starts collapsed, with the arrow at 0 degrees and the WebView hidden. The HTML
        // is still loaded, and the whole container hides when the description length is zero.
        if (AppConfigUtils.isFoldDescription2()) {
            descriptionToggle.setRotation(0.0f);
            descriptionWebView.setVisibility(View.GONE);
            final int descriptionLength = product.getDescriptionLength();
            if (descriptionLength != 0) {
                descriptionContainer.setVisibility(View.VISIBLE);
                descriptionWebView.loadDataWithBaseURL(null, this.product.getHTMLDescriptionFormatted(context, INITIAL_ZERO), "text/html", "UTF-8", null);
            } else {
                descriptionContainer.setVisibility(View.GONE);
            }
        } else {
            // Inline mode resets the fade to fully opaque and the label to its expand text before
            // deciding visibility.
            descriptionFade.setAlpha(1.0f);
            descriptionExpandLabel.setText(ResourceStrings.getString(R.string.product_desc_expand));
            final int descriptionLength = product.getDescriptionLength();
            if (descriptionLength != 0) {
                descriptionWebView.setVisibility(View.VISIBLE);
                descriptionWebView.loadDataWithBaseURL(null, product.getHTMLDescriptionFormatted(context, INITIAL_ZERO), "text/html", "UTF-8", null);

                // Long descriptions are clipped. For example, with a limit of 300 and 500
                // characters, the fade and expand label show and the WebView gets the
                // minimum-height dimension; with 200 characters both hide and the height is
                // WRAP_CONTENT.
                descriptionFade.setVisibility(product.getDescriptionLength() > K().getInteger(R.integer.product_description_expand_char_limit) ? View.VISIBLE : View.GONE);
                descriptionExpandLabel.setVisibility(product.getDescriptionLength() > K().getInteger(R.integer.product_description_expand_char_limit) ? View.VISIBLE : View.GONE);

                final int layoutHeight = product.getDescriptionLength() > K().getInteger(R.integer.product_description_expand_char_limit)
                        ? (int) K().getDimension(R.dimen.product_description_webview_minimum_height)
                        : ViewGroup.LayoutParams.WRAP_CONTENT;
                descriptionWebView.getLayoutParams().height = layoutHeight;
                // requestLayout is needed because the height was changed on the existing
                // LayoutParams object; without it the new height would not be applied.
                descriptionWebView.requestLayout();
            } else {
                descriptionWebView.setVisibility(View.GONE);
                descriptionFade.setVisibility(View.GONE);
                descriptionExpandLabel.setVisibility(View.GONE);
            }
        }
        // Both the in-page button and the top bar follow favoritesDb for this product id.
        final boolean isFavorite = favoritesDb.isFavorite(product.getId());
        if (isFavorite) {
            favoriteButton.setImageResource(FavoriteIcons.filled());
            topBarController.setFavorite(true);
        } else {
            favoriteButton.setImageResource(FavoriteIcons.outlined());
            topBarController.setFavorite(false);
        }
    }

    /**
     * Shows the not-found state using either the given errors or the default not-found text when
     * errors is null. Errors are joined with a comma and newline, so two errors appear on two
     * lines. The content is hidden and a retry snackbar is shown, whose RetryAction carries the
     * same context, id, URL and EAN. The snackbar is kept in errorSnackbar so b0 can dismiss it.
     */
    @Override
    public final void requestProduct(Context context, Long productId, String productUrl, String productEan, final String[] errors) {
        emptyStateText.setText(errors == null ? ResourceStrings.getString(R.string.error_product_not_found) : TextUtils.join(",\n", errors));
        scrollView.setVisibility(View.INVISIBLE);
        detailsLayout.setVisibility(View.GONE);
        bottomSpacer.setVisibility(View.GONE);
        emptyStateText.setVisibility(View.VISIBLE);
        T2.h retrySnackbar = DialogBuilder.makeSnackbar(coordinator, ResourceStrings.getString(2131886748), -2);
        retrySnackbar.f(ResourceStrings.getString(R.string.button_label_retry), new RetryAction(this, context, productId, productUrl, productEan, 4));
        errorSnackbar = retrySnackbar;
        retrySnackbar.g();
    }

    /**
     * Restores page state from the saved Bundle when one is given, otherwise from the arguments in
     * this.q; those must be present or an IllegalArgumentException is thrown. Keys must match
     * those written by d0: the saved path reads the brand from productBrandStr, while the argument
     * path reads productBrand. Only the saved path restores the list position, the two transition
     * flags, selectedQuantity, descriptionExpanded and viewTracked.
     */
    @Override
    public final void V(Bundle state) {
        super.V(state);
        if (state != null) {
            lastProductId = state.getLong("productId");
            pendingVariantId = state.getString("productUrl");
            pendingVariantName = state.getString("productEAN");
            product = state.getParcelable("loadedProduct");
            pendingBrand = state.getString("productImageUrl");
            pendingTitle = state.getString("productBrandStr");
            pendingSubtitle = state.getString("productName");
            pendingUrl = state.getString("productFullTitle");
            lowestPrice = state.getDouble("productPrice");
            originalPrice = state.getDouble("productOriginalPrice");
            isLoading = state.getBoolean("productIsManyPrices");
            allVariants = state.getParcelable("productAllVariants");
            imageList = state.getParcelableArrayList("productVariants");
            pendingDescription = state.getString("badgeProductLabelName");
            currentPage = state.getInt("badgeProductLabelColor");
            hasTrackedView = state.getBoolean("badgeIsSale");
            ratingValue = state.getDouble("badgeDiscountPercentage");
            pendingError = state.getBoolean("supportSharedTransitionAnim");
            selectedIndex = state.getInt("openedItemAdapterPosition");
            // Rebuilt as new AtomicBoolean objects from the stored booleans, which d0 writes using
            // get().
            awaitingTransition = new AtomicBoolean(state.getBoolean("isRecommendationProductWasOpened"));
            transitionDone = new AtomicBoolean(state.getBoolean("postponedEnterTransitionStarted"));
            selectedQuantity = state.getInt("selectedQuantity");
            // reloadPending is never restored, so a recreated page always starts with it false.
            reloadPending = false;
            descriptionExpanded = state.getBoolean("isDescriptionExpanded");
            viewTracked = state.getBoolean("isFirebaseAnalyticsViewItemSent");
        } else {
            Bundle arguments = this.q;
            if (arguments == null) {
                throw new IllegalArgumentException("getArguments() == null");
            }
            lastProductId = arguments.getLong("productId");
            pendingVariantId = this.q.getString("productUrl");
            pendingVariantName = this.q.getString("productEAN");
            product = this.q.getParcelable("loadedProduct");
            pendingBrand = this.q.getString("productImageUrl");
            pendingTitle = this.q.getString("productBrand");
            pendingSubtitle = this.q.getString("productName");
            pendingUrl = this.q.getString("productFullTitle");
            lowestPrice = this.q.getDouble("productPrice");
            originalPrice = this.q.getDouble("productOriginalPrice");
            isLoading = this.q.getBoolean("productIsManyPrices");
            allVariants = this.q.getParcelable("productAllVariants");
            imageList = this.q.getParcelableArrayList("productVariants");
            pendingDescription = this.q.getString("badgeProductLabelName");
            currentPage = this.q.getInt("badgeProductLabelColor");
            hasTrackedView = this.q.getBoolean("badgeIsSale");
            ratingValue = this.q.getDouble("badgeDiscountPercentage");
            pendingError = this.q.getBoolean("supportSharedTransitionAnim");
        }
    }

    /**
     * Inflates and wires the product layout, and the order of steps matters. The header and the
     * optional bottom navigation are set up first, and super.bindViews runs before inherited views
     * such as reviewCountText, relatedTitle and addToCartButton are touched. The VariantAdapter is
     * created before trackProductView or updateQuantityState use it, and click listeners are
     * attached last. Content comes from a product restored in V if there is one, or else from the
     * preview values passed in for a shared-element transition.
     */
    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        ((MainActivity) hostActivity).configureNavigation();
        View rootView = inflater.inflate(R.layout.fragment_product, container, false);
        // transitionDone starts false for each new view hierarchy. d0 calls get() on it, so it
        // must exist before state is saved.
        transitionDone = new AtomicBoolean();
        favoritesDb = new FavoritesDatabase(inflater.getContext());
        HeaderState headerState = new HeaderState();
        headerState.headerContainer = rootView.findViewById(R.id.product_container_header);
        headerState.style = AppConfigUtils.getTopBarProductPage2();
        headerState.columnCount = 6;
        // Header counters are read from the local favoritesDb.
        headerState.marginTop = favoritesDb.getCartCount();
        headerState.marginBottom = favoritesDb.getFavoriteCount();
        headerState.actionListener = this;
        headerState.longPressCallback = new TimerCallback(this, 13, inflater);
        headerState.selectedState = new ActionCallback(25, this);

        topBarController = new TopBarHolder(headerState);

        // Bottom navigation is attached only when a product page header style is configured.
        if (AppConfigUtils.getProductPageHeaderStyle() != null) {
            NavItemState navState = new NavItemState();
            navState.container = rootView.findViewById(R.id.bottom_navigation_one);
            navState.style = AppConfigUtils.getProductPageHeaderStyle();
            navState.position = 3;
            navState.callback = new NavigationCallback(this);
            navState.item = AnalyticsTracker.instance().getHeaderStyleProductPageHeader();
            navState.attach();
        }
        super.bindViews(rootView);
        mainContainer = rootView.findViewById(R.id.product_main);
        optionsLayout = rootView.findViewById(R.id.options_container);
        priceLayout = rootView.findViewById(R.id.price_layout);
        stockMessageText2 = rootView.findViewById(R.id.stockMessageText);
        minusButton = rootView.findViewById(2131362457);

        quantityInput = rootView.findViewById(R.id.variant_edit_text);
        plusButton = rootView.findViewById(R.id.quantity_plus);
        emailFormLayout = rootView.findViewById(R.id.emailForm);
        emailInput = rootView.findViewById(R.id.email);
        backInStockButton = rootView.findViewById(R.id.confirm);
        loadingView = rootView.findViewById(R.id.progressBar);
        shareButton = rootView.findViewById(R.id.product_share_button);
        favoriteButton = rootView.findViewById(R.id.product_favorite_button);

        priceFromLabel = rootView.findViewById(R.id.pricefrom);
        priceHintText = rootView.findViewById(R.id.taxInfo);

        quantityDiscountLayout = rootView.findViewById(R.id.qty_discount_container);
        quantityDiscountText = rootView.findViewById(R.id.qty_discounts);

        contentLayout = rootView.findViewById(R.id.product_layout_frame3);
        recommendationsList = rootView.findViewById(R.id.recommendations);
        detailsLayout = rootView.findViewById(R.id.product_layout_frame);
        bottomSpacer = rootView.findViewById(R.id.bottom_margin);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        // One of two description layouts is inflated depending on isFoldDescription2, and only
        // that layout's views are looked up. The other mode's fields stay null, and every later
        // use checks the same flag.
        final FrameLayout descriptionContainerLayout = rootView.findViewById(R.id.description_container);
        final LayoutInflater descLayoutInflater = LayoutInflater.from(G());
        final int descriptionLayoutResId = AppConfigUtils.isFoldDescription2() ? 2131558583 : 2131558582;
        descriptionContainerLayout.addView(descLayoutInflater.inflate(descriptionLayoutResId, null, false),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (AppConfigUtils.isFoldDescription2()) {
            descriptionContainer = rootView.findViewById(R.id.product_description_toggle2);
            descriptionHeader = rootView.findViewById(R.id.product_description_header);
            descriptionToggle = rootView.findViewById(R.id.product_description_expand_toggle);
        } else {
            descriptionExpandLabel = rootView.findViewById(R.id.product_desc_expand);
            descriptionFade = rootView.findViewById(R.id.description_fade);
        }
        descriptionWebView = rootView.findViewById(R.id.description);
        final Context context = inflater.getContext();
        super.applyTheme(context);
        backInStockButton.setBackgroundTintList(ColorStateList.valueOf(AppConfigUtils.getCartButtonColor(context)));
        backInStockButton.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
        backInStockButton.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, 2130837505));
        detailsLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));
        backInStockButton.setImageResource(R.drawable.product_notify_button_opacity);

        if (AppConfigUtils.isFoldDescription2()) {
            descriptionToggle.setImageResource(R.drawable.arrow_forward_icon);
        }
        favoriteButton.setImageResource(FavoriteIcons.outlined());
        shareButton.setImageResource(FavoriteIcons.share());

        // The price hint is visible only when the product page config asks for text at the price.
        priceHintText.setVisibility(AnalyticsTracker.config().getProductPage().isShowTextAtPrice() ? View.VISIBLE : View.GONE);

        super.bindUi(inflater.getContext());

        priceFromLabel.setText(ResourceStrings.getString(R.string.product_pricefrom));
        priceHintText.setText(ResourceStrings.getString(R.string.product_price_from_hint));
        if (AppConfigUtils.isFoldDescription2()) {
            descriptionHeader.setText(ResourceStrings.getString(R.string.product_description));
        } else {
            descriptionExpandLabel.setText(ResourceStrings.getString(R.string.product_desc_expand));
        }
        emailInput.setHint(ResourceStrings.getString(R.string.hint_email_address));

        stockMessageText2.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));

        priceFromLabel.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));
        priceHintText.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));

        quantityInput.setTypeface(FontLoader.load(FontWeight.REGULAR));

        if (AppConfigUtils.isFoldDescription2()) {
            descriptionHeader.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));
        } else {
            descriptionExpandLabel.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));
        }
        quantityDiscountText.setTypeface(FontLoader.load(FontWeight.REGULAR));
        emailInput.setTypeface(FontLoader.load(FontWeight.REGULAR));

        // Review count and related title both get padding_1_5 as top and bottom margins, keeping
        // their existing left and right margins.
        final RelativeLayout.LayoutParams reviewCountParams = (RelativeLayout.LayoutParams) reviewCountText.getLayoutParams();
        reviewCountParams.setMargins(
                reviewCountParams.leftMargin,
                (int) K().getDimension(R.dimen.padding_1_5),
                reviewCountParams.rightMargin,
                (int) K().getDimension(R.dimen.padding_1_5));
        reviewCountText.setLayoutParams(reviewCountParams);
        final RelativeLayout.LayoutParams relatedTitleParams = (RelativeLayout.LayoutParams) relatedTitle.getLayoutParams();
        relatedTitleParams.setMargins(
                relatedTitleParams.leftMargin,
                (int) K().getDimension(R.dimen.padding_1_5),
                relatedTitleParams.rightMargin,
                (int) K().getDimension(R.dimen.padding_1_5));
        relatedTitle.setLayoutParams(relatedTitleParams);

        // The adapter starts with empty option and variant lists and is told whether back-in-stock
        // e-mail is enabled.
        variantAdapter = new VariantAdapter(hostActivity, new ArrayList<>(), new ArrayList<>(), 1, AppConfigUtils.isBackInStockNotificationEmail2(), this);
        variantAdapter.setHasStableIds(true);
        recommendationsList.setAdapter(variantAdapter);
        // With no item animator, selection changes redraw rows without change animations.
        recommendationsList.setItemAnimator(null);
        CrashReporter.configure(1, recommendationsList);
        final ItemDecorConfig divider = ItemDecorConfig.DIVIDER_3;
        recommendationsList.addItemDecoration(new ItemDecoration(context, divider.dividerRes, divider.width, divider.width));
        // Placeholders exist only under the custom loader; without it, every fader field stays
        // null.
        if (AppConfigUtils.isCustomLoader()) {
            if (AppConfigUtils.getProductLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_5) {
                // Placeholder option and variant so the skeleton shows an option row
                AttributeList placeholderAttributes = new AttributeList();
                placeholderAttributes.add(new Product2.ProductAttribute());
                VariantList placeholderVariants = new VariantList();
                placeholderVariants.add(new Product2.ProductVariant());
                variantAdapter.setData(placeholderAttributes, placeholderVariants);
            }
            headerFader = ViewAnimators.createFader(mainContainer);
            slidingHelper = SlidingHelper.create(imagePager);
            priceFader = ViewAnimators.createFader(optionsLayout);
            titleFader = ViewAnimators.createFader(priceLayout);
            imageFader = ViewAnimators.createFader(quantityDiscountLayout);
            linksFader = ViewAnimators.createFader(taxInfoContainer);
            infoFader = ViewAnimators.createFader(taxInfoContainer);
            if (AppConfigUtils.isFoldDescription2()) {
                descriptionFader = ViewAnimators.createFader(descriptionContainer);
            } else {
                webFader = ViewAnimators.createWebFader(descriptionWebView);
                expandLabelFader = ViewAnimators.createFader(descriptionExpandLabel);
            }
            footerFader = ViewAnimators.createFader(relatedSection);
            bottomFader = ViewAnimators.createFader(reviewsSection);
        }
        // For a shared-element entry with no loaded product yet, the preview values from V fill
        // the top bar, labels, brand, title, prices, a single image and the stock, before any
        // product is bound. The value stored under productImageUrl serves as both the full and the
        // thumbnail URL.
        if (AppConfigUtils.isCustomLoader() && AppConfigUtils.isSharedElementTransition() && pendingError && this.product == null) {
            updateTopBar(pendingSubtitle, pendingUrl, pendingTitle);
            bindLabels(pendingDescription, currentPage, hasTrackedView, ratingValue);
            bindBrand(pendingTitle);
            setSubtitle(pendingUrl);
            bindPrices(originalPrice, lowestPrice, isLoading);
            if (pendingBrand != null && !pendingBrand.isEmpty()) {
                setImages(new ArrayList<>(Collections.singletonList(new Product2.ProductImage(pendingBrand, pendingBrand))));
            }
            updateStockFromVariants(allVariants);
            if (imageList != null) {
                updateStockFromList(imageList);
            }
        } else if (this.product != null) {
            final boolean isEanProduct = pendingVariantName != null;
            trackProductView(G(), this.product, isEanProduct);
        }
        if (AppConfigUtils.isCustomLoader() && this.product == null) {
            updateContentState();
        }
        // Same quantity setup as in trackProductView. It is needed here as well because
        // trackProductView is not reached when no product is present.
        Product2.ProductVariant productVariant = null;
        if (this.product != null && (this.product.getOptions() == null || this.product.getOptions().isEmpty()
                || this.product.getVariants() == null || this.product.getVariants().isEmpty())) {
            updateQuantityState(selectedQuantity, null, true);
        } else {
            if (variantAdapter.hasVariantImages()) {
                productVariant = findSelectedVariant(variantAdapter.selectedOptions);
            }
            updateQuantityState(selectedQuantity, productVariant, true);
        }
        // Several controls share QuantityButtonListener and ProductClickListener, told apart only
        // by the integer passed along with this fragment.
        minusButton.setOnClickListener(new QuantityButtonListener(this, 2));
        plusButton.setOnClickListener(new QuantityButtonListener(this, 3));
        quantityInput.addTextChangedListener(new QuantityWatcher(this));
        addToCartButton.setOnClickListener(new ProductClickListener(this, context, 0));
        emailInput.setOnEditorActionListener(new SearchActionListener(this, context, 4));
        backInStockButton.setOnClickListener(new ProductClickListener(this, context, 1));
        actionButton.setOnClickListener(new ProductClickListener(this, context, 2));
        shareButton.setOnClickListener(new ProductClickListener(this, context, 3));
        favoriteButton.setOnClickListener(new QuantityButtonListener(this, 4));
        descriptionWebView.setWebViewClient(DescriptionWebView.create(context, new ProductActionCallback(this)));
        // One QuantityButtonListener instance goes on whichever description view exists in the
        // current mode.
        QuantityButtonListener listener = new QuantityButtonListener(this, 0);
        if (AppConfigUtils.isFoldDescription2()) {
            descriptionContainer.setOnClickListener(listener);
        } else {
            descriptionExpandLabel.setOnClickListener(listener);
        }
        ((MainActivity) hostActivity).updateBadgeCounts(favoritesDb.getCartCount(), favoritesDb.getFavoriteCount());
        return rootView;
    }

    /**
     * Shows errorView when it is not already VISIBLE. The app bar and scroll go INVISIBLE and keep
     * their space, the detail and spacer go GONE, and the empty-state text is hidden. A null
     * errorView skips everything.
     */
    @Override
    public final void showContentState() {
        if (errorView != null && errorView.getVisibility() != View.VISIBLE) {
            appBar.setVisibility(View.INVISIBLE);
            scrollView.setVisibility(View.INVISIBLE);
            detailsLayout.setVisibility(View.GONE);
            bottomSpacer.setVisibility(View.GONE);
            emptyStateText.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tears down the description WebView: loading is stopped, history and cache are cleared (true
     * also removes disk files) and child views are removed. The view is detached from its parent
     * before destroy, as a WebView must leave the hierarchy before it is destroyed. The field is
     * then nulled, so code that runs afterwards cannot rely on descriptionWebView being present.
     */
    @Override
    public final void Y() {
        N = true;
        if (descriptionWebView != null) {
            descriptionWebView.stopLoading();
            descriptionWebView.clearHistory();
            descriptionWebView.clearCache(true);
            descriptionWebView.removeAllViews();
            if (descriptionWebView.getParent() != null) {
                ((ViewGroup) descriptionWebView.getParent()).removeView(descriptionWebView);
            }
            descriptionWebView.destroy();
            descriptionWebView = null;
        }
    }

    /**
     * Hides the page body and starts placeholder faders. For a shared-element entry with
     * pendingError, the header stays visible and only LOADER_3, LOADER_4 and LOADER_5 start
     * faders, all for sections below the header; other loader styles start none. Otherwise the
     * header is hidden and every fader starts, including header, slider, price and title. Each
     * fader is started only if not already active, and linksFader also only when
     * hasConfiguredString is true.
     */
    @Override
    public final void showErrorState() {
        if (!AppConfigUtils.isSharedElementTransition() || !pendingError) {
            headerLayout.setVisibility(View.GONE);
        }
        pagerDots.setVisibility(View.INVISIBLE);
        recommendationsContainer.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
        bottomSpacer.setVisibility(View.GONE);
        if (AppConfigUtils.isSharedElementTransition() && pendingError) {
            if (AppConfigUtils.getProductLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_3) {
                if (!imageFader.active) {
                    imageFader.start();
                }
                if (!linksFader.active && AppConfigUtils.hasConfiguredString()) {
                    linksFader.start();
                }
                if (!infoFader.active) {
                    infoFader.start();
                }
                if (AppConfigUtils.isFoldDescription2()) {
                    if (!descriptionFader.active) {
                        descriptionFader.start();
                    }
                } else {
                    if (!webFader.active) {
                        webFader.start();
                    }
                    if (!expandLabelFader.active) {
                        expandLabelFader.start();
                    }
                }
                if (!footerFader.active) {
                    footerFader.start();
                }
                if (!bottomFader.active) {
                    bottomFader.start();
                }
            } else if (AppConfigUtils.getProductLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_4) {
                recommendationsList.setVisibility(View.GONE);
                if (!imageFader.active) {
                    imageFader.start();
                }
                if (!linksFader.active && AppConfigUtils.hasConfiguredString()) {
                    linksFader.start();
                }
                if (!infoFader.active) {
                    infoFader.start();
                }
                if (AppConfigUtils.isFoldDescription2()) {
                    if (!descriptionFader.active) {
                        descriptionFader.start();
                    }
                } else {
                    if (!webFader.active) {
                        webFader.start();
                    }
                    if (!expandLabelFader.active) {
                        expandLabelFader.start();
                    }
                }
                if (!footerFader.active) {
                    footerFader.start();
                }
                if (!bottomFader.active) {
                    bottomFader.start();
                }
            } else if (AppConfigUtils.getProductLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_5) {
                if (!imageFader.active) {
                    imageFader.start();
                }
                if (!linksFader.active && AppConfigUtils.hasConfiguredString()) {
                    linksFader.start();
                }
                if (!infoFader.active) {
                    infoFader.start();
                }
                if (AppConfigUtils.isFoldDescription2()) {
                    if (!descriptionFader.active) {
                        descriptionFader.start();
                    }
                } else {
                    if (!webFader.active) {
                        webFader.start();
                    }
                    if (!expandLabelFader.active) {
                        expandLabelFader.start();
                    }
                }
                if (!footerFader.active) {
                    footerFader.start();
                }
                if (!bottomFader.active) {
                    bottomFader.start();
                }
            }
        } else {
            if (!headerFader.active) {
                headerFader.start();
            }
            if (!slidingHelper.isRunning()) {
                slidingHelper.start();
            }
            if (!priceFader.active) {
                priceFader.start();
            }
            if (!titleFader.active) {
                titleFader.start();
            }
            if (!imageFader.active) {
                imageFader.start();
            }
            if (!linksFader.active && AppConfigUtils.hasConfiguredString()) {
                linksFader.start();
            }
            if (!infoFader.active) {
                infoFader.start();
            }
            if (AppConfigUtils.isFoldDescription2()) {
                if (!descriptionFader.active) {
                    descriptionFader.start();
                }
            } else {
                if (!webFader.active) {
                    webFader.start();
                }
                if (!expandLabelFader.active) {
                    expandLabelFader.start();
                }
            }
            if (!footerFader.active) {
                footerFader.start();
            }
            if (!bottomFader.active) {
                bottomFader.start();
            }
        }
    }

    /**
     * Runs the superclass step and updateContentState, then cancels every in-flight request and
     * dismisses every snackbar this page may have shown. The null checks cover requests or
     * snackbars that were never created.
     */
    @Override
    public final void b0() {
        super.b0();
        updateContentState();

        if (productCall != null) {
            productCall.cancel();
        }
        if (variantCall != null) {
            variantCall.cancel();
        }
        if (addToCartCall != null) {
            addToCartCall.cancel();
        }
        if (emailCall != null) {
            emailCall.cancel();
        }
        if (snackbar != null) {
            snackbar.a(3);
        }
        if (pendingSnackbar != null) {
            pendingSnackbar.a(3);
        }
        if (errorSnackbar != null) {
            errorSnackbar.a(3);
        }
    }

    /**
     * Sets N, then rebinds a product that is already held, treating it as opened by EAN when
     * pendingVariantName is non-null. If no product is held, it loads one by id, URL and EAN.
     */
    @Override
    public final void c0() {
        N = true;
        if (product != null) {
            final boolean isEanProduct = pendingVariantName != null;
            trackProductView(G(), product, isEanProduct);
        } else {
            loadProduct(G(), lastProductId, pendingVariantId, pendingVariantName);
        }
    }

    /**
     * Writes the keys that V reads back. awaitingTransition and transitionDone must be non-null
     * here, because get() is called on both.
     */
    @Override
    public final void d0(Bundle outState) {
        outState.putLong("productId", lastProductId);
        outState.putString("productUrl", pendingVariantId);
        outState.putString("productEAN", pendingVariantName);
        outState.putParcelable("loadedProduct", product);
        outState.putString("productImageUrl", pendingBrand);
        outState.putString("productBrandStr", pendingTitle);
        outState.putString("productName", pendingSubtitle);
        outState.putString("productFullTitle", pendingUrl);
        outState.putDouble("productPrice", lowestPrice);
        outState.putDouble("productOriginalPrice", originalPrice);
        outState.putBoolean("productIsManyPrices", isLoading);
        outState.putParcelable("productAllVariants", allVariants);
        outState.putParcelableArrayList("productVariants", imageList);
        outState.putString("badgeProductLabelName", pendingDescription);
        outState.putInt("badgeProductLabelColor", currentPage);
        outState.putBoolean("badgeIsSale", hasTrackedView);
        outState.putDouble("badgeDiscountPercentage", ratingValue);
        outState.putBoolean("supportSharedTransitionAnim", pendingError);
        outState.putInt("openedItemAdapterPosition", selectedIndex);
        outState.putBoolean("isRecommendationProductWasOpened", awaitingTransition.get());
        outState.putBoolean("postponedEnterTransitionStarted", transitionDone.get());
        outState.putInt("selectedQuantity", selectedQuantity);
        outState.putBoolean("isDescriptionExpanded", descriptionExpanded);
        outState.putBoolean("isFirebaseAnalyticsViewItemSent", viewTracked);
    }

    /**
     * Decides when j0 runs under the custom loader with shared-element transitions. With
     * ANIMATION_2, pendingError and awaitingTransition false, transitions are set up and j0 runs
     * only when there is no saved state. With ANIMATION_2 and awaitingTransition true, j0 runs
     * only if recommendations are not NONE and the product has some. Otherwise, pendingError with
     * no saved state runs j0 directly.
     */
    @Override
    public final void g0(Bundle savedInstanceState) {
        if (AppConfigUtils.isCustomLoader() && AppConfigUtils.getProductAnimationStyle() == Settings.ImageStyles.AnimationStyle.ANIMATION_2 && AppConfigUtils.isSharedElementTransition() && pendingError && !awaitingTransition.get()) {
            setupTransitions();
            if (savedInstanceState == null) {
                j0();
            }
        } else if (AppConfigUtils.isCustomLoader() && AppConfigUtils.getProductAnimationStyle() == Settings.ImageStyles.AnimationStyle.ANIMATION_2 && AppConfigUtils.isSharedElementTransition() && awaitingTransition.get()) {
            if (AppConfigUtils.getProductRecommendations() != Settings.Recommendations.RecommendationType.NONE
                    && this.product != null && this.product.getRecommendations() != null && !this.product.getRecommendations().isEmpty()) {
                j0();
            }
        } else if (AppConfigUtils.isCustomLoader() && AppConfigUtils.isSharedElementTransition() && pendingError && savedInstanceState == null) {
            j0();
        }
    }

    /**
     * Rebinds price, stock, default-variant discounts, images, add-to-cart, overlay and stock list
     * from this.product, and swaps the e-mail form back for the quantity row. Quantity resets to
     * 1. this.product must be non-null because it is read before the later null check.
     */
    @Override
    public final void bindLoadedVariants(String ean, String name, ArrayList attributes, ArrayList variants, ArrayList images) {
        emailFormLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        bindPrices(this.product.getOriginalPriceRespectVat(), this.product.getPriceRespectVat(), this.product.isManyPrices());
        updateStock(this.product.getDeliveryTimeFrame(), this.product.getVariants());
        Product2.ProductVariant defaultVariant = ProductOptionUtils.findDefaultVariant(this.product.getVariants());
        bindQuantityDiscounts(defaultVariant);
        setImages(this.product.getImages());
        ProductDetailFragment3.updateAddToCart(addToCartButton, this.product);
        setOverlayVisible(!ProductOptionUtils.allOutOfStock(this.product.getVariants(), true) && AppConfigUtils.isShowExpressCheckout2());
        updateStockFromList(this.product.getVariants());
        selectedQuantity = 1;
        Product2.ProductVariant selectedState = null;
        if (this.product != null && (this.product.getOptions() == null || this.product.getOptions().isEmpty()
                || this.product.getVariants() == null || this.product.getVariants().isEmpty())) {
            updateQuantityState(selectedQuantity, null, true);
        } else {
            if (variantAdapter.hasVariantImages()) {
                selectedState = findSelectedVariant(variantAdapter.selectedOptions);
            }
            updateQuantityState(selectedQuantity, selectedState, true);
        }
    }

    /**
     * Rebinds the page for the chosen variant, always starting from the quantity row rather than
     * the e-mail form. A null variant clears price, stock message and discounts, disables
     * add-to-cart and resets quantity to 1. A real variant keeps the current quantity, so the
     * warning can flag one the new variant cannot meet: quantity 4 on a non-backorder variant with
     * 2 in stock shows the plural stock message with 2. isFirstLoad leaves the images untouched.
     */
    @Override
    public final void onVariantSelected(Product2.ProductVariant selectedVariant, boolean isFirstLoad) {
        emailFormLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        if (selectedVariant == null) {
            bindPrices(0.0, 0.0, false);
            updateStockMessage(null, false);
            bindQuantityDiscounts(null);
            if (!isFirstLoad) {
                setImages(this.product.getImages());
            }
            ProductDetailFragment3.setAddToCartEnabled(addToCartButton, false);
            setOverlayVisible(false);
            setStockVisible(false);
            selectedQuantity = 1;

            if (this.product != null && (this.product.getOptions() == null || this.product.getOptions().isEmpty()
                    || this.product.getVariants() == null || this.product.getVariants().isEmpty())) {
                updateQuantityState(selectedQuantity, null, true);
            } else {
                updateQuantityState(selectedQuantity, selectedVariant, true);
            }
        } else {
            // A single variant has one price, so false hides the price-from label.
            bindPrices(selectedVariant.getOriginalPriceRespectVat(), selectedVariant.getPriceRespectVat(), false);
            updateStockMessage(this.product.getDeliveryTimeFrame(), selectedVariant.getInStock() > 0);
            bindQuantityDiscounts(selectedVariant);
            if (!isFirstLoad) {
                // The variant image replaces the gallery only if both the full and the small URL
                // parse. A missing image or an unparsable URL falls back to the product's images.
                if (selectedVariant.getImage() != null) {
                    Uri imageUri = UriHelper.parseUri(selectedVariant.getImage().getImg());
                    if (imageUri != null) {
                        Uri thumbUri = UriHelper.parseUri(selectedVariant.getImage().getImgS());
                        if (thumbUri != null) {
                            setImages(new ArrayList<Product2.ProductImage>(Collections.singletonList(
                                    new Product2.ProductImage(imageUri.toString(), thumbUri.toString()))));
                        } else {
                            setImages(this.product.getImages());
                        }
                    } else {
                        setImages(this.product.getImages());
                    }
                } else {
                    setImages(this.product.getImages());
                }
            }
            // The stock branches are tried in order: out of stock without backorder, then in
            // stock, then backorder. A variant with zero stock and backorder lands in the last
            // one.
            if (selectedVariant.getInStock() <= 0 && !selectedVariant.isBackorder()) {
                // For an out-of-stock variant, add-to-cart stays enabled only if out-of-stock
                // display or back-in-stock e-mail is configured.
                ProductDetailFragment3.setAddToCartEnabled(addToCartButton, AppConfigUtils.isShowOutOfStock() || AppConfigUtils.isBackInStockNotificationEmail2());
                setOverlayVisible(false);
                if (AppConfigUtils.isShowOutOfStock() || AppConfigUtils.isBackInStockNotificationEmail2()) {
                    String message = ResourceStrings.getString(R.string.product_status_label_outofstock);
                    setStockText(AppConfigUtils.getOutOfStockColor(G()), message, true);
                } else {
                    setStockVisible(false);
                }
                // With back-in-stock e-mail on, the quantity row is swapped for the e-mail form,
                // prefilled with the customer's address when logged in.
                if (AppConfigUtils.isBackInStockNotificationEmail2()) {
                    if (CustomerPreferences.isLoggedIn()) {
                        final String email = CustomerPreferences.getCustomerEmail();
                        emailInput.setText(email);
                    }
                    contentLayout.setVisibility(View.GONE);
                    emailFormLayout.setVisibility(View.VISIBLE);
                }
            } else if (selectedVariant.getInStock() > 0) {
                ProductDetailFragment3.enableAddToCart(addToCartButton);
                setOverlayVisible(AppConfigUtils.isShowExpressCheckout2());
                updateStockLabel(selectedVariant.getInStock(), AppConfigUtils.getInStockColor(G()), AppConfigUtils.isShowStock2());
            } else if (selectedVariant.isBackorder()) {
                ProductDetailFragment3.enableAddToCart(addToCartButton);
                setOverlayVisible(AppConfigUtils.isShowExpressCheckout2());
                String message = ResourceStrings.getString(R.string.product_status_label_backorder);
                setStockText(AppConfigUtils.getBackorderColor(G()), message, AppConfigUtils.isShowStock2());
            }
            if (this.product != null && (this.product.getOptions() == null || this.product.getOptions().isEmpty()
                    || this.product.getVariants() == null || this.product.getVariants().isEmpty())) {
                updateQuantityState(selectedQuantity, null, true);
            } else {
                updateQuantityState(selectedQuantity, selectedVariant, true);
            }
            // Runs after updateQuantityState, which hides the warning line, so the message
            // computed for the kept quantity is the one left showing.
            setStockMessage(getQuantityErrorMessage(selectedQuantity, selectedVariant));
        }
    }

    /**
     * Starts a subscribe request for url. When offline, it only shows a retry snackbar, kept in
     * snackbar, whose ItemClickListener carries the same url. When online, loadingLayout and
     * errorView are shown if errorView is not yet visible, and the result goes to a ResultHandler
     * for this url. The call is kept in productCall so b0 can cancel it.
     */
    public final void subscribeToAlert(String url) {
        if (!ApptonizeApplication.connectivity.isOnline()) {
            T2.h retrySnackbar = DialogBuilder.makeSnackbar(coordinator, ResourceStrings.getString(R.string.error_no_internet), -2);
            final ItemClickListener clickListener = new ItemClickListener(this, 24, url);
            retrySnackbar.f(ResourceStrings.getString(R.string.button_label_retry), clickListener);
            snackbar = retrySnackbar;
            retrySnackbar.g();
            return;
        }
        if (errorView != null && errorView.getVisibility() != View.VISIBLE) {
            loadingLayout.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
        }
        productCall = HttpClient.create(0, false).subscribe(url);
        productCall.q(new ResultHandler(this, url, 21));
    }

    /**
     * Validates the typed e-mail, then posts a back-in-stock request for the product and the
     * selected variant. Offline, a snackbar is shown and nothing is sent. The busy state set here
     * lasts until hideLoadingView runs.
     */
    public final void submitNotifyEmail(Context context) {
        emailInput.setError(null);
        final String email = CrashReporter.getText(emailInput);
        boolean cancel = false;
        View focusView = null;
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailInput.setError(ResourceStrings.getString(R.string.error_invalid_email));
            focusView = emailInput;
            cancel = true;
        }
        // The empty check runs after the pattern check, so for blank input its message is the one
        // left on the field.
        if (TextUtils.isEmpty(emailInput.getText().toString().trim())) {
            emailInput.setError(ResourceStrings.getString(R.string.error_enter_email));
            focusView = emailInput;
            cancel = true;
        }
        // Either failed check only focuses the field and returns, so no network check or request
        // happens.
        if (cancel) {
            focusView.requestFocus();
            return;
        }
        if (!ApptonizeApplication.connectivity.isOnline()) {
            snackbar = DialogBuilder.makeSnackbar(coordinator, ResourceStrings.getString(R.string.error_no_internet), -1);
            snackbar.g();
            return;
        }
        final Product2.ProductVariant selectedVariant = ProductOptionUtils.findMatchingVariant(variantAdapter.selectedIds, variantAdapter.selectedOptions);
        final String variantId;
        // With no matching variant, the variant id is sent as an empty string.
        variantId = selectedVariant == null ? "" : selectedVariant.getId();
        final String inputEmail = CrashReporter.getText(emailInput);
        // While loadingView shows, the button is blanked and made unclickable; hideLoadingView
        // reverses both.
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            backInStockButton.setImageResource(android.R.color.transparent);
            backInStockButton.setClickable(false);
            loadingView.setVisibility(View.VISIBLE);
        }
        JSONObject body = new JSONObject();
        try {
            body.put("productid", String.valueOf(this.product.getId()));
            body.put("variantid", variantId);
            body.put("email", inputEmail);
        } catch (JSONException ex) {
            CrashReporter.report(ex);
        }
        String jsonBody = body.toString();
        // The body is sent as JSON with a UTF-8 charset. The call is kept in emailCall so b0 can
        // cancel it.
        t6.C_2 requestBody = e2.h.a(jsonBody, d3.a_2.b("application/json; charset=utf-8"));
        emailCall = HttpClient.create(0, false).postJson(requestBody);
        emailCall.enqueue(new ResultHandler(this, context, 20));
    }

    /**
     * Enabled labels use the configured quantity button colour; disabled ones use
     * product_disabled_quantity_color.
     */
    public final void tintLabel(TextView label, boolean editingAllowed) {
        label.setTextColor(editingAllowed ? AppConfigUtils.getQuantityButtonColor(G()) : G().getColor(R.color.product_disabled_quantity_color));
    }

    /**
     * Disabling clears the key listener and sets TYPE_NULL so no typed input reaches the field;
     * enabling sets numeric input again.
     */
    public final void setQuantityEditable(boolean editingAllowed) {
        quantityInput.setFocusable(editingAllowed);
        quantityInput.setFocusableInTouchMode(editingAllowed);
        quantityInput.setCursorVisible(editingAllowed);
        quantityInput.setClickable(editingAllowed);
        if (editingAllowed) {
            quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            quantityInput.setKeyListener(null);
            quantityInput.setInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * A null message hides the text view; any other message shows it.
     */
    public final void setStockMessage(String message) {
        stockMessageText2.setText(message);
        stockMessageText2.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Passes the price text to updatePrice and shows the price-from label only when
     * showMinimumForQuantity is true.
     */
    public final void bindPrices(double originalPrice, double salePrice, boolean showMinimumForQuantity) {
        updatePrice(originalPrice, salePrice);
        priceFromLabel.setVisibility(showMinimumForQuantity ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates only the image, and only after the first load when variantAdapter.hasVariantImages()
     * is false; the variant is matched from selectedIds within the passed variants. The image rule
     * is the same as in onVariantSelected: both URLs must parse, or else the product images
     * return. With no match the images stay as they are, and the stock view is hidden in either
     * case.
     */
    @Override
    public final void onVariantChanged(Product2.ProductVariant selectedVariant, String ean, String name, ArrayList attributes, ArrayList variants, ArrayList selected, boolean isFirstLoad) {
        if (!isFirstLoad && !variantAdapter.hasVariantImages()) {
            Product2.ProductVariant selectedVariantProductVariant;
            selectedVariantProductVariant = ProductOptionUtils.findMatchingVariant(variantAdapter.selectedIds, variants);
            if (selectedVariantProductVariant != null) {
                if (selectedVariantProductVariant.getImage() != null) {
                    Uri imageUri = UriHelper.parseUri(selectedVariantProductVariant.getImage().getImg());
                    if (imageUri != null) {
                        Uri thumbUri = UriHelper.parseUri(selectedVariantProductVariant.getImage().getImgS());
                        if (thumbUri != null) {
                            setImages(new ArrayList<Product2.ProductImage>(Collections.singletonList(
                                    new Product2.ProductImage(imageUri.toString(), thumbUri.toString()))));
                        } else {
                            setImages(this.product.getImages());
                        }
                    } else {
                        setImages(this.product.getImages());
                    }
                } else {
                    setImages(this.product.getImages());
                }
            }
            setStockVisible(false);
        }
    }

    /**
     * Joins the variant's trimmed quantity-discount descriptions with newlines, skipping null or
     * blank entries. For example, " 5% off from 10 ", null and "10% off from 20" give two lines.
     * The block shows only when there is text and either VAT is not excluded for registered users
     * or the customer is logged in; a null variant hides it.
     */
    public final void bindQuantityDiscounts(Product2.ProductVariant selectedVariant) {
        final StringBuilder discountDescription = new StringBuilder();
        if (selectedVariant != null && selectedVariant.getQuantityDiscounts() != null && !selectedVariant.getQuantityDiscounts().isEmpty()) {
            for (Product2.ProductVariant.QuantityDiscount qty : selectedVariant.getQuantityDiscounts()) {
                if (qty != null && qty.getDescriptionRespectVat() != null && !qty.getDescriptionRespectVat().trim().isEmpty()) {
                    if (discountDescription.length() == 0) {
                        discountDescription.append(qty.getDescriptionRespectVat().trim());
                    } else {
                        discountDescription.append("\n").append(qty.getDescriptionRespectVat().trim());
                    }
                }
            }
        }

        if (discountDescription.length() != 0 && (!AppConfigUtils.isVatExcludedForRegisteredUsers() || CustomerPreferences.isLoggedIn())) {
            quantityDiscountText.setText(discountDescription.toString());
            quantityDiscountLayout.setVisibility(View.VISIBLE);
        } else {
            quantityDiscountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets selectedQuantity and the minus, plus and edit state from the variant's limits, but
     * returns at once with no change unless variantAdapter.hasVariantImages() is true. With a null
     * variant, only quantity 1 disables minus. Otherwise minus needs quantity above minOrderAmount
     * and plus needs quantity below maxOrderAmount with backorder, else below min(inStock,
     * maxOrderAmount). Example: min 1, max 5, inStock 3, no backorder, quantity 3 gives minus on,
     * plus off since min(3,5)=3 is not above 3, and the field editable since 3 > 1.
     */
    public final void updateQuantityState(int quantity, Product2.ProductVariant variant, boolean updateText) {
        if (!variantAdapter.hasVariantImages()) {
            return;
        }
        selectedQuantity = quantity;
        if (updateText) {
            quantityInput.setText(String.valueOf(quantity));
        }
        if (variant == null) {
            selectedQuantity = quantity;
            if (updateText) {
                quantityInput.setText(String.valueOf(quantity));
            }
            tintLabel(minusButton, quantity > 1);
            tintLabel(plusButton, true);
            setQuantityEditable(true);
            stockMessageText2.setVisibility(View.GONE);
        } else {
            tintLabel(minusButton, quantity > variant.getMinOrderAmount());
            tintLabel(plusButton, (variant.getMaxOrderAmount() > quantity && variant.isBackorder())
                    || (Math.min(variant.getInStock(), variant.getMaxOrderAmount()) > quantity && !variant.isBackorder()));
            // The field stays editable while at least one direction is still open.
            setQuantityEditable(quantity > variant.getMinOrderAmount()
                    || (variant.getMaxOrderAmount() > quantity && variant.isBackorder())
                    || (Math.min(variant.getInStock(), variant.getMaxOrderAmount()) > quantity && !variant.isBackorder()));
        }
        // The warning line is hidden on every update; onVariantSelected sets it again afterwards
        // through setStockMessage.
        stockMessageText2.setVisibility(View.GONE);
    }
}
