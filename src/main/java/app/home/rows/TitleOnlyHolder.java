/*
 * Holder that shows a content block's text2 in a bold label from the second font family, over an
 * image view tinted with the configured background color. The constructor does the styling and
 * adds a click listener with code 14; bind runs MediaRowHolder.bind first and then sets the text.
 */
package app.home.rows;

import app.listing.RecyclerClickListener;

import android.view.View;
import android.widget.TextView;

import fonts.FontFamily;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;
import nl.garlatro.app.utils.AppConfigUtils;

public final class TitleOnlyHolder extends MediaRowHolder {
    public final BlockAdapter adapter4;
    public final TextView textView;

    public TitleOnlyHolder(BlockAdapter blockAdapter, View itemView) {
        super(blockAdapter, itemView);
        this.adapter4 = blockAdapter;
        this.textView = (TextView) itemView.findViewById(2131362916);
        // blockAdapter.position, when it is non-null, is used as the text color.
        Integer color = blockAdapter.position;
        if (color != null) {
            this.textView.setTextColor(color.intValue());
        }

        View image = this.imageView;
        image.setBackgroundColor(AppConfigUtils.getBackgroundColor(image.getContext()));
        this.textView.setTypeface(FontLoader.getFamilyTypeface(FontWeight.BOLD, FontFamily.SECOND));
        itemView.setOnClickListener(new RecyclerClickListener(this, 14));
    }

    @Override
    public final void bind(int position, int viewType) {
        super.bind(position, viewType);
        this.textView.setText(((ContentBlock) this.adapter4.items.get(position)).getText2());
    }
}
