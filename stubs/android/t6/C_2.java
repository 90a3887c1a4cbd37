package t6;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Stand-in under the obfuscated name of OkHttp's {@link RequestBody}: a request body that hands its type,
 * length and content on to a real one (made by {@code e2.h.a}). Retrofit sends it as it is.
 */
public class C_2 extends RequestBody
{
	private final RequestBody body;

	public C_2(RequestBody body)
	{
		this.body = body;
	}

	@Override
	public MediaType contentType()
	{
		return body.contentType();
	}

	@Override
	public long contentLength() throws IOException
	{
		return body.contentLength();
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException
	{
		body.writeTo(sink);
	}
}
