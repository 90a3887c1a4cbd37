package app.placeholder;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * A loading skeleton (skeleton.TypedHolder) under the name this package's screens hold it by.
 */
public class PlaceholderScreen extends skeleton.TypedHolder {

    public PlaceholderScreen(Skeleton skeleton) {
        super(skeleton);
    }
}
