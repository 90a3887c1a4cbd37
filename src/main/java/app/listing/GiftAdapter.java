/*
 * Shows gift products in a RecyclerView and decides for each row whether its add-to-cart button is
 * usable, by comparing the amount fixed at construction with the item's gift threshold. Rows are
 * GiftViewHolder instances whose clicks go to ActionClickListener, which reads items and listener
 * from here and stores its Handler in handler. Glide loads each row image, and the load is cleared
 * when the row is recycled.
 */
package app.listing;

import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ScaledImageTarget;
import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;
import app.ui.GiftProductsFragment;
import app.util.CartFormatUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Objects;

import nl.garlatro.app.R;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.utils.StringResources;

public final class GiftAdapter extends RecyclerAdapterBase {

    public final ArrayList<CartItem> items = new ArrayList<>();
    public final double amount;
    public final GiftProductsFragment listener;
    /**
     * Set by ActionClickListener when it schedules a deferred action; null until the first
     * forwarded click.
     */
    public Handler handler;

    public GiftAdapter(double amount, GiftProductsFragment listener) {
        this.amount = amount;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id combines product id, selected variant, selected options and gift flag, so the
        // same product with a different selection counts as a different row.
        return Objects.hash(this.items.get(position).getId(), this.items.get(position).getSelectedVariantId(), this.items.get(position).getSelectedOptionsIds(), this.items.get(position).isGift());
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(this, androidx.datastore.preferences.protobuf.e_2.g(parent, R.layout.view_product_gift_item, parent, false));
    }

    @Override
    public final void onViewRecycled(ViewHolderBase holderVh) {
        GiftViewHolder holder = (GiftViewHolder) holderVh;
        // Clearing cancels any load still running for this ImageView, so a reused row does not
        // receive the previous product's image.
        Glide.with(holder.imageView.getContext()).clear(holder.imageView);
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holderVh, int position) {
        GiftViewHolder holder = (GiftViewHolder) holderVh;
        GiftAdapter adapter = holder.adapter;
        CartItem item = adapter.items.get(position);

        ImageView img = holder.imageView;
        RequestBuilder req = Glide.with(img.getContext())
                .load(item.getImgUrlSmall())
                .dontTransform()
                .apply(new f1.f_2().l().h().g(P0.l_2.b));
        req.into(new ScaledImageTarget(img, ImageView.ScaleType.FIT_CENTER));

        holder.nameView.setText(item.getName());

        // Example: amount 40 with threshold 50 takes the else branch and formats 10 with the
        // currency symbol into the spend-more text; an amount of 50 or more enables the button.
        if (adapter.amount >= item.getGiftFromAmount()) {
            holder.cartButton.setText(StringResources.getString(R.string.gift_add_to_cart));
            holder.cartButton.setTextColor(Color.WHITE);
            holder.cartButton.setEnabled(true);
        } else {
            Object[] amountArgs = {CartFormatUtils.formatPriceWithSymbol(item.getGiftFromAmount() - adapter.amount)};
            String text = String.format(StringResources.getString(R.string.gift_spend_x_more_to_win), amountArgs).trim();
            // The text is parsed as HTML in legacy mode, so markup in the string resource shows as
            // styling.
            holder.cartButton.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            holder.cartButton.setTextColor(Color.BLACK);
            // Disabling also switches the button to the grey disabled tint set in GiftViewHolder,
            // and makes body clicks in ActionClickListener do nothing.
            holder.cartButton.setEnabled(false);
        }
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (this.handler != null) {
            // A null token removes every pending callback and message on this handler, so a
            // deferred action cannot reach a detached list.
            this.handler.removeCallbacksAndMessages(null);
        }
    }
}
