package nl.garlatro.app.widget.apptonize;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RatingBar;

import nl.garlatro.app.utils.AppConfigUtils;

/**
 * The star rating of a product or review, its stars in the shop's star colour. A screen that lets
 * the user rate listens for changes.
 */
public class ApptonizeRatingBar extends RatingBar {

    public ApptonizeRatingBar(Context context) {
        this(context, null);
    }

    public ApptonizeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the stars and the partly filled star's ground (the secondary progress) in the shop's colour
        ColorStateList stars = ColorStateList.valueOf(AppConfigUtils.getRatingBarStarColor(context));
        setProgressTintList(stars);
        setSecondaryProgressTintList(stars);
    }

    public void setOnRatingChangeListener(OnRatingBarChangeListener listener) {
        setOnRatingBarChangeListener(listener);
    }
}
