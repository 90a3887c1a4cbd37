/*
 * Looks up the four views of a rating summary row, a rating bar and three text views, and sets the
 * text fonts once; it registers no click listener and fills in no data itself.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import recycler.ViewHolderBase;

import nl.garlatro.app.R;
import nl.garlatro.app.widget.apptonize.ApptonizeRatingBar;

public final class RatingViewHolder extends ViewHolderBase {
    public final ReviewAdapter adapter;
    public final TextView titleView;
    public final ApptonizeRatingBar ratingBar;
    public final TextView reviewCountView;
    public final TextView scoreView;

    public RatingViewHolder(ReviewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.titleView = itemView.findViewById(R.id.editUserName);
        this.ratingBar = itemView.findViewById(R.id.averageRating);
        this.reviewCountView = itemView.findViewById(R.id.comment);
        this.scoreView = itemView.findViewById(R.id.ratingdnwn);

        // titleView gets the semi-bold font, and the review count and score views get the regular
        // one.
        this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        this.reviewCountView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        this.scoreView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
    }
}
