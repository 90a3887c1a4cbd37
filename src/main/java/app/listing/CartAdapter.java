package app.listing;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import A0.M_2;
import A0.p0_2;

import app.model.Product;
import app.ui.CartFragment;
import app.util.CartFormatUtils;

import nl.garlatro.app.R;
import nl.garlatro.app.model.CartItem;

/**
 * The lines of the cart page: the product lines and, after them, the chosen gifts (CartFragment
 * fills and refreshes the list). A product line shows its image, name with the chosen options,
 * price and quantity, which the minus and plus buttons change within the variant's limits; the
 * delete button removes the line (RecyclerClickListener 4, with an undo). A gift line has no
 * quantity buttons and no price, as the total does not charge it.
 */
public final class CartAdapter extends M_2 {
    /** The fragment manager of the cart page's activity. */
    public m0.L_2 fragmentManager;
    public ArrayList products;
    public CartFragment listener;

    @Override
    public final int a() {
        return products == null ? 0 : products.size();
    }

    @Override
    public final long b(int position) {
        CartItem item = (CartItem) products.get(position);
        return (item.getId() + "|" + item.getSelectedVariantId() + "|" + item.getSelectedOptionsIds() + "|" + item.isGift()).hashCode();
    }

    @Override
    public final p0_2 k(ViewGroup parent, int viewType) {
        return new CartViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_row, parent, false));
    }

    @Override
    public final void i(p0_2 holder, int position) {
        CartViewHolder cartHolder = (CartViewHolder) holder;
        CartItem item = (CartItem) products.get(position);
        cartHolder.nameText.setText(CartFormatUtils.formatVariantOptions(item.getName(), item.getSelectedOptionsValues()));
        cartHolder.priceText.setText(CartFormatUtils.formatPriceWithSymbol(item.getPriceRespectVat()));
        cartHolder.quantityText.setText(String.valueOf(item.getQuantity()));
        int quantityVisibility = item.isGift() ? android.view.View.GONE : android.view.View.VISIBLE;
        cartHolder.priceText.setVisibility(quantityVisibility);
        cartHolder.minusButton.setVisibility(quantityVisibility);
        cartHolder.plusButton.setVisibility(quantityVisibility);
        Glide.with(cartHolder.imageView.getContext()).load(item.getImgUrlSmall()).into(cartHolder.imageView);
    }

    @Override
    public final void p(p0_2 holder) {
        CartViewHolder cartHolder = (CartViewHolder) holder;
        Glide.with(cartHolder.imageView.getContext()).clear(cartHolder.imageView);
    }

    /**
     * Changes the quantity of the line at position by step (1 or -1). Minus stops at 1 and the
     * variant's minimum order amount (plus raises a line under it toward it); plus stops at its
     * maximum order amount and, without backorder, its stock. The cart page then stores it with the
     * prices for the new quantity, which the line then shows.
     */
    public final void changeQuantity(int position, int step) {
        if (position < 0 || position >= products.size()) {
            return;
        }
        CartItem item = (CartItem) products.get(position);
        Product.ProductVariant variant = CartFragment.findMatchingVariant(item.getVariants(), item.getSelectedOptionsIds());
        int quantity = item.getQuantity() + step;
        int minimum = variant == null ? 1 : Math.max(1, variant.getMinOrderAmount());
        if (step < 0 && quantity < minimum) {
            return;
        }
        if (step > 0 && variant != null) {
            int maximum = variant.isBackorder() ? variant.getMaxOrderAmount() : Math.min(variant.getInStock(), variant.getMaxOrderAmount());
            if (quantity > maximum) {
                return;
            }
        }
        item.setQuantity(quantity);
        listener.updateCartItem(item, variant);
        // the line as stored, with the prices of its new quantity
        CartItem stored = listener.cartDatabase.findCartItem(item.getId(), item.getSelectedVariantId(), item.getSelectedOptionsIds());
        if (stored != null) {
            stored.setVariants(item.getVariants());
            stored.setOptions(item.getOptions());
            products.set(position, stored);
        }
        e(position);
    }
}
