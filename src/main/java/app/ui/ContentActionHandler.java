/*
 * Routes actions raised inside a DescriptionFragment's web view to the hosting MainActivity:
 * opening a category, sharing text, opening a URL or running a search. Each action is dropped
 * while the fragment's mainScreen is null. A search stores its call in the fragment's pendingCall,
 * where the fragment's b0 can cancel it.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.network.ApiClient;
import app.model.CategoryListModel;
import app.product.MainScreen;
import app.util.IntentUtil;
import app.web.ContentActionListener;
import nl.garlatro.ApptonizeApplication;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.StringResources;

public final class ContentActionHandler implements ContentActionListener {
    public final DescriptionFragment owner;
    public final Context context;

    public ContentActionHandler(DescriptionFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onCartLoaded(CategoryListModel.CategoryItem category) {
        MainScreen screen = this.owner.mainScreen;
        if (screen != null) {
            ((MainActivity) screen.host.listener).openCategory(category);
        }
    }

    @Override
    public final void onSearch(String query) {
        DescriptionFragment fragment = this.owner;
        if (fragment.mainScreen != null) {
            // Offline, no search starts: a short toast with a fixed string is shown and the views
            // are left as they are.
            if (!ApptonizeApplication.network.isAvailable()) {
                String message = StringResources.getString(2131886746);
                Toast.makeText(this.context, message, Toast.LENGTH_SHORT).show();
                return;
            }
            View loading = fragment.loadingView;
            // The content layout and loading view are made visible only when the loading view
            // exists and isn't already visible, so repeated searches skip this.
            if (loading != null && loading.getVisibility() != View.VISIBLE) {
                fragment.contentLayout.setVisibility(View.VISIBLE);
                fragment.loadingView.setVisibility(View.VISIBLE);
            }
            // The ResultHandler gets the fragment, the query and the value 2.
            fragment.pendingCall = ApiClient.create(0, false).search(query);
            fragment.pendingCall.q(new ResultHandler(fragment, query, 2));
        }
    }

    @Override
    public final void onShare(String message) {
        MainScreen screen = this.owner.mainScreen;
        if (screen != null) {
            MainActivity activity = (MainActivity) screen.host.listener;
            IntentUtil.share(activity, message);
        }
    }

    @Override
    public final void onNavigate(String url) {
        MainScreen screen = this.owner.mainScreen;
        if (screen != null) {
            ((MainActivity) screen.host.listener).openUrl(url);
        }
    }
}
