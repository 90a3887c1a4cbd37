/*
 * Shows one product with selectable options and variants, and handles selection, cart and favorite
 * actions for it. The V override restores the product id, URL, EAN, a possibly loaded product and
 * preview fields, either from saved state or from the argument bundle. W builds the views and
 * listeners, then binds either those preview fields or the held product through trackProductView.
 * trackProductView fills three shared lists (options, variants and the current value selection),
 * which updateSelectedVariants, showVariant, addToCart and showOptionSheet then read.
 * showErrorState starts fade animators and a skeleton holder, and showEmptyState stops them; d0
 * writes every key that V's saved-state branch reads back.
 */
package app.product;

import app.ui.SelectionDialogFragment;
import app.ui.productvariants.SkeletonLoaders;

import app.util.DialogBuilder;
import app.util.FavoriteIcons;
import app.util.UriHelper;
import app.util.ViewAnimators;

import widget.IconImageView;

import fonts.FontLoader;
import fonts.FontWeight;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.StringResources;

public class ProductDetailFragment2 extends ProductDetailFragment3 {

    /**
     * Passed as the second argument to getHTMLDescriptionFormatted when trackProductView decides
     * whether the info button is shown.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * These five views are looked up by id in W after super.bindViews, and trackProductView later
     * switches the info and favorite buttons by product data.
     */
    public IconImageView shareButton;
    public IconImageView infoButton;
    public IconImageView favoriteButton;
    public LinearLayout priceContainer;
    public TextView priceLabel;

    /**
     * The skeleton holder and the six animators are assigned in W only when
     * AppConfigUtils.isCustomLoader() is true; each animator wraps one screen section, such as
     * prices, tax info, stock message, related items or reviews.
     */
    public skeleton.TypedHolder progressController;
    public animation.FadeAnimator priceAnimator;
    public animation.FadeAnimator variantAnimator;
    public animation.FadeAnimator deliveryAnimator;
    public animation.FadeAnimator stockAnimator;
    public animation.FadeAnimator shippingAnimator;
    public animation.FadeAnimator extraAnimator;

    /**
     * Raw lists shared across methods: selectedOptions holds the product's option attributes,
     * productVariants its variants, and selectedVariants the chosen value ids, which
     * updateSelectedVariants keeps sorted.
     */
    public ArrayList selectedOptions;
    public ArrayList productVariants;
    public ArrayList selectedVariants;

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

    @Override
    public final m0.u_2 getStateHolder() {
        // The fragment itself serves as the returned holder, so callers of this getter work on the
        // same instance and its fields.
        return this;
    }

