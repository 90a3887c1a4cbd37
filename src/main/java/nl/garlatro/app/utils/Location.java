package nl.garlatro.app.utils;

import app.ui.ProductListFragment;

/**
 * The product list's top bar buttons that ActionClickListener serves: search, sort and filter,
 * each bound to the list screen it acts on.
 */
public final class Location {
    public Action searchAction;
    public Action sortAction;
    public Action filterAction;

    /**
     * One top bar button: the list screen it acts on.
     */
    public static final class Action {
        public ProductListFragment fragment;
    }
}
