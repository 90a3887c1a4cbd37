package tasks;

import nl.garlatro.app.model.MenuItem2;

/**
 * The navigation drawer as MainActivity and the menu rows reach it: isRunning tells whether it is
 * open and cancel closes it (MainActivity closes it whenever a screen's view is created); the rows
 * of MenuAdapter report their clicks here.
 */
public abstract class RequestTask
{
	public abstract boolean isRunning();

	public abstract void cancel();

	/**
	 * A menu row was tapped: a row with sub menus opens their level, any other row its screen.
	 */
	public abstract void onItemClick(MenuItem2 item);

	/**
	 * The back button of a sub menu level: shows the level above.
	 */
	public abstract void onBack();
}
