package A0;

import app.home.rows.CarouselHolder;

/**
 * An R8-merged Runnable under its obfuscated name; the kind picks what it runs. The one kind the app
 * makes, 11, is the carousel's auto-scroll: it moves the pager one page on and runs again 4000 ms
 * later (BlockAdapter removes it when the row is recycled).
 */
public final class l_2 implements Runnable
{
	private final int kind;
	private final Object target;

	public l_2(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run()
	{
		switch (kind)
		{
			case 11:
				CarouselHolder holder = (CarouselHolder) target;
				holder.pager.setCurrentItem(holder.pager.getCurrentItem() + 1, true);
				holder.autoScrollHandler.postDelayed(this, 4000L);
				return;
			default:
				throw new IllegalArgumentException("runnable kind " + kind);
		}
	}
}
