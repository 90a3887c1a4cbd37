package app.listing;

import android.view.View;

import app.model.CategoryListModel.CategoryItem;

/**
 * Image listener of a category tile: the tile's title stays invisible while the image loads and
 * is shown with the category name when the image is there or has failed.
 */
public final class CategoryImageListener implements f1.e_2 {
    public final CategoryViewHolder2 holder;
    public final CategoryItem item;

    public CategoryImageListener(CategoryViewHolder2 holder, CategoryItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void a(Object resource) {
        showTitle();
    }

    @Override
    public final void b() {
        showTitle();
    }

    private void showTitle() {
        holder.titleText.setText(item.getName());
        holder.titleText.setVisibility(View.VISIBLE);
    }
}
