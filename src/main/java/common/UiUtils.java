package common;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CrashReporter;

/**
 * app.helpers.CrashReporter under the name the cart page calls it by, with its list set-up under
 * the cart page's name.
 */
public class UiUtils extends CrashReporter {

    /** A LinearLayoutManager for the list, vertical (1) or horizontal (0): setupRecyclerView. */
    public static void setVerticalLayout(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }
}
