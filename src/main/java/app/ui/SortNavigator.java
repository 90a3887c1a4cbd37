/*
 * Opens the filter and sort screens for a ProductListFragment through its MainActivity callback.
 */
package app.ui;

import android.content.Intent;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.activity.SortByActivity;

public final class SortNavigator {
    public final ProductListFragment state;

    public SortNavigator(ProductListFragment state) {
        this.state = state;
    }

    public final void openFilters() {
        ProductListFragment productListFragment = this.state;
        ((MainActivity) productListFragment.mainActivityCallback).openFilter(productListFragment.previewType, productListFragment.pageType);
    }

    public final void openSortBy() {
        ProductListFragment productListFragment = this.state;
        MainActivity activity = (MainActivity) productListFragment.mainActivityCallback;
        // The preview type is kept on the activity because only selectedSortingType and pageType
        // travel in the intent. Request code 2 identifies the result when SortByActivity returns.
        activity.sortPreviewType = productListFragment.previewType;
        Intent intent = new Intent(activity, SortByActivity.class);
        intent.putExtra("selectedSortingType", activity.selectedSortingType);
        intent.putExtra("pageType", productListFragment.pageType);
        activity.startActivityForResult(intent, 2);
    }
}
