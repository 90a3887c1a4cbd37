package app.network;

import okhttp3.RequestBody;

/** A request body made by {@link RequestBodies}: the {@code t6.C_2} the service methods take. */
public class RequestBodyWrapper extends t6.C_2
{
	public RequestBodyWrapper(RequestBody body)
	{
		super(body);
	}
}
