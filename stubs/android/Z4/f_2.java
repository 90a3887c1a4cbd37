package Z4;

import com.google.gson.JsonParser;
import com.shopify.buy3.GraphResponse;
import com.shopify.graphql.support.TopLevelResponse;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in under the obfuscated name of the Shopify Buy SDK's mutation call (served by no registry
 * here): one prepared HTTP call of a {@link com.shopify.buy3.GraphClient}, whose reply is parsed into
 * a {@link Y4.Y_2} mutation response.
 */
public class f_2
{
	/**
	 * Set by {@link #cancel()}; callbacks check it, since a result may still arrive afterwards.
	 */
	public volatile boolean cancelled;

	private final Call call;

	public f_2(Call call)
	{
		this.call = call;
	}

	/**
	 * Sends the call (the SDK's {@code enqueue}); the callback gets a {@link Y4.b_2} with the parsed
	 * response or a {@link Y4.a_2} with the error, on the HTTP client's thread.
	 */
	public void a(final Function1 callback)
	{
		call.enqueue(new Callback()
		{
			@Override
			public void onFailure(Call failed, IOException error)
			{
				callback.invoke(new Y4.a_2<Y4.Y_2>(error));
			}

			@Override
			public void onResponse(Call answered, Response response)
			{
				callback.invoke(result(response));
			}
		});
	}

	public void cancel()
	{
		cancelled = true;
		call.cancel();
	}

	/**
	 * A 2xx reply with a {@code data} object is a success, whatever GraphQL errors come with it; any
	 * other reply, or one that breaks the schema, is a failure.
	 */
	private static Y4.c_2<Y4.Y_2> result(Response response)
	{
		try (ResponseBody body = response.body())
		{
			if (!response.isSuccessful())
			{
				return new Y4.a_2<>(new IOException("HTTP " + response.code() + " " + response.message()));
			}
			TopLevelResponse reply = new TopLevelResponse(JsonParser.parseString(body.string()).getAsJsonObject());
			if (reply.getData() == null)
			{
				return new Y4.a_2<>(new IOException("GraphQL errors: " + reply.getErrors()));
			}
			return new Y4.b_2<>(new GraphResponse<>(new Y4.Y_2(reply.getData()), reply.getErrors()));
		}
		catch (Exception error)
		{
			return new Y4.a_2<>(error);
		}
	}
}
