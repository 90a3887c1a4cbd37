/*
 * Holder for content blocks whose label depends on the row style. The constructor finds the label,
 * applies blockAdapter.position as the text color when it is set, sets a regular typeface and adds
 * a click listener with code 13. bind runs MediaRowHolder.bind and then handles the styles:
 * C_1_ROW_16 shows text1; C_2_ROW_2 to C_2_ROW_7 and C_2_ROW_11 show text2; C_2_ROW_13_DEMO hides
 * the label until GifSubtitleCallback or ImageSubtitleCallback fills it. Other styles leave the
 * label untouched.
 */
package app.home.rows;

import app.listing.RecyclerClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;
import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;

public final class MixedRowViewHolder extends MediaRowHolder {
    public final BlockAdapter adapter3;
    public final TextView textView;

    public MixedRowViewHolder(BlockAdapter blockAdapter, View itemView) {
        super(blockAdapter, itemView);
        this.adapter3 = blockAdapter;
        this.textView = (TextView) itemView.findViewById(2131362916);
        Integer color = blockAdapter.position;
        if (color != null) {
            this.textView.setTextColor(color.intValue());
        }

        this.textView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        itemView.setOnClickListener(new RecyclerClickListener(this, 13));
    }

    @Override
    public final void bind(int position, int viewType) {
        // super.bind runs before the label changes below, so anything this method sets on shared
        // views wins over the base holder.
        super.bind(position, viewType);
        BlockAdapter blockAdapter = this.adapter3;
        ContentBlock block = (ContentBlock) blockAdapter.items.get(position);
        if (viewType == ContentBlockStyle.C_1_ROW_16.viewType()) {
            TextView label = this.textView;
            boolean hasText;
            // hasText is true only for a non-null text1 that is non-blank after trim; for example,
            // "  " gives false.
            if (block.getText1() != null) {
                hasText = false;
                if (!block.getText1().trim().isEmpty()) {
                    hasText = true;
                }
            } else {
                hasText = false;
            }

            byte visibility;
            // The visibility value comes from hasText. setText below still receives the raw text1,
            // even when it is null.
            if (hasText) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            label.setVisibility(visibility);
            this.textView.setText(block.getText1());
        } else if (viewType != ContentBlockStyle.C_2_ROW_2.viewType() && viewType != ContentBlockStyle.C_2_ROW_3.viewType() && viewType != ContentBlockStyle.C_2_ROW_4.viewType() && viewType != ContentBlockStyle.C_2_ROW_5.viewType() && viewType != ContentBlockStyle.C_2_ROW_6.viewType() && viewType != ContentBlockStyle.C_2_ROW_7.viewType() && viewType != ContentBlockStyle.C_2_ROW_11.viewType()) {
            if (viewType == ContentBlockStyle.C_2_ROW_13_DEMO.viewType()) {
                // INVISIBLE keeps the label's space while it is hidden. The load callbacks later
                // set its text, position and visibility.
                this.textView.setVisibility(View.INVISIBLE);
                ImageView image = this.imageView;
                // A video URL ending in .gif, ignoring case and surrounding whitespace, takes the
                // GIF path with GifSubtitleCallback; " Clip.GIF " matches, for example. Any other
                // URL, or a null one, takes the image path with ImageSubtitleCallback.
                if (block.getVideoUrl() != null && block.getVideoUrl().trim().toLowerCase().endsWith(".gif")) {
                    com.bumptech.glide.k_2 gifRequest = com.bumptech.glide.c_2.c(image.getContext()).o().U(block.getVideoUrl()).R(new GifSubtitleCallback(this, block));
                    block.getHomeNumber();
                    gifRequest.M_3(BlockAdapter.buildRequestOptions(blockAdapter, viewType)).P(image);
                } else {
                    String imageUrl;
                    // When BlockAdapter.isCardRow(viewType) is true the block's imgUrl is loaded;
                    // otherwise imgUrlSmall is loaded.
                    if (BlockAdapter.isCardRow(viewType)) {
                        imageUrl = block.getImgUrl();
                    } else {
                        imageUrl = block.getImgUrlSmall();
                    }

                    com.bumptech.glide.k_2 imageRequest = com.bumptech.glide.c_2.c(image.getContext()).t(imageUrl).R(new ImageSubtitleCallback(this, block));
                    block.getHomeNumber();
                    imageRequest.M_3(BlockAdapter.buildRequestOptions(blockAdapter, viewType)).P(image);
                }
            }
        } else {
            this.textView.setText(block.getText2());
            // Of the text2 styles, only C_2_ROW_11 caps the label at three lines.
            if (viewType == ContentBlockStyle.C_2_ROW_11.viewType()) {
                this.textView.setMaxLines(3);
            }
        }

    }
}
