/*
 * Shows the detail page for a product with selectable options. W builds the view tree and the
 * skeleton loaders, and trackProductView binds a loaded Product2 into every section.
 * onVariantChanged and onVariantSelected then swap prices, images, stock text and the add-to-cart
 * state as the option list changes. State comes in through V, either from a saved bundle or from
 * this.q, and d0 writes it back under the same keys; c0 either rebinds the held product or calls
 * loadProduct. While data is missing, showErrorState starts the section loaders and showEmptyState
 * stops them. When a variant has no stock and notifications are enabled, an email form takes an
 * address that submitStockNotification checks and posts as JSON.
 */
package app.product;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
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

import app.actions.DispatchCallback;
import app.actions.DispatchRunnable;
import app.callbacks.VariantSelectionListener;
import app.helpers.CrashReporter;
import app.decoration.ItemDecorConfig;
import app.decoration.ListDividerDecoration;
import fonts.FontLoader;
import fonts.FontWeight;
import app.listing.ItemClickListener;
import app.model.Product;
import app.model.Product2;
import app.network.ApiCall;
import app.network.HttpClient;
import app.settings.Comparison;
import app.shimmer.ShimmerLoader;
import skeleton.SkeletonScreen;
import app.ui.ResultHandler;
import app.ui.SearchActionListener;
import app.ui.productvariants.SectionLoaders;
import app.ui.productvariants.VariantAdapter;
import app.util.DialogBuilder;
import app.util.FavoriteIcons;
import app.util.UriHelper;
import app.util.ViewAnimators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.FavoritesDatabase;
import nl.garlatro.app.utils.NavItemState;
import nl.garlatro.app.utils.ProductOptionUtils;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.utils.HeaderState;
import nl.garlatro.app.utils.TopBarHolder;
import nl.garlatro.app.widget.DescriptionWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of ProductDetailFragment3 for the variant-list layout. W passes this fragment to its
 * own VariantAdapter as the listener, so selection changes from the list come back through the
 * VariantSelectionListener methods below.
 */
public class ProductFragment3 extends ProductDetailFragment3 implements VariantSelectionListener {
    public static final int UNSET = 0;

    /**
     * The view references below are assigned in W. The three description toggle views and the
     * expand text with its divider are assigned in opposite branches of isCollapsibleDescription,
     * so only one of the two groups is ever non-null.
     */
    public LinearLayout containerLayout;
    public RelativeLayout priceLayout;
    public TextView titleView;
    public TextView priceTextView;
    public RecyclerView variantsRecycler;
    /**
     * Holds the options, variants and the current selection; its selectedIds and selectedOptions
     * feed findMatchingVariant in findSelectedVariant, onVariantSelected and
     * submitStockNotification.
     */
    public VariantAdapter variantAdapter;
    public FrameLayout loaderFrame;
    public ConstraintLayout emailFormLayout;
    public EditText emailEditText;
    public ImageButton closeButton;
    /**
     * Made visible by submitStockNotification while a request is being sent, at the same time as
     * closeButton loses its icon; hideSubmitProgress reverses both.
     */
    public M2.i progressOverlay;
    public TextView stockLabel;
    public LinearLayout descriptionLayout;
    public ImageButton shareButton;
    public ImageButton wishlistButton;
    public RelativeLayout descriptionToggleLayout;
    public TextView descriptionToggleText;
    public ImageButton descriptionToggleButton;
    /**
     * Set to null by Y after it is destroyed; Y is the only method here that checks it for null.
     */
    public WebView descriptionWebView;
    public View descriptionDivider;
    public TextView descriptionExpandText;
    public LinearLayout bottomLayout;

    //Loaders
    public SkeletonScreen topLoader;
    /**
     * Each loader is created in W only when skeleton loading is enabled. Only descToggleLoader, or
     * else the descLoader2 and descLoader pair, is created, according to the description mode.
     * showErrorState starts them and showEmptyState stops them, checking the same mode flag.
     */
    public ShimmerLoader titleLoader;
    public ShimmerLoader priceLoader;
    public SkeletonScreen homeVariantsLoader;
    public ShimmerLoader imageLoader;
    public ShimmerLoader stockLoader;
    public ShimmerLoader stockLabelLoader;
    public ShimmerLoader backorderLoader;
    public ShimmerLoader brandLoader;
    public ShimmerLoader deliveryLoader;
    public ShimmerLoader descToggleLoader;
    public ShimmerLoader descLoader2;
    public ShimmerLoader descLoader;
    public ShimmerLoader relatedLoader;
    public ShimmerLoader specsLoader;

    /**
     * Assigned in submitStockNotification when a request is sent, and cancelled in b0 if set.
     */
    public ApiCall stockNotifyCall;
    /**
     * Reset to false by every trackProductView and by V's saved-state branch; d0 never writes it
     * to the bundle.
     */
    public boolean isDescriptionExpanded = false;
    /**
     * Saved by d0 under the key isDescriptionExpanded and read back from that key in V;
     * trackProductView resets it to false.
     */
    public boolean currentDescState = false;

    /**
     * Undoes the busy state that submitStockNotification sets. If the overlay is showing, it is
     * hidden and the close button gets back its icon and becomes clickable. A null or already-gone
     * overlay leaves everything untouched.
     */
    public static void hideSubmitProgress(ProductFragment3 fragment) {
        View view = fragment.progressOverlay;
        if (view != null && view.getVisibility() != View.GONE) {
            fragment.progressOverlay.setVisibility(View.GONE);
            // Same image resource that W sets on closeButton, so the button returns to how it
            // looked before the submission.
            fragment.closeButton.setImageResource(2131232087);
            fragment.closeButton.setClickable(true);
        }
    }

    /**
     * Picks the variant from the given list whose options match the adapter's current selectedIds.
     */
    @Override
    public final Product2.ProductVariant findSelectedVariant(ArrayList list) {
        return ProductOptionUtils.findMatchingVariant(this.variantAdapter.selectedIds, list);
    }

    /**
     * Returns the fragment itself as the state holder.
     */
    @Override
    public final m0.u_2 getStateHolder() {
        return this;
    }

    /**
     * The returned list is the adapter's selected variants, not the product's recommendation list.
     */
    @Override
    public final ArrayList getRecommendations() {
        return this.variantAdapter.getSelectedVariants();
    }

