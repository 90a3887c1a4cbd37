package nl.garlatro.app.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listing.SortFilterAdapter;
import app.model.CategoryListModel.CategoryItem;

/**
 * The bar of subcategory chips over a product list: one horizontal row of the subcategories of
 * the category being browsed, the open one highlighted. A tapped chip opens its category through
 * the chip callback (the args' first listener), which the chip list reaches as its callback.
 */
public final class SubCategoryBar {
    public final ViewGroup container;
    public final RecyclerView chipList;
    public final SortFilterAdapter adapter;

    public SubCategoryBar(FieldBuilderArgs args) {
        this.container = args.container;
        this.adapter = new SortFilterAdapter();
        this.adapter.callback = args.fields;
        this.adapter.items = new ArrayList<CategoryItem>();
        this.adapter.selectedIndex = -1;
        this.adapter.setHasStableIds(true);
        this.chipList = new RecyclerView(container.getContext());
        this.chipList.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.chipList.setItemAnimator(null);
        this.chipList.setAdapter(adapter);
        container.addView(chipList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the given subcategories; the chip of selectedCategoryId is highlighted, or none when
     * it is not among them.
     */
    public void setCategories(long selectedCategoryId, ArrayList<CategoryItem> subCategories) {
        ArrayList items = adapter.items;
        items.clear();
        items.addAll(subCategories);
        adapter.selectedIndex = -1;
        for (int i = 0; i < subCategories.size(); i++) {
            if (subCategories.get(i).getId() == selectedCategoryId) {
                adapter.selectedIndex = i;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** setCategories under the name the chip click uses. */
    public void showSubCategories(long selectedCategoryId, ArrayList<CategoryItem> subCategories) {
        setCategories(selectedCategoryId, subCategories);
    }
}
