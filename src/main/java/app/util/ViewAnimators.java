package app.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;

import animation.FadeAnimator;
import animation.ViewFader;
import app.animation.AnimationHandle;
import app.animation.LoadingAnimator;
import app.placeholder.PlaceholderScreen;
import app.shimmer.ShimmerLoader;
import shimmer.ShimmerController;
import shimmer.ShimmerLayout;
import skeleton.SkeletonScreen;

/**
 * Puts loading skeletons over the parts of a screen (the skeletonlayout library): over a view, or
 * over a list as a number of placeholder rows of a given layout. The screens start a skeleton
 * while they load and stop it when the content is bound. Each factory gives the skeleton under
 * the name its callers hold it by.
 */
public final class ViewAnimators {

    private ViewAnimators() {
    }

    public static AnimationHandle create(View view) {
        return new AnimationHandle(SkeletonLayoutUtils.createSkeleton(view));
    }

    public static AnimationHandle createForWebView(View view) {
        return create(view);
    }

    public static LoadingAnimator createAnimator(View view) {
        return new LoadingAnimator(SkeletonLayoutUtils.createSkeleton(view));
    }

    public static FadeAnimator createFade(View view) {
        return new FadeAnimator(SkeletonLayoutUtils.createSkeleton(view));
    }

    public static FadeAnimator createWebFade(View view) {
        return createFade(view);
    }

    public static ViewFader createFader(View view) {
        return new ViewFader(SkeletonLayoutUtils.createSkeleton(view));
    }

    public static ViewFader createWebFader(View view) {
        return createFader(view);
    }

    public static ShimmerLoader createLoader(View view) {
        return new ShimmerLoader(SkeletonLayoutUtils.createSkeleton(view));
    }

    public static ShimmerLoader createWebLoader(View view) {
        return createLoader(view);
    }

    public static ShimmerLayout createShimmer(View view) {
        return new ShimmerLayout(SkeletonLayoutUtils.createSkeleton(view));
    }

    public static ShimmerController forView(View view) {
        return new ShimmerController(SkeletonLayoutUtils.createSkeleton(view));
    }

    public static ShimmerController forWebView(View view) {
        return forView(view);
    }

    /**
     * A skeleton over a list: itemCount placeholder rows of the given layout.
     */
    public static PlaceholderScreen createPlaceholder(RecyclerView recyclerView, int layoutRes, int itemCount) {
        return new PlaceholderScreen(SkeletonLayoutUtils.applySkeleton(recyclerView, layoutRes, itemCount));
    }

    public static SkeletonScreen attach(RecyclerView recyclerView, int layoutRes, int itemCount) {
        return new SkeletonScreen(SkeletonLayoutUtils.applySkeleton(recyclerView, layoutRes, itemCount));
    }

    public static j2.j_2 createSkeleton(RecyclerView recyclerView, int layoutRes, int itemCount) {
        return new j2.j_2(SkeletonLayoutUtils.applySkeleton(recyclerView, layoutRes, itemCount));
    }
}
