/*
 * Binds the views of a text-and-image row and adjusts its constraints once: the image's aspect
 * ratio follows the adapter's dimensionRatio, and the text block is biased toward the end.
 */
package app.home.rows;

import app.constraint.ConstraintEditor;
import fonts.FontLoader;
import fonts.FontWeight;
import app.listing.RecyclerClickListener;
import recycler.ViewHolderBase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import nl.garlatro.app.R;

public final class TextImageViewHolder extends ViewHolderBase {

    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView image;

    public final HomeAdapter adapter;

    public TextImageViewHolder(HomeAdapter homeAdapter, View view) {
        super(view);
        this.adapter = homeAdapter;
        titleText = view.findViewById(R.id.text1);
        subtitleText = view.findViewById(R.id.text2);

        ConstraintLayout constraintLayout = view.findViewById(R.id.item_layout);
        image = view.findViewById(R.id.image);
        // Edits a copy of the layout's constraints and commits them with applyTo; without that
        // call neither the ratio nor the bias takes effect.
        ConstraintEditor constraintSet = new ConstraintEditor();
        constraintSet.cloneFrom(constraintLayout);
        constraintSet.setDimensionRatio(R.id.image, homeAdapter.dimensionRatio);
        // A horizontal bias of 0.85 places the text block 85 percent of the way across its free
        // space.
        constraintSet.getConstraint(R.id.text_layout).layout.horizontalBias = 0.85f;
        constraintSet.applyTo(constraintLayout);

        // As with the ratio, textColor is read only when the holder is built.
        if (homeAdapter.textColor != null) {
            titleText.setTextColor(homeAdapter.textColor);
            subtitleText.setTextColor(homeAdapter.textColor);
        }

        titleText.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        subtitleText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        // the number selects which click action the shared listener runs
        view.setOnClickListener(new RecyclerClickListener(this, 18));
    }
}
