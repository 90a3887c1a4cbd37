package drawer;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.listing.MenuAdapter;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.model.MenuButtonItem;
import nl.garlatro.app.model.MenuItem2;

import tasks.RequestTask;

/**
 * The side menu of MainActivity: a DrawerLayout whose start panel lists the startup menu
 * (STARTUP_MENU) in MenuAdapter. A row with sub menus opens them as a new level on menuStack, with a
 * back and close bar on top; any other row closes the drawer and opens its screen through the
 * activity. The row of the screen on show is highlighted by selectedItemId or selectedSubItemId.
 */
public class NavigationDrawer extends RequestTask
{
	/**
	 * The drawer of the activity on show; null before the main view is set up.
	 */
	public static NavigationDrawer current;

	public final MainActivity activity;
	public final DrawerLayout layout;
	public final RecyclerView menuList;

	/**
	 * The menu levels shown so far, the top one on show; each a list of rows.
	 */
	public Stack menuStack = new Stack();
	public Long selectedItemId;
	public nl.garlatro.app.model.gson.startup.MenuItem2.MenuType selectedSubItemId;

	private long nextIdentifier = 1L;

	public NavigationDrawer(MainActivity activity, DrawerLayout layout, RecyclerView menuList, List<nl.garlatro.app.model.gson.startup.MenuItem2> menu)
	{
		this.activity = activity;
		this.layout = layout;
		this.menuList = menuList;
		menuList.setLayoutManager(new LinearLayoutManager(activity));
		menuList.setAdapter(new MenuAdapter(this));

		ArrayList<MenuItem2> rows = new ArrayList<>();
		rows.add(new MenuButtonItem(MenuButtonItem.ButtonType.CLOSE));
		rows.addAll(toRows(menu, 0));
		menuStack.push(rows);
		refresh();
		current = this;
	}

	/**
	 * The menu tree as drawer rows, each with its own identifier, at the given indent level.
	 */
	private ArrayList<MenuItem2> toRows(List<nl.garlatro.app.model.gson.startup.MenuItem2> menu, int level)
	{
		ArrayList<MenuItem2> rows = new ArrayList<>();
		if (menu != null)
		{
			for (nl.garlatro.app.model.gson.startup.MenuItem2 item : menu)
			{
				ArrayList<MenuItem2> subMenus = item.getSubMenus() == null || item.getSubMenus().isEmpty() ? null : toRows(item.getSubMenus(), level + 1);
				rows.add(new MenuItem2(level, nextIdentifier++, item.getName(), item.getType().id(), item.getUrl(), subMenus));
			}
		}
		return rows;
	}

	/**
	 * Shows the top menu level with the current selection.
	 */
	public void refresh()
	{
		if (!menuStack.isEmpty())
		{
			((MenuAdapter) menuList.getAdapter()).setItems((List) menuStack.peek(), selectedItemId, selectedSubItemId);
		}
	}

	/**
	 * Highlights the row of the screen on show: by the row identifier (-1 for none) or by its type.
	 */
	public void select(long itemId, nl.garlatro.app.model.gson.startup.MenuItem2.MenuType type)
	{
		selectedItemId = itemId == -1L ? null : Long.valueOf(itemId);
		selectedSubItemId = type;
		refresh();
	}

	@Override
	public void onItemClick(MenuItem2 item)
	{
		if (item.getSubMenus() != null && !item.getSubMenus().isEmpty())
		{
			ArrayList<MenuItem2> rows = new ArrayList<>();
			rows.add(new MenuButtonItem(MenuButtonItem.ButtonType.BACK_AND_CLOSE));
			rows.addAll(item.getSubMenus());
			menuStack.push(rows);
			refresh();
			return;
		}
		cancel();
		activity.openMenuItem(item);
	}

	@Override
	public void onBack()
	{
		if (menuStack.size() > 1)
		{
			menuStack.pop();
			refresh();
		}
	}

	/**
	 * The list the menu rows are shown in.
	 */
	public RecyclerView getMenuList(boolean create)
	{
		return menuList;
	}

	/**
	 * A copy of the given menu levels, so the drawer and a screen do not share one stack.
	 */
	public static Stack copyStack(Stack stack)
	{
		Stack copy = new Stack();
		copy.addAll(stack);
		return copy;
	}

	/**
	 * True while no drawer is open on screen.
	 */
	public static boolean isHidden()
	{
		return current == null || !current.isRunning();
	}

	/**
	 * Locks the drawer closed (no swipe, no opening) or lets it open again.
	 */
	public void setLocked(boolean locked)
	{
		layout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
	}

	@Override
	public boolean isRunning()
	{
		return layout.isDrawerOpen(Gravity.START);
	}

	@Override
	public void cancel()
	{
		close();
	}

	public void open()
	{
		layout.openDrawer(Gravity.START);
	}

	public void openDrawer()
	{
		open();
	}

	public void close()
	{
		layout.closeDrawer(Gravity.START);
	}

	public void toggle()
	{
		if (isRunning())
		{
			close();
		}
		else
		{
			open();
		}
	}
}
