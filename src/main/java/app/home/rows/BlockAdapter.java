/*
 * Turns a list of home-screen content blocks into rows, picking a layout and holder class from
 * each block's style. The view-type method reads the style's number, the creation method maps that
 * number to a layout and holder, and the bind method dispatches on the same number. The shared
 * fields (items, position, title, scaleType) feed both the row holders and the inner adapters
 * built here. For slide rows the bind step wires a ViewPager2 with an inner adapter, a dots
 * indicator, a page callback and an optional timed scroll. The recycle step undoes those timers
 * and callbacks and clears Glide images.
 */
package app.home.rows;

import android.view.View;
import A0.M_2;
import A0.g0_2;
import A0.l_2;
import A0.p0_2;

import C.n_2;

import N0.m_2;

import W0.h;
import W0.u_2;
import W0.y_2;

import Y0.b_2;

import android.os.Handler;
import android.view.ViewGroup;

import androidx.datastore.preferences.protobuf.e_2;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.HomeFragment;
import app.util.DensityUtil;

import com.bumptech.glide.Glide;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import common.HeaderRowHolder;

import f1.f_2;

import listeners.HolderAction;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ItemsContentBlock;
import nl.garlatro.app.model.gson.startup.ContentStyles.ContentBlockStyle;
import nl.garlatro.app.model.gson.startup.ImageStyles.ImageResizingType;

import java.util.ArrayList;

/**
 * The adapter keeps no per-row state of its own; anything built for one row lives on that row's
 * holder. The holder stores the handler and the page callback so the recycle step can reach and
 * remove them.
 */
public final class BlockAdapter extends M_2 {
    /**
     * Entries are ContentBlock objects or null; a null entry becomes an empty row. Items shown by
     * S_ROW_1, S_ROW_2 and the slide styles must be ItemsContentBlock, because the bind step casts
     * them to that type.
     */
    public ArrayList items;
    /**
     * Passed on as the textColor of every inner RowAdapter and HomeAdapter built in the bind step.
     */
    public Integer position;
    public HomeFragment callback;
    /**
     * Reused three ways in the bind step: as the inner RowAdapter's transitionName, as the slide
     * adapter's dimensionRatio, and as the value set on the progress_bar id before the slide row's
     * layout is applied.
     */
    public String title;
    /**
     * Must be non-null whenever buildRequestOptions runs, since Java's switch on a null enum
     * throws NullPointerException.
     */
    public ImageResizingType scaleType;

    public static f_2 buildRequestOptions(BlockAdapter adapter, int viewType) {
        f_2 requestOptions = (f_2) new f_2().g(P0.l_2.b);
        ArrayList transforms = new ArrayList();
        switch (adapter.scaleType) {
            case FIT_CENTER: transforms.add(new u_2()); break;
            case CENTER_CROP: transforms.add(new h()); break;
            default: break;
        }
        // Only these four styles get the extra y_2 transform, whose size is 6 dp converted to
        // pixels for the current screen density.
        if (viewType == ContentBlockStyle.C_1_ROW_7.viewType() || viewType == ContentBlockStyle.C_1_ROW_9.viewType()
                || viewType == ContentBlockStyle.C_2_ROW_10.viewType() || viewType == ContentBlockStyle.C_2_ROW_15.viewType()) {
            y_2 transform = new y_2((int) DensityUtil.dpToPx(6.0f));
            transforms.add(transform);
        }
        f_2 options = (f_2) requestOptions.I((m_2[]) transforms.toArray(new W0.e_2[0]));
        return options;
    }

    /**
     * True only for C_1_ROW_19 and C_1_ROW_20. The bind step uses it three times: to pad the page
     * list, to hide the dots and to start the timed scroll.
     */
    public static boolean isLoopingRow(BlockAdapter adapter, int viewType) {
        boolean looping;
        if (viewType == ContentBlockStyle.C_1_ROW_19.viewType()) {
            looping = true;
        } else {
            looping = viewType == ContentBlockStyle.C_1_ROW_20.viewType();
        }
        return looping;
    }

