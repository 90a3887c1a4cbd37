package Y0;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.OnPageChangeListenerHelper;

/**
 * The dots indicator's pager for a ViewPager2, under its obfuscated name: tells the dots the page
 * count and current page, and moves them as the pages scroll.
 */
public final class b_2 implements BaseDotsIndicator.Pager
{
	private final ViewPager2 pager;
	private ViewPager2.OnPageChangeCallback callback;

	public b_2(ViewPager2 pager)
	{
		this.pager = pager;
	}

	@Override
	public boolean isNotEmpty()
	{
		return getCount() > 0;
	}

	@Override
	public int getCurrentItem()
	{
		return pager.getCurrentItem();
	}

	@Override
	public boolean isEmpty()
	{
		final RecyclerView.Adapter<?> adapter = pager.getAdapter();
		return (adapter != null) && (adapter.getItemCount() == 0);
	}

	@Override
	public int getCount()
	{
		final RecyclerView.Adapter<?> adapter = pager.getAdapter();
		return adapter != null ? adapter.getItemCount() : 0;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll)
	{
		pager.setCurrentItem(item, smoothScroll);
	}

	@Override
	public void removeOnPageChangeListener()
	{
		if (callback != null)
		{
			pager.unregisterOnPageChangeCallback(callback);
		}
	}

	@Override
	public void addOnPageChangeListener(final OnPageChangeListenerHelper helper)
	{
		callback = new ViewPager2.OnPageChangeCallback()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
				helper.onPageScrolled(position, positionOffset);
			}
		};
		pager.registerOnPageChangeCallback(callback);
	}
}
