/*
 * Holder with a bold title (text1) and a regular subtitle (text2) whose margins, visibility and
 * styling vary by row style. The constructor applies blockAdapter.position to both text colors
 * when it is non-null, sets the typefaces and adds a click listener with code 12. bind runs
 * MediaRowHolder.bind, adds vertical margins for a fixed set of styles, applies one of four style
 * groups, and then sets both texts in every case.
 */
package app.home.rows;

import app.listing.RecyclerClickListener;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DensityUtil;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;
import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;

public final class TextPairHolder extends MediaRowHolder {
    public final BlockAdapter adapter2;
    public final TextView titleView;
    public final TextView subtitleView;

    public TextPairHolder(BlockAdapter blockAdapter, View itemView) {
        super(blockAdapter, itemView);
        this.adapter2 = blockAdapter;
        this.titleView = (TextView) itemView.findViewById(2131362916);
        this.subtitleView = (TextView) itemView.findViewById(2131362868);
        Integer color = blockAdapter.position;
        if (color != null) {
            this.titleView.setTextColor(color.intValue());
            this.subtitleView.setTextColor(color.intValue());
        }

        this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        this.subtitleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        itemView.setOnClickListener(new RecyclerClickListener(this, 12));
    }

    @Override
    public final void bind(int position, int viewType) {
        super.bind(position, viewType);
        ContentBlock block = (ContentBlock) this.adapter2.items.get(position);
        boolean hasVerticalMargins;
        // hasVerticalMargins is true for C_1_ROW_1, C_1_ROW_4, C_1_ROW_10_DEMO, C_1_ROW_11_DEMO
        // and C_1_ROW_17. Other styles leave rootLayout's margins as they are.
        if (viewType != ContentBlockStyle.C_1_ROW_1.viewType() && viewType != ContentBlockStyle.C_1_ROW_4.viewType() && viewType != ContentBlockStyle.C_1_ROW_10_DEMO.viewType() && viewType != ContentBlockStyle.C_1_ROW_11_DEMO.viewType() && viewType != ContentBlockStyle.C_1_ROW_17.viewType()) {
            hasVerticalMargins = false;
        } else {
            hasVerticalMargins = true;
        }

        ViewGroup.MarginLayoutParams layoutParams;
        if (hasVerticalMargins) {
            layoutParams = (ViewGroup.MarginLayoutParams) this.rootLayout.getLayoutParams();
            // Left and right margins become 0, and top and bottom become dpToPx(8).
            // setLayoutParams writes the change back so the view is laid out again.
            layoutParams.setMargins(0, (int) DensityUtil.dpToPx(8.0F), 0, (int) DensityUtil.dpToPx(8.0F));
            this.rootLayout.setLayoutParams(layoutParams);
        }

        // C_1_ROW_4 and C_1_ROW_17 take the text1-dependent branch at the bottom. C_1_ROW_5 and
        // C_1_ROW_6_DUPLICATE_OF_1_ROW_5 only change the title's line spacing. C_1_ROW_10_DEMO and
        // C_1_ROW_11_DEMO hide both texts. Every other style shows both.
        if (viewType != ContentBlockStyle.C_1_ROW_4.viewType() && viewType != ContentBlockStyle.C_1_ROW_17.viewType()) {
            if (viewType != ContentBlockStyle.C_1_ROW_5.viewType() && viewType != ContentBlockStyle.C_1_ROW_6_DUPLICATE_OF_1_ROW_5.viewType()) {
                if (viewType != ContentBlockStyle.C_1_ROW_10_DEMO.viewType() && viewType != ContentBlockStyle.C_1_ROW_11_DEMO.viewType()) {
                    this.titleView.setVisibility(View.VISIBLE);
                    this.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    this.titleView.setVisibility(View.GONE);
                    this.subtitleView.setVisibility(View.GONE);
                }
            } else {
                // Converts 5, in the unit given by the first argument, to pixels with the display
                // metrics and adds it as extra spacing, keeping the multiplier at 1.
                this.titleView.setLineSpacing(TypedValue.applyDimension(1, 5.0F, this.titleView.getContext().getResources().getDisplayMetrics()), 1.0F);
            }
        } else {
            int visibility;
            // The title is shown only for a non-null, non-blank text1. The subtitle's visibility
            // is not touched in this branch.
            if (block.getText1() != null && !block.getText1().trim().isEmpty()) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            this.titleView.setVisibility(visibility);
            this.titleView.setBackgroundColor(this.titleView.getContext().getColor(2131100812));
            if (viewType == ContentBlockStyle.C_1_ROW_17.viewType()) {
                // A zero radius and zero color clear the text shadow on both views, only for
                // C_1_ROW_17.
                this.titleView.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
                this.subtitleView.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
            }
        }

        // The texts are set after all the style branches, so hidden views still receive their
        // text.
        this.titleView.setText(block.getText1());
        this.subtitleView.setText(block.getText2());
    }
}
