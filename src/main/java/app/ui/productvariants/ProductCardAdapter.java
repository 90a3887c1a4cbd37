package app.ui.productvariants;

import A0.M_2;
import A0.p0_2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.datastore.preferences.protobuf.e_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.listeners.HomeListener;
import app.model.Product;
import app.model.featured.FeaturedProduct.Position;
import app.util.CartFormatUtils;
import app.util.DensityUtil;
import app.util.FavoriteIcons;
import app.util.UriHelper;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.ImageStyles.ImageResizingType;

/**
 * Product cards of one home row: the featured products below a content section, or the recently
 * viewed products. Horizontal rows get fixed-width cards; the grid styles (4, 6 and 8) fill their
 * columns, and style 8 shows its first product as a wide card across the grid. A tap opens the
 * product through the home listener, the heart toggles the wishlist.
 */
public final class ProductCardAdapter extends M_2 {
    /** View type of the wide first card of FEATURED_PRODUCT_8. */
    private static final int TYPE_WIDE = 1;

    public final ArrayList<Product> products;
    public final ProductListType productListType;
    /** The featured position of the row; null for recently viewed. */
    public final Position position;
    public final boolean enableAddToWishlist;
    public final boolean enableSaleBadge;
    public final boolean enablePrice;
    public final ImageResizingType imageResizingType;
    public final String imageRatio;
    public final HomeListener listener;
    /** Columns of the grid styles; 1 for the horizontal rows. */
    public final int columnCount;

    public ProductCardAdapter(ArrayList<Product> products, ProductListType productListType, Position position, boolean enableAddToWishlist, boolean enableSaleBadge, boolean enablePrice, ImageResizingType imageResizingType, String imageRatio, HomeListener listener) {
        this.products = products;
        this.productListType = productListType;
        this.position = position;
        this.enableAddToWishlist = enableAddToWishlist;
        this.enableSaleBadge = enableSaleBadge;
        this.enablePrice = enablePrice;
        this.imageResizingType = imageResizingType;
        this.imageRatio = imageRatio;
        this.listener = listener;
        this.columnCount = getSpanCount(productListType);
    }

    /**
     * Grid columns of a card layout: 2 for styles 4 and 8, 3 for style 6 (which shows at most six
     * products), 1 for the horizontal rows.
     */
    public static int getSpanCount(ProductListType productListType) {
        switch (productListType) {
            case FEATURED_PRODUCT_4:
            case FEATURED_PRODUCT_8:
                return 2;
            case FEATURED_PRODUCT_6:
                return 3;
            default:
                return 1;
        }
    }

    /** A wide card spans the whole grid. */
    public static int getHeaderSpanSize(int columnCount) {
        return columnCount;
    }

    private boolean isGrid() {
        return columnCount > 1;
    }

    private ProductSource getSource() {
        return productListType == ProductListType.RECENTLY_VIEWED ? ProductSource.RECENTLY_VIEWED : ProductSource.FEATURED;
    }

    @Override
    public final int a() {
        return products == null ? 0 : products.size();
    }

    /** The product id, so the cards keep their views when the row is rebound. */
    @Override
    public final long b(int position) {
        return products.get(position).getId();
    }

    @Override
    public final int c(int position) {
        return productListType == ProductListType.FEATURED_PRODUCT_8 && position == 0 ? TYPE_WIDE : 0;
    }

    @Override
    public final p0_2 k(ViewGroup parent, int viewType) {
        View view = e_2.g(parent, R.layout.home_product_card, parent, false);
        // Horizontal rows scroll cards of one fixed width; grid cards take their column's width.
        if (!isGrid()) {
            view.getLayoutParams().width = (int) DensityUtil.dpToPx(150.0f);
        }
        return new ProductCardHolder(this, view);
    }

    @Override
    public final void i(p0_2 holder, int position) {
        ((ProductCardHolder) holder).bind(position);
        listener.onItemOpened(position, getSource(), this.position);
    }

    @Override
    public final void p(p0_2 holder) {
        ImageView image = ((ProductCardHolder) holder).image;
        Glide.with(image.getContext()).clear(image);
    }

    /**
     * One product card: image with its sale badge and wishlist heart, brand, name and prices.
     */
    public static final class ProductCardHolder extends p0_2 {
        public final ProductCardAdapter adapter;
        public final ConstraintLayout layout;
        public final ImageView image;
        public final TextView saleBadge;
        public final ImageButton wishlistButton;
        public final TextView brandText;
        public final TextView nameText;
        public final TextView priceText;
        public final TextView originalPriceText;

