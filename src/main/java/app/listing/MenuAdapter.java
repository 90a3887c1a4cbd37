/*
 * Feeds a navigation menu list that mixes action-button rows and category rows. setItems replaces
 * the list and the selection markers and then triggers a full rebind. getItemViewType picks the
 * row kind from each item's class, and onCreateViewHolder builds the holder with a row height
 * chosen by the active navigation menu. onBindViewHolder fills the holder, and image loads it
 * starts are cleared in onViewRecycled. Layout decisions read the global navigation-menu setting
 * on each call.
 */
package app.listing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.datastore.preferences.protobuf.e_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.k_2;

import analytics.AnalyticsTracker;
import app.model.CategoryListModel;
import app.util.UriHelper;
import imagecache.CacheStrategy;
import imagecore.Transformation2;
import imageoptions.ImageRequestOptions;
import imagetransform.CenterCropTransform;
import imagetransform.CenterInsideTransform;
import imagetransform.TransformationBase;
import nl.garlatro.app.model.MenuButtonItem;
import nl.garlatro.app.model.MenuItem2;
import nl.garlatro.app.model.gson.startup.MenuSettings;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CategoryLookup;
import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;
import tasks.RequestTask;

import java.util.ArrayList;
import java.util.List;

public final class MenuAdapter extends RecyclerAdapterBase {

    public final RequestTask listener;
    /**
     * Holds MenuButtonItem and MenuItem2 objects. Because the field is final, setItems changes its
     * contents in place instead of swapping the reference.
     */
    public final ArrayList items;
    /**
     * A category row is highlighted when its type equals selectedType or its identifier equals
     * selectedId; null turns either test off.
     */
    public Long selectedId = null;
    public MenuSettings.MenuType selectedType = null;

