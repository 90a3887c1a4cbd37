/*
 * Maps each RecyclerLayout.LayoutMode ordinal to a case number: SORTFILTER_2 to 1, SORTFILTER_3 to
 * 2, SORTFILTER_7 to 3, SORTFILTER_9 to 4, SORTFILTER_6 to 5, SORTFILTER_8 to 6, and any other
 * mode to 0.
 */
package app.listing;

import nl.garlatro.app.model.gson.startup.settings.RecyclerLayout;

public abstract class ViewTypeSwitchMap {
    /**
     * The array is sized by the number of LayoutMode constants, so every ordinal has a slot. The
     * numbers follow assignment order, not the mode suffix: SORTFILTER_9 gets 4 and SORTFILTER_6
     * gets 5.
     */
    public static final int[] $SwitchMap$nl$garlatro$app$model$gson$startup$settings$RecyclerLayout$LayoutMode = new int[RecyclerLayout.LayoutMode.values().length];

    static {
        // Each assignment has its own try, so a mode missing at run time leaves only its own slot
        // at 0 and the rest are still set.
        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$settings$RecyclerLayout$LayoutMode[RecyclerLayout.LayoutMode.SORTFILTER_2.ordinal()] = 1;
        } catch (NoSuchFieldError ignore) { }

        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$settings$RecyclerLayout$LayoutMode[RecyclerLayout.LayoutMode.SORTFILTER_3.ordinal()] = 2;
        } catch (NoSuchFieldError ignore) { }

        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$settings$RecyclerLayout$LayoutMode[RecyclerLayout.LayoutMode.SORTFILTER_7.ordinal()] = 3;
        } catch (NoSuchFieldError ignore) { }

        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$settings$RecyclerLayout$LayoutMode[RecyclerLayout.LayoutMode.SORTFILTER_9.ordinal()] = 4;
        } catch (NoSuchFieldError ignore) { }

        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$settings$RecyclerLayout$LayoutMode[RecyclerLayout.LayoutMode.SORTFILTER_6.ordinal()] = 5;
        } catch (NoSuchFieldError ignore) { }

        try {
            $SwitchMap$nl$garlatro$app$model$gson$startup$settings$RecyclerLayout$LayoutMode[RecyclerLayout.LayoutMode.SORTFILTER_8.ordinal()] = 6;
        } catch (NoSuchFieldError ignore) { }
    }
}
