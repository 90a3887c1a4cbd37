package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A Task success listener that takes the result untyped, as DeepLinkHandler does with the result of
 * FirebaseDynamicLinks.getDynamicLink.
 */
public interface SuccessListener extends OnSuccessListener<Object> {
}
