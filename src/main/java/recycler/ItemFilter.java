package recycler;

/**
 * Tells a list which of its positions take part in something done per row (selection, dividers):
 * a position is handled when it is included and not excluded.
 */
public interface ItemFilter {

    boolean isExcluded(int position);

    boolean isIncluded(int position);
}
