/*
 * Row holder for CategoryAdapter that finds the name view, gives it the regular font and sends
 * whole-row clicks to a RecyclerClickListener with type 1.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import recycler.ViewHolderBase;

import nl.garlatro.app.R;

public final class CategoryViewHolder extends ViewHolderBase {
    public final CategoryAdapter adapter;
    public final TextView nameView;

    public CategoryViewHolder(CategoryAdapter adapter, View aView) {
        super(aView);
        this.adapter = adapter;

        this.nameView = aView.findViewById(R.id.category_name);
        this.nameView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        aView.setOnClickListener(new RecyclerClickListener(this, 1));
    }
}
