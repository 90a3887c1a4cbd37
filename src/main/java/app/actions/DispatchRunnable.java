package app.actions;

/**
 * {@link handlers.TimerCallback} under the name ProductFragment3 creates it by.
 */
public final class DispatchRunnable extends handlers.TimerCallback {
    public DispatchRunnable(Object owner, int kind, Object extra) {
        super(owner, kind, extra);
    }
}
