package t6;

import okhttp3.Response;

/**
 * Stand-in under the obfuscated name of OkHttp's {@link Response} (a final class): {@code e()} is
 * isSuccessful, field {@code o} the HTTP status code.
 */
public final class F_2
{
	public final int o;
	private final Response response;

	public F_2(Response response)
	{
		this.response = response;
		this.o = response.code();
	}

	/** {@link Response#isSuccessful()}: a 2xx code. */
	public boolean e()
	{
		return response.isSuccessful();
	}
}
