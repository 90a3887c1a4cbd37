package app.shimmer;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * A loading skeleton (skeleton.TypedHolder) under the name this package's screens hold it by.
 */
public class ShimmerLoader extends skeleton.TypedHolder {

    public ShimmerLoader(Skeleton skeleton) {
        super(skeleton);
    }
}
