/*
 * Lists SelectableItem variants and styles each row by its active state and selection. Binding
 * fills the name and shows a variant image and prices only when the product page settings allow
 * them and the variant data is present. It shows an unavailable badge for NOT_ACTIVE_CLICKABLE
 * items and picks the background, text and price-outline colours. Neither listener nor
 * selectedIndex is read by the code here.
 */
package app.listing;

import app.ui.SelectionDialogFragment;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import A0.M_2;
import A0.p0_2;

import app.config.AnalyticsTracker;
import app.util.CartFormatUtils;
import app.util.UriHelper;

import f1.f_2;

import P0.l_2;

import androidx.datastore.preferences.protobuf.e_2;

import m0.f0_2;

import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.model.SelectableItem.ActiveState;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;

import java.util.ArrayList;
import java.util.Objects;

public final class VariantAdapter extends M_2 {
    public SelectionDialogFragment listener;
    public int selectedIndex;
    public ArrayList items;

    @Override
    public final int a() {
        ArrayList currentItems = this.items;
        // A null list gives zero rows.
        return currentItems == null ? 0 : currentItems.size();
    }

    @Override
    public final long b(int position) {
        SelectableItem item = (SelectableItem) this.items.get(position);
        // Only the id feeds the hash, so items that share an id share this value.
        return Objects.hash(item.getId());
    }

    @Override
    public final p0_2 k(ViewGroup parent, int viewType) {
        return new VariantViewHolder(this, e_2.g(parent, 2131558618, parent, false));
    }

    @Override
    public final void i(p0_2 holder, int position) {
        VariantViewHolder variantHolder = (VariantViewHolder) holder;
        VariantAdapter owner = variantHolder.adapter;
        SelectableItem item = (SelectableItem) owner.items.get(position);
        TextView nameText = variantHolder.nameText;
        // With a null description only the title is shown.
        nameText.setText(item.getDescription() == null ? item.getTitle() : f0_2.i(item.getTitle(), " ", item.getDescription()));
        // The image needs the setting on, a product variant, and an image on that variant. Every
        // other case hides the icon, as does a thumbnail string for which parseUri returns null.
        if (AnalyticsTracker.getSettings().getProductPage().isShowVariantImagesInDropdown() && item.getProductVariant() != null && item.getProductVariant().getImage() != null) {
            Uri imageUri = UriHelper.parseUri(item.getProductVariant().getImage().getImgT());
            ImageView iconImage = variantHolder.iconImage;
            if (imageUri != null) {
                iconImage.setVisibility(View.VISIBLE);
                com.bumptech.glide.c_2.c(iconImage.getContext()).s(imageUri).M_3(((f_2) ((f_2) new f_2().l()).h()).g(l_2.b)).P(iconImage);
            } else {
                iconImage.setVisibility(View.GONE);
            }
        } else {
            variantHolder.iconImage.setVisibility(View.GONE);
        }

        TextView originalPriceText = variantHolder.originalPriceText;
        TextView priceText = variantHolder.priceText;
        // Prices need the setting on and a product variant, and they are hidden for
        // NOT_ACTIVE_CLICKABLE items even when both hold.
        if (AnalyticsTracker.getSettings().getProductPage().isShowVariantPricesInDropdown() && item.getProductVariant() != null && item.getActiveType() != ActiveState.NOT_ACTIVE_CLICKABLE) {
            originalPriceText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            // The original price is shown only when it is non-zero and, if VAT is excluded for
            // registered users, only to a logged-in customer; an original price of 0.0 hides it in
            // every case. This overrides the VISIBLE set just above, while its text is set either
            // way.
            boolean showOriginalPrice = item.getProductVariant().getOriginalPriceRespectVat() != 0.0D && (!AppConfigUtils.isVatExcludedForRegisteredUsers() || CustomerPreferences.isLoggedIn());
            originalPriceText.setVisibility(showOriginalPrice ? View.VISIBLE : View.GONE);
            originalPriceText.setText(CartFormatUtils.formatPriceWithSymbol(item.getProductVariant().getOriginalPriceRespectVat()));
            priceText.setText(CartFormatUtils.formatPriceWithSymbol(item.getProductVariant().getPriceRespectVat()));
        } else {
            originalPriceText.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
        }

        // 0 and 8 are the values of View.VISIBLE and View.GONE, so the badge shows only for
        // NOT_ACTIVE_CLICKABLE items.
        int badgeVisibility = item.getActiveType() == ActiveState.NOT_ACTIVE_CLICKABLE ? 0 : 8;
        variantHolder.unavailableBadge.setVisibility(badgeVisibility);
        ActiveState activeType = item.getActiveType();
        ActiveState active = ActiveState.ACTIVE;
        View container = variantHolder.container;
        // Selected active variants use the main colour, inactive ones get the disabled colours
        if (activeType == active && item.isSelected()) {
            container.setBackgroundColor(AppConfigUtils.getMainColor(container.getContext()));
            nameText.setTextColor(nameText.getContext().getColor(2131100798));
            originalPriceText.setTextColor(originalPriceText.getContext().getColor(2131100798));
            priceText.setTextColor(priceText.getContext().getColor(2131100798));
            ((GradientDrawable) originalPriceText.getBackground().mutate()).setStroke((int) originalPriceText.getResources().getDimension(2131166089), originalPriceText.getContext().getColor(2131100798));
        } else if (item.getActiveType() == active && !item.isSelected()) {
            container.setBackgroundColor(container.getContext().getColor(2131100794));
            nameText.setTextColor(nameText.getContext().getColor(2131100795));
            originalPriceText.setTextColor(AppConfigUtils.getOriginalPriceTextColor(originalPriceText.getContext()));
            priceText.setTextColor(priceText.getContext().getColor(2131100795));
            ((GradientDrawable) originalPriceText.getBackground().mutate()).setStroke((int) originalPriceText.getResources().getDimension(2131166089), AppConfigUtils.getOriginalPriceTextColor(originalPriceText.getContext()));
        } else if (item.getActiveType() != active) {
            container.setBackgroundColor(container.getContext().getColor(2131100794));
            nameText.setTextColor(nameText.getContext().getColor(2131100796));
            originalPriceText.setTextColor(originalPriceText.getContext().getColor(2131100796));
            priceText.setTextColor(priceText.getContext().getColor(2131100796));
            ((GradientDrawable) originalPriceText.getBackground().mutate()).setStroke((int) originalPriceText.getResources().getDimension(2131166089), originalPriceText.getContext().getColor(2131100796));
        }

    }

    @Override
    public final void p(p0_2 holder) {
        // The holder is always cast to VariantViewHolder, the only type k builds, and its icon
        // view goes to the Glide manager's p call.
        VariantViewHolder variantHolder = (VariantViewHolder) holder;
        com.bumptech.glide.c_2.c(variantHolder.iconImage.getContext()).p(variantHolder.iconImage);
    }
}
