/*
 * Feeds the result of loading product filter values back into FilterActivity. When response.a.e()
 * holds and response.b is non-null, the list is saved under the LOADED_PRODUCT_FILTER_VALUES
 * preference key and the activity runs the LOAD_FILTER_VALUES action. In every other case, and in
 * q after reporting the throwable, the activity stops loading, hides its progress and shows the
 * same error string.
 */
package app.activity.callbacks;

import Z6.P_2;
import Z6.d_2;
import Z6.g_2;

import java.util.ArrayList;

import app.helpers.CrashReporter;

import nl.garlatro.app.activity.FilterActivity;
import nl.garlatro.app.utils.LogUtils;
import nl.garlatro.app.utils.StringResources;

import storage.PreferenceStore;

public final class FilterLoadCallback implements g_2 {
    public final FilterActivity activity;

    public FilterLoadCallback(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(d_2 call, P_2 response) {
        // The activity is left untouched when call.r() is true.
        if (call.r()) return;

        int flag = FilterActivity.defaultFlags;
        LogUtils.debug();
        if (response.a.e() && response.b != null) {
            // The list is stored before handleAction is called, so it is already saved when the
            // action runs.
            PreferenceStore.save("LOADED_PRODUCT_FILTER_VALUES", (ArrayList) response.b, true);
            FilterActivity.handleAction(this.activity, FilterAction.LOAD_FILTER_VALUES);
        } else {
            FilterActivity activity = this.activity;
            activity.setLoading(false);
            activity.hideProgress();
            FilterActivity.showError(activity, StringResources.get(2131886748));
        }
    }

    @Override
    public void q(d_2 call, Throwable e1) {
        if (call.r()) return;

        int flag = FilterActivity.defaultFlags;
        CrashReporter.report(e1, e1);
        FilterActivity activity = this.activity;
        activity.setLoading(false);
        activity.hideProgress();
        FilterActivity.showError(activity, StringResources.get(2131886748));
    }
}
