/*
 * Repositions and fills a MixedRowViewHolder's label when an image load for a ContentBlock ends.
 * Both callbacks read the label's layout params, change the top margin, swap one positioning rule
 * for the other, write the params back, then set the block's text2 and make the label visible, so
 * the text appears in both cases.
 */
package app.home.rows;

import android.view.View;
import android.widget.RelativeLayout;

import app.util.DensityUtil;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import imageload.ImageLoadCallback;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;

public final class GifSubtitleCallback implements ImageLoadCallback {
    public final MixedRowViewHolder holder;
    public final ContentBlock item;

    public GifSubtitleCallback(MixedRowViewHolder holder, ContentBlock item) {
        this.holder = holder;
        this.item = item;
    }

    /**
     * Zeroes the top margin, drops rule 3 and adds rule 13 with -1. removeRule is needed because
     * getLayoutParams hands back the same params object, so a rule left from onResourceReady would
     * otherwise stay on it.
     */
    @Override
    public final void onLoadCleared() {
        MixedRowViewHolder viewHolder = this.holder;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)viewHolder.textView.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
        layoutParams.removeRule(3);
        layoutParams.addRule(13, -1);
        viewHolder.textView.setLayoutParams(layoutParams);
        viewHolder.textView.setText(this.item.getText2());
        viewHolder.textView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResourceReady(Object resource) {
        // The loader must hand this callback a GifDrawable, or the cast throws ClassCastException.
        GifDrawable gif = (GifDrawable)resource;
        MixedRowViewHolder viewHolder = this.holder;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.textView.getLayoutParams();
        // The top margin becomes dpToPx(8), and rule 13 is swapped for rule 3 anchored on view
        // 2131362315. Left, right and bottom margins stay as they were.
        layoutParams.setMargins(layoutParams.leftMargin, (int) DensityUtil.dpToPx(8.0F), layoutParams.rightMargin, layoutParams.bottomMargin);
        layoutParams.removeRule(13);
        layoutParams.addRule(3, 2131362315);
        viewHolder.textView.setLayoutParams(layoutParams);
        viewHolder.textView.setText(this.item.getText2());
        viewHolder.textView.setVisibility(View.VISIBLE);
    }
}
