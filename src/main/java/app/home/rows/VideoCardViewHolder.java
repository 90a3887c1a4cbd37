/*
 * Card holder created by RowAdapter. It finds the card container, thumbnail and two text views,
 * which onBindViewHolder later fills. Construction applies the adapter's transitionName through a
 * constraint set, applies the adapter's textColor when it is non-null, sets a regular typeface and
 * adds a click listener with code 10.
 */
package app.home.rows;

import recycler.ViewHolderBase;

import app.listing.RecyclerClickListener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import constraint.ConstraintSetHelper;
import fonts.FontLoader;
import fonts.FontWeight;

public final class VideoCardViewHolder extends ViewHolderBase {
    public final RowAdapter adapter;
    public final ConstraintLayout container;
    public final ImageView thumbnail;
    public final TextView titleView;
    public final TextView subtitleView;

    public VideoCardViewHolder(RowAdapter rowAdapter, View itemView) {
        super(itemView);
        this.adapter = rowAdapter;
        this.container = (ConstraintLayout) itemView.findViewById(2131362588);
        ConstraintLayout content = (ConstraintLayout) itemView.findViewById(2131362315);
        this.thumbnail = (ImageView) itemView.findViewById(2131362308);
        this.titleView = (TextView) itemView.findViewById(2131362916);
        this.subtitleView = (TextView) itemView.findViewById(2131362868);
        // Copies the content layout's constraints, sets the transition name on view 2131362308
        // (the same id as the thumbnail) and applies the result back to content. transitionName is
        // read only here, so changing it on the adapter later does not reach existing holders.
        ConstraintSetHelper constraintSet = new ConstraintSetHelper();
        constraintSet.copyFrom(content);
        constraintSet.setTransitionName(2131362308, rowAdapter.transitionName);
        constraintSet.applyTo(content);
        Integer color = rowAdapter.textColor;
        if (color != null) {
            this.titleView.setTextColor(color.intValue());
            this.subtitleView.setTextColor(color.intValue());
        }

        FontWeight weight = FontWeight.REGULAR;
        this.titleView.setTypeface(FontLoader.getTypeface(weight));
        this.subtitleView.setTypeface(FontLoader.getTypeface(weight));
        itemView.setOnClickListener(new RecyclerClickListener(this, 10));
    }
}
