/*
 * Forwards events from the web view client to its WebPageFragment. Deep links, category links and
 * external URLs go to the fragment's host as a MainActivity. Loaded page strings go back to
 * loadDescription.
 */
package app.ui;

import app.model.CategoryListModel;
import app.util.IntentUtil;
import app.web.ContentActionListener;

import nl.garlatro.app.activity.MainActivity;

public final  class WebViewCallback implements ContentActionListener {

	public final WebPageFragment owner;


	public WebViewCallback( WebPageFragment paramWebPageFragment) {
		this.owner = paramWebPageFragment;
	}

	/**
	 * owner.host must be a non-null MainActivity; after Z clears it, this call and onLinkSelected
	 * throw.
	 */
	@Override
	public final void onErrorMessage(String paramString) {
		((MainActivity)owner.host).openDeepLink(paramString);
	}

	@Override
	public final void onExternalUrl(String paramString) {
		IntentUtil.openInChromeTab((MainActivity)owner.host, paramString);
	}

	@Override
	public final void onLinkSelected(CategoryListModel.CategoryItem paramCategoryItem) {
		((MainActivity)owner.host).openCategoryOverview(paramCategoryItem);
	}

	@Override
	public final void onPageLoaded(String paramString) {
		owner.loadDescription(paramString);
	}

}
