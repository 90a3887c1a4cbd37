/*
 * Base class for a product detail screen. It binds and themes the page's views, loads a product by
 * id, slug or EAN code, and shows the product's prices, labels, stock, reviews and
 * recommendations. It sends add-to-cart requests either as a JSON cart request or through a
 * Shopify client mutation. The call order matters: U checks the host, bindViews must fill every
 * lateinit view before applyTheme and bindUi touch them, and favoritesDb and topBarController must
 * be assigned before the history, favorites and title code runs. Subclasses supply variant
 * selection, the loading and empty-state views, and a fallback product request; the fields
 * product, progressLayout, snackbar and the pending call handles hold the state the methods share.
 */
package app.product

import app.ui.ResultHandler
import app.ui.SearchFragment
import app.ui.WishlistFragment
import app.product.LinkCompleteListener
import app.product.ProductCallback
import app.activity.callbacks.TypedValueHolder as CartCreateDefinition
import app.activity.callbacks.CartPayload
import app.activity.callbacks.ClientInitializer
import transition.SharedElementMap
import app.ui.productvariants.ProductListType as ListType
import app.ui.productvariants.ProductImageAdapter
import app.ui.productvariants.ProductCardAdapter as RelatedProductsAdapter
import app.activity.ActivityHost
import app.product.ProductDetailCallbacks
import app.model.featured.FeaturedProduct
import app.model.Product
import app.model.Product2
import app.util.AlertDialogs
import config.AnalyticsTracker
import app.util.CartFormatUtils
import app.util.ProgressDialogFactory
import app.util.RequestFactory
import app.util.ShopifyClientFactory
import app.util.SnackbarFactory
import app.util.UriHelper
import d6.ConfigManager
import fonts.FontLoader
import fonts.FontWeight
import app.network.HttpClient
import decoration.ItemDecoration
import app.decoration.ItemDecorConfig
import app.helpers.CrashReporter
import nl.garlatro.ApptonizeApplication
import nl.garlatro.R
import nl.garlatro.app.activity.MainActivity
import nl.garlatro.app.model.gson.startup.Settings
import nl.garlatro.app.model.gson.startup.ContentStyles
import nl.garlatro.app.model.gson.startup.ImageStyles
import nl.garlatro.app.model.gson.startup.NavigationSettings
import nl.garlatro.app.model.gson.startup.settings.ProductPageSettings
import nl.garlatro.app.utils.ActionListener
import nl.garlatro.app.utils.AddressUtils
import nl.garlatro.app.utils.AppConfigUtils
import nl.garlatro.app.utils.CustomerPreferences
import nl.garlatro.app.utils.FavoritesDatabase
import nl.garlatro.app.utils.ProductOptionUtils
import nl.garlatro.app.utils.RecentlyViewedEvents
import nl.garlatro.app.utils.StringResources
import nl.garlatro.app.utils.TopBarHolder
import nl.garlatro.app.widget.apptonize.ApptonizeRatingBar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The host object must implement ActivityHost, and most navigation callbacks below also cast
 * listener to MainActivity. A host of any other type fails in U, or throws ClassCastException when
 * one of those callbacks runs.
 */
abstract class ProductDetailFragment3 : m0.u_2(), ProductDetailCallbacks, ActionListener {
    lateinit var coordinator: CoordinatorLayout
    lateinit var appBar: AppBarLayout
    lateinit var headerLayout: ConstraintLayout
    lateinit var rootBackground: RelativeLayout
    lateinit var scrollView: NestedScrollView
    lateinit var imageContainer: ConstraintLayout
    lateinit var imagePager: ViewPager2
    lateinit var pagerDots: DotsIndicator
    lateinit var imageAdapter: ProductImageAdapter
    lateinit var productName: TextView
    lateinit var flashSaleLabel: TextView
    lateinit var productImage: ImageView
    lateinit var brand: TextView
    lateinit var subtitle: TextView
    lateinit var stockStatus: TextView
    lateinit var stockInfoContainer: LinearLayout
    lateinit var price: TextView
    lateinit var oldPrice: TextView
    lateinit var addToCartButton: Button
    lateinit var loadingContainer: FrameLayout
    lateinit var actionButton: Button
    /**
     * Looked up without a non-null assertion, so a layout lacking progress_layout leaves this
     * null; showOverlay and hideOverlay then do nothing and the action button keeps its text.
     */
    @JvmField var progressLayout: M2.i? = null
    lateinit var taxInfoContainer: LinearLayout
    lateinit var couponDescription: TextView
    lateinit var stockMessageContainer: LinearLayout
    lateinit var stockMessage: TextView
    lateinit var recommendationsContainer: RelativeLayout
    lateinit var recommendationsTitle: TextView
    lateinit var recommendationsArrow: ImageButton
    lateinit var reviewCountText: TextView
    lateinit var reviewsArrow: ImageButton
    lateinit var relatedSection: LinearLayout
    lateinit var relatedTitle: TextView
    lateinit var showRecommendationsLink: TextView
    lateinit var recommendationsRecycler: RecyclerView
    lateinit var relatedAdapter: RelatedProductsAdapter
    lateinit var ratingBar: ApptonizeRatingBar
    lateinit var reviewsSection: RelativeLayout
    lateinit var emptyStateText: TextView
    lateinit var errorView: M2.i

    /**
     * Only one progress dialog is kept; createShareLink dismisses any dialog still showing before
     * it stores a new one here.
     */
    @JvmField var progressDialog: g.e_2? = null
    /**
     * Holds the most recent no-connection or retry snackbar that this class creates; each new one
     * replaces the reference.
     */
    @JvmField var snackbar: T2.h? = null
    @JvmField var pendingSnackbar: T2.h? = null
    @JvmField var errorSnackbar: T2.h? = null
    /**
     * Created on the main looper in bindUi and null before that, which is why b0 reaches it with a
     * safe call when it removes every pending callback and message.
     */
    @JvmField var mHandler: Handler? = null

    lateinit var topBarController: TopBarHolder
    @JvmField var lastProductId: Long = 0
    @JvmField var pendingVariantId: String? = null
    @JvmField var pendingVariantName: String? = null
    /**
     * Set by trackProductView. shareProduct, addSelectedToCart and createShareLink dereference it
     * with a non-null assertion, so they throw NullPointerException if they run before a product
     * has been stored.
     */
    @JvmField var product: Product2? = null
    @JvmField var pendingBrand: String? = null
    @JvmField var pendingTitle: String? = null
    @JvmField var pendingSubtitle: String? = null
    @JvmField var pendingUrl: String? = null
    @JvmField var lowestPrice: Double = 0.0
    @JvmField var originalPrice: Double = 0.0
    @JvmField var isLoading: Boolean = false
    @JvmField var allVariants: Product.Variants? = null
    @JvmField var imageList: ArrayList<Product.ProductVariant>? = null
    @JvmField var pendingDescription: String? = null
    @JvmField var currentPage: Int = 0
    @JvmField var hasTrackedView: Boolean = false
    @JvmField var ratingValue: Double = 0.0
    @JvmField var pendingError: Boolean = false

    @JvmField var selectedIndex: Int = 0
    /**
     * Set to true by onProductClick only when the custom loader, ANIMATION_2 and fast loading are
     * all enabled; onVariantSelected reads it and clears it atomically so that the postponed
     * transition runs once.
     */
    @JvmField var awaitingTransition = AtomicBoolean()
    @JvmField var transitionDone = AtomicBoolean()
    /**
     * Makes the analytics event and the history entries in trackProductView happen once per
     * fragment instance, however many times that method is called.
     */
    @JvmField var viewTracked = false

