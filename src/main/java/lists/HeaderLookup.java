package lists;

/**
 * Tells a list decoration which positions are header rows.
 */
public interface HeaderLookup {

    boolean isHeader(int position);
}
