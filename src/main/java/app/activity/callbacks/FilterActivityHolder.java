/*
 * Holds a single final FilterActivity reference and adds no behaviour.
 */
package app.activity.callbacks;

import nl.garlatro.app.activity.FilterActivity;

public final class FilterActivityHolder {
    public final FilterActivity activity;

    public FilterActivityHolder(FilterActivity activity) {
        this.activity = activity;
    }
}
