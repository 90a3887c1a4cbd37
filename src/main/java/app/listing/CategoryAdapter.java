/*
 * Adapter for a list of category rows that shows only visibleItems, binding each
 * CategoryViewHolder to its category's name; a null visibleItems gives an empty list.
 */
package app.listing;

import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;
import app.ui.ItemSearchDialogFragment;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Objects;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.CategoryList.Item;

public final class CategoryAdapter extends RecyclerAdapterBase {
    public ArrayList<Item> visibleItems;
    public ArrayList<Item> categories;
    public ItemSearchDialogFragment callback;

    @Override
    public final int getItemCount() {
        return this.visibleItems == null ? 0 : this.visibleItems.size();
    }

    @Override
    public final long getItemId(int position) {
        // The stable id hashes the category code, so two visible categories with the same code
        // share an id.
        return Objects.hash(this.visibleItems.get(position).getCode());
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(this, androidx.datastore.preferences.protobuf.e_2.g(parent, R.layout.dialog_category_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holderVh, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) holderVh;
        // Reads from the holder's adapter, which is this adapter because every holder is built
        // with it.
        Item category = holder.adapter.visibleItems.get(position);
        String name = category.getName();
        holder.nameView.setText(name);
    }
}
