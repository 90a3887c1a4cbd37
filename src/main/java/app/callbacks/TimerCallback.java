package app.callbacks;

/**
 * {@link handlers.TimerCallback} under the name ProductDetailFragment4 creates it by.
 */
public final class TimerCallback extends handlers.TimerCallback {
    public TimerCallback(Object owner, int kind, Object extra) {
        super(owner, kind, extra);
    }
}
