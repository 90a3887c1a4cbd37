package drawerview;

/**
 * The view of one navigation drawer item.
 */
public interface DrawerItemView {
}
