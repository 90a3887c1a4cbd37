package app.animation;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * A loading skeleton (skeleton.TypedHolder) under the name this package's screens hold it by.
 */
public class AnimationHandle extends animation.FadeAnimator {

    public AnimationHandle(Skeleton skeleton) {
        super(skeleton);
    }
}
