package scheduling;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import app.ui.ProductListFragment;

/**
 * The end of the short-link request of the product list's share action (kind 4): the progress
 * dialog closes and the short link is shared, or the long link when no short one came.
 */
public final class SchedulingTask implements OnCompleteListener<ShortDynamicLink> {
    public final ProductListFragment fragment;
    public final Context context;
    public final DynamicLink longLink;
    public final int kind;

    public SchedulingTask(ProductListFragment fragment, Context context, DynamicLink longLink, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.longLink = longLink;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<ShortDynamicLink> task) {
        if (fragment.dialog != null && fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
        if (task.isSuccessful() && task.getResult() != null && task.getResult().getShortLink() != null) {
            fragment.share(task.getResult().getShortLink().toString());
        } else {
            fragment.share(longLink.getUri().toString());
        }
    }
}
