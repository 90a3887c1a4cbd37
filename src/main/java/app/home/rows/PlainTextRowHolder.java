/*
 * Row holder that shows the block's second text in a regular-weight title beside the parent's
 * image. Taps on the whole row go to a RecyclerClickListener with code 17.
 */
package app.home.rows;

import fonts.FontLoader;
import fonts.FontWeight;
import app.listing.RecyclerClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;

public final class PlainTextRowHolder extends MediaRowHolder {
    public final BlockAdapter adapter8;
    public final TextView titleView;

    public PlainTextRowHolder(BlockAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter8 = adapter;

        titleView = (TextView) itemView.findViewById(R.id.home_row_text);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.home_row_icon);

        titleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        itemView.setOnClickListener(new RecyclerClickListener(this, 17));
    }


    @Override public void bind(int position, int viewType) {
        super.bind(position, viewType);

        ContentBlock block = (ContentBlock) adapter8.items.get(position);

        // The title shows getText2 rather than getText1. By this point super.bind has already
        // requested the image.
        titleView.setText(block.getText2());

    }
}
