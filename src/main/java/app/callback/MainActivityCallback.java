package app.callback;

/**
 * The product list's host as the list rows and the sort bar hold it (they read
 * ProductListFragment.mainActivityCallback into this type); MainActivity is behind it.
 */
public interface MainActivityCallback
{
}