    lateinit var favoritesDb: FavoritesDatabase

    /**
     * Handles of in-flight requests: productCall comes from loadProduct, variantCall from the
     * address fetch in addSelectedToCart, addToCartCall from addToCart, and pendingCall from
     * addToCartShopify. Of these, only pendingCall is cancelled in b0.
     */
    @JvmField var productCall: Z6.d_2<*>? = null
    @JvmField var variantCall: Z6.d_2<*>? = null
    @JvmField var addToCartCall: Z6.d_2<*>? = null
    @JvmField var pendingCall: Z4.f_2? = null

    @JvmField var hostActivity: g.g_2? = null
    @JvmField var listener: ActivityHost? = null

    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun enableAddToCart(button: Button) {
            button.isEnabled = true
            button.setTextColor(-1)
            button.text = StringResources.getString(R.string.product_add_to_cart)
        }

        @JvmStatic
        fun setAddToCartEnabled(button: Button, enabled: Boolean) {
            button.isEnabled = enabled
            button.setTextColor(if (enabled) -1 else AppConfigUtils.getCartButtonColor(button.context))
            button.text = StringResources.getString(if (enabled) R.string.notify_me else R.string.notify_me_disabled)
        }

        @JvmStatic
        fun updateAddToCart(button: Button, product: Product2) {
            val variants = product.variants
            if (!ProductOptionUtils.allOutOfStock(variants, true)) {
                enableAddToCart(button)
                return
            }
            setAddToCartEnabled(button, AppConfigUtils.isBackInStockNotifications2() || AppConfigUtils.isBackInStockNotificationEmail2())
        }
    }

    /**
     * Stores whatever E() returns as hostActivity and casts the same object to ActivityHost. A
     * failed cast is recorded in Crashlytics and then rethrown as a new ClassCastException whose
     * message names the interface the host must implement.
     */
    final override fun U(context: Context) {
        super.U(context)
        hostActivity = E()
        try {
            listener = E() as ActivityHost
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            throw ClassCastException(E().toString() + " must implement " + ActivityHost::class.java.simpleName)
        }
    }

    open fun bindViews(view: View) {
        // No tab stays checked on a product page (as on the category and content pages), so a
        // tap on the tab it was opened from opens that tab's screen again.
        (listener as MainActivity).setSelectedTab(null)
        // The coordinator is found through the object E() returns rather than inside this
        // fragment's view. Every snackbar in this class is anchored to it, and a missing id throws
        // here because of the non-null assertion.
        coordinator = E().findViewById(R.id.coordinator)!!
        appBar = view.findViewById(R.id.appBar)!!
        headerLayout = view.findViewById(R.id.headerLayout)!!
        rootBackground = view.findViewById(R.id.root_background)!!
        scrollView = view.findViewById(R.id.nestedScrollView)!!
        imageContainer = view.findViewById(R.id.imageContainer)!!
        imagePager = view.findViewById(R.id.viewPagerImages)!!
        pagerDots = view.findViewById(R.id.dotsIndicator)!!
        productName = view.findViewById(R.id.productName)!!
        flashSaleLabel = view.findViewById(R.id.flashSaleLabel)!!
        productImage = view.findViewById(R.id.productImage)!!
        brand = view.findViewById(R.id.brand)!!
        subtitle = view.findViewById(R.id.subtitle)!!
        stockStatus = view.findViewById(R.id.stockStatus)!!
        stockInfoContainer = view.findViewById(R.id.stockInfoContainer)!!
        price = view.findViewById(R.id.price)!!
        oldPrice = view.findViewById(R.id.oldPrice)!!
        addToCartButton = view.findViewById(R.id.addToCartButton)!!
        loadingContainer = view.findViewById(R.id.container)!!
        actionButton = view.findViewById(R.id.action_button)!!
        progressLayout = view.findViewById(R.id.progress_layout)
        taxInfoContainer = view.findViewById(R.id.couponLayout)!!
        couponDescription = view.findViewById(R.id.couponDescription)!!
        stockMessageContainer = view.findViewById(R.id.stockMessageLayout)!!
        stockMessage = view.findViewById(R.id.stockMessage)!!
        recommendationsContainer = view.findViewById(R.id.recommendationsContainer)!!
        recommendationsTitle = view.findViewById(R.id.recommendationsTitle)!!
        recommendationsArrow = view.findViewById(R.id.recommendationsArrow)!!
        reviewCountText = view.findViewById(R.id.reviewsText)!!
        reviewsArrow = view.findViewById(R.id.reviewsArrow)!!
        relatedSection = view.findViewById(R.id.relatedLayout)!!
        relatedTitle = view.findViewById(R.id.relatedTitle)!!
        showRecommendationsLink = view.findViewById(R.id.showRecommendationsLink)!!
        recommendationsRecycler = view.findViewById(R.id.recommendationsRecycler)!!
        ratingBar = view.findViewById(R.id.ratingBar)!!
        reviewsSection = view.findViewById(R.id.ratingLinkContainer)!!
        emptyStateText = view.findViewById(R.id.emptyView)!!
        errorView = view.findViewById(R.id.loadingLayoutError)!!
    }

    override fun W(inflater: LayoutInflater, group: ViewGroup?): View? = null

    /**
     * Needs bindViews to have run first. It colors the background, dots, buttons and delivery
     * texts from the app configuration and applies the product page image ratio to viewPagerImages
     * inside imageContainer.
     */
    open fun applyTheme(context: Context) {
        rootBackground.setBackgroundColor(AppConfigUtils.getBackgroundColor(context))
        pagerDots.selectedDotColor = AppConfigUtils.getMainColor(context)
        actionButton.setTextColor(AppConfigUtils.getCartButtonColor(context))
        stockMessage.setTextColor(ConfigManager.getSettings().layout.getDeliveryTimeFrameColorInt(context))
        couponDescription.setTextColor(ConfigManager.getSettings().layout.getDeliveryTimeFrameColorInt(context))
        // The price view shows the original price (updatePrice).
        val orig = price
        orig.setTextColor(AppConfigUtils.getOriginalPriceTextColor(orig.context))
        // mutate() gives this view its own copy of the drawable state, so the stroke change does
        // not spread to other views that share the same background. The cast throws if the price
        // background is not a GradientDrawable.
        val originalDrawable = price.background.mutate() as GradientDrawable
        originalDrawable.setStroke(price.resources.getDimension(R.dimen.spacing_tiny).toInt(), AppConfigUtils.getOriginalPriceTextColor(price.context))
        recommendationsArrow.setImageResource(R.drawable.ic_arrow_right)
        reviewsArrow.setImageResource(R.drawable.ic_arrow_right)
        val constraintSet = C.n_2()
        constraintSet.c(imageContainer)
        constraintSet.l(R.id.viewPagerImages, ConfigManager.getSettings().productPage.imageRatioFormatted)
        constraintSet.a(imageContainer)
    }

    open fun bindUi(context: Context) {
        taxInfoContainer.visibility = if (AppConfigUtils.hasConfiguredString()) View.VISIBLE else View.GONE
        // Replaces the <name>, <price>, <currency> and <tax> tokens of the coupon tooltip text;
        // only the currency comes from the configuration, and the other three are fixed values
        // written here.
        couponDescription.text = StringResources.getString(R.string.coupon_tooltip).replace("<name>", "TEXT1").replace("<price>", "100").replace("<currency>", AppConfigUtils.getCurrencyValue()).replace("<tax>", "10")
        // RELATED_PRODUCTS and ARTICLE_CODE share the recommended-products wording, and SAME_BRAND
        // gets the same-brand wording. Any other type, NONE included, leaves both texts as the
        // layout set them.
        if (AppConfigUtils.getProductRecommendations() == ProductPageSettings.RecommendationType.RELATED_PRODUCTS || AppConfigUtils.getProductRecommendations() == ProductPageSettings.RecommendationType.ARTICLE_CODE) {
            relatedTitle.text = StringResources.getString(R.string.recommended_products)
            showRecommendationsLink.text = StringResources.getString(R.string.recommended_products_show_more)
        } else if (AppConfigUtils.getProductRecommendations() == ProductPageSettings.RecommendationType.SAME_BRAND) {
            relatedTitle.text = StringResources.getString(R.string.same_brands)
            showRecommendationsLink.text = StringResources.getString(R.string.same_brands_show_more)
        }
        recommendationsTitle.text = StringResources.getString(R.string.more_information)
        reviewCountText.text = StringResources.getString(R.string.reviews)
        actionButton.text = StringResources.getString(R.string.cart_addorder)

        // For PRODUCT_PAGE_18 the button is not enabled here, so it keeps its layout state until
        // other code, such as updateAddToCart, sets it.
        if (AppConfigUtils.getProductPageLayout() != Settings.ProductPageSettings.PageType.PRODUCT_PAGE_18) {
            enableAddToCart(addToCartButton)
        }

        // setOverlayVisible first calls hideOverlay, so the spinner is reset and the action button
        // text restored before the express-checkout container is shown or hidden.
        setOverlayVisible(AppConfigUtils.isShowExpressCheckout2())
        setStockVisible(AppConfigUtils.isShowStock2())

        // With a null stockInfo, updateStockMessage always takes its last branch, so products
        // without variants start with the stock message container hidden.
        if (!hasVariants()) {
            updateStockMessage(null, false)
        }

        if (!hasRecommendations()) {
            recommendationsContainer.visibility = View.GONE
        }

        productName.typeface = FontLoader.getTypeface(FontWeight.REGULAR)
        flashSaleLabel.typeface = FontLoader.getTypeface(FontWeight.REGULAR)
        brand.typeface = FontLoader.getTypeface(FontWeight.REGULAR)
        subtitle.typeface = FontLoader.getTypeface(FontWeight.SEMI_BOLD)
        stockStatus.typeface = FontLoader.getTypeface(FontWeight.BOLD)
        price.typeface = FontLoader.getTypeface(FontWeight.SEMI_BOLD)
        oldPrice.typeface = FontLoader.getTypeface(FontWeight.SEMI_BOLD)
        addToCartButton.typeface = FontLoader.getTypeface(FontWeight.SEMI_BOLD)
        actionButton.typeface = FontLoader.getTypeface(FontWeight.SEMI_BOLD)
        stockMessage.typeface = FontLoader.getTypeface(FontWeight.REGULAR)
        couponDescription.typeface = FontLoader.getTypeface(FontWeight.REGULAR)
        recommendationsTitle.typeface = FontLoader.getTypeface(FontWeight.SEMI_BOLD)
        reviewCountText.typeface = FontLoader.getTypeface(FontWeight.SEMI_BOLD)
        relatedTitle.typeface = FontLoader.getTypeface(FontWeight.SEMI_BOLD)
        showRecommendationsLink.typeface = FontLoader.getTypeface(FontWeight.REGULAR)
        emptyStateText.typeface = FontLoader.getTypeface(FontWeight.REGULAR)

        mHandler = Handler(Looper.getMainLooper())

        // The image adapter starts with an empty list; setImages later replaces that list's
        // contents in place and always leaves at least one item.
        val list = ArrayList<Product.ProductImage>()
        val adapter = ProductImageAdapter()
        adapter.items = list
        adapter.listener = this
        imageAdapter = adapter
        adapter.q(A0.g0_2(3, this))
        imagePager.adapter = imageAdapter
        imagePager.setCurrentItem(0, false)
        // Keeps one page on each side of the current image ready, so a swipe shows an image that
        // is already laid out.
        imagePager.offscreenPageLimit = 1

        // Attach the dots indicator to the image pager
        val dots: com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator = pagerDots
        val pagerAdapter = imagePager.adapter
            ?: throw IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator")
        pagerAdapter.registerAdapterDataObserver(A0.g0_2(6, I6.e_2(3, dots)))
        dots.pager = Y0.b_2(imagePager)
        dots.refreshDots()

        // The recommendations adapter is seeded from product.recommendations only when
        // recommendations are enabled and a product is already stored. If product is still null
        // here, the list starts empty and updateRelated fills it later.
        val recommendedList = ArrayList<Product>()
        if (AppConfigUtils.getProductRecommendations() != ProductPageSettings.RecommendationType.NONE) {
            val current = product
            if (current != null && current.recommendations != null && !current.recommendations.isEmpty()) {
                recommendedList.addAll(current.recommendations)
            }
        }
        val listType = ListType.RECOMMENDATION
        val recentlyViewedImageResizing = ConfigManager.getSettings().homePage.recentlyViewedImageResizing
        val recentlyViewedImageRatioFormatted = ConfigManager.getSettings().homePage.recentlyViewedImageRatioFormatted
        // Builds the list with the RECOMMENDATION list type and the recently viewed image resizing
        // and ratio settings from the home page configuration, and passes this fragment as the
        // last argument.
        relatedAdapter = RelatedProductsAdapter(recommendedList, listType, null, false, false, true, recentlyViewedImageResizing, recentlyViewedImageRatioFormatted, this)
        relatedAdapter.r(true)
        recommendationsRecycler.adapter = relatedAdapter
        // With no item animator, clearing and refilling the list in updateRelated redraws at once,
        // without change animations.
        recommendationsRecycler.itemAnimator = null
        CrashReporter.configure(0, recommendationsRecycler)
        val decorConfig = ItemDecorConfig.DIVIDER_2
        val colorRes = decorConfig.colorRes
        val margin = decorConfig.margin
        recommendationsRecycler.addItemDecoration(ItemDecoration(context, colorRes, margin, margin))
        // The second argument picks the action for each tappable area: 0 for the brand, 1 for the
        // more-information row, 2 for the reviews row and 3 for the show-more link.
        brand.setOnClickListener(ProductLinksClickListener(this, 0))
        recommendationsContainer.setOnClickListener(ProductLinksClickListener(this, 1))
        reviewsSection.setOnClickListener(ProductLinksClickListener(this, 2))
        showRecommendationsLink.setOnClickListener(ProductLinksClickListener(this, 3))
    }

    fun setupTransitions() {
        // Applies grid_exit_transition as the shared element enter transition of the object
        // getStateHolder returns. It uses listener index 1 and element callback index 0, whereas
        // onProductClick uses the opposite indexes for its own enter transition.
        val exitTransition = TransitionInflater.from(G()).inflateTransition(R.transition.grid_exit_transition)
        exitTransition.addListener(SharedTransitionListener(this, 1))
        getStateHolder().setSharedElementEnterTransition(exitTransition)
        val stateHolder = getStateHolder()
        val callback = ProductSharedElementCallback(this, 0)
        stateHolder.setEnterSharedElementCallback(callback)
    }

    override fun Y() {
        super.Y()
    }

    /**
     * Always stores the product. Once per instance it logs a view_item event and writes history
     * rows: kind 1 for the product, kind 3 for the brand and kind 2 for each category, skipping
     * ids that are zero or negative. Then, unless the recently viewed style is RECENTLY_VIEWED_1,
     * it inserts or refreshes the product's recently viewed row on every call.
     */
    open fun trackProductView(context: Context, product: Product2, isSale: Boolean) {
        this.product = product
        if (!viewTracked) {
            val bundle = Bundle()
            bundle.putString("content_type", "product")
            bundle.putString("item_id", product.id.toString())
            bundle.putString("item_name", product.name)
            bundle.putString("item_brand", product.brandId.toString())
            bundle.putString("item_brand_name", product.brand)
            // The category name goes into the event only when getRandomProductCategory returns a
            // category; otherwise the bundle has no item_category_name key.
            val randomProductCategory = product.getRandomProductCategory()
            if (randomProductCategory != null) {
                bundle.putString("item_category_name", randomProductCategory.name)
            }
            AnalyticsTracker.logEvent(context, "view_item", bundle)
            favoritesDb.addHistoryEntry(1, product.id)
            if (product.brandId > 0L) {
                favoritesDb.addHistoryEntry(3, product.brandId)
            }
            if (product.productCategories != null && !product.productCategories.isEmpty()) {
                for (category in product.productCategories) {
                    if (category.id > 0L) {
                        favoritesDb.addHistoryEntry(2, category.id)
                    }
                }
            }
            viewTracked = true
        }
        if (AppConfigUtils.getRecentlyViewedStyle2() != ContentStyles.RecentlyViewedStyle.RECENTLY_VIEWED_1) {
            val db = favoritesDb
            val viewed = this.product!!
            // Store the product in the recently viewed table, or refresh its stored data
            synchronized(db) {
                // The lookup and the write happen inside the same lock on db, so two calls for one
                // product cannot both see it as absent and insert two rows.
                if (!db.isRecentlyViewed(viewed.id)) {
                    val values = ContentValues()
                    val writableDatabase = db.writableDatabase
                    values.put("date_time_ms", System.currentTimeMillis())
                    values.put("product_id", viewed.id)
                    values.put("product_name", viewed.name)
                    values.put("product_brand", viewed.brand)
                    val randomProductCategory = viewed.getRandomProductCategory()
                    if (randomProductCategory != null) {
                        values.put("product_category", randomProductCategory.name)
                    }
                    values.put("product_label_name", viewed.productLabelName)
                    values.put("product_label_color", viewed.productLabelColor)
                    values.put("product_price", viewed.priceInclVat)
                    values.put("product_price_ex", viewed.priceExclVat)
                    values.put("product_original_price", viewed.originalPriceInclVat)
                    values.put("product_original_price_ex", viewed.originalPriceExclVat)
                    var imageUrl: String? = ""
                    var imageUrlSmall: String? = ""
                    if (viewed.images != null && !viewed.images.isEmpty()) {
                        // Both image columns take their values from the first image only, and both
                        // keep their initial values when the product has no images.
                        imageUrl = viewed.images[0].imgUrl
                        imageUrlSmall = viewed.images[0].imgUrlSmall
                    }
                    values.put("product_image_url", imageUrl)
                    values.put("product_image_url_small", imageUrlSmall)
                    writableDatabase.insert("products_recently_viewed_table", null, values)
                    // Observers are notified after the insert finishes and before the database
                    // handle is closed.
                    RecentlyViewedEvents.notifyChanged()
                    writableDatabase.close()
                } else {
                    val writableDatabase = db.writableDatabase
                    val values = ContentValues()
                    values.put("date_time_ms", System.currentTimeMillis())
                    values.put("product_name", viewed.name)
                    values.put("product_brand", viewed.brand)
                    val randomProductCategory = viewed.getRandomProductCategory()
                    if (randomProductCategory != null) {
                        values.put("product_category", randomProductCategory.name)
                    }
                    values.put("product_label_name", viewed.productLabelName)
                    values.put("product_label_color", viewed.productLabelColor)
                    values.put("product_price", viewed.priceInclVat)
                    values.put("product_price_ex", viewed.priceExclVat)
                    values.put("product_original_price", viewed.originalPriceInclVat)
                    values.put("product_original_price_ex", viewed.originalPriceExclVat)
                    var imageUrl: String? = ""
                    var imageUrlSmall: String? = ""
                    if (viewed.images != null && !viewed.images.isEmpty()) {
                        imageUrl = viewed.images[0].imgUrl
                        imageUrlSmall = viewed.images[0].imgUrlSmall
                    }
                    values.put("product_image_url", imageUrl)
                    values.put("product_image_url_small", imageUrlSmall)
                    // Only the row whose product_id matches this product is rewritten. product_id
                    // itself is not in the values, so the key stays as it was while the timestamp,
                    // texts and prices are refreshed.
                    writableDatabase.update("products_recently_viewed_table", values, "product_id = ?", arrayOf(viewed.id.toString()))
                    RecentlyViewedEvents.notifyChanged()
                    writableDatabase.close()
                }
            }
        }
    }

    override fun b0() {
        super.b0()
        // Only the Shopify call is cancelled here. Removing all callbacks and messages with a null
        // token also clears every runnable still posted to mHandler.
        pendingCall?.cancel()
        mHandler?.removeCallbacksAndMessages(null)
    }

    final override fun Z() {
        super.Z()
        // Once listener is null, every callback that casts it to MainActivity fails, so those
        // callbacks must not run after this point.
        listener = null
    }

    fun shareProduct(context: Context, text: String) {
        // Logs a share event with the product id and name and then opens a system chooser for a
        // plain-text ACTION_SEND intent carrying text; this method needs a stored product.
        val bundle = Bundle()
        bundle.putString("content_type", "product")
        bundle.putString("item_id", product!!.id.toString())
        bundle.putString("item_name", product!!.name)
        AnalyticsTracker.logEvent(context, "share", bundle)
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        r0(Intent.createChooser(sendIntent, StringResources.getString(R.string.share)))
    }

    fun dismissDialog() {
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Each navigation callback sends its action to MainActivity: onWish toggles the drawer, onNext
     * opens the wishlist, onHide opens the top menu, onLike opens search with the EAN-search
     * setting, and onEdit goes back.
     */
    final override fun onWish() {
        (listener as MainActivity).navigationDrawer.toggle()
    }

    final override fun onNext() {
        (listener as MainActivity).openFragment(WishlistFragment(), null)
    }

    final override fun onHide() {
        (listener as MainActivity).openTopMenu()
    }

    final override fun onLike() {
        (listener as MainActivity).openFragment(SearchFragment.newInstance(AppConfigUtils.isEnableEanSearch2()), null)
    }

    final override fun onEdit() {
        (listener as MainActivity).onBackPressed()
    }

    /**
     * Flips the product's favorite state in the database and then reads both counts back, so the
     * top bar badges and the activity badges show the stored totals rather than a value changed
     * locally.
     */
    final override fun toggleFavorite(product: Product) {
        if (favoritesDb.isFavorite(product.id)) {
            favoritesDb.removeFavorite(product.id)
        } else {
            favoritesDb.addFavorite(product)
        }
        topBarController.setBadgeCounts(favoritesDb.cartCount, favoritesDb.favoriteCount)
        val host = listener
        val favoriteCount = favoritesDb.cartCount
        val wishlistCount = favoritesDb.favoriteCount
        (host as MainActivity).updateBadgeCounts(favoriteCount, wishlistCount)
    }

    /**
     * Edits the adapter's own list in place. An empty or null input becomes one placeholder image,
     * so the pager always has one page and the dots show at least one dot. The pager then returns
     * to the first page.
     */
    fun setImages(images: ArrayList<*>?) {
        val adapter = imageAdapter
        val items = adapter.items
        items.clear()
        if (images != null && !images.isEmpty()) {
            items.addAll(images)
        } else {
            items.add(Product.ProductImage("", ""))
        }
        adapter.d()
        imagePager.setCurrentItem(0, false)
    }

    fun loadImage(media: Product.Media?) {
        // The view is shown and loaded only when data1 has text other than whitespace; a null
        // media, a null data1 or a blank data1 hides it.
        if (media != null && media.data1 != null && !media.data1.trim { it <= ' ' }.isEmpty()) {
            productImage.visibility = View.VISIBLE
            Glide.with(productImage.context).load(media.data1).apply(f1.f_2().l().h().g(P0.l_2.b)).into(productImage)
            return
        }
        productImage.visibility = View.GONE
    }

    fun bindBrand(brand1: String?) {
        // The brand is hidden when the product page setting turns brand names off, and also when
        // the name is null or blank; otherwise the text is set and shown.
        if (!ConfigManager.getSettings().productPage.isShowBrandName || brand1 == null || brand1.trim { it <= ' ' }.isEmpty()) {
            brand.visibility = View.GONE
        } else {
            brand.text = brand1
            brand.visibility = View.VISIBLE
        }
    }

    fun setSubtitle(text: String?) {
        subtitle.text = text ?: ""
    }

    fun updateStock(stockInfo: Product2.StockInfo?, variants: ArrayList<*>?) {
        // The in-stock message is chosen as soon as one variant has inStock above zero. For
        // example, stock values [0, 3] give the in-stock text, and [0, 0] give the out-of-stock
        // text. Without variants, or with a null stockInfo or list, the message is hidden.
        if (hasVariants() && stockInfo != null && variants != null) {
            for (variant in variants) {
                // Every entry must be a Product.ProductVariant, or the cast throws
                // ClassCastException.
                if ((variant as Product.ProductVariant).inStock > 0) {
                    updateStockMessage(stockInfo, true)
                    return
                }
            }
            updateStockMessage(stockInfo, false)
            return
        }
        updateStockMessage(null, false)
    }

    fun updateStockLabel(productStock: Int, color: Int, inStock: Boolean) {
        // Only the PRODUCT_STOCK_5 layout with positive stock adds a count. With 4 in stock, the
        // format is "%s " followed by the placeholder string, filled with the in-stock text and
        // then the number 4.
        if (ConfigManager.getSettings().productPage.stockLayout != ProductPageSettings.StockStatus.PRODUCT_STOCK_5 || productStock <= 0) {
            setStockText(color, StringResources.getString(R.string.in_stock), inStock)
        } else {
            setStockText(color, String.format("%s " + StringResources.getString(R.string.available_placeholder), StringResources.getString(R.string.in_stock), productStock), inStock)
        }
    }

    fun updateStockFromVariants(variants: Product.Variants?) {
        // The checks run in order: stock above zero gives in stock, then backorder, then out of
        // stock when a back-in-stock notification setting is on. The first two follow the
        // show-stock setting, the third always shows, and otherwise (null variants included) the
        // label is hidden.
        if (variants != null && variants.getTotalStock() > 0) {
            setStockText(AppConfigUtils.getStockColor(G()), StringResources.getString(R.string.in_stock), AppConfigUtils.isShowStock2())
        } else if (variants != null && variants.isBackorder()) {
            setStockText(AppConfigUtils.getBackorderColor(G()), StringResources.getString(R.string.backorder), AppConfigUtils.isShowStock2())
        } else if (variants != null && variants.getTotalStock() <= 0 && !variants.isBackorder() && (AppConfigUtils.isBackInStockNotifications2() || AppConfigUtils.isBackInStockNotificationEmail2())) {
            setStockText(AppConfigUtils.getNotInStockColor(G()), StringResources.getString(R.string.out_of_stock), true)
        } else {
            setStockVisible(false)
        }
    }

    fun updateStockFromList(variants: ArrayList<Product.ProductVariant>?) {
        // Follows the same order as updateStockFromVariants, using allOutOfStock with false for
        // real stock and then with true for backorder. When both report every variant out of
        // stock, the label shows out-of-stock only if a notification setting is on; otherwise it
        // is hidden.
        if (!ProductOptionUtils.allOutOfStock(variants, false)) {
            setStockText(AppConfigUtils.getStockColor(G()), StringResources.getString(R.string.in_stock), AppConfigUtils.isShowStock2())
        } else if (!ProductOptionUtils.allOutOfStock(variants, true)) {
            setStockText(AppConfigUtils.getBackorderColor(G()), StringResources.getString(R.string.backorder), AppConfigUtils.isShowStock2())
        } else if (AppConfigUtils.isBackInStockNotifications2() || AppConfigUtils.isBackInStockNotificationEmail2()) {
            setStockText(AppConfigUtils.getNotInStockColor(G()), StringResources.getString(R.string.out_of_stock), true)
        } else {
            setStockVisible(false)
        }
    }

    /**
     * Sets the text and color even when inStock is false, in which case the label is then hidden
     * but keeps that text for the next call that shows it.
     */
    fun setStockText(color: Int, text: String?, inStock: Boolean) {
        stockStatus.text = text
        stockStatus.setTextColor(color)
        setStockVisible(inStock)
    }

    fun updateStockMessage(stockInfo: Product2.StockInfo?, inStock: Boolean) {
        // The flag chooses between the in-stock and out-of-stock message, and the chosen message
        // must be present and not blank. For example, inStock true with a blank in-stock message
        // hides the container even when an out-of-stock message exists.
        if (inStock && stockInfo != null && stockInfo.getInStockMessage() != null && !stockInfo.getInStockMessage().trim { it <= ' ' }.isEmpty()) {
            stockMessage.text = stockInfo.getInStockMessage()
            stockMessageContainer.visibility = View.VISIBLE
        } else if (!inStock && stockInfo != null && stockInfo.getOutOfStockMessage() != null && !stockInfo.getOutOfStockMessage().trim { it <= ' ' }.isEmpty()) {
            stockMessage.text = stockInfo.getOutOfStockMessage()
            stockMessageContainer.visibility = View.VISIBLE
        } else {
            stockMessageContainer.visibility = View.GONE
        }
    }

    fun updatePrice(original: Double, current: Double) {
        // The price view shows the original price, oldPrice the current one. The original price is
        // hidden when it is zero, or when VAT-excluded pricing applies to registered users and
        // nobody is logged in. The text is set either way, and oldPrice visibility is not changed
        // here.
        price.visibility = if (original == 0.0 || AppConfigUtils.isVatExcludedForRegisteredUsers() && !CustomerPreferences.isLoggedIn()) View.GONE else View.VISIBLE
        price.text = CartFormatUtils.formatPriceWithSymbol(original)
        oldPrice.text = CartFormatUtils.formatPriceWithSymbol(current)
    }

    fun updateSaleLabels(product: Product2, saleThreshold: Double) {
        // The threshold goes to product.isSale, so callers decide how large a discount has to be
        // before the sale label can show.
        bindLabels(product.productLabelName, product.getProductLabelColorInt(productName.context), product.isSale(saleThreshold), product.discountPercentage)
    }

    fun bindLabels(label: String?, color: Int, isSale: Boolean, discount: Double) {
        // Two label slots. With a non-blank label, productName shows that label in its color, and
        // flashSaleLabel shows the formatted discount when sale labels are enabled and isSale is
        // true. Without a label, productName takes the discount role: for example, a sale of 20
        // shows the formatted 20 on the sale color, and flashSaleLabel stays hidden.
        productName.visibility = if (label != null && !label.trim { it <= ' ' }.isEmpty()) View.VISIBLE else View.GONE
        productName.text = label
        productName.setBackgroundColor(color)
        if (label != null && !label.trim { it <= ' ' }.isEmpty()) {
            flashSaleLabel.visibility = if (!ConfigManager.getSettings().productPage.isShowSaleLabel || !isSale) View.GONE else View.VISIBLE
            flashSaleLabel.text = CartFormatUtils.formatPercentDiscount(discount)
            flashSaleLabel.setBackgroundColor(AppConfigUtils.getSaleLabelColor(flashSaleLabel.context))
            return
        }
        productName.visibility = if (!ConfigManager.getSettings().productPage.isShowSaleLabel || !isSale) View.GONE else View.VISIBLE
        productName.text = CartFormatUtils.formatPercentDiscount(discount)
        productName.setBackgroundColor(AppConfigUtils.getSaleLabelColor(productName.context))
        flashSaleLabel.visibility = View.GONE
    }

    fun bindReviews(rating: Double, ratingsCount: Int) {
        // When reviews are off, the rating bar and count text are left unchanged and only their
        // container is hidden.
        if (ConfigManager.getSettings().productPage.isShowReviews) {
            ratingBar.rating = rating.toFloat()
            reviewCountText.text = String.format(StringResources.getString(R.string.reviews_count), ratingsCount)
            reviewsSection.visibility = View.VISIBLE
        } else {
            reviewsSection.visibility = View.GONE
        }
    }

    fun addSelectedToCart(context: Context, allVariants: ArrayList<*>?, wallet: Boolean) {
        // Guests go straight to the cart request with no addresses, and the wallet flag chooses
        // the Shopify path. When no variant is selected the id is empty, which addToCart leaves
        // out of the item and addToCartShopify passes on to buildGid.
        if (!CustomerPreferences.isLoggedIn()) {
            val selected = findSelectedVariant(allVariants)
            val selectedId = if (selected == null) "" else selected.id
            if (wallet) {
                addToCartShopify(context, product!!.id, getProductPageType(), selectedId, null)
                return
            }
            addToCart(context, product!!.id, getProductPageType(), selectedId, null)
            return
        }
        // The offline check comes after the guest branch, so guests are checked inside addToCart
        // or addToCartShopify instead; logged-in customers are stopped here before the address
        // request.
        if (!ApptonizeApplication.connectivity.isOnline()) {
            snackbar = SnackbarFactory.make(coordinator, StringResources.getString(R.string.no_connection), -1)
            snackbar!!.g()
            return
        }
        // Logged-in customers fetch their addresses first so the cart request can carry default
        // billing and delivery ids. CartResponseHandler is handed allVariants and wallet.
        showOverlay()
        variantCall = HttpClient.create(0, false).getCustomerAddresses(CustomerPreferences.getCustomerId(), CustomerPreferences.getCustomerIdentifier())
        (variantCall as Z6.d_2<app.customer.CustomerInfo>).q(CartResponseHandler(this, context, allVariants, wallet))
    }

    fun addToCart(context: Context, targetId: Long, quantity: Int, variantId: String?, addresses: ArrayList<app.customer.CustomerInfo.Address>?) {
        // Being offline hides the overlay as well as showing the snackbar, so a spinner left by
        // the address fetch in addSelectedToCart is cleared.
        if (!ApptonizeApplication.connectivity.isOnline()) {
            hideOverlay()
            snackbar = SnackbarFactory.make(coordinator, StringResources.getString(R.string.no_connection), -1)
            snackbar!!.g()
            return
        }
        showOverlay()
        val body = JSONObject()
        try {
            // The body always has a products array with one item (id, numberofitems and, only when
            // not blank, variantid). Logged-in customers also get a customer object and the
            // default billing and delivery address ids.
            if (CustomerPreferences.isLoggedIn()) {
                val customer: JSONObject = CartPayload()
                customer.put("customerid", CustomerPreferences.getCustomerId())
                customer.put("customeridentifier", CustomerPreferences.getCustomerIdentifier())
                body.put("customer", customer)
                val billing = AddressUtils.findDefaultBillingAddress(addresses)
                val shipping = AddressUtils.findDefaultDeliveryAddress(addresses)
                // With the org.json library, putting a null value removes the key, so a customer
                // without a default address gets no billingaddressid or deliveryaddressid field at
                // all.
                body.put("billingaddressid", billing?.id)
                body.put("deliveryaddressid", shipping?.id)
            }
            val products = JSONArray()
            val item: JSONObject = CartPayload()
            item.put("id", targetId)
            item.put("numberofitems", quantity)
            if (variantId != null && !variantId.trim { it <= ' ' }.isEmpty()) {
                item.put("variantid", variantId)
            }
            products.put(item)
            body.put("products", products)
        } catch (e: JSONException) {
            CrashReporter.logException(e)
        }

        val requestBody = e2.h.a(body.toString(), d3.a_2.b("application/json; charset=utf-8"))
        addToCartCall = HttpClient.create(0, false).addToCart(requestBody)
        // The response goes to ResultHandler with code 15 and this fragment; the handle stays in
        // addToCartCall.
        addToCartCall!!.q(ResultHandler(this, context, 15))
    }

    fun addToCartShopify(context: Context, targetId: Long, quantity: Int, variantId: String?, addresses: ArrayList<*>?) {
        if (!ApptonizeApplication.connectivity.isOnline()) {
            hideOverlay()
            snackbar = SnackbarFactory.make(coordinator, StringResources.getString(R.string.no_connection), -1)
            snackbar!!.g()
            return
        }
        showOverlay()
        val cartInput = Y4.v_2()
        // cartInput gets a buyer built from the customer number only when someone is logged in,
        // and lines holds exactly one line. That line pairs the variant id, turned into a global
        // id with the ProductVariant prefix, with quantity.
        if (CustomerPreferences.isLoggedIn()) {
            val buyer = Y4.o_2()
            buyer.p = a5.d_2.a(CustomerPreferences.getCustomerNumber())
            cartInput.q = a5.d_2.a(buyer)
        }
        val lines = ArrayList<Y4.w_2>()
        val line = Y4.w_2(a5.c_2(CrashReporter.buildGid("gid://shopify/ProductVariant/", variantId)))
        line.n = a5.d_2.a(quantity)
        lines.add(line)
        cartInput.m = a5.d_2.a(lines)
        val mutation = RequestFactory.create(CartCreateDefinition(cartInput, 3))
        // The client uses the shop domain and storefront access token from the shop configuration.
        // The call is stored in pendingCall, so b0 can cancel it if the fragment goes away before
        // the result arrives.
        pendingCall = ShopifyClientFactory.create(context, UriHelper.toShopDomain(ConfigManager.getShopConfig().shopifyShopDomain), ConfigManager.getShopConfig().shopifyStoreFrontAccessToken, ClientInitializer(3)).w(mutation)
        // The callback receives the addresses, product id, quantity and variant id, so it has what
        // it needs to act on the mutation result.
        pendingCall!!.a(ProductLoadCallback(this, addresses, targetId, quantity, variantId, context))
    }

    fun createShareLink(context: Context) {
        // The checks run in order: an unparsable website URL does nothing, the share-as-URL
        // setting shares the page URL directly, a missing dynamic link domain shows an alert, and
        // being offline shows a snackbar. Only after all of these is a dynamic link built.
        val uri = UriHelper.parse(product!!.websiteUrl) ?: return
        if (ConfigManager.getSettings().productPage.isShowShareLinkAsUrl) {
            shareProduct(context, uri.toString())
            return
        }
        if (AppConfigUtils.getDynamicLinkDomain().isEmpty()) {
            AlertDialogs.build(context, StringResources.getString(R.string.share_not_available)).show()
            return
        }
        if (!ApptonizeApplication.connectivity.isOnline()) {
            snackbar = SnackbarFactory.make(coordinator, StringResources.getString(R.string.no_connection), -1)
            snackbar!!.g()
            return
        }
        val imageUri: Uri?
        if (product!!.images != null && !product!!.images.isEmpty()) {
            imageUri = UriHelper.parse(product!!.images[0].imgUrlSmall)
        } else {
            imageUri = null
        }
        // Build the dynamic link parameters for the product page
        val links = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
        val builder = links.createDynamicLink()
        builder.setLink(uri)
        val domain = AppConfigUtils.getDynamicLinkDomain()
        builder.setDomainUriPrefix(domain)
        val firebaseApp = com.google.firebase.FirebaseApp.getInstance()
        // Android links open this app's own package, while the iOS bundle id and App Store id come
        // from the Firebase settings.
        val androidParameters = com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder(firebaseApp.applicationContext.packageName)
        builder.setAndroidParameters(androidParameters.build())
        val dynamicLinkIosIbi = ConfigManager.getSettings().firebase.dynamicLinkIosIbi
        val iosParameters = com.google.firebase.dynamiclinks.DynamicLink.IosParameters.Builder(dynamicLinkIosIbi)
        iosParameters.setAppStoreId(ConfigManager.getSettings().firebase.dynamicLinkIosIsi)
        builder.setIosParameters(iosParameters.build())
        val socialParameters = com.google.firebase.dynamiclinks.DynamicLink.SocialMetaTagParameters.Builder()
        socialParameters.setTitle(product!!.fullTitle)
        socialParameters.setDescription(product!!.shortDescription)
        socialParameters.setImageUrl(imageUri ?: Uri.EMPTY)
        builder.setSocialMetaTagParameters(socialParameters.build())
        val dynamicLink = builder.buildDynamicLink()
        val loadingText = StringResources.getString(R.string.loading)
        val dialog = progressDialog
        if (dialog != null && dialog.isShowing) {
            progressDialog!!.dismiss()
        }
        // The dialog stays up while the short-link request runs; LinkCompleteListener gets the
        // context, the long link and index 5 to handle the result.
        progressDialog = ProgressDialogFactory.create(G(), loadingText)
        progressDialog!!.show()
        // Request the short form of the dynamic link
        val shortLinks = com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
        val request = shortLinks.createDynamicLink()
        request.setLongLink(dynamicLink.uri)
        request.buildShortDynamicLink().addOnCompleteListener(LinkCompleteListener(this, context, dynamicLink, 5))
    }

    abstract fun findSelectedVariant(variants: ArrayList<*>?): Product.ProductVariant?
    abstract fun getStateHolder(): m0.u_2
    abstract override fun getRecommendations(): ArrayList<*>?
    abstract override fun getProductPageType(): Int
    abstract fun hasVariants(): Boolean
    abstract fun hasRecommendations(): Boolean
    abstract fun showContent()
    abstract fun showEmptyState()
    abstract fun requestProduct(context: Context, id: Long?, slug: String?, ean: String?, arguments: Array<String>?)
    abstract fun showContentState()
    abstract fun showErrorState()

    final override fun isFavorite(productId: Long): Boolean {
        return favoritesDb.isFavorite(productId)
    }

    final override fun onProductClick(item: Product, url: String, position: Int, view: View, listType: ListType, featuredPosition: FeaturedProduct.Position?) {
        // The clicked position is stored so that onVariantSelected can match it later. The
        // transition setup below runs only under the same three settings that set
        // awaitingTransition.
        selectedIndex = position
        if (AppConfigUtils.isCustomLoader() && AppConfigUtils.getProductAnimationStyle() == Settings.ImageStyles.AnimationType.ANIMATION_2 && AppConfigUtils.isFastLoadingEnabled()) {
            awaitingTransition.set(true)
            getStateHolder().p0(ProductSharedElementCallback(this, 1))
            val enterTransition = TransitionInflater.from(G()).inflateTransition(R.transition.grid_enter_transition)
            enterTransition.addListener(SharedTransitionListener(this, 0))
            getStateHolder().q0(enterTransition)
        }
        // The clicked view must contain a product_image view, or the non-null assertion throws;
        // its transition name becomes the shared element key.
        val productImageView = view.findViewById<ImageView>(R.id.product_image)!!
        val host = listener
        val id = item.id
        val brandName = item.brand
        val name = item.name
        val fullTitle = item.fullTitle
        val priceRespectVat = item.priceRespectVat
        val originalPriceRespectVat = item.originalPriceRespectVat
        val manyPrices = item.isManyPrices
        val productLabelName = item.productLabelName
        val productLabelColorInt = item.getProductLabelColorInt(G())
        // The sale threshold passed to isSale is 0.0 for the PRODUCT_PAGE_9 layout and 15.0 for
        // every other layout.
        val sale = item.isSale(if (AppConfigUtils.getProductPageLayout() == Settings.ProductPageSettings.PageType.PRODUCT_PAGE_9) 0.0 else 15.0)
        val discount = item.discountPercentage
        val variants = item.allVariants
        val transitionName = productImageView.transitionName
        val activity = host as MainActivity
        // The builder carries the listed item's prices, labels, sale flag and variants into the
        // new page and enables the transition before MainActivity opens it with the one shared
        // image element.
        val builder = ProductFragmentBuilder()
        builder.setId(id)
        builder.setUrl(url)
        builder.setBrand(brandName)
        builder.setName(name)
        builder.setFullTitle(fullTitle)
        builder.setPrice(priceRespectVat)
        builder.setOriginalPrice(originalPriceRespectVat)
        builder.setManyPrices(manyPrices)
        builder.setAllVariants(variants)
        builder.setLabelName(productLabelName)
        builder.setLabelColor(productLabelColorInt)
        builder.setSale(sale)
        builder.setDiscountPercentage(discount)
        builder.enableTransition()
        val fragment = builder.build()
        val sharedElements = SharedElementMap()
        sharedElements.put(transitionName, productImageView)
        activity.openFragment(fragment, sharedElements)
    }

    final override fun onVariantSelected(position: Int, listType: ListType, featuredPosition: FeaturedProduct.Position?) {
        // Runs the postponed transition at most once. It returns if the position is not the
        // clicked one, if transitionDone was already true, or if no postponed
        // transition was pending. The order matters: a mismatched position changes neither flag,
        // while a matching one sets the completed flag before the pending flag is read and
        // cleared. Nothing in this class resets transitionDone.
        if (selectedIndex != position || transitionDone.getAndSet(true) || !awaitingTransition.getAndSet(false)) {
            return
        }

        getStateHolder().s0()
    }

    fun showOverlay() {
        // Acts only when progressLayout exists and is not already visible. It clears the action
        // button text and stops clicks so the same cart action is not sent twice; hideOverlay
        // reverses each step.
        val view = progressLayout
        if (view != null && view.visibility != View.VISIBLE) {
            actionButton.text = ""
            actionButton.isClickable = false
            progressLayout!!.visibility = View.VISIBLE
        }
    }

    fun hideOverlay() {
        val view = progressLayout
        if (view != null && view.visibility != View.GONE) {
            progressLayout!!.visibility = View.GONE
            actionButton.text = StringResources.getString(R.string.cart_addorder)
            actionButton.isClickable = true
        }
    }

    fun setOverlayVisible(enabled: Boolean) {
        // The overlay is always reset first; the flag then only decides whether the whole loading
        // container is shown.
        hideOverlay()
        loadingContainer.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setStockVisible(enabled: Boolean) {
        stockStatus.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun loadProduct(context: Context, adapterListener: Long?, text: String?, intent: String?) {
        // Offline, this shows a snackbar with the -2 duration argument, unlike the -1 used
        // elsewhere, and a retry action that calls RetryClickListener with the same four values.
        if (!ApptonizeApplication.connectivity.isOnline()) {
            val bar = SnackbarFactory.make(coordinator, StringResources.getString(R.string.no_connection), -2)
            bar.f(StringResources.getString(R.string.action_retry), RetryClickListener(this, context, adapterListener, text, intent, 0))
            snackbar = bar
            bar.g()
            return
        }
        updateContentState()
        val api = HttpClient.create(0, false)
        // A positive adapterListener id wins, then the slug in text, then the EAN in intent. For
        // example, id 0 with slug "x" loads by slug. With none of them, the loading state is
        // updated and the subclass's requestProduct runs with null arguments.
        when {
            adapterListener != null && adapterListener > 0L -> productCall = api.getProduct(adapterListener)
            text != null -> productCall = api.getProductBySlug(text)
            intent != null -> productCall = api.getProductByEan(intent)
            else -> {
                updateLoadingState()
                requestProduct(context, adapterListener, text, intent, null)
                return
            }
        }

        (productCall as Z6.d_2<Product2>).q(ProductCallback(this, text, context, adapterListener, intent))
    }

    fun updateContentState() {
        // Runs before a request. With the custom loader this calls showErrorState. With LOADER_1
        // the content is made invisible, keeping its layout space, and the empty and error views
        // are hidden; otherwise showContentState is called.
        if (AppConfigUtils.isCustomLoader()) {
            showErrorState()
        } else {
            if (AppConfigUtils.getProductLoaderStyle() == ImageStyles.LoaderStyle.LOADER_1) {
                scrollView.visibility = View.INVISIBLE
                emptyStateText.visibility = View.GONE
                errorView.visibility = View.GONE
            } else {
                showContentState()
            }
        }
    }

    fun updateLoadingState() {
        // The counterpart used on the requestProduct fallback path: the custom loader calls
        // showEmptyState, LOADER_1 only shows the scroll view again, and every other loader style
        // calls showContent.
        if (AppConfigUtils.isCustomLoader()) {
            showEmptyState()
        } else {
            if (AppConfigUtils.getProductLoaderStyle() == ImageStyles.LoaderStyle.LOADER_1) {
                scrollView.visibility = View.VISIBLE
            } else {
                showContent()
            }
        }
    }

    fun updateRelated(adapterListener: String?, s: ArrayList<Product>?) {
        // For SAME_BRAND, the title becomes the same-brands text with adapterListener on a second
        // line. The list is filled only when recommendations are enabled and s has items;
        // otherwise it is emptied and the section hidden. For example, null or an empty list hides
        // it.
        if (AppConfigUtils.getProductRecommendations() == ProductPageSettings.RecommendationType.SAME_BRAND) {
            relatedTitle.text = StringResources.getString(R.string.same_brands) + "\n" + adapterListener
        }
        if (AppConfigUtils.getProductRecommendations() != ProductPageSettings.RecommendationType.NONE && s != null && !s.isEmpty()) {
            val adapter = relatedAdapter
            val items = adapter.products
            items.clear()
            items.addAll(s)
            adapter.d()
            relatedSection.visibility = View.VISIBLE
            return
        }
        val adapter = relatedAdapter
        adapter.products.clear()
        adapter.d()
        relatedSection.visibility = View.GONE
    }

    fun updateRecommendationsVisibility(product: ArrayList<*>?) {
        // The container shows only when the subclass reports recommendations and the list passed
        // in is non-null and non-empty.
        if (hasRecommendations() && product != null && !product.isEmpty()) {
            recommendationsContainer.visibility = View.VISIBLE
        } else {
            recommendationsContainer.visibility = View.GONE
        }
    }

    fun updateTopBar(valueHolder: String?, alternativeTitle: String?, subtitleValue: String?) {
        // The TOPBAR_20, TOPBAR_21 and TOPBAR_28 types put subtitleValue in the title. Otherwise
        // screen mode 6 with TOPBAR_2, TOPBAR_6, TOPBAR_32 or TOPBAR_35 shows valueHolder, and any
        // other case shows alternativeTitle; for example, mode 6 with TOPBAR_2 shows valueHolder
        // and mode 3 shows alternativeTitle.
        if (AppConfigUtils.getTopBarProductPage2() != NavigationSettings.TopBarType.TOPBAR_20
                && AppConfigUtils.getTopBarProductPage2() != NavigationSettings.TopBarType.TOPBAR_21
                && AppConfigUtils.getTopBarProductPage2() != NavigationSettings.TopBarType.TOPBAR_28_DUPLICATE_OF_TOPBAR_21) {
            val holder = topBarController
            var titleText = valueHolder
            // Only screen mode 6 with these bar types keeps the first title
            if (holder.screenMode == 6) {
                when (holder.barType) {
                    NavigationSettings.TopBarType.TOPBAR_2,
                    NavigationSettings.TopBarType.TOPBAR_6,
                    NavigationSettings.TopBarType.TOPBAR_32_DUPLICATE_OF_TOPBAR_2,
                    NavigationSettings.TopBarType.TOPBAR_35 -> {
                    }
                    else -> titleText = alternativeTitle
                }
            } else {
                titleText = alternativeTitle
            }
            holder.setTitle(titleText)
        } else {
            topBarController.setTitle(subtitleValue)
        }
        // The subtitle is set to subtitleValue in every case, including the bar types that already
        // use it as the title.
        topBarController.setSubtitle(subtitleValue)
    }
}
