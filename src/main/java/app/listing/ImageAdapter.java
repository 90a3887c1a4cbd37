/*
 * Pages through a product's images, one full-size page each, loading every URL as a bitmap with
 * Glide into a SubsamplingScaleImageView through an ImageTarget built for the holder. A null
 * images list gives no pages, and recycled pages have their Glide request cleared.
 */
package app.listing;

import android.view.View;
import android.view.ViewGroup;

import app.model.Product2;
import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;

import nl.garlatro.app.R;

public final class ImageAdapter extends RecyclerAdapterBase {
    public ArrayList<Product2.ProductImage> images;

    @Override
    public final int getItemCount() {
        return this.images == null ? 0 : this.images.size();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = androidx.datastore.preferences.protobuf.e_2.g(parent, R.layout.view_pager_item, parent, false);
        // The inflated view's own layout params are replaced, so each page fills its parent in
        // both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageViewHolder(this, view);
    }

    @Override
    public final void onViewRecycled(ViewHolderBase holderVh) {
        ImageViewHolder holder = (ImageViewHolder) holderVh;
        // Clearing stops an unfinished load, so a reused page does not show the image from its
        // previous position.
        Glide.with(holder.imageView.getContext()).clear(holder.imageView);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holderVh, int position) {
        ImageViewHolder holder = (ImageViewHolder) holderVh;
        ImageAdapter adapter = holder.adapter;
        Product2.ProductImage image = adapter.images.get(position);
        SubsamplingScaleImageView imageView = holder.imageView;

        // The image is requested as a Bitmap, the form passed to ImageTarget, rather than as a
        // Drawable.
        RequestBuilder requestBuilder = Glide.with(imageView.getContext())
                .asBitmap()
                .load(image.getImgUrl())
                .apply(new f1.f_2().l().h().g(P0.l_2.b));

        ImageTarget target = new ImageTarget(holder, imageView);
        requestBuilder.into(target);
    }
}
