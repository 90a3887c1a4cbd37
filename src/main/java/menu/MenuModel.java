package menu;

/**
 * The menu whose items a {@link MenuCallback} is told about.
 */
public interface MenuModel {
}
