package Z6;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Stand-in under the obfuscated name of Retrofit's {@link Response} (a final class), with its fields in
 * declaration order: {@code a} the raw OkHttp response, {@code b} the converted body of a 2xx reply,
 * {@code c} the error body of any other reply (for the error parser). Not final, so that the renamed
 * response type of the code (ApiResponse) can be one.
 */
public class P_2<T>
{
	public final t6.F_2 a;
	public final T b;
	public final ResponseBody c;

	public P_2(Response<T> response)
	{
		a = new t6.F_2(response.raw());
		b = response.body();
		c = response.errorBody();
	}

	/** {@link Response#body()}. */
	public T body()
	{
		return b;
	}
}
