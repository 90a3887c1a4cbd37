package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;

import nl.garlatro.app.R;

/**
 * One row of the option sheet's list (VariantAdapter): the option's name, an optional variant
 * image, its prices and an "unavailable" badge. A tap on the row picks the option
 * (RecyclerClickListener case 6).
 */
public final class VariantViewHolder extends A0.p0_2 {
    public final VariantAdapter adapter;
    public final View container;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView originalPriceText;
    public final TextView priceText;
    public final TextView unavailableBadge;

    public VariantViewHolder(VariantAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.container = view.findViewById(R.id.variant_row_container);
        this.iconImage = view.findViewById(R.id.variant_icon);
        this.nameText = view.findViewById(R.id.variant_name);
        this.originalPriceText = view.findViewById(R.id.variant_original_price);
        this.priceText = view.findViewById(R.id.variant_price);
        this.unavailableBadge = view.findViewById(R.id.variant_unavailable_badge);
        this.nameText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        this.originalPriceText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        this.priceText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.unavailableBadge.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        view.setOnClickListener(new RecyclerClickListener(this, 6));
    }
}
