/*
 * Abstract base holder for product cells in an overview list, extended by the concrete cell types.
 * The constructor sets the image ratio, styles the original price outline and the badge fonts from
 * config, and registers the wishlist and cell click listeners. bind(position, layoutMode) reads
 * the Product at that position from OverviewAdapter and fills in the image (blurred when out of
 * stock and the setting is on), the prices, the wishlist icon, the discount and label badges, and
 * an extra image. Badge content depends on hasLocalHeader and on layoutMode compared with
 * OverviewRowType view types.
 */
package app.listing;

import app.analytics.AnalyticsTracker;
import app.model.Product;
import fonts.FontLoader;
import fonts.FontWeight;
import app.image.ScaledImageTarget;
import recycler.ViewHolderBase;
import app.ui.ProductListFragment;
import app.util.CartFormatUtils;
import app.util.FavoriteIcons;
import app.util.UriHelper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.settings.ImageSettings;
import nl.garlatro.app.model.gson.startup.OverviewLayout.OverviewRowType;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;

public abstract class ProductViewHolder extends ViewHolderBase {
    /**
     * Gives bind access to items, pageHelper, hasLocalHeader and the static image helpers of
     * OverviewAdapter.
     */
    public final OverviewAdapter adapter;
    public final ImageView imageView;
    public final TextView discountView;
    public final TextView labelView;
    public final ImageView extraImageView;
    public final ImageButton wishlistButton;
    public final LinearLayout tagContainer;
    public final TextView originalPriceView;
    public final TextView priceView;

    public ProductViewHolder(OverviewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        ConstraintLayout container = itemView.findViewById(R.id.layout);
        imageView = itemView.findViewById(R.id.image);
        discountView = itemView.findViewById(R.id.discount);
        labelView = itemView.findViewById(R.id.sale);
        extraImageView = itemView.findViewById(R.id.bottomsale);
        wishlistButton = itemView.findViewById(R.id.btnadd);
        tagContainer = itemView.findViewById(R.id.tags);
        originalPriceView = itemView.findViewById(R.id.original_price);
        priceView = itemView.findViewById(R.id.current_price);

        // Set ImageView aspectratio
        C.n_2 constraintSet = new C.n_2();
        constraintSet.c(container);
        // The ratio is read from the overview page config when the holder is built, so holders
        // created earlier keep the ratio they were given.
        constraintSet.l(R.id.image, AnalyticsTracker.getConfig().getOverviewPage().getImageRatioFormatted());
        constraintSet.a(container);

        // Set custom styles and fonts
        originalPriceView.setTextColor(AppConfigUtils.getOriginalPriceTextColor(originalPriceView.getContext()));
        // mutate gives this view its own drawable, so the stroke change does not spread to other
        // views that share the background; the background must be a GradientDrawable or the cast
        // fails.
        GradientDrawable outlineBg = (GradientDrawable) originalPriceView.getBackground().mutate();
        // The stroke width comes from a dimension resource truncated to whole pixels and uses the
        // same colour as the original price text.
        outlineBg.setStroke((int) originalPriceView.getResources().getDimension(R.dimen.sale_outline), AppConfigUtils.getOriginalPriceTextColor(originalPriceView.getContext()));
        discountView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        labelView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        // Register on click listeners
        wishlistButton.setOnClickListener(new RecyclerClickListener(this, 0));
        // Wishlist taps go to RecyclerClickListener type 0, and other taps on the cell go to
        // ItemClickListener type 1 with the cell view.
        itemView.setOnClickListener(new ItemClickListener(this, 1, itemView));
    }

