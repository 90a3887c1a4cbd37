/*
 * Binds a content-block row that shows a bold title and, when the block has a non-blank second
 * text, a regular-weight action button, on top of the image loading inherited from MediaRowHolder.
 * The constructor styles both views once. bind lets the parent load the image first, then places
 * the title according to the view type and sets both texts. Taps on the button and on the whole
 * row both go through RowClickListener, with kinds 0 and 1.
 */
package app.home.rows;

import app.config.AnalyticsTracker;
import fonts.FontLoader;
import fonts.FontWeight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;
import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;

public final class ButtonRowHolder extends MediaRowHolder {
    public final TextView titleView;
    public final Button actionButton;
    public final BlockAdapter adapter7;

    public ButtonRowHolder(BlockAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter7 = adapter;

        titleView = (TextView) itemView.findViewById(R.id.home_row_text);
        actionButton = (Button) itemView.findViewById(R.id.home_row_button);

        // adapter7.position is read here as an optional text color for both the title and the
        // button; when it is null, both views keep the colors from their layout.
        Integer color = adapter7.position;
        if (color != null) {
            titleView.setTextColor(color);
            actionButton.setTextColor(color);
        }

        Context context = actionButton.getContext();
        // The button tint comes from the layout config held by AnalyticsTracker's singleton,
        // resolved against the button's own context.
        actionButton.setBackgroundTintList(
                ColorStateList.valueOf(AnalyticsTracker.getInstance().getLayout().getHome1ButtonBackgroundColorInt(context))
        );

        titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        actionButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        actionButton.setOnClickListener(new RowClickListener(this, 0));
        itemView.setOnClickListener(new RowClickListener(this, 1));
    }

    @Override
    public void bind(int position, int viewType) {
        super.bind(position, viewType);

        ContentBlock block = (ContentBlock) adapter7.items.get(position);

        // The helper is opened with c and closed with a on rootLayout. In between, only C_1_ROW_13
        // and C_1_ROW_15 change the title's horizontal bias (to 0.5 and 0.7); other view types
        // make no bias change here.
        C.n_2 helper = new C.n_2();
        helper.c(rootLayout);
        if (viewType == ContentBlockStyle.C_1_ROW_13.viewType()) {
            // center horizontal
            helper.setHorizontalBias(R.id.home_row_text, 0.5f);
        } else if (viewType == ContentBlockStyle.C_1_ROW_15.viewType()) {
            // shift towards the right side
            helper.setHorizontalBias(R.id.home_row_text, 0.7f);
        }
        helper.a(rootLayout);

        titleView.setText(block.getText1());

        // Whitespace counts as blank, so a text2 of "  " trims to empty and leaves the button
        // GONE, which frees its layout space. The button text is set afterwards in every case,
        // even when it is null.
        int visibility = View.GONE;
        // if text2 for button exists, then show button
        if (block.getText2() != null && ! block.getText2().trim().isEmpty()) {
            visibility = View.VISIBLE;
        }
        actionButton.setVisibility(visibility);
        actionButton.setText(block.getText2());
    }
}
