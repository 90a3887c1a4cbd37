package shimmer;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * A loading skeleton (skeleton.TypedHolder) under the name this package's screens hold it by.
 */
public class ShimmerLayout extends skeleton.TypedHolder {

    public ShimmerLayout(Skeleton skeleton) {
        super(skeleton);
    }
}
