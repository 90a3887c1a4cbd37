package http;

import okhttp3.OkHttpClient;

/**
 * An OkHttp client made from an {@link HttpConfig}: the code's inlined {@code new OkHttpClient(builder)}
 * (the body of {@code builder.build()}). The Storefront client and the shop API send through it.
 */
public class ApiClient extends OkHttpClient
{
	public ApiClient(HttpConfig config)
	{
		super(config.builder);
	}
}
