package positions;

/**
 * Picks adapter positions.
 */
public interface PositionFilter {

    boolean matches(int position);
}
