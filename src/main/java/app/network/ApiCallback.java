package app.network;

/**
 * A callback of an {@link ApiCall} under the renamed names: onResponse gets any HTTP reply, successful
 * or not, onFailure a request that could not be made or read. It is a {@code Z6.g_2}, so the call hands
 * it the reply through {@code e} and {@code q}, which pass it on here.
 */
public interface ApiCallback<T> extends Z6.g_2<T>
{
	void onResponse(ApiCall<T> call, ApiResponse<T> response);

	void onFailure(ApiCall<T> call, Throwable t);

	/** {@link ApiCall} is the only call the shop API makes, and it replies with an {@link ApiResponse}. */
	@Override
	default void e(Z6.d_2<T> call, Z6.P_2<T> response)
	{
		onResponse((ApiCall<T>) call, (ApiResponse<T>) response);
	}

	@Override
	default void q(Z6.d_2<T> call, Throwable t)
	{
		onFailure((ApiCall<T>) call, t);
	}
}
