package app.adapters;

import A0.M_2;
import A0.p0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;

import java.util.ArrayList;

import app.listeners.WishlistActionListener;
import app.model.Product;
import app.skeleton.SkeletonHelper;
import app.util.CartFormatUtils;
import app.util.UriHelper;
import fonts.FontLoader;
import fonts.FontWeight;
import listeners.ProductItemListener;
import nl.garlatro.app.R;

/**
 * The product rows of the wishlist (kind 1, the page is a WishlistActionListener) and of the
 * recently purchased list (kind 2, a ProductItemListener): image, brand, name and price, an
 * add-to-cart button and a remove button. A null entry in the list is the loading row at its end
 * while the next part loads. The row of loadingProductId shows a progress indicator in place of
 * its cart button while that product's options load.
 */
public class WishlistProductAdapter extends M_2 {
    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_LOADING = 1;

    public final ArrayList<Product> products;
    public final int kind;
    public final Object listener;
    /** The product whose options are loading for the cart, or -1 for none. */
    public long loadingProductId = -1L;

    public WishlistProductAdapter(ArrayList<Product> products, int kind, WishlistActionListener listener) {
        this(products, kind, (Object) listener);
    }

    protected WishlistProductAdapter(ArrayList<Product> products, int kind, Object listener) {
        this.products = products;
        this.kind = kind;
        this.listener = listener;
    }

    /** Placeholder rows over the list while its first products load. */
    public static SkeletonHelper createSkeleton(int itemCount, RecyclerView recyclerView) {
        return new SkeletonHelper(SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.cart_skeleton_row, itemCount));
    }

    @Override
    public final int a() {
        return products.size();
    }

    /** The product id, so rows keep their views when the list changes; the loading row is -1. */
    @Override
    public final long b(int position) {
        Product product = products.get(position);
        return product == null ? -1L : product.getId();
    }

    @Override
    public final int c(int position) {
        return products.get(position) == null ? TYPE_LOADING : TYPE_PRODUCT;
    }

    @Override
    public final p0_2 k(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new LoadingRowHolder(inflater.inflate(R.layout.overview_loading_row, parent, false));
        }
        return new ProductRowHolder(this, inflater.inflate(R.layout.wishlist_product_row, parent, false));
    }

    @Override
    public final void i(p0_2 holder, int position) {
        if (holder instanceof ProductRowHolder) {
            ((ProductRowHolder) holder).bind(products.get(position));
            // An opened product's row being bound again lets the page resume its return transition.
            if (kind == 1) {
                ((WishlistActionListener) listener).onEnterTransitionReady(position);
            } else {
                ((ProductItemListener) listener).onPositionReady(position);
            }
        }
    }

    @Override
    public final void p(p0_2 holder) {
        if (holder instanceof ProductRowHolder) {
            ImageView image = ((ProductRowHolder) holder).image;
            Glide.with(image.getContext()).clear(image);
        }
    }

    /** Opens the product page; the row's image is the shared element. */
    final void open(int position, View itemView) {
        Product product = products.get(position);
        if (kind == 1) {
            ((WishlistActionListener) listener).openProductDetails(product, product.getImgUrl(), position, itemView);
        } else {
            ((ProductItemListener) listener).onProductItemClick(product, product.getImgUrl(), position, itemView);
        }
    }

    /**
     * Adds the product to the cart. Its options are loaded and asked for first, as the product
     * list's quick add does: variants of one price differ too.
     */
    final void addToCart(int position) {
        Product product = products.get(position);
        if (kind == 1) {
            ((WishlistActionListener) listener).onCartChanged(product, true);
        } else {
            ((ProductItemListener) listener).onProductQuantityChanged(product, true);
        }
    }

    /** Takes the row out of the list, then tells the page, which offers to undo it. */
    final void remove(int position) {
        Product product = products.remove(position);
        g(position);
        if (kind == 1) {
            ((WishlistActionListener) listener).onItemRemoved(position, product);
        } else {
            ((ProductItemListener) listener).onProductDelete(position, product);
        }
    }

    /** The loading row at the end of the list. */
    public static final class LoadingRowHolder extends p0_2 {
        public LoadingRowHolder(View itemView) {
            super(itemView);
        }
    }

    /** One product row. */
    public static final class ProductRowHolder extends p0_2 {
        public final WishlistProductAdapter adapter;
        public final ImageView image;
        public final TextView brandText;
        public final TextView nameText;
        public final TextView priceText;
        public final Button cartButton;
        public final ProgressBar progress;
        public final Button removeButton;

        public ProductRowHolder(WishlistProductAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.image = (ImageView) itemView.findViewById(R.id.product_image);
            this.brandText = (TextView) itemView.findViewById(R.id.wishlist_row_brand);
            this.nameText = (TextView) itemView.findViewById(R.id.wishlist_row_name);
            this.priceText = (TextView) itemView.findViewById(R.id.wishlist_row_price);
            this.cartButton = (Button) itemView.findViewById(R.id.wishlist_row_cart_button);
            this.progress = (ProgressBar) itemView.findViewById(R.id.wishlist_row_progress);
            this.removeButton = (Button) itemView.findViewById(R.id.wishlist_row_remove_button);
            brandText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
            nameText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            priceText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
            cartButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            removeButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            itemView.setOnClickListener(view -> {
                int position = b();
                if (position != -1) {
                    adapter.open(position, itemView);
                }
            });
            cartButton.setOnClickListener(view -> {
                int position = b();
                if (position != -1) {
                    adapter.addToCart(position);
                }
            });
            removeButton.setOnClickListener(view -> {
                int position = b();
                if (position != -1) {
                    adapter.remove(position);
                }
            });
        }

        public void bind(Product product) {
            // The product page looks the shared image up under this name.
            image.setTransitionName(UriHelper.toTransitionName(product.getImgUrl()));
            Glide.with(image.getContext()).load(product.getImgUrl()).into(image);
            brandText.setText(product.getBrand());
            brandText.setVisibility(product.getBrand() == null || product.getBrand().trim().isEmpty() ? View.GONE : View.VISIBLE);
            nameText.setText(product.getName());
            priceText.setText(CartFormatUtils.formatPriceWithSymbol(product.getPriceRespectVat()));
            boolean loading = product.getId() == adapter.loadingProductId;
            cartButton.setVisibility(loading ? View.GONE : View.VISIBLE);
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }
}
