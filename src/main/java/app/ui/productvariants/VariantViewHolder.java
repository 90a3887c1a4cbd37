/*
 * Builds the dropdown row used by VariantAdapter for view type 1: it looks up the image, title and
 * price views once, styles the old-price view with its configured colour and border, and sends
 * clicks on the row container to a ClickAction. VariantAdapter's binding then fills these views
 * for each attribute.
 */
package app.ui.productvariants;

import recycler.ViewHolderBase;

import app.home.rows.ClickAction;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fonts.FontLoader;
import fonts.FontWeight;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.AppConfigUtils;

/**
 * Dropdown-style row (view type 1) showing the attribute name or its selected value,
 * an optional variant image and the variant prices.
 */
public final class VariantViewHolder extends ViewHolderBase {
    public final VariantAdapter adapter;
    public final ImageView image;
    public final TextView titleView;
    public final TextView originalPriceView;
    public final TextView priceView;

    public VariantViewHolder(VariantAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        var container = (ConstraintLayout) view.findViewById(R.id.container);
        image = view.findViewById(R.id.image);
        titleView = view.findViewById(R.id.title);
        var priceHolderView = (LinearLayout) view.findViewById(R.id.price_holder);
        originalPriceView = view.findViewById(R.id.originalPriceView);
        priceView = view.findViewById(R.id.priceView);
        var expandCollapseButton = (ImageButton)view.findViewById(R.id.expandCollapseButton);
        expandCollapseButton.setImageResource(R.drawable.detail_image_expander);
        originalPriceView.setTextColor(AppConfigUtils.getOldPriceColor(originalPriceView.getContext()));
        // mutate keeps the stroke change on this view's own background, so other views using the
        // same drawable keep their original border.
        var shape = (GradientDrawable) (originalPriceView.getBackground().mutate());
        shape.setStroke((int) originalPriceView.getResources().getDimension(R.dimen.lineThickness), AppConfigUtils.getOldPriceColor(originalPriceView.getContext()));

        // singleSelect is read only here, so holders keep the gravity chosen when they were
        // created.
        titleView.setGravity(adapter.singleSelect ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);

        titleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        originalPriceView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        // The current price uses a heavier weight than the title and the old price.
        priceView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));

        container.setOnClickListener(new ClickAction(5, this));
    }
}
