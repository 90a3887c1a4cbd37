/*
 * Row holder that shows a bold title with an accent-colored view, on top of the parent's image
 * loading. The constructor applies colors, the font and a click listener with code 16 once. bind
 * adjusts the layout for the C_2_ROW_15 style and sets the title from the block's second text.
 */
package app.home.rows;

import fonts.FontLoader;
import fonts.FontWeight;
import app.listing.RecyclerClickListener;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;
import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;
import nl.garlatro.app.utils.AppConfigUtils;

public final class TextRowHolder extends MediaRowHolder {
    public final TextView titleView;
    public final View accentView;
    public final BlockAdapter adapter6;

    public TextRowHolder(BlockAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter6 = adapter;

        titleView = (TextView) itemView.findViewById(R.id.home_row_text);
        accentView = itemView.findViewById(R.id.home_row_text_accent);

        // adapter6.position serves as an optional title color, and null keeps the layout's color.
        // The accent view takes the app accent color unconditionally.
        Integer color = adapter6.position;
        if (color != null) titleView.setTextColor(color);

        accentView.setBackgroundColor(AppConfigUtils.getAccentColor(accentView.getContext()));

        titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));

        itemView.setOnClickListener(new RecyclerClickListener(this, 16));
    }

    @Override
    public void bind(int position, int viewType) {
        super.bind(position, viewType);

        ContentBlock block = (ContentBlock) adapter6.items.get(position);

        // Only C_2_ROW_15 caps the title at two lines, centers it, and centers the accent view.
        // The cast requires the accent view's parent to be a LinearLayout.
        if (viewType == ContentBlockStyle.C_2_ROW_15.viewType()) {
            titleView.setMaxLines(2);
            titleView.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) accentView.getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            accentView.setLayoutParams(lp);
        }

        titleView.setText(block.getText2());
    }
}
