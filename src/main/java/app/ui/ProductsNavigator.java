/*
 * Reacts to actions from embedded content on the product list screen: opening a category, running
 * a search, sharing a link or following a URI. Each handler goes through the fragment's
 * mainActivityCallback cast to MainActivity, except search, which the fragment runs itself.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.analytics.AnalyticsTracker;
import app.model.CategoryListModel;
import app.web.ContentActionListener;
import app.util.DialogFactory;
import app.util.IntentUtil;

import java.net.URISyntaxException;

import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.ProductsPreviewType;
import nl.garlatro.app.utils.StringResources;

public final class ProductsNavigator implements ContentActionListener {
     public final ProductListFragment productsFragment;

     public ProductsNavigator(final ProductListFragment productsFragment) {
          this.productsFragment = productsFragment;
     }

     @Override
     public void onCategorySelected(final CategoryListModel.CategoryItem category) {
          // The preview, sorting and loading types are assigned to MainActivity fields and put in
          // the bundle within the same expressions, so the activity and the new fragment start
          // from equal values. The preview type is always the first entry of
          // ProductsPreviewType.getTypes().
          MainActivity mainActivity = (MainActivity) productsFragment.mainActivityCallback;
          Bundle bundle = new Bundle();
          bundle.putSerializable("productsPreviewType", mainActivity.productsPreviewType = ProductsPreviewType.getTypes()[0]);
          bundle.putString("productsSortingType", mainActivity.productsSortingType = category.getSorting());
          bundle.putSerializable("productsLoadingType", mainActivity.productsLoadingType = ProductListType.BY_CATEGORY_ID);
          bundle.putSerializable("pageType", ScreenMode.OVERVIEW);
          bundle.putLong("selectedNavDrawerId", -1L);
          bundle.putLong("selectedCategoryId", category.getId());
          AnalyticsTracker.trackScreenView();
          // A fresh ProductListFragment is created for the category rather than reusing
          // productsFragment. The bundle is handed over through o0 before showFragment is called.
          m0.u_2 fragment = new ProductListFragment();
          fragment.o0(bundle);
          mainActivity.showFragment(fragment, null);
     }

     @Override
     public void onSearchSubmitted(final String searchInput) {
          productsFragment.runSearchRequest(searchInput);
     }

     @Override
     public void onShare(final String url) {
          MainActivity mainActivity = (MainActivity) productsFragment.mainActivityCallback;
          IntentUtil.share(mainActivity, url);
     }

     @Override
     public void onOpenUri(final String uri) {
          MainActivity mainActivity = (MainActivity) productsFragment.mainActivityCallback;
          try {
               // The string is parsed as an intent URI. Adding CATEGORY_BROWSABLE and clearing the
               // component and selector make the system resolve the intent only by its action,
               // data and categories, among activities that accept browsable intents, rather than
               // to a class named inside the URI.
               Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
               intent.addCategory(Intent.CATEGORY_BROWSABLE);
               intent.setComponent(null);
               intent.setSelector(null);
               mainActivity.startExternalActivity(intent);
               return;
          } catch (URISyntaxException e) {
               FirebaseCrashlytics.getInstance().recordException(e);
               e.printStackTrace();
               DialogFactory.create(mainActivity, StringResources.getString(2131886296)).show();
               return;
          }
     }
}
