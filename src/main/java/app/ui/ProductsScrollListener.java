/*
 * Loads the next page of products as the product list is scrolled toward its end. On each scroll
 * callback it compares the last visible position with the number of products loaded so far. When
 * the user is close enough to the end, it starts a request matching the fragment's loadingType,
 * reading search terms, ids, offset and sorting from fragment state. Loading is skipped after a
 * failed load, while a load is in progress, or once the list is marked finished, which keeps
 * repeated scroll events from sending duplicate requests.
 */
package app.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class ProductsScrollListener extends A0.b0_2 {
    public final ProductListFragment productsFragment;
    public final Context context;

    public ProductsScrollListener(final ProductListFragment productsFragment, final Context context) {
        this.productsFragment = productsFragment;
        this.context = context;
    }

     @Override
     public void b(RecyclerView recyclerView, int dx, int dy) {
          if (!productsFragment.isProductsLoadingFailed) {
               int scrolledPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
               int totalItems = productsFragment.loadedProductsListSize;
               int overHead = 80;
               // Nothing happens when nothing is loaded yet, or when at least 80 loaded items lie
               // beyond the last visible one. With 100 loaded, position 15 gives 100 >= 95 and
               // waits, while position 25 gives 100 >= 105, which is false, so it loads. With only
               // 40 loaded, any scroll at position 0 or later loads.
               if (totalItems == 0 || totalItems >= ((float) scrolledPosition) + overHead) {
                   // NOP
               } else {
                    if (productsFragment.loadingType == ProductListType.BY_SEARCH_INPUT && !productsFragment.isProductsLoading && !productsFragment.isProductsListFinished) {
                         String searchInput = productsFragment.searchInput;
                         // Ids of zero or below are sent as null, which means no filter.
                         Long brandId = productsFragment.searchBrandId <= 0 ? null : productsFragment.searchBrandId;
                         Long categoryId = productsFragment.searchCategoryId <= 0 ? null : productsFragment.searchCategoryId;
                         Double[] priceFilterValues = null;
                         double[] searchPrice = productsFragment.searchPrice;
                         // A price range is sent only when it has exactly two values and is not
                         // the pair 0 and 1.01; otherwise priceFilterValues stays null. For
                         // example, 5.0 and 20.0 become the Double array {5.0, 20.0}.
                         if (searchPrice != null && searchPrice.length == 2 && (searchPrice[0] != 0 || searchPrice[1] != 1.01)) {
                              // box the price range into a Double[]
                              if (searchPrice.length == 0) {
                                   priceFilterValues = J6.b_2.b;
                              } else {
                                   priceFilterValues = new Double[searchPrice.length];
                                   Arrays.setAll(priceFilterValues, index -> searchPrice[index]);
                              }
                         }
                         int offset = productsFragment.productsLoadingOffset;
                         String sortingType = productsFragment.sortingType;
                         productsFragment.loadSearchProducts(context, searchInput, brandId, categoryId, priceFilterValues, offset, sortingType);
                    }
                    // Each loading type has its own block, and every block repeats the loading and
                    // finished checks. The same offset and sorting fields feed every type.
                    if (productsFragment.loadingType == ProductListType.BY_CATEGORY_ID && !productsFragment.isProductsLoading && !productsFragment.isProductsListFinished) {
                         long categoryId = productsFragment.selectedCategoryId;
                         int offset = productsFragment.productsLoadingOffset;
                         String sortingType = productsFragment.sortingType;
                         productsFragment.loadCategoryProducts(context, categoryId, offset, sortingType);
                    }
                    if (productsFragment.loadingType == ProductListType.BY_BRAND_ID && !productsFragment.isProductsLoading && !productsFragment.isProductsListFinished) {
                         long brandId = productsFragment.selectedBrandId;
                         int offset = productsFragment.productsLoadingOffset;
                         String sortingType = productsFragment.sortingType;
                         productsFragment.loadBrandProducts(context, brandId, offset, sortingType);
                    }
                    // All three id-based types skip the request when productIds is empty, so an
                    // empty id list never reaches loadProductsByIds.
                    if (productsFragment.loadingType == ProductListType.BY_PRODUCTS_IDS && !productsFragment.isProductsLoading && !productsFragment.isProductsListFinished) {
                         long[] productIds = productsFragment.productIds;
                         if (productIds.length != 0) {
                              int offset = productsFragment.productsLoadingOffset;
                              String sortingType = productsFragment.sortingType;
                              productsFragment.loadProductsByIds(context, productIds, offset, sortingType, null, null);
                         }
                    }
                    // Post-sorting passes null for sorting and category and true as the last
                    // argument. The plain id load instead passes the sorting type and two nulls.
                    if (productsFragment.loadingType == ProductListType.BY_PRODUCTS_IDS_POST_SORTING && !productsFragment.isProductsLoading && !productsFragment.isProductsListFinished) {
                         long[] productIds = productsFragment.productIds;
                         if (productIds.length != 0) {
                              int offset = productsFragment.productsLoadingOffset;
                              productsFragment.loadProductsByIds(context, productIds, offset, null, null, true);
                         }
                    }
                    if (productsFragment.loadingType == ProductListType.BY_PRODUCTS_IDS_WITH_CATEGORY && !productsFragment.isProductsLoading && !productsFragment.isProductsListFinished) {
                         long[] productIds = productsFragment.productIds;
                         if (productIds.length != 0) {
                              int offset = productsFragment.productsLoadingOffset;
                              String sortingType = productsFragment.sortingType;
                              // Here the selected category is boxed to Long and sent together with
                              // the ids and the sorting type.
                              Long categoryId = productsFragment.selectedCategoryId;
                              productsFragment.loadProductsByIds(context, productIds, offset, sortingType, categoryId, null);
                         }
                    }
               }
          }
     }
}
