package filters;

/**
 * {@link app.callback.FilterChangeListener} under the name VariantSelectionAction implements it by.
 */
public interface FilterChangeListener extends listeners.FilterChangeListener {
}