    public void bind(int position, int layoutMode) {
        OverviewAdapter adapter = this.adapter;
        // The row at position must hold a Product, otherwise this cast throws.
        Product item = (Product) adapter.items.get(position);

        String itemImageUrl = UriHelper.toTransitionName(item.getImgUrl());
        imageView.setTransitionName(itemImageUrl);

        // Do not apply blur if stock is more than 0
        boolean applyBlur = AnalyticsTracker.getConfig().getOverviewPage().isBlurImagesWhenNotInStock() &&
                item.getAllVariants() != null && item.getAllVariants().getTotalStock() <= 0 && !item.getAllVariants().isBackorder();

        // Blur also needs the variants to be present and backorder to be off: with stock 0 and
        // backorder allowed the image stays sharp, and null variants never blur.
        RequestBuilder glide = Glide
                .with(imageView.getContext())
                .load(OverviewAdapter.getImageUrl(adapter, position))
                .dontTransform()
                .apply(OverviewAdapter.createImageOptions(adapter, imageView.getContext(), applyBlur))
                .listener(new ImageLoadListener(this, position, 1));
                
        // The image loads from OverviewAdapter.getImageUrl for this position, ImageLoadListener
        // receives the position with code 1, and the scale type follows the configured image
        // resizing.
        glide.into(new ScaledImageTarget(imageView, ImageSettings.convertImageResizingToScaleType(AnalyticsTracker.getConfig().getOverviewPage().getImageResizing())));

        // Add product original price
        int originalPriceVisibility = (item.getOriginalPriceRespectVat() == 0 || AppConfigUtils.isPriceLoginRequired() && !CustomerPreferences.isLoggedIn()) ? View.GONE : View.VISIBLE;
        // Because && binds before ||, the original price hides when it is 0, or when prices need a
        // login and the customer is logged out; for example, an original price of 30 with no login
        // rule shows. The text is set either way.
        originalPriceView.setVisibility(originalPriceVisibility);
        originalPriceView.setText(CartFormatUtils.formatPriceWithSymbol(item.getOriginalPriceRespectVat()));

        // Add product price
        String originalPrice = CartFormatUtils.formatPriceWithSymbol(item.getPriceRespectVat());
        // The current price is set on every bind and its visibility is not changed here, even when
        // the original price is hidden for login.
        priceView.setText(originalPrice);

        // Setup wishlist button
        int wishlistButtonVisibility = AnalyticsTracker.getConfig().getOverviewPage().isAddToWishlist() ? View.VISIBLE : View.INVISIBLE;
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the setting is off.
        wishlistButton.setVisibility(wishlistButtonVisibility);
        ProductListFragment pageHelper = adapter.pageHelper;
        long productId = item.getId();

        // The filled or empty icon depends on whether pageHelper.cartManager holds the product id.
        if (pageHelper.cartManager.containsProduct(productId)) {
            wishlistButton.setImageResource(FavoriteIcons.getActiveIcon());
        } else {
            wishlistButton.setImageResource(FavoriteIcons.getInactiveIcon());
        }

        // Use local header style
        if (adapter.hasLocalHeader) {
            // Every path below sets the visibility of both discountView and labelView, which
            // matters because a reused holder keeps whatever the last bind left.
            discountView.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
        } else if (layoutMode == OverviewRowType.OVERVIEW_IMAGELEFT_2.viewType()) {
            // Image left
            // Show only discount percentage, show label if discountLabel exists on product
            discountView.setVisibility((AnalyticsTracker.getConfig().getOverviewPage().isShowSaleLabel() && item.isSale(0)) ? View.VISIBLE : View.GONE);
            // Here discountView always carries the percentage, checked with isSale(0), and
            // labelView carries the product label.
            discountView.setText(CartFormatUtils.formatPercentDiscount(item.getDiscountPercentage()));

            labelView.setVisibility(item.getProductLabelName() != null && !item.getProductLabelName().trim().isEmpty() ? View.VISIBLE : View.GONE);
            labelView.setText(item.getProductLabelName());
            labelView.setBackgroundColor(item.getProductLabelColorInt(labelView.getContext()));
        } else {
            // Not image left
            // If product contains a discountLabel, show this, else show default discount label
            discountView.setVisibility(item.getProductLabelName() != null && !item.getProductLabelName().trim().isEmpty() ? View.VISIBLE : View.GONE);
            // discountView first gets the product label; the if below then decides whether the
            // label stays or the percentage replaces it.
            discountView.setText(item.getProductLabelName());
            discountView.setBackgroundColor(item.getProductLabelColorInt(discountView.getContext()));

            if (item.getProductLabelName() == null || item.getProductLabelName().trim().isEmpty()) {
                // If no discount label exists, show only specific sale label if discount-percentage is > x
                int percentage = layoutMode == OverviewRowType.OVERVIEW_2_ROW_6.viewType() ? 0 : 15;
                // isSale gets 0 for OVERVIEW_2_ROW_6 and 15 for every other layout mode; with no
                // product label, the percentage and the sale label colour overwrite what was set
                // just above, and labelView hides.
                discountView.setVisibility(AnalyticsTracker.getConfig().getOverviewPage().isShowSaleLabel() && item.isSale(percentage) ? View.VISIBLE : View.GONE);
                discountView.setText(CartFormatUtils.formatPercentDiscount(item.getDiscountPercentage()));
                discountView.setBackgroundColor(AppConfigUtils.getSaleLabelColor(discountView.getContext()));

                labelView.setVisibility(View.GONE);
            } else {
                // If discount label exists, show true (percentage) discount, hide only when below x percentage
                int percentage = layoutMode == OverviewRowType.OVERVIEW_2_ROW_6.viewType() ? 0 : 15;
                // With a product label, discountView keeps the label name and colour while the
                // percentage moves to labelView, tested with the same 0 or 15 value.
                labelView.setVisibility(AnalyticsTracker.getConfig().getOverviewPage().isShowSaleLabel() && item.isSale(percentage) ? View.VISIBLE : View.GONE);
                labelView.setText(CartFormatUtils.formatPercentDiscount(item.getDiscountPercentage()));
                labelView.setBackgroundColor(AppConfigUtils.getSaleLabelColor(labelView.getContext()));
            }
        }

        // The extra image shows only without a local header and with a non-blank data1, which
        // Glide then loads as the image source.
        if (adapter.hasLocalHeader || item.getExtraData() == null || item.getExtraData().getData1() == null || item.getExtraData().getData1().trim().isEmpty()) {
            extraImageView.setVisibility(View.GONE);
        } else {
            extraImageView.setVisibility(View.VISIBLE);
            Glide.with(extraImageView.getContext())
                    .load(item.getExtraData().getData1())
                    .apply(new f1.f_2().l().h().g(P0.l_2.b))
                    .into(extraImageView);
        }
    }
}
