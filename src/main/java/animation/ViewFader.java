package animation;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * A loading skeleton (skeleton.TypedHolder) under the name this package's screens hold it by.
 */
public class ViewFader extends skeleton.TypedHolder {

    public ViewFader(Skeleton skeleton) {
        super(skeleton);
    }
}
