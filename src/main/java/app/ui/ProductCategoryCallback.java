/*
 * Routes content actions from a CartSheet to its host, which must be a MainActivity. A category
 * opens a new ProductListFragment, a search goes back to the sheet's performSearch, a URL opens
 * through IntentUtil, and a deep link is parsed into an Intent.
 */
package app.ui;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.util.DialogFactory;
import app.util.IntentUtil;

import app.analytics.AnalyticsTracker;
import app.model.CategoryListModel;
import app.web.ContentActionListener;

import java.net.URISyntaxException;

import android.content.Intent;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

public final class ProductCategoryCallback implements ContentActionListener {

    public final CartSheet activity;


    public ProductCategoryCallback(CartSheet activity) {
        this.activity = activity;
    }

    @Override
    public final void onCategorySelected(CategoryListModel.CategoryItem item) {
        final MainActivity host = (MainActivity) activity.host;
        final Bundle bundle = new Bundle();
        // Each put also stores its value on the host, so the host's preview type, sorting and
        // loading type match what the new fragment receives. The preview type is the first
        // available overview view.
        bundle.putSerializable("productsPreviewType", host.productsPreviewType = AppConfigUtils.getOverviewAvailableViews()[0]);
        bundle.putString("productsSortingType", host.productsSortingType = item.getSorting());
        bundle.putSerializable("productsLoadingType", host.productsLoadingType = ProductListType.BY_CATEGORY_ID);
        bundle.putSerializable("pageType", ScreenMode.OVERVIEW);
        bundle.putLong("selectedNavDrawerId", -1L);
        // The new fragment is opened by category id, with -1 given as selectedNavDrawerId.
        bundle.putLong("selectedCategoryId", item.getId());
        AnalyticsTracker.trackEvent();
        final m0.u_2 productListFragment = new ProductListFragment();
        productListFragment.o0(bundle);
        host.openFragment(productListFragment, null);
    }

    @Override
    public final void onSearch(String searchTerm) {
        activity.performSearch(searchTerm);
    }

    @Override
    public final void onOpenUrl(String url) {
        MainActivity host = (MainActivity) activity.host;
        IntentUtil.openUrl(host, url);
    }

    @Override
    public final void onDeepLink(String link) {
        final MainActivity host = (MainActivity) activity.host;
        try {
            // Flag 1 is Intent.URI_INTENT_SCHEME, so intent: URIs are accepted. A malformed link
            // is recorded, printed and answered with an error dialog instead of propagating.
            host.handleDynamicLink(Intent.parseUri(link, 1));
        } catch (URISyntaxException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            DialogFactory.create(host, StringResources.getString(2131886296)).show();
        }
    }
}
