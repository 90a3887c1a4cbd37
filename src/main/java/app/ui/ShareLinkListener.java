/*
 * Builds a shareable Firebase Dynamic Link for the category or brand shown in a product list after
 * a long press. It first requires a configured link domain and an online connection, showing a
 * dialog or snackbar otherwise. The link target is the category URL with a category_id parameter,
 * or the website URL with a brand_id parameter. It adds Android, iOS and social title parameters,
 * shows a progress dialog and requests a short link. A SchedulingTask is attached as the
 * completion listener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.util.DialogFactory;
import app.util.ProgressDialogFactory;
import app.util.SnackbarFactory;
import app.util.UriHelper;

import nl.garlatro.ApptonizeApplication;
import nl.garlatro.R;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CategoryUtils;
import nl.garlatro.app.utils.LongPressCallback;
import nl.garlatro.app.utils.StringResources;

import app.model.CategoryListModel;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.FirebaseApp;
import scheduling.SchedulingTask;
import startup.StartupConfig;

public final class ShareLinkListener implements LongPressCallback {
	public final ProductListFragment fragment;

	public ShareLinkListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLongPress() {
		final ProductListFragment fragment = this.fragment;
		Context                   context  = fragment.requireContext();
		Uri                       url      = null;

		// An empty domain is checked first, so the user sees the dialog even when offline.
		if (AppConfigUtils.getDynamicLinkDomain2().isEmpty()) {
			DialogFactory.create(context, StringResources.getString(R.string.no_firebase_dynamic_links_available)).show();
			return;
		} else if (!ApptonizeApplication.connectivity.isOnline()) {
			(fragment.networkSnackbar = SnackbarFactory.create(fragment.coordinatorLayout, StringResources.getString(R.string.error__introducing_maintenance_mode), -1)).g();
			return;
		}

		Uri.Builder baseUrlBuilder = null;

		// Only a positive id counts as a selection; an id whose category cannot be found for the
		// current locale leaves the builder null.
		if (fragment.selectedCategoryId > 0L) {
			CategoryListModel.CategoryItem selectedCategory = CategoryUtils.findCategory(fragment.selectedCategoryId, StartupConfig.getLocale());
			if (selectedCategory != null) {
				baseUrlBuilder = UriHelper.parse(selectedCategory.getUrl())
					.buildUpon()
					.appendQueryParameter(
						"category_id",
						String.valueOf(fragment.selectedCategoryId));
			}
		}

		// The brand check runs after the category check, so when both ids are positive the brand
		// URL replaces the category URL.
		if (fragment.selectedBrandId > 0L) {
			baseUrlBuilder = UriHelper.parse(StartupConfig.getSettings().getGeneral().getWebsiteUrl())
				.buildUpon()
				.appendQueryParameter(
					"brand_id",
					String.valueOf(fragment.selectedBrandId));
		}

		// With neither a category nor a brand URL, url stays null and the long press does nothing
		// further.
		if (baseUrlBuilder != null) {
			url = baseUrlBuilder.build();
		}

		if (url != null) {
			FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
			DynamicLink.Builder linkBundle = dynamicLinks.createDynamicLink();
			linkBundle.setLink(url);
			String domain = AppConfigUtils.getDynamicLinkDomain2();
			linkBundle.setDomainUriPrefix(domain);
			FirebaseApp defApp = FirebaseApp.getInstance();
			// The Android parameters name this app's package as the target app.
			DynamicLink.AndroidParameters.Builder dynamicLinkAndroidParameterBundle = new DynamicLink.AndroidParameters.Builder(defApp.getApplicationContext().getPackageName());
			linkBundle.setAndroidParameters(dynamicLinkAndroidParameterBundle.build());
			// The iOS parameters take getDynamicLinkIosIbi and getDynamicLinkIosIsi from the
			// startup Firebase settings.
			String ibi = StartupConfig.getSettings().getFirebase().getDynamicLinkIosIbi();
			DynamicLink.IosParameters.Builder dynamicLinkIosParameterBundle = new DynamicLink.IosParameters.Builder(ibi);
			dynamicLinkIosParameterBundle.setAppStoreId(StartupConfig.getSettings().getFirebase().getDynamicLinkIosIsi());
			linkBundle.setIosParameters(dynamicLinkIosParameterBundle.build());
			DynamicLink.SocialMetaTagParameters.Builder dynamicLinkSocialMetaTagParameterBundle = new DynamicLink.SocialMetaTagParameters.Builder();
			// social title to be displayed in search results and when sharing link
			String toolbarTitle = fragment.toolbarTitle;
			// A null toolbar title becomes an empty string.
			dynamicLinkSocialMetaTagParameterBundle.setTitle(toolbarTitle != null ? toolbarTitle : "");
			linkBundle.setSocialMetaTagParameters(dynamicLinkSocialMetaTagParameterBundle.build());
			DynamicLink sharableUrl = linkBundle.buildDynamicLink();
			String shareMessage = StringResources.getString(R.string.title__prepare_share);
			Dialog dialog = fragment.dialog;
			// A dialog already showing is dismissed before it is replaced, so only one progress
			// dialog stays on screen.
			if (dialog != null && dialog.isShowing()) {
				fragment.dialog.dismiss();
			}
			(fragment.dialog = ProgressDialogFactory.create(fragment.requireContext(), shareMessage)).show();

			// Request a short link for the long link
			FirebaseDynamicLinks shortLinks = FirebaseDynamicLinks.getInstance();
			DynamicLink.Builder requestBundle = shortLinks.createDynamicLink();
			// The short link request is built from the long link's URI rather than from the
			// builder above.
			requestBundle.setLongLink(sharableUrl.getUri());

			// The SchedulingTask gets the fragment, context and long link, so it can handle the
			// short-link result.
			requestBundle.buildShortDynamicLink()
					.addOnCompleteListener(new SchedulingTask(fragment, context, sharableUrl, 4));
		}
	}
}
