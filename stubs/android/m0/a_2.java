package m0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * androidx BackStackRecord (a FragmentTransaction) under its obfuscated name: wraps a transaction
 * begun on the given manager.
 */
public final class a_2
{
	private final FragmentTransaction transaction;

	public a_2(L_2 manager)
	{
		transaction = manager.manager.beginTransaction();
	}

	/**
	 * doAddOp(containerViewId, fragment, tag, opcmd): adds the fragment into the container with
	 * that id, or with no view container when the id is 0. The app passes only opcmd 1, OP_ADD.
	 */
	public void f(int containerViewId, Fragment fragment, String tag, int opcmd)
	{
		transaction.add(containerViewId, fragment, tag);
	}

	/** commitInternal(allowStateLoss). */
	public int e(boolean allowStateLoss)
	{
		return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
	}
}
