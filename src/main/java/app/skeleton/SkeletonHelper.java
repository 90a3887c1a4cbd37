package app.skeleton;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * A loading skeleton (skeleton.TypedHolder) under the name this package's screens hold it by.
 */
public class SkeletonHelper extends skeleton.TypedHolder {

    public SkeletonHelper(Skeleton skeleton) {
        super(skeleton);
    }
}
