package app.callback;

import nl.garlatro.app.model.SelectableItem;

/**
 * What the option sheet (app.ui.SelectionDialogFragment) tells the screen that opened it: an item
 * was picked (onItemSelected), or the choice was reset with the sheet's reset button
 * (refreshSelection).
 *
 * Each screen names the two hooks in its own way, so every hook is a default that does nothing,
 * and the two calls run every hook of their kind: exactly the one the screen overrides takes
 * effect. The screens reach this type under further names (listeners, app.listeners,
 * app.callbacks, app.filter, filters).
 */
public interface FilterChangeListener {

    default void onItemSelected(SelectableItem item) {
        onItemToggled(item);
        onItemAdded(item);
        onItemChanged(item);
    }

    default void refreshSelection() {
        clearSelection();
        onClear();
        clearFilters();
        refreshState();
    }

    default void onItemToggled(SelectableItem item) {
    }

    default void onItemAdded(SelectableItem item) {
    }

    default void onItemChanged(SelectableItem item) {
    }

    default void clearSelection() {
    }

    default void onClear() {
    }

    default void clearFilters() {
    }

    default void refreshState() {
    }
}
