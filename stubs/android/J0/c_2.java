package J0;

import androidx.viewpager2.widget.ViewPager2;

/**
 * An R8-merged ViewPager2.OnPageChangeCallback under its obfuscated name; the kind picks what a page
 * change does. The one kind the app makes, 2, is WishlistFragment's page tracking: the page on show
 * (0 the wishlist, 1 recently purchased), which the fragment saves and reads when it comes back.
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
		if (kind != 2)
		{
			throw new UnsupportedOperationException("page callback kind " + kind + " comes with " + target.getClass().getName());
		}
		((app.ui.WishlistFragment) target).selectedPage = position;
	}
}
