package C;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * androidx ConstraintSet under its obfuscated name.
 */
public class n_2 extends ConstraintSet
{
	/** applyTo(ConstraintLayout). */
	public void a(ConstraintLayout layout)
	{
		applyTo(layout);
	}

	/** clone(ConstraintLayout). */
	public void c(ConstraintLayout layout)
	{
		clone(layout);
	}

	/** setDimensionRatio(int, String). */
	public void l(int viewId, String ratio)
	{
		setDimensionRatio(viewId, ratio);
	}
}
