package A0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * androidx RecyclerView.OnScrollListener under its obfuscated name: onScrolled goes on to b.
 */
public abstract class b0_2 extends RecyclerView.OnScrollListener
{
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy)
	{
		super.onScrolled(recyclerView, dx, dy);
		b(recyclerView, dx, dy);
	}

	/** onScrolled(RecyclerView, int, int) hook. */
	public void b(RecyclerView recyclerView, int dx, int dy)
	{
	}
}
