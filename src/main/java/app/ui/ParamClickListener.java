package app.ui;

import android.view.View;

/**
 * A click listener that passes its three {@link String} arguments to {@link OrderDetailFragment#loadOrder(String, String, String)}.
 */
public final class ParamClickListener implements View.OnClickListener
{
	public final int kind;

	public final OrderDetailFragment owner;

	public final String firstArg;

	public final String secondArg;

	public final String thirdArg;

	/**
	 * Initializes a new instance with the provided arguments.
	 *
	 * @param owner The fragment owner.
	 * @param firstArg The first argument passed to the owner.
	 * @param secondArg The second argument passed to the owner.
	 * @param thirdArg The third argument passed to the owner.
	 * @param kind The kind of listener.
	 */
	public ParamClickListener(final OrderDetailFragment owner, final String firstArg, final String secondArg, final String thirdArg, final int kind)
	{
		// The arguments are fixed at construction, so every click passes the same three values.
		this.kind = kind;
		this.owner = owner;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
		this.thirdArg = thirdArg;
	}


	@Override
	public final void onClick(final View view)
	{
		final String thirdArg = this.thirdArg;
		final String secondArg = this.secondArg;
		final String firstArg = this.firstArg;
		final OrderDetailFragment owner = this.owner;
		// Both branches make the same call, so kind does not change what a click does.
		switch (this.kind)
		{
			case 0:
				owner.loadOrder(firstArg, secondArg, thirdArg);
				return;

			default:
				owner.loadOrder(firstArg, secondArg, thirdArg);
				return;
		}
	}
}
