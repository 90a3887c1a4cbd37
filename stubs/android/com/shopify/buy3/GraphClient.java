package com.shopify.buy3;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.google.gson.JsonObject;

/**
 * Stand-in for the Shopify Buy SDK's GraphQL client (served by no registry here). It posts a query
 * as JSON ({@code {"query": "..."}}) over the app's OkHttp client to the shop's Storefront endpoint
 * {@code <shop domain>/api/<API_VERSION>/graphql}, with the storefront access token in the
 * {@code X-Shopify-Storefront-Access-Token} header.
 */
public class GraphClient
{
	/**
	 * Storefront API version named in the endpoint path.
	 */
	public static final String API_VERSION = "2024-04";

	private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

	private final String endpoint;

	private final String accessToken;

	private final Call.Factory httpClient;

	private GraphClient(String endpoint, String accessToken, Call.Factory httpClient)
	{
		this.endpoint = endpoint;
		this.accessToken = accessToken;
		this.httpClient = httpClient;
	}

	/**
	 * A client for one shop. The domain may carry its scheme (e.g. {@code http://localhost:8080});
	 * without one, https is used.
	 */
	public static GraphClient build(String shopDomain, String accessToken, Call.Factory httpClient)
	{
		String base = shopDomain.contains("://") ? shopDomain : "https://" + shopDomain;
		while (base.endsWith("/"))
		{
			base = base.substring(0, base.length() - 1);
		}
		return new GraphClient(base + "/api/" + API_VERSION + "/graphql", accessToken, httpClient);
	}

	/**
	 * Prepares a mutation call (the SDK's {@code mutateGraph}); it is sent when enqueued.
	 */
	public Z4.f_2 w(Y4.x_2 query)
	{
		JsonObject body = new JsonObject();
		body.addProperty("query", query.toString());
		Request request = new Request.Builder()
				.url(endpoint)
				.header("X-Shopify-Storefront-Access-Token", accessToken)
				.header("Accept", "application/json")
				.post(RequestBody.create(body.toString(), JSON))
				.build();
		return new Z4.f_2(httpClient.newCall(request));
	}
}
