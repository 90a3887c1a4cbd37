/*
 * Binds the views of a spaced row and styles them once at creation: a background color from the
 * app's layout settings, an optional text color from the adapter, header-sized text and bold and
 * regular fonts. Per-row texts and images are filled later by HomeAdapter.
 */
package app.home.rows;

import app.analytics.AnalyticsTracker;
import fonts.FontLoader;
import fonts.FontWeight;
import app.listing.RecyclerClickListener;
import recycler.ViewHolderBase;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.HeaderStyles.HeaderLayoutType;
import nl.garlatro.app.utils.HeaderViewHolder2;

public final class SpacedRowViewHolder extends ViewHolderBase {

    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView image;
    public final Space spacer;

    public final HomeAdapter adapter;

    public SpacedRowViewHolder(HomeAdapter homeAdapter, View view) {
        super(view);
        this.adapter = homeAdapter;

        ConstraintLayout layout = view.findViewById(R.id.item_layout);
        image = view.findViewById(R.id.image);
        titleText = view.findViewById(R.id.text1);
        subtitleText = view.findViewById(R.id.text2);
        spacer = view.findViewById(R.id.spacer);

        // The background color comes from the layout settings held by the AnalyticsTracker
        // instance and is resolved with this view's context.
        layout.setBackgroundColor(AnalyticsTracker.getInstance().getLayout().getHome1ButtonBackgroundColorInt(layout.getContext()));

        // The adapter's textColor is read only here, so changing it later does not recolor
        // existing holders.
        if (homeAdapter.textColor != null) {
            titleText.setTextColor(homeAdapter.textColor);
            subtitleText.setTextColor(homeAdapter.textColor);
        }

        // Title and subtitle both take the HEADER_32 title size, applied in raw pixels.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, HeaderViewHolder2.getTitleTextSize(HeaderLayoutType.HEADER_32, titleText.getContext()));
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, HeaderViewHolder2.getTitleTextSize(HeaderLayoutType.HEADER_32, subtitleText.getContext()));

        titleText.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        subtitleText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        // the number selects which click action the shared listener runs
        view.setOnClickListener(new RecyclerClickListener(this, 19));
    }
}
