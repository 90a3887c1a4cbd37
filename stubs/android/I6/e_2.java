package I6;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An R8-merged Kotlin lambda under its obfuscated name. The one kind the app makes, 3, redraws the
 * dots of the given indicator, as its pager's adapter changed.
 */
public final class e_2 implements Function0<Unit>
{
	private final BaseDotsIndicator dots;

	/** Kind 3 is the only one; target is the dots indicator. */
	public e_2(int kind, Object target)
	{
		dots = (BaseDotsIndicator) target;
	}

	@Override
	public Unit invoke()
	{
		dots.refreshDots();
		return Unit.INSTANCE;
	}
}