    /**
     * True for S_ROW_1, S_ROW_2 and the listed C_1 styles. It leaves out C_1_ROW_14 and
     * C_1_ROW_20, and every C_2, C_3 and C_4 style.
     */
    public static boolean isCardRow(int viewType) {
        return viewType == ContentBlockStyle.S_ROW_1.viewType() ||
                viewType == ContentBlockStyle.S_ROW_2.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_1.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_2.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_3.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_4.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_5.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_6_DUPLICATE_OF_1_ROW_5.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_7.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_8.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_9.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_10_DEMO.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_11_DEMO.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_12.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_13.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_15.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_16.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_17.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_19.viewType();
    }

    @Override
    public int a() {
        // A null list counts as zero rows instead of throwing.
        if (items == null) return 0;
        else return items.size();
    }

    @Override
    public int c(int position) {
        // A null entry maps to 0, which the creation step turns into the block_empty layout and
        // the bind step skips. The method assumes items itself is non-null; it does not check.
        if (items.get(position) == null) {
            return 0;
        } else {
            return ((ContentBlock) items.get(position)).getContentBlockStyle().viewType();

        }
    }

    @Override
    public p0_2 k(ViewGroup parent, int viewType) {
        // View type 0 is the marker for empty entries set by the view-type method.
        if (viewType == 0)
            return new HeaderRowHolder(e_2.g(parent, R.layout.block_empty, parent, false));

        // Each branch below pairs a set of styles with a holder class. The bind method casts to
        // the same class for the same styles. A style added here must be added there with the
        // matching holder, or the cast throws ClassCastException.
        if (viewType == ContentBlockStyle.S_ROW_1.viewType()
                || viewType == ContentBlockStyle.S_ROW_2.viewType())
            return new HomeRecyclerHolder(this, e_2.g(parent, R.layout.block_s_row_1, parent, false));

        if (viewType == ContentBlockStyle.C_2_ROW_1.viewType()
                || viewType == ContentBlockStyle.C_3_ROW_1.viewType()
                || viewType == ContentBlockStyle.C_4_ROW_1.viewType())
            return new StripRowHolder(this, e_2.g(parent, R.layout.block_strip, parent, false));

        // Every slide-style row shares one layout. Its behaviour differs only in the bind step,
        // through isLoopingRow and buildRequestOptions.
        if (viewType == ContentBlockStyle.C_1_ROW_2.viewType() || viewType == ContentBlockStyle.C_1_ROW_7.viewType() //pager
                || viewType == ContentBlockStyle.C_1_ROW_8.viewType() || viewType == ContentBlockStyle.C_1_ROW_9.viewType()
                || viewType == ContentBlockStyle.C_1_ROW_12.viewType() || viewType == ContentBlockStyle.C_1_ROW_19.viewType()
                || viewType == ContentBlockStyle.C_1_ROW_20.viewType()) {
            return new CarouselHolder(this, e_2.g(parent, R.layout.block_carousel, parent, false));
        }
        // C_1_ROW_3 uses the same holder class as the group below but inflates its own layout.
        if(viewType == ContentBlockStyle.C_1_ROW_3.viewType() ) {
            return new TextPairHolder(this,e_2.g(parent, R.layout.block_c_1_2_row_3, parent, false));

        }

        if (viewType == ContentBlockStyle.C_1_ROW_1.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_4.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_5.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_6_DUPLICATE_OF_1_ROW_5.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_10_DEMO.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_11_DEMO.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_17.viewType()
        )
            return new TextPairHolder(this, e_2.g(parent, R.layout.block_c_1_1_row_1, parent, false));

        if (viewType == ContentBlockStyle.C_1_ROW_13.viewType() || viewType == ContentBlockStyle.C_1_ROW_15.viewType())
            return new ButtonRowHolder(this, e_2.g(parent, R.layout.block_button, parent, false));

        if (viewType == ContentBlockStyle.C_1_ROW_14.viewType())
            return new PlainTextRowHolder(this, e_2.g(parent, R.layout.block_c_1_1_row_3, parent, false));

        if (viewType == ContentBlockStyle.C_1_ROW_16.viewType())
            return new MixedRowViewHolder(this, e_2.g(parent, R.layout.block_c_1_row_16, parent, false));

        // Here and further down, the same layout can sit behind different holders.
        // block_plain_row_accent_2 serves both MixedRowViewHolder (C_2_ROW_2) and
        // SemiBoldTextHolder (C_2_ROW_9).
        if (viewType == ContentBlockStyle.C_2_ROW_2.viewType())
            return new MixedRowViewHolder(this, e_2.g(parent, R.layout.block_plain_row_accent_2, parent, false));

        if (viewType == ContentBlockStyle.C_2_ROW_3.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_5.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_6.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_7.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_13_DEMO.viewType())
            return new MixedRowViewHolder(this, e_2.g(parent, R.layout.block_mixed, parent, false));

        if (viewType == ContentBlockStyle.C_2_ROW_4.viewType())
            return new MixedRowViewHolder(this, e_2.g(parent, R.layout.block_c_2_row_4, parent, false));

        if (viewType == ContentBlockStyle.C_2_ROW_8.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_16.viewType())
            return new TitleOnlyHolder(this, e_2.g(parent, R.layout.block_plain_row_accent, parent, false));

        if (viewType == ContentBlockStyle.C_2_ROW_9.viewType())
            return new SemiBoldTextHolder(this, e_2.g(parent, R.layout.block_plain_row_accent_2, parent, false));

        if (viewType == ContentBlockStyle.C_2_ROW_10.viewType() || viewType == ContentBlockStyle.C_2_ROW_15.viewType())
            return new TextRowHolder(this, e_2.g(parent, R.layout.block_text, parent, false));

        if (viewType == ContentBlockStyle.C_2_ROW_11.viewType())
            return new MixedRowViewHolder(this, e_2.g(parent, R.layout.block_plain_row_accent, parent, false));

        if (viewType == ContentBlockStyle.C_2_ROW_12.viewType() || viewType == ContentBlockStyle.C_2_ROW_14_DEMO.viewType())
            return new SemiBoldTextHolder(this, e_2.g(parent, R.layout.block_plain_row_accent_3, parent, false));

        if (viewType == ContentBlockStyle.C_3_ROW_2.viewType() ||
                viewType == ContentBlockStyle.C_3_ROW_3.viewType() ||
                viewType == ContentBlockStyle.C_4_ROW_2.viewType() ||
                viewType == ContentBlockStyle.C_4_ROW_3.viewType())
            return new StripRowHolder(this, e_2.g(parent, R.layout.block_strip_plain, parent, false));

        // A view type matched by no branch yields null rather than a holder.
        return null;
    }


