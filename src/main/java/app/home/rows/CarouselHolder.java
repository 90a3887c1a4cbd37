/*
 * Holds the views of a carousel row: a ViewPager2 and a dots indicator inside a ConstraintLayout,
 * each looked up once from the item view. The constructor only finds these views and colors the
 * dots. PageChangeCallback later reads this holder's adapter and pager to react to page changes.
 */
package app.home.rows;

import A0.p0_2;

import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.AppConfigUtils;

public final class CarouselHolder extends p0_2 {
    public HomeAdapter autoScroller;
    public Handler autoScrollHandler;
    public PageChangeCallback pageListener;
    public final BlockAdapter adapter;
    public final ConstraintLayout rootLayout;
    public final ViewPager2 pager;
    public final DotsIndicator dotsIndicator;

    public CarouselHolder(BlockAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        rootLayout = (ConstraintLayout) itemView.findViewById(R.id.home_row_carousel_layout);

        pager = (ViewPager2) itemView.findViewById(R.id.home_row_carousel_pager);

        dotsIndicator = (DotsIndicator) itemView.findViewById(R.id.home_row_dots_indicator);

        // The selected dot takes the app accent color, and the other dots take K.a_2.d applied to
        // that same color with 127.
        int color = AppConfigUtils.getAccentColor(dotsIndicator.getContext());
        dotsIndicator.setSelectedDotColor(color);
        dotsIndicator.setDotsColor(K.a_2.d(color, 127));
    }
}
