/*
 * Holds a row with a page title and a fixed link label whose clicks go to the shared recycler
 * click listener.
 */
package app.home.rows;

import fonts.FontLoader;
import fonts.FontWeight;
import app.listing.RecyclerClickListener;
import recycler.ViewHolderBase;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.StringResources;

public final class LinkViewHolder extends ViewHolderBase {

    public final TextView titleText;
    public final TextView linkText;

    public final HomePageAdapter parentAdapter;

    public LinkViewHolder(HomePageAdapter homePageAdapter, View view) {
        super(view);
        this.parentAdapter = homePageAdapter;
        RelativeLayout relativeLayout = view.findViewById(R.id.title_layout);
        titleText = view.findViewById(R.id.page_title);
        linkText = view.findViewById(R.id.all_categories_text);
        // The link text is set once here from a string resource, not on bind.
        linkText.setText(StringResources.getString(R.string.fetchresult_card_bucklink));
        // The label uses the regular font weight, set once when the holder is created.
        linkText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        // the number selects which click action the shared listener runs
        linkText.setOnClickListener(new RecyclerClickListener(this, 20));
    }
}
