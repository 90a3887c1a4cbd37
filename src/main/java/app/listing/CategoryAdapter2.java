package app.listing;

import A0.M_2;
import A0.p0_2;

import android.view.ViewGroup;

import androidx.datastore.preferences.protobuf.e_2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import app.model.CategoryListModel.CategoryItem;
import app.ui.CartSheet;
import app.ui.CategoryPageSwitchMap;
import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.ImageStyles.ImageResizingType;
import nl.garlatro.app.utils.AppConfigUtils;

import config.AnalyticsTracker;

/**
 * The rows of a category list screen (CartSheet): subcategories, brands or lookbooks as image
 * tiles. The labelled category page layouts (CATEGORYPAGE_6 and 7) get tiles whose name moves
 * under the image once it is loaded; the others show the name over the image.
 */
public final class CategoryAdapter2 extends M_2 {
    /** View type of a tile whose name is placed by VariantLabelCallback. */
    private static final int TYPE_LABELLED = 1;

    public final ArrayList<CategoryItem> items = new ArrayList<>();
    public final CartSheet owner;

    public CategoryAdapter2(CartSheet owner) {
        this.owner = owner;
    }

    /**
     * The image options of the tiles: the category page's resizing, cached on disk.
     */
    public static RequestOptions getImageOptions(CategoryAdapter2 adapter) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        ImageResizingType resizing = AnalyticsTracker.getSettings().getCategoryPage().getImageResizing();
        if (resizing == ImageResizingType.CENTER_CROP) {
            return options.centerCrop();
        }
        return options.fitCenter();
    }

    /**
     * Columns of the list per category page layout: one row per category for layouts 1, 6, 8;
     * three tiles a row for layouts 4 and 5; two for the others. CategoryPageSwitchMap numbers
     * CATEGORYPAGE_6 as 7 and CATEGORYPAGE_7 as 6.
     */
    public static int getSpanCount() {
        switch (CategoryPageSwitchMap.categoryPageType[AppConfigUtils.getCategoryLayout().ordinal()]) {
            case 1:
            case 7:
            case 8:
                return 1;
            case 4:
            case 5:
                return 3;
            default:
                return 2;
        }
    }

    private static boolean isLabelledLayout() {
        int layout = CategoryPageSwitchMap.categoryPageType[AppConfigUtils.getCategoryLayout().ordinal()];
        return layout == 6 || layout == 7;
    }

    /** Every row is a category tile (type 0) or a labelled tile (type 1). */
    public int getItemType(int position) {
        return c(position);
    }

    /** Shows the items after the list was refilled. */
    public void refreshItems() {
        d();
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final long b(int position) {
        return items.get(position).getId();
    }

    @Override
    public final int c(int position) {
        return isLabelledLayout() ? TYPE_LABELLED : 0;
    }

    @Override
    public final p0_2 k(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LABELLED) {
            return new VariantLabelHolder(this, e_2.g(parent, R.layout.category_label_row, parent, false));
        }
        return new CategoryViewHolder2(this, e_2.g(parent, R.layout.category_grid_row, parent, false));
    }

    @Override
    public final void i(p0_2 holder, int position) {
        if (holder instanceof VariantLabelHolder) {
            ((VariantLabelHolder) holder).bind(position);
        } else {
            ((CategoryViewHolder2) holder).bind(position);
        }
    }

    /** Opens the tapped row's category, brand or lookbook. */
    public void onItemClick(int position) {
        if (position != -1) {
            owner.openItem(items.get(position));
        }
    }
}
