/*
 * Routes the content actions raised inside PageDetailFragment. A chosen category opens a product
 * list, a search goes back to the host, and links or intent URIs go to the hosting MainActivity.
 * Every handler except search casts host.callback to MainActivity, so that callback must be one.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.model.CategoryListModel;
import app.web.ContentActionListener;
import app.data.AnalyticsTracker;
import app.util.DialogFactory;
import app.util.IntentUtil;

import java.net.URISyntaxException;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Handles content actions for {@link PageDetailFragment}.
 */
public final class FilterActionHandler implements ContentActionListener {
    public final PageDetailFragment host;

    public FilterActionHandler(PageDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onCategorySelected(CategoryListModel.CategoryItem category) {
        MainActivity activity = (MainActivity) host.callback;
        // The activity's own product-list fields are set first and then copied into the bundle, so
        // the activity and the new fragment hold the same values. The preview type is always the
        // first configured one.
        activity.productsPreviewType = AppConfigUtils.getPreviewTypes()[0];
        activity.productsSortingType = category.getSorting();
        activity.productsLoadingType = ProductListType.BY_CATEGORY_ID;

        Bundle bundle = new Bundle();
        bundle.putSerializable("productsPreviewType", activity.productsPreviewType);
        bundle.putString("productsSortingType", activity.productsSortingType);
        bundle.putSerializable("productsLoadingType", activity.productsLoadingType);
        bundle.putSerializable("pageType", ScreenMode.OVERVIEW);
        // The drawer id is fixed at -1, while the category id carries the selection, matching the
        // loading type BY_CATEGORY_ID.
        bundle.putLong("selectedNavDrawerId", -1);
        bundle.putLong("selectedCategoryId", category.getId());

        AnalyticsTracker.clear();

        m0.u_2 fragment = new ProductListFragment();
        // The bundle is handed to the fragment through o0 before openFragment shows it.
        fragment.o0(bundle);
        activity.openFragment(fragment, null);
    }

    @Override
    public final void onSearchRequested(String query) {
        host.search(query);
    }

    @Override
    public final void onOpenLink(String query) {
        MainActivity activity = (MainActivity) host.callback;
        IntentUtil.openUrl(activity, query);
    }

    @Override
    public final void onOpenIntentUri(String query) {
        MainActivity activity = (MainActivity) host.callback;
        try {
            // The string is parsed with Intent.URI_INTENT_SCHEME. A malformed string is recorded
            // in Crashlytics, printed, and reported in a dialog instead of being handled.
            activity.handleDynamicLink(Intent.parseUri(query, Intent.URI_INTENT_SCHEME));
        } catch (URISyntaxException e) {
            FirebaseCrashlytics c = FirebaseCrashlytics.getInstance();
            c.recordException(e);

            e.printStackTrace();
            DialogFactory.create(activity, StringResources.get(2131886296)).show();
        }
    }
}
