package Z6;

/**
 * Stand-in under the obfuscated name of Retrofit's {@code Callback}: {@code e} gets the reply
 * (onResponse), {@code q} a transport failure (onFailure); {@link d_2#q(g_2)} calls them.
 */
public interface g_2<T>
{
	/** onResponse: any HTTP reply, successful or not. */
	void e(d_2<T> call, P_2<T> response);

	/** onFailure: the request could not be made or its reply not read. */
	void q(d_2<T> call, Throwable throwable);
}
