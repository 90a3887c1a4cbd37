/*
 * Holds the name, quantity and price views of an order line row. Their fonts are set once when the
 * holder is built, so binding only has to set text.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;

import nl.garlatro.app.R;

import recycler.ViewHolderBase;

/**
 * One cart line on the order summary (ReviewAdapter mode 0): the name, the quantity and the price.
 */
public final class OrderLineHolder extends ViewHolderBase {
    public final TextView nameView;
    public final TextView quantityView;
    public final TextView priceView;

    public OrderLineHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.order_line_name);
        quantityView = itemView.findViewById(R.id.order_line_quantity);
        priceView = itemView.findViewById(R.id.order_line_price);
        nameView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        quantityView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        // The price uses semi-bold so it stands out from the regular-weight name and quantity.
        priceView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    }
}
