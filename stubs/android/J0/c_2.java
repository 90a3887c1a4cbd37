package J0;

import androidx.viewpager2.widget.ViewPager2;

/**
 * An R8-merged ViewPager2.OnPageChangeCallback under its obfuscated name; the kind picks what a page
 * change does. The one kind the app makes, 2, is WishlistFragment's page tracking, whose body comes
 * with that class once it builds.
 */
public final class c_2 extends ViewPager2.OnPageChangeCallback
{
	private final int kind;
	private final Object target;

	public c_2(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onPageSelected(int position)
	{
		super.onPageSelected(position);
		throw new UnsupportedOperationException("page callback kind " + kind + " comes with " + target.getClass().getName());
	}
}
