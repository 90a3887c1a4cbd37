package actions;

/**
 * {@link handlers.TimerCallback} under the name ProductDetailFragment creates it by.
 */
public final class TimerCallback extends handlers.TimerCallback {
    public TimerCallback(Object owner, int kind, Object extra) {
        super(owner, kind, extra);
    }
}
