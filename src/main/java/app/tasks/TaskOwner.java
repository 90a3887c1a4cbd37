package app.tasks;

/**
 * A reply callback of a product list that hands the reply to work posted on the list's view. The
 * posted task reads the screen from target, which the callback sets before posting.
 */
public abstract class TaskOwner {
    /** The product list screen the reply is for. */
    public Object target;
}
