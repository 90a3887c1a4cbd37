package app.activity.callbacks;

/**
 * What the filter screen does next (FilterActivity.handleAction): LOAD_FILTER_VALUES shows the
 * filter values that were just loaded and stored.
 */
public enum FilterAction {
    LOAD_FILTER_VALUES
}
