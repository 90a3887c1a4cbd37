package p6;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * The skeletonlayout library's SkeletonLayout under its obfuscated name: a holder of the real
 * skeleton (made by createSkeleton, which puts it in the place of the view), with its state in p.
 */
public class d_2
{
	/** Whether the skeleton shows, as isSkeleton() gives it. */
	public boolean p;

	private final Skeleton skeleton;

	public d_2(Skeleton skeleton)
	{
		this.skeleton = skeleton;
		p = skeleton.isSkeleton();
	}

	/** showOriginal(). */
	public void b()
	{
		skeleton.showOriginal();
		p = skeleton.isSkeleton();
	}

	/** showSkeleton(). */
	public void c()
	{
		skeleton.showSkeleton();
		p = skeleton.isSkeleton();
	}
}
