package A0;

/**
 * An R8-merged Runnable under its obfuscated name; the kind picks what it runs. The one kind the app
 * makes, 11, is the carousel's auto-scroll, whose body comes with CarouselHolder once it builds.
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
		throw new UnsupportedOperationException("runnable kind " + kind + " comes with " + target.getClass().getName());
	}
}
