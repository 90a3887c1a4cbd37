/*
 * Holds one gift row: it looks up the image, name and cart button, styles the button, and wires
 * clicks so the button runs ActionClickListener type 0 and the row body runs type 1, which replays
 * the button click.
 */
package app.listing;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fonts.FontLoader;
import fonts.FontWeight;
import recycler.ViewHolderBase;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

public final class GiftViewHolder extends ViewHolderBase {
    public final GiftAdapter adapter;
    public final ImageView imageView;
    public final TextView nameView;
    public final Button cartButton;

    public GiftViewHolder(GiftAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        LinearLayout body = itemView.findViewById(R.id.body);
        ConstraintLayout layout = itemView.findViewById(R.id.layout);
        imageView = itemView.findViewById(R.id.image);
        nameView = itemView.findViewById(R.id.product_name);
        cartButton = itemView.findViewById(R.id.cart_button);

        // GiftAdapter replaces this default text on every bind.
        cartButton.setText(StringResources.getString(R.string.gift_add_to_cart));
        nameView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));

        // The enabled state gets the configured main colour and the disabled state a fixed grey,
        // so GiftAdapter's setEnabled call alone changes the button's look.
        ColorStateList backgroundColors = new ColorStateList(
            new int[][] { new int[] { android.R.attr.state_enabled }, new int[] { -android.R.attr.state_enabled }, },
            new int[] { AppConfigUtils.getMainColor(cartButton.getContext()), Color.parseColor("#E0E0E0") }
        );
        cartButton.setBackgroundTintList(backgroundColors);

        cartButton.setOnClickListener(new ActionClickListener(this, 0));
        body.setOnClickListener(new ActionClickListener(this, 1));
    }
}
