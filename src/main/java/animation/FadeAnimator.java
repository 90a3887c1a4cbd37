package animation;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * A loading skeleton (skeleton.TypedHolder) under the name this package's screens hold it by.
 */
public class FadeAnimator extends skeleton.TypedHolder {

    public FadeAnimator(Skeleton skeleton) {
        super(skeleton);
    }
}
