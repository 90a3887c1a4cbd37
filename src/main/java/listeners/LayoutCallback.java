package listeners;

/**
 * Called when a view has been laid out, once its size and line count are known.
 */
public interface LayoutCallback {

    void onLaidOut();
}
