package pager;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the pager an accessibility page action scrolls.
 */
public final class PagerHolder {

    public final ViewPager2 pager;

    public PagerHolder(ViewPager2 pager) {
        this.pager = pager;
    }
}
