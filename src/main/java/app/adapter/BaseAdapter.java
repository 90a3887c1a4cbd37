package app.adapter;

import recycler.RecyclerAdapterBase;

/**
 * recycler.RecyclerAdapterBase under the name OverviewAdapter extends.
 */
public abstract class BaseAdapter extends RecyclerAdapterBase {
}
