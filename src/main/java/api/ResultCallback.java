package api;

import app.network.ApiCall;
import app.network.ApiResponse;

/**
 * The callback of an {@link ApiCall} as the shared ResultHandler implements it: onResponse gets any HTTP
 * reply, onError a request that could not be made or read. Unlike app.network.ResultCallback it names
 * the failure onError. It is a {@code Z6.g_2}, so the call hands it the reply through {@code e} and
 * {@code q}, which pass it on here.
 */
public interface ResultCallback<T> extends Z6.g_2<T>
{
	void onResponse(ApiCall<T> call, ApiResponse<T> response);

	void onError(ApiCall<T> call, Throwable t);

	/** {@link ApiCall} is the only call the shop API makes, and it replies with an {@link ApiResponse}. */
	@Override
	default void e(Z6.d_2<T> call, Z6.P_2<T> response)
	{
		onResponse((ApiCall<T>) call, (ApiResponse<T>) response);
	}

	@Override
	default void q(Z6.d_2<T> call, Throwable t)
	{
		onError((ApiCall<T>) call, t);
	}
}
