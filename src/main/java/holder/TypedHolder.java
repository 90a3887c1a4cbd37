package holder;

/**
 * What BottomNavigationBinder is built from: the BottomNavigationView, the tab bar items of the
 * startup configuration and the tab selection listener.
 */
public class TypedHolder
{
	public final Object view;
	public final Object items;
	public final Object listener;

	public TypedHolder(Object view, Object items, Object listener)
	{
		this.view = view;
		this.items = items;
		this.listener = listener;
	}
}
