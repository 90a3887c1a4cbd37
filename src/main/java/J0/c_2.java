package J0;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.WishlistFragment;

/**
 * An R8-merged ViewPager2.OnPageChangeCallback under its obfuscated name; the kind picks what a
 * page change does. The one kind the app makes, 2, is WishlistFragment's page tracking: the
 * selected page (0 the wishlist, 1 recently purchased) is kept for the top bar and saved state.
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
		switch (kind)
		{
			case 2:
				((WishlistFragment) target).selectedPage = position;
				return;
			default:
				throw new IllegalArgumentException("page callback kind " + kind);
		}
	}
}
