package app.listing;

import android.view.ViewGroup;

import A0.M_2;
import A0.p0_2;

import androidx.datastore.preferences.protobuf.e_2;

import java.util.ArrayList;

import app.model.PaymentResponse;
import app.ui.OrderDetailFragment;
import app.util.CartFormatUtils;

import nl.garlatro.app.R;

/**
 * The products of an order on the order detail screen (owner): the quantity, name and price of each,
 * in the order's order. Stable ids come from the product ids.
 */
public final class ProductAdapter extends M_2 {
    public ArrayList<PaymentResponse.OrderProduct> items;
    public OrderDetailFragment owner;

    @Override
    public final int a() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final long b(int position) {
        return items.get(position).getId();
    }

    @Override
    public final p0_2 k(ViewGroup parent, int viewType) {
        return new OrderLineHolder(e_2.g(parent, R.layout.order_line_row, parent, false));
    }

    @Override
    public final void i(p0_2 holder, int position) {
        OrderLineHolder row = (OrderLineHolder) holder;
        PaymentResponse.OrderProduct product = items.get(position);
        row.nameView.setText(product.getName());
        row.quantityView.setText(product.getQuantity() + " x");
        row.priceView.setText(CartFormatUtils.formatPriceWithSymbol(product.getPriceInclVat()));
    }
}
