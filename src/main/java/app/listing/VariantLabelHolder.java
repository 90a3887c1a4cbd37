package app.listing;

import A0.p0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;

import app.model.CategoryListModel.CategoryItem;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;

import config.AnalyticsTracker;

/**
 * A labelled category tile (category page layouts 6 and 7): the image with the category name.
 * While the image loads the name sits over the image frame; VariantLabelCallback moves it under
 * the image and shows the badge line once the image is there, or keeps it centred when the image
 * fails.
 */
public final class VariantLabelHolder extends p0_2 {
    public final CategoryAdapter2 adapter;
    public final ImageView imageView;
    public final TextView labelText;
    public final View badgeView;

    public VariantLabelHolder(CategoryAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ConstraintLayout frame = (ConstraintLayout) itemView.findViewById(R.id.image_frame);
        this.imageView = (ImageView) itemView.findViewById(R.id.image_thumbnail);
        this.labelText = (TextView) itemView.findViewById(R.id.row_title);
        this.badgeView = itemView.findViewById(R.id.category_label_badge);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(frame);
        constraintSet.setDimensionRatio(R.id.image_thumbnail, AnalyticsTracker.getSettings().getCategoryPage().getImageRatioFormatted());
        constraintSet.applyTo(frame);
        this.labelText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        itemView.setOnClickListener(view -> adapter.onItemClick(b()));
    }

    public void bind(int position) {
        CategoryItem item = adapter.items.get(position);
        labelText.setVisibility(View.INVISIBLE);
        badgeView.setVisibility(View.GONE);
        Glide.with(imageView.getContext())
                .load(item.getImgUrlSmall())
                .listener(f1.e_2.of(new VariantLabelCallback(this, item)))
                .apply(CategoryAdapter2.getImageOptions(adapter))
                .into(imageView);
    }
}
