/*
 * Handles clicks for many kinds of list rows through one listener class, choosing the behaviour by
 * an integer fixed at construction. onClick casts the stored holder to the row type that belongs
 * to that integer. It then reads the holder's adapter, the item at the holder's b() value, and the
 * fragment or activity reached through that adapter, and calls into them. The behaviours are
 * toggling a product in the cart manager, picking a country, category navigation, search
 * suggestions, cart removal with undo, sort and variant picking, product list buttons, and home
 * page blocks, links and search entries. Every branch checks that b() is not -1 before doing
 * anything. An id paired with the wrong holder type fails with a ClassCastException at the cast.
 */
package app.listing;

import listeners.HolderAction;
import app.analytics.AnalyticsTracker;
import app.callback.FilterChangeListener;
import app.callback.MainActivityCallback;
import app.callback.ProductsCallback;
import app.cart.UndoClickListener;
import app.home.rows.BlockAdapter;
import app.home.ButtonRowHolder;
import app.home.rows.BlockAdapter;
import app.home.rows.CarouselHolder;
import app.home.ContentRowHolder;
import app.home.HeaderRowHolder;
import app.home.rows.HomeAdapter;
import app.home.rows.HomePageAdapter;
import app.home.rows.HomeRecyclerHolder;
import app.home.rows.LinkViewHolder;
import app.home.MenuRowHolder;
import app.home.rows.MixedRowViewHolder;
import app.home.rows.PlainTextRowHolder;
import app.home.ProductsRowHolder;
import app.home.rows.RowAdapter;
import app.home.SearchBarHolder;
import app.home.SearchFooterHolder;
import app.home.SearchRowHolder;
import app.home.rows.SemiBoldTextHolder;
import app.home.rows.SpacedRowViewHolder;
import app.home.rows.StripRowHolder;
import app.home.rows.TextImageViewHolder;
import app.home.rows.TextPairHolder;
import app.home.rows.TextRowHolder;
import app.home.rows.TitleOnlyHolder;
import app.home.TitleRowHolder;
import app.home.rows.VideoCardViewHolder;
import app.model.CategoryListModel;
import app.model.Product;
import app.activity.ActivityHost;
import app.ui.CartFragment;
import app.ui.HomeFragment;
import app.ui.ItemSearchDialogFragment;
import app.ui.ProductListFragment;
import app.ui.ProductListType;
import app.ui.ScreenMode;
import app.ui.SearchFragment;
import app.ui.SelectionDialogFragment;
import app.ui.ShareLinkListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.util.DialogBuilder;
import app.util.DialogFactory;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.activity.SortByActivity;
import nl.garlatro.app.model.CartItem;
import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.model.gson.startup.Country;
import nl.garlatro.app.model.gson.startup.ContentBlocks.ContentBlock;
import nl.garlatro.app.model.gson.startup.ContentStyles.FeaturedProductStyle;
import nl.garlatro.app.model.gson.startup.OverviewLayout;
import nl.garlatro.app.model.homepage.ContentLinkItem;
import nl.garlatro.app.model.homepage.FeaturedProductsItem;
import nl.garlatro.app.model.homepage.FeaturedHeaderItem;
import nl.garlatro.app.model.homepage.HomepageProductsBlock;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.BrandPreferences;
import nl.garlatro.app.utils.CategoryUtils;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.utils.WatchedFormField;

/**
 * Both fields are final, so an instance is bound to one holder and one action for its whole life.
 */
public final class RecyclerClickListener implements View.OnClickListener {
    /**
     * The caller must pass a holder whose runtime type matches the case chosen by case_; the
     * constructor does not check the pairing.
     */
    public RecyclerClickListener(A0.p0_2 productViewHolder, int case_) {
        this.actionId = case_;
        this.viewHolder = productViewHolder;
    }