    public MenuAdapter(RequestTask requestTask) {
        this.listener = requestTask;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns 0 for button rows and 1 for category rows; any other item class yields -1, for
        // which onCreateViewHolder returns null.
        if (this.items.get(position) instanceof MenuButtonItem)
            return 0;
        return this.items.get(position) instanceof MenuItem2 ? 1 : -1;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase viewHolderBase, int position) {

        switch (getItemViewType(position)) {
            case 0:
                ActionButtonsHolder actionButtonsHolder = (ActionButtonsHolder) viewHolderBase;
                // The item is read through the holder's adapter, which is this adapter for every
                // holder created here.
                MenuButtonItem menuButtonItem = (MenuButtonItem) actionButtonsHolder.adapter.items.get(position);
                // BACK and BACK_AND_CLOSE show the back button, while CLOSE and BACK_AND_CLOSE
                // show the close button. Any other type hides a button with GONE, so it takes no
                // space.
                actionButtonsHolder.backButton.setVisibility(menuButtonItem.getButtonType() != MenuButtonItem.ButtonType.BACK && menuButtonItem.getButtonType() != MenuButtonItem.ButtonType.BACK_AND_CLOSE ? View.GONE : View.VISIBLE);
                actionButtonsHolder.closeButton.setVisibility(menuButtonItem.getButtonType() == MenuButtonItem.ButtonType.CLOSE || menuButtonItem.getButtonType() == MenuButtonItem.ButtonType.BACK_AND_CLOSE ? View.VISIBLE : View.GONE);
                break;
            case 1:
                CategoryHolder categoryHolder = (CategoryHolder) viewHolderBase;
                MenuAdapter menuAdapter = categoryHolder.adapter;
                MenuItem2 menuItem2 = ((MenuItem2) menuAdapter.items.get(position));
                CategoryListModel.CategoryItem category;
                // The image shows only when all three hold: the item is a CATEGORY, its url parses
                // to the id of a known category, and the menu is 13, 14 or 15. The assignment to
                // category runs only after the type test passes.
                if (menuItem2.getType() == MenuSettings.MenuType.CATEGORY && (category = CategoryLookup.findCategory(UriHelper.parseLong(menuItem2.getUrl(), -1L), AnalyticsTracker.getCategories())) != null && (AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_13 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_14 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_15)) {
                    categoryHolder.container.setVisibility(View.VISIBLE);
                    ImageView imageView = categoryHolder.image;
                    k_2 request = com.bumptech.glide.c_2.c(imageView.getContext()).t(category.getImgUrlSmall());
                    // This empty array only gives toArray its element type.
                    TransformationBase[] transformationArr = new TransformationBase[0];
                    ImageRequestOptions requestOptions = (ImageRequestOptions) ((ImageRequestOptions) new ImageRequestOptions().withDefaults()).setCacheStrategy(CacheStrategy.DEFAULT);
                    ArrayList arrayList = new ArrayList();
                    // CENTER_CROP adds a center-crop transform and FIT_CENTER a center-inside one.
                    // Any other resizing value leaves the list empty, so the image gets no
                    // transformation.
                    switch (AnalyticsTracker.getSettings().getCategoryPage().getImageResizing()) {
                        case CENTER_CROP: {
                            arrayList.add(new CenterCropTransform());
                            break;
                        }
                        case FIT_CENTER: {
                            arrayList.add(new CenterInsideTransform());
                        }
                    }
                    request.M_3((ImageRequestOptions) requestOptions.setTransformations((Transformation2[]) arrayList.toArray(transformationArr))).P(imageView);
                } else if (AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_13 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_14 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_15) {
                    // In menus 13 to 15, a row without an image keeps the container's space with
                    // INVISIBLE, so the name sits where it would in rows with an image. Other
                    // menus collapse it with GONE. Every branch sets visibility because holders
                    // are reused for other items.
                    categoryHolder.container.setVisibility(View.INVISIBLE);
                } else {
                    categoryHolder.container.setVisibility(View.GONE);
                }
                // These menus indent names by depth; all other menus show the plain name.
                if (AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_1 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_4 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_5 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_7 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_8 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_9 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_10_DEMO || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_12 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_13 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_14 || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_15) {
                    String name = menuItem2.getName();
                    // With rootLevel 2, the code builds an 8-char array of zero chars, and replace
                    // turns them into 8 spaces before the name. A negative level makes the array
                    // constructor throw.
                    int rootLevel = menuItem2.getRootLevel();
                    // Indent the name by four spaces per root level
                    categoryHolder.nameText.setText(new String(new char[(rootLevel * 4)]).replace((char) 0, ' ') + name);
                } else {
                    categoryHolder.nameText.setText(menuItem2.getName());
                }
                // The row gets the app's main colour when either selection marker matches,
                // otherwise a fixed colour resource. Both branches set a colour, so a recycled row
                // loses an earlier highlight.
                if ((menuAdapter.selectedType != null && MenuSettings.MenuType.equals(menuAdapter.selectedType, menuItem2.getType())) || (menuAdapter.selectedId != null && menuAdapter.selectedId.longValue() == menuItem2.getIdentifier())) {
                    categoryHolder.nameText.setTextColor(AppConfigUtils.getMainColor(categoryHolder.nameText.getContext()));
                } else {
                    categoryHolder.nameText.setTextColor(categoryHolder.nameText.getContext().getColor(2131100261));
                }
                boolean z = true;
                // A URL_BRANDS item whose submenus are null or empty gets a hidden arrow and a row
                // that cannot be clicked; every other item shows the arrow and is clickable.
                // Clickability is set again on each bind because rows are recycled.
                categoryHolder.arrowImage.setVisibility(menuItem2.getType() != MenuSettings.MenuType.URL_BRANDS || (menuItem2.getSubMenus() != null && !menuItem2.getSubMenus().isEmpty()) ? View.VISIBLE : View.INVISIBLE);
                View view = categoryHolder.itemView;
                if (menuItem2.getType() != MenuSettings.MenuType.URL_BRANDS || (menuItem2.getSubMenus() != null && !menuItem2.getSubMenus().isEmpty())) {
                    z = true;
                } else {
                    z = false;
                }
                view.setClickable(z);
                return;
            default:
                break;
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0: {
                // The layout's height is overridden at creation with getRowHeight, so it follows
                // the menu setting at the moment the holder is built.
                View view = e_2.g(viewGroup, 2131558536, viewGroup, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = getRowHeight(view.getContext());
                view.setLayoutParams(layoutParams);
                return new ActionButtonsHolder(this, view);
            }
            case 1: {
                View categoryView = e_2.g(viewGroup, 2131558535, viewGroup, false);
                ViewGroup.LayoutParams layoutParams2 = categoryView.getLayoutParams();
                layoutParams2.height = getRowHeight(categoryView.getContext());
                categoryView.setLayoutParams(layoutParams2);
                return new CategoryHolder(this, categoryView);
            }
            default:
                // Reached for view type -1, an item that is neither a button item nor a category
                // item.
                return null;
        }
    }

    @Override
    public final void onViewRecycled(ViewHolderBase viewHolderBase) {

        // Clearing Glide's request for the image cancels any load still pending and drops the
        // shown image, so a reused row does not show the previous category's picture.
        if (viewHolderBase instanceof CategoryHolder) {
            CategoryHolder categoryHolder = (CategoryHolder) viewHolderBase;
            Glide.with(categoryHolder.image.getContext()).clear(categoryHolder.image);
        }
    }

    public final void setItems(List list, Long selectedId, MenuSettings.MenuType selectedType) {
        // The given list's elements are copied into this list, so later changes to the caller's
        // list do not reach the adapter. notifyDataSetChanged then rebinds every row, which also
        // applies the new highlight.
        this.items.clear();
        this.items.addAll(list);
        this.selectedId = selectedId;
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    public static int getRowHeight(Context context) {

        // There are three height groups: menus 4, 7, 8, 10_DEMO and 12 use one dimension, menus 13
        // to 15 use another, and all others use a third. The int cast truncates the float, so 47.9
        // px becomes 47.
        return (int) (
                AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_4
                        || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_7
                        || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_8
                        || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_10_DEMO
                        || AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_12 ? context.getResources().getDimension(2131165786) :
                        AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_13 ||
                                AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_14 ||
                                AppConfigUtils.getNavigationMenu() == Settings.NavigationSettings.MenuId.MENU_15 ? context.getResources().getDimension(2131165785) :
                                context.getResources().getDimension(2131165787)
        );
    }
}
