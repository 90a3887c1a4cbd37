package Z6;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Stand-in under the obfuscated name of Retrofit's {@link Call}: wraps a real call; {@code q} enqueues it
 * with a {@link g_2} callback, {@code r} tells whether it was cancelled. The API interface declares its
 * methods as returning {@code d_2<Body>}; {@link Factory} turns Retrofit's calls into them. Not final, so that
 * the renamed call type of the code (ApiCall) can be one.
 */
public class d_2<T>
{
	private final Call<T> call;

	public d_2(Call<T> call)
	{
		this.call = call;
	}

	/**
	 * {@link Call#enqueue(Callback)}: on Retrofit's callback thread (the main thread on Android) the reply
	 * goes to {@code callback.e(this, response)}, wrapped as {@link P_2}, a transport failure to
	 * {@code callback.q(this, throwable)}. The callback type takes any g_2 of a supertype, so that Kotlin
	 * code holding a {@code d_2<*>} can enqueue too.
	 */
	@SuppressWarnings("unchecked")
	public void q(g_2<? super T> callback)
	{
		final g_2<T> target = (g_2<T>) callback;
		call.enqueue(new Callback<T>()
		{
			@Override
			public void onResponse(Call<T> c, Response<T> response)
			{
				target.e(d_2.this, new P_2<>(response));
			}

			@Override
			public void onFailure(Call<T> c, Throwable t)
			{
				target.q(d_2.this, t);
			}
		});
	}

	/** {@link Call#isCanceled()}. */
	public boolean r()
	{
		return call.isCanceled();
	}

	/** {@link Call#cancel()}. */
	public void cancel()
	{
		call.cancel();
	}

	/**
	 * The CallAdapter factory to add to the Retrofit builder, so that interface methods may return
	 * {@code d_2<Body>}; the body type is converted as for a plain {@code Call<Body>}.
	 */
	public static final class Factory extends CallAdapter.Factory
	{
		@Override
		public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit)
		{
			if (getRawType(returnType) != d_2.class)
			{
				return null;
			}
			if (!(returnType instanceof ParameterizedType))
			{
				throw new IllegalStateException("d_2 return type must be parameterized as d_2<Foo> or d_2<? extends Foo>");
			}
			final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
			return new CallAdapter<Object, d_2<Object>>()
			{
				@Override
				public Type responseType()
				{
					return bodyType;
				}

				@Override
				public d_2<Object> adapt(Call<Object> call)
				{
					return new d_2<>(call);
				}
			};
		}
	}
}
