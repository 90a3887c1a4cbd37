package skeleton;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * A loading skeleton (skeleton.TypedHolder) under the name this package's screens hold it by.
 */
public class SkeletonScreen extends skeleton.TypedHolder {

    public SkeletonScreen(Skeleton skeleton) {
        super(skeleton);
    }
}
