package A0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.product.ProductDetailFragment3;

import kotlin.jvm.functions.Function0;

/**
 * An R8-merged RecyclerView.AdapterDataObserver under its obfuscated name; the kind picks what a
 * change of the adapter's data does. Kind 6 is the dots indicator's observer: it runs the given
 * function. Kind 3 is the product page's image observer: the pager's dots show only when there is
 * more than one image to page through (the loading state hides them). Kind 2 (CarouselHolder) is
 * the app's own observer, whose body comes with that class.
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
			case 3:
				ProductDetailFragment3 page = (ProductDetailFragment3) target;
				page.getPagerDots().setVisibility(page.getImageAdapter().getItemCount() > 1 ? View.VISIBLE : View.INVISIBLE);
				return;
			case 6:
				((Function0) target).invoke();
				return;
			default:
				throw new UnsupportedOperationException("observer kind " + kind + " comes with " + target.getClass().getName());
		}
	}
}
