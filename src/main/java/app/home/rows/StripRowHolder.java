package app.home.rows;

import android.view.View;

import app.listing.RecyclerClickListener;

/**
 * One image of a strip of two to four content blocks side by side (C_2_ROW_1, C_3_ROW_1 to 3,
 * C_4_ROW_1 to 3). MediaRowHolder loads the image; a tap opens the block through click action 11.
 */
public final class StripRowHolder extends MediaRowHolder {
    public final BlockAdapter blockAdapter;

    public StripRowHolder(BlockAdapter blockAdapter, View itemView) {
        super(blockAdapter, itemView);
        this.blockAdapter = blockAdapter;
        itemView.setOnClickListener(new RecyclerClickListener(this, 11));
    }
}
