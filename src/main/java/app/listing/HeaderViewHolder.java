/*
 * Holds a header row of SortFilterAdapter: it finds the container and title views, sets the title
 * to the regular font, and passes clicks on the whole row to a RecyclerClickListener with type 2.
 */
package app.listing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import recycler.ViewHolderBase;

import nl.garlatro.app.R;

public final class HeaderViewHolder extends ViewHolderBase {
    public final SortFilterAdapter adapter;
    public final LinearLayout container;
    public final TextView titleView;

    public HeaderViewHolder(SortFilterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.container = itemView.findViewById(R.id.browser_category);
        this.titleView = itemView.findViewById(R.id.product_name);
        this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        itemView.setOnClickListener(new RecyclerClickListener(this, 2));
    }
}
