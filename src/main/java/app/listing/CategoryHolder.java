/*
 * Holds one category row of MenuAdapter: a name, an arrow and an image inside a container whose
 * aspect ratio comes from the category page settings. The constraint ratio and the typeface are
 * set once here from global configuration. Text, colour, arrow, clickability, container visibility
 * and the image itself are set by MenuAdapter on every bind.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.AnalyticsTracker;
import app.activity.callbacks.ItemClickCallback;
import constraint.ConstraintSetHelper;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import recycler.ViewHolderBase;

public final class CategoryHolder extends ViewHolderBase {

    public final MenuAdapter adapter;
    public final ImageView arrowImage;
    public final ConstraintLayout container;
    public final ImageView image;
    public final TextView nameText;

    public CategoryHolder(MenuAdapter menuAdapter, View view) {
        super(view);
        this.adapter = menuAdapter;

        this.container = (ConstraintLayout) view.findViewById(R.id.mtrv_container);
        this.image = (ImageView) view.findViewById(R.id.mtrv_image);
        this.nameText = (TextView) view.findViewById(R.id.tv_category_name);
        this.arrowImage = (ImageView) view.findViewById(R.id.rv_image_header_arrow);

        // The container's own constraints are copied first, so applying the set back changes only
        // the image's dimension ratio.
        ConstraintSetHelper constraintSetHelper = new ConstraintSetHelper();
        constraintSetHelper.clone(this.container);

        constraintSetHelper.setDimensionRatio(R.id.mtrv_image, AnalyticsTracker.getSettings().getCategoryPage().getImageRatioFormatted());
        constraintSetHelper.applyTo(this.container);

        // Menus 1, 5 and 9 give the name medium weight; every other menu uses regular weight.
        if (AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_1 ||
                AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_5 ||
                AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_9) {
            this.nameText.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
        } else {
            this.nameText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        }

        // The whole row is the click target; the callback receives this holder together with code
        // 13.
        view.setOnClickListener(new ItemClickCallback(13, this));
    }
}
