/*
 * Shows a list of content blocks as rows in one of two layouts, chosen by a single adapter-wide
 * viewType rather than per item. onCreateViewHolder inflates the layout for a spaced row or a
 * text-and-image row and wraps it in the matching holder. onBindViewHolder reads the block at the
 * position through the holder's adapter, fills its texts and loads its image with Glide.
 * onViewRecycled clears those loads. Holder constructors read textColor and dimensionRatio, so
 * both must be set before any holder is created.
 */
package app.home.rows;

import listeners.HolderAction;
import app.image.ImageScaleTarget;
import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;
import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;

public final class HomeAdapter extends RecyclerAdapterBase {

    /**
     * Holds ContentBlock objects, cast on each bind; null counts as zero rows.
     */
    public ArrayList items;
    public f1.f_2 imageOptions;
    public HolderAction clickListener;
    public Integer textColor;
    /**
     * Returned for every position, so all rows in one adapter share a layout.
     */
    public int viewType;
    public String dimensionRatio;

    @Override
    public final int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = items;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolder, int position) {

        // Only the C_1_ROW_20 style takes the spaced-row path; every other view type falls through
        // to the text-and-image binding below.
        if (viewType == ContentBlockStyle.C_1_ROW_20.viewType()) {
            SpacedRowViewHolder holder = (SpacedRowViewHolder) viewHolder;
            final ContentBlock contentBlock = (ContentBlock) holder.adapter.items.get(position);

            // A text is hidden when it is null or only whitespace, so "  " gives GONE.
            holder.titleText.setVisibility((contentBlock.getText1() != null && !contentBlock.getText1().trim().isEmpty()) ? View.VISIBLE : View.GONE);
            holder.subtitleText.setVisibility((contentBlock.getText2() != null && !contentBlock.getText2().trim().isEmpty()) ? View.VISIBLE : View.GONE);

            holder.titleText.setText(contentBlock.getText1());
            holder.subtitleText.setText(contentBlock.getText2());

            // Card rows load the full image URL and other rows the small one.
            String imageUrl = BlockAdapter.isCardRow(viewType) ? contentBlock.getImgUrl() : contentBlock.getImgUrlSmall();
            // The spacer is hidden with the image so an image-less row leaves no gap.
            if (imageUrl == null || imageUrl.trim().isEmpty()) {
                holder.image.setVisibility(View.GONE);
                holder.spacer.setVisibility(View.GONE);
            } else {
                holder.image.setVisibility(View.VISIBLE);
                holder.spacer.setVisibility(View.VISIBLE);
                // This path uses its own fixed request options, not imageOptions.
                Glide.with(holder.image.getContext())
                    .load(imageUrl)
                    .apply(((f1.f_2) ((f1.f_2) new f1.f_2().l()).h()).g(P0.l_2.b))
                    .into(holder.image);
            }
            return;
        }

        TextImageViewHolder holder = (TextImageViewHolder) viewHolder;
        HomeAdapter homeAdapter = holder.adapter;
        ContentBlock contentBlock = (ContentBlock) homeAdapter.items.get(position);

        holder.titleText.setText(contentBlock.getText1());
        holder.subtitleText.setText(contentBlock.getText2());

        // C_1_ROW_12 rows hide both texts even when they hold text, leaving only the image.
        if (viewType == ContentBlockStyle.C_1_ROW_12.viewType()) {
            holder.titleText.setVisibility(View.GONE);
            holder.subtitleText.setVisibility(View.GONE);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.subtitleText.setVisibility(View.VISIBLE);
        }

        // A video URL ending in ".gif" after trimming and lowercasing, such as " Clip.GIF ", is
        // loaded as an animated GIF instead of the still image.
        if (contentBlock.getVideoUrl() != null && contentBlock.getVideoUrl().trim().toLowerCase().endsWith(".gif")) {
            ImageView image = holder.image;
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(image.getContext())
                .asGif()
                .load(contentBlock.getVideoUrl())
                .dontTransform())
                .apply(homeAdapter.imageOptions);
            requestBuilder.into(new ImageScaleTarget(image, ImageView.ScaleType.FIT_CENTER));
        } else {
            ImageView image = holder.image;
            String imageUrl = BlockAdapter.isCardRow(viewType) ? contentBlock.getImgUrl() : contentBlock.getImgUrlSmall();
            RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) Glide.with(image.getContext())
                .load(imageUrl)
                .dontTransform())
                .apply(homeAdapter.imageOptions);
            requestBuilder.into(new ImageScaleTarget(image, ImageView.ScaleType.FIT_CENTER));
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == ContentBlockStyle.C_1_ROW_20.viewType()) {
            // Both -1 values are MATCH_PARENT, so the row fills its parent in width and height.
            View inflate = androidx.datastore.preferences.protobuf.e_2.g(viewGroup, R.layout.item_content_block_background1, viewGroup, false);
            inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            return new SpacedRowViewHolder(this, inflate);
        }
        View inflate = androidx.datastore.preferences.protobuf.e_2.g(viewGroup, R.layout.item_content_block_text_image, viewGroup, false);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new TextImageViewHolder(this, inflate);
    }

    @Override
    public final void onViewRecycled(ViewHolderBase viewHolder) {
        // Clearing cancels a pending load so a reused view does not later receive the previous
        // row's image.
        if (viewHolder instanceof TextImageViewHolder) {
            TextImageViewHolder holder = (TextImageViewHolder) viewHolder;
            Glide.with(holder.image.getContext()).clear(holder.image);
        } else if (viewHolder instanceof SpacedRowViewHolder) {
            SpacedRowViewHolder holder = (SpacedRowViewHolder) viewHolder;
            Glide.with(holder.image.getContext()).clear(holder.image);
        }
    }
}
