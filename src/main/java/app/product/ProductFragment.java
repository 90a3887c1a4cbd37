/*
 * Shows one product's detail page with selectable variants, a description block and placeholder
 * animations while data is missing. V fills the inherited product fields from saved state or from
 * the arguments bundle. W then inflates and wires the views and either draws a preview from those
 * fields or fully binds an already present product through trackProductView. Selections in
 * VariantAdapter call back into onVariantSelected and onVariantChanged, which redraw price, stock
 * and images. showErrorState starts the placeholder controllers and showEmptyState stops them. d0
 * writes the same bundle keys that V reads back, while b0 and Y cancel pending work and tear down
 * the description web view.
 */
package app.product;

import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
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

import adapter.ImagePagerAdapter;
import app.ui.productvariants.VariantAdapter;
import callbacks.VariantActionListener;
import app.decoration.ItemDecorConfig;
import decoration.ItemDecoration;
import fonts.FontLoader;
import fonts.FontWeight;
import app.ui.ResultHandler;
import app.util.DialogBuilder;
import app.util.FavoriteIcons;
import app.util.UriHelper;
import app.util.ViewAnimators;
import lambda.FragmentAction;
import lambda.InflaterAction;
import app.listing.ItemClickListener;
import app.model.Product;
import app.model.Product2;
import app.network.HttpClient;
import settings.AnalyticsTracker;
import shimmer.ShimmerController;
import skeleton.SkeletonScreen;
import app.helpers.CrashReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.ImageStyles;
import nl.garlatro.app.model.gson.startup.settings.ProductPageSettings;
import nl.garlatro.app.model.gson.startup.settings.RecommendationSettings;
import nl.garlatro.app.utils.FavoritesDatabase;
import nl.garlatro.app.utils.HeaderState;
import nl.garlatro.app.utils.NavItemState;
import nl.garlatro.app.utils.TopBarHolder;
import nl.garlatro.app.widget.DescriptionWebView;

/**
 * Acts as the VariantActionListener for its own VariantAdapter, since W passes this to the
 * adapter's constructor. Most state it reads and writes (product, the pending preview fields, the
 * calls and bars) belongs to ProductDetailFragment3.
 */
public class ProductFragment extends ProductDetailFragment3 implements VariantActionListener {
    /**
     * Bound only when fold mode is off; a thin separator that is shown only when the description
     * is long enough to be clipped.
     */
    public View descriptionDivider;
    /**
     * Bound only in fold mode; its rotation is reset to 0 on every full bind so the arrow starts
     * in the collapsed position.
     */
    public ImageButton descriptionToggle;
    /**
     * Exists in both description layouts. Y destroys it and sets it to null, so code that runs
     * after Y must not assume it is present.
     */
    public WebView descriptionWebView;
    public TextView descriptionTitle;
    public ImageButton favouriteButton;
    public LinearLayout detailsContainer;
    public RelativeLayout infoLayout;
    public TextView priceHintText;
    /**
     * Hidden when the product has no options or variants, and also when only single-valued options
     * exist and the single-variant mode is HIDE.
     */
    public RecyclerView variantsRecycler;
    public TextView stockText2;
    public ConstraintLayout contentLayout;
    public FrameLayout overlayLayout;
    /**
     * Its icon tracks the favorites database, set on each full bind from favoritesDb.isFavorite.
     */
    public ImageButton wishlistButton;
    /**
     * Bound only when fold mode is off; it receives the description toggle click listener in that
     * mode.
     */
    public TextView descriptionExpandText;
    public LinearLayout loadingContainer2;
    /**
     * Bound only in fold mode; made visible only when the product has a non-empty description.
     */
    public RelativeLayout descriptionLayout;
    /**
     * Created in W with empty lists. Its selectedIds are the user's current option choices, which
     * findSelectedVariant and onVariantChanged match against variant lists.
     */
    public VariantAdapter variantAdapter;

    /**
     * Each controller wraps one view and is assigned only in W's skeleton-loading branch, so they
     * stay null when skeleton loading is off. Callers test running before start or stop, which
     * makes repeated calls harmless.
     */
    public ShimmerController detailsAnimator, infoAnimator, contentAnimator, priceAnimator, stockAnimator, deliveryAnimator, ratingAnimator, wishlistAnimator, footerAnimator;
    /**
     * Only one group is assigned: the panel controller in fold mode, or the web-view and
     * expand-text pair otherwise.
     */
    public ShimmerController descriptionPanelAnimator, descriptionWebAnimator, descriptionTextAnimator;
    /**
     * headerLoader wraps the image pager and variantsLoader wraps the variants list; both are
     * checked with isShowing before show or hide.
     */
    public SkeletonScreen headerLoader, variantsLoader;
    /**
     * Reset to false on every full bind and on restore; nothing in this class sets it to true.
     */
    public boolean isBound = false;
    /**
     * Saved and restored across recreation, but trackProductView resets it to false so every fresh
     * bind starts collapsed.
     */
    public boolean isDescriptionExpanded = false;
    public static final int DEFAULT_MODE = 0;

    @Override
    public final void updateFromLoadedProduct(String productName, String brandName, ArrayList imageList, ArrayList variantsList, ArrayList variantsListAll) {
        updatePrice(product.getOriginalPriceRespectVat(), product.getPriceRespectVat());
        updateStockText(null);
        updateStock(product.getDeliveryTimeFrame(), product.getVariants());
        setImages(product.getImages());
        // The overlay shows only if allOutOfStock does not report every variant out of stock and
        // express checkout is enabled. A product whose variants are all out of stock therefore
        // never shows it.
        setOverlayVisible(!nl.garlatro.app.utils.ProductOptionUtils.allOutOfStock(product.getVariants(), true) && nl.garlatro.app.utils.AppConfigUtils.isShowExpressCheckout2());
        updateStockFromList(product.getVariants());
    }

    @Override
    public final boolean hasVariants() {
        // Always true for this page type, so the base class always treats the product as having
        // variants.
        return true;
    }

    @Override
    public final Product2.ProductVariant findSelectedVariant(ArrayList productVariantFiltersAllList) {
        // Returns whatever variant in the given list matches the adapter's current option ids; the
        // result depends entirely on ProductOptionUtils.findMatchingVariant.
        return nl.garlatro.app.utils.ProductOptionUtils.findMatchingVariant(variantAdapter.selectedIds, productVariantFiltersAllList);
    }

