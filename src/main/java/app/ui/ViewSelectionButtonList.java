package app.ui;

import android.widget.ImageButton;

import java.util.ArrayList;

/**
 * The seven view-type buttons of the product list, in the order of the configured preview types.
 */
public final class ViewSelectionButtonList extends ArrayList<ImageButton> {
}
