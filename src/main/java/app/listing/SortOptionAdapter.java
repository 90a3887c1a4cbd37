package app.listing;

import java.util.ArrayList;

/**
 * The rows of a sort option list whose tap (RecyclerClickListener kind 5) selects the option and
 * hands its value back to the sort screen's activity (SortByActivity). The list screen that shows
 * it says how the rows look.
 */
public abstract class SortOptionAdapter extends A0.M_2 {
    /** The row of the selected option, -1 when none. */
    public int selectedIndex = -1;
    /** The options shown (OverviewLayout.SortOption). */
    public ArrayList items;
    /** The sort screen the list is on. */
    public m0.u_2 host;

    @Override
    public int a() {
        return items == null ? 0 : items.size();
    }
}
