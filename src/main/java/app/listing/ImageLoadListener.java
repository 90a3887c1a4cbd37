package app.listing;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.ui.ProductListFragment;

/**
 * Image listener of a product list row (kind 1). When the image of the product that was opened
 * with a shared-element transition is there again (or has failed), the list's postponed return
 * transition starts, once per view. Glide still sets the image itself.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ProductViewHolder holder;
    public final int position;
    public final int kind;

    public ImageLoadListener(ProductViewHolder holder, int position, int kind) {
        this.holder = holder;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        onImageDone();
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        onImageDone();
        return false;
    }

    private void onImageDone() {
        ProductListFragment fragment = holder.adapter.pageHelper;
        if (position == fragment.openedItemAdapterPosition && !fragment.transitionStarted.getAndSet(true)
                && fragment.productWasOpened.getAndSet(false)) {
            fragment.s0();
        }
    }
}
