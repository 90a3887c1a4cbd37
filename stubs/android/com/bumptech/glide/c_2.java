package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.view.View;

/**
 * Stand-in under the obfuscated name of {@link Glide}: {@code c(context)} is {@link Glide#with(Context)},
 * wrapped so that the app's chains go on with the obfuscated RequestManager and RequestBuilder members.
 */
public final class c_2
{
	private c_2()
	{
	}

	/** The RequestManager for the context, as {@link Glide#with(Context)} gives it. */
	public static Manager c(Context context)
	{
		return new Manager(Glide.with(context));
	}

	/**
	 * Wraps the real {@link RequestManager}; its obfuscated class name does not appear in the code, only
	 * these members of it.
	 */
	public static final class Manager
	{
		private final RequestManager manager;

		Manager(RequestManager manager)
		{
			this.manager = manager;
		}

		/** {@link RequestManager#asBitmap()}. */
		public k_2 m()
		{
			return new k_2(manager.asBitmap());
		}

		/** {@link RequestManager#asGif()}. */
		public k_2 o()
		{
			return new k_2(manager.asGif());
		}

		/** {@link RequestManager#clear(View)}: cancels the view's load and frees its resources. */
		public void p(View view)
		{
			manager.clear(view);
		}

		/** {@link RequestManager#load(Uri)}. */
		public k_2 s(Uri uri)
		{
			return new k_2(manager.load(uri));
		}

		/** {@link RequestManager#load(String)}. */
		public k_2 t(String url)
		{
			return new k_2(manager.load(url));
		}
	}
}
