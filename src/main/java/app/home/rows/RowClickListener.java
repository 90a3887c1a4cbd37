/*
 * Handles clicks for ButtonRowHolder's action button (kind 0) and its whole row (any other kind).
 * Both paths do the same thing: when holder.b() is not -1, the block at that index in the
 * adapter's items is passed to the adapter callback's openContentBlock.
 */
package app.home.rows;

import android.view.View;

import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;

public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final ButtonRowHolder holder;

    public RowClickListener(ButtonRowHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override public void onClick(View v) {
        switch (kind) {
            case 0: {
                // action button
                if (holder.b() == -1) return;

                final BlockAdapter adapter = holder.adapter7;
                adapter.callback.openContentBlock((ContentBlock) adapter.items.get(holder.b()));
                return;
            }
            default: {
                // whole row
                if (holder.b() == -1) return;

                final BlockAdapter adapter = holder.adapter7;
                adapter.callback.openContentBlock((ContentBlock) adapter.items.get(holder.b()));
                return;
            }
        }
    }
}
