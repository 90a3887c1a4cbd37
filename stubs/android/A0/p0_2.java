package A0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * androidx RecyclerView.ViewHolder under its obfuscated name.
 */
public abstract class p0_2 extends RecyclerView.ViewHolder
{
	/** The item view, as itemView. */
	public final View a;

	public p0_2(View itemView)
	{
		super(itemView);
		a = itemView;
	}

	/** getBindingAdapterPosition(): the position in the adapter, or -1 (NO_POSITION). */
	public int b()
	{
		return getBindingAdapterPosition();
	}
}
