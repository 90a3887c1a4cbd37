package draweritems;

/**
 * One item of the navigation drawer.
 */
public interface DrawerItem {
}
