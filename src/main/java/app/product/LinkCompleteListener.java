package app.product;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

/**
 * Takes the result of shortening a product's dynamic link: the progress dialog goes away and the
 * short link is shared; when no short link came back, the long link is shared instead. kind only
 * tells which share request made it (5: the product page).
 */
public final class LinkCompleteListener implements OnCompleteListener<ShortDynamicLink> {
    public final ProductDetailFragment3 fragment;
    public final Context context;
    public final DynamicLink dynamicLink;
    public final int kind;

    public LinkCompleteListener(ProductDetailFragment3 fragment, Context context, DynamicLink dynamicLink, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.dynamicLink = dynamicLink;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<ShortDynamicLink> task) {
        fragment.dismissDialog();
        if (task.isSuccessful() && task.getResult() != null && task.getResult().getShortLink() != null) {
            fragment.shareProduct(context, task.getResult().getShortLink().toString());
        } else {
            fragment.shareProduct(context, dynamicLink.getUri().toString());
        }
    }
}
