/*
 * Runs a product detail screen: it builds the view, binds a loaded product into the header, image
 * gallery, option picker, quantity stepper, description web view, video player and favorite state,
 * and reacts when the option adapter reports a variant choice. W inflates the layout and creates
 * optionsAdapter, the skeleton animators and the favorites database, so it has to run before
 * trackProductView binds any data. The skeleton animators are started by showErrorState and
 * stopped by showEmptyState. selectedQuantity, priceTextVisible and the description flags are
 * shared by the binding code and the selection callbacks. d0 writes the fields to a Bundle under
 * the same keys that V reads back, and Y destroys the description web view and sets its field to
 * null, which later description code checks for.
 */
package app.product;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.analytics.AnalyticsTracker;
import app.animation.AnimationHandle;
import app.network.ApiClient;
import app.bars.MessageBar;
import app.callbacks.ActionCallback;
import app.callbacks.TimerCallback;
import app.listing.ItemClickListener;
import decoration.DividerDecoration;
import app.decoration.ItemDecorConfig;
import fonts.FontLoader;
import fonts.FontWeight;
import app.fragment.FragmentBase;
import app.helpers.CrashReporter;
import app.listener.VariantSelectionListener;
import app.model.Product2;
import app.model.Product;
import app.ui.ResultHandler;
import skeleton.TypedHolder;
import app.ui.productvariants.SkeletonLoaders;
import app.ui.productvariants.VariantAdapter;
import app.util.FavoriteIcons;
import app.util.SnackbarFactory;
import app.util.UriHelper;
import app.util.ViewAnimators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.FavoritesDatabase;
import nl.garlatro.app.utils.HeaderState;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.NavItemState;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.utils.TopBarHolder;
import nl.garlatro.app.widget.DescriptionWebView;

/**
 * Adds the quantity stepper, the configurable description section and video to the inherited
 * detail screen, and receives variant callbacks from the VariantAdapter it creates with itself as
 * listener.
 */
public class ProductDetailFragment4 extends ProductDetailFragment3 implements VariantSelectionListener {

    public static final int NO_OFFSET = 0;

    // Section views
    public ConstraintLayout rootLayout;
    public LinearLayout infoContainer;
    /**
     * The action bar and divider are always shown or hidden together by the state methods below.
     */
    public LinearLayout actionsContainer;
    public View dividerView;

    // Description
    public WebView descriptionWebView;
    /**
     * Only the fields for one description layout are looked up in W, so the fields for the other
     * layout stay null; every use first checks isExpandableDescription.
     */
    public RelativeLayout descriptionContainer; // expandable description layout only
    public TextView descriptionToggleText; // expandable description layout only
    public ImageButton descriptionToggleButton; // expandable description layout only
    public TextView descriptionMoreText; // collapsible description layout only
    public View descriptionFadeView; // collapsible description layout only

    // Video
    public YouTubePlayerView videoPlayer;

    // Options
    public RecyclerView optionsRecycler;
    /**
     * Created in W with this fragment as listener; its selectedIds are matched against variant
     * lists to find the current variant.
     */
    public VariantAdapter optionsAdapter;

    // Quantity
    public TextView quantityLabel;
    public TextView quantityErrorText;
    public TextView minusText;
    public TextView quantityValue;
    public TextView plusText;

    // Navigation
    public ImageButton shareButton;
    public ImageButton favoriteButton;

    /**
     * Looked up by a raw resource id, and made visible only in fetchProductVideo.
     */
    public LinearLayout bottomBar;

    // Animation handles
    public AnimationHandle headerAnimator;
    /**
     * Built from imagePager through SkeletonLoaders and queried with isRunning, unlike the
     * AnimationHandle fields, which expose an active flag.
     */
    public TypedHolder recommendationsLoader;
    public AnimationHandle pricesAnimator;
    public AnimationHandle subtitleAnimator;
    public AnimationHandle imageAnimator;
    /**
     * In the expandable layout this handle wraps descriptionContainer; the collapsible layout uses
     * descriptionAnimator and descriptionButtonAnimator instead.
     */
    public AnimationHandle videoAnimator;
    public AnimationHandle descriptionAnimator;
    public AnimationHandle descriptionButtonAnimator;
    public AnimationHandle secondaryAnimator;
    public AnimationHandle footerAnimator;

    // Quantity management
    public boolean priceTextVisible;
    /**
     * Reset to 1 on each bind, set to the variant's minimum order amount on selection, and saved
     * under "selectedQuantity".
     */
    public int selectedQuantity = 1;
    /**
     * Set to false on every bind and restore, and never set to true in this class.
     */
    public boolean descriptionLoaded = false;
    /**
     * Cleared whenever a product is bound, so the description always starts collapsed after new
     * data arrives; it is kept across recreation through the saved Bundle.
     */
    public boolean isDescriptionExpanded = false;

    /**
     * Returns the message for the first limit that quantity breaks, or null when there is none or
     * variant is null. The upper cap is maxOrderAmount for backorder variants and min(inStock,
     * maxOrderAmount) otherwise. Example: a variant that is not on backorder, with stock 3, max 10
     * and quantity 5, has cap 3, which is below 5; max 10 is not below 5, and stock is above 1, so
     * the stock message is formatted with 3.
     */
    public static String getQuantityErrorMessage(int quantity, Product2.ProductVariant variant) {
        if (variant == null) {
            return null;
        }

        // Left side is the backorder case, which ignores stock; right side is the normal case,
        // capped by stock as well. Quantity equal to the cap passes.
        if (((variant.getMaxOrderAmount() < quantity) && variant.isBackorder()) || ((Math.min(variant.getInStock(), variant.getMaxOrderAmount()) < quantity) && !variant.isBackorder())) {
            // The maximum-order message wins over the stock messages. Example: backorder variant,
            // max 4, quantity 6 returns the max message formatted with 4.
            if (variant.getMaxOrderAmount() < quantity) {
                return String.format(StringResources.get(2131886527), variant.getMaxOrderAmount());
            }
            // A stock of exactly one uses its own message with no number. With zero or negative
            // stock neither stock branch matches, and control falls through to the minimum check.
            if (variant.getInStock() == 1) {
                return StringResources.get(2131886618);
            }
            if (variant.getInStock() > 1) {
                return String.format(StringResources.get(2131886619), variant.getInStock());
            }
        }

        // A quantity below the minimum order amount reports the minimum. For example, min 2 and
        // quantity 1 gives the message formatted with 2.
        if (variant.getMinOrderAmount() > quantity && variant.getMinOrderAmount() > quantity) {
            return String.format(StringResources.get(2131886531), variant.getMinOrderAmount());
        }

        // Null is what setErrorMessage treats as no error; it hides the error text.
        return null;
    }

