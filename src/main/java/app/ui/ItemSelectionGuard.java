/*
 * Filters positions for the cart sheet: no position is ever excluded, and a position counts as
 * included only when selectionHelper reports item type 0.
 */
package app.ui;

import recycler.ItemFilter;

public final class ItemSelectionGuard implements ItemFilter {
    public final CartSheet owner;

    public ItemSelectionGuard(CartSheet cartSheet) {
        this.owner = cartSheet;
    }

    @Override
    public final boolean isExcluded(int position) {
        return false;
    }

    @Override
    public final boolean isIncluded(int position) {
        return this.owner.selectionHelper.getItemType(position) == 0;
    }
}
