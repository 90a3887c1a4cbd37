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
import links.DynamicLinks;
import linkproviders.DynamicLinksProvider;
import appcore.CoreApp;
import linkmodel.LongLink;
import linkrequests.CreateDynamicLinkRequest;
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

		// Sharing needs a configured link domain and a network connection. If either is missing, a
		// message is shown and nothing else happens.
		if (AppConfigUtils.getDynamicLinkDomain2().isEmpty()) {
			DialogFactory.create(context, StringResources.getString(R.string.no_firebase_dynamic_links_available)).show();
			return;
		} else if (!ApptonizeApplication.connectivity.isOnline()) {
			(fragment.networkSnackbar = SnackbarFactory.create(fragment.coordinatorLayout, StringResources.getString(R.string.error__introducing_maintenance_mode), -1)).show();
			return;
		}

		Uri.Builder baseUrlBuilder = null;

		// Ids of 0 or less mean nothing is selected. A positive brand id replaces any category
		// URL, so the brand wins when both are set.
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

		if (fragment.selectedBrandId > 0L) {
			baseUrlBuilder = UriHelper.parse(StartupConfig.getSettings().getGeneral().getWebsiteUrl())
				.buildUpon()
				.appendQueryParameter(
					"brand_id",
					String.valueOf(fragment.selectedBrandId));
		}

		// With neither a known category nor a brand, url stays null and the long press does
		// nothing.
		if (baseUrlBuilder != null) {
			url = baseUrlBuilder.build();
		}

		if (url != null) {
			DynamicLinks dynamicLinks = (DynamicLinks) DynamicLinksProvider.getInstance();
			Bundle linkBundle = new Bundle();
			CoreApp linksApp = dynamicLinks.app;
			linksApp.checkNotDeleted();
			linkBundle.putString("apiKey", linksApp.options.apiKey);
			Bundle parameters = new Bundle();
			linkBundle.putBundle("parameters", parameters);
			parameters.putParcelable("link", url);
			String domain = AppConfigUtils.getDynamicLinkDomain2();
			if (domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || domain.matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
				linkBundle.putString("domain", domain.replace("https://", ""));
			}
			linkBundle.putString("domainUriPrefix", domain);
			CoreApp.getInstance();
			Bundle dynamicLinkAndroidParameterBundle = new Bundle();
			CoreApp defApp = CoreApp.getInstance();
			defApp.checkNotDeleted();
			// apn carries this app's package name.
			dynamicLinkAndroidParameterBundle.putString("apn", defApp.applicationContext.getPackageName());
			parameters.putAll(dynamicLinkAndroidParameterBundle);
			String ibi = StartupConfig.getSettings().getFirebase().getDynamicLinkIosIbi();
			Bundle dynamicLinkIosParameterBundle = new Bundle();
			dynamicLinkIosParameterBundle.putString("ibi", ibi);
			dynamicLinkIosParameterBundle.putString("isi", StartupConfig.getSettings().getFirebase().getDynamicLinkIosIsi());
			parameters.putAll(dynamicLinkIosParameterBundle);
			Bundle dynamicLinkSocialMetaTagParameterBundle = new Bundle();
			// social title to be displayed in search results and when sharing link
			String toolbarTitle = fragment.toolbarTitle;
			// A null toolbar title is sent as an empty social title.
			dynamicLinkSocialMetaTagParameterBundle.putString("st", toolbarTitle != null ? toolbarTitle : "");
			parameters.putAll(dynamicLinkSocialMetaTagParameterBundle);
			DynamicLinks.validate(linkBundle);
			LongLink sharableUrl = new LongLink(linkBundle);
			String shareMessage = StringResources.getString(R.string.title__prepare_share);
			Dialog dialog = fragment.dialog;
			// A dialog still showing is dismissed before it is replaced, so fragment.dialog only
			// ever refers to the current one.
			if (dialog != null && dialog.isShowing()) {
				fragment.dialog.dismiss();
			}
			(fragment.dialog = ProgressDialogFactory.create(fragment.requireContext(), shareMessage)).show();

			// Request a short link for the long link
			DynamicLinks shortLinks = (DynamicLinks) DynamicLinksProvider.getInstance();
			Bundle requestBundle = new Bundle();
			CoreApp requestApp = shortLinks.app;
			requestApp.checkNotDeleted();
			requestBundle.putString("apiKey", requestApp.options.apiKey);
			requestBundle.putBundle("parameters", new Bundle());
			requestBundle.putParcelable("dynamicLink", sharableUrl.getUri());
			// A null API key fails here, before any request is sent.
			if (requestBundle.getString("apiKey") == null) {
				throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
			}
			DynamicLinks.validate(requestBundle);
			CreateDynamicLinkRequest createDynamicLinkRequest = new CreateDynamicLinkRequest(requestBundle);

			shortLinks.client
					.call(1, createDynamicLinkRequest)
					.addOnCompleteListener(new SchedulingTask(fragment, context, sharableUrl, 4));
		}
	}
}