        public ProductCardHolder(ProductCardAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.layout = (ConstraintLayout) itemView.findViewById(R.id.home_product_card_layout);
            this.image = (ImageView) itemView.findViewById(R.id.product_image);
            this.saleBadge = (TextView) itemView.findViewById(R.id.sale);
            this.wishlistButton = (ImageButton) itemView.findViewById(R.id.btnadd);
            this.brandText = (TextView) itemView.findViewById(R.id.home_product_card_brand);
            this.nameText = (TextView) itemView.findViewById(R.id.home_product_card_name);
            this.priceText = (TextView) itemView.findViewById(R.id.current_price);
            this.originalPriceText = (TextView) itemView.findViewById(R.id.original_price);
            // The image takes the row's ratio, read once when the card is built.
            if (adapter.imageRatio != null) {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(layout);
                constraintSet.setDimensionRatio(R.id.product_image, adapter.imageRatio);
                constraintSet.applyTo(layout);
            }
            brandText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
            nameText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            priceText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
            originalPriceText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            saleBadge.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            itemView.setOnClickListener(view -> {
                int position = b();
                if (position != -1) {
                    Product product = adapter.products.get(position);
                    adapter.listener.onProductClick(product, product.getImgUrl(), position, itemView, adapter.getSource(), adapter.position);
                }
            });
            wishlistButton.setOnClickListener(view -> {
                int position = b();
                if (position != -1) {
                    adapter.listener.onWishlistToggled(adapter.products.get(position));
                    adapter.e(position);
                }
            });
        }

        public void bind(int position) {
            Product product = adapter.products.get(position);
            // The product page looks the shared image up under this name.
            image.setTransitionName(UriHelper.toTransitionName(product.getImgUrl()));
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            if (adapter.imageResizingType == ImageResizingType.FIT_CENTER) {
                options = options.fitCenter();
            } else if (adapter.imageResizingType == ImageResizingType.CENTER_CROP) {
                options = options.centerCrop();
            }
            Glide.with(image.getContext()).load(product.getImgUrl()).apply(options).into(image);

            brandText.setText(product.getBrand());
            brandText.setVisibility(product.getBrand() == null || product.getBrand().trim().isEmpty() ? View.GONE : View.VISIBLE);
            nameText.setText(product.getName());

            if (adapter.enablePrice) {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(CartFormatUtils.formatPriceWithSymbol(product.getPriceRespectVat()));
                // The original price shows only when it differs from the price.
                boolean discounted = product.getOriginalPriceRespectVat() != 0 && product.getOriginalPriceRespectVat() != product.getPriceRespectVat();
                originalPriceText.setVisibility(discounted ? View.VISIBLE : View.GONE);
                originalPriceText.setText(CartFormatUtils.formatPriceWithSymbol(product.getOriginalPriceRespectVat()));
            } else {
                priceText.setVisibility(View.GONE);
                originalPriceText.setVisibility(View.GONE);
            }

            // A product label takes the badge; else the discount shows from 15 percent on.
            if (adapter.enableSaleBadge && product.getProductLabelName() != null && !product.getProductLabelName().trim().isEmpty()) {
                saleBadge.setVisibility(View.VISIBLE);
                saleBadge.setText(product.getProductLabelName());
                saleBadge.setBackgroundColor(product.getProductLabelColorInt(saleBadge.getContext()));
            } else if (adapter.enableSaleBadge && product.isSale(15.0)) {
                saleBadge.setVisibility(View.VISIBLE);
                saleBadge.setText(CartFormatUtils.formatPercentDiscount(product.getDiscountPercentage()));
                saleBadge.setBackgroundColor(product.getProductLabelColorInt(saleBadge.getContext()));
            } else {
                saleBadge.setVisibility(View.GONE);
            }

            if (adapter.enableAddToWishlist) {
                wishlistButton.setVisibility(View.VISIBLE);
                wishlistButton.setImageResource(adapter.listener.isWishlisted(product.getId()) ? FavoriteIcons.getActiveIcon() : FavoriteIcons.getInactiveIcon());
            } else {
                wishlistButton.setVisibility(View.GONE);
            }
        }
    }
}
