package app.callbacks;

/**
 * {@link app.callback.FilterChangeListener} under the name FilterSelectionHandler implements it by.
 */
public interface FilterChangeListener extends listeners.FilterChangeListener {
}
