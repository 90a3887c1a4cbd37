package app.animation;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * A loading skeleton (skeleton.TypedHolder) under the name this package's screens hold it by.
 */
public class LoadingAnimator extends skeleton.TypedHolder {

    public LoadingAnimator(Skeleton skeleton) {
        super(skeleton);
    }
}
