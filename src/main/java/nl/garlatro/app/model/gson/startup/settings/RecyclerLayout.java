package nl.garlatro.app.model.gson.startup.settings;

import nl.garlatro.app.model.gson.startup.OverviewLayout;

/**
 * The product overview section under the name ProductViewHolder and ViewTypeSwitchMap use.
 */
public abstract class RecyclerLayout extends OverviewLayout {

    /** SortFilterType as ViewTypeSwitchMap names it. */
    public interface LayoutMode {
        SortFilterType SORTFILTER_2 = SortFilterType.SORTFILTER_2;
        SortFilterType SORTFILTER_3 = SortFilterType.SORTFILTER_3;
        SortFilterType SORTFILTER_6 = SortFilterType.SORTFILTER_6;
        SortFilterType SORTFILTER_7 = SortFilterType.SORTFILTER_7;
        SortFilterType SORTFILTER_8 = SortFilterType.SORTFILTER_8;
        SortFilterType SORTFILTER_9 = SortFilterType.SORTFILTER_9;

        static SortFilterType[] values() {
            return SortFilterType.values();
        }
    }
}
