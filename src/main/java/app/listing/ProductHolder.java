package app.listing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Product;
import app.progress.LoadingView;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import nl.garlatro.app.widget.apptonize.ApptonizeRatingBar;

/**
 * A product row of the product list: the image, labels, wishlist button and prices of
 * ProductViewHolder, with the brand, title, stock, rating and the add-to-cart button of the
 * overview layouts. The row layouts differ per overview style; each has its holder class, which
 * OverviewAdapter picks by view type. image and secondImage are the product image and the extra
 * image under it, whose loads OverviewAdapter clears when the row is recycled.
 */
public abstract class ProductHolder extends ProductViewHolder {
    public final ImageView image;
    public final ImageView secondImage;
    public final TextView brandView;
    public final TextView titleView;
    public final TextView stockView;
    public final LinearLayout ratingLayout;
    public final ApptonizeRatingBar ratingBar;
    public final TextView ratingCountView;
    public final Button cartButton;
    public final LoadingView cartLoadingView;

    public ProductHolder(OverviewAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.image = imageView;
        this.secondImage = extraImageView;
        this.brandView = (TextView) itemView.findViewById(R.id.overview_brand);
        this.titleView = (TextView) itemView.findViewById(R.id.overview_title);
        this.stockView = (TextView) itemView.findViewById(R.id.overview_stock);
        this.ratingLayout = (LinearLayout) itemView.findViewById(R.id.overview_rating);
        this.ratingBar = (ApptonizeRatingBar) itemView.findViewById(R.id.overview_rating_bar);
        this.ratingCountView = (TextView) itemView.findViewById(R.id.overview_rating_count);
        this.cartButton = (Button) itemView.findViewById(R.id.overview_cart_button);
        this.cartLoadingView = (LoadingView) itemView.findViewById(R.id.overview_cart_loading);
        brandView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        titleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        stockView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        cartButton.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
        // The product of the tapped row is added to the cart; with variants its options are asked
        // for first.
        cartButton.setOnClickListener(view -> {
            int position = b();
            if (position != -1) {
                adapter.pageHelper.updateCartQuantity((Product) adapter.items.get(position), true);
            }
        });
    }

    @Override
    public void bind(int position, int layoutMode) {
        super.bind(position, layoutMode);
        Product product = (Product) adapter.items.get(position);
        OverviewAdapter.bindBrand(adapter, position, brandView, product.getBrand());
        OverviewAdapter.bindTitle(adapter, position, titleView, product.getName());
        OverviewAdapter.bindStock(adapter, position, stockView, product.getAllVariants());
        OverviewAdapter.bindRating(adapter, ratingLayout, ratingBar, ratingCountView, (float) product.getAverageRating(), product.getNumberOfReviews());
        // A product can be added unless it is out of stock without backorder; the row whose
        // details are being fetched shows the loader.
        boolean available = product.getAllVariants() == null || product.getAllVariants().getTotalStock() > 0 || product.getAllVariants().isBackorder();
        OverviewAdapter.setButtonState(adapter, cartButton, cartLoadingView, available, adapter.stamp == product.getId());
    }
}
