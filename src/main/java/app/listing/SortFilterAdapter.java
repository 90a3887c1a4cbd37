/*
 * Lists category items as sort or filter options, styled by the configured overview sort filter
 * type. Each bind sets vertical padding from getItemDimension, a background chosen by that type
 * and by whether the row is at selectedIndex, a text size, and all-caps for one type. The type's
 * ordinal is mapped through a lookup table to case numbers, and unmapped cases fall to defaults.
 */
package app.listing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.e_2;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.ShareLinkListener;
import app.model.CategoryListModel;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;

public final class SortFilterAdapter extends RecyclerAdapterBase {

    public ShareLinkListener callback;
    /**
     * Position of the highlighted row. It is compared with the bound position, so a change shows
     * only after the affected rows are bound again.
     */
    public int selectedIndex;
    public ArrayList items;

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is the hash of the category id, so a category keeps the same id when the list is
        // reordered.
        return Objects.hash(((CategoryListModel.CategoryItem) this.items.get(position)).getId());
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int position) {
        int i;

        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolderBase;
        SortFilterAdapter sortFilterAdapter = headerViewHolder.adapter;
        CategoryListModel.CategoryItem categoryItem = ((CategoryListModel.CategoryItem) sortFilterAdapter.items.get(position));
        View view = headerViewHolder.container;
        // Top and bottom padding both come from getItemDimension, while start and end keep the
        // view's left and right padding.
        view.setPaddingRelative(view.getPaddingLeft(), (int) getItemDimension(sortFilterAdapter, AppConfigUtils.getOverviewSortFilter(), view.getContext()), view.getPaddingRight(), (int) getItemDimension(sortFilterAdapter, AppConfigUtils.getOverviewSortFilter(), view.getContext()));
        // Lookup table that maps the sort filter type's ordinal to the case numbers below
        int[] switchMap = ViewTypeSwitchMap.$SwitchMap$nl$garlatro$app$model$gson$startup$settings$RecyclerLayout$LayoutMode;
        switch (switchMap[AppConfigUtils.getOverviewSortFilter().ordinal()]) {
            // Case 1 has no body and falls through to case 2, sharing its two backgrounds. Cases
            // 3, 5, 6 and any other value use the default pair.
            case 1: {
            }
            case 2: {
                if (position == sortFilterAdapter.selectedIndex) {
                    i = 2131230935;
                    break;
                }
                i = 2131230933;
                break;
            }
            case 4: {
                if (position == sortFilterAdapter.selectedIndex) {
                    i = 2131230943;
                    break;
                }
                i = 2131230942;
                break;
            }
            default: {
                if (position == sortFilterAdapter.selectedIndex) {
                    i = 2131230941;
                    break;
                }
                i = 2131230940;
            }
        }
        view.setBackgroundResource(i);
        Settings.OverviewLayout.SortFilterType sortFilterType = AppConfigUtils.getOverviewSortFilter();
        TextView textView = headerViewHolder.titleView;
        Context context = textView.getContext();

        float f;

        // Cases 1 to 6 each have their own text-size dimension; any other value uses a default
        // size.
        switch (switchMap[sortFilterType.ordinal()]) {
            case 1: {
                f = context.getResources().getDimension(2131166105);
                break;
            }
            case 2: {
                f = context.getResources().getDimension(2131166106);
                break;
            }
            case 3: {
                f = context.getResources().getDimension(2131166108);
                break;
            }
            case 4: {
                f = context.getResources().getDimension(2131166110);
                break;
            }
            case 5: {
                f = context.getResources().getDimension(2131166107);
                break;
            }
            case 6: {
                f = context.getResources().getDimension(2131166109);
                break;
            }
            default: {
                f = context.getResources().getDimension(2131166100);
                break;
            }
        }
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value from getDimension is used as
        // is, with no second scaling.
        textView.setTextSize(0, f);

        // All-caps comes from a boolean resource only for case 5. Every other type sets false, so
        // a reused row does not keep all-caps.
        boolean z = false;

        if (switchMap[AppConfigUtils.getOverviewSortFilter().ordinal()] == 5) {
            z = textView.getContext().getResources().getBoolean(2131034116);
        }

        textView.setAllCaps(z);
        textView.setText(categoryItem.getName());
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HeaderViewHolder(this, e_2.g(viewGroup, 2131558604, viewGroup, false));
    }

    public static float getItemDimension(SortFilterAdapter sortFilterAdapter, Settings.OverviewLayout.SortFilterType sortFilterType, Context context) {
        // Four types scale their own dimension by 0.85, so 20 px becomes 17 px; all other types
        // use one unscaled default.
        switch (sortFilterType) {
            case SORTFILTER_2: {
                return context.getResources().getDimension(2131166101) * 0.85f;
            }
            case SORTFILTER_3: {
                return context.getResources().getDimension(2131166102) * 0.85f;
            }
            case SORTFILTER_7: {
                return context.getResources().getDimension(2131166103) * 0.85f;
            }
            case SORTFILTER_9: {
                return context.getResources().getDimension(2131166104) * 0.85f;
            }
            default: {
                return context.getResources().getDimension(2131166099);
            }
        }
    }
}
