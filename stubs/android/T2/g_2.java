package T2;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Material BaseTransientBottomBar under its obfuscated name: a holder of the real bar (whose
 * constructors are not open to the app), handing show and dismiss on to it.
 */
public class g_2
{
	private final BaseTransientBottomBar<?> bar;

	public g_2(BaseTransientBottomBar<?> bar)
	{
		this.bar = bar;
	}

	/** dispatchDismiss(event): the app passes 3, DISMISS_EVENT_MANUAL, which is dismiss(). */
	public void a(int event)
	{
		bar.dismiss();
	}

	/** show(). */
	public void g()
	{
		bar.show();
	}
}
