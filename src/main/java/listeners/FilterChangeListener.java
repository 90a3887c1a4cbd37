package listeners;

/**
 * {@link app.callback.FilterChangeListener} as the option sheet holds it; the screens' own names
 * for it extend this one, so any of them is accepted by the sheet.
 */
public interface FilterChangeListener extends app.callback.FilterChangeListener {
}
