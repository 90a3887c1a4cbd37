package app.network;

import okhttp3.RequestBody;

/** Request bodies of the shop API: the renamed {@code e2.h}. */
public final class RequestBodies
{
	private RequestBodies()
	{
	}

	/** The bytes of content (a JSON text) in the charset of mediaType, sent with that type. */
	public static RequestPayload create(String content, t6.w_2 mediaType)
	{
		return new RequestPayload(RequestBody.create(content, mediaType.mediaType));
	}
}
