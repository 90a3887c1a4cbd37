package lambda;

/**
 * {@link action.ActionCallback} under the name ProductFragment creates it by.
 */
public class FragmentAction extends action.ActionCallback {
    public FragmentAction(int type, Object target) {
        super(type, target);
    }
}
