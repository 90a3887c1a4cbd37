package layout;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CrashReporter;

/**
 * app.helpers.CrashReporter under the name the recently purchased page calls it by, with its list
 * set-up under that page's name.
 */
public class RecyclerSetup extends CrashReporter {

    /** A LinearLayoutManager for the list, vertical (1) or horizontal (0): setupRecyclerView. */
    public static void apply(int orientation, RecyclerView recyclerView) {
        setupRecyclerView(orientation, recyclerView);
    }
}
