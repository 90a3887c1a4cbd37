/*
 * Adapter for a strip of video cards built from ContentBlock items. onCreateViewHolder makes a
 * VideoCardViewHolder, which reads textColor and transitionName when it is created, so those
 * fields must be set before the first holder exists to take effect. onBindViewHolder sizes each
 * card, fills its two texts and shows or hides them, and starts an image load with requestOptions.
 * onViewRecycled passes the thumbnail to the loader obtained from its context.
 */
package app.home.rows;

import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;

import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.DensityUtil;
import listeners.HolderAction;
import f1.f_2;
import imaging.ScaledImageTarget;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;
import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;

import java.util.ArrayList;

public final class RowAdapter extends RecyclerAdapterBase {
    public HolderAction listener;
    public String transitionName;
    /**
     * A single value for the whole adapter. It chooses the card width and whether card-row or
     * small image URLs are loaded.
     */
    public int viewType;
    /**
     * Applied to both texts of each new holder when it is non-null.
     */
    public Integer textColor;
    /**
     * Null is allowed and counts as zero items in getItemCount.
     */
    public ArrayList items;
    public f_2 requestOptions;

    @Override
    public final int getItemCount() {
        ArrayList list = this.items;
        int count;
        if (list == null) {
            count = 0;
        } else {
            count = list.size();
        }

        return count;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolder, int position) {
        // Items are read through holder.adapter, which is this adapter because onCreateViewHolder
        // passes this.
        VideoCardViewHolder holder = (VideoCardViewHolder)viewHolder;
        RowAdapter rowAdapter = holder.adapter;
        ContentBlock block = (ContentBlock)rowAdapter.items.get(position);

        int wideRowType = ContentBlockStyle.S_ROW_2.viewType();
        int currentType = this.viewType;
        // S_ROW_2 cards are dpToPx(230) wide and every other type dpToPx(150). Both branches set
        // the width, so a recycled card never keeps the width from its previous bind.
        if (currentType == wideRowType) {
            holder.container.getLayoutParams().width = (int)DensityUtil.dpToPx(230.0F);
        } else {
            holder.container.getLayoutParams().width = (int)DensityUtil.dpToPx(150.0F);
        }

        holder.titleView.setText(block.getText1());
        holder.subtitleView.setText(block.getText2());
        byte visibility;
        // Each text's visibility takes the first value when the text is non-null and non-blank
        // after trim, and the second otherwise; "  " gives the second.
        if (block.getText1() != null && !block.getText1().trim().isEmpty()) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        holder.titleView.setVisibility(visibility);
        if (block.getText2() != null && !block.getText2().trim().isEmpty()) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        holder.subtitleView.setVisibility(visibility);
        f_2 options = rowAdapter.requestOptions;
        ImageView thumbnail = holder.thumbnail;
        // Uses the same .gif test as MixedRowViewHolder. The GIF branch loads videoUrl; the other
        // branch loads imgUrl for card rows and imgUrlSmall otherwise. Both branches apply
        // requestOptions and target the thumbnail through a ScaledImageTarget with FIT_CENTER.
        if (block.getVideoUrl() != null && block.getVideoUrl().trim().toLowerCase().endsWith(".gif")) {
            com.bumptech.glide.k_2 gifRequest = ((com.bumptech.glide.k_2)com.bumptech.glide.c_2.c(thumbnail.getContext()).o().U(block.getVideoUrl()).j()).M_3(options);
            gifRequest.Q(new ScaledImageTarget(thumbnail, ImageView.ScaleType.FIT_CENTER), gifRequest);
        } else {
            String imageUrl;
            if (BlockAdapter.isCardRow(currentType)) {
                imageUrl = block.getImgUrl();
            } else {
                imageUrl = block.getImgUrlSmall();
            }

            com.bumptech.glide.k_2 imageRequest = ((com.bumptech.glide.k_2)com.bumptech.glide.c_2.c(thumbnail.getContext()).t(imageUrl).j()).M_3(options);
            imageRequest.Q(new ScaledImageTarget(thumbnail, ImageView.ScaleType.FIT_CENTER), imageRequest);
        }

    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int type) {
        return new VideoCardViewHolder(this, androidx.datastore.preferences.protobuf.e_2.g(parent, 2131558519, parent, false));
    }

    @Override
    public final void onViewRecycled(ViewHolderBase viewHolder) {
        VideoCardViewHolder holder = (VideoCardViewHolder)viewHolder;
        com.bumptech.glide.c_2.c(holder.thumbnail.getContext()).p(holder.thumbnail);
    }
}
