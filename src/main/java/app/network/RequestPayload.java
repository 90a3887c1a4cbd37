package app.network;

import okhttp3.RequestBody;

/** {@link RequestBodyWrapper} under the name one caller gives it. */
public class RequestPayload extends RequestBodyWrapper
{
	public RequestPayload(RequestBody body)
	{
		super(body);
	}
}
