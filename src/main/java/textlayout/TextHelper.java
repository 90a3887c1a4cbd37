package textlayout;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Lays out the text of one view in a typeface that may arrive late.
 */
public final class TextHelper {

    private final TextView view;

    public TextHelper(TextView view) {
        this.view = view;
    }

    /**
     * Takes typeface for the text; true when it differs from the one in use.
     */
    public boolean setTypeface(Typeface typeface) {
        if (view.getTypeface() == typeface) {
            return false;
        }
        view.setTypeface(typeface);
        return true;
    }

    /**
     * Measures, lays out and draws the text again; force is false from the font callback, which
     * calls this only after the typeface changed.
     */
    public void recalculate(boolean force) {
        view.requestLayout();
        view.invalidate();
    }
}
