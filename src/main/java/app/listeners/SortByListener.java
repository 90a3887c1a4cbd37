package app.listeners;

/**
 * The screen hosting the sort options (SortByActivity): it takes the chosen sort value back to the
 * product list.
 */
public interface SortByListener {

    /** The user picked the sort option with this value. */
    void onSortOptionChosen(String sortingType);
}
