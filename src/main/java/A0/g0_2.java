package A0;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.home.rows.BlockAdapter;
import app.home.rows.CarouselHolder;
import app.product.ProductDetailFragment3;

import kotlin.jvm.functions.Function0;

/**
 * An R8-merged RecyclerView.AdapterDataObserver under its obfuscated name; the kind picks what a
 * change of the adapter's data does. Kind 6 is the dots indicator's observer: it runs the given
 * function. Kinds 2 and 3 show the dots of a pager (a home carousel, a product page's images) only
 * while it has more than one page; a looping carousel hides them, as BlockAdapter does on bind.
 */
public final class g0_2 extends RecyclerView.AdapterDataObserver
{
	private final int kind;
	private final Object target;

	public g0_2(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onChanged()
	{
		switch (kind)
		{
			case 2:
				CarouselHolder holder = (CarouselHolder) target;
				holder.dotsIndicator.setVisibility(holder.autoScroller.getItemCount() <= 1 || BlockAdapter.isLoopingRow(holder.adapter, holder.getItemViewType()) ? View.GONE : View.VISIBLE);
				return;
			case 3:
				ProductDetailFragment3 page = (ProductDetailFragment3) target;
				page.pagerDots.setVisibility(page.imageAdapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
				return;
			case 6:
				((Function0) target).invoke();
				return;
			default:
				throw new IllegalArgumentException("observer kind " + kind);
		}
	}
}
