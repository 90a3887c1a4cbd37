package A0;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

/**
 * An R8-merged RecyclerView.AdapterDataObserver under its obfuscated name; the kind picks what a
 * change of the adapter's data does. Kind 6 is the dots indicator's observer: it runs the given
 * function. Kinds 2 (CarouselHolder) and 3 (ProductDetailFragment3) are the app's own observers,
 * whose bodies come with those classes once they build.
 */
public final class g0_2 extends RecyclerView.AdapterDataObserver
{
	private final int kind;
	private final Object target;

	public g0_2(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onChanged()
	{
		switch (kind)
		{
			case 6:
				((Function0) target).invoke();
				return;
			default:
				throw new UnsupportedOperationException("observer kind " + kind + " comes with " + target.getClass().getName());
		}
	}
}
