/*
 * Aliases each SortFilterType constant it lists under SortFilter.Template, so both names point at
 * one enum instance. Its values() forwards to the enum.
 */
package nl.garlatro.app.model.gson.startup.components;

import nl.garlatro.app.model.gson.startup.OverviewLayout.SortFilterType;

/**
 * The sort and filter bar layouts as EnumSwitchMaps2 names them.
 */
public interface SortFilter {

    /** SortFilterType as EnumSwitchMaps2 names it. */
    interface Template {
        SortFilterType SORTFILTER_2 = SortFilterType.SORTFILTER_2;
        SortFilterType SORTFILTER_3 = SortFilterType.SORTFILTER_3;
        SortFilterType SORTFILTER_4 = SortFilterType.SORTFILTER_4;
        SortFilterType SORTFILTER_5 = SortFilterType.SORTFILTER_5;
        SortFilterType SORTFILTER_6 = SortFilterType.SORTFILTER_6;
        SortFilterType SORTFILTER_7 = SortFilterType.SORTFILTER_7;
        SortFilterType SORTFILTER_8 = SortFilterType.SORTFILTER_8;
        SortFilterType SORTFILTER_9 = SortFilterType.SORTFILTER_9;

        /**
         * Returns a new copy of SortFilterType.values() on each call, in the enum's declaration
         * order, so the caller may modify it freely.
         */
        static SortFilterType[] values() {
            return SortFilterType.values();
        }
    }
}
