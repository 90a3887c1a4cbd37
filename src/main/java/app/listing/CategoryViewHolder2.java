/*
 * Holds the image, title and container views of one category tile and binds a CategoryItem from
 * the adapter's items list to them. The constructor looks the views up once, sets the image's
 * aspect ratio from the category page settings and attaches the click callback. bind then adjusts
 * the title or the margins for the configured layout, hides the title and starts the image load,
 * handing this holder and the item to CategoryImageListener.
 */
package app.listing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import A0.p0_2;

import C.n_2;

import app.activity.callbacks.ClickCallback;
import app.util.DensityUtil;

import app.config.AnalyticsTracker;

import fonts.FontLoader;
import fonts.FontWeight;

import app.model.CategoryListModel.CategoryItem;

import nl.garlatro.app.model.gson.startup.Settings.CategoryPage.Layout;
import nl.garlatro.app.utils.AppConfigUtils;

public class CategoryViewHolder2 extends p0_2 {
    public final ImageView imageView;
    public final RelativeLayout container;
    public final CategoryAdapter2 adapter;
    public final TextView titleText;

    public CategoryViewHolder2(CategoryAdapter2 itemAdapter, View itemView) {
        super(itemView);
        this.adapter = itemAdapter;
        this.container = (RelativeLayout) itemView.findViewById(2131362589);
        // The layout is needed only for the constraint update below, so it stays a local and is
        // not kept as a field.
        ConstraintLayout layout = (ConstraintLayout) itemView.findViewById(2131362315);
        this.imageView = (ImageView) itemView.findViewById(2131362308);
        this.titleText = (TextView) itemView.findViewById(2131362916);
        n_2 constraintSet = new n_2();
        constraintSet.c(layout);
        // The ratio is applied to the same id that imageView was found by. It is read from
        // settings once per holder, at construction, so a tile built earlier keeps the ratio it
        // was created with. c(layout) runs before this call and a(layout) after it.
        constraintSet.l(2131362308, AnalyticsTracker.getSettings().getCategoryPage().getImageRatioFormatted());
        constraintSet.a(layout);
        this.titleText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        itemView.setOnClickListener(new ClickCallback(2, this));
    }

    public void bind(int position) {
        CategoryAdapter2 owner = this.adapter;
        CategoryItem item = (CategoryItem) owner.items.get(position);
        TextView title = this.titleText;
        // Nothing in bind resets the max lines or the margins, so whatever one layout sets stays
        // on a recycled holder. Layouts other than 2, 3 and 5 leave both untouched.
        if (AppConfigUtils.getCategoryLayout() == Layout.CATEGORYPAGE_2) {
            title.setMaxLines(2);
        } else if (AppConfigUtils.getCategoryLayout() == Layout.CATEGORYPAGE_3 || AppConfigUtils.getCategoryLayout() == Layout.CATEGORYPAGE_5) {
            View containerView = this.container;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
            // Each of the four sides gets the float from dpToPx(8.0F), truncated to int.
            layoutParams.setMargins((int) DensityUtil.dpToPx(8.0F), (int) DensityUtil.dpToPx(8.0F), (int) DensityUtil.dpToPx(8.0F), (int) DensityUtil.dpToPx(8.0F));
            containerView.setLayoutParams(layoutParams);
        }

        // INVISIBLE rather than GONE keeps the title's space in the layout while the image request
        // runs.
        title.setVisibility(View.INVISIBLE);
        ImageView image = this.imageView;
        // The small image URL is loaded with the owner's shared image options.
        // CategoryImageListener is built from this holder and the item.
        com.bumptech.glide.c_2.c(image.getContext()).t(item.getImgUrlSmall()).R(new CategoryImageListener(this, item)).M_3(CategoryAdapter2.getImageOptions(owner)).P(image);
    }
}
