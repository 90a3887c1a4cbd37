package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Stand-in under the obfuscated name of {@link RequestBuilder}: wraps the real builder (chains start
 * from real Glide objects) and hands each obfuscated member on to it.
 */
public final class k_2
{
	private RequestBuilder<Object> builder;

	@SuppressWarnings("unchecked")
	k_2(RequestBuilder<?> builder)
	{
		this.builder = (RequestBuilder<Object>) builder;
	}

	/** {@link RequestBuilder#apply(BaseRequestOptions)}. */
	public k_2 M_3(BaseRequestOptions<?> options)
	{
		builder = builder.apply(options);
		return this;
	}

	/** {@link RequestBuilder#into(ImageView)}. */
	public void P(ImageView view)
	{
		builder.into(view);
	}

	/**
	 * {@link RequestBuilder#into(Target)}; the second argument is the builder itself, whose options the
	 * library's inner {@code into(target, listener, options, executor)} took again.
	 */
	@SuppressWarnings("unchecked")
	public void Q(Target<?> target, k_2 options)
	{
		builder.into((Target<Object>) target);
	}

	/** {@link RequestBuilder#listener(com.bumptech.glide.request.RequestListener)}, from the shortened listener. */
	public k_2 R(f1.e_2 listener)
	{
		builder = builder.listener(f1.e_2.of(listener));
		return this;
	}

	/** {@link RequestBuilder#load(String)}. */
	public k_2 U(String url)
	{
		builder = builder.load(url);
		return this;
	}

	/** {@link BaseRequestOptions#dontTransform()}: no transformation of the builder's own. */
	public k_2 j()
	{
		builder = builder.dontTransform();
		return this;
	}
}
