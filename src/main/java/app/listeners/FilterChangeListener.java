package app.listeners;

/**
 * {@link app.callback.FilterChangeListener} under the name SelectionListener implements it by.
 */
public interface FilterChangeListener extends listeners.FilterChangeListener {
}
