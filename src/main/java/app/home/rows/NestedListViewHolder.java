/*
 * Holds a row whose inner RecyclerView shows a nested list of content blocks.
 */
package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import nl.garlatro.app.R;

public final class NestedListViewHolder extends ViewHolderBase {

    public final RecyclerView recyclerView;

    /**
     * Not set here; it must be assigned before a kind-0 HomeSpanSizeLookup reads it.
     */
    public BlockAdapter innerAdapter;
    public final HomePageAdapter parentAdapter;

    public NestedListViewHolder(HomePageAdapter homePageAdapter, View view) {
        super(view);
        this.parentAdapter = homePageAdapter;

        LinearLayout linearLayout = view.findViewById(R.id.full_width_content);
        recyclerView = view.findViewById(R.id.recycler_view);
    }
}
