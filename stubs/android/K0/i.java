package K0;

import androidx.viewpager2.widget.ViewPager2;

/**
 * androidx ViewPager2.OnPageChangeCallback under its obfuscated name: the real callbacks go on to
 * the obfuscated hooks.
 */
public abstract class i extends ViewPager2.OnPageChangeCallback
{
	@Override
	public void onPageScrollStateChanged(int state)
	{
		a(state);
	}

	@Override
	public void onPageSelected(int position)
	{
		c(position);
	}

	/** onPageScrollStateChanged(int) hook. */
	public void a(int state)
	{
	}

	/** onPageSelected(int) hook. */
	public void c(int position)
	{
	}
}
