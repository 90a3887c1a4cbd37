package app.store;

import app.data.PreferenceStore;
import app.model.CategoryListModel.CategoryItem;

import java.util.ArrayList;

/**
 * The shop's product category tree from the startup data, kept with the other startup sections
 * in the preference store (under STARTUP_PRODUCTCATEGORIES), so a start from the cache has it too.
 */
public final class CategoryStore {

    private static final String KEY = "STARTUP_PRODUCTCATEGORIES";

    private CategoryStore() {
    }

    /**
     * Stores the categories as received; null when the startup data had none.
     */
    public static void setProductCategories(ArrayList<CategoryItem> categories) {
        PreferenceStore.putList(KEY, categories, true);
    }

    /**
     * The stored category roots, or null before the first startup load.
     */
    public static ArrayList<CategoryItem> getProductCategories() {
        return PreferenceStore.getList(KEY, CategoryItem.CREATOR, false, null);
    }
}
