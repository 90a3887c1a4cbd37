package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The floating button a preview build of the app shows on the home page to load the shop's
 * configuration again.
 */
public class PreviewButton extends FloatingActionButton {

    public PreviewButton(Context context) {
        super(context);
    }

    public PreviewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
