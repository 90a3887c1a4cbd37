package lists;

/**
 * Tells an item decoration which list positions are headers.
 */
public interface HeaderLookup {

    boolean isHeader(int position);
}