    /**
     * These three overrides return constants whatever product is loaded: page type 1, and true for
     * both hasVariants and hasRecommendations.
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
     * Hides errorView and shows the app bar and scroll view. The visibility check makes repeated
     * calls do nothing, and a null errorView skips everything.
     */
    @Override
    public final void showContent() {
        View view = this.errorView;
        if (view != null && view.getVisibility() != View.GONE) {
            this.errorView.setVisibility(android.view.View.GONE);
            this.appBar.setVisibility(android.view.View.VISIBLE);
            this.scrollView.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * Stops each section loader that is running and then shows headerLayout. The description
     * loaders are picked by the same isCollapsibleDescription flag that W used to create them, so
     * the group that was never created is not touched.
     */
    @Override
    public final void showEmptyState() {
        {

            if (this.topLoader.isActive()) {
                this.topLoader.stop();
            }
            if (this.titleLoader.running) {
                this.titleLoader.stop();
            }
            if (this.priceLoader.running) {
                this.priceLoader.stop();
            }
            if (this.homeVariantsLoader.isActive()) {
                this.homeVariantsLoader.stop();
            }
            if (this.imageLoader.running) {
                this.imageLoader.stop();
            }
            if (this.stockLoader.running) {
                this.stockLoader.stop();
            }
            if (this.stockLabelLoader.running) {
                this.stockLabelLoader.stop();
            }
            if (this.backorderLoader.running) {
                this.backorderLoader.stop();
            }
            if (this.brandLoader.running) {
                this.brandLoader.stop();
            }
            if (this.deliveryLoader.running) {
                this.deliveryLoader.stop();
            }
            if (AppConfigUtils.isCollapsibleDescription()) {
                if (this.descToggleLoader.running) {
                    this.descToggleLoader.stop();
                }
            } else {
                if (this.descLoader2.running) {
                    this.descLoader2.stop();
                }
                if (this.descLoader.running) {
                    this.descLoader.stop();
                }
            }
            if (this.relatedLoader.running) {
                this.relatedLoader.stop();
            }
            if (this.specsLoader.running) {
                this.specsLoader.stop();
            }
        }

        // headerLayout is shown unconditionally, undoing showErrorState, which hides it unless a
        // shared-transition preview is active.
        this.headerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Binds a fully loaded product after the parent's own handling. It fills the header, labels,
     * brand, prices, stock, images, add-to-cart and reviews, then the option list, the description
     * and the wishlist icon. hasEan asks for the variant matching pendingVariantName to be
     * preselected. W and c0 call it whenever product is already set.
     */
    @Override
    public final void trackProductView(Context context, Product2 loadedProduct, boolean hasEan) {
        super.trackProductView(context, loadedProduct, hasEan);
        this.updateTopBar(loadedProduct.getName(), loadedProduct.getFullTitle(), loadedProduct.getBrand());
        this.updateSaleLabels(loadedProduct, 15.0);
        this.bindBrand(loadedProduct.getBrand());
        this.setSubtitle(loadedProduct.getFullTitle());
        this.updatePrices(loadedProduct.getOriginalPriceRespectVat(), loadedProduct.getPriceRespectVat(), loadedProduct.isManyPrices());
        this.updateStock(loadedProduct.getDeliveryTimeFrame(), loadedProduct.getVariants());
        this.setImages(loadedProduct.getImages());
        ProductDetailFragment3.updateAddToCart(this.addToCartButton, loadedProduct);
        // The quantity overlay shows only when allOutOfStock reports false for the variants and
        // the config enables the quantity selector.
        this.setOverlayVisible(!ProductOptionUtils.allOutOfStock(loadedProduct.getVariants(), true) && AppConfigUtils.showQuantitySelector());
        // The stock label is cleared first. It is filled again below only in the fallback path,
        // and only when isSingleValueOnly holds.
        this.updateStockLabel(null);
        this.updateStockFromList(loadedProduct.getVariants());
        this.loadImage(loadedProduct.getExtraData());
        this.bindReviews(loadedProduct.getAverageRating(), loadedProduct.getNumberOfReviews());
        ArrayList<Product> recommendations = loadedProduct.getRecommendations();
        this.updateRelated(loadedProduct.getBrand(), recommendations);
        this.updateRecommendationsVisibility(loadedProduct.getSpecifications());
        ArrayList<Product2.ProductAttribute> options = loadedProduct.getOptions();
        // Each preselection path breaks out of this labeled block once it has set visibility and
        // selection, which skips the plain fallback at the end.
        variantSetup:
        {
            // The adapter is filled only when both options and variants are non-empty; otherwise
            // its data is cleared and the list is hidden.
            if (options != null && !loadedProduct.getOptions().isEmpty() && loadedProduct.getVariants() != null && !loadedProduct.getVariants().isEmpty()) {
                this.variantAdapter.setData(loadedProduct.getOptions(), loadedProduct.getVariants());
                // findOptionIdsByEan maps pendingVariantName to option ids among the variants.
                // When it returns null, control falls through to the single-value handling.
                if (hasEan) {
                    // Preselect the variant matching the requested EAN
                    ArrayList<Product2.ProductVariant> variants = loadedProduct.getVariants();
                    ArrayList matchingIds = ProductOptionUtils.findOptionIdsByEan(this.pendingVariantName, variants);
                    if (matchingIds != null) {
                        // The list is hidden only when every option is single-valued and the
                        // single-variant mode is HIDE; in any other case it stays visible with the
                        // EAN-based selection applied.
                        this.variantsRecycler.setVisibility(ProductOptionUtils.isSingleValueOnly(loadedProduct.getOptions(), loadedProduct.getVariants())
                                && AppConfigUtils.getSingleVariantMode() == Settings.AppConfig.SingleVariantMode.HIDE ? View.GONE : View.VISIBLE);
                        this.variantAdapter.updateSelection(matchingIds);
                        break variantSetup;
                    }
                }
                // Single-valued attributes are preselected only when the mode is HIDE or PREVIEW.
                // With any other mode the code falls through to the plain visible list.
                if (ProductOptionUtils.hasSingleValueAttribute(loadedProduct.getOptions(), loadedProduct.getVariants())) {
                    Settings.AppConfig.SingleVariantMode mode = AppConfigUtils.getSingleVariantMode();
                    Settings.AppConfig.SingleVariantMode hide = Settings.AppConfig.SingleVariantMode.HIDE;
                    if (mode == hide || AppConfigUtils.getSingleVariantMode() == Settings.AppConfig.SingleVariantMode.PREVIEW) {
                        // For example, with PREVIEW the list stays visible even when all options
                        // are single-valued, while with HIDE and only single-valued options it is
                        // gone.
                        this.variantsRecycler.setVisibility(ProductOptionUtils.isSingleValueOnly(loadedProduct.getOptions(), loadedProduct.getVariants())
                                && AppConfigUtils.getSingleVariantMode() == hide ? View.GONE : View.VISIBLE);
                        this.variantAdapter.updateSelection(ProductOptionUtils.getSingleValueOptionIds(loadedProduct.getOptions(), loadedProduct.getVariants()));
                        break variantSetup;
                    }
                }
                // Fallback: the list is visible with no preselection. When only single values
                // exist, the first variant's stock drives the label.
                this.variantsRecycler.setVisibility(View.VISIBLE);
                if (ProductOptionUtils.isSingleValueOnly(loadedProduct.getOptions(), loadedProduct.getVariants())) {
                    this.updateStockLabel((Product2.ProductVariant) loadedProduct.getVariants().get(0));
                }
            } else {
                // Passing null to setData clears the adapter's options and variants.
                this.variantAdapter.setData(null, null);
                this.variantsRecycler.setVisibility(View.GONE);
            }
        }
        // Every bind starts with both description flags set to false.
        this.isDescriptionExpanded = false;
        this.currentDescState = false;
        // Collapsible mode: the arrow rotation goes back to 0 and the web view is hidden. The HTML
        // is still loaded, and the toggle row is shown only when the description length is
        // non-zero.
        if (AppConfigUtils.isCollapsibleDescription()) {
            this.descriptionToggleButton.setRotation(0.0F);
            this.descriptionWebView.setVisibility(android.view.View.GONE);
            if (loadedProduct.getDescriptionLength() != 0) {
                this.descriptionToggleLayout.setVisibility(android.view.View.VISIBLE);
                this.descriptionWebView.loadDataWithBaseURL(null, this.product.getHTMLDescriptionFormatted(context, 0), "text/html", "UTF-8", null);
            } else {
                this.descriptionToggleLayout.setVisibility(android.view.View.GONE);
            }
        } else {
            // Inline mode: each bind resets the divider's alpha to 1 and the expand label's text
            // before the sizing below.
            this.descriptionDivider.setAlpha(1.0F);
            this.descriptionExpandText.setText(
                    StringResources.get(2131886687));
            if (loadedProduct.getDescriptionLength() != 0) {
                this.descriptionWebView.setVisibility(android.view.View.VISIBLE);
                this.descriptionWebView.loadDataWithBaseURL(null, loadedProduct.getHTMLDescriptionFormatted(context, 0), "text/html", "UTF-8", null);
                // The length is compared with an integer read through K(). When the length is
                // greater, the divider and expand text are shown and the web view gets a fixed
                // height read through K(); otherwise its height is WRAP_CONTENT (-2). With a limit
                // of 300, for example, a length of 500 gets the fixed height and the expand text,
                // while 200 wraps with neither.
                this.descriptionDivider.setVisibility(loadedProduct.getDescriptionLength() > this.K().getInteger(2131427401) ? View.VISIBLE : View.GONE);
                this.descriptionExpandText.setVisibility(loadedProduct.getDescriptionLength() > this.K().getInteger(2131427401) ? View.VISIBLE : View.GONE);
                this.descriptionWebView.getLayoutParams().height = loadedProduct.getDescriptionLength() > this.K().getInteger(2131427401)
                        ? (int) this.K().getDimension(2131166123) : -2;
                // requestLayout makes the changed height parameter take effect.
                this.descriptionWebView.requestLayout();
            } else {
                this.descriptionWebView.setVisibility(android.view.View.GONE);
                this.descriptionDivider.setVisibility(android.view.View.GONE);
                this.descriptionExpandText.setVisibility(android.view.View.GONE);
            }
        }
        // Favorite state is looked up by product id. The filled or outline icon goes on the
        // wishlist button and the same flag goes to the top bar, and the early return keeps the
        // outline branch from overwriting it.
        if (this.favoritesDb.isFavorite(loadedProduct.getId())) {
            this.wishlistButton.setImageResource(FavoriteIcons.getFilledIcon());
            this.topBarController.setFavorite(true);
            return;
        }
        this.wishlistButton.setImageResource(FavoriteIcons.getOutlineIcon());
        this.topBarController.setFavorite(false);
    }

    /**
     * Failure path for a product request. It shows the messages, or a default string when there
     * are none, plus a snackbar whose ReloadClickListener holds the same context, id, url and ean.
     */
    @Override
    public final void requestProduct(Context context, Long id, String url, String ean, String[] messages) {
        // Messages are joined with a comma and a newline, so two messages A and B appear as "A,"
        // on one line and "B" on the next.
        this.emptyStateText.setText(messages == null ? StringResources.get(2131886288) : TextUtils.join(",\n", messages));
        // INVISIBLE, unlike GONE, keeps the scroll view's space in the layout.
        this.scrollView.setVisibility(View.INVISIBLE);
        this.emptyStateText.setVisibility(View.VISIBLE);
        T2.h retrySnackbar = DialogBuilder.createSnackbar(this.coordinator, StringResources.get(2131886748), -2);
        retrySnackbar.f(StringResources.get(2131886749), new ReloadClickListener(this, context, id, url, ean, 1));
        // Stored in errorSnackbar so that b0 can call a(3) on it.
        this.errorSnackbar = retrySnackbar;
        retrySnackbar.g();
    }

    /**
     * Restores fields before the view exists. With a saved bundle, every field, including the
     * transition and description flags, comes from the keys d0 writes. Without one, only the
     * launch fields come from this.q, and a null this.q throws IllegalArgumentException.
     */
    @Override
    public final void V(Bundle args) {
        super.V(args);
        if (args != null) {
            this.lastProductId = args.getLong("productId");
            this.pendingVariantId = args.getString("productUrl");
            this.pendingVariantName = args.getString("productEAN");
            this.product = (Product2) args.getParcelable("loadedProduct");
            this.pendingBrand = args.getString("productImageUrl");
            this.pendingTitle = args.getString("productBrandStr");
            this.pendingSubtitle = args.getString("productName");
            this.pendingUrl = args.getString("productFullTitle");
            this.lowestPrice = args.getDouble("productPrice");
            this.originalPrice = args.getDouble("productOriginalPrice");
            this.isLoading = args.getBoolean("productIsManyPrices");
            this.allVariants = (Product.Variants) args.getParcelable("productAllVariants");
            this.imageList = args.getParcelableArrayList("productVariants");
            this.pendingDescription = args.getString("badgeProductLabelName");
            this.currentPage = args.getInt("badgeProductLabelColor");
            this.hasTrackedView = args.getBoolean("badgeIsSale");
            this.ratingValue = args.getDouble("badgeDiscountPercentage");
            this.pendingError = args.getBoolean("supportSharedTransitionAnim");
            this.selectedIndex = args.getInt("openedItemAdapterPosition");
            // New AtomicBoolean instances replace the old ones, so a reference taken to the
            // previous instance no longer sees updates.
            this.awaitingTransition = new AtomicBoolean(args.getBoolean("isRecommendationProductWasOpened"));
            this.transitionDone = new AtomicBoolean(args.getBoolean("postponedEnterTransitionStarted"));
            // isDescriptionExpanded is forced to false while currentDescState keeps the saved
            // value.
            this.isDescriptionExpanded = false;
            this.currentDescState = args.getBoolean("isDescriptionExpanded");
            this.viewTracked = args.getBoolean("isFirebaseAnalyticsViewItemSent");
        } else {
            // First-creation path: selectedIndex, the transition flags and the description flags
            // are not read from this.q here.
            BaseBundle arguments = this.q;
            if (arguments == null)
                throw new IllegalArgumentException("getArguments() == null");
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
            this.imageList = this.q.getParcelableArrayList("productVariants");
            this.pendingDescription = this.q.getString("badgeProductLabelName");
            this.currentPage = this.q.getInt("badgeProductLabelColor");
            this.hasTrackedView = this.q.getBoolean("badgeIsSale");
            this.ratingValue = this.q.getDouble("badgeDiscountPercentage");
            this.pendingError = this.q.getBoolean("supportSharedTransitionAnim");
        }
    }

    /**
     * Builds the page view. It inflates the layout, sets up the header and optional nav items,
     * binds the views and applies theme, strings and fonts. It then prepares the variant list and,
     * when enabled, the loaders, binds either the preview data or the held product, and wires the
     * listeners. It reads fields that V fills, such as pendingError, product and the pending
     * values.
     */
    @Override
    public final View W(LayoutInflater i, ViewGroup c) {
        ((MainActivity) this.listener).prepareForProductPage();
        View v = i.inflate(2131558481, c, false);
        // transitionDone is reset to false for every new view, replacing any value V assigned.
        this.transitionDone = new AtomicBoolean(false);
        // A new FavoritesDatabase is created per view. Its cart and favorite counts seed the
        // header config here and the activity's badge counts at the end of this method.
        this.favoritesDb = new FavoritesDatabase(i.getContext());
        HeaderState topBarConfig = new HeaderState();
        topBarConfig.headerContainer = (ViewGroup) v.findViewById(2131362925);
        topBarConfig.style = AppConfigUtils.getHeaderStyle();
        // marginTop and marginBottom on the header config are given the cart and favorite counts.
        topBarConfig.columnCount = 6;
        topBarConfig.marginTop = this.favoritesDb.getCartCount();
        topBarConfig.marginBottom = this.favoritesDb.getFavoriteCount();
        topBarConfig.actionListener = this;
        topBarConfig.longPressCallback = new DispatchRunnable(this, 10, i);
        topBarConfig.selectedState = new DispatchCallback(22, this);

        this.topBarController = new TopBarHolder(topBarConfig);
        // Nav items are attached only when the config defines header items.
        if (AppConfigUtils.getHeaderItems() != null) {
            NavItemState navItemState = new NavItemState();
            navItemState.container = (ViewGroup) v.findViewById(2131362582);
            navItemState.style = AppConfigUtils.getHeaderItems();
            navItemState.position = 3;
            navItemState.callback = new VariantSelectListener(this);
            navItemState.item = Comparison.getSettings().getHeaderStyleProductPageHeader();
            navItemState.attach();
        }

        // super.bindViews runs before the parent fields reviewCountText, relatedTitle and
        // addToCartButton are used later in this method.
        super.bindViews(v);

        this.containerLayout = v.findViewById(2131362641);
        this.priceLayout = v.findViewById(2131362639);
        this.titleView = v.findViewById(2131362625);
        this.priceTextView = v.findViewById(2131362156);
        this.variantsRecycler = v.findViewById(2131362638);
        this.loaderFrame = v.findViewById(2131361881);
        this.emailFormLayout = v.findViewById(2131362523);
        this.emailEditText = v.findViewById(2131362524);
        this.closeButton = v.findViewById(2131362521);
        this.progressOverlay = v.findViewById(2131362525);
        this.stockLabel = v.findViewById(2131362163);
        this.descriptionLayout = v.findViewById(2131361951);
        this.shareButton = v.findViewById(2131362768);
        this.wishlistButton = v.findViewById(2131362349);
        this.bottomLayout = v.findViewById(2131362649);

        LayoutInflater l = LayoutInflater.from(G());
        FrameLayout frameD = v.findViewById(2131362077);
        // One of two description layouts is inflated, chosen by isCollapsibleDescription, and
        // added with MATCH_PARENT width and WRAP_CONTENT height. The same flag decides which of
        // its views are looked up next.
        View view4D = l.inflate(AppConfigUtils.isCollapsibleDescription() ? 2131558583 : 2131558582, (FrameLayout) null, false);
        frameD.addView(view4D, new ViewGroup.LayoutParams(-1, -2));

        if (AppConfigUtils.isCollapsibleDescription()) {
            this.descriptionToggleLayout = v.findViewById(2131362632);
            this.descriptionToggleText = v.findViewById(2131362634);
            this.descriptionToggleButton = v.findViewById(2131362633);
        } else {
            this.descriptionExpandText = v.findViewById(2131362667);
            this.descriptionDivider = v.findViewById(2131362080);
        }
        // The web view is looked up in both modes, so it is present whichever description style is
        // in use.
        this.descriptionWebView = v.findViewById(2131362079);

        Context context = i.getContext();

        super.applyTheme(context);
        this.closeButton.setBackgroundTintList(ColorStateList.valueOf(AppConfigUtils.getAccentColor(context)));
        this.closeButton.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
        this.closeButton.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, 2130837505));
        this.closeButton.setImageResource(2131232087);
        // In collapsible mode the toggle button gets the same image resource as closeButton;
        // trackProductView later sets its rotation to 0.
        if (AppConfigUtils.isCollapsibleDescription())
            this.descriptionToggleButton.setImageResource(2131232087);
        this.wishlistButton.setImageResource(FavoriteIcons.getOutlineIcon());
        this.shareButton.setImageResource(FavoriteIcons.getShareIcon());

        // The price caption shows only when the product page config enables text at the price.
        this.priceTextView.setVisibility(Comparison.getConfig().getProductPage().isShowTextAtPrice() ? View.VISIBLE : View.GONE);

        Context context1 = i.getContext();
        super.bindUi(context1);
        this.titleView.setText(StringResources.get(2131886662));
        this.priceTextView.setText(StringResources.get(2131886297));
        if (AppConfigUtils.isCollapsibleDescription())
            this.descriptionToggleText.setText(StringResources.get(2131886672));
        else
            this.descriptionExpandText.setText(StringResources.get(2131886687));
        this.emailEditText.setHint(StringResources.get(2131886298));

        this.titleView.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));
        this.priceTextView.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));
        this.stockLabel.setTypeface(FontLoader.load(FontWeight.REGULAR));
        if (AppConfigUtils.isCollapsibleDescription()) {
            this.descriptionToggleText.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));
        } else {
            this.descriptionExpandText.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));
        }
        this.emailEditText.setTypeface(FontLoader.load(FontWeight.REGULAR));

        // Adjust margins for reviewCountText and relatedTitle
        RelativeLayout.LayoutParams reviewParams = (RelativeLayout.LayoutParams) this.reviewCountText.getLayoutParams();
        // The same dimension is used for the top and bottom margins, and the left and right
        // margins stay as they were; relatedTitle below gets the same treatment.
        reviewParams.setMargins(reviewParams.leftMargin, (int) this.K().getDimension(2131165266), reviewParams.rightMargin, (int) this.K().getDimension(2131165266));
        this.reviewCountText.setLayoutParams(reviewParams);

        RelativeLayout.LayoutParams relatedParams = (RelativeLayout.LayoutParams) this.relatedTitle.getLayoutParams();
        relatedParams.setMargins(relatedParams.leftMargin, (int) this.K().getDimension(2131165266), relatedParams.rightMargin, (int) this.K().getDimension(2131165266));
        this.relatedTitle.setLayoutParams(relatedParams);

        // The adapter starts with empty option and variant lists, receives the stock-notification
        // flag, and takes this fragment as its listener.
        this.variantAdapter = new VariantAdapter(
                this.hostActivity,
                new ArrayList(),
                new ArrayList(),
                1,
                AppConfigUtils.isStockNotificationEnabled(),
                this
        );
        this.variantAdapter.setHasStableIds(true);
        this.variantsRecycler.setAdapter(this.variantAdapter);
        // Stable ids are turned on and the item animator is removed, so rows change without
        // RecyclerView's default animations.
        this.variantsRecycler.setItemAnimator(null);
        CrashReporter.setLinearLayout(1, this.variantsRecycler);
        ItemDecorConfig dividerStyle = ItemDecorConfig.DIVIDER_3;
        this.variantsRecycler.addItemDecoration(
                new ListDividerDecoration(context1, dividerStyle.color, dividerStyle.size, dividerStyle.size));

        // Loaders exist only when this flag is on, and showErrorState and showEmptyState use them
        // directly.
        if (AppConfigUtils.isSkeletonLoadingEnabled()) {
            // For LOADER_5 the adapter gets one blank option and one blank variant as placeholder
            // data; the setData call in trackProductView replaces them.
            if (AppConfigUtils.getLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_5) {
                VariantAdapter adapter = this.variantAdapter;
                ArrayList<Product2.ProductAttribute> dummyOptions = new ArrayList<Product2.ProductAttribute>() {{
                    add(new Product2.ProductAttribute());
                }};
                ArrayList<Product2.ProductVariant> dummyVariants = new ArrayList<Product2.ProductVariant>() {{
                    add(new Product2.ProductVariant());
                }};
                adapter.setData(dummyOptions, dummyVariants);
            }
            // Each loader wraps one section view; for example, brandLoader covers headerLayout and
            // deliveryLoader covers descriptionLayout.
            this.topLoader = SectionLoaders.createLoader(this.imagePager);
            this.titleLoader = ViewAnimators.createLoader(this.containerLayout);
            this.priceLoader = ViewAnimators.createLoader(this.priceLayout);
            this.homeVariantsLoader = VariantAdapter.createAnimator(this.variantsRecycler);
            this.imageLoader = ViewAnimators.createLoader(this.loaderFrame);
            this.stockLoader = ViewAnimators.createLoader(this.loadingContainer);
            this.stockLabelLoader = ViewAnimators.createLoader(this.stockLabel);
            this.backorderLoader = ViewAnimators.createLoader(this.taxInfoContainer);
            this.brandLoader = ViewAnimators.createLoader(this.headerLayout);
            this.deliveryLoader = ViewAnimators.createLoader(this.descriptionLayout);
            if (AppConfigUtils.isCollapsibleDescription()) {
                this.descToggleLoader = ViewAnimators.createLoader(this.descriptionToggleLayout);
            } else {
                this.descLoader2 = ViewAnimators.createWebLoader(this.descriptionWebView);
                this.descLoader = ViewAnimators.createLoader(this.descriptionExpandText);
            }
            this.relatedLoader = ViewAnimators.createLoader(this.relatedSection);
            this.specsLoader = ViewAnimators.createLoader(this.reviewsSection);
        }

        // Preview path: with skeleton loading on, shared transitions on and pendingError set, but
        // no product yet, the header, labels, prices, image and stock are filled from the launch
        // fields.
        if (AppConfigUtils.isSkeletonLoadingEnabled() && AppConfigUtils.isSharedTransitionEnabled() && this.pendingError && this.product == null) {
            this.updateTopBar(this.pendingSubtitle, this.pendingUrl, this.pendingTitle);
            this.bindLabels(this.pendingDescription, this.currentPage, this.hasTrackedView, this.ratingValue);
            this.bindBrand(this.pendingTitle);
            this.setSubtitle(this.pendingUrl);
            this.updatePrices(this.originalPrice, this.lowestPrice, this.isLoading);
            // A placeholder image is built only from a non-empty pendingBrand, using the same
            // string for both image URLs.
            if (this.pendingBrand != null && !this.pendingBrand.isEmpty()) {
                ArrayList<Product2.ProductImage> placeholderImages = new ArrayList<>();
                placeholderImages.add(new Product2.ProductImage(this.pendingBrand, this.pendingBrand));
                this.setImages(placeholderImages);
            }
            this.updateStockFromVariants(this.allVariants);
            if (this.imageList != null) {
                this.updateStockFromList(this.imageList);
            }
        } else if (this.product != null) {
            // A product already restored by V is bound in full, and a non-null pendingVariantName
            // asks for EAN preselection.
            this.trackProductView(G(), this.product, this.pendingVariantName != null);
        }

        // When there is no product, updateContentState runs only in skeleton mode.
        if (AppConfigUtils.isSkeletonLoadingEnabled()) {
            if (this.product == null) {
                this.updateContentState();
            }
        }

        // One AddToCartClickListener2 class serves four buttons, told apart by the codes 0 to 3.
        // ProductClickListener2 likewise takes 1 for the wishlist and 2 for the description
        // toggle.
        this.addToCartButton.setOnClickListener(new AddToCartClickListener2(this, context1, 0));
        this.emailEditText.setOnEditorActionListener(new SearchActionListener(this, context1, 3));
        this.closeButton.setOnClickListener(new AddToCartClickListener2(this, context1, 1));
        this.actionButton.setOnClickListener(new AddToCartClickListener2(this, context1, 2));
        this.shareButton.setOnClickListener(new AddToCartClickListener2(this, context1, 3));
        this.wishlistButton.setOnClickListener(new ProductClickListener2(this, 1));
        // The web view's client comes from DescriptionWebView.createClient, paired with a
        // ProductListener for this fragment.
        this.descriptionWebView.setWebViewClient(DescriptionWebView.createClient(context1, new ProductListener(this)));

        // One listener instance serves whichever description control exists in the current mode.
        ProductClickListener2 descriptionToggleListener = new ProductClickListener2(this, 2);
        if (AppConfigUtils.isCollapsibleDescription()) {
            this.descriptionToggleLayout.setOnClickListener(descriptionToggleListener);
        } else {
            this.descriptionExpandText.setOnClickListener(descriptionToggleListener);
        }

        ((MainActivity) this.listener).updateBadgeCounts(this.favoritesDb.getCartCount(), this.favoritesDb.getFavoriteCount());
        return v;
    }

    /**
     * Shows errorView and hides the app bar, scroll view and empty-state text. Nothing happens
     * when errorView is null or already visible. The app bar and scroll view become INVISIBLE,
     * which keeps their space, and showContent reverses this.
     */
    @Override
    public final void showContentState() {
        View view = this.errorView;
        if (view != null && view.getVisibility() != View.VISIBLE) {

            this.appBar.setVisibility(android.view.View.INVISIBLE);
            this.scrollView.setVisibility(android.view.View.INVISIBLE);
            this.emptyStateText.setVisibility(android.view.View.GONE);

            this.errorView.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * Sets N to true, then tears down the description web view. It stops loading, clears history
     * and cache, removes child views, detaches it from its parent, destroys it and sets the field
     * to null.
     */
    @Override
    public final void Y() {
        this.N = true;
        if (this.descriptionWebView != null) {
            this.descriptionWebView.stopLoading();
            this.descriptionWebView.clearHistory();
            this.descriptionWebView.clearCache(true);
            this.descriptionWebView.removeAllViews();
            // The WebView is detached from its parent before destroy is called on it.
            if (this.descriptionWebView.getParent() != null) {
                ((ViewGroup) this.descriptionWebView.getParent()).removeView(this.descriptionWebView);
            }
            this.descriptionWebView.destroy();
            this.descriptionWebView = null;
        }
    }

    /**
     * Starts placeholder loaders while data is loading. Without a shared-transition preview (flag
     * off or pendingError false), headerLayout is hidden and every loader is started. With a
     * preview, which loaders start depends on the loader style.
     */
    @Override
    public final void showErrorState() {
        {
            if (!AppConfigUtils.isSharedTransitionEnabled() || !this.pendingError) {
                this.headerLayout.setVisibility(View.GONE);
            }
        }

        // recommendationsContainer is hidden in every case.
        this.recommendationsContainer.setVisibility(View.GONE);
        if (!AppConfigUtils.isSharedTransitionEnabled() || !this.pendingError) {
            if (!this.topLoader.isActive()) {
                this.topLoader.start();
            }
            if (!this.titleLoader.running) {
                this.titleLoader.start();
            }
            if (!this.priceLoader.running) {
                this.priceLoader.start();
            }
            if (!this.homeVariantsLoader.isActive()) {
                this.homeVariantsLoader.start();
            }
            if (!this.imageLoader.running) {
                this.imageLoader.start();
            }
            // The quantity loader starts only when the quantity selector is enabled, and the
            // tax-info loader only when tax info is enabled; the same conditions are repeated in
            // the branches below.
            if (!this.stockLoader.running && AppConfigUtils.showQuantitySelector()) {
                this.stockLoader.start();
            }
            if (!this.stockLabelLoader.running) {
                this.stockLabelLoader.start();
            }
            if (!this.backorderLoader.running && AppConfigUtils.isTaxInfoEnabled()) {
                this.backorderLoader.start();
            }
            if (!this.brandLoader.running) {
                this.brandLoader.start();
            }
            if (!this.deliveryLoader.running) {
                this.deliveryLoader.start();
            }
            if (AppConfigUtils.isCollapsibleDescription()) {
                if (!this.descToggleLoader.running) {
                    this.descToggleLoader.start();
                }
            } else {
                if (!this.descLoader2.running) {
                    this.descLoader2.start();
                }
                if (!this.descLoader.running) {
                    this.descLoader.start();
                }
            }
            if (!this.relatedLoader.running) {
                this.relatedLoader.start();
            }
            if (!this.specsLoader.running) {
                this.specsLoader.start();
            }
        } else {
            // LOADER_3 starts every loader except the top, title and price loaders. LOADER_4 also
            // skips the variants, image and quantity loaders and hides the variants list. LOADER_5
            // skips the same loaders as LOADER_4 but leaves the list visible. Any other style
            // starts nothing.
            if (AppConfigUtils.getLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_3) {
                if (!this.homeVariantsLoader.isActive()) {
                    this.homeVariantsLoader.start();
                }
                if (!this.imageLoader.running) {
                    this.imageLoader.start();
                }
                if (!this.stockLoader.running && AppConfigUtils.showQuantitySelector()) {
                    this.stockLoader.start();
                }
                if (!this.stockLabelLoader.running) {
                    this.stockLabelLoader.start();
                }
                if (!this.backorderLoader.running && AppConfigUtils.isTaxInfoEnabled()) {
                    this.backorderLoader.start();
                }
                if (!this.brandLoader.running) {
                    this.brandLoader.start();
                }
                if (!this.deliveryLoader.running) {
                    this.deliveryLoader.start();
                }
                if (AppConfigUtils.isCollapsibleDescription()) {
                    if (!this.descToggleLoader.running) {
                        this.descToggleLoader.start();
                    }
                } else {
                    if (!this.descLoader2.running) {
                        this.descLoader2.start();
                    }
                    if (!this.descLoader.running) {
                        this.descLoader.start();
                    }
                }
                if (!this.relatedLoader.running) {
                    this.relatedLoader.start();
                }
                if (!this.specsLoader.running) {
                    this.specsLoader.start();
                }
            } else if (AppConfigUtils.getLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_4) {
                // The variants list is hidden rather than covered by a skeleton.
                this.variantsRecycler.setVisibility(View.GONE);
                if (!this.stockLabelLoader.running) {
                    this.stockLabelLoader.start();
                }
                if (!this.backorderLoader.running && AppConfigUtils.isTaxInfoEnabled()) {
                    this.backorderLoader.start();
                }
                if (!this.brandLoader.running) {
                    this.brandLoader.start();
                }
                if (!this.deliveryLoader.running) {
                    this.deliveryLoader.start();
                }
                if (AppConfigUtils.isCollapsibleDescription()) {
                    if (!this.descToggleLoader.running) {
                        this.descToggleLoader.start();
                    }
                } else {
                    if (!this.descLoader2.running) {
                        this.descLoader2.start();
                    }
                    if (!this.descLoader.running) {
                        this.descLoader.start();
                    }
                }
                if (!this.relatedLoader.running) {
                    this.relatedLoader.start();
                }
                if (!this.specsLoader.running) {
                    this.specsLoader.start();
                }
            } else if (AppConfigUtils.getLoaderStyle() == Settings.ImageStyles.LoaderStyle.LOADER_5) {
                if (!this.stockLabelLoader.running) {
                    this.stockLabelLoader.start();
                }
                if (!this.backorderLoader.running && AppConfigUtils.isTaxInfoEnabled()) {
                    this.backorderLoader.start();
                }
                if (!this.brandLoader.running) {
                    this.brandLoader.start();
                }
                if (!this.deliveryLoader.running) {
                    this.deliveryLoader.start();
                }
                if (AppConfigUtils.isCollapsibleDescription()) {
                    if (!this.descToggleLoader.running) {
                        this.descToggleLoader.start();
                    }
                } else {
                    if (!this.descLoader2.running) {
                        this.descLoader2.start();
                    }
                    if (!this.descLoader.running) {
                        this.descLoader.start();
                    }
                }
                if (!this.relatedLoader.running) {
                    this.relatedLoader.start();
                }
                if (!this.specsLoader.running) {
                    this.specsLoader.start();
                }
            }
        }
    }

    /**
     * After the parent runs and the dialog is dismissed, each call that exists is cancelled and
     * each snackbar that exists gets a(3).
     */
    @Override
    public final void b0() {
        super.b0();
        this.dismissDialog();

        if (this.productCall != null)
            this.productCall.cancel();
        if (this.variantCall != null)
            this.variantCall.cancel();
        if (this.addToCartCall != null)
            this.addToCartCall.cancel();
        // stockNotifyCall is only assigned once submitStockNotification sends a request, so it may
        // still be null here.
        if (this.stockNotifyCall != null)
            this.stockNotifyCall.cancel();

        if (this.snackbar != null)
            this.snackbar.a(3);
        if (this.pendingSnackbar != null)
            this.pendingSnackbar.a(3);
        if (this.errorSnackbar != null)
            this.errorSnackbar.a(3);
    }

    /**
     * Sets N, then either rebinds a product that is already held, for example one restored by V,
     * or loads one using lastProductId, pendingVariantId and pendingVariantName.
     */
    @Override
    public final void c0() {
        this.N = true;
        if (this.product != null) {
            this.trackProductView(G(), this.product, this.pendingVariantName != null);
        } else {
            this.loadProduct(G(), this.lastProductId, this.pendingVariantId, this.pendingVariantName);
        }
    }

    /**
     * Writes each restorable field under the key that V's saved-state branch reads, so the two
     * lists must change together when a field is added.
     */
    @Override
    public final void d0(Bundle outState) {
        outState.putLong("productId", this.lastProductId);
        outState.putString("productUrl", this.pendingVariantId);
        outState.putString("productEAN", this.pendingVariantName);
        outState.putParcelable("loadedProduct", this.product);
        outState.putString("productImageUrl", this.pendingBrand);
        outState.putString("productBrandStr", this.pendingTitle);
        outState.putString("productName", this.pendingSubtitle);
        outState.putString("productFullTitle", this.pendingUrl);
        outState.putDouble("productPrice", this.lowestPrice);
        outState.putDouble("productOriginalPrice", this.originalPrice);
        outState.putBoolean("productIsManyPrices", this.isLoading);
        outState.putParcelable("productAllVariants", this.allVariants);
        outState.putParcelableArrayList("productVariants", this.imageList);
        outState.putString("badgeProductLabelName", this.pendingDescription);
        outState.putInt("badgeProductLabelColor", this.currentPage);
        outState.putBoolean("badgeIsSale", this.hasTrackedView);
        outState.putDouble("badgeDiscountPercentage", this.ratingValue);
        outState.putBoolean("supportSharedTransitionAnim", this.pendingError);
        outState.putInt("openedItemAdapterPosition", this.selectedIndex);
        // The AtomicBoolean values are stored as plain booleans, and V wraps them in new
        // instances.
        outState.putBoolean("isRecommendationProductWasOpened", this.awaitingTransition.get());
        outState.putBoolean("postponedEnterTransitionStarted", this.transitionDone.get());
        // currentDescState goes under the key isDescriptionExpanded; the field
        // isDescriptionExpanded itself is not saved.
        outState.putBoolean("isDescriptionExpanded", this.currentDescState);
        outState.putBoolean("isFirebaseAnalyticsViewItemSent", this.viewTracked);
    }

    /**
     * Decides whether to call j0 based on skeleton loading, the animation style, shared
     * transitions, pendingError and awaitingTransition. The three branches are tried in order, and
     * only the first one that matches runs.
     */
    @Override
    public final void g0(Bundle savedInstanceState) {
        if (AppConfigUtils.isSkeletonLoadingEnabled() && AppConfigUtils.getAnimationStyle() == Settings.ImageStyles.AnimationStyle.ANIMATION_2 && AppConfigUtils.isSharedTransitionEnabled() && this.pendingError && !this.awaitingTransition.get()) {
            // setupTransitions runs even when restoring, but j0 only runs on a fresh start with no
            // saved state.
            this.setupTransitions();
            if (savedInstanceState == null)
                this.j0();
        } else if (AppConfigUtils.isSkeletonLoadingEnabled() && AppConfigUtils.getAnimationStyle() == Settings.ImageStyles.AnimationStyle.ANIMATION_2 && AppConfigUtils.isSharedTransitionEnabled() && this.awaitingTransition.get()) {
            // Example: with ANIMATION_2 and awaitingTransition true, j0 runs only if the
            // recommendations type is not NONE and the held product has a non-empty recommendation
            // list.
            if (AppConfigUtils.getRecommendationsType() != Settings.Recommendations.Type.NONE && this.product != null && this.product.getRecommendations() != null && !this.product.getRecommendations().isEmpty()) {
                this.j0();
            }
        } else if (AppConfigUtils.isSkeletonLoadingEnabled() && AppConfigUtils.isSharedTransitionEnabled() && this.pendingError) {
            // Any other animation style with a pending preview calls j0 only on a fresh start.
            if (savedInstanceState == null) {
                this.j0();
            }
        }
    }

    /**
     * The arguments are not used. The page is refreshed from the held product, which must be
     * non-null because it is dereferenced directly.
     */
    @Override
    public final void onProductUpdated(String imageUrl, String title, ArrayList images, ArrayList variants, ArrayList attributes) {
        // The email form is hidden and loaderFrame shown before prices, stock, images, add-to-cart
        // and the quantity overlay are redone.
        this.emailFormLayout.setVisibility(View.GONE);
        this.loaderFrame.setVisibility(View.VISIBLE);
        this.updatePrices(this.product.getOriginalPriceRespectVat(), this.product.getPriceRespectVat(), this.product.isManyPrices());
        this.updateStockLabel(null);
        this.updateStock(this.product.getDeliveryTimeFrame(), this.product.getVariants());
        this.setImages(this.product.getImages());
        ProductDetailFragment3.updateAddToCart(this.addToCartButton, this.product);
        this.setOverlayVisible(!ProductOptionUtils.allOutOfStock(this.product.getVariants(), true) && AppConfigUtils.showQuantitySelector());
        this.updateStockFromList(this.product.getVariants());
    }

    /**
     * Applies the given variant to prices, stock text, images and the add-to-cart button. A null
     * variant resets the page to an unselected state, and useCurrentImages keeps the gallery as it
     * is.
     */
    @Override
    public final void onVariantChanged(Product2.ProductVariant variant, boolean useCurrentImages) {
        this.emailFormLayout.setVisibility(android.view.View.GONE);
        this.loaderFrame.setVisibility(android.view.View.VISIBLE);

        // Null variant: prices go to zero, the stock texts are cleared, images go back to the
        // product's unless they are being kept, and add-to-cart, the quantity overlay and the
        // stock line are disabled or hidden.
        if (variant == null) {
            this.updatePrices(0.0, 0.0, false);
            this.updateStockLabel(null);
            this.updateStockMessage(null, false);
            if (!useCurrentImages) {
                this.setImages(this.product.getImages());
            }
            setAddToCartEnabled(this.addToCartButton, false);
            this.setOverlayVisible(false);
            this.setStockVisible(false);
            return;
        }

        // The many-prices flag is always false for a single variant, which hides titleView through
        // updatePrices.
        updatePrices(variant.getOriginalPriceRespectVat(), variant.getPriceRespectVat(), false);

        // The variant's own stock label is used only when isSingleValueOnly holds for the product;
        // otherwise it is cleared.
        if (ProductOptionUtils.isSingleValueOnly(this.product.getOptions(), this.product.getVariants())) {
            this.updateStockLabel(variant);
        } else {
            this.updateStockLabel(null);
        }

        // The delivery message depends only on whether this variant has stock; backorder is not
        // counted here.
        this.updateStockMessage(this.product.getDeliveryTimeFrame(), variant.getInStock() > 0);
        // A variant image is used only when both its main and small URLs parse. A missing image or
        // an unparsable URL falls back to the product's full gallery.
        if (!useCurrentImages) {
            if (variant.getImage() != null) {
                Uri imgUri = UriHelper.parse(variant.getImage().getImg());
                if (imgUri != null) {
                    Uri imgSUri = UriHelper.parse(variant.getImage().getImgS());
                    if (imgSUri != null) {
                        this.setImages(new ArrayList<>(Collections.singletonList(new Product2.ProductImage(imgUri.toString(), imgSUri.toString()))));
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

        // Stock takes priority over backorder. With inStock 2 and backorder set, the in-stock
        // branch runs and shows the count in the in-stock colour; with inStock 0 and backorder
        // set, the backorder text is shown. Both branches enable add-to-cart and show the quantity
        // overlay when it is configured.
        if (variant.getInStock() > 0 || variant.isBackorder()) {
            // Stock available
            if (variant.getInStock() > 0) {
                enableAddToCart(this.addToCartButton);
                this.setOverlayVisible(AppConfigUtils.showQuantitySelector());
                updateStockLabel(variant.getInStock(), AppConfigUtils.getInStockColor(G()), AppConfigUtils.isStockCountShown());
            } else if (variant.isBackorder()) {
                enableAddToCart(this.addToCartButton);
                this.setOverlayVisible(AppConfigUtils.showQuantitySelector());
                String backorderStatus = StringResources.get(2131886147);
                this.setStockText(AppConfigUtils.getBackorderColor(G()), backorderStatus, AppConfigUtils.isStockCountShown());
            }
            // Returning here keeps the out-of-stock handling below from running.
            return;
        }

        // Not in stock and not backorder
        boolean showOos = AppConfigUtils.isOutOfStockOrderable() || AppConfigUtils.isStockNotificationEnabled();
        // Example: inStock 0, no backorder, out-of-stock ordering off but notifications on. That
        // gives showOos true, so add-to-cart stays enabled, the out-of-stock text shows in its
        // colour, and the email form replaces loaderFrame. With both flags off, the button is
        // disabled and the stock line hidden.
        setAddToCartEnabled(this.addToCartButton, showOos);
        this.setOverlayVisible(false);

        if (!showOos) {
            this.setStockVisible(false);
        } else {
            String outOfStockStatus = StringResources.get(2131886612);
            this.setStockText(AppConfigUtils.getOutOfStockColor(G()), outOfStockStatus, true);
        }

        if (AppConfigUtils.isStockNotificationEnabled()) {
            // A logged-in customer's email is prefilled; otherwise the field keeps whatever it
            // already held.
            if (CustomerPreferences.isLoggedIn()) {
                this.emailEditText.setText(
                        CustomerPreferences.getCustomerEmail());
            }
            this.loaderFrame.setVisibility(android.view.View.GONE);
            this.emailFormLayout.setVisibility(android.view.View.VISIBLE);
        }
    }

    /**
     * Offline: a snackbar is shown and stored in snackbar, with an ItemClickListener carrying code
     * 21 and the url. Online: errorView and bottomLayout are made visible if errorView is not
     * already, and the product is requested by url into productCall, with the result going to a
     * ResultHandler with code 17.
     */
    public final void subscribeStockNotification(String url) {
        if (!ApptonizeApplication.networkMonitor.isOnline()) {
            T2.h offlineSnackbar = DialogBuilder.createSnackbar(this.coordinator, StringResources.get(2131886746), -2);
            offlineSnackbar.f(StringResources.get(2131886749), new ItemClickListener(this, 21, url));
            this.snackbar = offlineSnackbar;
            offlineSnackbar.g();
        } else {
            // bottomLayout is shown only inside this check, so a null or already-visible errorView
            // leaves it unchanged.
            if (this.errorView != null && this.errorView.getVisibility() != View.VISIBLE) {
                this.bottomLayout.setVisibility(View.VISIBLE);
                this.errorView.setVisibility(View.VISIBLE);
            }

            // productCall is replaced, so b0 can only cancel the newest request.
            this.productCall = HttpClient.create(0, false).getProductByUrl(url);
            this.productCall.q(new ResultHandler(this, url, 17));
        }
    }

    /**
     * Checks the email field and, when it is valid and the device is online, posts the product id,
     * selected variant id and email as JSON. Invalid input sets an error on the field and moves
     * focus to it instead of sending.
     */
    public final void submitStockNotification(Context ctx) {
        boolean cancel = false;
        View view = null;
        this.emailEditText.setError(null);
        // Format check first: text that fails Patterns.EMAIL_ADDRESS gets the invalid-email error.
        String email = CrashReporter.getTextOf(this.emailEditText);

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            this.emailEditText.setError(StringResources.get(2131886283));
            view = this.emailEditText;
            cancel = true;
        }

        // Empty check second, on the trimmed text. An empty field fails both checks and ends up
        // showing the empty-field error, because the second setError replaces the first.
        String email2 = this.emailEditText.getText().toString().trim();

        if (TextUtils.isEmpty(email2)) {
            this.emailEditText.setError(StringResources.get(2131886285));
            view = this.emailEditText;
            cancel = true;
        }

        if (!cancel) {
            if (ApptonizeApplication.networkMonitor.isOnline()) {
                // Here the variant is matched against the adapter's selectedOptions. With no
                // match, variantid is sent as an empty string.
                ArrayList selectedOptions = this.variantAdapter.selectedOptions;
                String selectedVariantId = "";

                Product2.ProductVariant selectedVariant = ProductOptionUtils.findMatchingVariant(this.variantAdapter.selectedIds, selectedOptions);
                if (selectedVariant != null) {
                    selectedVariantId = selectedVariant.getId();
                }

                String emailValue = CrashReporter.getTextOf(this.emailEditText);
                // The busy state is applied only if the overlay is not already visible: the close
                // button loses its icon and clicks, and the overlay appears until
                // hideSubmitProgress undoes it.
                if (this.progressOverlay != null && this.progressOverlay.getVisibility() != android.view.View.VISIBLE) {
                    this.closeButton.setImageResource(android.R.color.transparent);
                    this.closeButton.setClickable(false);
                    this.progressOverlay.setVisibility(android.view.View.VISIBLE);
                }

                // If filling the payload throws JSONException, the error is reported and the
                // request is still sent with whatever fields were already put.
                JSONObject payload = new JSONObject();
                try {
                    // productid is sent as a string built from product.getId(), so a product must
                    // already be loaded.
                    payload.put("productid", String.valueOf(product.getId()));
                    payload.put("variantid", selectedVariantId);
                    payload.put("email", emailValue);
                } catch (JSONException e) {
                    CrashReporter.report(e);
                }

                String jsonBody = payload.toString();
                Pattern mediaTypePattern = t6.w_2.d;
                t6.C_2 body = e2.h.a(jsonBody, d3.a_2.b("application/json; charset=utf-8"));
                // The reply goes to a ResultHandler with code 16 that holds ctx; stockNotifyCall
                // keeps the call so that b0 can cancel it.
                this.stockNotifyCall = HttpClient.create(0, false).submit(body);
                this.stockNotifyCall.enqueue(new ResultHandler(this, ctx, 16));
            } else {
                // Offline after the checks pass shows a snackbar with no action, unlike the
                // offline case in subscribeStockNotification.
                this.snackbar = DialogBuilder.createSnackbar(this.coordinator, StringResources.get(2131886746), -1);
                this.snackbar.g();
            }
        } else {
            // view is non-null here because every failed check set it to the email field.
            view.requestFocus();
        }
    }

    /**
     * Shows a low-stock hint only for stock layouts 2, 3 and 5. Exactly one item uses one string,
     * two or three items use a formatted string with the count, and anything else, including a
     * null variant or four or more, hides the label. For example, inStock 3 shows the formatted
     * text with 3, while inStock 4 hides it. Every other layout hides it.
     */
    public final void updateStockLabel(Product2.ProductVariant variant) {
        switch (Comparison.getConfig().getProductPage().getStockLayout()) {
            case PRODUCT_STOCK_2:
            case PRODUCT_STOCK_3:
            case PRODUCT_STOCK_5:
                if (variant != null && variant.getInStock() == 1) {
                    this.stockLabel.setText(StringResources.get(2131886618));
                    this.stockLabel.setVisibility(android.view.View.VISIBLE);
                } else if (variant != null && variant.getInStock() >= 2 && variant.getInStock() <= 3) {
                    this.stockLabel.setText(String.format(StringResources.get(2131886619), variant.getInStock()));
                    this.stockLabel.setVisibility(android.view.View.VISIBLE);
                } else {
                    this.stockLabel.setVisibility(android.view.View.GONE);
                }
                break;
            default:
                this.stockLabel.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Sets both prices through updatePrice and shows titleView only when isLoading is true.
     * Callers pass the product's many-prices flag here, except onVariantChanged, which passes
     * false.
     */
    public final void updatePrices(double originalPrice, double price, boolean isLoading) {
        this.updatePrice(originalPrice, price);
        this.titleView.setVisibility(isLoading ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /**
     * Reacts to a selection change. Nothing happens when commitImmediately is set or the adapter
     * has variant images. Otherwise the gallery switches to the matched variant's image when both
     * its URLs parse, or else to the product's images, and the stock line is hidden. With no match
     * the images stay as they are.
     */
    @Override
    public final void onVariantSelected(Product2.ProductVariant variant, String fromImage, String toEmpty, ArrayList selectedAttrIds, ArrayList selectionMap, ArrayList productAttributes, boolean commitImmediately) {
        if (commitImmediately || this.variantAdapter.hasVariantImages()) {
            return;
        }

        // Matching uses the selectionMap argument together with the adapter's selectedIds.
        Product2.ProductVariant match = ProductOptionUtils.findMatchingVariant(this.variantAdapter.selectedIds, selectionMap);
        if (match != null) {
            if (match.getImage() != null) {
                Uri imgUri = UriHelper.parse(match.getImage().getImg());
                if (imgUri != null) {
                    Uri imgSUri = UriHelper.parse(match.getImage().getImgS());
                    if (imgSUri != null) {
                        this.setImages(new ArrayList<>(Collections.singletonList(new Product2.ProductImage(imgUri.toString(), imgSUri.toString()))));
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
