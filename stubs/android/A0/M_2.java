package A0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * androidx RecyclerView.Adapter under its obfuscated name: the real adapter calls go on to the
 * obfuscated methods the app overrides, and the obfuscated notify methods go on to the real ones.
 */
public abstract class M_2 extends RecyclerView.Adapter<p0_2>
{
	@Override
	public int getItemCount()
	{
		return a();
	}

	@Override
	public long getItemId(int position)
	{
		return b(position);
	}

	@Override
	public int getItemViewType(int position)
	{
		return c(position);
	}

	@Override
	public p0_2 onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return k(parent, viewType);
	}

	@Override
	public void onBindViewHolder(p0_2 holder, int position)
	{
		i(holder, position);
	}

	@Override
	public void onViewRecycled(p0_2 holder)
	{
		super.onViewRecycled(holder);
		p(holder);
	}

	/** getItemCount(). */
	public abstract int a();

	/** getItemId(int); by default no stable id. */
	public long b(int position)
	{
		return RecyclerView.NO_ID;
	}

	/** getItemViewType(int); by default 0. */
	public int c(int position)
	{
		return 0;
	}

	/** onCreateViewHolder(ViewGroup, int). */
	public abstract p0_2 k(ViewGroup parent, int viewType);

	/** onBindViewHolder(ViewHolder, int). */
	public abstract void i(p0_2 holder, int position);

	/** onViewRecycled(ViewHolder) hook. */
	public void p(p0_2 holder)
	{
	}

	/** notifyDataSetChanged(). */
	public final void d()
	{
		notifyDataSetChanged();
	}

	/** notifyItemChanged(int). */
	public final void e(int position)
	{
		notifyItemChanged(position);
	}

	/** notifyItemInserted(int). */
	public final void f(int position)
	{
		notifyItemInserted(position);
	}

	/** notifyItemRemoved(int). */
	public final void g(int position)
	{
		notifyItemRemoved(position);
	}

	/** registerAdapterDataObserver(AdapterDataObserver). */
	public final void q(RecyclerView.AdapterDataObserver observer)
	{
		registerAdapterDataObserver(observer);
	}

	/** setHasStableIds(boolean). */
	public final void r(boolean hasStableIds)
	{
		setHasStableIds(hasStableIds);
	}
}
