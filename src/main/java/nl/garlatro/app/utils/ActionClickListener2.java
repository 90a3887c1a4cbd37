/*
 * Routes clicks from views to handlers reached through a shared TopBarHolder, choosing the handler
 * from a fixed integer code given at construction. Most codes call one of the five ActionListener
 * methods on holder.callbacks, so several views can share this class while each instance keeps its
 * own code. Code 20 instead toggles the favorite state of a product. It reads
 * holder.actionCallback and uses its type to decide which fragment class its target is. It then
 * flips that product in the fragment's favoritesDb and pushes the new state and counts to the
 * fragment's button, its top bar controller and the hosting MainActivity.
 */
package nl.garlatro.app.utils;

import action.ActionCallback;

import app.product.ProductDetailFragment;
import app.product.ProductDetailFragment2;
import app.product.ProductDetailFragment4;
import app.product.ProductFragment;
import app.product.ProductFragment2;
import app.product.ProductFragment3;

import android.view.View;

import app.util.FavoriteIcons;

import nl.garlatro.app.activity.MainActivity;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Click code, fixed per instance. onEdit runs for 0, 6, 7, 8, 11, 14, 15, 18, 19, 21, 24, 25,
     * 28 and any code outside 0 to 28. onNext runs for 1, 9, 12, 16 and 22, and onHide for 2, 10,
     * 13, 17 and 23. onWish runs only for 3, and onLike for 4, 5, 26 and 27. Code 20 is the
     * favorite toggle.
     */
    public final int id;
    /**
     * Shared holder whose fields are read at click time, not at construction, so changes to its
     * callbacks or actionCallback made after this listener is built are seen by later clicks.
     */
    public final TopBarHolder topBarHolder;

    public ActionClickListener2(TopBarHolder topBarHolder, int i) {
        this.id = i;
        this.topBarHolder = topBarHolder;
    }

    @Override
    public final void onClick(View view) {
        // Every branch below dereferences holder.callbacks or holder.actionCallback. Whichever one
        // the code needs must be non-null when the view is clicked, or a NullPointerException is
        // thrown.
        TopBarHolder holder = this.topBarHolder;
        switch (this.id) {
            case 0:
                holder.callbacks.onEdit();
                return;
            case 1:
                holder.callbacks.onNext();
                return;
            case 2:
                holder.callbacks.onHide();
                return;
            case 3:
                holder.callbacks.onWish();
                return;
            case 4:
                holder.callbacks.onLike();
                return;
            case 5:
                holder.callbacks.onLike();
                return;
            case 6:
                holder.callbacks.onEdit();
                return;
            case 7:
                holder.callbacks.onEdit();
                return;
            case 8:
                holder.callbacks.onEdit();
                return;
            case 9:
                holder.callbacks.onNext();
                return;
            case 10:
                holder.callbacks.onHide();
                return;
            case 11:
                holder.callbacks.onEdit();
                return;
            case 12:
                holder.callbacks.onNext();
                return;
            case 13:
                holder.callbacks.onHide();
                return;
            case 14:
                holder.callbacks.onEdit();
                return;
            case 15:
                holder.callbacks.onEdit();
                return;
            case 16:
                holder.callbacks.onNext();
                return;
            case 17:
                holder.callbacks.onHide();
                return;
            case 18:
                holder.callbacks.onEdit();
                return;
            case 19:
                holder.callbacks.onEdit();
                return;
            // Every path through the inner switch ends in return, including its default, so
            // control never falls through from this case into case 21 below.
            case 20:
                // Toggle the favorite state of the product shown by the target fragment
                ActionCallback actionCallback = holder.actionCallback;
                // The type value, not the runtime class of target, decides the cast. 22 means
                // ProductFragment3, 23 ProductFragment, 24 ProductDetailFragment, 25
                // ProductFragment2, 26 ProductDetailFragment2, and any other value
                // ProductDetailFragment4. If target is of another class, the cast throws
                // ClassCastException.
                int actionType = actionCallback.type;
                Object target = actionCallback.target;
                switch (actionType) {
                    case 22:
                        ProductFragment3 productFragment3 = (ProductFragment3) target;
                        // Membership is checked and removed by product id but added with the whole
                        // product object. The branch taken decides the icon and the top bar flag:
                        // a product already stored becomes unfavorite, and one not stored becomes
                        // favorite.
                        if (productFragment3.favoritesDb.isFavorite(productFragment3.product.getId())) {
                            productFragment3.favoritesDb.remove(productFragment3.product.getId());
                            productFragment3.wishlistButton.setImageResource(FavoriteIcons.getUnfavoriteIcon());
                            productFragment3.topBarController.setFavorite(false);
                        } else {
                            productFragment3.favoritesDb.add(productFragment3.product);
                            productFragment3.wishlistButton.setImageResource(FavoriteIcons.getFavoriteIcon());
                            productFragment3.topBarController.setFavorite(true);
                        }
                        // Counts are read after the add or remove, so the top bar and the activity
                        // both get values that include this click. The host activity must be a
                        // MainActivity, or the cast on the next line throws.
                        productFragment3.topBarController.setBadgeCounts(productFragment3.favoritesDb.getCount(), productFragment3.favoritesDb.getBadgeCount());
                        ((MainActivity) productFragment3.hostActivity).updateBadgeCounts(productFragment3.favoritesDb.getCount(), productFragment3.favoritesDb.getBadgeCount());
                        return;
                    case 23:
                        // Example: with type 23 and the product already stored, the first branch
                        // runs. favoritesDb.remove is called with the id, the wishlist button gets
                        // the unfavorite icon, and setFavorite(false) is sent before the counts
                        // are pushed.
                        ProductFragment productFragment = (ProductFragment) target;
                        if (productFragment.favoritesDb.isFavorite(productFragment.product.getId())) {
                            productFragment.favoritesDb.remove(productFragment.product.getId());
                            productFragment.wishlistButton.setImageResource(FavoriteIcons.getUnfavoriteIcon());
                            productFragment.topBarController.setFavorite(false);
                        } else {
                            productFragment.favoritesDb.add(productFragment.product);
                            productFragment.wishlistButton.setImageResource(FavoriteIcons.getFavoriteIcon());
                            productFragment.topBarController.setFavorite(true);
                        }
                        productFragment.topBarController.setBadgeCounts(productFragment.favoritesDb.getCount(), productFragment.favoritesDb.getBadgeCount());
                        ((MainActivity) productFragment.hostActivity).updateBadgeCounts(productFragment.favoritesDb.getCount(), productFragment.favoritesDb.getBadgeCount());
                        return;
                    case 24:
                        ProductDetailFragment productDetailFragment = (ProductDetailFragment) target;
                        if (productDetailFragment.favoritesDb.isFavorite(productDetailFragment.product.getId())) {
                            productDetailFragment.favoritesDb.remove(productDetailFragment.product.getId());
                            productDetailFragment.wishlistButton.setImageResource(FavoriteIcons.getUnfavoriteIcon());
                            productDetailFragment.topBarController.setFavorite(false);
                        } else {
                            productDetailFragment.favoritesDb.add(productDetailFragment.product);
                            productDetailFragment.wishlistButton.setImageResource(FavoriteIcons.getFavoriteIcon());
                            productDetailFragment.topBarController.setFavorite(true);
                        }
                        productDetailFragment.topBarController.setBadgeCounts(productDetailFragment.favoritesDb.getCount(), productDetailFragment.favoritesDb.getBadgeCount());
                        ((MainActivity) productDetailFragment.hostActivity).updateBadgeCounts(productDetailFragment.favoritesDb.getCount(), productDetailFragment.favoritesDb.getBadgeCount());
                        return;
                    case 25:
                        ProductFragment2 productFragment2 = (ProductFragment2) target;
                        if (productFragment2.favoritesDb.isFavorite(productFragment2.product.getId())) {
                            productFragment2.favoritesDb.remove(productFragment2.product.getId());
                            // This fragment class and the next two expose the button as
                            // favoriteButton rather than wishlistButton. Otherwise the toggle is
                            // the same as in the cases above.
                            productFragment2.favoriteButton.setImageResource(FavoriteIcons.getUnfavoriteIcon());
                            productFragment2.topBarController.setFavorite(false);
                        } else {
                            productFragment2.favoritesDb.add(productFragment2.product);
                            productFragment2.favoriteButton.setImageResource(FavoriteIcons.getFavoriteIcon());
                            productFragment2.topBarController.setFavorite(true);
                        }
                        productFragment2.topBarController.setBadgeCounts(productFragment2.favoritesDb.getCount(), productFragment2.favoritesDb.getBadgeCount());
                        ((MainActivity) productFragment2.hostActivity).updateBadgeCounts(productFragment2.favoritesDb.getCount(), productFragment2.favoritesDb.getBadgeCount());
                        return;
                    case 26:
                        ProductDetailFragment2 productDetailFragment2 = (ProductDetailFragment2) target;
                        if (productDetailFragment2.favoritesDb.isFavorite(productDetailFragment2.product.getId())) {
                            productDetailFragment2.favoritesDb.remove(productDetailFragment2.product.getId());
                            productDetailFragment2.favoriteButton.setImageResource(FavoriteIcons.getUnfavoriteIcon());
                            productDetailFragment2.topBarController.setFavorite(false);
                        } else {
                            productDetailFragment2.favoritesDb.add(productDetailFragment2.product);
                            productDetailFragment2.favoriteButton.setImageResource(FavoriteIcons.getFavoriteIcon());
                            productDetailFragment2.topBarController.setFavorite(true);
                        }
                        productDetailFragment2.topBarController.setBadgeCounts(productDetailFragment2.favoritesDb.getCount(), productDetailFragment2.favoritesDb.getBadgeCount());
                        ((MainActivity) productDetailFragment2.hostActivity).updateBadgeCounts(productDetailFragment2.favoritesDb.getCount(), productDetailFragment2.favoritesDb.getBadgeCount());
                        return;
                    // Catches every type other than 22 to 26, so a new type value needs its own
                    // case above this one or it is cast to ProductDetailFragment4.
                    default:
                        ProductDetailFragment4 productDetailFragment3 = (ProductDetailFragment4) target;
                        if (productDetailFragment3.favoritesDb.isFavorite(productDetailFragment3.product.getId())) {
                            productDetailFragment3.favoritesDb.remove(productDetailFragment3.product.getId());
                            productDetailFragment3.favoriteButton.setImageResource(FavoriteIcons.getUnfavoriteIcon());
                            productDetailFragment3.topBarController.setFavorite(false);
                        } else {
                            productDetailFragment3.favoritesDb.add(productDetailFragment3.product);
                            productDetailFragment3.favoriteButton.setImageResource(FavoriteIcons.getFavoriteIcon());
                            productDetailFragment3.topBarController.setFavorite(true);
                        }
                        productDetailFragment3.topBarController.setBadgeCounts(productDetailFragment3.favoritesDb.getCount(), productDetailFragment3.favoritesDb.getBadgeCount());
                        ((MainActivity) productDetailFragment3.hostActivity).updateBadgeCounts(productDetailFragment3.favoritesDb.getCount(), productDetailFragment3.favoritesDb.getBadgeCount());
                        return;
                }
            case 21:
                holder.callbacks.onEdit();
                return;
            case 22:
                holder.callbacks.onNext();
                return;
            case 23:
                holder.callbacks.onHide();
                return;
            case 24:
                holder.callbacks.onEdit();
                return;
            case 25:
                holder.callbacks.onEdit();
                return;
            case 26:
                holder.callbacks.onLike();
                return;
            case 27:
                holder.callbacks.onLike();
                return;
            case 28:
                holder.callbacks.onEdit();
                return;
            default:
                holder.callbacks.onEdit();
                return;
        }
    }
}
