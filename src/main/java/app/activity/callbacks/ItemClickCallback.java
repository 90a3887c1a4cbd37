package app.activity.callbacks;

import android.view.View;

import app.listing.CategoryHolder;
import app.listing.MenuAdapter;
import nl.garlatro.app.model.MenuItem2;

/**
 * Row click of the navigation menu, picked by kind: 13 a row of the menu (the holder is a
 * CategoryHolder), handed to the menu (a row with sub menus opens their level, any other row its
 * screen). Kind 14 belongs to the search titles (TitleHolder) and comes with their adapter.
 */
public final class ItemClickCallback implements View.OnClickListener {
    public final int kind;
    public final Object holder;

    public ItemClickCallback(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 13: {
                CategoryHolder categoryHolder = (CategoryHolder) holder;
                int position = categoryHolder.getAdapterPosition();
                // A row that is no longer bound (-1) ignores a late click.
                if (position == -1) {
                    return;
                }
                MenuAdapter adapter = categoryHolder.adapter;
                adapter.listener.onItemClick((MenuItem2) adapter.items.get(position));
                return;
            }
            default:
                // Kind 14 (search titles) is not handled yet: its adapter is not written.
                return;
        }
    }
}
