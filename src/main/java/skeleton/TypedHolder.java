package skeleton;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * A loading skeleton over a view or a list (the skeletonlayout library's Skeleton): while it runs,
 * the view's content is replaced by grey placeholder shapes. It is p6.d_2 (the library's
 * SkeletonLayout under its obfuscated name) with the real names the renamed screens call, which
 * know it under the names of its subclasses as well. running, active and shimmerStarted tell
 * whether the skeleton shows.
 */
public class TypedHolder extends p6.d_2 {

    public boolean running;
    public boolean active;
    public boolean shimmerStarted;

    private final Skeleton skeleton;

    public TypedHolder(Skeleton skeleton) {
        super(skeleton);
        this.skeleton = skeleton;
        update();
    }

    /** Shows the skeleton in place of the content. */
    public void start() {
        c();
        update();
    }

    /** Shows the content again. */
    public void stop() {
        b();
        update();
    }

    public void cancel() {
        stop();
    }

    public void show() {
        start();
    }

    public void hide() {
        stop();
    }

    public void startShimmer() {
        start();
    }

    public void stopShimmer() {
        stop();
    }

    public boolean isRunning() {
        return skeleton.isSkeleton();
    }

    public boolean isShowing() {
        return isRunning();
    }

    public boolean isActive() {
        return isRunning();
    }

    private void update() {
        running = skeleton.isSkeleton();
        active = running;
        shimmerStarted = running;
    }
}