    @Override
    public final void onClick(View v) {
        // Fixed to OVERVIEW and only read by cases 20 and 26, which put it into the fragment
        // bundle under "pageType".
        ScreenMode pageType = ScreenMode.OVERVIEW;
        A0.p0_2 viewHolder = this.viewHolder;
        switch (this.actionId) {
            case 0: {
                ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
                // A b() value of -1 makes the click a no-op, so no list is indexed with -1.
                if (productViewHolder.b() != -1) {
                    OverviewAdapter adapter = productViewHolder.adapter;
                    ProductListFragment fragment = adapter.pageHelper;

                    Product product = (Product) adapter.items.get(productViewHolder.b());

                    // One click flips membership by product id. A product already held by the cart
                    // manager is removed; any other product is added.
                    if (fragment.cartManager.containsProduct(product.getId())) {
                        fragment.cartManager.removeProduct(product.getId());
                    } else {
                        fragment.cartManager.addProduct(product);
                    }

                    // Counts are read after the toggle so both the toolbar badges and MainActivity
                    // show the new totals. The callback is cast to MainActivity, so any other
                    // implementation fails here.
                    fragment.toolbarHeader.setBadgeCounts(fragment.cartManager.getWishlistCount(), fragment.cartManager.getCartCount());
                    MainActivityCallback mainActivityCallback = fragment.mainActivityCallback;
                    int currentItemCount = fragment.cartManager.getWishlistCount();
                    int totalItemCount = fragment.cartManager.getCartCount();
                    ((MainActivity) mainActivityCallback).refreshBadgeCounts(currentItemCount, totalItemCount);

                    // Only the clicked row is redrawn so its state matches the new membership.
                    adapter.notifyItemChanged(productViewHolder.b());
                }
                break;
            }
            case 1: {
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
                if (categoryViewHolder.b() != -1) {
                    CategoryAdapter adapter = categoryViewHolder.adapter;
                    ItemSearchDialogFragment fragment = adapter.callback;

                    // The item comes from visibleItems, so b() indexes the filtered list shown on
                    // screen rather than any full list. The lines right after this hide the soft
                    // keyboard using the search input's window token before the form field is
                    // touched.
                    Country.CountryItem visibleItem = (Country.CountryItem) adapter.visibleItems.get(categoryViewHolder.b());

                    ((InputMethodManager) fragment.E().getSystemService("input_method"))
                            .hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);

                    // With no searchFilter the field update is skipped, but t0 below still runs.
                    if (fragment.searchFilter != null) {
                        WatchedFormField watchedFormField = fragment.searchFilter.field;
                        // The field is written only when the name differs, so re-picking the
                        // current country neither sets the value again nor clears an error. When
                        // it does change, the error is cleared together with the new value.
                        if (!watchedFormField.value.equals(visibleItem.getName())) {
                            watchedFormField.setValue(visibleItem.getName(), true);
                            watchedFormField.setError(null, true);
                        }
                    }
                    fragment.t0(false, false);
                }
                break;
            }
            case 2: {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                if (headerViewHolder.b() != -1) {

                    int position = headerViewHolder.b();
                    SortFilterAdapter adapter_ = headerViewHolder.adapter;
                    // The old index is captured before selectedIndex changes so that the
                    // previously highlighted row can be redrawn.
                    int previousIndex = adapter_.selectedIndex;

                    // Clicking the highlighted row clears the highlight; clicking another row
                    // moves it. For example, with selectedIndex 2, a click on row 5 sets 5 and
                    // redraws rows 2 and 5. A second click on row 5 sets -1 and redraws row 5.
                    if (position == previousIndex) {
                        adapter_.selectedIndex = -1; // Deselect
                        if (previousIndex != -1) {
                            adapter_.notifyItemChanged(previousIndex);
                        }
                    } else {
                        // Select new item
                        adapter_.selectedIndex = headerViewHolder.b();
                        if (previousIndex != -1) {
                            adapter_.notifyItemChanged(previousIndex);
                        }
                        adapter_.notifyItemChanged(adapter_.selectedIndex);
                    }

                    // Navigation runs after the highlight update in both the select and the
                    // deselect branch, using the clicked row's item.
                    int selectedIndex = headerViewHolder.b();
                    CategoryListModel.CategoryItem selectedItem = (CategoryListModel.CategoryItem) adapter_.items.get(selectedIndex);
                    ShareLinkListener listener = adapter_.callback;
                    listener.getClass();
                    ProductListFragment fragment = listener.fragment;
                    // Clicking the category the fragment already shows goes up a level; any other
                    // category is opened.
                    if (selectedItem.getId() == fragment.selectedCategoryId) {
                        fragment.navigateUpCategory();
                    } else {
                        long itemId = selectedItem.getId();
                        fragment.openCategory(itemId);
                        // The category is looked up in AnalyticsTracker.getCategories(). If the id
                        // is not found, the category is still opened, but the history and the
                        // sub-category bar are left unchanged.
                        CategoryListModel.CategoryItem navigationItem = CategoryUtils.findCategoryById(itemId, AnalyticsTracker.getCategories());
                        if (navigationItem != null) {
                            fragment.selectedCategoriesHistory.add(navigationItem);
                            MainActivityCallback callback = fragment.mainActivityCallback;
                            ArrayList<CategoryListModel.CategoryItem> historyList = fragment.selectedCategoriesHistory;
                            MainActivity activity = (MainActivity) callback;
                            // The activity receives the same list object the fragment appends to,
                            // not a copy.
                            activity.categoriesHistory = historyList;
                            // The sub-category bar is filled only when the found category has a
                            // non-null, non-empty sub-category list.
                            if (navigationItem.getSubCategories() != null) {
                                if (!navigationItem.getSubCategories().isEmpty()) {
                                    fragment.subCategoryBar.showSubCategories(itemId, navigationItem.getSubCategories());
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                SuggestionHolder suggestionHolder = (SuggestionHolder) viewHolder;
                if (suggestionHolder.b() != -1) {

                    SearchAdapter adapter = suggestionHolder.adapter;

                    SearchFragment searchFragment = adapter.searchManager;
                    // The suggestion text at the clicked row is passed unchanged to performSearch
                    // as the query.
                    String searchPhrase = (String) adapter.suggestionItems.get(suggestionHolder.b());
                    searchFragment.performSearch(searchPhrase);
                }
                break;
            }
            case 4: {
                CartViewHolder cartViewHolder = (CartViewHolder) viewHolder;
                // The position is read once and reused for the lookup, the list removal and the g
                // call.
                int position = cartViewHolder.b();
                if (position != -1) {
                    CartAdapter adapter = cartViewHolder.adapter;
                    // The item is taken before it is removed from the adapter's list, so it stays
                    // available for the database removal and for undo.
                    CartItem clickedItem = (CartItem) adapter.products.get(position);
                    adapter.products.remove(position);
                    adapter.g(position);
                    
                    CartFragment cartFragment = adapter.listener;
                    cartFragment.getClass();

                    // Gifts go through removeGift. Other items go through removeProduct with true.
                    if (!clickedItem.isGift()) {
                        cartFragment.cartDatabase.removeProduct(clickedItem, true);
                    } else {
                        cartFragment.cartDatabase.removeGift(clickedItem);
                    }

                    // The removed item is kept on the fragment; the empty-cart branch and the
                    // dialog calls below read it from there.
                    cartFragment.lastDeletedProduct = clickedItem;
                    // When no products remain, the cart is marked empty. The gifts are read before
                    // removeGifts clears them, so the first gift can still be offered for
                    // restoring.
                    if (cartFragment.cartDatabase.getProductCount() == 0) {
                        cartFragment.setCartEmpty(true);

                        ArrayList<CartItem> allCartItems = cartFragment.cartDatabase.getGifts();
                        cartFragment.cartDatabase.removeGifts();

                        // The undo snackbar appears only when the removed item was not a gift and
                        // at least one gift was present. For example, removing the last product
                        // while one gift remains shows the snackbar; removing a gift, or emptying
                        // a cart with no gifts, shows the dialog.
                        if (!cartFragment.lastDeletedProduct.isGift() && !allCartItems.isEmpty()) {
                            // Show snackbar with undo button
                            CartItem lastDeletedItem = cartFragment.lastDeletedProduct;
                            CartItem restoreItem = (CartItem) allCartItems.get(0);
                            String message = StringResources.getString(R.string.your_cart_is_empty_can_undo);
                            // The snackbar is built on rootLayout with the "can undo" text. It
                            // gets an undo action bound to the fragment, the removed item and the
                            // first gift, with action value 2, and is stored in removeItemSnackbar
                            // before g is called.
                            T2.h snackbar = DialogBuilder.make(cartFragment.rootLayout, message, 0);
                            snackbar.f(StringResources.getString(R.string.must_undo), new UndoClickListener(cartFragment, lastDeletedItem, restoreItem, 2));
                            cartFragment.removeItemSnackbar = snackbar;
                            snackbar.g();
                        } else {
                            cartFragment.showRemoveItemDialog(cartFragment.lastDeletedProduct);
                        }
                    } else {
                        cartFragment.showRemoveItemDialog(cartFragment.lastDeletedProduct);
                    }
                    // Runs on every path once an item is removed, after the dialog or snackbar has
                    // been set up.
                    cartFragment.syncCartProducts(cartFragment.loadedProductVariants, cartFragment.loadedGifts);
                }
                break;
            }
            case 5: {
                SortOptionViewHolder sortOptionViewHolder = (SortOptionViewHolder) viewHolder;
                if (sortOptionViewHolder.b() != -1) {

                    int selectedPosition = sortOptionViewHolder.b();
                    SortOptionAdapter adapter_ = sortOptionViewHolder.adapter;
                    int previousSelection = adapter_.selectedIndex;

                    // Unlike the category header case, clicking the current option does nothing:
                    // there is no deselect, and the activity is not closed.
                    if (selectedPosition != previousSelection) {
                        // Select new item
                        adapter_.selectedIndex = sortOptionViewHolder.b();
                        if (previousSelection != -1) {
                            adapter_.e(previousSelection);
                        }
                        adapter_.e(adapter_.selectedIndex);

                        int index = sortOptionViewHolder.b();
                        OverviewLayout.SortOption sortOption = (OverviewLayout.SortOption) adapter_.items.get(index);
                        // The chosen value is written to the activity before onBackPressed, so it
                        // is already set when the activity starts closing.
                        SortByActivity activity = (SortByActivity) adapter_.host.E();

                        activity.getClass();
                        activity.selectedValue = sortOption.getValue();
                        activity.onBackPressed();
                    }
                }
                break;
            }
            case 6: {
                VariantViewHolder variantViewHolder = (VariantViewHolder) viewHolder;
                if (variantViewHolder.b() != -1) {
                    VariantAdapter adapter = variantViewHolder.adapter;

                    // The row is acted on only if it is not NOT_ACTIVE and not already selected;
                    // disabled rows and repeat clicks are ignored.
                    if (((SelectableItem) adapter.items.get(variantViewHolder.b())).getActiveType() != SelectableItem.ActiveState.NOT_ACTIVE
                            // Skip items that are already selected
                            && !((SelectableItem) adapter.items.get(variantViewHolder.b())).isSelected()
                    ) {
                        // The previous item's flag is cleared and its row redrawn before the new
                        // one is set, so the items' selected flags follow selectedIndex.
                        if (adapter.selectedIndex != -1) {
                            ((SelectableItem) adapter.items.get(adapter.selectedIndex))
                                    .setSelected(false);
                            adapter.e(adapter.selectedIndex);
                        }
                        adapter.selectedIndex = variantViewHolder.b();
                        ((SelectableItem) adapter.items.get(adapter.selectedIndex))
                                .setSelected(true);
                        adapter.e(adapter.selectedIndex);

                        // The item is read again through the updated selectedIndex, which now
                        // equals the clicked position.
                        SelectableItem selectedItem = (SelectableItem) adapter.items.get(adapter.selectedIndex);
                        SelectionDialogFragment dialogFragment = adapter.listener;
                        FilterChangeListener filterChangeListener = dialogFragment.listener;
                        // A null listener skips the notification, but the selection still changes
                        // and x0 is still called.
                        if (filterChangeListener != null) {
                            filterChangeListener.onItemSelected(selectedItem);
                        }
                        dialogFragment.x0();
                    }
                }
                break;
            }
            case 7: {
                RemoveViewHolder removeViewHolder = (RemoveViewHolder) viewHolder;
                int index2 = removeViewHolder.b();
                if (index2 != -1) {

                    ProductsAdapter adapter_ = removeViewHolder.adapter;
                    // The product is read before it is removed, then reported together with its
                    // old index after the row is gone.
                    Product product = (Product) adapter_.items.get(index2);
                    adapter_.items.remove(index2);
                    adapter_.g(index2);

                    ProductsCallback callback = (ProductsCallback) adapter_.fragment;
                    callback.onProductRemoved(index2, product);
                }
                break;
            }
            case 8: {
                WishlistViewHolder wishlistViewHolder = (WishlistViewHolder) viewHolder;
                if (wishlistViewHolder.b() != -1) {

                    ProductsAdapter adapter_ = wishlistViewHolder.adapter;
                    ProductsCallback callback = (ProductsCallback) adapter_.fragment;
                    // Only acts when the callback does not already contain the product id;
                    // otherwise the click does nothing.
                    if (!callback.containsProduct(((Product) adapter_.items.get(wishlistViewHolder.b())).getId())) {

                        // The button is swapped for the progress view before addProduct(product,
                        // false) is called.
                        wishlistViewHolder.button.setVisibility(View.GONE);
                        wishlistViewHolder.progress.setVisibility(View.VISIBLE);

                        Product product = (Product) adapter_.items.get(wishlistViewHolder.b());
                        ((ProductsCallback) adapter_.fragment).addProduct(product, false);
                    }
                }
                break;
            }
            case 9: {
                AddToCartViewHolder addToCartViewHolder = (AddToCartViewHolder) viewHolder;
                if (addToCartViewHolder.b() != -1) {

                    ProductsAdapter adapter_ = addToCartViewHolder.adapter;
                    int clickedItemIndex = addToCartViewHolder.b();
                    Product product = (Product) adapter_.items.get(clickedItemIndex);

                    // Nothing happens unless selectedId is -1.
                    if (adapter_.selectedId == -1) {
                        // The product is added with true only when it has variants and they report
                        // stock above zero or allow backorder. For example, variants with stock 0
                        // and no backorder, or no variants at all, show the out-of-stock dialog
                        // instead.
                        if (product.getAllVariants() != null && (
                                product.getAllVariants() == null ||
                                        product.getAllVariants().getTotalStock() > 0 ||
                                        product.getAllVariants().isBackorder())
                        ) {
                            ((ProductsCallback) adapter_.fragment).addProduct(product, true);
                        } else {
                            DialogFactory.create(v.getContext(), StringResources.getString(R.string.product_is_outofstock)).show();
                        }
                    }
                }
                break;
            }
            case 10: {
                // The HomeFragment is reached through the adapter's listener: its holder is cast
                // to HomeRecyclerHolder, and the callback of that holder's parent adapter is used.
                VideoCardViewHolder videoCardViewHolder = (VideoCardViewHolder) viewHolder;
                if (videoCardViewHolder.b() != -1) {
                    RowAdapter adapter = videoCardViewHolder.adapter;
                    HolderAction callback = adapter.listener;
                    HomeFragment fragment = 
                            ((HomeRecyclerHolder) callback.holder).parentAdapter.callback;
                    fragment.openContentBlock(
                            (ContentBlock) adapter.items.get(videoCardViewHolder.b())
                    );
                }
                break;
            }
            case 11: {
                // Cases 11 to 17 share one pattern: the holder's own BlockAdapter field supplies
                // both the callback and the item list, and the ContentBlock at the clicked row is
                // opened.
                StripRowHolder stripRowHolder = (StripRowHolder) viewHolder;
                if (stripRowHolder.b() != -1) {
                    BlockAdapter blockAdapter3 = stripRowHolder.blockAdapter;
                    blockAdapter3.callback.openContentBlock(
                            (ContentBlock) blockAdapter3.items.get(stripRowHolder.b())
                    );
                }
                break;
            }
            case 12: {
                TextPairHolder textPairHolder = (TextPairHolder) viewHolder;
                if (textPairHolder.b() != -1) {
                    BlockAdapter blockAdapter_ = textPairHolder.adapter2;
                    blockAdapter_.callback.openContentBlock(
                            (ContentBlock) blockAdapter_.items.get(textPairHolder.b())
                    );
                }
                break;
            }
            case 13: {
                MixedRowViewHolder mixedRowViewHolder = (MixedRowViewHolder) viewHolder;
                if (mixedRowViewHolder.b() != -1) {
                    BlockAdapter blockAdapter_ = mixedRowViewHolder.adapter3;
                    blockAdapter_.callback.openContentBlock(
                            (ContentBlock) blockAdapter_.items.get(mixedRowViewHolder.b())
                    );
                }
                break;
            }
            case 14: {
                TitleOnlyHolder titleOnlyHolder = (TitleOnlyHolder) viewHolder;
                if (titleOnlyHolder.b() != -1) {
                    BlockAdapter blockAdapter_ = titleOnlyHolder.adapter4;
                    blockAdapter_.callback.openContentBlock(
                            (ContentBlock) blockAdapter_.items.get(titleOnlyHolder.b())
                    );
                }
                break;
            }
            case 15: {
                SemiBoldTextHolder semiBoldTextHolder = (SemiBoldTextHolder) viewHolder;
                if (semiBoldTextHolder.b() != -1) {
                    BlockAdapter blockAdapter_ = semiBoldTextHolder.adapter5;
                    blockAdapter_.callback.openContentBlock(
                            (ContentBlock) blockAdapter_.items.get(semiBoldTextHolder.b())
                    );
                }
                break;
            }
            case 16: {
                TextRowHolder textRowHolder = (TextRowHolder) viewHolder;
                if (textRowHolder.b() != -1) {
                    BlockAdapter blockAdapter_ = textRowHolder.adapter6;
                    blockAdapter_.callback.openContentBlock(
                            (ContentBlock) blockAdapter_.items.get(textRowHolder.b())
                    );
                }
                break;
            }
            case 17: {
                PlainTextRowHolder plainTextRowHolder = (PlainTextRowHolder) viewHolder;
                if (plainTextRowHolder.b() != -1) {
                    BlockAdapter blockAdapter_ = plainTextRowHolder.adapter8;
                    blockAdapter_.callback.openContentBlock(
                            (ContentBlock) blockAdapter_.items.get(plainTextRowHolder.b())
                    );
                }
                break;
            }
            case 18: {
                TextImageViewHolder textImageViewHolder = (TextImageViewHolder) viewHolder;
                if (textImageViewHolder.b() != -1) {
                    // Cases 18 and 19 take the item from the HomeAdapter. The fragment, however,
                    // comes through that adapter's click listener holder, cast to CarouselHolder,
                    // and then through its BlockAdapter callback.
                    HomeAdapter homeAdapter = textImageViewHolder.adapter;
                    CarouselHolder carouselHolder = (CarouselHolder) homeAdapter.clickListener.holder;
                    BlockAdapter adapter = carouselHolder.adapter;
                    HomeFragment fragment = adapter.callback;
                    fragment.openContentBlock(
                            (ContentBlock) homeAdapter.items.get(textImageViewHolder.b())
                    );
                }
                break;
            }
            case 19: {
                SpacedRowViewHolder spacedRowViewHolder = (SpacedRowViewHolder) viewHolder;
                if (spacedRowViewHolder.b() != -1) {
                    HomeAdapter homeAdapter = spacedRowViewHolder.adapter;
                    CarouselHolder carouselHolder = (CarouselHolder) homeAdapter.clickListener.holder;
                    BlockAdapter adapter = carouselHolder.adapter;
                    HomeFragment fragment = adapter.callback;
                    fragment.openContentBlock(
                            (ContentBlock) homeAdapter.items.get(spacedRowViewHolder.b())
                    );
                }
                break;
            }
            case 20: {
                LinkViewHolder linkViewHolder = (LinkViewHolder) viewHolder;
                if (linkViewHolder.b() != -1) {

                    HomePageAdapter adapter_ = linkViewHolder.parentAdapter;
                    FeaturedHeaderItem headerItem = 
                            (FeaturedHeaderItem) adapter_.items.get(linkViewHolder.b());
                    // Gathers the featured product groups that belong to this header's position,
                    // keyed by Long, in insertion order.
                    LinkedHashMap<Long, FeaturedProductsItem> featuredProductsItems = 
                        adapter_.collectPositionItems(headerItem.getPosition(), true);

                    // An empty collection means the click does nothing.
                    if (!featuredProductsItems.isEmpty()) {
                        HomeFragment fragment = adapter_.fallbackListener;
                        // The product-id path is taken for style FEATURED_PRODUCT_7 or when the
                        // header has no category id. Otherwise a category list is opened.
                        if (headerItem.getFeaturedProductStyle() ==
                                FeaturedProductStyle.FEATURED_PRODUCT_7 ||
                                headerItem.getCategoryId() == null
                        ) {
                            // The linked sets keep first-seen order and drop repeats, so a product
                            // listed in two groups is opened once. Products are compared by
                            // Product equality and ids by value.
                            LinkedHashSet<Product> products = new LinkedHashSet<>();
                            LinkedHashSet<Long> productsIds = new LinkedHashSet<>();
                            for (FeaturedProductsItem productItem : featuredProductsItems.values()) {
                                for (Product product : productItem.getProducts()) {
                                    products.add(product);
                                    productsIds.add(product.getId());
                                }
                            }

                            if (headerItem.getFeaturedProductStyle() ==
                                    FeaturedProductStyle.FEATURED_PRODUCT_7
                            ) {
                                // Put products of the user's own brands first
                                Context context = linkViewHolder.linkText.getContext();
                                // Reorders the products so that those whose brand id matches a
                                // saved brand come first, each part keeping its set order. For
                                // example, products A (brand 1), B (brand 2) and C (brand 1) with
                                // saved brand 1 give listMyBrandsIds [A, C]. validProductsIds [A,
                                // B, C] becomes [B] after removeAll, and the final list is [A, C,
                                // B].
                                List<Long> listMyBrandsIds = new ArrayList<>();
                                List<Long> validProductsIds = new ArrayList<>();
                                AbstractCollection<Long> myBrandsIds = new BrandPreferences(context)
                                        .getMyBrandIds();
                                for (Product product : products) {
                                    validProductsIds.add(product.getId());
                                    for (Long brandId : myBrandsIds) {
                                        // Compares primitive longs, so matching is by numeric
                                        // value rather than by Long identity.
                                        if (product.getBrandId() == brandId.longValue()) {
                                            listMyBrandsIds.add(product.getId());
                                            break;
                                        }
                                    }
                                }
                                validProductsIds.removeAll(listMyBrandsIds);
                                listMyBrandsIds.addAll(validProductsIds);

                                if (!listMyBrandsIds.isEmpty()) {
                                    fragment.openProductIds(
                                            headerItem.getTitle(),
                                            J6.b_2.b(
                                                    (Long[]) listMyBrandsIds.toArray(new Long[0])
                                            )
                                    );
                                    // This break leaves the whole switch, so the unordered
                                    // productsIds list below is not opened as well.
                                    break;
                                }
                            }
                            if (!productsIds.isEmpty()) {
                                fragment.openProductIds(
                                        headerItem.getTitle(),
                                        J6.b_2.b(
                                                (Long[]) productsIds.toArray(new Long[0])
                                        )
                                );
                            }
                        } else {

                            // The category id is non-null in this branch, because a null id takes
                            // the branch above. The unboxing to long below is therefore safe.
                            Long categoryId = headerItem.getCategoryId();
                            ActivityHost homeListener = fragment.listener;
                            MainActivity activity = (MainActivity) homeListener;
                            long itemId = categoryId;

                            activity.getClass();
                            CategoryListModel.CategoryItem category = CategoryUtils.findCategoryById(
                                    itemId,
                                    AnalyticsTracker.getCategories()
                            );
                            
                            // Each assignment inside a put call also stores the value on the
                            // activity. The preview type is the first available overview view, and
                            // the sorting comes from the found category or is null when the id is
                            // not found.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(
                                    "productsPreviewType", 
                                    activity.productsPreviewType = AppConfigUtils.getOverviewAvailableViews()[0]
                            );
                            String sortingType = category != null ? category.getSorting() : null;
                            ProductListFragment productsFragment;
                            activity.productsSortingType = sortingType;

                            bundle.putString(
                                    "productsSortingType", 
                                    sortingType
                            );
                            bundle.putSerializable(
                                    "productsLoadingType", 
                                    activity.productsLoadingType = ProductListType.BY_CATEGORY_ID
                            );
                            bundle.putSerializable(
                                    "pageType", 
                                    pageType
                            );
                            // -1 is stored as the nav drawer id, and the clicked header's category
                            // id as the selected category.
                            bundle.putLong(
                                    "selectedNavDrawerId",
                                    -1
                            );
                            bundle.putLong(
                                    "selectedCategoryId",
                                    itemId
                            );

                            // The page-open event is recorded before the fragment is created and
                            // opened.
                            AnalyticsTracker.onPageOpened();

                            productsFragment = new ProductListFragment();
                            // The bundle is passed through o0 before openFragment, so the fragment
                            // is opened with these arguments already in place.
                            productsFragment.o0(bundle);

                            activity.openFragment(
                                    productsFragment,
                                    null
                            );
                        }
                    }
                }
                break;
            }
            case 21: {
                HeaderRowHolder headerRowHolder = (HeaderRowHolder) viewHolder;
                if (headerRowHolder.b() != -1) {
                    HomePageAdapter adapter_ = headerRowHolder.parentAdapter;
                    adapter_.fallbackListener.openContentData(
                            ((ContentLinkItem) adapter_.items.get(headerRowHolder.b())).getContent()
                    );
                }
                break;
            }
            case 22: {
                MenuRowHolder menuRowHolder = (MenuRowHolder) viewHolder;
                if (menuRowHolder.b() != -1) {
                    HomePageAdapter adapter_ = menuRowHolder.parentAdapter;
                    adapter_.fallbackListener.openContentData(
                            ((ContentLinkItem) adapter_.items.get(menuRowHolder.b())).getContent()
                    );
                }
                break;
            }
            case 23: {
                TitleRowHolder titleRowHolder = (TitleRowHolder) viewHolder;
                if (titleRowHolder.b() != -1) {
                    HomePageAdapter adapter_ = titleRowHolder.parentAdapter;
                    adapter_.fallbackListener.openContentData(
                            ((ContentLinkItem) adapter_.items.get(titleRowHolder.b())).getContent()
                    );
                }
                break;
            }
            case 24: {
                ContentRowHolder contentRowHolder = (ContentRowHolder) viewHolder;
                if (contentRowHolder.b() != -1) {
                    HomePageAdapter adapter_ = contentRowHolder.parentAdapter;
                    adapter_.fallbackListener.openContentData(
                            ((ContentLinkItem) adapter_.items.get(contentRowHolder.b())).getContent()
                    );
                }
                break;
            }
            case 25: {
                ButtonRowHolder buttonRowHolder = (ButtonRowHolder) viewHolder;
                if (buttonRowHolder.b() != -1) {
                    HomePageAdapter adapter_ = buttonRowHolder.parentAdapter;
                    adapter_.fallbackListener.openContentData(
                            ((ContentLinkItem) adapter_.items.get(buttonRowHolder.b())).getContent()
                    );
                }
                break;
            }
            case 26: {
                ProductsRowHolder productsRowHolder = (ProductsRowHolder) viewHolder;
                if (productsRowHolder.b() != -1) {
                    HomePageAdapter adapter_ = productsRowHolder.parentAdapter;
                    HomeFragment fragment = adapter_.fallbackListener;

                    // The product ids come from the clicked block and are passed as a long array
                    // under "productsIds".
                    long[] productsIds = 
                            ((HomepageProductsBlock) adapter_.items.get(productsRowHolder.b()))
                                    .getProductsIds();

                    ActivityHost homeListener = fragment.listener;
                    MainActivity activity = (MainActivity) homeListener;
                    Bundle bundle = new Bundle();
                                
                    activity.getClass();

                    ProductListFragment productsFragment;
                    // The keys match the category path in case 20, with these differences: sorting
                    // is null, loading is BY_PRODUCTS_IDS_POST_SORTING, sort and filter are
                    // force-hidden, and no selectedCategoryId is set.
                    bundle.putSerializable(
                            "productsPreviewType", 
                            activity.productsPreviewType = AppConfigUtils.getOverviewAvailableViews()[0]
                    );
                    bundle.putString(
                            "productsSortingType", 
                            activity.productsSortingType = null
                    );
                    bundle.putSerializable(
                            "productsLoadingType", 
                            activity.productsLoadingType = ProductListType.BY_PRODUCTS_IDS_POST_SORTING
                    );
                    bundle.putSerializable(
                            "pageType", 
                            pageType
                    );
                    bundle.putLong(
                            "selectedNavDrawerId",
                            -1
                    );
                    // Newlines in the featured products string become spaces so the toolbar title
                    // fits on one line; for example, "Featured\nproducts" becomes "Featured
                    // products".
                    bundle.putString(
                            "toolbarTitle",
                            StringResources.getString(R.string.featured_products).replace("\n", " ")
                    );
                    bundle.putSerializable(
                            "productsIds",
                            productsIds
                    );
                    bundle.putBoolean(
                            "forceHideSortFilter",
                            true
                    );

                    AnalyticsTracker.onPageOpened();

                    productsFragment = new ProductListFragment();
                    productsFragment.o0(bundle);

                    activity.openFragment(
                            productsFragment,
                            null
                    );
                }
                break;
            }
            case 27: {
                SearchRowHolder searchRowHolder = (SearchRowHolder) viewHolder;
                if (searchRowHolder.b() != -1) {
                    // Cases 27, 28 and the default each open search through their parent adapter's
                    // fallbackListener, with no item read from the list.
                    searchRowHolder.parentAdapter.fallbackListener.openSearch();
                }
                break;
            }
            case 28: {
                SearchBarHolder searchBarHolder = (SearchBarHolder) viewHolder;
                if (searchBarHolder.b() != -1) {
                    searchBarHolder.parentAdapter.fallbackListener.openSearch();
                }
                break;
            }
            // Any id not matched above, including negatives and values above 28, ends here, so the
            // holder must then be a SearchFooterHolder.
            default: {
                SearchFooterHolder searchFooterHolder = (SearchFooterHolder) viewHolder;
                if (searchFooterHolder.b() != -1) {
                    searchFooterHolder.parentAdapter.fallbackListener.openSearch();
                }
                break;
            }
        }
    }

    /**
     * Picks the switch case in onClick; fixed for the life of the instance.
     */
    public final int actionId;

    /**
     * The holder whose b() value and adapter every case reads; its runtime type must match
     * actionId.
     */
    public final A0.p0_2 viewHolder;
}
