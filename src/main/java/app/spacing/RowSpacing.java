package app.spacing;

/**
 * Extra space, in dp, that a list decoration leaves between two rows of a grid.
 */
public final class RowSpacing {

    public final int size;

    public RowSpacing(int size) {
        this.size = size;
    }
}
