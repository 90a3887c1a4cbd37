package support;

import android.text.TextUtils;

import java.util.ArrayList;

import app.helpers.CrashReporter;
import app.ui.ProductFragment;
import app.ui.ProductRatingFragment;
import app.util.DialogFactory;
import app.util.ErrorParser;

import models.MessageResponse;

import nl.garlatro.app.R;
import nl.garlatro.app.activity.MainActivity;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * Takes a reply for a screen, by kind. Kind 2 is the reviews of a product for the reviews screen
 * (app.ui.ProductFragment): the loading view goes away and the list shows the reviews; a failed
 * request shows the server's messages (or the default text) with a retry for the same product.
 * Kind 5 is the reply to a review sent from the rating screen (ProductRatingFragment): the server's
 * thanks are shown and the screen closes, or its messages are shown and the review can be sent
 * again. A reply to a cancelled request is dropped.
 */
public final class ResultCallback implements Z6.g_2 {
    public final Object owner;
    public final long id;
    public final int kind;

    public ResultCallback(Object owner, long id, int kind) {
        this.owner = owner;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final void e(Z6.d_2 call, Z6.P_2 response) {
        if (call.r()) {
            return;
        }
        LogUtils.logResponse();
        if (kind == 5) {
            reviewSent((ProductRatingFragment) owner, response);
            return;
        }
        ProductFragment fragment = (ProductFragment) owner;
        if (response.a.e() && response.b != null) {
            ProductFragment.hideLoading(fragment);
            fragment.reviewsAdapter.items.clear();
            fragment.reviewsAdapter.items.addAll((ArrayList) response.b);
            fragment.reviewsAdapter.notifyDataSetChanged();
            return;
        }
        ProductFragment.hideLoading(fragment);
        ProductFragment.showError(fragment, id, ErrorParser.parse(response, StringResources.getString(R.string.reviews_load_failed)).getErrorMessage());
    }

    @Override
    public final void q(Z6.d_2 call, Throwable throwable) {
        if (call.r()) {
            return;
        }
        CrashReporter.recordError(throwable, throwable);
        if (kind == 5) {
            ProductRatingFragment rating = (ProductRatingFragment) owner;
            ProductRatingFragment.hideLoadingView(rating);
            DialogFactory.create(rating.G(), StringResources.getString(R.string.review_send_failed)).show();
            return;
        }
        ProductFragment fragment = (ProductFragment) owner;
        ProductFragment.hideLoading(fragment);
        // No messages: the screen shows its default text.
        ProductFragment.showError(fragment, id, null);
    }

    private static void reviewSent(ProductRatingFragment fragment, Z6.P_2 response) {
        ProductRatingFragment.hideLoadingView(fragment);
        if (response.a.e() && response.b != null) {
            DialogFactory.create(fragment.G(), ((MessageResponse) response.b).getMessage()).show();
            ((MainActivity) fragment.callback).onBackPressed();
            return;
        }
        String messages = TextUtils.join(",\n", ErrorParser.parse(response, StringResources.getString(R.string.review_send_failed)).getErrorMessage());
        DialogFactory.create(fragment.G(), messages).show();
    }
}