    @Override
    public void i(p0_2 holder, int position) {
        // The view type is recomputed from the entry at this position, so the dispatch below
        // follows the block's current style.
        int viewType = c(position);
        if (viewType == 0) { // empty block, nothing to bind
            return;
        }
        if (viewType == ContentBlockStyle.S_ROW_1.viewType()
                || viewType == ContentBlockStyle.S_ROW_2.viewType()) {
            // The list holder gets a fresh RowAdapter on every bind. It is filled with the block's
            // child items and the options for this style.
            HomeRecyclerHolder recyclerHolder = (HomeRecyclerHolder) holder;
            BlockAdapter adapter = recyclerHolder.parentAdapter;

            // The entry is read through the holder's own parentAdapter reference, not through
            // this.
            ContentBlock contentBlock = (ContentBlock) adapter.items.get(position);
            ArrayList<ContentBlock> items = ((ItemsContentBlock) contentBlock).getItems();
            contentBlock.getHomeNumber();
            f_2 options = buildRequestOptions(adapter, viewType);
            HolderAction itemAction = new HolderAction(10, recyclerHolder);
            RowAdapter rowAdapter = new RowAdapter();
            rowAdapter.viewType = viewType;
            rowAdapter.items = items;
            rowAdapter.transitionName = adapter.title;
            rowAdapter.requestOptions = options;
            rowAdapter.textColor = adapter.position;
            rowAdapter.listener = itemAction;
            recyclerHolder.list.setAdapter(rowAdapter);

        } else if (viewType == ContentBlockStyle.C_1_ROW_1.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_3.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_4.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_5.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_6_DUPLICATE_OF_1_ROW_5.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_10_DEMO.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_11_DEMO.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_17.viewType()) {
            ((TextPairHolder) holder).bind(position, viewType);

        } else if (viewType == ContentBlockStyle.C_1_ROW_13.viewType() || viewType == ContentBlockStyle.C_1_ROW_15.viewType()) {
            ((ButtonRowHolder) holder).bind(position, viewType);

        } else if (viewType == ContentBlockStyle.C_1_ROW_14.viewType()) {
            ((PlainTextRowHolder) holder).bind(position, viewType);
        } else if (viewType == ContentBlockStyle.C_1_ROW_16.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_2.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_3.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_4.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_5.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_6.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_7.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_11.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_13_DEMO.viewType()) {
            ((MixedRowViewHolder) holder).bind(position, viewType);

        } else if (viewType == ContentBlockStyle.C_1_ROW_2.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_7.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_8.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_9.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_12.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_19.viewType() ||
                viewType == ContentBlockStyle.C_1_ROW_20.viewType()) {
            // Slide rows: the page list, the options, the inner adapter, the dots and the
            // callbacks are all rebuilt on each bind.
            CarouselHolder carouselHolder = (CarouselHolder) holder;
            BlockAdapter adapter = carouselHolder.adapter;

            ContentBlock contentBlock = (ContentBlock) adapter.items.get(position);

            // On rootLayout, c, then l with the progress_bar id and title, then a, run in this
            // order before the pages are set up.
            n_2 constraintSet = new n_2();
            constraintSet.c(carouselHolder.rootLayout);
            constraintSet.l(R.id.progress_bar, adapter.title);
            constraintSet.a(carouselHolder.rootLayout);


            ArrayList<ContentBlock> items;
            if (isLoopingRow(adapter, viewType)) {
                items = ((ItemsContentBlock) contentBlock).getItems();
                // The copy keeps the inserts off the list that getItems returned. After the front
                // insert, the original first item sits at index 1, which is why get(1) appends it.
                // A list of three items A, B, C becomes five pages: the front copy, A, B, C, and A
                // again. A single item is left unpadded.
                if (items.size() > 1) { // looping rows: last item copied to the front, first item copied to the end
                    items = new ArrayList<>(items);
                    items.add(0, (ContentBlock) e_2.k(1, items));
                    items.add(items.size(), items.get(1));
                }
            } else {
                items = ((ItemsContentBlock) contentBlock).getItems();
            }
            contentBlock.getHomeNumber();
            f_2 options = buildRequestOptions(adapter, viewType);
            // The inner adapter is stored on the holder as autoScroller and then read back for the
            // pager. Later code on the holder can reach the same instance.
            HolderAction itemAction = new HolderAction(11, carouselHolder);
            ///// page adapter
            HomeAdapter innerAdapter = new HomeAdapter();
            innerAdapter.viewType = viewType;
            innerAdapter.items = items;
            innerAdapter.dimensionRatio = adapter.title;
            innerAdapter.imageOptions = options;
            innerAdapter.textColor = adapter.position;
            innerAdapter.clickListener = itemAction;
            carouselHolder.autoScroller = innerAdapter;


            // The g0_2 observer is registered before the adapter goes to the pager, so it also
            // receives later data changes from the inner adapter.
            innerAdapter.registerAdapterDataObserver(new g0_2(2, carouselHolder));
            HomeAdapter autoScroller = carouselHolder.autoScroller;
            ViewPager2 viewPager2 = carouselHolder.pager;
            viewPager2.setAdapter(autoScroller);
            int selectedItemPosition = ((ItemsContentBlock) contentBlock).getSelectedItemPosition();
            // Jumps to the block's selected position without a smooth-scroll animation. The index
            // refers to the possibly padded list: on a looping row, index 0 is the front copy.
            viewPager2.setCurrentItem(selectedItemPosition, false);
            // Keeps one page on each side of the current one laid out.
            viewPager2.setOffscreenPageLimit(1);
            DotsIndicator dotsIndicator = carouselHolder.dotsIndicator;
            androidx.recyclerview.widget.RecyclerView.Adapter pagerAdapter = viewPager2.getAdapter();
            // The indicator needs the pager's adapter to follow page-count changes. That adapter
            // was set just above.
            if (pagerAdapter == null) {
                throw new IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator");
            } else {
                I6.e_2 dotsAdapterWrapper = new I6.e_2(3, dotsIndicator);
                g0_2 dataObserver = new g0_2(6, dotsAdapterWrapper);
                pagerAdapter.registerAdapterDataObserver(dataObserver);
                b_2 pagerWrapper = new b_2(viewPager2);
                dotsIndicator.setPager(pagerWrapper);
                dotsIndicator.refreshDots();
                // The dots are hidden when there is at most one page, and on looping rows whatever
                // the count. A padded three-item loop has five pages, but no dots.
                dotsIndicator.setVisibility(carouselHolder.autoScroller.getItemCount() <= 1 || isLoopingRow(adapter, viewType) ? View.GONE : View.VISIBLE);
                PageChangeCallback myOnPageChangeCallback = new PageChangeCallback(carouselHolder, viewType);
                // The callback is kept on the holder so the recycle step can unregister it. Each
                // bind registers a new one on the pager.
                carouselHolder.pageListener = myOnPageChangeCallback;
                viewPager2.registerOnPageChangeCallback(myOnPageChangeCallback);
                // The timed scroll only starts on looping rows with more than one page. A padded
                // loop always qualifies, since padding only happens for two or more items.
                if (isLoopingRow(adapter, viewType) && viewPager2.getAdapter() != null && viewPager2.getAdapter().getItemCount() > 1) {
                    // new Handler() binds to the looper of the thread running the bind. The
                    // handler is kept on the holder so its pending work can be cancelled later.
                    Handler handler = new Handler();
                    carouselHolder.autoScrollHandler = handler;
                    l_2 scrollRunnable = new l_2(11, carouselHolder);
                    // l_2(11, carouselHolder) runs once, 4000 ms after the bind. The bind itself
                    // schedules nothing more.
                    handler.postDelayed(scrollRunnable, 4000L);
                }
            }
        } else if (viewType == ContentBlockStyle.C_2_ROW_8.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_16.viewType()) {
            ((TitleOnlyHolder) holder).bind(position, viewType);

        } else if (viewType == ContentBlockStyle.C_2_ROW_9.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_12.viewType() || viewType == ContentBlockStyle.C_2_ROW_14_DEMO.viewType()) {
            ((SemiBoldTextHolder) holder).bind(position, viewType);

        } else if (viewType == ContentBlockStyle.C_2_ROW_1.viewType() ||
                viewType == ContentBlockStyle.C_3_ROW_1.viewType() ||
                viewType == ContentBlockStyle.C_3_ROW_2.viewType() ||
                viewType == ContentBlockStyle.C_3_ROW_3.viewType() ||
                viewType == ContentBlockStyle.C_4_ROW_1.viewType() ||
                viewType == ContentBlockStyle.C_4_ROW_2.viewType() ||
                viewType == ContentBlockStyle.C_4_ROW_3.viewType()) {
            ((StripRowHolder) holder).bind(position, viewType);

        } else if (viewType == ContentBlockStyle.C_2_ROW_10.viewType() || viewType == ContentBlockStyle.C_2_ROW_15.viewType()) {
            ((TextRowHolder) holder).bind(position, viewType);
        }

    }

    /**
     * Runs for holders about to be reused. It stops work left behind by the bind step so it cannot
     * touch the next row that reuses the same views.
     */
    @Override
    public void p(p0_2 holder) {
        if (holder instanceof MediaRowHolder) {
            MediaRowHolder recyclerViewHolder = (MediaRowHolder) holder;
            // Clears Glide's load for this image view, so a late request does not land in a row
            // that now shows another block.
            Glide.with(recyclerViewHolder.imageView.getContext()).clear(recyclerViewHolder.imageView);
        }
        if (holder instanceof CarouselHolder) {
            CarouselHolder carouselHolder = (CarouselHolder) holder;
            Handler handler = carouselHolder.autoScrollHandler;
            if (handler != null) {
                // Passing null removes every pending callback and message on this handler,
                // including the delayed scroll posted in the bind step.
                handler.removeCallbacksAndMessages(null);
            }
            PageChangeCallback pageChangeCallback = carouselHolder.pageListener;
            if (pageChangeCallback != null) {
                ViewPager2 viewPager = carouselHolder.pager;
                // Without this step, callbacks from earlier binds would stay registered on the
                // reused pager alongside the new one.
                viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
            }
        }
    }
}
