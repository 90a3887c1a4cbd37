/*
 * Holds a title row for SearchTitleAdapter, shown in extra-bold weight; the whole row is clickable
 * and passes this holder with code 14 to ItemClickCallback.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import app.activity.callbacks.ItemClickCallback;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import recycler.ViewHolderBase;

public final class TitleHolder extends ViewHolderBase {

    public final SearchTitleAdapter adapter;
    public final TextView titleText;

    public TitleHolder(SearchTitleAdapter searchTitleAdapter, View view) {
        super(view);
        this.adapter = searchTitleAdapter;

        this.titleText = (TextView) view.findViewById(R.id.tv_category_name);
        this.titleText.setTypeface(FontLoader.getTypeface(FontWeight.EXTRA_BOLD));

        view.setOnClickListener(new ItemClickCallback(14, this));
    }
}
