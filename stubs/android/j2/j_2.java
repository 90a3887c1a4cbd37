package j2;

import com.faltenreich.skeletonlayout.Skeleton;

/**
 * The skeletonlayout library's SkeletonRecyclerView under its obfuscated name: a holder of the
 * real skeleton (made by applySkeleton on a list), handing its calls on to it.
 */
public final class j_2
{
	private final Skeleton skeleton;

	public j_2(Skeleton skeleton)
	{
		this.skeleton = skeleton;
	}

	/** isSkeleton(). */
	public boolean j()
	{
		return skeleton.isSkeleton();
	}

	/** showOriginal(). */
	public void q()
	{
		skeleton.showOriginal();
	}

	/** showSkeleton(). */
	public void r()
	{
		skeleton.showSkeleton();
	}
}