    @Override
    public final Product2.ProductVariant findSelectedVariant(ArrayList options) {
        // Finds the variant whose option ids match the adapter's current selection among the given
        // list.
        return ProductOptionUtils.findMatchingVariant(optionsAdapter.selectedIds, options);
    }

    @Override
    public final m0.u_2 getStateHolder() {
        // Returns this fragment itself as the holder.
        return this;
    }

    @Override
    public final ArrayList getRecommendations() {
        // Hands back the adapter's own list of selected variants.
        return optionsAdapter.getSelectedVariants();
    }

    @Override
    public final int getProductPageType() {
        return selectedQuantity;
    }

    @Override
    public final boolean hasVariants() {
        return false;
    }

    @Override
    public final boolean hasRecommendations() {
        return false;
    }

    @Override
    public final void showContent() {
        // Acts only while errorView exists and is not already GONE, which reverses what
        // showContentState does.
        if (errorView != null && errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
            actionsContainer.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            appBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showEmptyState() {
        // Each running animator is stopped and each idle one is left alone, so the method can be
        // called again without harm.
        if (headerAnimator.active) {
            headerAnimator.stop();
        }

        if (recommendationsLoader.isRunning()) {
            recommendationsLoader.stop();
        }

        if (pricesAnimator.active) {
            pricesAnimator.stop();
        }

        if (subtitleAnimator.active) {
            subtitleAnimator.stop();
        }

        if (imageAnimator.active) {
            imageAnimator.stop();
        }

        // Mirrors the split in W: the expandable layout has one description animator, and the
        // collapsible layout has one for the web view and one for its more text.
        if (AppConfigUtils.isExpandableDescription()) {
            if (videoAnimator.active) {
                videoAnimator.stop();
            }
        } else {
            if (descriptionAnimator.active) {
                descriptionAnimator.stop();
            }

            if (descriptionButtonAnimator.active) {
                descriptionButtonAnimator.stop();
            }
        }

        if (secondaryAnimator.active) {
            secondaryAnimator.stop();
        }

        if (footerAnimator.active) {
            footerAnimator.stop();
        }

        // After the placeholders stop, the header and action bar are shown again.
        headerLayout.setVisibility(View.VISIBLE);
        actionsContainer.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void trackProductView(Context context, Product2 productData, boolean fromEan) {
        // The superclass runs its tracking first; every step after it only fills views from
        // productData.
        super.trackProductView(context, productData, fromEan);
        updateTopBar(productData.getName(), productData.getFullTitle(), productData.getBrand());
        updateSaleLabels(productData, 0.0);
        bindBrand(productData.getBrand());
        setSubtitle(productData.getName());
        updateStock(productData.getDeliveryTimeFrame(), productData.getVariants());
        setImages(productData.getImages());
        ProductDetailFragment3.updateAddToCart(addToCartButton, productData);
        // The overlay appears only when the config enables it and at least one variant is not out
        // of stock.
        setOverlayVisible(!ProductOptionUtils.allOutOfStock(productData.getVariants(), true) && AppConfigUtils.isOverlayEnabled());
        updateStockFromList(productData.getVariants());
        loadImage(productData.getExtraData());
        bindReviews(productData.getAverageRating(), productData.getNumberOfReviews());
        ArrayList<Product> recommendations = productData.getRecommendations();
        updateRelated(productData.getBrand(), recommendations);
        updateRecommendationsVisibility(productData.getSpecifications());

        // Options are used only when both the option list and the variant list are non-empty;
        // otherwise the product is treated as having a single price.
        ArrayList<Product2.ProductAttribute> options = productData.getOptions();
        // Selects the initial option ids; leaving the block skips the remaining fallbacks
        bindOptions:
        {
            if (options != null && !productData.getOptions().isEmpty() && productData.getVariants() != null && !productData.getVariants().isEmpty()) {
                optionsAdapter.setData(productData.getOptions(), productData.getVariants());

                // When an attribute has a single possible value and the config says HIDE or
                // PREVIEW, a selection is made automatically. The picker itself is hidden only
                // under HIDE, and only when isSingleValueOnly also holds.
                if (ProductOptionUtils.hasSingleValueAttribute(productData.getOptions(), productData.getVariants())) {
                    Settings.Options.VariantVisibility visibility = AppConfigUtils.getVariantVisibility();
                    Settings.Options.VariantVisibility hidden = Settings.Options.VariantVisibility.HIDE;

                    if (visibility == hidden || AppConfigUtils.getVariantVisibility() == Settings.Options.VariantVisibility.PREVIEW) {
                        boolean hidePicker = ProductOptionUtils.isSingleValueOnly(productData.getOptions(), productData.getVariants())
                                && AppConfigUtils.getVariantVisibility() == hidden;
                        // Here priceTextVisible follows hidePicker: with no picker the price line
                        // shows product-level prices, and the selection callbacks keep it updated.
                        priceTextVisible = hidePicker;
                        optionsRecycler.setVisibility(hidePicker ? View.GONE : View.VISIBLE);
                        stockInfoContainer.setVisibility(priceTextVisible ? View.VISIBLE : View.GONE);

                        // pendingVariantName is the value restored from "productEAN", so an opened
                        // EAN preselects its variant; if no variant matches, the single-value ids
                        // are used instead.
                        if (fromEan) {
                            ArrayList optionIds = ProductOptionUtils.findOptionIdsByEan(pendingVariantName, productData.getVariants());
                            if (optionIds != null) {
                                optionsAdapter.updateSelection(optionIds);
                                break bindOptions;
                            }
                        }

                        optionsAdapter.updateSelection(ProductOptionUtils.getSingleValueOptionIds(productData.getOptions(), productData.getVariants()));
                        break bindOptions;
                    }
                }

                // Normal picker path: the list is shown and the price line is not driven by the
                // selection callbacks.
                priceTextVisible = false;
                optionsRecycler.setVisibility(View.VISIBLE);
                stockInfoContainer.setVisibility(priceTextVisible ? View.VISIBLE : View.GONE);

                // An EAN match takes priority over the default-variant search below.
                if (fromEan) {
                    ArrayList optionIds = ProductOptionUtils.findOptionIdsByEan(pendingVariantName, productData.getVariants());
                    if (optionIds != null) {
                        optionsAdapter.updateSelection(optionIds);
                        break bindOptions;
                    }
                }

                // Prefer the default variant when it can be ordered, else the first orderable one
                Product2.ProductVariant defaultVariant = null;
                // Example: variants A (stock 0, no backorder), B (stock 2) and C (default, stock
                // 1). A is skipped, B is kept as the fallback, then C is default and orderable, so
                // the loop stops with C. If C had stock 0 and no backorder, B would remain. If
                // nothing is orderable, no selection is applied.
                for (Product2.ProductVariant variant : productData.getVariants()) {
                    if (variant.isDefault() && (variant.getInStock() > 0 || variant.isBackorder())) {
                        defaultVariant = variant;
                        break;
                    }
                    if (defaultVariant == null && (variant.getInStock() > 0 || variant.isBackorder())) {
                        defaultVariant = variant;
                    }
                }

                if (defaultVariant != null) {
                    optionsAdapter.updateSelection(defaultVariant.getOptionIds());
                }
            } else {
                // A product without options has an empty adapter and a hidden list, and takes its
                // price from product-level values.
                priceTextVisible = true;
                optionsAdapter.setData(null, null);
                optionsRecycler.setVisibility(priceTextVisible ? View.GONE : View.VISIBLE);
                stockInfoContainer.setVisibility(priceTextVisible ? View.VISIBLE : View.GONE);
                updatePrice(productData.getOriginalPriceRespectVat(), productData.getPriceRespectVat());
            }
        }

        // Every bind starts from quantity 1 before the stepper is set up.
        selectedQuantity = 1;

        // This tests the stored product field, not productData. Without options or variants, the
        // default stepper is used. Otherwise the current variant is looked up only when the
        // adapter reports variant images; a null variant greys out both stepper buttons.
        if (product != null && (product.getOptions() == null || product.getOptions().isEmpty() || product.getVariants() == null || product.getVariants().isEmpty())) {
            setDefaultQuantity(selectedQuantity);
        } else {
            Product2.ProductVariant selectedVariant = optionsAdapter.hasVariantImages()
                    ? ProductOptionUtils.findMatchingVariant(optionsAdapter.selectedIds, optionsAdapter.selectedOptions)
                    : null;
            updateQuantityControls(selectedQuantity, selectedVariant);
        }

        // Description state is reset so the new content starts collapsed.
        descriptionLoaded = false;
        isDescriptionExpanded = false;

        // The web view is null after Y, and the fragment may be detached. Those cases are logged,
        // as is any exception from loading; the rest of the bind still runs.
        try {
            if (descriptionWebView != null && isAdded() && getActivity() != null && getView() != null) {
                // Expandable layout: the chevron is reset and the web view hidden, while the HTML
                // is loaded ahead of time so expanding can show it. The whole container is hidden
                // when the description is empty.
                if (AppConfigUtils.isExpandableDescription()) {
                    descriptionToggleButton.setRotation(0.0F);
                    descriptionWebView.setVisibility(View.GONE);

                    if (productData.getDescriptionLength() != 0) {
                        descriptionContainer.setVisibility(View.VISIBLE);
                        descriptionWebView.loadDataWithBaseURL(null, productData.getHTMLDescriptionFormatted(context, 0), "text/html",
                                "UTF-8", null);
                    } else {
                        descriptionContainer.setVisibility(View.GONE);
                    }
                } else {
                    // Collapsible layout: the fade is reset to fully opaque and the more label to
                    // its default text before visibility is decided.
                    descriptionFadeView.setAlpha(1.0F);
                    descriptionMoreText.setText(StringResources.get(2131886687));

                    if (productData.getDescriptionLength() != 0) {
                        descriptionWebView.setVisibility(View.VISIBLE);
                        descriptionWebView.loadDataWithBaseURL(null, productData.getHTMLDescriptionFormatted(context, 0), "text/html", "UTF-8",
                                null);
                        // Descriptions longer than the integer resource threshold get a fixed
                        // height taken from a dimension resource, plus the fade and more label.
                        // Shorter ones use -2 (WRAP_CONTENT) and hide both extras.
                        descriptionFadeView.setVisibility(productData.getDescriptionLength() > getResources().getInteger(2131427401) ? View.VISIBLE : View.GONE);
                        descriptionMoreText.setVisibility(productData.getDescriptionLength() > getResources().getInteger(2131427401) ? View.VISIBLE : View.GONE);
                        descriptionWebView.getLayoutParams().height = productData.getDescriptionLength() > getResources().getInteger(2131427401)
                                ? (int) getResources().getDimension(2131166123) : -2;
                        // A layout pass is requested because the height was changed directly on
                        // the existing LayoutParams.
                        descriptionWebView.requestLayout();
                    } else {
                        descriptionWebView.setVisibility(View.GONE);
                        descriptionFadeView.setVisibility(View.GONE);
                        descriptionMoreText.setVisibility(View.GONE);
                    }
                }
            } else {
                LogUtils.logNotReady();
            }
        } catch (Exception ignored) {
            LogUtils.logError();
        }

        // The video is shown only when the extra data's second string is present and not blank; a
        // string of spaces hides the player.
        if (productData.getExtraData() != null && productData.getExtraData().getData2() != null
                && !productData.getExtraData().getData2().trim().isEmpty()) {
            videoPlayer.setVisibility(View.VISIBLE);
            // The player hands itself to ProductVideoCallback once it is ready, and the callback
            // receives this productData.
            videoPlayer.getYouTubePlayerWhenReady(new ProductVideoCallback(productData));
        } else {
            videoPlayer.setVisibility(View.GONE);
        }

        // The favorite icon and the top bar's favorite flag are both set from FavoritesDatabase,
        // so they agree.
        if (favoritesDb.isFavorite(productData.getId())) {
            favoriteButton.setImageResource(FavoriteIcons.favoriteFilled());
            topBarController.setFavorite(true);
        } else {
            favoriteButton.setImageResource(FavoriteIcons.favorite());
            topBarController.setFavorite(false);
        }
    }

    @Override
    public final void requestProduct(Context context, Long productId, String url, String ean, String[] messages) {
        // Shows the given messages joined with a comma and a line break, for example {"a","b"}
        // becomes "a,\nb", or a default string when messages is null.
        emptyStateText.setText(messages == null ? StringResources.get(2131886288) : TextUtils.join(",\n", messages));
        appBar.setVisibility(View.INVISIBLE);
        actionsContainer.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        emptyStateText.setVisibility(View.VISIBLE);
        // The retry action keeps context, id, URL and EAN for a new request, and the bar is stored
        // in errorSnackbar so b0 can handle it on teardown.
        MessageBar retryBar = SnackbarFactory.make(coordinator, StringResources.get(2131886748), -2);
        retryBar.setAction(StringResources.get(2131886749), new RetryClickListener(this, context, productId, url, ean, 6));
        errorSnackbar = retryBar;
        retryBar.show();
    }

    @Override
    public final void V(Bundle savedInstanceState) {
        // Restores fields from savedInstanceState when present, otherwise from the required
        // argument bundle.
        super.V(savedInstanceState);

        if (savedInstanceState != null) {
            priceTextVisible = savedInstanceState.getBoolean("isPriceTextVisible");
            lastProductId = savedInstanceState.getLong("productId");
            // Keys do not match field names. For example, pendingVariantId comes from "productUrl"
            // and pendingBrand from "productImageUrl"; these keys must stay in step with d0.
            pendingVariantId = savedInstanceState.getString("productUrl");
            pendingVariantName = savedInstanceState.getString("productEAN");
            product = savedInstanceState.getParcelable("loadedProduct");
            pendingBrand = savedInstanceState.getString("productImageUrl");
            // The saved path reads "productBrandStr", which d0 writes, while the argument path
            // reads "productBrand".
            pendingTitle = savedInstanceState.getString("productBrandStr");
            pendingSubtitle = savedInstanceState.getString("productName");
            pendingUrl = savedInstanceState.getString("productFullTitle");
            lowestPrice = savedInstanceState.getDouble("productPrice");
            originalPrice = savedInstanceState.getDouble("productOriginalPrice");
            isLoading = savedInstanceState.getBoolean("productIsManyPrices");
            allVariants = savedInstanceState.getParcelable("productAllVariants");
            imageList = savedInstanceState.getParcelableArrayList("productVariants");
            pendingDescription = savedInstanceState.getString("badgeProductLabelName");
            currentPage = savedInstanceState.getInt("badgeProductLabelColor");
            hasTrackedView = savedInstanceState.getBoolean("badgeIsSale");
            ratingValue = savedInstanceState.getDouble("badgeDiscountPercentage");
            pendingError = savedInstanceState.getBoolean("supportSharedTransitionAnim");
            selectedIndex = savedInstanceState.getInt("openedItemAdapterPosition");
            // Fresh AtomicBoolean instances are built from the saved values.
            awaitingTransition = new AtomicBoolean(savedInstanceState.getBoolean("isRecommendationProductWasOpened"));
            transitionDone = new AtomicBoolean(savedInstanceState.getBoolean("postponedEnterTransitionStarted"));
            selectedQuantity = savedInstanceState.getInt("selectedQuantity");
            // Always false after a restore, whatever was saved.
            descriptionLoaded = false;
            isDescriptionExpanded = savedInstanceState.getBoolean("isDescriptionExpanded");
            viewTracked = savedInstanceState.getBoolean("isFirebaseAnalyticsViewItemSent");
        } else {
            Bundle args = q;

            // With no saved state the argument bundle must exist; without it, creation fails with
            // IllegalArgumentException.
            if (args == null) {
                throw new IllegalArgumentException("getArguments() == null");
            }

            lastProductId = args.getLong("productId");
            pendingVariantId = args.getString("productUrl");
            pendingVariantName = args.getString("productEAN");
            product = args.getParcelable("loadedProduct");
            pendingBrand = args.getString("productImageUrl");
            pendingTitle = args.getString("productBrand");
            pendingSubtitle = args.getString("productName");
            pendingUrl = args.getString("productFullTitle");
            lowestPrice = args.getDouble("productPrice");
            originalPrice = args.getDouble("productOriginalPrice");
            isLoading = args.getBoolean("productIsManyPrices");
            allVariants = args.getParcelable("productAllVariants");
            imageList = args.getParcelableArrayList("productVariants");
            pendingDescription = args.getString("badgeProductLabelName");
            currentPage = args.getInt("badgeProductLabelColor");
            hasTrackedView = args.getBoolean("badgeIsSale");
            ratingValue = args.getDouble("badgeDiscountPercentage");
            // Only the saved path restores quantity, adapter position, the transition flags and
            // analytics state; the argument path leaves them at their defaults.
            pendingError = args.getBoolean("supportSharedTransitionAnim");
        }
    }

    // --- View creation ---

    @Override
    public final View W(final LayoutInflater inflater, ViewGroup container) {
        ((MainActivity) listener).configureNavigation();

        // Inflated without attaching; the caller adds the returned view.
        View view = inflater.inflate(R.layout.product_detail4, container, false);
        transitionDone = new AtomicBoolean();
        // Created here, before trackProductView reads favorites and the header reads counts.
        favoritesDb = new FavoritesDatabase(inflater.getContext());

        // Set up top bar with custom title and action listener
        HeaderState state = new HeaderState();
        state.headerContainer = view.findViewById(R.id.custom_header);
        state.style = AppConfigUtils.getTopBarStyle();
        state.columnCount = 6;
        // The header state is filled with the favorite count and cart count from the database.
        state.marginTop = favoritesDb.getFavoriteCount();
        state.marginBottom = favoritesDb.getCartCount();
        state.actionListener = this;
        state.longPressCallback = new TimerCallback(this, 15, inflater);
        state.selectedState = new ActionCallback(27, this);

        topBarController = new TopBarHolder(state);

        // The navigation header item is attached only when a product page header style is
        // configured.
        if (AppConfigUtils.getProductPageHeaderStyle() != null) {
            NavItemState navBadgeState = new NavItemState();
            navBadgeState.container = view.findViewById(R.id.nav_view);
            navBadgeState.style = AppConfigUtils.getProductPageHeaderStyle();
            navBadgeState.position = 3;
            navBadgeState.callback = new StartupConfigListener(this);
            navBadgeState.item = AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleProductPageHeader();
            navBadgeState.attach();
        }

        bindViews(view);

        rootLayout = view.findViewById(R.id.root_layout);
        infoContainer = view.findViewById(R.id.info_container);
        quantityErrorText = view.findViewById(R.id.quantity_error_text);
        minusText = view.findViewById(R.id.minus_text);
        quantityValue = view.findViewById(R.id.quantity_text);
        plusText = view.findViewById(R.id.plus_text);
        favoriteButton = view.findViewById(R.id.favorite_button);
        shareButton = view.findViewById(R.id.share_button);
        quantityLabel = view.findViewById(R.id.quantity_label);
        optionsRecycler = view.findViewById(R.id.info_options_list);
        actionsContainer = view.findViewById(R.id.action_layout);
        dividerView = view.findViewById(R.id.divider);
        videoPlayer = view.findViewById(R.id.product_video);
        bottomBar = view.findViewById(2131362649);

        // One of two description layouts goes into the placeholder at full width and wrap-content
        // height. The lookups below then search the whole view, so only the chosen layout's fields
        // are filled.
        FrameLayout descriptionPlaceholder = (FrameLayout) view.findViewById(R.id.description_layout_placeholder);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        int layoutId = AppConfigUtils.isExpandableDescription() ? R.layout.product_detail_more_layout : R.layout.product_detail_less_layout;
        descriptionPlaceholder.addView(layoutInflater.inflate(layoutId, null, false), new ViewGroup.LayoutParams(-1, -2));

        if (AppConfigUtils.isExpandableDescription()) {
            descriptionContainer = view.findViewById(R.id.description_container);
            descriptionToggleText = view.findViewById(R.id.more_or_less_text);
            descriptionToggleButton = view.findViewById(R.id.more_or_less_icon);
        } else {
            descriptionMoreText = view.findViewById(R.id.more_text);
            descriptionFadeView = view.findViewById(R.id.fading_area);
        }

        // Both layouts contain the web view, so this lookup does not branch.
        descriptionWebView = view.findViewById(R.id.description_web);

        // Apply theme
        Context context1 = inflater.getContext();
        applyTheme(context1);
        actionsContainer.setBackgroundColor(AppConfigUtils.getActionBarColor(context1));
        favoriteButton.setImageResource(FavoriteIcons.favorite());
        shareButton.setImageResource(FavoriteIcons.share());

        if (AppConfigUtils.isExpandableDescription()) {
            descriptionToggleButton.setImageResource(R.drawable.ic_chevron_down);
        }

        Context context = inflater.getContext();
        bindUi(context);
        // Registering the player as a lifecycle observer lets it follow the fragment's lifecycle.
        getLifecycle().addObserver(videoPlayer);

        if (AppConfigUtils.isExpandableDescription()) {
            descriptionToggleText.setText(StringResources.get(2131886672));
        } else {
            descriptionMoreText.setText(StringResources.get(2131886687));
        }

        quantityLabel.setText(StringResources.get(2131886663));
        quantityErrorText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        quantityLabel.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        price.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        quantityValue.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        if (AppConfigUtils.isExpandableDescription()) {
            descriptionToggleText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        } else {
            descriptionMoreText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        }

        // Starts with empty lists; trackProductView later supplies real data through setData. This
        // fragment receives the selection callbacks.
        optionsAdapter = new VariantAdapter(
                hostActivity,
                new ArrayList<>(),
                new ArrayList<>(),
                1,
                false,
                this
        );
        optionsAdapter.setHasStableIds(true);
        optionsRecycler.setAdapter(optionsAdapter);
        // Removing the item animator stops selection rebinds from animating the rows.
        optionsRecycler.setItemAnimator(null);
        CrashReporter.setupRecyclerView(1, optionsRecycler);
        optionsRecycler.addItemDecoration(new DividerDecoration(context, ItemDecorConfig.DIVIDER_3.color, ItemDecorConfig.DIVIDER_3.padding, ItemDecorConfig.DIVIDER_3.padding));

        if (AppConfigUtils.isSkeletonLoadingEnabled()) {
            // With LOADER_5 the list is seeded with one blank attribute and one blank variant, so
            // a placeholder row shows until real data replaces it.
            if (AppConfigUtils.getLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_5) {
                VariantAdapter dummyAdapter = optionsAdapter;
                ArrayList<Product2.ProductAttribute> dummyOptionsList = new AttributeList();
                dummyOptionsList.add(new Product2.ProductAttribute());
                ArrayList<Product2.ProductVariant> dummyVariantList = new VariantList();
                dummyVariantList.add(new Product2.ProductVariant());
                dummyAdapter.setData(dummyOptionsList, dummyVariantList);
            }

            // These handles exist only when skeleton loading is enabled, and showErrorState and
            // showEmptyState start and stop them.
            headerAnimator = ViewAnimators.create(rootLayout);
            recommendationsLoader = SkeletonLoaders.forPager(imagePager);
            pricesAnimator = ViewAnimators.create(infoContainer);
            subtitleAnimator = ViewAnimators.create(taxInfoContainer);
            imageAnimator = ViewAnimators.create(stockMessageContainer);

            try {
                // The description animators depend on which layout was inflated, and creating them
                // is skipped when the web view is gone or the fragment is detached.
                if (descriptionWebView != null && isAdded() && getActivity() != null) {
                    if (AppConfigUtils.isExpandableDescription()) {
                        videoAnimator = ViewAnimators.create(descriptionContainer);
                    } else {
                        descriptionAnimator = ViewAnimators.createForWebView(descriptionWebView);
                        descriptionButtonAnimator = ViewAnimators.create(descriptionMoreText);
                    }
                } else {
                    LogUtils.logNotReady();
                }
            } catch (Exception ignored) {
                LogUtils.logError();
            }

            secondaryAnimator = ViewAnimators.create(relatedSection);
            footerAnimator = ViewAnimators.create(reviewsSection);
        }

        // With a shared transition and no loaded product, the preview values from the arguments
        // fill the screen at once. The single image is built from pendingBrand and used as both
        // full image and thumbnail.
        if (AppConfigUtils.isSkeletonLoadingEnabled() && AppConfigUtils.isSharedTransitionEnabled() && pendingError && product == null) {
            updateTopBar(pendingSubtitle, pendingUrl, pendingTitle);
            bindLabels(pendingDescription, currentPage, hasTrackedView, ratingValue);
            bindBrand(pendingTitle);
            setSubtitle(pendingSubtitle);
            updatePrice(originalPrice, lowestPrice);

            if (pendingBrand != null && !pendingBrand.isEmpty()) {
                ArrayList<Product2.ProductImage> images = new ArrayList<>(Collections.singletonList(new Product2.ProductImage(pendingBrand, pendingBrand)));
                setImages(images);
            }

            updateStockFromVariants(allVariants);

            if (imageList != null) {
                updateStockFromList(imageList);
            }
        } else if (product != null) {
            trackProductView(getContext(), product, pendingVariantName != null);
        }

        // With skeletons and no product yet, the placeholder state is entered.
        if (AppConfigUtils.isSkeletonLoadingEnabled() && product == null) {
            updateContentState();
        }

        // Same stepper setup as in trackProductView, so the controls are valid even before any
        // product arrives.
        if (product != null && (product.getOptions() == null || product.getOptions().isEmpty() || product.getVariants() == null || product.getVariants().isEmpty())) {
            setDefaultQuantity(selectedQuantity);
        } else {
            Product2.ProductVariant selectedVariant = optionsAdapter.hasVariantImages()
                    ? ProductOptionUtils.findMatchingVariant(optionsAdapter.selectedIds, optionsAdapter.selectedOptions)
                    : null;
            updateQuantityControls(selectedQuantity, selectedVariant);
        }

        // The shared listener classes tell the buttons apart by the integer each instance
        // receives.
        minusText.setOnClickListener(new ProductPageActionListener(this, 1));
        plusText.setOnClickListener(new ProductPageActionListener(this, 2));
        addToCartButton.setOnClickListener(new AddToCartClickListener(this, context, 0));
        actionButton.setOnClickListener(new AddToCartClickListener(this, context, 1));
        shareButton.setOnClickListener(new AddToCartClickListener(this, context, 2));
        favoriteButton.setOnClickListener(new ProductPageActionListener(this, 3));

        try {
            if (descriptionWebView != null && isAdded() && getActivity() != null) {
                // The client is set only while the web view and activity are available; a failure
                // is logged, not thrown.
                descriptionWebView.setWebViewClient(DescriptionWebView.createWebViewClient(context, new SecondaryProductListener(this)));
            } else {
                LogUtils.logNotReady();
            }
        } catch (Exception ignored) {
            LogUtils.logError();
        }

        // The toggle listener goes on whichever view the chosen layout provides.
        ProductPageActionListener clickListener = new ProductPageActionListener(this, 4);
        if (AppConfigUtils.isExpandableDescription()) {
            descriptionContainer.setOnClickListener(clickListener);
        } else {
            descriptionMoreText.setOnClickListener(clickListener);
        }

        ((MainActivity) listener).updateBadgeCounts(favoritesDb.getCartCount(), favoritesDb.getFavoriteCount());

        return view;
    }

    @Override
    public final void showContentState() {
        // Acts only while errorView exists and is not yet visible: the content is hidden and
        // errorView is shown.
        if (errorView != null && errorView.getVisibility() != View.VISIBLE) {
            scrollView.setVisibility(View.INVISIBLE);
            appBar.setVisibility(View.INVISIBLE);
            actionsContainer.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            emptyStateText.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void Y() {
        N = true;
        // The web view is stopped and cleared, its cache including disk files, then detached from
        // its parent before destroy. Setting the field to null is what the later null checks
        // depend on.
        WebView webView = descriptionWebView;
        if (webView != null) {
            webView.stopLoading();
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

    @Override
    public final void showErrorState() {
        // The header is kept when a shared transition delivered content; otherwise it is hidden
        // behind the skeletons.
        if (!AppConfigUtils.isSharedTransitionEnabled() || !pendingError) {
            headerLayout.setVisibility(View.GONE);
        }
        pagerDots.setVisibility(View.INVISIBLE);
        videoPlayer.setVisibility(View.GONE);
        recommendationsContainer.setVisibility(View.GONE);
        actionsContainer.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);

        // With a shared transition only the subtitle, description and footer skeletons run, since
        // the header and images already came with the transition. LOADER_4 also hides the option
        // list, and other loader styles start nothing in this branch.
        if (AppConfigUtils.isSharedTransitionEnabled() && pendingError) {
            if (AppConfigUtils.getLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_3) {
                // The subtitle skeleton runs only when tax info is shown.
                if (!subtitleAnimator.active && AppConfigUtils.isTaxInfoVisible()) {
                    subtitleAnimator.start();
                }

                if (AppConfigUtils.isExpandableDescription()) {
                    if (!videoAnimator.active) {
                        videoAnimator.start();
                    }
                } else {
                    if (!descriptionAnimator.active) {
                        descriptionAnimator.start();
                    }

                    if (!descriptionButtonAnimator.active) {
                        descriptionButtonAnimator.start();
                    }
                }

                if (!footerAnimator.active) {
                    footerAnimator.start();
                }
            } else if (AppConfigUtils.getLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_4) {
                optionsRecycler.setVisibility(View.GONE);

                if (!subtitleAnimator.active && AppConfigUtils.isTaxInfoVisible()) {
                    subtitleAnimator.start();
                }

                if (AppConfigUtils.isExpandableDescription()) {
                    if (!videoAnimator.active) {
                        videoAnimator.start();
                    }
                } else {
                    if (!descriptionAnimator.active) {
                        descriptionAnimator.start();
                    }

                    if (!descriptionButtonAnimator.active) {
                        descriptionButtonAnimator.start();
                    }
                }

                if (!footerAnimator.active) {
                    footerAnimator.start();
                }
            } else if (AppConfigUtils.getLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_5) {
                if (!subtitleAnimator.active && AppConfigUtils.isTaxInfoVisible()) {
                    subtitleAnimator.start();
                }

                if (AppConfigUtils.isExpandableDescription()) {
                    if (!videoAnimator.active) {
                        videoAnimator.start();
                    }
                } else {
                    if (!descriptionAnimator.active) {
                        descriptionAnimator.start();
                    }

                    if (!descriptionButtonAnimator.active) {
                        descriptionButtonAnimator.start();
                    }
                }

                if (!footerAnimator.active) {
                    footerAnimator.start();
                }
            }
        } else {
            // Without a shared transition every skeleton starts; the active checks stop an already
            // running one from restarting.
            if (!headerAnimator.active) {
                headerAnimator.start();
            }

            if (!recommendationsLoader.isRunning()) {
                recommendationsLoader.start();
            }

            if (!pricesAnimator.active) {
                pricesAnimator.start();
            }

            if (!subtitleAnimator.active && AppConfigUtils.isTaxInfoVisible()) {
                subtitleAnimator.start();
            }

            if (AppConfigUtils.isExpandableDescription()) {
                if (!videoAnimator.active) {
                    videoAnimator.start();
                }
            } else {
                if (!descriptionAnimator.active) {
                    descriptionAnimator.start();
                }

                if (!descriptionButtonAnimator.active) {
                    descriptionButtonAnimator.start();
                }
            }

            if (!footerAnimator.active) {
                footerAnimator.start();
            }
        }
    }

    // --- Lifecycle ---

    @Override
    public final void b0() {
        super.b0();

        // Teardown first dismisses any dialog, then handles network calls and message bars.
        dismissDialog();

        // Each outstanding product, variant or cart request is cancelled; a null field means that
        // request was never started.
        if (productCall != null) {
            productCall.cancel();
        }

        if (variantCall != null) {
            variantCall.cancel();
        }

        if (addToCartCall != null) {
            addToCartCall.cancel();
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

    @Override
    public final void c0() {
        // A loaded product is rebound directly; otherwise a request goes out with the stored id,
        // URL and EAN.
        N = true;

        if (product != null) {
            trackProductView(getContext(), product, pendingVariantName != null);
            return;
        }

        loadProduct(getContext(), lastProductId, pendingVariantId, pendingVariantName);
    }

    @Override
    public final void d0(Bundle savedInstanceState) {
        // Writes each field under the key V reads back, and adds quantity, adapter position,
        // transition flags and description state.
        savedInstanceState.putBoolean("isPriceTextVisible", priceTextVisible);
        savedInstanceState.putLong("productId", lastProductId);
        savedInstanceState.putString("productUrl", pendingVariantId);
        savedInstanceState.putString("productEAN", pendingVariantName);
        savedInstanceState.putParcelable("loadedProduct", product);
        savedInstanceState.putString("productImageUrl", pendingBrand);
        savedInstanceState.putString("productBrandStr", pendingTitle);
        savedInstanceState.putString("productName", pendingSubtitle);
        savedInstanceState.putString("productFullTitle", pendingUrl);
        savedInstanceState.putDouble("productPrice", lowestPrice);
        savedInstanceState.putDouble("productOriginalPrice", originalPrice);
        savedInstanceState.putBoolean("productIsManyPrices", isLoading);
        savedInstanceState.putParcelable("productAllVariants", allVariants);
        savedInstanceState.putParcelableArrayList("productVariants", imageList);
        savedInstanceState.putString("badgeProductLabelName", pendingDescription);
        savedInstanceState.putInt("badgeProductLabelColor", currentPage);
        savedInstanceState.putBoolean("badgeIsSale", hasTrackedView);
        savedInstanceState.putDouble("badgeDiscountPercentage", ratingValue);
        savedInstanceState.putBoolean("supportSharedTransitionAnim", pendingError);
        savedInstanceState.putInt("openedItemAdapterPosition", selectedIndex);
        // Both AtomicBoolean fields are read here, so they must have been assigned before state is
        // saved.
        savedInstanceState.putBoolean("isRecommendationProductWasOpened", awaitingTransition.get());
        savedInstanceState.putBoolean("postponedEnterTransitionStarted", transitionDone.get());
        savedInstanceState.putInt("selectedQuantity", selectedQuantity);
        savedInstanceState.putBoolean("isDescriptionExpanded", isDescriptionExpanded);
        savedInstanceState.putBoolean("isFirebaseAnalyticsViewItemSent", viewTracked);
    }

    @Override
    public final void g0(Bundle savedInstanceState) {
        // ANIMATION_2 with a shared transition that came from a list, not a recommendation:
        // transitions are set up, and the postponed transition starts only on a fresh creation.
        if (AppConfigUtils.isSkeletonLoadingEnabled() && AppConfigUtils.getAnimationStyle() == Settings.ImageStyles.AnimationStyle.ANIMATION_2
                && AppConfigUtils.isSharedTransitionEnabled() && pendingError && !awaitingTransition.get()) {
            setupTransitions();
            if (savedInstanceState == null) {
                startPostponedEnterTransition();
            }
            return;
        }

        // When a recommendation was opened, the postponed transition starts only if
        // recommendations are enabled and the loaded product has at least one.
        if (AppConfigUtils.isSkeletonLoadingEnabled() && AppConfigUtils.getAnimationStyle() == Settings.ImageStyles.AnimationStyle.ANIMATION_2
                && AppConfigUtils.isSharedTransitionEnabled() && awaitingTransition.get()) {
            if (AppConfigUtils.getRecommendationMode() != Settings.Recommendations.RecommendationMode.NONE) {
                if (product != null && product.getRecommendations() != null && !product.getRecommendations().isEmpty()) {
                    startPostponedEnterTransition();
                }
            }
        } else if (AppConfigUtils.isSkeletonLoadingEnabled() && AppConfigUtils.isSharedTransitionEnabled() && pendingError && savedInstanceState == null) {
            startPostponedEnterTransition();
        }
    }

    // --- VariantSelectionListener callbacks ---

    @Override
    public final void onProductUpdated(String brand, String brandImg, ArrayList options, ArrayList allVariants, ArrayList imageVariants) {
        // Rebinds from the stored product field; the price is refreshed only when the price line
        // follows the product.
        if (priceTextVisible) {
            updatePrice(product.getOriginalPriceRespectVat(), product.getPriceRespectVat());
        }

        setImages(product.getImages());
        ProductDetailFragment3.updateAddToCart(addToCartButton, product);
        setOverlayVisible(!ProductOptionUtils.allOutOfStock(product.getVariants(), true) && AppConfigUtils.isOverlayEnabled());
        updateStockFromList(product.getVariants());

        // Quantity goes back to 1, and the stepper is rebuilt for the current selection.
        selectedQuantity = 1;

        if (product != null && (product.getOptions() == null || product.getOptions().isEmpty() || product.getVariants() == null || product.getVariants().isEmpty())) {
            setDefaultQuantity(selectedQuantity);
        } else {
            Product2.ProductVariant selectedVariant = optionsAdapter.hasVariantImages()
                    ? ProductOptionUtils.findMatchingVariant(optionsAdapter.selectedIds, optionsAdapter.selectedOptions)
                    : null;
            updateQuantityControls(selectedQuantity, selectedVariant);
        }
    }

    @Override
    public final void onVariantSelected(Product2.ProductVariant variant, boolean isMultiSelect) {

        // A null variant means no full selection. The price is zeroed if shown, the product
        // gallery is restored for single selection, the cart, overlay and stock are turned off,
        // and quantity returns to 1.
        if (variant == null) {
            if (priceTextVisible) {
                updatePrice(0, 0);
            }

            if (!isMultiSelect) {
                setImages(product.getImages());
            }

            ProductDetailFragment3.setAddToCartEnabled(addToCartButton, false);
            setOverlayVisible(false);
            setStockVisible(false);
            selectedQuantity = 1;

            if (product != null && (product.getOptions() == null || product.getOptions().isEmpty() || product.getVariants() == null || product.getVariants().isEmpty())) {
                setDefaultQuantity(selectedQuantity);
                return;
            } else {
                // With a null variant this greys out both stepper buttons.
                updateQuantityControls(selectedQuantity, variant);
            }

            return;
        }

        if (priceTextVisible) {
            updatePrice(variant.getOriginalPriceRespectVat(), variant.getPriceRespectVat());
        }

        // For single selection the variant image replaces the gallery only when both its full and
        // thumbnail URIs parse; any failure falls back to the product images.
        if (!isMultiSelect) {
            if (variant.getImage() != null) {
                Uri imageUri = UriHelper.parseSafely(variant.getImage().getImg());

                if (imageUri != null) {
                    Uri thumbnailUri = UriHelper.parseSafely(variant.getImage().getImgS());

                    if (thumbnailUri != null) {
                        setImages(new ArrayList<>(Collections.singletonList(new Product2.ProductImage(imageUri.toString(), thumbnailUri.toString()))));
                    } else {
                        setImages(product.getImages());
                    }
                } else {
                    setImages(product.getImages());
                }
            } else {
                setImages(product.getImages());
            }
        }

        // Positive stock is checked before backorder, so a backorder variant that has stock still
        // shows its count.
        if (variant.getInStock() > 0 || variant.isBackorder()) {
            if (variant.getInStock() > 0) {
                ProductDetailFragment3.enableAddToCart(addToCartButton);
                setOverlayVisible(AppConfigUtils.isOverlayEnabled());
                updateStockLabel(variant.getInStock(), AppConfigUtils.getInStockColor(getContext()), AppConfigUtils.isStockHighlighted());
            } else if (variant.isBackorder()) {
                ProductDetailFragment3.enableAddToCart(addToCartButton);
                setOverlayVisible(AppConfigUtils.isOverlayEnabled());
                setStockText(AppConfigUtils.getBackorderColor(getContext()), StringResources.get(2131886147), AppConfigUtils.isStockHighlighted());
            }
        } else {
            // Out of stock: the cart stays usable only when stock alerts or preorders are on, and
            // then an emphasised out-of-stock text is shown; otherwise the stock line is hidden.
            ProductDetailFragment3.setAddToCartEnabled(addToCartButton, AppConfigUtils.isStockAlertEnabled() || AppConfigUtils.isPreorderEnabled());
            setOverlayVisible(false);
            if (AppConfigUtils.isStockAlertEnabled() || AppConfigUtils.isPreorderEnabled()) {
                setStockText(AppConfigUtils.getOutOfStockColor(getContext()), StringResources.get(2131886612), true);
            } else {
                setStockVisible(false);
            }
        }

        // Quantity starts at the variant's minimum. For example, with min 2 the stepper shows 2
        // and minus is greyed, since 2 > 2 is false.
        selectedQuantity = variant.getMinOrderAmount();

        if (product != null && (product.getOptions() == null || product.getOptions().isEmpty() || product.getVariants() == null || product.getVariants().isEmpty())) {
            setDefaultQuantity(selectedQuantity);
        } else {
            updateQuantityControls(selectedQuantity, variant);
        }

        // Runs after the stepper update, because updateQuantityControls always hides the error
        // text. Example: min 2, stock 1, max 10, no backorder: the cap of 1 is below 2 and stock
        // is 1, so the single-stock message appears.
        setErrorMessage(getQuantityErrorMessage(selectedQuantity, variant));
    }

    @Override
    public final void onVariantImageChanged(Product2.ProductVariant variant, String oldBrand, String newBrand, ArrayList options, ArrayList allVariants, ArrayList imageVariants, boolean isMultiSelect) {
        // Does nothing for multi-select, or when the adapter reports variant images.
        if (isMultiSelect || optionsAdapter.hasVariantImages()) {
            return;
        }

        // The variant is looked up from the adapter's selection within the allVariants list passed
        // in.
        Product2.ProductVariant selectedVariant = ProductOptionUtils.findMatchingVariant(optionsAdapter.selectedIds, allVariants);

        if (selectedVariant != null) {
            if (selectedVariant.getImage() != null) {
                Uri imageUri = UriHelper.parseSafely(selectedVariant.getImage().getImg());

                if (imageUri != null) {
                    Uri thumbnailUri = UriHelper.parseSafely(selectedVariant.getImage().getImgS());

                    if (thumbnailUri != null) {
                        setImages(new ArrayList<>(Collections.singletonList(new Product2.ProductImage(imageUri.toString(), thumbnailUri.toString()))));
                    } else {
                        setImages(product.getImages());
                    }
                } else {
                    setImages(product.getImages());
                }
            } else {
                setImages(product.getImages());
            }
        }

        // The stock line is hidden whether or not a variant matched.
        setStockVisible(false);
    }

    // --- Video ---

    public final void fetchProductVideo(String url) {
        // Offline: a message bar offers a retry carrying the URL and is stored in snackbar so b0
        // can reach it; no request is made.
        if (!ApptonizeApplication.networkMonitor.isConnected()) {
            MessageBar offlineBar = SnackbarFactory.make(coordinator, StringResources.get(2131886746), -2);
            offlineBar.setAction(StringResources.get(2131886749), new ItemClickListener(this, 25, url));
            snackbar = offlineBar;
            offlineBar.show();
            return;
        }

        // Shows bottomBar and errorView together, but only while errorView is not already visible.
        if (errorView != null && errorView.getVisibility() != View.VISIBLE) {
            bottomBar.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
        }

        ApiClient client = ApiClient.create(0, false);
        // The call is kept in productCall so b0 can cancel it; the result goes to a ResultHandler
        // built with this fragment, the URL and code 22.
        productCall = client.requestByUrl(url);
        productCall.q(new ResultHandler(this, url, 22));
    }

    public final void setTextColorByState(TextView textView, boolean enabled) {
        // Enabled text uses the configured color, and disabled text a fixed color resource; only
        // the color changes, not clickability.
        int color = enabled
                ? AppConfigUtils.getEnabledColor(getContext())
                : getContext().getColor(2131099792);
        textView.setTextColor(color);
    }

    public final void setErrorMessage(String errorMessage) {
        // A null message hides the error line, and any other value shows it.
        quantityErrorText.setText(errorMessage);
        quantityErrorText.setVisibility(errorMessage == null ? View.GONE : View.VISIBLE);
    }

    // --- Quantity ---

    public final void updateQuantityControls(int quantity, Product2.ProductVariant variant) {
        // Minus is active above the minimum. Plus is active below the same cap that
        // getQuantityErrorMessage uses, strictly. Example: stock 3, max 5, no backorder: the cap
        // is 3, so quantity 2 enables plus and quantity 3 greys it.
        selectedQuantity = quantity;
        quantityValue.setText(String.valueOf(quantity));

        if (variant == null) {
            setTextColorByState(minusText, false);
            setTextColorByState(plusText, false);
        } else {
            setTextColorByState(minusText, quantity > variant.getMinOrderAmount());
            setTextColorByState(plusText, ((variant.getMaxOrderAmount() > quantity) && variant.isBackorder()) || ((Math.min(variant.getInStock(), variant.getMaxOrderAmount()) > quantity) && !variant.isBackorder()));
        }

        // Always hides the error, so callers that want an error shown must set it afterwards.
        quantityErrorText.setVisibility(View.GONE);
    }

    /**
     * Stepper for products without options: minus is active only above 1, and plus is always
     * active, since there is no variant to cap it.
     */
    public final void setDefaultQuantity(int quantity) {
        selectedQuantity = quantity;
        quantityValue.setText(String.valueOf(quantity));
        setTextColorByState(minusText, quantity > 1);
        setTextColorByState(plusText, true);
        quantityErrorText.setVisibility(View.GONE);
    }

}
