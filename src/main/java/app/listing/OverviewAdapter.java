/*
 * Drives a RecyclerView product overview. Each entry in items is a Product, or null for a loading
 * row, and the single configured rowType decides which holder every product uses. getItemViewType
 * and getRowType turn a position into a row type: with hasLocalHeader, position 0 becomes a
 * lookbook header, and the OVERVIEW_S_ROW_1 type alternates full-width and two-up rows in blocks
 * of eight. onCreateViewHolder and onBindViewHolder dispatch on the same view type values, so the
 * holder created for a type must match the cast used when binding it. The static bind helpers take
 * the adapter and a position and use getRowPositions to inspect the items sharing a row, so a
 * missing label can keep its space or collapse.
 */
package app.listing;

import app.ui.ProductListFragment;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.e_2;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CartFormatUtils;
import app.util.ViewAnimators;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.tracking.AnalyticsTracker;
import f1.f_2;
import app.imagetarget.ImageViewScaleTarget;
import g5.a_2;
import app.collection.SpanMap;
import app.holder.HeaderRowHolder;
import app.progress.LoadingView;
import P0.l_2;
import app.adapter.BaseAdapter;
import recycler.ViewHolderBase;
import app.model.Product;
import app.placeholder.PlaceholderScreen;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import nl.garlatro.app.model.gson.startup.OverviewLayout.OverviewRowType;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.widget.apptonize.ApptonizeRatingBar;

/**
 * Row layout state lives in rowType and hasLocalHeader, so changing either changes the view type
 * of existing positions; items is read by index with no bounds check beyond getItemCount.
 */
public final class OverviewAdapter extends BaseAdapter {
    public ProductListFragment pageHelper;
    /**
     * Holds Product entries, and null entries that render as loading rows with view type 0.
     */
    public ArrayList items;
    /**
     * Applies to every non-header position; OVERVIEW_S_ROW_1 is the only value that is expanded
     * per position instead of used directly.
     */
    public OverviewRowType rowType;
    /**
     * When true, position 0 is the lookbook header and the position arithmetic in getRowPositions
     * and isFullWidthRow subtracts one, so the layout pattern starts at position 1.
     */
    public boolean hasLocalHeader;
    public long stamp;

