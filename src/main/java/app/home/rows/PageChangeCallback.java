/*
 * Reacts to page changes of one carousel row's ViewPager2, for the row at a fixed adapter
 * position. a jumps off the edge pages without animation, and c stores the chosen page on the
 * row's ItemsContentBlock.
 */
package app.home.rows;

import androidx.viewpager2.widget.ViewPager2;

import nl.garlatro.app.model.gson.startup.ContentBlocks.ItemsContentBlock;

public final class PageChangeCallback extends K0.i {
    public final CarouselHolder holder;
    public final int position;

    public PageChangeCallback(CarouselHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void a(int state) {
        // looping rows jump from the edge copies back to the real pages
        if (BlockAdapter.isLoopingRow(holder.adapter, position) &&
                holder.pager.getAdapter() != null && holder.pager.getAdapter().getItemCount() > 1) {
            int curItem = holder.pager.getCurrentItem();
            // Worked example with 5 pages: landing on 0 jumps to 3, and landing on 4 jumps to 1.
            // Passing false skips the animation, and the check is skipped entirely for fewer than
            // 2 pages.
            if (state == ViewPager2.SCROLL_STATE_IDLE || state == ViewPager2.SCROLL_STATE_DRAGGING) {
                if (curItem == 0) {
                    holder.pager.setCurrentItem(holder.pager.getAdapter().getItemCount() - 2, false);
                } else if (curItem == holder.pager.getAdapter().getItemCount() - 1) {
                    holder.pager.setCurrentItem(1, false);
                }
            }
        }
    }

    @Override public void c(int position) {
        // When holder.b() returns -1, nothing is stored. Otherwise that value indexes
        // adapter.items, which must hold an ItemsContentBlock there or the cast fails.
        if (holder.b() == -1) return;

        ItemsContentBlock block =
                (ItemsContentBlock) holder.adapter.items.get(holder.b());
        block.setSelectedItemPosition(position);
    }
}
