package app.ui;

import android.widget.ImageButton;

import java.util.ArrayList;

/**
 * The seven view-type buttons of the product list, as applyPreviewType marks the selected one.
 */
public final class SelectionButtonList extends ArrayList<ImageButton> {
}
