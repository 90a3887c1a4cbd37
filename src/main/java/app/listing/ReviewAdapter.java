package app.listing;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.model.Review;
import app.ui.OrdersFragment;
import app.util.CartFormatUtils;

import nl.garlatro.app.R;
import nl.garlatro.app.model.CartItem;

import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;

/**
 * The rows of a list screen, by mode. Mode 1 is the reviews of a product (app.ui.ProductFragment):
 * the reviewer's first name, the rating, the comment and the date of each review, newest first as
 * the server sends them. Mode 0 is the cart lines of the order summary (CartItem, the gifts last):
 * the name with the chosen options, the quantity and the price of the line.
 */
public final class ReviewAdapter extends RecyclerAdapterBase {
    public final int mode;
    public ArrayList items = new ArrayList();

    public ReviewAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final long getItemId(int position) {
        if (mode == 0) {
            CartItem line = (CartItem) items.get(position);
            return (line.getId() + "|" + line.getSelectedVariantId() + "|" + line.getSelectedOptionsIds() + "|" + line.isGift()).hashCode();
        }
        return ((Review) items.get(position)).getId();
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mode == 0) {
            return new OrderLineHolder(androidx.datastore.preferences.protobuf.e_2.g(parent, R.layout.order_line_row, parent, false));
        }
        return new RatingViewHolder(this, androidx.datastore.preferences.protobuf.e_2.g(parent, R.layout.review_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        if (mode == 0) {
            OrderLineHolder lineRow = (OrderLineHolder) holder;
            CartItem line = (CartItem) items.get(position);
            lineRow.nameView.setText(CartFormatUtils.formatVariantOptions(line.getName(), line.getSelectedOptionsValues()));
            lineRow.quantityView.setText(line.getQuantity() + " x");
            lineRow.priceView.setText(CartFormatUtils.formatPriceWithSymbol(line.getPriceRespectVat() * line.getQuantity()));
            // a gift is not charged, so its line shows no price
            lineRow.priceView.setVisibility(line.isGift() ? View.GONE : View.VISIBLE);
            return;
        }
        RatingViewHolder row = (RatingViewHolder) holder;
        Review review = (Review) items.get(position);
        row.titleView.setText(review.getFirstName());
        row.ratingBar.setRating(review.getRating());
        row.reviewCountView.setText(review.getComment());
        row.scoreView.setText(OrdersFragment.formatDay(review.getDateAdd()));
    }

    /**
     * setHasStableIds under the name the reviews screen calls it by.
     */
    public final void r(boolean hasStableIds) {
        setHasStableIds(hasStableIds);
    }
}
