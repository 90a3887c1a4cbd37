package listeners;

/**
 * Called by a LayoutedTextView after it has been laid out, when its line count is known. The
 * header builders use it to give single-line headers their minimum height.
 */
public interface LayoutCallback {
    void onLaidOut();
}
