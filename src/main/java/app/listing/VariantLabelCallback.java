/*
 * Places and shows a category item's name label on a VariantLabelHolder in one of two ways. a
 * moves the label below the anchor view 2131362315 with a top margin and shows the badge. b hides
 * the badge and lays the label over that anchor, centred. Both set the item's name and make the
 * label visible, so it is visible after either call.
 */
package app.listing;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import f1.e_2;

import app.model.CategoryListModel.CategoryItem;

import nl.garlatro.app.model.gson.startup.Settings.CategoryPage.Layout;
import nl.garlatro.app.utils.AppConfigUtils;

public final class VariantLabelCallback implements e_2 {
    public final CategoryItem item;
    public final VariantLabelHolder holder;

    @Override
    public final void a(Object resource) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.holder.labelText.getLayoutParams();
        TextView labelText = this.holder.labelText;
        // Only the top margin changes; the left, right and bottom margins keep their current
        // values.
        layoutParams.setMargins(layoutParams.leftMargin, (int) labelText.getContext().getResources().getDimension(2131165266), layoutParams.rightMargin, layoutParams.bottomMargin);
        // In RelativeLayout, rules 6 and 8 are ALIGN_TOP and ALIGN_BOTTOM and rule 3 is BELOW. The
        // alignment rules that b adds are removed first, so only the BELOW rule places the label
        // against the anchor.
        layoutParams.removeRule(6);
        layoutParams.removeRule(8);
        layoutParams.addRule(3, 2131362315);
        labelText.setLayoutParams(layoutParams);
        // Centred for CATEGORYPAGE_7, otherwise start-aligned.
        if (AppConfigUtils.getCategoryLayout() == Layout.CATEGORYPAGE_7) {
            labelText.setGravity(Gravity.CENTER);
        } else {
            labelText.setGravity(Gravity.START);
        }

        labelText.setText(this.item.getName());
        labelText.setVisibility(View.VISIBLE);
        // The badge is made visible only on this path.
        this.holder.badgeView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b() {
        this.holder.badgeView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.holder.labelText.getLayoutParams();
        // The top margin goes back to zero, so with ALIGN_TOP the label starts at the anchor's top
        // edge.
        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
        // Removing BELOW and adding both alignment rules reverses a, so one holder can move
        // between the two placements on later binds.
        layoutParams.removeRule(3);
        layoutParams.addRule(6, 2131362315);
        layoutParams.addRule(8, 2131362315);

        TextView labelText = this.holder.labelText;
        labelText.setLayoutParams(layoutParams);
        // Unlike a, this path centres the label for every category layout.
        labelText.setGravity(Gravity.CENTER);
        labelText.setText(this.item.getName());
        labelText.setVisibility(View.VISIBLE);
    }

    public VariantLabelCallback(VariantLabelHolder holder, CategoryItem item) {
        this.holder = holder;
        this.item = item;
    }
}
