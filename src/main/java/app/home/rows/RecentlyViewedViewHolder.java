package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.productvariants.ProductCardAdapter;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import nl.garlatro.app.model.homepage.HomepageProductsBlock;
import nl.garlatro.app.utils.StringResources;

/**
 * Recently viewed row: a "view all" link and a horizontal list of product cards. Its title is the
 * shop's header row above it (headerStyleHomeRecentlyViewed), so the row's own title view stays
 * empty. The link opens the recently viewed products as a product list; HomePageAdapter hides it
 * for the RECENTLY_VIEWED_4 style.
 */
public final class RecentlyViewedViewHolder extends ViewHolderBase {
    public final HomePageAdapter parentAdapter;
    public final TextView titleText;
    public final TextView linkText;
    public final RecyclerView recyclerView;
    public ProductCardAdapter adapter2;

    public RecentlyViewedViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = homePageAdapter;
        this.titleText = (TextView) itemView.findViewById(R.id.page_title);
        this.linkText = (TextView) itemView.findViewById(R.id.all_categories_text);
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        this.linkText.setText(StringResources.getString(R.string.fetchresult_card_bucklink));
        this.linkText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        // The click is read at tap time, so a recycled holder opens the block it shows now.
        this.linkText.setOnClickListener(view -> {
            int position = b();
            if (position != -1) {
                HomepageProductsBlock block = (HomepageProductsBlock) parentAdapter.items.get(position);
                parentAdapter.fallbackListener.openProductIds(StringResources.getString(R.string.home_recently_viewed), block.getProductsIds());
            }
        });
    }
}
