package nl.garlatro.app.utils;

import java.util.ArrayList;
import java.util.List;

import app.model.CategoryListModel.CategoryItem;

/**
 * Finds categories by id in the shop's category tree.
 */
public class CategoryUtils {

    /**
     * The category with the id, searched depth first through the sub categories, or null.
     */
    public static CategoryItem findCategory(long id, List<CategoryItem> categories) {
        ArrayList<CategoryItem> path = getCategoryPath(id, categories);
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public static CategoryItem findCategoryById(long id, List<CategoryItem> categories) {
        return findCategory(id, categories);
    }

    /**
     * The categories from the top of the tree down to the one with the id, or an empty list when
     * the tree does not hold it.
     */
    public static ArrayList<CategoryItem> getCategoryPath(long id, List<CategoryItem> categories) {
        ArrayList<CategoryItem> path = new ArrayList<>();
        if (categories != null) {
            for (CategoryItem category : categories) {
                if (category.getId() == id) {
                    path.add(category);
                    return path;
                }
                ArrayList<CategoryItem> below = getCategoryPath(id, category.getSubCategories());
                if (!below.isEmpty()) {
                    path.add(category);
                    path.addAll(below);
                    return path;
                }
            }
        }
        return path;
    }
}