    /**
     * Picks the same resource id that onCreateViewHolder would use for the given row type and
     * hands it, with the value 20, to ViewAnimators.createPlaceholder.
     */
    public static PlaceholderScreen createPlaceholder(OverviewRowType type, RecyclerView recyclerView) {
        int viewType;
        // The showcase type has no layout of its own; it is represented by its full-width
        // OVERVIEW_1_ROW_1 layout.
        if (type == OverviewRowType.OVERVIEW_S_ROW_1) {
            viewType = OverviewRowType.OVERVIEW_1_ROW_1.viewType();
        } else {
            viewType = type.viewType();
        }
        if (viewType != OverviewRowType.OVERVIEW_IMAGELEFT_1.viewType()
                && viewType != OverviewRowType.OVERVIEW_IMAGELEFT_4.viewType()
                && viewType != OverviewRowType.OVERVIEW_IMAGELEFT_5.viewType()) {
            if (viewType == OverviewRowType.OVERVIEW_IMAGELEFT_2.viewType()) {
                return ViewAnimators.createPlaceholder(recyclerView, 2131558570, 20);
            }
            if (viewType == OverviewRowType.OVERVIEW_IMAGELEFT_3.viewType()) {
                return ViewAnimators.createPlaceholder(recyclerView, 2131558569, 20);
            }
            if (viewType != OverviewRowType.OVERVIEW_1_ROW_1.viewType()
                    && viewType != OverviewRowType.OVERVIEW_1_ROW_2.viewType()
                    && viewType != OverviewRowType.OVERVIEW_2_ROW_4.viewType()
                    && viewType != OverviewRowType.OVERVIEW_2_ROW_8_DUPLICATE_OF_OVERVIEW_2_ROW_4.viewType()
                    && viewType != OverviewRowType.OVERVIEW_2_ROW_11.viewType()) {
                if (viewType == OverviewRowType.OVERVIEW_2_ROW_13.viewType()) {
                    return ViewAnimators.createPlaceholder(recyclerView, 2131558571, 20);
                }
                if (viewType != OverviewRowType.OVERVIEW_2_ROW_1.viewType()
                        && viewType != OverviewRowType.OVERVIEW_2_ROW_3.viewType()
                        && viewType != OverviewRowType.OVERVIEW_3_ROW_1.viewType()) {
                    if (viewType == OverviewRowType.OVERVIEW_2_ROW_2.viewType()) {
                        return ViewAnimators.createPlaceholder(recyclerView, 2131558575, 20);
                    }
                    if (viewType == OverviewRowType.OVERVIEW_2_ROW_5.viewType()) {
                        return ViewAnimators.createPlaceholder(recyclerView, 2131558574, 20);
                    }
                    if (viewType == OverviewRowType.OVERVIEW_2_ROW_6.viewType()) {
                        return ViewAnimators.createPlaceholder(recyclerView, 2131558572, 20);
                    }
                    if (viewType != OverviewRowType.OVERVIEW_2_ROW_7.viewType()
                            && viewType != OverviewRowType.OVERVIEW_2_ROW_9_DUPLICATE_OF_OVERVIEW_2_ROW_7.viewType()
                            && viewType != OverviewRowType.OVERVIEW_2_ROW_10.viewType()) {
                        if (viewType == OverviewRowType.OVERVIEW_2_ROW_D1.viewType()) {
                            return ViewAnimators.createPlaceholder(recyclerView, 2131558573, 20);
                        }
                        if (viewType == OverviewRowType.OVERVIEW_3_ROW_2.viewType()) {
                            return ViewAnimators.createPlaceholder(recyclerView, 2131558578, 20);
                        }
                        // Reached for LOCAL_OVERVIEW_LOOKBOOK and any type not grouped above, so
                        // callers must handle a null placeholder.
                        return null;
                    }
                    return ViewAnimators.createPlaceholder(recyclerView, 2131558577, 20);
                }
                return ViewAnimators.createPlaceholder(recyclerView, 2131558568, 20);
            }
            return ViewAnimators.createPlaceholder(recyclerView, 2131558576, 20);
        }
        return ViewAnimators.createPlaceholder(recyclerView, 2131558579, 20);
    }

    /**
     * Precondition: the item at position is a non-null Product, since the result of the cast is
     * dereferenced directly.
     */
    public static String getImageUrl(OverviewAdapter adapter, int position) {
        int itemViewType = adapter.getItemViewType(position);
        int lookbookType = OverviewRowType.LOCAL_OVERVIEW_LOOKBOOK.viewType();
        ArrayList items = adapter.items;
        // Lookbook and full-width rows use the large image, all others the small one
        if (itemViewType != lookbookType && itemViewType != OverviewRowType.OVERVIEW_1_ROW_1.viewType()
                && itemViewType != OverviewRowType.OVERVIEW_1_ROW_2.viewType()) {
            return ((Product) items.get(position)).getImgUrlSmall();
        }
        return ((Product) items.get(position)).getImgUrl();
    }

    /**
     * The base options are built the same way in both cases; when tinted is true they also go
     * through E with an a_2 built from a colour read from the context.
     */
    public static f_2 createImageOptions(OverviewAdapter adapter, Context context, boolean tinted) {
        f_2 options = new f_2().h().g(l_2.b);
        return tinted ? options.E(new a_2(context.getColor(2131100779))) : options;
    }

