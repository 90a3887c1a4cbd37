package nl.garlatro.app.widget.apptonize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The star rating of a product or review. A screen that lets the user rate listens for changes.
 */
public class ApptonizeRatingBar extends RatingBar {

    public ApptonizeRatingBar(Context context) {
        super(context);
    }

    public ApptonizeRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingBarChangeListener listener) {
        setOnRatingBarChangeListener(listener);
    }
}
