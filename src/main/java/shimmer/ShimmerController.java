package shimmer;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * A loading skeleton (skeleton.TypedHolder) under the name this package's screens hold it by.
 */
public class ShimmerController extends skeleton.TypedHolder {

    public ShimmerController(Skeleton skeleton) {
        super(skeleton);
    }
}
