/*
 * Wires one cart row when it is created: it looks up the row's views, sets their fonts, and sends
 * the minus and plus taps to CartAdapter.changeQuantity with a step of -1 or +1, and the delete
 * tap to a RecyclerClickListener of kind 4.
 */
package app.listing;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import A0.p0_2;

import fonts.FontLoader;
import fonts.FontWeight;

import nl.garlatro.app.R;

/**
 * One line of the cart page (CartAdapter): image, name, price, quantity with its minus and plus
 * buttons, and the delete button.
 */
public final class CartViewHolder extends p0_2 {
    public final CartAdapter adapter;
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView quantityText;
    public final ImageButton minusButton;
    public final ImageButton plusButton;

    public CartViewHolder(CartAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        imageView = itemView.findViewById(R.id.cart_row_image);
        nameText = itemView.findViewById(R.id.cart_row_name);
        priceText = itemView.findViewById(R.id.cart_row_price);
        quantityText = itemView.findViewById(R.id.cart_row_quantity);
        minusButton = itemView.findViewById(R.id.cart_row_minus);
        plusButton = itemView.findViewById(R.id.cart_row_plus);
        // The fonts are set once here, not on each bind, because the same views are reused when
        // the row shows other cart lines.
        nameText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        priceText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        quantityText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        // b() is called when the button is tapped, not once here, so the value passed always
        // belongs to the line the row shows at that moment.
        minusButton.setOnClickListener(view -> adapter.changeQuantity(b(), -1));
        plusButton.setOnClickListener(view -> adapter.changeQuantity(b(), 1));
        // The delete button is looked up only here, so it needs no field.
        itemView.findViewById(R.id.cart_row_delete).setOnClickListener(new RecyclerClickListener(this, 4));
    }
}
