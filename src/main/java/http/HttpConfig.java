package http;

import okhttp3.OkHttpClient;

/**
 * The settings of an OkHttp client as app.network.HttpClient.createConfig makes them (cache, cache
 * rules), from which an {@link ApiClient} is made.
 */
public final class HttpConfig
{
	public final OkHttpClient.Builder builder;

	public HttpConfig(OkHttpClient.Builder builder)
	{
		this.builder = builder;
	}
}
