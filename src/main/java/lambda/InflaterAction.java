package lambda;

/**
 * {@link handlers.TimerCallback} under the name ProductFragment creates it by.
 */
public final class InflaterAction extends handlers.TimerCallback {
    public InflaterAction(Object owner, int kind, Object extra) {
        super(owner, kind, extra);
    }
}