    @Override
    public final void showContent() {
        // Acts only when the error view exists and is still shown, so repeated calls change
        // nothing; it hides the error view and brings back the app bar and scroll view.
        if (errorView == null || errorView.getVisibility() == View.GONE) return;
        errorView.setVisibility(View.GONE);
        appBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showContentState() {
        // Acts only when the error view exists and is not yet visible; the app bar and scroll view
        // become INVISIBLE rather than GONE, so they keep their layout space while the error view
        // covers them.
        if (errorView == null || errorView.getVisibility() == View.VISIBLE) return;
        appBar.setVisibility(View.INVISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        emptyStateText.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showErrorState() {
        // The header stays visible only in the fast-loading case with pendingError set, where W
        // may already have bound it from the preview fields; in every other case it is hidden
        // until showEmptyState shows it again.
        if (!nl.garlatro.app.utils.AppConfigUtils.isFastLoadingEnabled() || !pendingError) {
            headerLayout.setVisibility(View.GONE);
        }

        recommendationsContainer.setVisibility(View.GONE);

        // In the fast-loading preview case the skeleton holder and price animator are left alone,
        // and only section animators start, chosen by loader style: LOADER_3 adds the variant
        // section when express checkout is on, LOADER_4 and LOADER_5 start the same four, and any
        // other style starts none.
        if (nl.garlatro.app.utils.AppConfigUtils.isFastLoadingEnabled() && pendingError) {
            if (nl.garlatro.app.utils.AppConfigUtils.getProductLoaderStyle() == nl.garlatro.app.model.gson.startup.Settings.ImageStyles.LoaderType.LOADER_3) {
                // Each running check keeps a started animator from being started again, so this
                // method can be called repeatedly; the variant animator needs express checkout and
                // the delivery animator needs tax info enabled.
                if (!variantAnimator.running && nl.garlatro.app.utils.AppConfigUtils.isShowExpressCheckout2()) {
                    variantAnimator.start();
                }
                if (!deliveryAnimator.running && nl.garlatro.app.utils.AppConfigUtils.isShowTaxInfo()) {
                    deliveryAnimator.start();
                }
                if (!stockAnimator.running) {
                    stockAnimator.start();
                }
                if (!shippingAnimator.running) {
                    shippingAnimator.start();
                }
                if (!extraAnimator.running) {
                    extraAnimator.start();
                }
            } else if (nl.garlatro.app.utils.AppConfigUtils.getProductLoaderStyle() == nl.garlatro.app.model.gson.startup.Settings.ImageStyles.LoaderType.LOADER_4) {
                if (!deliveryAnimator.running && nl.garlatro.app.utils.AppConfigUtils.isShowTaxInfo()) {
                    deliveryAnimator.start();
                }
                if (!stockAnimator.running) {
                    stockAnimator.start();
                }
                if (!shippingAnimator.running) {
                    shippingAnimator.start();
                }
                if (!extraAnimator.running) {
                    extraAnimator.start();
                }
            } else if (nl.garlatro.app.utils.AppConfigUtils.getProductLoaderStyle() == nl.garlatro.app.model.gson.startup.Settings.ImageStyles.LoaderType.LOADER_5) {
                if (!deliveryAnimator.running && nl.garlatro.app.utils.AppConfigUtils.isShowTaxInfo()) {
                    deliveryAnimator.start();
                }
                if (!stockAnimator.running) {
                    stockAnimator.start();
                }
                if (!shippingAnimator.running) {
                    shippingAnimator.start();
                }
                if (!extraAnimator.running) {
                    extraAnimator.start();
                }
            }
        } else {
            // Full loading path: the skeleton over the image pager is shown, and all six animators
            // start, with the variant and delivery ones under the same config conditions as above.
            if (!progressController.isShowing()) {
                progressController.show();
            }
            if (!priceAnimator.running) {
                priceAnimator.start();
            }
            if (!variantAnimator.running && nl.garlatro.app.utils.AppConfigUtils.isShowExpressCheckout2()) {
                variantAnimator.start();
            }
            if (!deliveryAnimator.running && nl.garlatro.app.utils.AppConfigUtils.isShowTaxInfo()) {
                deliveryAnimator.start();
            }
            if (!stockAnimator.running) {
                stockAnimator.start();
            }
            if (!shippingAnimator.running) {
                shippingAnimator.start();
            }
            if (!extraAnimator.running) {
                extraAnimator.start();
            }
        }
    }

    @Override
    public final void showEmptyState() {
        // Stops everything showErrorState may have started, whichever branch ran there, by
        // checking each holder and animator on its own, then shows the header that showErrorState
        // may have hidden.
        if (progressController.isShowing()) {
            progressController.hide();
        }
        if (priceAnimator.running) {
            priceAnimator.stop();
        }
        if (variantAnimator.running) {
            variantAnimator.stop();
        }
        if (deliveryAnimator.running) {
            deliveryAnimator.stop();
        }
        if (stockAnimator.running) {
            stockAnimator.stop();
        }
        if (shippingAnimator.running) {
            shippingAnimator.stop();
        }
        if (extraAnimator.running) {
            extraAnimator.stop();
        }
        headerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final app.model.Product2.ProductVariant findSelectedVariant(ArrayList selectedValueIds) {
        // Matches the given value ids against productVariants; the result can be null when no
        // variant fits, which addToCart and showVariant each handle.
        return nl.garlatro.app.utils.ProductOptionUtils.findMatchingVariant(productVariants, selectedValueIds);
    }

    @Override
    public final ArrayList getRecommendations() {
        // Returns value names built by ProductOptionUtils from selectedOptions and the current
        // selection in selectedVariants.
        return nl.garlatro.app.utils.ProductOptionUtils.getSelectedValueNames(selectedOptions, selectedVariants);
    }

    @Override
    public final void trackProductView(final Context context, app.model.Product2 product, boolean optionsLoadInBg) {
        // Runs the superclass binding first, then fills header, labels, brand, subtitle, VAT-aware
        // prices, stock, images, reviews and related items from the product before it touches the
        // selection lists.
        super.trackProductView(context, product, optionsLoadInBg);

        updateTopBar(
                product.getName(),
                product.getFullTitle(),
                product.getBrand()
        );

        updateSaleLabels(
                product,
                15.0
        );

        bindBrand(product.getBrand());

        setSubtitle(product.getFullTitle());

        updatePrice(
                product.getOriginalPriceRespectVat(),
                product.getPriceRespectVat()
        );

        updateStock(
                product.getDeliveryTimeFrame(),
                product.getVariants()
        );

        setImages(product.getImages());

        // Update the add to cart button
        ProductDetailFragment3.updateAddToCart(addToCartButton, product);

        // The overlay is shown only when allOutOfStock reports that not every variant is sold out
        // and express checkout is enabled.
        setOverlayVisible(
                !nl.garlatro.app.utils.ProductOptionUtils.allOutOfStock(product.getVariants(), true) &&
                nl.garlatro.app.utils.AppConfigUtils.isShowExpressCheckout2()
        );

        updateStockFromList(product.getVariants());

        loadImage(product.getExtraData());

        bindReviews(
                product.getAverageRating(),
                product.getNumberOfReviews()
        );

        final ArrayList recommendations = product.getRecommendations();
        updateRelated(product.getBrand(), recommendations);
        updateRecommendationsVisibility(product.getSpecifications());

        // The three lists are emptied before refilling so that a rebind from c0 or W does not add
        // duplicates; a product without options or without variants leaves them empty, and
        // showOptionSheet then finds no attribute and opens nothing.
        selectedOptions.clear();
        productVariants.clear();
        selectedVariants.clear();

        if (product.getOptions() != null && !product.getOptions().isEmpty()
                && product.getVariants() != null
                && !product.getVariants().isEmpty()) {

            selectedOptions.addAll(product.getOptions());
            productVariants.addAll(product.getVariants());

            boolean selectionRestored = false;
            // Callers pass true when an EAN is pending; the selection is rebuilt from the value
            // ids of the variant with that EAN, and a null lookup falls through to the
            // single-value rule below.
            if (optionsLoadInBg) {
                final ArrayList options = product.getVariants();
                final ArrayList variantValueIds = nl.garlatro.app.utils.ProductOptionUtils.findOptionIdsByEan(pendingVariantName, options);
                if (variantValueIds != null) {
                    updateSelectedVariants(variantValueIds);
                    selectionRestored = true;
                }
            }
            // When no EAN selection was restored, a product whose options contain a single-value
            // attribute gets those values selected automatically, but only under the HIDE or
            // PREVIEW single-variant settings.
            if (!selectionRestored
                    && nl.garlatro.app.utils.ProductOptionUtils.hasSingleValueAttribute(product.getOptions(), product.getVariants())
                    && (
                        nl.garlatro.app.utils.AppConfigUtils.getShowSingleVariant2() == nl.garlatro.app.model.gson.startup.Settings.AppConfig.SingleVariantDisplay.HIDE ||
                        nl.garlatro.app.utils.AppConfigUtils.getShowSingleVariant2() == nl.garlatro.app.model.gson.startup.Settings.AppConfig.SingleVariantDisplay.PREVIEW
                    )) {
                final ArrayList singleValueIds = nl.garlatro.app.utils.ProductOptionUtils.getSingleValueOptionIds(
                        product.getOptions(),
                        product.getVariants()
                );
                updateSelectedVariants(singleValueIds);
            }

        }

        // The info button is shown only when the formatted HTML description is non-empty; an empty
        // description removes it with GONE.
        boolean infoEnabled = !product.getHTMLDescriptionFormatted(context, DEFAULT_INDEX).isEmpty();
        if (infoEnabled) {
            infoButton.setVisibility(View.VISIBLE);
        } else {
            infoButton.setVisibility(View.GONE);
        }

        // The favorite icon and the top bar's favorite flag both follow the favorites database, so
        // they match after each rebind.
        if (favoritesDb.isFavorite(product.getId())) {
            favoriteButton.setImageResource(FavoriteIcons.getFavoriteIcon());
            topBarController.setFavorite(true);
        } else {
            favoriteButton.setImageResource(FavoriteIcons.getFavoriteOutlineIcon());
            topBarController.setFavorite(false);
        }

    }

    @Override
    public final void requestProduct(final Context context, final Long lastProductId, final String pendingVariantId, final String pendingVariantName, final String[] warnings) {
        // Shows the given warnings joined by a comma and a line break, or a fixed resource string
        // when there are none, hides the scroll view and shows the empty-state text.
        emptyStateText.setText(warnings == null ? nl.garlatro.app.utils.StringResources.get(2131886288) : android.text.TextUtils.join(",\n", warnings));

        scrollView.setVisibility(View.INVISIBLE);
        emptyStateText.setVisibility(View.VISIBLE);

        // The retry bar's action carries the same id, URL and EAN so that a tap can request the
        // product again; it is kept in errorSnackbar so that b0 can reach it along with the other
        // two bars.
        final material.Snackbar retryBar = DialogBuilder.make(coordinator, nl.garlatro.app.utils.StringResources.get(2131886748), -2);
        retryBar.setAction(nl.garlatro.app.utils.StringResources.get(2131886749), new RetryListener(this, context, lastProductId, pendingVariantId, pendingVariantName, 5));
        errorSnackbar = retryBar;

        retryBar.show();
    }

    @Override
    public final void V(Bundle savedInstanceState) {
        // With saved state, every field is restored under the keys d0 writes, with the two
        // transition flags wrapped in new AtomicBooleans; without it, a subset is read from the
        // bundle here, and the selection index, transition flags, options and analytics flag are
        // left untouched.
        super.V(savedInstanceState);

        if (savedInstanceState != null) {
            lastProductId = savedInstanceState.getLong("productId");
            pendingVariantId = savedInstanceState.getString("productUrl");
            pendingVariantName = savedInstanceState.getString("productEAN");
            product = savedInstanceState.getParcelable("loadedProduct");
            pendingBrand = savedInstanceState.getString("productImageUrl");
            pendingTitle = savedInstanceState.getString("productBrandStr");
            pendingSubtitle = savedInstanceState.getString("productName");
            pendingUrl = savedInstanceState.getString("productFullTitle");
            lowestPrice = savedInstanceState.getDouble("productPrice");
            originalPrice = savedInstanceState.getDouble("productOriginalPrice");
            isLoading = savedInstanceState.getBoolean("productIsManyPrices");
            allVariants = savedInstanceState.getParcelable("productAllVariants");
            productVariants = savedInstanceState.getParcelableArrayList("productVariants");
            pendingDescription = savedInstanceState.getString("badgeProductLabelName");
            currentPage = savedInstanceState.getInt("badgeProductLabelColor");
            hasTrackedView = savedInstanceState.getBoolean("badgeIsSale");
            ratingValue = savedInstanceState.getDouble("badgeDiscountPercentage");
            pendingError = savedInstanceState.getBoolean("supportSharedTransitionAnim");
            selectedIndex = savedInstanceState.getInt("openedItemAdapterPosition");
            awaitingTransition = new AtomicBoolean(savedInstanceState.getBoolean("isRecommendationProductWasOpened"));
            transitionDone = new AtomicBoolean(savedInstanceState.getBoolean("postponedEnterTransitionStarted"));
            selectedOptions = savedInstanceState.getParcelableArrayList("productOptions");
            productVariants = savedInstanceState.getParcelableArrayList("productVariants");
            viewTracked = savedInstanceState.getBoolean("isFirebaseAnalyticsViewItemSent");
        } else {
            // A missing bundle is an IllegalArgumentException rather than a screen with no product
            // id.
            final Bundle extras = q;
            if (extras == null) {
                throw new IllegalArgumentException("getArguments() == null");
            }
            lastProductId = extras.getLong("productId");
            pendingVariantId = extras.getString("productUrl");
            pendingVariantName = extras.getString("productEAN");
            product = extras.getParcelable("loadedProduct");
            pendingBrand = extras.getString("productImageUrl");
            pendingTitle = extras.getString("productBrand");
            pendingSubtitle = extras.getString("productName");
            pendingUrl = extras.getString("productFullTitle");
            lowestPrice = extras.getDouble("productPrice");
            originalPrice = extras.getDouble("productOriginalPrice");
            isLoading = extras.getBoolean("productIsManyPrices");
            allVariants = extras.getParcelable("productAllVariants");
            productVariants = extras.getParcelableArrayList("productVariants");
            pendingDescription = extras.getString("badgeProductLabelName");
            currentPage = extras.getInt("badgeProductLabelColor");
            hasTrackedView = extras.getBoolean("badgeIsSale");
            ratingValue = extras.getDouble("badgeDiscountPercentage");
            pendingError = extras.getBoolean("supportSharedTransitionAnim");
        }
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        ((MainActivity) listener).configureNavigation();

        // favoritesDb is created before the header state because that state takes the cart count
        // and favorite count from it, and topBarController is built from the finished state.
        final View view = inflater.inflate(2131558484, container, false);
        transitionDone = new AtomicBoolean();
        favoritesDb = new nl.garlatro.app.utils.FavoritesDatabase(inflater.getContext());

        final nl.garlatro.app.utils.HeaderState st = new nl.garlatro.app.utils.HeaderState();
        st.headerContainer = view.findViewById(R.id.product_toolbar_container);
        st.style = nl.garlatro.app.utils.AppConfigUtils.getTopBarProductPage2();
        st.columnCount = 6;
        st.marginTop = favoritesDb.getCartCount();
        st.marginBottom = favoritesDb.getFavoriteCount();
        st.actionListener = this;
        st.longPressCallback = new listeners.TimerCallback(this, 14, inflater);
        st.selectedState = new listeners.ActionCallback(26, this);
        topBarController = new nl.garlatro.app.utils.TopBarHolder(st);

        // Header bar
        if (nl.garlatro.app.utils.AppConfigUtils.getProductPageHeaderStyle() != null) {
            final nl.garlatro.app.utils.NavItemState nv = new nl.garlatro.app.utils.NavItemState();
            nv.container = view.findViewById(R.id.nav_bar_root);
            nv.style = nl.garlatro.app.utils.AppConfigUtils.getProductPageHeaderStyle();
            nv.position = 3;
            nv.callback = new HeaderNavCallback(this);
            nv.item = config.AnalyticsTracker.getHeaderStyleOptions().getHeaderStyleProductPageHeader();
            nv.attach();
        }

        // The superclass binds its shared views before this fragment looks up its own buttons and
        // applies the theme, and later steps such as the animator setup use those shared
        // containers.
        super.bindViews(view);

        shareButton = view.findViewById(R.id.action_share);
        infoButton = view.findViewById(R.id.action_info);
        favoriteButton = view.findViewById(R.id.action_favorite);
        priceContainer = view.findViewById(R.id.prices_container);
        priceLabel = view.findViewById(R.id.price_label);

        super.applyTheme(inflater.getContext());

        favoriteButton.setImageResource(FavoriteIcons.getFavoriteOutlineIcon());
        infoButton.setImageResource(2131232071);
        shareButton.setImageResource(FavoriteIcons.getShareIcon());

        // The price label is visible only when the product-page settings ask for text at the
        // price; its text and semi-bold typeface are set afterwards.
        priceLabel.setVisibility(config.AnalyticsTracker.getSettings().getProductPage().isShowTextAtPrice()
                ? View.VISIBLE : View.GONE);

        Context ctx = inflater.getContext();

        super.bindUi(ctx);
        priceLabel.setText(StringResources.get(2131886297));

        priceLabel.setTypeface(FontLoader.load(FontWeight.SEMI_BOLD));

        // Must be created before trackProductView below, which clears and refills these lists.
        // The variant list read in onCreate is copied; the other two start as fresh empty lists.
        selectedOptions = new ArrayList();
        productVariants = productVariants == null ? new ArrayList() : new ArrayList(productVariants);
        selectedVariants = new ArrayList();

        // Each animator wraps one container bound by super.bindViews; without a custom loader
        // these fields are not assigned here.
        if (nl.garlatro.app.utils.AppConfigUtils.isCustomLoader()) {
            progressController = SkeletonLoaders.forPager(imagePager);
            priceAnimator = ViewAnimators.create(priceContainer);
            variantAnimator = ViewAnimators.create(loadingContainer);
            deliveryAnimator = ViewAnimators.create(taxInfoContainer);
            stockAnimator = ViewAnimators.create(stockMessageContainer);
            shippingAnimator = ViewAnimators.create(relatedSection);
            extraAnimator = ViewAnimators.create(reviewsSection);
        }

        // Preview path, used before a product is loaded: title, labels, brand, subtitle and prices
        // come from the fields read in V, and a non-empty image URL becomes a single image used as
        // both full and preview picture.
        if (nl.garlatro.app.utils.AppConfigUtils.isCustomLoader() && nl.garlatro.app.utils.AppConfigUtils.isFastLoadingEnabled() && pendingError && product == null) {
            updateTopBar(pendingSubtitle, pendingUrl, pendingTitle);

            bindLabels(pendingDescription, currentPage, hasTrackedView, ratingValue);

            bindBrand(pendingTitle);

            setSubtitle(pendingUrl);

            updatePrice(originalPrice, lowestPrice);

            if (pendingBrand != null && !pendingBrand.isEmpty()) {
                final app.model.Product2.ProductImage imageList = new app.model.Product2.ProductImage(pendingBrand, pendingBrand);
                setImages(new ArrayList<>(java.util.Collections.singletonList(imageList)));
            }

            // Stock is first derived from allVariants, then from the variant list when one was
            // passed in.
            updateStockFromVariants(allVariants);

            if (productVariants != null) {
                updateStockFromList(productVariants);
            }
        } else if (product != null) {
            // A held product is fully bound right away, with the EAN restore enabled only when an
            // EAN is pending.
            trackProductView(getContext(), product, pendingVariantName != null);
        }

        // Without a product and with a custom loader, the content state is updated so the loading
        // view applies until the product arrives.
        if (nl.garlatro.app.utils.AppConfigUtils.isCustomLoader() && product == null) {
            updateContentState();
        }

        // Each of the four buttons gets its own VariantClickListener built from this fragment, the
        // context and a different last argument; the favorite button uses FavoriteClickListener
        // instead.
        addToCartButton.setOnClickListener(
                new VariantClickListener(this, ctx, 0)
        );

        actionButton.setOnClickListener(
                new VariantClickListener(this, ctx, 1)
        );

        shareButton.setOnClickListener(
                new VariantClickListener(this, ctx, 2)
        );

        infoButton.setOnClickListener(
                new VariantClickListener(this, ctx, 3)
        );

        favoriteButton.setOnClickListener(
                new FavoriteClickListener(this, 0)
        );
        ((MainActivity) listener).updateBadgeCounts(favoritesDb.getCartCount(), favoritesDb.getFavoriteCount());
        // Before the view is returned, the activity's badges have been set from the same
        // favoritesDb counts that the top bar received.
        return view;
    }

    @Override
    public final void b0() {
        // Each pending network call is cancelled if it was started, and each snackbar that exists
        // is given a(3); the null checks cover calls and bars that were never created.
        super.b0();
        dismissDialog();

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
        // Setting N (mCalled) stands in for calling super.onResume(). Every resume either rebinds the
        // held product or loads it again by id, URL and EAN.
        N = true;

        if (product != null) {
            trackProductView(getContext(), product, pendingVariantName != null);
        } else {
            loadProduct(getContext(), lastProductId, pendingVariantId, pendingVariantName);
        }
    }

    @Override
    public final void d0(Bundle outState) {
        // Keys mirror V's saved-state branch exactly; awaitingTransition and transitionDone must
        // be non-null here because their values are read with get().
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
        outState.putParcelableArrayList("productVariants", productVariants);
        outState.putString("badgeProductLabelName", pendingDescription);
        outState.putInt("badgeProductLabelColor", currentPage);
        outState.putBoolean("badgeIsSale", hasTrackedView);
        outState.putDouble("badgeDiscountPercentage", ratingValue);
        outState.putBoolean("supportSharedTransitionAnim", pendingError);
        outState.putInt("openedItemAdapterPosition", selectedIndex);
        outState.putBoolean("isRecommendationProductWasOpened", awaitingTransition.get());
        outState.putBoolean("postponedEnterTransitionStarted", transitionDone.get());
        outState.putParcelableArrayList("productOptions", selectedOptions);
        outState.putParcelableArrayList("productVariants", productVariants);
        outState.putBoolean("isFirebaseAnalyticsViewItemSent", viewTracked);
    }

    @Override
    public final void g0(Bundle savedInstanceState) {
        // Three cases reach j0: with animation style 2 and no recommendation opened, transitions
        // are set up first and j0 runs only when there is no saved state; with a recommendation
        // opened, j0 needs a recommendation mode other than NONE and a loaded product with
        // recommendations; otherwise fast loading with pendingError runs j0 only on a first start.
        if (nl.garlatro.app.utils.AppConfigUtils.isCustomLoader() && nl.garlatro.app.utils.AppConfigUtils.getProductAnimationStyle() == nl.garlatro.app.model.gson.startup.Settings.ImageStyles.AnimationStyle.ANIMATION_2 && nl.garlatro.app.utils.AppConfigUtils.isFastLoadingEnabled() && pendingError && !awaitingTransition.get()) {
            setupTransitions();

            if (savedInstanceState == null) {
                j0();
            }
        } else if (nl.garlatro.app.utils.AppConfigUtils.isCustomLoader() && nl.garlatro.app.utils.AppConfigUtils.getProductAnimationStyle() == nl.garlatro.app.model.gson.startup.Settings.ImageStyles.AnimationStyle.ANIMATION_2 && nl.garlatro.app.utils.AppConfigUtils.isFastLoadingEnabled() && awaitingTransition.get()) {
            if (nl.garlatro.app.utils.AppConfigUtils.getProductRecommendations() != nl.garlatro.app.model.gson.startup.Settings.RecommendationSettings.Mode.NONE
                    && product != null && product.getRecommendations() != null && !product.getRecommendations().isEmpty()) {
                j0();
            }
        } else if (nl.garlatro.app.utils.AppConfigUtils.isCustomLoader() && nl.garlatro.app.utils.AppConfigUtils.isFastLoadingEnabled() && pendingError && savedInstanceState == null) {
            j0();
        }
    }

    /**
     * Requires a loaded product. When no variant matches the selection, the cart line uses an
     * empty variant id and a tax rate of 0.0. A sold-out pick without backorder adds nothing: the
     * button shows "Notify me" for it (showVariant), and a pick in the option sheet (whose list is
     * selectedVariants) asks for the notice as that button's tap does.
     */
    public final void addToCart(final ArrayList selectedValueIds) {
        final app.model.Product2.ProductVariant resolvedVariant = nl.garlatro.app.utils.ProductOptionUtils.findMatchingVariant(
                productVariants,
                selectedValueIds
        );
        if (resolvedVariant != null && resolvedVariant.getInStock() <= 0 && !resolvedVariant.isBackorder()) {
            if (nl.garlatro.app.utils.AppConfigUtils.isBackInStockNotifications2()) new VariantClickListener(this, getContext(), 0).onClick(addToCartButton);
            return;
        }

        final String resolvedVariantId = resolvedVariant == null ? "" : resolvedVariant.getId();
        final double taxPercent = resolvedVariant == null ? 0.0d : resolvedVariant.getTaxRate();

        // A cart line is identified by product id, variant id and the value ids; an existing line
        // goes up by one, so a line holding 2 is updated to 3, and a new line starts at 1 with the
        // value names and the variant's tax rate.
        final nl.garlatro.app.model.CartItem existingItem = favoritesDb.findCartItem(product.getId(), resolvedVariantId, selectedValueIds);
        if (existingItem != null) {
            final int nextQuantity = existingItem.getQuantity() + 1;
            favoritesDb.updateQuantity(product.getId(), resolvedVariantId, selectedValueIds, nextQuantity, true);
        } else {
            final ArrayList attributeNames = nl.garlatro.app.utils.ProductOptionUtils.getSelectedValueNames(selectedOptions, selectedValueIds);
            favoritesDb.addItem(product, resolvedVariantId, selectedValueIds, attributeNames, taxPercent, 1);
        }

        // Both the top bar and the activity receive fresh counts, so their badges agree after the
        // change.
        topBarController.setBadgeCounts(favoritesDb.getCartCount(), favoritesDb.getFavoriteCount());
        ((MainActivity) listener).updateBadgeCounts(favoritesDb.getCartCount(), favoritesDb.getFavoriteCount());

        // The confirmation bar is kept in pendingSnackbar so that b0 can reach it when it runs.
        final material.Snackbar pendingBar = DialogBuilder.make(coordinator, StringResources.get(2131886743), -1);
        pendingBar.setAction(StringResources.get(2131886747), new FavoriteClickListener(this, 1));
        pendingSnackbar = pendingBar;
        pendingBar.show();
    }

    public final void showVariant(final app.model.Product2.ProductVariant variant, final boolean preserveImages) {
        // A null variant zeroes both prices, clears the stock message, disables add-to-cart and
        // hides the overlay and stock line; the product's own images return unless preserveImages
        // is set, which needs a non-null product.
        if (variant == null) {
            updatePrice(0.0, 0.0);
            updateStockMessage(null, false);

            if (!preserveImages) {
                setImages(product.getImages());
            }

            ProductDetailFragment3.setAddToCartEnabled(addToCartButton, false);
            setOverlayVisible(false);
            setStockVisible(false);
            return;
        }

        updatePrice(
                variant.getOriginalPriceRespectVat(),
                variant.getPriceRespectVat()
        );

        updateStockMessage(product.getDeliveryTimeFrame(), variant.getInStock() > 0);

        // A single variant image is used only when both its full URL and its small URL parse; for
        // example, a full URL that parses with a small URL that does not falls back to the
        // product's image list.
        if (!preserveImages) {
            if (variant.getImage() != null) {
                final Uri baseUri = UriHelper.parseUri(variant.getImage().getImg());
                if (baseUri != null) {
                    final Uri previewUri = UriHelper.parseUri(variant.getImage().getImgS());
                    if (previewUri != null) {
                        final app.model.Product2.ProductImage imageList = new app.model.Product2.ProductImage(baseUri.toString(), previewUri.toString());
                        setImages(new ArrayList<>(java.util.Collections.singletonList(imageList)));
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

        // Checks run in a fixed order: sold out without backorder first, then in stock, then
        // backorder, so a variant with stock 3 takes the in-stock branch even if it also allows
        // backorder, and one with stock 0 and backorder takes the last branch.
        if (variant.getInStock() <= 0 && !variant.isBackorder()) {
            // The button stays enabled for a sold-out variant only when one of the two
            // back-in-stock options is on, and in that case a not-in-stock text is shown in its
            // configured color instead of hiding the stock line.
            final boolean allowNotify = nl.garlatro.app.utils.AppConfigUtils.isBackInStockNotifications2()
                    || nl.garlatro.app.utils.AppConfigUtils.isBackInStockNotificationEmail2();
            ProductDetailFragment3.setAddToCartEnabled(addToCartButton, allowNotify);
            setOverlayVisible(false);

            if (nl.garlatro.app.utils.AppConfigUtils.isBackInStockNotifications2() || nl.garlatro.app.utils.AppConfigUtils.isBackInStockNotificationEmail2()) {
                final String text = StringResources.get(2131886612);
                setStockText(nl.garlatro.app.utils.AppConfigUtils.getNotInStockColor(getContext()), text, true);
            } else {
                setStockVisible(false);
            }

            return;
        }

        // In stock: add-to-cart is enabled, the overlay follows express checkout, and the stock
        // count label gets the stock color and the show-stock flag.
        if (variant.getInStock() > 0) {
            ProductDetailFragment3.enableAddToCart(addToCartButton);
            setOverlayVisible(nl.garlatro.app.utils.AppConfigUtils.isShowExpressCheckout2());
            updateStockLabel(
                    variant.getInStock(),
                    nl.garlatro.app.utils.AppConfigUtils.getStockColor(getContext()),
                    nl.garlatro.app.utils.AppConfigUtils.isShowStock2()
            );
            return;
        }

        if (variant.isBackorder()) {
            ProductDetailFragment3.enableAddToCart(addToCartButton);
            setOverlayVisible(nl.garlatro.app.utils.AppConfigUtils.isShowExpressCheckout2());
            final String text = StringResources.get(2131886147);
            setStockText(nl.garlatro.app.utils.AppConfigUtils.getBackorderColor(getContext()), text, nl.garlatro.app.utils.AppConfigUtils.isShowStock2());
        }
    }

    public final void updateSelectedVariants(final ArrayList targetValueIds) {
        // The previous selection is copied before sorting; both lists are then sorted in place,
        // the caller's list included, so that order does not matter, for example [7, 3] against a
        // current [3, 7] compares equal and returns early.
        final ArrayList previousSelection = new ArrayList(selectedVariants);
        java.util.Collections.sort(targetValueIds);
        java.util.Collections.sort(selectedVariants);

        if (targetValueIds.equals(selectedVariants)) {
            return;
        }

        selectedVariants.clear();
        selectedVariants.addAll(targetValueIds);

        // The price and stock are refreshed only once every attribute has a value; showVariant is
        // told to keep the current images, and a selection that matches no variant takes its null
        // branch.
        if (nl.garlatro.app.utils.ProductOptionUtils.allAttributesSelected(selectedOptions, selectedVariants)) {
            final app.model.Product2.ProductVariant selectedVariant = nl.garlatro.app.utils.ProductOptionUtils.findMatchingVariant(productVariants, selectedVariants);
            showVariant(selectedVariant == null ? null : selectedVariant, true);
        }

        final app.model.Product2.ProductVariant matchedVariant = nl.garlatro.app.utils.ProductOptionUtils.findMatchingVariant(productVariants, previousSelection);
        if (matchedVariant != null) {
            matchedVariant.getId();
        }
        final app.model.Product2.ProductVariant newMatchedVariant = nl.garlatro.app.utils.ProductOptionUtils.findMatchingVariant(productVariants, selectedVariants);
        if (newMatchedVariant != null) {
            newMatchedVariant.getId();
        }
        final ArrayList attributeNames = selectedVariants;
        nl.garlatro.app.utils.ProductOptionUtils.getSelectedValueNames(selectedOptions, attributeNames);
    }

    public final void showOptionSheet(final Context context, final ArrayList selectedValueIds, final boolean addToCart) {
        // The first attribute, in selectedOptions order, with no value among selectedValueIds
        // becomes the one the sheet asks for; when every attribute already has a value, no sheet
        // opens.
        final java.util.Iterator attrIt = selectedOptions.iterator();
        app.model.Product2.ProductAttribute targetAttribute = null;

        while (true) {
            if (attrIt.hasNext()) {
                final app.model.Product2.ProductAttribute option = (app.model.Product2.ProductAttribute) attrIt.next();
                if (!nl.garlatro.app.utils.ProductOptionUtils.hasSelectedValue(option, selectedValueIds)) {
                    targetAttribute = option;
                    break;
                }
            } else {
                break;
            }
        }

        if (targetAttribute == null) {
            return;
        }

        final app.model.Product2.ProductAttribute.AttributeValue selectedValue = nl.garlatro.app.utils.ProductOptionUtils.findValueById(targetAttribute, selectedValueIds);
        final String selectedAttributeValueId = selectedValue == null ? null : selectedValue.getId();
        // An empty item list means no dialog is shown.
        final ArrayList optionItems = nl.garlatro.app.utils.ProductOptionUtils.buildOptionItems(targetAttribute, selectedAttributeValueId, productVariants);

        if (!optionItems.isEmpty()) {
            // The attribute's own value id is removed from a copy so that the variant filter and
            // the item states reflect only the other chosen values; a null id removes nothing
            // unless the list contains null.
            final ArrayList selectionForList = new ArrayList(selectedValueIds);
            selectionForList.remove(selectedAttributeValueId);
            final ArrayList validVariants = nl.garlatro.app.utils.ProductOptionUtils.filterVariants(productVariants, selectionForList);
            nl.garlatro.app.utils.ProductOptionUtils.updateOptionItemsForAttributes(selectionForList, optionItems, productVariants, validVariants, 1, false);

            final SelectionDialogFragment dialog = SelectionDialogFragment.newInstance(targetAttribute.getName(), optionItems, true);
            // The callback gets the original selection, this attribute's current value id, the
            // add-to-cart flag and the dialog itself, so it can apply the pick and close the
            // sheet.
            dialog.listener = new CartUpdateCallback(this, selectedValueIds, selectedAttributeValueId, addToCart, context, targetAttribute, dialog);
            final androidx.fragment.app.FragmentManager fragmentManager = getParentFragmentManager();
            final androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            // Adding with container id 0 attaches the dialog fragment without placing it in a view
            // container, and commitAllowingStateLoss lets the commit go through even after the
            // fragment manager has saved its state, instead of throwing.
            ft.add(0, dialog, SelectionDialogFragment.class.getSimpleName());
            ft.commitAllowingStateLoss();
        }
    }

}
