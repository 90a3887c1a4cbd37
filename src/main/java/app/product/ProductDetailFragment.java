/*
 * Shows one product's detail screen: it builds the view tree, fills it either from a loaded
 * Product2 or from values passed in before loading, and follows the user's variant choice. W
 * inflates and binds the views, creates the VariantAdapter and, under skeleton loading, the fade
 * animators. It then either pre-fills from the passed values or calls trackProductView for an
 * already loaded product, and c0 later either rebinds that product or starts loadProduct. d0 saves
 * the fields under string keys and V reads the same keys back. showErrorState starts the skeleton
 * animators and showEmptyState cancels them; applyVariant and onVariantChanged update price, stock
 * and images after a selection, and Y destroys the description WebView.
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
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import actions.ActionCallback;
import actions.TimerCallback;
import animation.FadeAnimator;
import callbacks.ViewAware;
import app.decoration.ItemDecorConfig;
import decoration.ItemDecoration;
import app.helpers.CrashReporter;
import fonts.FontLoader;
import fonts.FontWeight;
import app.listing.ItemClickListener;
import skeleton.TypedHolder;
import app.model.Product;
import app.model.Product2;
import app.network.HttpClient;
import app.ui.productvariants.VariantAdapter;
import app.ui.productvariants.SkeletonLoaders;
import settings.AnalyticsTracker;
import app.ui.ResultHandler;
import app.util.DialogBuilder;
import app.util.FavoriteIcons;
import app.util.UriHelper;
import app.util.ViewAnimators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.AppConfig;
import nl.garlatro.app.model.gson.startup.ImageStyles;
import nl.garlatro.app.model.gson.startup.config.RecommendationSettings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.FavoritesDatabase;
import nl.garlatro.app.utils.HeaderState;
import nl.garlatro.app.utils.LocalizedStrings;
import nl.garlatro.app.utils.NavItemState;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.TopBarHolder;
import nl.garlatro.app.widget.DescriptionWebView;

public class ProductDetailFragment extends ProductDetailFragment3 implements ViewAware {
    public static final int NO_VALUE2 = 0;
    public ImageButton shareButton, wishlistButton;
    /**
     * Created empty in W; its selectedIds drive findSelectedVariant and onVariantChanged, and
     * trackProductView replaces its data for each product.
     */
    public VariantAdapter optionsAdapter;
    public TextView stockLabel, priceLabel, descriptionToggleLabel,
            expandedDescriptionTitle;
    public View descriptionFade;
    public WebView descriptionWebView;
    public FrameLayout descriptionToggleArea;
    public LinearLayout variantsContainer, bottomBar;
    public RelativeLayout detailsContainer;
    public ConstraintLayout infoContainer;
    public RelativeLayout expandedDescriptionContainer;
    public ImageButton expandButton;
    public RecyclerView optionsRecycler;

    /**
     * Assigned in W only when skeleton loading is enabled, and only one description set
     * (expandedDescriptionAnimator, or the web and label pair) is created, depending on
     * useExpandableDescription.
     */
    public FadeAnimator variantsFadeAnimator, detailsFadeAnimator, priceFadeAnimator, deliveryFadeAnimator,
            stockFadeAnimator, extraFadeAnimator, titleFadeAnimator, expandedDescriptionAnimator,
            descriptionWebAnimator, descriptionLabelAnimator, footerFadeAnimator, reviewsFadeAnimator;
    /**
     * These two are queried with isRunning() rather than the running field that the FadeAnimator
     * fields expose.
     */
    public TypedHolder mainLoaderAnimator, optionsLoaderAnimator;
    /**
     * descriptionExpanded is never saved and is reset to false on restore and on each bind, while
     * descriptionWasExpanded is written to and read from the bundle under "isDescriptionExpanded".
     */
    public boolean descriptionExpanded = false, descriptionWasExpanded = false;

    /**
     * Picks the variant whose option ids match the adapter's current selection, using
     * ProductOptionUtils.findMatchingVariant.
     */
    @Override
    public final Product2.ProductVariant findSelectedVariant(ArrayList variants) {
        return ProductOptionUtils.findMatchingVariant(optionsAdapter.selectedIds, variants);
    }

    @Override
    public final m0.u_2 getStateHolder() {
        return this;
    }

    /**
     * Answers with the adapter's selected variants, not with the product's recommendation list.
     */
    @Override
    public final ArrayList getRecommendations() {
        return optionsAdapter.getSelectedVariants();
    }

    /**
     * Constant answers: page type 1, and both hasVariants and hasRecommendations report true for
     * every product.
     */
    @Override
    public final int getProductPageType() {
        return 1;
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
     * Acts only while errorView exists and is not GONE, so a second call changes nothing; it hides
     * the error view and reveals the app bar and scroll view.
     */
    @Override
    public final void showContent() {
        if (errorView != null && errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
            appBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops every skeleton animation that is still running, then shows the header layout. The
     * running checks mean an idle animator is left alone.
     */
    @Override
    public final void showEmptyState() {
        if (mainLoaderAnimator.isRunning()) {
            mainLoaderAnimator.cancel();
        }
        if (variantsFadeAnimator.running) {
            variantsFadeAnimator.cancel();
        }
        if (detailsFadeAnimator.running) {
            detailsFadeAnimator.cancel();
        }
        if (optionsLoaderAnimator.isRunning()) {
            optionsLoaderAnimator.cancel();
        }
        if (priceFadeAnimator.running) {
            priceFadeAnimator.cancel();
        }
        if (deliveryFadeAnimator.running) {
            deliveryFadeAnimator.cancel();
        }
        if (stockFadeAnimator.running) {
            stockFadeAnimator.cancel();
        }
        if (extraFadeAnimator.running) {
            extraFadeAnimator.cancel();
        }
        if (titleFadeAnimator.running) {
            titleFadeAnimator.cancel();
        }
        // Uses the same flag W used to create the animators, so the description animators that
        // were never created are not touched.
        if (AppConfigUtils.useExpandableDescription()) {
            if (expandedDescriptionAnimator.running) {
                expandedDescriptionAnimator.cancel();
            }
        } else {
            if (descriptionWebAnimator.running) {
                descriptionWebAnimator.cancel();
            }
            if (descriptionLabelAnimator.running) {
                descriptionLabelAnimator.cancel();
            }
        }
        if (footerFadeAnimator.running) {
            footerFadeAnimator.cancel();
        }
        if (reviewsFadeAnimator.running) {
            reviewsFadeAnimator.cancel();
        }
        // The header is made visible only after all the loaders are stopped.
        headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Binds a freshly loaded product into every section. super runs first, then the text, price,
     * stock, images, cart button, reviews and related items, then the option list, the description
     * and the favourite state.
     */
    @Override
    public final void trackProductView(Context context, Product2 freshProduct, boolean ean) {
        super.trackProductView(context, freshProduct, ean);
        updateTopBar(freshProduct.getName(), freshProduct.getFullTitle(), freshProduct.getBrand());
        updateSaleLabels(freshProduct, 15.0);
        bindBrand(freshProduct.getBrand());
        setSubtitle(freshProduct.getFullTitle());
        updatePrice(freshProduct.getOriginalPriceRespectVat(), freshProduct.getPriceRespectVat());
        updateStock(freshProduct.getDeliveryTimeFrame(), freshProduct.getVariants());
        setImages(freshProduct.getImages());
        ProductDetailFragment3.updateAddToCart(addToCartButton, freshProduct);
        // The overlay shows only if allOutOfStock reports false for the variants and the overlay
        // setting is enabled.
        setOverlayVisible(!ProductOptionUtils.allOutOfStock(freshProduct.getVariants(), true) && AppConfigUtils.isOverlayEnabled());
        // Clears the stock label first; later branches set it again only for a single-value
        // product.
        updateStockLabel(null);
        updateStockFromList(freshProduct.getVariants());
        loadImage(freshProduct.getExtraData());
        bindReviews(freshProduct.getAverageRating(), freshProduct.getNumberOfReviews());
        ArrayList<Product> recommendations = freshProduct.getRecommendations();
        updateRelated(freshProduct.getBrand(), recommendations);
        updateRecommendationsVisibility(freshProduct.getSpecifications());

        // With no options or no variants, the adapter is cleared and the list is hidden. Otherwise
        // the adapter gets both lists and a selection is chosen below.
        if (freshProduct.getOptions() == null || freshProduct.getOptions().isEmpty() || freshProduct.getVariants() == null || freshProduct.getVariants().isEmpty()) {
            optionsAdapter.setData(null, null);
            optionsRecycler.setVisibility(View.GONE);
        } else {
            optionsAdapter.setData(freshProduct.getOptions(), freshProduct.getVariants());
            boolean selected = false;
            // With the ean flag set, the method tries to preselect the option ids of the variant
            // matching pendingVariantName (the value stored under "productEAN"). A null result
            // leaves selected false, so the default selection below runs instead.
            if (ean) {
                ArrayList<Product2.ProductVariant> variants = freshProduct.getVariants();
                ArrayList newSelection = ProductOptionUtils.findOptionIdsByEan(this.pendingVariantName, variants);
                if (newSelection != null) {
                    selected = true;
                    // The list is hidden only when every option has a single value and the display
                    // mode is HIDE. Any other case keeps it visible.
                    optionsRecycler.setVisibility(ProductOptionUtils.isSingleValueOnly(freshProduct.getOptions(), freshProduct.getVariants()) && AppConfigUtils.getVariantDisplay() == AppConfig.VariantDisplay.HIDE ? View.GONE : View.VISIBLE);
                    optionsAdapter.updateSelection(newSelection);
                }
            }
            if (!selected) {
                // When some attribute has only one value and the mode is HIDE or PREVIEW, those
                // single-value option ids are preselected. The same HIDE rule as above decides the
                // list's visibility.
                if (ProductOptionUtils.hasSingleValueAttribute(freshProduct.getOptions(), freshProduct.getVariants()) && (AppConfigUtils.getVariantDisplay() == AppConfig.VariantDisplay.HIDE || AppConfigUtils.getVariantDisplay() == AppConfig.VariantDisplay.PREVIEW)) {
                    optionsRecycler.setVisibility(ProductOptionUtils.isSingleValueOnly(freshProduct.getOptions(), freshProduct.getVariants()) && AppConfigUtils.getVariantDisplay() == AppConfig.VariantDisplay.HIDE ? View.GONE : View.VISIBLE);
                    optionsAdapter.updateSelection(ProductOptionUtils.getSingleValueOptionIds(freshProduct.getOptions(), freshProduct.getVariants()));
                } else {
                    optionsRecycler.setVisibility(View.VISIBLE);
                    // The get(0) call has an element, because the variants list was checked to be
                    // non-empty above.
                    if (ProductOptionUtils.isSingleValueOnly(freshProduct.getOptions(), freshProduct.getVariants())) {
                        updateStockLabel(freshProduct.getVariants().get(0));
                    }
                }
            }
        }

        // A newly bound product starts with its description collapsed, whatever was restored
        // earlier.
        this.descriptionExpanded = false;
        this.descriptionWasExpanded = false;
        // Expandable mode keeps the WebView hidden with the arrow at 0 degrees. The HTML is loaded
        // at once, and the container shows only when the description length is non-zero.
        if (AppConfigUtils.useExpandableDescription()) {
            this.expandButton.setRotation(0.0f);
            this.descriptionWebView.setVisibility(View.GONE);
            if (freshProduct.getDescriptionLength() != 0) {
                this.expandedDescriptionContainer.setVisibility(View.VISIBLE);
                this.descriptionWebView.loadDataWithBaseURL(null, this.product.getHTMLDescriptionFormatted(context, 0), "text/html", "UTF-8", null);
            } else {
                this.expandedDescriptionContainer.setVisibility(View.GONE);
            }
        } else {
            // Inline mode shows the WebView directly. The fade starts fully opaque and the toggle
            // label is reset to its localized text.
            this.descriptionFade.setAlpha(1.0f);
            this.descriptionToggleLabel.setText(LocalizedStrings.get(2131886687));
            if (freshProduct.getDescriptionLength() != 0) {
                this.descriptionWebView.setVisibility(View.VISIBLE);
                this.descriptionWebView.loadDataWithBaseURL(null, freshProduct.getHTMLDescriptionFormatted(context, 0), "text/html", "UTF-8", null);
                // The description is long when its length exceeds
                // R.integer.description_collapsed_length. With a limit of 300, a length of 450
                // shows the fade and the toggle and gets the fixed collapsed height, while a
                // length of 200 hides both and wraps its content.
                this.descriptionFade.setVisibility(freshProduct.getDescriptionLength() > this.K().getInteger(R.integer.description_collapsed_length) ? View.VISIBLE : View.GONE);
                this.descriptionToggleLabel.setVisibility(freshProduct.getDescriptionLength() > this.K().getInteger(R.integer.description_collapsed_length) ? View.VISIBLE : View.GONE);
                this.descriptionWebView.getLayoutParams().height = freshProduct.getDescriptionLength() > this.K().getInteger(R.integer.description_collapsed_length) ? (int) this.K().getDimension(R.dimen.description_collapsed_height) : ViewGroup.LayoutParams.WRAP_CONTENT;
                // The height is written straight into the existing LayoutParams, so a layout pass
                // must be requested for it to take effect.
                this.descriptionWebView.requestLayout();
            } else {
                this.descriptionWebView.setVisibility(View.GONE);
                this.descriptionFade.setVisibility(View.GONE);
                this.descriptionToggleLabel.setVisibility(View.GONE);
            }
        }

        // The wishlist icon and the top bar's favourite flag both follow favoritesDb, looked up by
        // product id.
        if (this.favoritesDb.isFavorite(freshProduct.getId())) {
            wishlistButton.setImageResource(FavoriteIcons.getActiveIcon());
            topBarController.setFavorite(true);
        } else {
            wishlistButton.setImageResource(FavoriteIcons.getInactiveIcon());
            topBarController.setFavorite(false);
        }
    }

    /**
     * Shows the failure state for a product request and offers a retry.
     */
    @Override
    public final void requestProduct(Context context, Long id, String sku, String ean, String[] errors) {
        // A null errors array gives a localized default message. Otherwise the entries are joined,
        // so {"a", "b"} becomes "a,\nb".
        String msg = errors == null ? LocalizedStrings.get(2131886288) : TextUtils.join(",\n", errors);
        emptyStateText.setText(msg);
        // INVISIBLE rather than GONE, so the scroll view keeps its space while the message shows.
        scrollView.setVisibility(View.INVISIBLE);
        emptyStateText.setVisibility(View.VISIBLE);
        // The retry listener keeps the context, id, sku and ean, so a retry can repeat the same
        // request. The snackbar is kept in errorSnackbar so that b0 can reach it.
        T2.h retrySnackbar = DialogBuilder.makeSnackbar(coordinator, LocalizedStrings.get(2131886748), -2);
        retrySnackbar.f(LocalizedStrings.get(2131886749), new RetryListener(this, context, id, sku, ean, 3));
        errorSnackbar = retrySnackbar;
        retrySnackbar.g();
    }

    /**
     * Restores the fragment's fields, either from the saved bundle or, on a fresh start, from the
     * argument bundle. The keys do not match the field names: pendingBrand holds
     * "productImageUrl", pendingTitle holds the brand, pendingSubtitle holds "productName" and
     * pendingUrl holds "productFullTitle".
     */
    @Override
    public final void V(Bundle state) {
        super.V(state);
        // This branch reads exactly the keys that d0 writes.
        if (state != null) {
            this.lastProductId = state.getLong("productId");
            this.pendingVariantId = state.getString("productUrl");
            this.pendingVariantName = state.getString("productEAN");
            this.product = state.getParcelable("loadedProduct");
            this.pendingBrand = state.getString("productImageUrl");
            this.pendingTitle = state.getString("productBrandStr");
            this.pendingSubtitle = state.getString("productName");
            this.pendingUrl = state.getString("productFullTitle");
            this.lowestPrice = state.getDouble("productPrice");
            this.originalPrice = state.getDouble("productOriginalPrice");
            this.isLoading = state.getBoolean("productIsManyPrices");
            this.allVariants = state.getParcelable("productAllVariants");
            this.imageList = state.getParcelableArrayList("productVariants");
            this.pendingDescription = state.getString("badgeProductLabelName");
            this.currentPage = state.getInt("badgeProductLabelColor");
            this.hasTrackedView = state.getBoolean("badgeIsSale");
            this.ratingValue = state.getDouble("badgeDiscountPercentage");
            this.pendingError = state.getBoolean("supportSharedTransitionAnim");
            this.selectedIndex = state.getInt("openedItemAdapterPosition");
            // The transition flags are wrapped in new AtomicBoolean objects, because d0 and g0
            // read them through get().
            this.awaitingTransition = new AtomicBoolean(state.getBoolean("isRecommendationProductWasOpened"));
            this.transitionDone = new AtomicBoolean(state.getBoolean("postponedEnterTransitionStarted"));
            // The expanded state itself is not restored; only the earlier state is read back, into
            // descriptionWasExpanded.
            this.descriptionExpanded = false;
            this.descriptionWasExpanded = state.getBoolean("isDescriptionExpanded");
            this.viewTracked = state.getBoolean("isFirebaseAnalyticsViewItemSent");
        } else {
            // Fresh start: the arguments carry the brand under "productBrand", the saved state under "productBrandStr"
            Bundle args = this.q;
            // The argument path reads only the product fields. The selected index, the transition
            // flags and the description and tracking flags keep whatever values they already had.
            if (args != null) {
                this.lastProductId = args.getLong("productId");
                this.pendingVariantId = args.getString("productUrl");
                this.pendingVariantName = args.getString("productEAN");
                this.product = args.getParcelable("loadedProduct");
                this.pendingBrand = args.getString("productImageUrl");
                this.pendingTitle = args.getString("productBrand");
                this.pendingSubtitle = args.getString("productName");
                this.pendingUrl = args.getString("productFullTitle");
                this.lowestPrice = args.getDouble("productPrice");
                this.originalPrice = args.getDouble("productOriginalPrice");
                this.isLoading = args.getBoolean("productIsManyPrices");
                this.allVariants = args.getParcelable("productAllVariants");
                this.imageList = args.getParcelableArrayList("productVariants");
                this.pendingDescription = args.getString("badgeProductLabelName");
                this.currentPage = args.getInt("badgeProductLabelColor");
                this.hasTrackedView = args.getBoolean("badgeIsSale");
                this.ratingValue = args.getDouble("badgeDiscountPercentage");
                this.pendingError = args.getBoolean("supportSharedTransitionAnim");
            } else {
                // With neither saved state nor arguments there is nothing to show, so creation
                // stops with an exception.
                throw new IllegalArgumentException("getArguments() == null");
            }
        }
    }

    /**
     * Inflates and wires the whole screen, then fills it. The steps run in order: header and
     * navigation, view lookups, theming, the option list, the skeleton animators, the first data
     * bind, and finally the click listeners.
     */
    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        ((MainActivity) listener).configureNavigation();
        View view = inflater.inflate(R.layout.fragment_product_detail, container, false);
        // Set to a fresh false on every view creation, which replaces the value V restored.
        this.transitionDone = new AtomicBoolean(false);
        this.favoritesDb = new FavoritesDatabase(inflater.getContext());
        // Header state is built from the header style and the stored cart and favourite counts. It
        // is then wrapped in TopBarHolder, whose setFavorite trackProductView calls later.
        HeaderState header = new HeaderState();
        header.headerContainer = view.findViewById(R.id.app_bar_placeholder);
        header.style = AppConfigUtils.getHeaderStyle();
        header.columnCount = 6;
        header.marginTop = this.favoritesDb.getCartCount();
        header.marginBottom = this.favoritesDb.getFavoriteCount();
        header.actionListener = this;
        header.longPressCallback = new TimerCallback(this, 12, inflater);
        header.selectedState = new ActionCallback(24, this);
        this.topBarController = new TopBarHolder(header);

        // The bottom navigation is attached only when a navigation style is configured.
        if (AppConfigUtils.getNavigationStyle() != null) {
            NavItemState navItem = new NavItemState();
            navItem.container = view.findViewById(R.id.bottom_nav_placeholder);
            navItem.style = AppConfigUtils.getNavigationStyle();
            navItem.position = 3;
            navItem.callback = new ProductOptionListener(this);
            navItem.item = AnalyticsTracker.getStyleConfig().getHeaderStyleProductPageHeader();
            navItem.attach();
        }

        // The base class binds its views here. The later steps rely on inherited fields such as
        // imagePager, addToCartButton, actionButton and relatedSection.
        super.bindViews(view);
        this.shareButton = view.findViewById(R.id.share_button);
        this.optionsRecycler = view.findViewById(R.id.options_recycler_view);
        this.descriptionToggleArea = view.findViewById(R.id.toggle_description_box);
        this.wishlistButton = view.findViewById(R.id.wishlist_button);
        this.variantsContainer = view.findViewById(R.id.option_recycler_box);
        this.detailsContainer = view.findViewById(R.id.description_box);
        this.stockLabel = view.findViewById(R.id.stock_label);
        this.priceLabel = view.findViewById(R.id.price_label);
        this.infoContainer = view.findViewById(R.id.buttons_box);
        this.bottomBar = view.findViewById(R.id.content_box);

        // The description layout is chosen by the expandable flag and added under its container
        // before the lookups below. Those lookups search `view`, which by then includes the added
        // layout.
        FrameLayout descriptionContainer = view.findViewById(R.id.description_container_box);
        View descriptionView = LayoutInflater.from(this.G()).inflate((AppConfigUtils.useExpandableDescription()) ? (R.layout.include_description_box_clone) : R.layout.include_description_box, null, false);
        descriptionContainer.addView(descriptionView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only the views of the active layout are looked up. The other mode's fields stay null, so
        // every later use checks the same flag.
        if (AppConfigUtils.useExpandableDescription()) {
            this.expandedDescriptionContainer = view.findViewById(R.id.description_box_clone);
            this.expandedDescriptionTitle = view.findViewById(R.id.description_box_title);
            this.expandButton = view.findViewById(R.id.description_box_expand_button);
        } else {
            this.descriptionToggleLabel = view.findViewById(R.id.toggle_description_label);
            this.descriptionFade = view.findViewById(R.id.description_fade);
        }
        this.descriptionWebView = view.findViewById(R.id.product_description_web);

        super.applyTheme(inflater.getContext());
        wishlistButton.setImageResource(FavoriteIcons.getInactiveIcon());
        shareButton.setImageResource(FavoriteIcons.getShareIcon());
        if (AppConfigUtils.useExpandableDescription()) {
            expandButton.setImageResource(R.drawable.ic_action_arrow_down);
        }

        this.priceLabel.setVisibility(AnalyticsTracker.getConfig().getProductPage().isShowTextAtPrice() ? View.VISIBLE : View.GONE);

        Context context = inflater.getContext();
        super.bindUi(context);

        // The title or the toggle label gets its text and font according to the same mode flag as
        // the lookups above.
        this.priceLabel.setText(LocalizedStrings.get(R.string.price_many));
        if (AppConfigUtils.useExpandableDescription()) {
            this.expandedDescriptionTitle.setText(LocalizedStrings.get(R.string.description_box_title));
        } else {
            this.descriptionToggleLabel.setText(LocalizedStrings.get(R.string.show_more));
        }

        this.stockLabel.setTypeface(FontLoader.load(FontWeight.REGULAR));
        this.priceLabel.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));

        if (AppConfigUtils.useExpandableDescription()) {
            this.expandedDescriptionTitle.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));
        } else {
            this.descriptionToggleLabel.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));
        }

        // The adapter starts with empty option and variant lists, and trackProductView fills them
        // later.
        this.optionsAdapter = new VariantAdapter(this.hostActivity, new ArrayList<>(), new ArrayList<>(), 1, false, this);
        this.optionsAdapter.setHasStableIds(true);
        this.optionsRecycler.setAdapter(optionsAdapter);
        // Item change animations are turned off for the option list.
        this.optionsRecycler.setItemAnimator(null);
        CrashReporter.configure(1, this.optionsRecycler);
        this.optionsRecycler.addItemDecoration(new ItemDecoration(
                context,
                ItemDecorConfig.DIVIDER_3.color,
                ItemDecorConfig.DIVIDER_3.size,
                ItemDecorConfig.DIVIDER_3.size));

        // The LOADER_5 style gets its placeholder data before the animators are created, so the
        // options loader has a row to animate.
        if (AppConfigUtils.isSkeletonLoadingEnabled()) {
            if (AppConfigUtils.getLoaderStyle() == ImageStyles.LoaderStyle.LOADER_5) {
                // One empty option and variant so the loader has a row to show
                VariantAdapter adapter = this.optionsAdapter;
                AttributeList attrs = new AttributeList();
                attrs.add(new Product2.ProductAttribute());
                VariantList vars = new VariantList();
                vars.add(new Product2.ProductVariant());
                adapter.setData(attrs, vars);
            }

            // One animator per section: the pager and the option list use TypedHolder loaders, and
            // the other sections use fades from ViewAnimators.
            this.mainLoaderAnimator = SkeletonLoaders.forPager(this.imagePager);
            this.variantsFadeAnimator = ViewAnimators.createFade(this.variantsContainer);
            this.detailsFadeAnimator = ViewAnimators.createFade(this.detailsContainer);
            this.optionsLoaderAnimator = VariantAdapter.createAnimator(this.optionsRecycler);
            this.priceFadeAnimator = ViewAnimators.createFade(this.infoContainer);
            this.deliveryFadeAnimator = ViewAnimators.createFade(this.loadingContainer);
            this.stockFadeAnimator = ViewAnimators.createFade(this.stockLabel);
            this.extraFadeAnimator = ViewAnimators.createFade(this.taxInfoContainer);
            this.titleFadeAnimator = ViewAnimators.createFade(this.stockMessageContainer);

            if (AppConfigUtils.useExpandableDescription()) {
                this.expandedDescriptionAnimator = ViewAnimators.createFade(this.expandedDescriptionContainer);
            } else {
                this.descriptionWebAnimator = ViewAnimators.createWebFade(this.descriptionWebView);
                this.descriptionLabelAnimator = ViewAnimators.createFade(this.descriptionToggleLabel);
            }

            this.footerFadeAnimator = ViewAnimators.createFade(this.relatedSection);
            this.reviewsFadeAnimator = ViewAnimators.createFade(this.reviewsSection);
        }

        // Before any product is loaded, the passed values are shown at once when skeleton loading
        // and shared transitions are on and pendingError (the "supportSharedTransitionAnim" flag)
        // is set.
        if (AppConfigUtils.isSkeletonLoadingEnabled() && AppConfigUtils.isSharedTransitionEnabled() && pendingError && this.product == null) {
            // The argument order matches trackProductView: name, full title, then brand, because
            // pendingSubtitle holds the name, pendingUrl the full title and pendingTitle the
            // brand.
            updateTopBar(pendingSubtitle, pendingUrl, pendingTitle);
            bindLabels(pendingDescription, currentPage, hasTrackedView, ratingValue);
            bindBrand(pendingTitle);
            setSubtitle(pendingUrl);
            updatePrice(originalPrice, lowestPrice);

            // The passed image URL serves as both the full and the small image of a one-item
            // gallery.
            if (pendingBrand != null && !pendingBrand.isEmpty()) {
                setImages(new ArrayList<>(Collections.singletonList(new Product2.ProductImage(pendingBrand, pendingBrand))));
            }

            // The stock state comes from allVariants, then from imageList (stored under
            // "productVariants") when that is present.
            updateStockFromVariants(allVariants);
            if (imageList != null) {
                updateStockFromList(imageList);
            }

        } else if (this.product != null) {
            // A product kept in the arguments or the saved state is bound at once. A non-null
            // pendingVariantName turns on the ean preselection.
            trackProductView(this.G(), this.product, pendingVariantName != null);
        }

        // While no product is loaded under skeleton loading, updateContentState runs.
        if (AppConfigUtils.isSkeletonLoadingEnabled() && this.product == null) {
            updateContentState();
        }

        this.addToCartButton.setOnClickListener(new CartButtonListener(this, context, 0));
        this.actionButton.setOnClickListener(new CartButtonListener(this, context, 1));
        this.shareButton.setOnClickListener(new CartButtonListener(this, context, 2));
        this.descriptionToggleArea.setOnClickListener(new FavoriteAndDetailsListener(this, 0));

        // The WebView gets its client from DescriptionWebView.createClient, with this fragment
        // wrapped in ProductCallbackAdapter.
        WebViewClient client = DescriptionWebView.createClient(context, new ProductCallbackAdapter(this));
        this.descriptionWebView.setWebViewClient(client);

        // One listener is attached to whichever expand control exists in the current mode.
        FavoriteAndDetailsListener expandListener = new FavoriteAndDetailsListener(this, 1);
        if (AppConfigUtils.useExpandableDescription()) {
            this.expandedDescriptionContainer.setOnClickListener(expandListener);
        } else {
            this.descriptionToggleLabel.setOnClickListener(expandListener);
        }

        ((MainActivity) this.listener).updateBadgeCounts(this.favoritesDb.getCartCount(), this.favoritesDb.getFavoriteCount());

        return view;
    }

    /**
     * Shows the error view while errorView exists and is not yet visible. The app bar and scroll
     * view become INVISIBLE and the empty-state text becomes GONE.
     */
    @Override
    public final void showContentState() {
        if (this.errorView != null && this.errorView.getVisibility() != View.VISIBLE) {
            this.appBar.setVisibility(View.INVISIBLE);
            this.scrollView.setVisibility(View.INVISIBLE);
            this.emptyStateText.setVisibility(View.GONE);
            this.errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tears down the description WebView and sets the field to null, so a later call skips the
     * block.
     */
    @Override
    public final void Y() {
        N = true;
        if (this.descriptionWebView != null) {
            this.descriptionWebView.stopLoading();
            this.descriptionWebView.clearHistory();
            this.descriptionWebView.clearCache(true);
            this.descriptionWebView.removeAllViews();
            // The WebView is removed from its parent before destroy(), as Android requires of
            // destroy.
            if (this.descriptionWebView.getParent() != null) {
                ((ViewGroup) this.descriptionWebView.getParent()).removeView(this.descriptionWebView);
            }
            this.descriptionWebView.destroy();
            this.descriptionWebView = null;
        }
    }

    /**
     * Starts the skeleton animations that fit the loader style. The animator fields read here are
     * assigned in W only under skeleton loading, so this method assumes that setting is on.
     */
    @Override
    public final void showErrorState() {
        // The header stays visible only during a shared transition with the flag set. The
        // recommendations container is hidden in every case.
        if (!AppConfigUtils.isSharedTransitionEnabled() || !pendingError) {
            this.headerLayout.setVisibility(View.GONE);
        }
        this.recommendationsContainer.setVisibility(View.GONE);

        // During a shared transition, the pager, variants and details animators are never started,
        // presumably because the pre-filled values already fill them.
        if (AppConfigUtils.isSharedTransitionEnabled() && pendingError) {
            // LOADER_3 also starts the options, price and delivery animators. The delivery
            // animator starts only with the overlay enabled, and the extra animator only with tax
            // info enabled.
            if (AppConfigUtils.getLoaderStyle() == ImageStyles.LoaderStyle.LOADER_3) {
                if (!optionsLoaderAnimator.isRunning()) {
                    optionsLoaderAnimator.start();
                }
                if (!priceFadeAnimator.running) {
                    priceFadeAnimator.start();
                }
                if (!deliveryFadeAnimator.running && AppConfigUtils.isOverlayEnabled()) {
                    deliveryFadeAnimator.start();
                }
                if (!stockFadeAnimator.running) {
                    stockFadeAnimator.start();
                }
                if (!extraFadeAnimator.running && AppConfigUtils.isTaxInfoEnabled()) {
                    extraFadeAnimator.start();
                }
                if (!titleFadeAnimator.running) {
                    titleFadeAnimator.start();
                }
                if (AppConfigUtils.useExpandableDescription()) {
                    if (!expandedDescriptionAnimator.running) {
                        expandedDescriptionAnimator.start();
                    }
                } else {
                    if (!descriptionWebAnimator.running) {
                        descriptionWebAnimator.start();
                    }
                    if (!descriptionLabelAnimator.running) {
                        descriptionLabelAnimator.start();
                    }
                }
                if (!footerFadeAnimator.running) {
                    footerFadeAnimator.start();
                }
                if (!reviewsFadeAnimator.running) {
                    reviewsFadeAnimator.start();
                }
            } else if (AppConfigUtils.getLoaderStyle() == ImageStyles.LoaderStyle.LOADER_4) {
                // LOADER_4 hides the option list and animates only from the stock label down.
                this.optionsRecycler.setVisibility(View.GONE);
                if (!stockFadeAnimator.running) {
                    stockFadeAnimator.start();
                }
                if (!extraFadeAnimator.running && AppConfigUtils.isTaxInfoEnabled()) {
                    extraFadeAnimator.start();
                }
                if (!titleFadeAnimator.running) {
                    titleFadeAnimator.start();
                }
                if (AppConfigUtils.useExpandableDescription()) {
                    if (!expandedDescriptionAnimator.running) {
                        expandedDescriptionAnimator.start();
                    }
                } else {
                    if (!descriptionWebAnimator.running) {
                        descriptionWebAnimator.start();
                    }
                    if (!descriptionLabelAnimator.running) {
                        descriptionLabelAnimator.start();
                    }
                }
                if (!footerFadeAnimator.running) {
                    footerFadeAnimator.start();
                }
                if (!reviewsFadeAnimator.running) {
                    reviewsFadeAnimator.start();
                }
            } else if (AppConfigUtils.getLoaderStyle() == ImageStyles.LoaderStyle.LOADER_5) {
                // LOADER_5 starts the same animators as LOADER_4 but leaves the option list as it
                // is, showing the placeholder row set in W. Any other loader style starts nothing
                // in this branch.
                if (!stockFadeAnimator.running) {
                    stockFadeAnimator.start();
                }
                if (!extraFadeAnimator.running && AppConfigUtils.isTaxInfoEnabled()) {
                    extraFadeAnimator.start();
                }
                if (!titleFadeAnimator.running) {
                    titleFadeAnimator.start();
                }
                if (AppConfigUtils.useExpandableDescription()) {
                    if (!expandedDescriptionAnimator.running) {
                        expandedDescriptionAnimator.start();
                    }
                } else {
                    if (!descriptionWebAnimator.running) {
                        descriptionWebAnimator.start();
                    }
                    if (!descriptionLabelAnimator.running) {
                        descriptionLabelAnimator.start();
                    }
                }
                if (!footerFadeAnimator.running) {
                    footerFadeAnimator.start();
                }
                if (!reviewsFadeAnimator.running) {
                    reviewsFadeAnimator.start();
                }
            }
        } else {
            // Without a shared transition, every section's animator is started, under the same
            // overlay and tax-info conditions.
            if (!mainLoaderAnimator.isRunning()) {
                mainLoaderAnimator.start();
            }
            if (!variantsFadeAnimator.running) {
                variantsFadeAnimator.start();
            }
            if (!detailsFadeAnimator.running) {
                detailsFadeAnimator.start();
            }
            if (!optionsLoaderAnimator.isRunning()) {
                optionsLoaderAnimator.start();
            }
            if (!priceFadeAnimator.running) {
                priceFadeAnimator.start();
            }
            if (!deliveryFadeAnimator.running && AppConfigUtils.isOverlayEnabled()) {
                deliveryFadeAnimator.start();
            }
            if (!stockFadeAnimator.running) {
                stockFadeAnimator.start();
            }
            if (!extraFadeAnimator.running && AppConfigUtils.isTaxInfoEnabled()) {
                extraFadeAnimator.start();
            }
            if (!titleFadeAnimator.running) {
                titleFadeAnimator.start();
            }
            if (AppConfigUtils.useExpandableDescription()) {
                if (!expandedDescriptionAnimator.running) {
                    expandedDescriptionAnimator.start();
                }
            } else {
                if (!descriptionWebAnimator.running) {
                    descriptionWebAnimator.start();
                }
                if (!descriptionLabelAnimator.running) {
                    descriptionLabelAnimator.start();
                }
            }
            if (!footerFadeAnimator.running) {
                footerFadeAnimator.start();
            }
            if (!reviewsFadeAnimator.running) {
                reviewsFadeAnimator.start();
            }
        }
    }

    /**
     * Runs super first, then dismisses the dialog and stops all outstanding work.
     */
    @Override
    public final void b0() {
        super.b0();
        dismissDialog();
        // Each request is cancelled only if one has been started.
        if (this.productCall != null) {
            this.productCall.cancel();
        }
        if (this.variantCall != null) {
            this.variantCall.cancel();
        }
        if (this.addToCartCall != null) {
            this.addToCartCall.cancel();
        }
        // Each snackbar that was shown gets the same a(3) call.
        if (this.snackbar != null) {
            this.snackbar.a(3);
        }
        if (this.pendingSnackbar != null) {
            this.pendingSnackbar.a(3);
        }
        if (this.errorSnackbar != null) {
            this.errorSnackbar.a(3);
        }
    }

    /**
     * Rebinds a product that is already loaded; otherwise it fetches one by lastProductId,
     * pendingVariantId (stored under "productUrl") and pendingVariantName (stored under
     * "productEAN").
     */
    @Override
    public final void c0() {
        N = true;
        if (this.product != null) {
            trackProductView(G(), this.product, pendingVariantName != null);
        } else {
            loadProduct(G(), lastProductId, pendingVariantId, pendingVariantName);
        }
    }

    /**
     * Writes the fields under the keys that V reads in its saved-state branch.
     */
    @Override
    public final void d0(Bundle state) {
        state.putLong("productId", lastProductId);
        state.putString("productUrl", pendingVariantId);
        state.putString("productEAN", pendingVariantName);
        state.putParcelable("loadedProduct", this.product);
        state.putString("productImageUrl", pendingBrand);
        // The brand goes under "productBrandStr" here, while the argument bundle read by V carries
        // it under "productBrand".
        state.putString("productBrandStr", pendingTitle);
        state.putString("productName", pendingSubtitle);
        state.putString("productFullTitle", pendingUrl);
        state.putDouble("productPrice", this.lowestPrice);
        state.putDouble("productOriginalPrice", this.originalPrice);
        state.putBoolean("productIsManyPrices", this.isLoading);
        state.putParcelable("productAllVariants", this.allVariants);
        state.putParcelableArrayList("productVariants", this.imageList);
        state.putString("badgeProductLabelName", pendingDescription);
        state.putInt("badgeProductLabelColor", this.currentPage);
        state.putBoolean("badgeIsSale", this.hasTrackedView);
        state.putDouble("badgeDiscountPercentage", this.ratingValue);
        state.putBoolean("supportSharedTransitionAnim", pendingError);
        state.putInt("openedItemAdapterPosition", this.selectedIndex);
        state.putBoolean("isRecommendationProductWasOpened", this.awaitingTransition.get());
        state.putBoolean("postponedEnterTransitionStarted", this.transitionDone.get());
        // Only descriptionWasExpanded is saved, and V restores descriptionExpanded to false.
        state.putBoolean("isDescriptionExpanded", this.descriptionWasExpanded);
        state.putBoolean("isFirebaseAnalyticsViewItemSent", this.viewTracked);
    }

    /**
     * Every branch requires skeleton loading and shared transitions.
     */
    @Override
    public final void g0(Bundle state) {
        // First branch: ANIMATION_2 with the flag set and no transition pending runs
        // setupTransitions, and calls j0 only when state is null.
        if (AppConfigUtils.isSkeletonLoadingEnabled() && AppConfigUtils.getAnimationStyle() == ImageStyles.AnimationStyle.ANIMATION_2 && AppConfigUtils.isSharedTransitionEnabled() && pendingError && !this.awaitingTransition.get()) {
            setupTransitions();
            if (state == null) {
                j0();
            }
        } else if (AppConfigUtils.isSkeletonLoadingEnabled() && AppConfigUtils.getAnimationStyle() == ImageStyles.AnimationStyle.ANIMATION_2 && AppConfigUtils.isSharedTransitionEnabled() && this.awaitingTransition.get()) {
            // Second branch: ANIMATION_2 with a transition pending calls j0 only when the
            // recommendation type is not NONE and the loaded product has a non-empty
            // recommendation list.
            if (AppConfigUtils.getRecommendationType() != RecommendationSettings.RecommendationType.NONE && this.product != null && this.product.getRecommendations() != null && !this.product.getRecommendations().isEmpty()) {
                j0();
            }
        } else if (AppConfigUtils.isSkeletonLoadingEnabled() && AppConfigUtils.isSharedTransitionEnabled() && pendingError && state == null) {
            // Third branch: ANIMATION_2 with the flag set always lands in one of the first two
            // branches, so this one is reached only under another animation style, with the flag
            // set and no saved state.
            j0();
        }
    }

    /**
     * Refreshes price, stock, images, the cart button and the overlay from this.product, which
     * must be non-null here.
     */
    @Override
    public final void updateProduct(String image, String subtitle, ArrayList titles, ArrayList bullets, ArrayList specs) {
        updatePrice(this.product.getOriginalPriceRespectVat(), this.product.getPriceRespectVat());
        updateStockLabel(null);
        updateStock(this.product.getDeliveryTimeFrame(), this.product.getVariants());
        setImages(this.product.getImages());
        ProductDetailFragment3.updateAddToCart(addToCartButton, this.product);
        setOverlayVisible(!ProductOptionUtils.allOutOfStock(this.product.getVariants(), true) && AppConfigUtils.isOverlayEnabled());
        updateStockFromList(this.product.getVariants());
    }

    /**
     * Applies the chosen variant, or clears the selection when variant is null.
     */
    @Override
    public final void applyVariant(Product2.ProductVariant variant, boolean isQuickAdd) {
        // With no variant, the price shows as 0, the stock texts are cleared, the cart is disabled
        // and the overlay and stock are hidden. The product gallery returns unless this is a quick
        // add.
        if (variant == null) {
            updatePrice(0.0, 0.0);
            updateStockLabel(null);
            updateStockMessage(null, false);
            if (!isQuickAdd) {
                setImages(this.product.getImages());
            }
            ProductDetailFragment3.setAddToCartEnabled(addToCartButton, false);
            setOverlayVisible(false);
            setStockVisible(false);
            return;
        }

        updatePrice(variant.getOriginalPriceRespectVat(), variant.getPriceRespectVat());

        // The stock label shows only for products whose options all have a single value.
        if (ProductOptionUtils.isSingleValueOnly(this.product.getOptions(), this.product.getVariants())) {
            updateStockLabel(variant);
        } else {
            updateStockLabel(null);
        }

        // The in-stock flag passed on is true only for a positive stock count.
        updateStockMessage(this.product.getDeliveryTimeFrame(), variant.getInStock() > 0);

        // The variant's own image replaces the gallery only when both its full and small URLs
        // parse with UriHelper.toUri. Otherwise the full product gallery is shown.
        if (!isQuickAdd) {
            if (variant.getImage() != null) {
                Uri imgUri = UriHelper.toUri(variant.getImage().getImg());
                if (imgUri != null) {
                    Uri smallUri = UriHelper.toUri(variant.getImage().getImgS());
                    if (smallUri != null) {
                        setImages(new ArrayList<>(Collections.singletonList(new Product2.ProductImage(imgUri.toString(), smallUri.toString()))));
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

        // Three cases follow in order. With stock 0 and no backorder, the cart is enabled only if
        // stock notifications or out-of-stock orders are enabled, and the out-of-stock text shows
        // only then.
        if (variant.getInStock() <= 0 && !variant.isBackorder()) {
            ProductDetailFragment3.setAddToCartEnabled(addToCartButton, AppConfigUtils.isStockNotificationEnabled() || AppConfigUtils.isOutOfStockOrderEnabled());
            setOverlayVisible(false);

            if (AppConfigUtils.isStockNotificationEnabled() || AppConfigUtils.isOutOfStockOrderEnabled()) {
                String title = LocalizedStrings.get(R.string.out_of_stock);
                setStockText(AppConfigUtils.getOutOfStockStyle(this.G()), title, true);
            } else {
                setStockVisible(false);
            }
            return;
        }

        // Any positive stock, for example 5, takes this branch whatever the backorder setting, and
        // the count goes to the stock label.
        if (variant.getInStock() > 0) {
            ProductDetailFragment3.enableAddToCart(addToCartButton);
            setOverlayVisible(AppConfigUtils.isOverlayEnabled());
            updateStockLabel(variant.getInStock(), AppConfigUtils.getInStockStyle(this.G()), AppConfigUtils.isStockIconEnabled());
            return;
        }

        // Reached only with stock 0 or below and backorder set, for example stock 0 with backorder
        // true. The cart is enabled and the "available" text is shown.
        if (variant.isBackorder()) {
            ProductDetailFragment3.enableAddToCart(addToCartButton);
            setOverlayVisible(AppConfigUtils.isOverlayEnabled());
            String title = LocalizedStrings.get(R.string.price_available);
            setStockText(AppConfigUtils.getBackorderStyle(this.G()), title, AppConfigUtils.isStockIconEnabled());
        }
    }

    /**
     * Loads a product from a URL.
     */
    public final void loadProductByUrl(String url) {
        // When offline, no request is made. A snackbar offers a retry through an ItemClickListener
        // holding the url, and is kept in snackbar so that b0 can reach it.
        if (!ApptonizeApplication.networkState.isOnline()) {
            T2.h retry = DialogBuilder.makeSnackbar(coordinator, LocalizedStrings.get(R.string.add_wishlist_toast_description), -2);
            retry.f(LocalizedStrings.get(R.string.retry_text), new ItemClickListener(this, 23, url));
            this.snackbar = retry;
            retry.g();
            return;
        }

        // The bottom bar and error view are shown only while the error view exists and is not yet
        // visible.
        if (this.errorView != null && this.errorView.getVisibility() != View.VISIBLE) {
            this.bottomBar.setVisibility(View.VISIBLE);
            this.errorView.setVisibility(View.VISIBLE);
        }

        // The call is kept in productCall so that b0 can cancel it, and its result goes to
        // ResultHandler along with the url.
        this.productCall = HttpClient.create(0, false).requestByUrl(url);
        this.productCall.q(new ResultHandler(this, url, 19));
    }

    /**
     * Only stock layouts 2, 3 and 5 can show text; every other layout hides the label.
     */
    public final void updateStockLabel(Product2.ProductVariant variant) {
        switch (AnalyticsTracker.getConfig().getProductPage().getStockLayout()) {
            case PRODUCT_STOCK_3:
            case PRODUCT_STOCK_2:
            case PRODUCT_STOCK_5:
                // A stock of 1 shows the quick-order text. 2 or 3 shows the hurry text with the
                // count, so 3 fills the format with 3. A null variant, 0 or 4 and above hides the
                // label.
                if (variant != null && variant.getInStock() == 1) {
                    this.stockLabel.setText(LocalizedStrings.get(R.string.quick_order));
                    this.stockLabel.setVisibility(View.VISIBLE);
                } else if (variant != null && variant.getInStock() >= 2 && variant.getInStock() <= 3) {
                    String format = LocalizedStrings.get(R.string.hurry_order);
                    this.stockLabel.setText(String.format(format, variant.getInStock()));
                    this.stockLabel.setVisibility(View.VISIBLE);
                } else {
                    this.stockLabel.setVisibility(View.GONE);
                }
                break;
            default:
                this.stockLabel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Updates images after a selection change, unless ignore is set or the adapter shows variant
     * images itself.
     */
    @Override
    public final void onVariantChanged(Product2.ProductVariant previous, String name, String path, ArrayList info, ArrayList boxes, ArrayList images, boolean ignore) {
        // The selection is matched against the passed boxes list, not against the product's
        // variants.
        if (!ignore && !optionsAdapter.hasVariantImages()) {
            Product2.ProductVariant newVariant = ProductOptionUtils.findMatchingVariant(optionsAdapter.selectedIds, boxes);
            if (newVariant != null) {
                if (newVariant.getImage() != null) {
                    Uri imgUri = UriHelper.toUri(newVariant.getImage().getImg());
                    if (imgUri != null) {
                        Uri smallUri = UriHelper.toUri(newVariant.getImage().getImgS());
                        if (smallUri != null) {
                            setImages(new ArrayList<>(Collections.singletonList(new Product2.ProductImage(imgUri.toString(), smallUri.toString()))));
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
            // The stock view is hidden even when no variant matched.
            setStockVisible(false);
        }
    }
}