    /**
     * Loading takes precedence over the enabled label: while loading the text is blanked and the
     * LoadingView is shown, while enablement still follows the enabled flag.
     */
    public static void setButtonState(OverviewAdapter adapter, Button button, LoadingView loadingView, boolean enabled,
            boolean loading) {
        button.setEnabled(enabled);
        // -1 is opaque white as an Android ARGB colour int; disabled buttons take their colour
        // from AppConfigUtils instead.
        button.setTextColor(enabled ? -1 : AppConfigUtils.getDisabledTextColor(button.getContext()));
        if (!loading) {
            button.setText(StringResources.getString(enabled ? 2131886120 : 2131886613));
        } else {
            button.setText("");
        }
        // Any call with loading false hides the indicator again, so the caller must pass false
        // once work ends to restore the label.
        loadingView.setVisibility(!loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Ends in one of three states: VISIBLE with the brand, INVISIBLE to keep the line's height, or
     * GONE to drop it.
     */
    public static void bindBrand(OverviewAdapter adapter, int position, TextView view, String brand) {
        if (AnalyticsTracker.getConfig().getOverviewPage().isShowBrandName() && brand != null
                && !brand.trim().isEmpty()) {
            view.setText(brand);
            view.setVisibility(View.VISIBLE);
            return;
        }
        // Keep the space reserved when another item in the same row shows a brand
        if (AnalyticsTracker.getConfig().getOverviewPage().isShowBrandName() && adapter.getRowType(position) != null
                && adapter.getRowType(position).spanCount() > 1) {
            // The row positions include this position itself, but its brand was already found
            // blank above, so only row mates with a non-blank brand can lead to INVISIBLE.
            for (Integer integer : (ArrayList<Integer>) adapter.getRowPositions(position)) {
                int index = integer;
                ArrayList items = adapter.items;
                if (items.get(index) != null && ((Product) items.get(index)).getBrand() != null
                        && !((Product) items.get(index)).getBrand().trim().isEmpty()) {
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
            }
        }
        // Reached when the config hides brands, the row has one column, or no row mate has a
        // brand; for example a two-up row where neither product has a brand collapses the line in
        // both cells.
        view.setVisibility(View.GONE);
    }

    /**
     * A local header suppresses stock labels everywhere in the list: with hasLocalHeader set,
     * every branch is skipped and the view ends GONE.
     */
    public static void bindStock(OverviewAdapter adapter, int position, TextView view, Product.Variants variants) {
        boolean hasLocalHeader = adapter.hasLocalHeader;
        // The checks run in order, so a product with positive total stock that is also on
        // backorder shows the in-stock text and colour, not the backorder one.
        if (!hasLocalHeader && AnalyticsTracker.getConfig().getOverviewPage().isShowStock() && variants != null
                && variants.getTotalStock() > 0) {
            view.setTextColor(AppConfigUtils.getInStockColor(view.getContext()));
            view.setText(StringResources.getString(2131886366));
            view.setVisibility(View.VISIBLE);
            return;
        }
        if (!hasLocalHeader && AnalyticsTracker.getConfig().getOverviewPage().isShowStock() && variants != null
                && variants.isBackorder()) {
            view.setTextColor(AppConfigUtils.getBackorderColor(view.getContext()));
            view.setText(StringResources.getString(2131886147));
            view.setVisibility(View.VISIBLE);
            return;
        }
        if (!hasLocalHeader && AnalyticsTracker.getConfig().getOverviewPage().isShowStock() && variants != null
                && variants.getTotalStock() <= 0 && !variants.isBackorder()) {
            view.setTextColor(AppConfigUtils.getOutOfStockColor(view.getContext()));
            view.setText(StringResources.getString(2131886612));
            view.setVisibility(View.VISIBLE);
            return;
        }
        // Keep the space reserved when another item in the same row shows a stock label
        if (!hasLocalHeader && AnalyticsTracker.getConfig().getOverviewPage().isShowStock()
                && adapter.getRowType(position) != null && adapter.getRowType(position).spanCount() > 1) {
            for (Integer integer : (ArrayList<Integer>) adapter.getRowPositions(position)) {
                if (AnalyticsTracker.getConfig().getOverviewPage().isShowStock()) {
                    int index = integer;
                    ArrayList items = adapter.items;
                    if (items.get(index) != null && ((Product) items.get(index)).getAllVariants() != null
                            && (((Product) items.get(index)).getAllVariants().getTotalStock() > 0
                            || ((Product) items.get(index)).getAllVariants().isBackorder()
                            || ((Product) items.get(index)).getAllVariants().getTotalStock() <= 0
                            && !((Product) items.get(index)).getAllVariants().isBackorder())) {
                        view.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
            }
        }
        // Also the outcome when variants is null in a single-column row, since that row cannot
        // borrow space from a neighbour.
        view.setVisibility(View.GONE);
    }

    /**
     * Multi-column rows fix the title at exactly two lines so neighbouring cells keep equal title
     * height even when one title fits on one line; single-column rows only cap it at two.
     */
    public static void bindTitle(OverviewAdapter adapter, int position, TextView view, String title) {
        if (adapter.getRowType(position) != null && adapter.getRowType(position).spanCount() > 1) {
            view.setLines(2);
        } else {
            view.setMaxLines(2);
        }
        view.setText(title);
    }

    /**
     * The rating and count are always written; only the container's visibility depends on the
     * reviews setting.
     */
    public static void bindRating(OverviewAdapter adapter, LinearLayout layout, ApptonizeRatingBar bar,
            TextView countView, float rating, int count) {
        layout.setVisibility(AnalyticsTracker.getConfig().getOverviewPage().isShowReviews() ? View.VISIBLE : View.GONE);
        bar.setRating(rating);
        // The count is formatted with the cart's default locale, so 12 reviews becomes "(12)".
        countView.setText(String.format(CartFormatUtils.getDefaultLocale(), "(%d)", Integer.valueOf(count)));
    }

    /**
     * Returns the positions that share a row with position, including position itself, in the
     * order found; callers iterate them to decide whether to reserve space for a label.
     */
    public final ArrayList getRowPositions(int position) {
        ArrayList list = new ArrayList<>();
        OverviewRowType rowType = this.rowType;
        OverviewRowType showcase = OverviewRowType.OVERVIEW_S_ROW_1;
        int spanCount = 0;
        if (rowType == showcase) {
            // Within each block of 8 positions, these pairs share a row
            SpanMap pairs = new SpanMap();
            pairs.put(1, new int[]{1, 2});
            pairs.put(3, new int[]{4, 5});
            pairs.put(4, new int[]{6, 7});
            int offset;
            // The offset within the block of eight is taken after removing the header, so with a
            // header position 14 gives shifted 13 and offset 5, the second of the pair at offsets
            // 4 and 5.
            if (hasLocalHeader) {
                int shifted = position - 1;
                offset = shifted - shifted / 8 * 8;
            } else {
                offset = position - position / 8 * 8;
            }
            // Offsets are unique across the pairs, so at most one entry matches and the map's
            // iteration order does not change the result; offsets 0 and 3 match none and yield an
            // empty list.
            for (Map.Entry entry : pairs.entrySet()) {
                int index = 0;
                // Worked case without a header: position 13 has offset 5, which is index 1 of the
                // pair at key 3, so the list becomes 13 then 12.
                while (index < ((int[]) entry.getValue()).length) {
                    if (offset != ((int[]) entry.getValue())[index]) {
                        index++;
                        continue;
                    }
                    list.add(Integer.valueOf(position));
                    // The first element of a pair adds the position after it when one exists, the
                    // second element adds the one before it.
                    if (index == 0 && position + 1 < getItemCount()) {
                        list.add(Integer.valueOf(position + 1));
                    } else if (index == 1) {
                        list.add(Integer.valueOf(position - 1));
                    }
                    break;
                }
                // Stops at the first matching pair; for example position 9 has offset 1, index 0
                // of the first pair, giving 9 and 10 when 10 is within the item count.
                if (!list.isEmpty()) {
                    return list;
                }
            }
            return list;
        }
        // For fixed row types the row width comes from the row type's span count, which is applied
        // uniformly after the header.
        OverviewRowType positionType = getRowType(position);
        if (positionType != null) {
            spanCount = positionType.spanCount();
        }
        int current;
        // The row start is found by stepping back by the column offset measured after the header;
        // with two columns and a header, position 4 gives (4 - 1) % 2 = 1 and a row of 3 and 4,
        // without a header it gives 4 and 5.
        int rowStart = current = position - (position - (hasLocalHeader ? 1 : 0)) % spanCount;
        // The item count bound trims the final row when the list ends mid-row.
        for (; current < rowStart + spanCount && current < getItemCount(); current++) {
            list.add(Integer.valueOf(current));
        }
        return list;
    }

    /**
     * In each block of eight, offsets 0 and 3 are full width; without a header that is positions
     * 0, 3, 8, 11, and with a header 1, 4, 9, 12.
     */
    public final boolean isFullWidthRow(int position) {
        if (hasLocalHeader) {
            position--;
        }
        int offset = position - position / 8 * 8;
        return offset == 0 || offset == 3;
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        // A null list counts as empty, so the adapter can exist before data arrives.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Loading rows all report id 0; other rows use the product id.
        if (getItemViewType(position) == 0) {
            return 0L;
        }
        return ((Product) items.get(position)).getId();
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry is checked first, so a loading row at position 0 stays a loading row even
        // when hasLocalHeader is set.
        if (items.get(position) == null) {
            return 0;
        }
        if (hasLocalHeader && position == 0) {
            return OverviewRowType.LOCAL_OVERVIEW_LOOKBOOK.viewType();
        }
        OverviewRowType rowType = this.rowType;
        // In showcase mode the type comes from the position pattern, giving OVERVIEW_1_ROW_1 for
        // full-width slots and OVERVIEW_2_ROW_7 for the two-up slots.
        if (rowType == OverviewRowType.OVERVIEW_S_ROW_1) {
            if (isFullWidthRow(position)) {
                return OverviewRowType.OVERVIEW_1_ROW_1.viewType();
            }
            return OverviewRowType.OVERVIEW_2_ROW_7.viewType();
        }
        return rowType.viewType();
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        // View type 0 binds nothing, since its loading holder needs no data; each other branch
        // casts to the holder class onCreateViewHolder builds for that same type.
        int viewType = getItemViewType(position);
        if (viewType != 0) {
            if (viewType == OverviewRowType.OVERVIEW_IMAGELEFT_1.viewType()
                    || viewType == OverviewRowType.OVERVIEW_IMAGELEFT_4.viewType()
                    || viewType == OverviewRowType.OVERVIEW_IMAGELEFT_5.viewType()) {
                ((ImageLeftHolder) holder).bind(position, viewType);
                return;
            }
            if (viewType == OverviewRowType.OVERVIEW_IMAGELEFT_2.viewType()) {
                ((ImageLeftTwoHolder) holder).bind(position, viewType);
                return;
            }
            if (viewType == OverviewRowType.OVERVIEW_IMAGELEFT_3.viewType()) {
                ((ImageLeftThreeHolder) holder).bind(position, viewType);
                return;
            }
            if (viewType == OverviewRowType.OVERVIEW_1_ROW_1.viewType()
                    || viewType == OverviewRowType.OVERVIEW_1_ROW_2.viewType()
                    || viewType == OverviewRowType.OVERVIEW_2_ROW_4.viewType()
                    || viewType == OverviewRowType.OVERVIEW_2_ROW_8_DUPLICATE_OF_OVERVIEW_2_ROW_4.viewType()
                    || viewType == OverviewRowType.OVERVIEW_2_ROW_11.viewType()) {
                ((SingleRowHolder) holder).bind(position, viewType);
                return;
            }
            if (viewType == OverviewRowType.OVERVIEW_2_ROW_13.viewType()) {
                ((DoubleRow13Holder) holder).bind(position, viewType);
                return;
            }
            if (viewType == OverviewRowType.OVERVIEW_2_ROW_7.viewType()
                    || viewType == OverviewRowType.OVERVIEW_2_ROW_9_DUPLICATE_OF_OVERVIEW_2_ROW_7.viewType()
                    || viewType == OverviewRowType.OVERVIEW_2_ROW_10.viewType()) {
                ((DoubleRow7Holder) holder).bind(position, viewType);
                return;
            }
            if (viewType == OverviewRowType.OVERVIEW_2_ROW_2.viewType()) {
                ((DoubleRow2Holder) holder).bind(position, viewType);
                return;
            }
            if (viewType == OverviewRowType.OVERVIEW_2_ROW_5.viewType()) {
                ((DoubleRow5Holder) holder).bind(position, viewType);
                return;
            }
            if (viewType == OverviewRowType.OVERVIEW_2_ROW_6.viewType()) {
                ((DoubleRow6Holder) holder).bind(position, viewType);
                return;
            }
            if (viewType == OverviewRowType.OVERVIEW_2_ROW_D1.viewType()) {
                ((DoubleRowD1Holder) holder).bind(position, viewType);
                return;
            }
            if (viewType == OverviewRowType.OVERVIEW_2_ROW_1.viewType()
                    || viewType == OverviewRowType.OVERVIEW_2_ROW_3.viewType()
                    || viewType == OverviewRowType.OVERVIEW_3_ROW_1.viewType()) {
                ((GridRowHolder) holder).bind(position, viewType);
                return;
            }
            if (viewType == OverviewRowType.OVERVIEW_3_ROW_2.viewType()) {
                ((TripleRow2Holder) holder).bind(position, viewType);
                return;
            }
            if (viewType == OverviewRowType.LOCAL_OVERVIEW_LOOKBOOK.viewType()) {
                // The lookbook header is bound inline here instead of in its holder.
                LookbookHolder lookbookHolder = (LookbookHolder) holder;
                OverviewAdapter adapter = lookbookHolder.adapter;
                Product product = (Product) adapter.items.get(position);
                ImageView image = lookbookHolder.image;
                // getImageUrl picks the large image for this view type, and the options are
                // requested without the tint.
                RequestBuilder request = Glide.with(image.getContext())
                        .load(getImageUrl(adapter, position)).dontTransform()
                        .apply(createImageOptions(adapter, image.getContext(), false));
                request.into(new ImageViewScaleTarget(image, ImageView.ScaleType.FIT_CENTER));
                String fullTitle = product.getFullTitle();
                TextView title = lookbookHolder.title;
                // The title is trimmed and parsed as HTML with flags 0; a null or blank title
                // hides the view instead of showing empty space.
                if (fullTitle != null && !product.getFullTitle().trim().isEmpty()) {
                    title.setText(Html.fromHtml(product.getFullTitle().trim(), 0));
                    title.setVisibility(View.VISIBLE);
                    return;
                }
                title.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // Loading rows get their own holder, with its LoadingView made visible as soon as it is
        // created.
        if (viewType == 0) {
            View view = e_2.g(parent, 2131558591, parent, false);
            HeaderRowHolder loadingHolder = new HeaderRowHolder(view);
            ((LoadingView) view.findViewById(2131362648)).setVisibility(View.VISIBLE);
            return loadingHolder;
        }
        if (viewType != OverviewRowType.OVERVIEW_IMAGELEFT_1.viewType()
                && viewType != OverviewRowType.OVERVIEW_IMAGELEFT_4.viewType()
                && viewType != OverviewRowType.OVERVIEW_IMAGELEFT_5.viewType()) {
            if (viewType == OverviewRowType.OVERVIEW_IMAGELEFT_2.viewType()) {
                return new ImageLeftTwoHolder(this, e_2.g(parent, 2131558570, parent, false));
            }
            if (viewType == OverviewRowType.OVERVIEW_IMAGELEFT_3.viewType()) {
                return new ImageLeftThreeHolder(this, e_2.g(parent, 2131558569, parent, false));
            }
            if (viewType != OverviewRowType.OVERVIEW_1_ROW_1.viewType()
                    && viewType != OverviewRowType.OVERVIEW_1_ROW_2.viewType()
                    && viewType != OverviewRowType.OVERVIEW_2_ROW_4.viewType()
                    && viewType != OverviewRowType.OVERVIEW_2_ROW_8_DUPLICATE_OF_OVERVIEW_2_ROW_4.viewType()
                    && viewType != OverviewRowType.OVERVIEW_2_ROW_11.viewType()) {
                if (viewType == OverviewRowType.OVERVIEW_2_ROW_13.viewType()) {
                    return new DoubleRow13Holder(this, e_2.g(parent, 2131558571, parent, false));
                }
                if (viewType != OverviewRowType.OVERVIEW_2_ROW_1.viewType()
                        && viewType != OverviewRowType.OVERVIEW_2_ROW_3.viewType()
                        && viewType != OverviewRowType.OVERVIEW_3_ROW_1.viewType()) {
                    if (viewType == OverviewRowType.OVERVIEW_2_ROW_2.viewType()) {
                        return new DoubleRow2Holder(this, e_2.g(parent, 2131558575, parent, false));
                    }
                    if (viewType == OverviewRowType.OVERVIEW_2_ROW_5.viewType()) {
                        return new DoubleRow5Holder(this, e_2.g(parent, 2131558574, parent, false));
                    }
                    if (viewType == OverviewRowType.OVERVIEW_2_ROW_6.viewType()) {
                        return new DoubleRow6Holder(this, e_2.g(parent, 2131558572, parent, false));
                    }
                    if (viewType != OverviewRowType.OVERVIEW_2_ROW_7.viewType()
                            && viewType != OverviewRowType.OVERVIEW_2_ROW_9_DUPLICATE_OF_OVERVIEW_2_ROW_7.viewType()
                            && viewType != OverviewRowType.OVERVIEW_2_ROW_10.viewType()) {
                        if (viewType == OverviewRowType.OVERVIEW_2_ROW_D1.viewType()) {
                            return new DoubleRowD1Holder(this, e_2.g(parent, 2131558573, parent, false));
                        }
                        if (viewType == OverviewRowType.OVERVIEW_3_ROW_2.viewType()) {
                            return new TripleRow2Holder(this, e_2.g(parent, 2131558578, parent, false));
                        }
                        if (viewType == OverviewRowType.LOCAL_OVERVIEW_LOOKBOOK.viewType()) {
                            return new LookbookHolder(this, e_2.g(parent, 2131558581, parent, false));
                        }
                        // Unmatched view types produce no holder, so getItemViewType must only
                        // return types handled above.
                        return null;
                    }
                    return new DoubleRow7Holder(this, e_2.g(parent, 2131558577, parent, false));
                }
                return new GridRowHolder(this, e_2.g(parent, 2131558568, parent, false));
            }
            return new SingleRowHolder(this, e_2.g(parent, 2131558576, parent, false));
        }
        return new ImageLeftHolder(this, e_2.g(parent, 2131558579, parent, false));
    }

    @Override
    public final void onViewRecycled(ViewHolderBase holder) {
        // Clearing the Glide requests stops a pending load from a previous product from landing in
        // a reused view; ProductHolder has two image views and both are cleared.
        if (holder instanceof ProductHolder) {
            ProductHolder productHolder = (ProductHolder) holder;
            Glide.with(productHolder.image.getContext()).clear(productHolder.image);
            Glide.with(productHolder.secondImage.getContext()).clear(productHolder.secondImage);
            return;
        }
        if (holder instanceof LookbookHolder) {
            LookbookHolder lookbookHolder = (LookbookHolder) holder;
            Glide.with(lookbookHolder.image.getContext()).clear(lookbookHolder.image);
        }
    }

    /**
     * Mirrors getItemViewType but returns the enum, so helpers can read spanCount; null entries
     * yield null, which callers check before use.
     */
    public final OverviewRowType getRowType(int position) {
        if (items.get(position) == null) {
            return null;
        }
        if (hasLocalHeader && position == 0) {
            return OverviewRowType.LOCAL_OVERVIEW_LOOKBOOK;
        }
        OverviewRowType rowType = this.rowType;
        if (rowType == OverviewRowType.OVERVIEW_S_ROW_1) {
            if (isFullWidthRow(position)) {
                return OverviewRowType.OVERVIEW_1_ROW_1;
            }
            return OverviewRowType.OVERVIEW_2_ROW_7;
        }
        return rowType;
    }
}
