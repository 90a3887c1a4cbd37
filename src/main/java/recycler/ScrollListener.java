package recycler;

/**
 * {@link app.scroll.ScrollListener} under the name the recently purchased page creates it by.
 */
public final class ScrollListener extends app.scroll.ScrollListener {
    public ScrollListener(int kind, Object owner) {
        super(kind, owner);
    }
}
