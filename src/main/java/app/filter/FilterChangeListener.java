package app.filter;

/**
 * {@link app.callback.FilterChangeListener} under the name CartUpdateCallback implements it by.
 */
public interface FilterChangeListener extends listeners.FilterChangeListener {
}
