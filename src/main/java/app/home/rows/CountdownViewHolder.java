package app.home.rows;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;

/**
 * Featured products header with a countdown (FEATURED_HEADER2, styles 4 and 8): the title and the
 * time left until the offer ends. HomePageAdapter starts the item's timer on bind, which writes
 * the time left into timerText once a second, and stops it when the holder is recycled.
 */
public final class CountdownViewHolder extends ViewHolderBase {
    public final HomePageAdapter parentAdapter;
    public final TextView titleText;
    public final TextView timerText;

    public CountdownViewHolder(HomePageAdapter homePageAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = homePageAdapter;
        this.titleText = (TextView) itemView.findViewById(R.id.page_title);
        this.timerText = (TextView) itemView.findViewById(R.id.home_countdown_timer);
        this.titleText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.timerText.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
    }
}
