package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A request to the shop on its way, as every method of {@link ApiClient} returns it. It is the code's
 * {@code Z6.d_2} (Retrofit's call under its obfuscated name) under the names the renamed code uses:
 * enqueue for {@code q}, isCanceled / isCancelled / isDisposed for {@code r}. The reply reaches the
 * callback as an {@link ApiResponse}, so that a callback reading the obfuscated fields (a, b) and one
 * reading the renamed ones (raw, body) both find what they read.
 */
public class ApiCall<T> extends Z6.d_2<T>
{
	private final Call<T> call;

	public ApiCall(Call<T> call)
	{
		super(call);
		this.call = call;
	}

	/** Sends the request; the reply or the failure goes to callback on the main thread. */
	public void enqueue(Z6.g_2<? super T> callback)
	{
		q(callback);
	}

	/**
	 * Sends the request: the reply goes to {@code callback.e}, a failed transport to {@code callback.q},
	 * both on the main thread (the callbacks update views).
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void q(Z6.g_2<? super T> callback)
	{
		final Z6.g_2<T> target = (Z6.g_2<T>) callback;
		final Handler main = new Handler(Looper.getMainLooper());
		call.enqueue(new Callback<T>()
		{
			@Override
			public void onResponse(Call<T> c, Response<T> response)
			{
				main.post(() -> target.e(ApiCall.this, new ApiResponse<>(response)));
			}

			@Override
			public void onFailure(Call<T> c, Throwable t)
			{
				main.post(() -> target.q(ApiCall.this, t));
			}
		});
	}

	/** Whether the call was cancelled; every callback asks this first. */
	public boolean isCanceled()
	{
		return r();
	}

	/** {@link #isCanceled()}. */
	public boolean isCancelled()
	{
		return r();
	}

	/** {@link #isCanceled()}. */
	public boolean isDisposed()
	{
		return r();
	}

	/**
	 * The call adapter for the Retrofit builder, so that the methods of {@link ApiClient} may return
	 * {@code ApiCall<Body>}; the body is converted as for a plain {@code Call<Body>}.
	 */
	public static final class Factory extends CallAdapter.Factory
	{
		@Override
		public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit)
		{
			if (getRawType(returnType) != ApiCall.class)
			{
				return null;
			}
			final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
			return new CallAdapter<Object, ApiCall<Object>>()
			{
				@Override
				public Type responseType()
				{
					return bodyType;
				}

				@Override
				public ApiCall<Object> adapt(Call<Object> call)
				{
					return new ApiCall<>(call);
				}
			};
		}
	}
}