    @Override
    public final boolean hasRecommendations() {
        // Constant true for this page type.
        return true;
    }

    @Override
    public final ArrayList getRecommendations() {
        // Returns the variants selected in the adapter, not the product's recommendation list.
        return variantAdapter.getSelectedVariants();
    }

    @Override
    public final m0.u_2 getStateHolder() {
        // Returns the fragment itself, so this class has to satisfy that return type.
        return this;
    }

    @Override
    public final int getProductPageType() {
        // Fixed page-type value for this fragment; callers distinguish page layouts by it.
        return 1;
    }

    @Override
    public final void showContent() {
        if (errorView != null && errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
            appBar.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showContentState() {
        if (errorView != null && errorView.getVisibility() != View.VISIBLE) {
            appBar.setVisibility(View.INVISIBLE);
            scrollView.setVisibility(View.INVISIBLE);
            emptyStateText.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showEmptyState() {
        if (headerLoader.isShowing()) {
            headerLoader.hide();
        }
        if (detailsAnimator.running) {
            detailsAnimator.stop();
        }
        if (infoAnimator.running) {
            infoAnimator.stop();
        }
        if (variantsLoader.isShowing()) {
            variantsLoader.hide();
        }
        if (contentAnimator.running) {
            contentAnimator.stop();
        }
        if (priceAnimator.running) {
            priceAnimator.stop();
        }
        if (stockAnimator.running) {
            stockAnimator.stop();
        }
        if (deliveryAnimator.running) {
            deliveryAnimator.stop();
        }
        if (ratingAnimator.running) {
            ratingAnimator.stop();
        }
        // Follows the same fold-mode split as W, which created only one of the two description
        // controller groups.
        if (nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2()) {
            if (descriptionPanelAnimator.running) {
                descriptionPanelAnimator.stop();
            }
        } else {
            if (descriptionWebAnimator.running) {
                descriptionWebAnimator.stop();
            }
            if (descriptionTextAnimator.running) {
                descriptionTextAnimator.stop();
            }
        }
        if (wishlistAnimator.running) {
            wishlistAnimator.stop();
        }
        if (footerAnimator.running) {
            footerAnimator.stop();
        }
        headerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void trackProductView(Context context, Product2 product, boolean isBarcode) {
        super.trackProductView(context, product, isBarcode);
        updateTopBar(product.getName(), product.getFullTitle(), product.getBrand());
        updateSaleLabels(product, 15.0);
        bindBrand(product.getBrand());
        setSubtitle(product.getFullTitle());
        updatePrice(product.getOriginalPriceRespectVat(), product.getPriceRespectVat());
        updateStock(product.getDeliveryTimeFrame(), product.getVariants());
        setImages(product.getImages());
        setOverlayVisible(!nl.garlatro.app.utils.ProductOptionUtils.allOutOfStock(product.getVariants(), true) && nl.garlatro.app.utils.AppConfigUtils.isShowExpressCheckout2());
        updateStockText(null);
        updateStockFromList(product.getVariants());
        loadImage(product.getExtraData());
        bindReviews(product.getAverageRating(), product.getNumberOfReviews());
        // Recommendations are drawn next to the brand through updateRelated, and the
        // specifications decide the recommendations section visibility.
        ArrayList<Product> recommendations = product.getRecommendations();
        updateRelated(product.getBrand(), recommendations);
        updateRecommendationsVisibility(product.getSpecifications());
        // Variant UI is built only when both options and variants are non-null and non-empty.
        // Otherwise the adapter is cleared and the list hidden.
        if (product.getOptions() != null && !product.getOptions().isEmpty() && product.getVariants() != null && !product.getVariants().isEmpty()) {
            variantAdapter.setData(product.getOptions(), product.getVariants());
            int n = 0;
            // Barcode path: the EAN in pendingVariantName is looked up among the variants to find
            // the option ids it corresponds to.
            if (isBarcode) {
                ArrayList<Product2.ProductVariant> variantsList = product.getVariants();
                ArrayList filters = nl.garlatro.app.utils.ProductOptionUtils.findOptionIdsByEan(pendingVariantName, variantsList);
                if (filters != null) {
                    // The list is visible unless every option has a single value and the mode is
                    // HIDE. For example, single-value-only with HIDE gives GONE, while
                    // single-value-only with PREVIEW gives VISIBLE. The EAN's option ids are then
                    // selected.
                    n = (!nl.garlatro.app.utils.ProductOptionUtils.isSingleValueOnly(product.getOptions(), product.getVariants()) || nl.garlatro.app.utils.AppConfigUtils.getShowSingleVariant2() != ProductPageSettings.SingleVariantMode.HIDE) ? View.VISIBLE : View.GONE;
                    variantsRecycler.setVisibility(n);
                    variantAdapter.updateSelection(filters);
                } else if (nl.garlatro.app.utils.ProductOptionUtils.hasSingleValueAttribute(product.getOptions(), product.getVariants()) && (nl.garlatro.app.utils.AppConfigUtils.getShowSingleVariant2() == ProductPageSettings.SingleVariantMode.HIDE || nl.garlatro.app.utils.AppConfigUtils.getShowSingleVariant2() == ProductPageSettings.SingleVariantMode.PREVIEW)) {
                    // GONE only when all options are single-valued and the mode is HIDE; PREVIEW
                    // keeps the list visible with the preselection applied.
                    variantsRecycler.setVisibility((nl.garlatro.app.utils.ProductOptionUtils.isSingleValueOnly(product.getOptions(), product.getVariants()) && nl.garlatro.app.utils.AppConfigUtils.getShowSingleVariant2() == ProductPageSettings.SingleVariantMode.HIDE) ? View.GONE : View.VISIBLE);
                    ArrayList optionIds = nl.garlatro.app.utils.ProductOptionUtils.getSingleValueOptionIds(product.getOptions(), product.getVariants());
                    variantAdapter.updateSelection(optionIds);
                } else {
                    // No preselection happens here. If every option has exactly one value, the
                    // first variant still drives the low-stock text.
                    variantsRecycler.setVisibility(View.VISIBLE);
                    if (nl.garlatro.app.utils.ProductOptionUtils.isSingleValueOnly(product.getOptions(), product.getVariants())) {
                        updateStockText(product.getVariants().get(0));
                    }
                }
            } else if (nl.garlatro.app.utils.ProductOptionUtils.hasSingleValueAttribute(product.getOptions(), product.getVariants())) {
                // In any mode other than HIDE or PREVIEW, single values are shown but not
                // preselected.
                if (nl.garlatro.app.utils.AppConfigUtils.getShowSingleVariant2() != ProductPageSettings.SingleVariantMode.HIDE && nl.garlatro.app.utils.AppConfigUtils.getShowSingleVariant2() != ProductPageSettings.SingleVariantMode.PREVIEW) {
                    variantsRecycler.setVisibility(View.VISIBLE);
                    if (nl.garlatro.app.utils.ProductOptionUtils.isSingleValueOnly(product.getOptions(), product.getVariants())) {
                        updateStockText(product.getVariants().get(0));
                    }
                } else {
                    variantsRecycler.setVisibility((nl.garlatro.app.utils.ProductOptionUtils.isSingleValueOnly(product.getOptions(), product.getVariants()) && nl.garlatro.app.utils.AppConfigUtils.getShowSingleVariant2() == ProductPageSettings.SingleVariantMode.HIDE) ? View.GONE : View.VISIBLE);
                    ArrayList optionIds = nl.garlatro.app.utils.ProductOptionUtils.getSingleValueOptionIds(product.getOptions(), product.getVariants());
                    variantAdapter.updateSelection(optionIds);
                }
            } else {
                // No single-valued option exists, so the list is shown and the user has to pick.
                variantsRecycler.setVisibility(View.VISIBLE);
                if (nl.garlatro.app.utils.ProductOptionUtils.isSingleValueOnly(product.getOptions(), product.getVariants())) {
                    updateStockText(product.getVariants().get(0));
                }
            }
        } else {
            variantAdapter.setData(null, null);
            variantsRecycler.setVisibility(View.GONE);
        }
        // Both flags are reset so the description always starts collapsed after a bind, even when
        // the saved state said expanded.
        isBound = false;
        isDescriptionExpanded = false;
        // Fold mode: the toggle arrow is reset and the web view is hidden. Content is still loaded
        // into the web view when the description is non-empty, so expanding needs no further load.
        if (nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2()) {
            descriptionToggle.setRotation(0.0F);
            descriptionWebView.setVisibility(View.GONE);
            if (product.getDescriptionLength() != 0) {
                descriptionLayout.setVisibility(View.VISIBLE);
                // A null base URL loads the formatted HTML as plain inline data.
                descriptionWebView.loadDataWithBaseURL(null, this.product.getHTMLDescriptionFormatted(context, 0), "text/html", "UTF-8", null);
            } else {
                descriptionLayout.setVisibility(View.GONE);
            }
        } else {
            // Non-fold mode: the divider's alpha and the expand label are reset to the collapsed
            // state before the length decides what is shown.
            descriptionDivider.setAlpha(1.0F);
            descriptionExpandText.setText(nl.garlatro.app.utils.StringResources.getString(2131886687));
            if (product.getDescriptionLength() != 0) {
                descriptionWebView.setVisibility(View.VISIBLE);
                descriptionWebView.loadDataWithBaseURL(null, product.getHTMLDescriptionFormatted(context, 0), "text/html", "UTF-8", null);
                // The same length test drives divider, expand text and height. With length above
                // the integer resource threshold, the divider and expand text show and the height
                // is fixed to the dimension resource. At or below it, both hide and the height
                // wraps the content.
                descriptionDivider.setVisibility(product.getDescriptionLength() > K().getInteger(2131427401) ? View.VISIBLE : View.GONE);
                descriptionExpandText.setVisibility((product.getDescriptionLength() > K().getInteger(2131427401)) ? View.VISIBLE : View.GONE);
                descriptionWebView.getLayoutParams().height = (product.getDescriptionLength() > K().getInteger(2131427401)) ? (int) K().getDimension(2131166123) : ViewGroup.LayoutParams.WRAP_CONTENT;
                // The height was changed on the existing layout params object, so a new layout
                // pass is requested for it to take effect.
                descriptionWebView.requestLayout();
            } else {
                descriptionWebView.setVisibility(View.GONE);
                descriptionDivider.setVisibility(View.GONE);
                descriptionExpandText.setVisibility(View.GONE);
            }
        }
        // The favorite state is mirrored in two places, the wishlist button icon and the top bar,
        // and both are updated together.
        if (favoritesDb.isFavorite(product.getId())) {
            wishlistButton.setImageResource(FavoriteIcons.selected());
            topBarController.setFavorite(true);
        } else {
            wishlistButton.setImageResource(FavoriteIcons.unselected());
            topBarController.setFavorite(false);
        }
    }

    @Override
    public final void requestProduct(final Context context, final Long id, final String productUrl2, final String productEAN2, final String[] errorMsg) {
        emptyStateText.setText(errorMsg == null ? nl.garlatro.app.utils.StringResources.getString(2131886288) : TextUtils.join(",\n", errorMsg));
        // The scroll view becomes INVISIBLE rather than GONE, so the empty-state text appears in
        // place of the page content.
        scrollView.setVisibility(View.INVISIBLE);
        emptyStateText.setVisibility(View.VISIBLE);
        T2.h bar = DialogBuilder.make(coordinator, nl.garlatro.app.utils.StringResources.getString(2131886748), -2);
        // The retry listener captures the same context, id, URL and EAN that were requested, so
        // retrying repeats that exact lookup.
        bar.f(nl.garlatro.app.utils.StringResources.getString(2131886749), new RetryLoadListener(this, context, id, productUrl2, productEAN2, 2));
        // Kept in errorSnackbar so b0 can dismiss it when the fragment goes away.
        errorSnackbar = bar;
        bar.g();
    }

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        if (savedInstanceState != null) {
            this.lastProductId = savedInstanceState.getLong("productId");
            this.pendingVariantId = savedInstanceState.getString("productUrl");
            this.pendingVariantName = savedInstanceState.getString("productEAN");
            this.product = (Product2) savedInstanceState.getParcelable("loadedProduct");
            this.pendingBrand = savedInstanceState.getString("productImageUrl");
            // The brand is read from productBrandStr, the key d0 writes, while the arguments
            // branch below reads productBrand.
            this.pendingTitle = savedInstanceState.getString("productBrandStr");
            this.pendingSubtitle = savedInstanceState.getString("productName");
            this.pendingUrl = savedInstanceState.getString("productFullTitle");
            this.lowestPrice = savedInstanceState.getDouble("productPrice");
            this.originalPrice = savedInstanceState.getDouble("productOriginalPrice");
            // The productIsManyPrices flag is stored in the isLoading field.
            this.isLoading = savedInstanceState.getBoolean("productIsManyPrices");
            this.allVariants = (Product.Variants) savedInstanceState.getParcelable("productAllVariants");
            // The productVariants list is stored in imageList, and W later passes it to
            // updateStockFromList.
            this.imageList = savedInstanceState.getParcelableArrayList("productVariants");
            this.pendingDescription = savedInstanceState.getString("badgeProductLabelName");
            this.currentPage = savedInstanceState.getInt("badgeProductLabelColor");
            this.hasTrackedView = savedInstanceState.getBoolean("badgeIsSale");
            this.ratingValue = savedInstanceState.getDouble("badgeDiscountPercentage");
            this.pendingError = savedInstanceState.getBoolean("supportSharedTransitionAnim");
            this.selectedIndex = savedInstanceState.getInt("openedItemAdapterPosition");
            // The transition flags are rebuilt as new AtomicBoolean objects from the saved
            // booleans, so d0 can read them again on the next save.
            this.awaitingTransition = new AtomicBoolean(savedInstanceState.getBoolean("isRecommendationProductWasOpened"));
            this.transitionDone = new AtomicBoolean(savedInstanceState.getBoolean("postponedEnterTransitionStarted"));
            // Always false after restore, while the expanded flag comes from the bundle.
            isBound = false;
            isDescriptionExpanded = savedInstanceState.getBoolean("isDescriptionExpanded");
            this.viewTracked = savedInstanceState.getBoolean("isFirebaseAnalyticsViewItemSent");
            return;
        }
        // Creating the fragment without an arguments bundle fails fast here with an
        // IllegalArgumentException.
        final BaseBundle arguments = this.q;
        if (arguments == null) {
            throw new IllegalArgumentException("getArguments() == null");
        }
        this.lastProductId = arguments.getLong("productId");
        this.pendingVariantId = this.q.getString("productUrl");
        this.pendingVariantName = this.q.getString("productEAN");
        this.product = (Product2) this.q.getParcelable("loadedProduct");
        this.pendingBrand = this.q.getString("productImageUrl");
        this.pendingTitle = this.q.getString("productBrand");
        this.pendingSubtitle = this.q.getString("productName");
        this.pendingUrl = this.q.getString("productFullTitle");
        this.lowestPrice = this.q.getDouble("productPrice");
        this.originalPrice = this.q.getDouble("productOriginalPrice");
        this.isLoading = this.q.getBoolean("productIsManyPrices");
        this.allVariants = (Product.Variants) this.q.getParcelable("productAllVariants");
        // This branch sets fewer fields than the restore branch. selectedIndex, the transition
        // flags, the expanded flag and viewTracked are left for other code to initialise.
        this.imageList = this.q.getParcelableArrayList("productVariants");
        this.pendingDescription = this.q.getString("badgeProductLabelName");
        this.currentPage = this.q.getInt("badgeProductLabelColor");
        this.hasTrackedView = this.q.getBoolean("badgeIsSale");
        this.ratingValue = this.q.getDouble("badgeDiscountPercentage");
        this.pendingError = this.q.getBoolean("supportSharedTransitionAnim");
    }

    @Override
    public final View W(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        ((MainActivity) listener).configureNavigation();
        // Becomes true only when an EAN is present, and is then passed as the isBarcode flag of
        // trackProductView.
        boolean b = false;
        final View inflate = layoutInflater.inflate(2131558482, viewGroup, false);
        // A fresh flag for each new view; V restores it only from saved state.
        this.transitionDone = new AtomicBoolean();
        // A new FavoritesDatabase per view, built from the inflater's context. Its counts feed both the
        // header state and the badge update at the end.
        this.favoritesDb = new FavoritesDatabase(layoutInflater.getContext());
        // The top bar reads the favorite and cart counts into its marginBottom and marginTop
        // fields, and gets this fragment as its action listener.
        final HeaderState headerState = new HeaderState();
        headerState.headerContainer = (ViewGroup) inflate.findViewById(2131362925);
        headerState.style = nl.garlatro.app.utils.AppConfigUtils.getTopBarProductPage2();
        headerState.columnCount = 6;
        headerState.marginBottom = favoritesDb.getFavoriteCount();
        headerState.marginTop = favoritesDb.getCartCount();
        headerState.actionListener = this;
        headerState.longPressCallback = new InflaterAction(this, 11, layoutInflater);
        headerState.selectedState = new FragmentAction(23, this);
        topBarController = new TopBarHolder(headerState);
        // The extra header row is attached only when a product page header style is configured.
        if (nl.garlatro.app.utils.AppConfigUtils.getProductPageHeaderStyle() != null) {
            final NavItemState navItemState = new NavItemState();
            navItemState.container = (ViewGroup) inflate.findViewById(2131362582);
            navItemState.style = nl.garlatro.app.utils.AppConfigUtils.getProductPageHeaderStyle();
            navItemState.position = 3;
            navItemState.callback = new HeaderNavCallback(this);
            navItemState.item = AnalyticsTracker.getHeaderStyles().getHeaderStyleProductPageHeader();
            navItemState.attach();
        }
        // Must run before the inherited view fields such as stockInfoContainer, addToCartButton
        // and imagePager are used further down.
        super.bindViews(inflate);
        this.favouriteButton = (ImageButton) inflate.findViewById(2131362768);
        this.detailsContainer = (LinearLayout) inflate.findViewById(2131362641);
        this.infoLayout = (RelativeLayout) inflate.findViewById(2131362639);
        this.priceHintText = (TextView) inflate.findViewById(2131362156);
        this.variantsRecycler = (RecyclerView) inflate.findViewById(2131362638);
        this.contentLayout = (ConstraintLayout) inflate.findViewById(2131361881);
        this.overlayLayout = (FrameLayout) inflate.findViewById(2131362350);
        this.wishlistButton = (ImageButton) inflate.findViewById(2131362349);
        this.stockText2 = (TextView) inflate.findViewById(2131362163);
        this.loadingContainer2 = (LinearLayout) inflate.findViewById(2131362649);
        ((FrameLayout) inflate.findViewById(2131362077)).addView(LayoutInflater.from(G()).inflate(nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2() ? 2131558583 : 2131558582, null, false), new ViewGroup.LayoutParams(-1, -2));
        // The description layout added into the frame just above differs by fold mode, so only the
        // matching views are looked up and the others stay null.
        if (nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2()) {
            this.descriptionLayout = (RelativeLayout) inflate.findViewById(2131362632);
            this.descriptionTitle = (TextView) inflate.findViewById(2131362634);
            this.descriptionToggle = (ImageButton) inflate.findViewById(2131362633);
        } else {
            this.descriptionExpandText = (TextView) inflate.findViewById(2131362667);
            this.descriptionDivider = inflate.findViewById(2131362080);
        }
        // Present in both description layouts, so it is looked up outside the fold-mode branch.
        this.descriptionWebView = (WebView) inflate.findViewById(2131362079);
        super.applyTheme(layoutInflater.getContext());
        // Starts with the unselected icon; trackProductView switches it if the product is a
        // favorite.
        this.wishlistButton.setImageResource(FavoriteIcons.unselected());
        this.favouriteButton.setImageResource(FavoriteIcons.button());
        if (nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2()) {
            this.descriptionToggle.setImageResource(2131232087);
        }
        // The price hint is shown only when the layout settings ask for text at the price.
        this.priceHintText.setVisibility(AnalyticsTracker.getLayoutSettings().getProductPage().isShowTextAtPrice() ? View.VISIBLE : View.GONE);
        final Context context = layoutInflater.getContext();
        super.bindUi(context);
        // The inherited stock info container is always hidden on this page; stock is shown through
        // stockText2 and the stock message views instead.
        this.stockInfoContainer.setVisibility(View.GONE);
        this.priceHintText.setText(nl.garlatro.app.utils.StringResources.getString(2131886297));
        if (nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2()) {
            this.descriptionTitle.setText(nl.garlatro.app.utils.StringResources.getString(2131886672));
        } else {
            this.descriptionExpandText.setText(nl.garlatro.app.utils.StringResources.getString(2131886687));
        }
        this.addToCartButton.setText(nl.garlatro.app.utils.StringResources.getString(2131886804));
        this.priceHintText.setTypeface(FontLoader.get(FontWeight.SEMI_BOLD));
        this.stockText2.setTypeface(FontLoader.get(FontWeight.REGULAR));
        if (nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2()) {
            this.descriptionTitle.setTypeface(FontLoader.get(FontWeight.SEMI_BOLD));
        } else {
            this.descriptionExpandText.setTypeface(FontLoader.get(FontWeight.SEMI_BOLD));
        }
        // The adapter starts empty and reports selections back to this fragment. Stable ids are on
        // and the item animator is removed, so list changes redraw without animations.
        this.variantAdapter = new VariantAdapter(this.hostActivity, new ArrayList(), new ArrayList(), 1, false, this);
        this.variantAdapter.setHasStableIds(true);
        this.variantsRecycler.setAdapter(this.variantAdapter);
        this.variantsRecycler.setItemAnimator(null);
        CrashReporter.configure(1, this.variantsRecycler);
        final ItemDecorConfig dividerConfig = ItemDecorConfig.DIVIDER_3;
        final float margin = dividerConfig.margin;
        // The same configured margin is used for both sides of the divider decoration.
        this.variantsRecycler.addItemDecoration(new ItemDecoration(context, dividerConfig.color, margin, margin));
        // All placeholder controllers are created only here, so showErrorState and showEmptyState
        // depend on skeleton loading being enabled.
        if (nl.garlatro.app.utils.AppConfigUtils.isSkeletonLoadingEnabled()) {
            if (nl.garlatro.app.utils.AppConfigUtils.getLoaderStyle() == ImageStyles.LoaderStyle.LOADER_5) {
                // one placeholder option and variant while the product is loading
                this.variantAdapter.setData(new ArrayList<Product2.ProductAttribute>() {{
                    this.add(new Product2.ProductAttribute());
                }}, new ArrayList<Product2.ProductVariant>() {
                    {
                        this.add(new Product2.ProductVariant());
                    }
                });
            }
            // The image pager gets a skeleton screen instead of a shimmer controller;
            // showEmptyState hides it and showErrorState shows it.
            this.headerLoader = ImagePagerAdapter.createSkeleton(this.imagePager);
            this.detailsAnimator = ViewAnimators.forView(this.detailsContainer);
            this.infoAnimator = ViewAnimators.forView(this.infoLayout);
            this.variantsLoader = VariantAdapter.createAnimator(this.variantsRecycler);
            this.contentAnimator = ViewAnimators.forView(this.contentLayout);
            this.priceAnimator = ViewAnimators.forView(this.loadingContainer);
            this.stockAnimator = ViewAnimators.forView(this.stockText2);
            this.deliveryAnimator = ViewAnimators.forView(this.taxInfoContainer);
            this.ratingAnimator = ViewAnimators.forView(this.stockMessageContainer);
            if (nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2()) {
                this.descriptionPanelAnimator = ViewAnimators.forView(this.descriptionLayout);
            } else {
                this.descriptionWebAnimator = ViewAnimators.forWebView(this.descriptionWebView);
                this.descriptionTextAnimator = ViewAnimators.forView(this.descriptionExpandText);
            }
            this.wishlistAnimator = ViewAnimators.forView(this.relatedSection);
            this.footerAnimator = ViewAnimators.forView(this.reviewsSection);
        }
        // Preview bind: during a shared element transition, before the product is loaded, the page
        // is drawn from the values passed in the arguments. pendingSubtitle holds the name,
        // pendingUrl the full title and pendingTitle the brand.
        if (nl.garlatro.app.utils.AppConfigUtils.isSkeletonLoadingEnabled() && nl.garlatro.app.utils.AppConfigUtils.isSharedTransitionEnabled() && this.pendingError && this.product == null) {
            this.updateTopBar(this.pendingSubtitle, this.pendingUrl, this.pendingTitle);
            // The badge values go in as label name, label color, sale flag and discount
            // percentage, taken from the same-named bundle keys.
            this.bindLabels(this.pendingDescription, this.currentPage, this.hasTrackedView, this.ratingValue);
            this.bindBrand(this.pendingTitle);
            this.setSubtitle(this.pendingUrl);
            // Original price first, then the current price, matching the order used for loaded
            // products.
            this.updatePrice(this.originalPrice, this.lowestPrice);
            // pendingBrand carries the productImageUrl value and serves as both the large and the
            // small image of a single preview image. A null or empty value leaves the pager
            // unchanged.
            if (this.pendingBrand != null && !this.pendingBrand.isEmpty()) {
                final ArrayList<Product2.ProductImage> list = new ArrayList<Product2.ProductImage>();
                list.add(new Product2.ProductImage(this.pendingBrand, this.pendingBrand));
                this.setImages(list);
            }
            this.updateStockFromVariants(this.allVariants);
            if (this.imageList != null) {
                this.updateStockFromList(this.imageList);
            }
        } else if (this.product != null) {
            if (this.pendingVariantName != null) {
                b = true;
            }
            this.trackProductView(this.G(), this.product, b);
        }
        // With no product yet, the content state is updated so the placeholders reflect the
        // loading page.
        if (nl.garlatro.app.utils.AppConfigUtils.isSkeletonLoadingEnabled() && this.product == null) {
            this.updateContentState();
        }
        // ProductViewClickListener and ProductContextClickListener tell their actions apart by the
        // trailing integer, so each code must stay paired with its view.
        this.addToCartButton.setOnClickListener(new ProductViewClickListener(this, 0));
        this.actionButton.setOnClickListener(new ProductContextClickListener(this, context, 0));
        this.favouriteButton.setOnClickListener(new ProductContextClickListener(this, context, 1));
        this.overlayLayout.setOnClickListener(new ProductViewClickListener(this, 1));
        // Links clicked inside the description are routed through DescriptionLinkHandler rather
        // than handled by the web view on its own.
        this.descriptionWebView.setWebViewClient(DescriptionWebView.createClient(context, new DescriptionLinkHandler(this)));
        // One listener instance is shared, attached to the panel in fold mode or to the expand
        // text otherwise, matching which views were bound.
        final ProductViewClickListener descriptionToggleListener = new ProductViewClickListener(this, 2);
        if (nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2()) {
            this.descriptionLayout.setOnClickListener(descriptionToggleListener);
        } else {
            this.descriptionExpandText.setOnClickListener(descriptionToggleListener);
        }
        ((MainActivity) this.listener).updateBadgeCounts(this.favoritesDb.getCartCount(), this.favoritesDb.getFavoriteCount());
        return inflate;
    }

    /**
     * Only stock layouts 2, 3 and 5 show a low-stock line; every other layout hides it. A null
     * variant, a stock of 0 or a stock above 3 also hides it. A stock of exactly 1 uses one fixed
     * string, and 2 or 3 uses a format string with the count inserted, so a stock of 3 renders
     * that string with 3.
     */
    public final void updateStockText(Product2.ProductVariant n) {
        switch (AnalyticsTracker.getLayoutSettings().getProductPage().getStockLayout()) {
            case PRODUCT_STOCK_2:
            case PRODUCT_STOCK_3:
            case PRODUCT_STOCK_5:
                if (n != null && n.getInStock() == 1) {
                    this.stockText2.setText(nl.garlatro.app.utils.StringResources.getString(2131886618));
                    this.stockText2.setVisibility(View.VISIBLE);
                    return;
                }
                if (n != null && n.getInStock() >= 2 && n.getInStock() <= 3) {
                    this.stockText2.setText(String.format(nl.garlatro.app.utils.StringResources.getString(2131886619), n.getInStock()));
                    this.stockText2.setVisibility(View.VISIBLE);
                    return;
                }
                this.stockText2.setVisibility(View.GONE);
                return;
            default:
                this.stockText2.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void showErrorState() {
        if (!nl.garlatro.app.utils.AppConfigUtils.isSharedTransitionEnabled() || !this.pendingError) {
            this.headerLayout.setVisibility(View.GONE);
        }
        this.recommendationsContainer.setVisibility(View.GONE);
        if (nl.garlatro.app.utils.AppConfigUtils.isSharedTransitionEnabled() && this.pendingError) {
            // LOADER_3 leaves the preview header, details and info untouched and shimmers from the
            // variants list down.
            if (nl.garlatro.app.utils.AppConfigUtils.getLoaderStyle() == ImageStyles.LoaderStyle.LOADER_3) {
                if (!this.variantsLoader.isShowing()) {
                    this.variantsLoader.show();
                }
                if (!this.contentAnimator.running) {
                    this.contentAnimator.start();
                }
                // The price placeholder runs only when express checkout is shown, and the delivery
                // placeholder only when tax info is shown, because those sections are otherwise
                // absent.
                if (!this.priceAnimator.running && nl.garlatro.app.utils.AppConfigUtils.isShowExpressCheckout2()) {
                    this.priceAnimator.start();
                }
                if (!this.stockAnimator.running) {
                    this.stockAnimator.start();
                }
                if (!this.deliveryAnimator.running && nl.garlatro.app.utils.AppConfigUtils.isShowTaxInfo()) {
                    this.deliveryAnimator.start();
                }
                if (!this.ratingAnimator.running) {
                    this.ratingAnimator.start();
                }
                if (nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2()) {
                    if (!this.descriptionPanelAnimator.running) {
                        this.descriptionPanelAnimator.start();
                    }
                } else {
                    if (!this.descriptionWebAnimator.running) {
                        this.descriptionWebAnimator.start();
                    }
                    if (!this.descriptionTextAnimator.running) {
                        this.descriptionTextAnimator.start();
                    }
                }
                if (!this.wishlistAnimator.running) {
                    this.wishlistAnimator.start();
                }
                if (!this.footerAnimator.running) {
                    this.footerAnimator.start();
                }
            } else if (nl.garlatro.app.utils.AppConfigUtils.getLoaderStyle() == ImageStyles.LoaderStyle.LOADER_4) {
                this.variantsRecycler.setVisibility(View.GONE);
                if (!this.stockAnimator.running) {
                    this.stockAnimator.start();
                }
                if (!this.deliveryAnimator.running && nl.garlatro.app.utils.AppConfigUtils.isShowTaxInfo()) {
                    this.deliveryAnimator.start();
                }
                if (!this.ratingAnimator.running) {
                    this.ratingAnimator.start();
                }
                if (nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2()) {
                    if (!this.descriptionPanelAnimator.running) {
                        this.descriptionPanelAnimator.start();
                    }
                } else {
                    if (!this.descriptionWebAnimator.running) {
                        this.descriptionWebAnimator.start();
                    }
                    if (!this.descriptionTextAnimator.running) {
                        this.descriptionTextAnimator.start();
                    }
                }
                if (!this.wishlistAnimator.running) {
                    this.wishlistAnimator.start();
                }
                if (!this.footerAnimator.running) {
                    this.footerAnimator.start();
                }
            } else if (nl.garlatro.app.utils.AppConfigUtils.getLoaderStyle() == ImageStyles.LoaderStyle.LOADER_5) {
                if (!this.stockAnimator.running) {
                    this.stockAnimator.start();
                }
                if (!this.deliveryAnimator.running && nl.garlatro.app.utils.AppConfigUtils.isShowTaxInfo()) {
                    this.deliveryAnimator.start();
                }
                if (!this.ratingAnimator.running) {
                    this.ratingAnimator.start();
                }
                if (nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2()) {
                    if (!this.descriptionPanelAnimator.running) {
                        this.descriptionPanelAnimator.start();
                    }
                } else {
                    if (!this.descriptionWebAnimator.running) {
                        this.descriptionWebAnimator.start();
                    }
                    if (!this.descriptionTextAnimator.running) {
                        this.descriptionTextAnimator.start();
                    }
                }
                if (!this.wishlistAnimator.running) {
                    this.wishlistAnimator.start();
                }
                if (!this.footerAnimator.running) {
                    this.footerAnimator.start();
                }
            }
        } else {
            if (!this.headerLoader.isShowing()) {
                this.headerLoader.show();
            }
            if (!this.detailsAnimator.running) {
                this.detailsAnimator.start();
            }
            if (!this.infoAnimator.running) {
                this.infoAnimator.start();
            }
            if (!this.variantsLoader.isShowing()) {
                this.variantsLoader.show();
            }
            if (!this.contentAnimator.running) {
                this.contentAnimator.start();
            }
            if (!this.priceAnimator.running && nl.garlatro.app.utils.AppConfigUtils.isShowExpressCheckout2()) {
                this.priceAnimator.start();
            }
            if (!this.stockAnimator.running) {
                this.stockAnimator.start();
            }
            if (!this.deliveryAnimator.running && nl.garlatro.app.utils.AppConfigUtils.isShowTaxInfo()) {
                this.deliveryAnimator.start();
            }
            if (!this.ratingAnimator.running) {
                this.ratingAnimator.start();
            }
            if (nl.garlatro.app.utils.AppConfigUtils.isFoldDescription2()) {
                if (!this.descriptionPanelAnimator.running) {
                    this.descriptionPanelAnimator.start();
                }
            } else {
                if (!this.descriptionWebAnimator.running) {
                    this.descriptionWebAnimator.start();
                }
                if (!this.descriptionTextAnimator.running) {
                    this.descriptionTextAnimator.start();
                }
            }
            if (!this.wishlistAnimator.running) {
                this.wishlistAnimator.start();
            }
            if (!this.footerAnimator.running) {
                this.footerAnimator.start();
            }
        }
    }

    @Override
    public final void Y() {
        N = true;
        final WebView webView = this.descriptionWebView;
        if (webView != null) {
            webView.stopLoading();
            this.descriptionWebView.clearHistory();
            this.descriptionWebView.clearCache(true);
            this.descriptionWebView.removeAllViews();
            if (this.descriptionWebView.getParent() != null) {
                ((ViewGroup) this.descriptionWebView.getParent()).removeView(this.descriptionWebView);
            }
            this.descriptionWebView.destroy();
            this.descriptionWebView = null;
        }
    }

    @Override
    public final void b0() {
        super.b0();
        this.dismissDialog();
        if (super.productCall != null) {
            super.productCall.cancel();
        }
        if (super.variantCall != null) {
            super.variantCall.cancel();
        }
        if (super.addToCartCall != null) {
            super.addToCartCall.cancel();
        }
        if (super.snackbar != null) {
            super.snackbar.a(3);
        }
        if (super.pendingSnackbar != null) {
            super.pendingSnackbar.a(3);
        }
        if (super.errorSnackbar != null) {
            super.errorSnackbar.a(3);
        }
    }

    @Override
    public final void c0() {
        final boolean n = true;
        N = true;
        if (this.product != null) {
            this.trackProductView(this.G(), this.product, pendingVariantName != null && n);
        } else {
            this.loadProduct(this.G(), lastProductId, pendingVariantId, pendingVariantName);
        }
    }

    @Override
    public final void d0(final Bundle bundle) {
        bundle.putLong("productId", this.lastProductId);
        bundle.putString("productUrl", this.pendingVariantId);
        bundle.putString("productEAN", this.pendingVariantName);
        bundle.putParcelable("loadedProduct", this.product);
        bundle.putString("productImageUrl", this.pendingBrand);
        bundle.putString("productBrandStr", this.pendingTitle);
        bundle.putString("productName", this.pendingSubtitle);
        bundle.putString("productFullTitle", this.pendingUrl);
        bundle.putDouble("productPrice", this.lowestPrice);
        bundle.putDouble("productOriginalPrice", this.originalPrice);
        bundle.putBoolean("productIsManyPrices", this.isLoading);
        bundle.putParcelable("productAllVariants", this.allVariants);
        bundle.putParcelableArrayList("productVariants", this.imageList);
        bundle.putString("badgeProductLabelName", this.pendingDescription);
        bundle.putInt("badgeProductLabelColor", this.currentPage);
        bundle.putBoolean("badgeIsSale", this.hasTrackedView);
        bundle.putDouble("badgeDiscountPercentage", this.ratingValue);
        bundle.putBoolean("supportSharedTransitionAnim", this.pendingError);
        bundle.putInt("openedItemAdapterPosition", this.selectedIndex);
        bundle.putBoolean("isRecommendationProductWasOpened", this.awaitingTransition.get());
        bundle.putBoolean("postponedEnterTransitionStarted", this.transitionDone.get());
        bundle.putBoolean("isDescriptionExpanded", this.isDescriptionExpanded);
        bundle.putBoolean("isFirebaseAnalyticsViewItemSent", this.viewTracked);
    }

    @Override
    public final void g0(final Bundle bundle) {
        if (nl.garlatro.app.utils.AppConfigUtils.isSkeletonLoadingEnabled() && nl.garlatro.app.utils.AppConfigUtils.getTransitionAnimation() == ImageStyles.TransitionAnimation.ANIMATION_2 && nl.garlatro.app.utils.AppConfigUtils.isSharedTransitionEnabled() && this.pendingError && !this.awaitingTransition.get()) {
            this.setupTransitions();
            if (bundle == null) {
                this.j0();
            }
        } else if (nl.garlatro.app.utils.AppConfigUtils.isSkeletonLoadingEnabled() && nl.garlatro.app.utils.AppConfigUtils.getTransitionAnimation() == ImageStyles.TransitionAnimation.ANIMATION_2 && nl.garlatro.app.utils.AppConfigUtils.isSharedTransitionEnabled() && this.awaitingTransition.get()) {
            if (nl.garlatro.app.utils.AppConfigUtils.getRecommendationStyle() == RecommendationSettings.RecommendationStyle.NONE) {
                return;
            }
            if (this.product == null || this.product.getRecommendations() == null || this.product.getRecommendations().isEmpty()) {
                return;
            }
            this.j0();
        } else if (nl.garlatro.app.utils.AppConfigUtils.isSkeletonLoadingEnabled() && nl.garlatro.app.utils.AppConfigUtils.isSharedTransitionEnabled() && this.pendingError && bundle == null) {
            this.j0();
        }
    }

    @Override
    public final void onVariantSelected(final Product2.ProductVariant productVariantAttribute, final boolean b) {
        if (productVariantAttribute == null) {
            this.updatePrice(0.0, 0.0);
            this.updateStockText(null);
            this.updateStockMessage(null, false);
            if (!b) {
                this.setImages(this.product.getImages());
            }
            this.setOverlayVisible(false);
            this.setStockVisible(false);
        } else {
            this.updatePrice(productVariantAttribute.getOriginalPriceRespectVat(), productVariantAttribute.getPriceRespectVat());
            // Per-variant low-stock text appears only when every option has a single value;
            // otherwise it is cleared.
            if (nl.garlatro.app.utils.ProductOptionUtils.isSingleValueOnly(this.product.getOptions(), this.product.getVariants())) {
                this.updateStockText(productVariantAttribute);
            } else {
                this.updateStockText(null);
            }
            this.updateStockMessage(this.product.getDeliveryTimeFrame(), productVariantAttribute.getInStock() > 0);
            if (!b) {
                // The variant image replaces the gallery only when both the large and small URLs
                // parse. If either fails, or the image is null, the product's full image list is
                // shown.
                if (productVariantAttribute.getImage() != null) {
                    final Uri h = UriHelper.parse(productVariantAttribute.getImage().getImg());
                    if (h != null) {
                        final Uri h2 = UriHelper.parse(productVariantAttribute.getImage().getImgS());
                        if (h2 != null) {
                            this.setImages(new ArrayList<>(Collections.singletonList(new Product2.ProductImage(h.toString(), h2.toString()))));
                        } else {
                            this.setImages(this.product.getImages());
                        }
                    } else {
                        this.setImages(this.product.getImages());
                    }
                } else {
                    this.setImages(this.product.getImages());
                }
            }
            // Stock states in order: no stock and no backorder is out of stock, positive stock
            // shows the count, and otherwise backorder. For example, stock 0 with backorder true
            // shows the backorder text and keeps the overlay tied to express checkout.
            if (productVariantAttribute.getInStock() <= 0 && !productVariantAttribute.isBackorder()) {
                this.setOverlayVisible(false);
                // When neither out-of-stock setting is on, the stock line is hidden instead of
                // showing out-of-stock text.
                if (!nl.garlatro.app.utils.AppConfigUtils.isShowOutOfStock() && !nl.garlatro.app.utils.AppConfigUtils.isShowOutOfStockVariants()) {
                    this.setStockVisible(false);
                } else {
                    final String text = nl.garlatro.app.utils.StringResources.getString(2131886612);
                    this.setStockText(nl.garlatro.app.utils.AppConfigUtils.getOutOfStockColor(this.G()), text, true);
                }
            } else if (productVariantAttribute.getInStock() > 0) {
                this.setOverlayVisible(nl.garlatro.app.utils.AppConfigUtils.isShowExpressCheckout2());
                this.updateStockLabel(productVariantAttribute.getInStock(), nl.garlatro.app.utils.AppConfigUtils.getInStockColor(this.G()), nl.garlatro.app.utils.AppConfigUtils.isShowStockIcon());
            } else if (productVariantAttribute.isBackorder()) {
                this.setOverlayVisible(nl.garlatro.app.utils.AppConfigUtils.isShowExpressCheckout2());
                final String text = nl.garlatro.app.utils.StringResources.getString(2131886147);
                this.setStockText(nl.garlatro.app.utils.AppConfigUtils.getBackorderColor(this.G()), text, nl.garlatro.app.utils.AppConfigUtils.isShowStockIcon());
            }
        }
    }

    @Override
    public final void onVariantChanged(final Product2.ProductVariant productVariantAttribute, final String s, final String s2, final ArrayList list, final ArrayList list2, final ArrayList list3, final boolean b) {
        if (!b && !this.variantAdapter.hasVariantImages()) {
            final Product2.ProductVariant selectedVariant = nl.garlatro.app.utils.ProductOptionUtils.findMatchingVariant(this.variantAdapter.selectedIds, list2);
            if (selectedVariant != null) {
                if (selectedVariant.getImage() != null) {
                    final Uri h = UriHelper.parse(selectedVariant.getImage().getImg());
                    if (h != null) {
                        final Uri h2 = UriHelper.parse(selectedVariant.getImage().getImgS());
                        if (h2 != null) {
                            this.setImages(new ArrayList<>(Collections.singletonList(new Product2.ProductImage(h.toString(), h2.toString()))));
                        } else {
                            this.setImages(this.product.getImages());
                        }
                    } else {
                        this.setImages(this.product.getImages());
                    }
                } else {
                    this.setImages(this.product.getImages());
                }
            }
            this.setStockVisible(false);
        }
    }

    /**
     * Offline, no request is sent; a bar with a retry action carrying the same string is shown and
     * kept in snackbar so b0 can dismiss it. Online, the loading views are shown and the product
     * request starts.
     */
    public final void fetchProduct(final String s) {
        if (!ApptonizeApplication.connectivity.isConnected()) {
            final T2.h bar = DialogBuilder.make(this.coordinator, nl.garlatro.app.utils.StringResources.getString(2131886746), -2);
            bar.f(nl.garlatro.app.utils.StringResources.getString(2131886749), new ItemClickListener(this, 22, s));
            this.snackbar = bar;
            bar.g();
            return;
        }
        // The loading container and errorView are shown only when errorView exists and is not
        // already visible.
        if (this.errorView != null && this.errorView.getVisibility() != View.VISIBLE) {
            this.loadingContainer2.setVisibility(View.VISIBLE);
            this.errorView.setVisibility(View.VISIBLE);
        }
        (this.productCall = HttpClient.create(0, false).getProduct(s)).q(new ResultHandler(this, s, 18));
    }
}
