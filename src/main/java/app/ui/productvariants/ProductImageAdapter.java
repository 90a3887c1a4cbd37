package app.ui.productvariants;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;

import java.util.ArrayList;

import app.model.Product.ProductImage;
import app.product.ProductDetailCallbacks;

import nl.garlatro.app.R;

import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;

/**
 * The pages of a product page's image pager, one per product image. Each page's root carries the
 * tag "k" plus its position, so the page's shared-element callback finds the image of the page
 * on screen (ProductSharedElementCallback).
 */
public final class ProductImageAdapter extends RecyclerAdapterBase {
    public ArrayList items = new ArrayList();
    public ProductDetailCallbacks listener;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.datastore.preferences.protobuf.e_2.g(parent, R.layout.product_image_page, parent, false);
        // ViewPager2 needs every page to fill the pager.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        PageHolder page = (PageHolder) holder;
        page.itemView.setTag("k" + position);
        ProductImage image = (ProductImage) items.get(position);
        Glide.with(page.imageView.getContext()).load(image.getImgUrl()).into(page.imageView);
    }

    @Override
    public final void onViewRecycled(ViewHolderBase holder) {
        PageHolder page = (PageHolder) holder;
        Glide.with(page.imageView.getContext()).clear(page.imageView);
    }

    /**
     * The loading skeleton of an image pager: one placeholder page over the pager until the
     * product's images are in.
     */
    public static Skeleton createSkeleton(ViewPager2 pager) {
        return SkeletonLayoutUtils.applySkeleton(pager, R.layout.product_image_skeleton, 1);
    }

    /**
     * notifyDataSetChanged under the name the product page calls it by.
     */
    public final void d() {
        notifyDataSetChanged();
    }

    /**
     * registerAdapterDataObserver under the name the product page calls it by.
     */
    public final void q(RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }

    /**
     * One image page.
     */
    public static final class PageHolder extends ViewHolderBase {
        public final ImageView imageView;

        public PageHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.ImageSlider_image);
        }
    }
}
