package fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * androidx's BackStackRecord (a FragmentTransaction begun on a manager) under the name the recently
 * purchased page opens its option picker with: the same as m0.a_2 under the renamed members.
 */
public final class FragmentTransaction {
    private final androidx.fragment.app.FragmentTransaction transaction;

    public FragmentTransaction(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    /**
     * doAddOp(containerViewId, fragment, tag, opcmd): adds the fragment into the container with
     * that id, or with no view container when the id is 0. The app passes only opcmd 1, OP_ADD.
     */
    public void addOperation(int containerViewId, Fragment fragment, String tag, int opcmd) {
        transaction.add(containerViewId, fragment, tag);
    }

    /** commitInternal(allowStateLoss). */
    public int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
