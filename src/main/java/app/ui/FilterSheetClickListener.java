/*
 * One listener class serves the three filter sheet buttons and picks its action by the kind fixed
 * at construction. It reads the sheet's listener, adapter and filter type only when clicked, so it
 * always acts on the current selection.
 */
package app.ui;

import android.view.View;

import nl.garlatro.app.activity.FilterActivity;

/**
 * Buttons of the filter sheet, picked by kind: 0 closes the sheet, 1 clears the chosen value,
 * 2 applies the chosen values to the filter screen.
 */
public final class FilterSheetClickListener implements View.OnClickListener {
    public final FilterBottomSheet sheet;
    public final int kind;

    public FilterSheetClickListener(FilterBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Kind 0 needs the sheet's listener to be a FilterActivity, or the cast throws.
                FilterActivity activity = (FilterActivity) sheet.listener;
                activity.setEditing(false);
                activity.closeFilters();
                return;
            }
            case 1: {
                // The old position is kept so that only that row is redrawn. When nothing was
                // selected (-1) there is no row to refresh.
                int previous = sheet.filterAdapter.selectedPosition;
                sheet.filterAdapter.selectedPosition = -1;
                if (previous != -1) {
                    sheet.filterAdapter.notifyItemChanged(previous);
                }
                return;
            }
            // Any kind other than 0 and 1 applies the values.
            default:
                sheet.listener.onFilterValuesApplied(sheet.filterType, sheet.filterAdapter.getSelectedValues());
        }
    }
}
