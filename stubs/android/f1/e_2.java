package f1;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Stand-in under the obfuscated name of Glide's {@link RequestListener}, with the parameters the code
 * dropped: {@code a(resource)} when the resource is ready, {@code b()} when the load failed.
 */
public interface e_2
{
	/** onResourceReady with the loaded resource. */
	void a(Object resource);

	/** onLoadFailed. */
	void b();

	/**
	 * The real RequestListener handing Glide's callbacks on to listener; it answers false, so Glide still
	 * sets the resource or error on the target as the shortened listener left it to.
	 */
	static <R> RequestListener<R> of(e_2 listener)
	{
		return new RequestListener<R>()
		{
			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource)
			{
				listener.b();
				return false;
			}

			@Override
			public boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource)
			{
				listener.a(resource);
				return false;
			}
		};
	}
}
