package drawer;

import draweritems.DrawerItem;
import drawerview.DrawerItemView;

/**
 * Told when an item of the navigation drawer is clicked; true when the click was handled.
 */
public interface DrawerItemClickListener {

    boolean onItemClick(DrawerItemView view, DrawerItem item, int position);
}
