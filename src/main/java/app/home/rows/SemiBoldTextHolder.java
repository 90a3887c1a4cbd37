/*
 * Holder that shows a content block's text2 in a semi-bold label. The constructor applies
 * blockAdapter.position as the text color when it is non-null, sets the typeface and adds a click
 * listener with code 15. bind runs MediaRowHolder.bind before setting the text.
 */
package app.home.rows;

import app.listing.RecyclerClickListener;

import android.view.View;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;
import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;

public final class SemiBoldTextHolder extends MediaRowHolder {
    public final BlockAdapter adapter5;
    public final TextView textView;

    public SemiBoldTextHolder(BlockAdapter blockAdapter, View itemView) {
        super(blockAdapter, itemView);
        this.adapter5 = blockAdapter;
        this.textView = (TextView) itemView.findViewById(2131362916);
        Integer color = blockAdapter.position;
        if (color != null) {
            this.textView.setTextColor(color.intValue());
        }

        this.textView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        itemView.setOnClickListener(new RecyclerClickListener(this, 15));
    }

    @Override
    public final void bind(int position, int viewType) {
        super.bind(position, viewType);
        ContentBlock block = (ContentBlock) this.adapter5.items.get(position);
        // Only C_2_ROW_9 changes the text size, to 18 in unit 2.
        if (viewType == ContentBlockStyle.C_2_ROW_9.viewType()) {
            this.textView.setTextSize(2, 18.0F);
        }

        this.textView.setText(block.getText2());
    }
}
