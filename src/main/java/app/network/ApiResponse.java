package app.network;

import retrofit2.Response;

/**
 * The reply to an {@link ApiCall}: the code's {@code Z6.P_2} (Retrofit's response under its obfuscated
 * name) with the names the renamed code reads. {@code body} is the converted body of a 2xx reply (null
 * otherwise); {@code raw}, {@code rawResponse} and {@code result} are the one OkHttp response, of which
 * the callbacks ask isSuccessful().
 */
public class ApiResponse<T> extends Z6.P_2<T>
{
	public final T body;
	public final okhttp3.Response raw;
	public final okhttp3.Response rawResponse;
	public final okhttp3.Response result;

	public ApiResponse(Response<T> response)
	{
		super(response);
		body = response.body();
		raw = response.raw();
		rawResponse = raw;
		result = raw;
	}
}
