package app.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiConfig;
import app.util.ErrorParser;
import nl.garlatro.app.model.gson.startup.StartupConfig;
import shopserver.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shop API against the stand-in server: the startup request goes through HttpClient for the
 * default shop and comes back as the StartupConfig that StartupLoadCallback reads; for an unknown shop
 * it comes back 401 and ErrorParser reads the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest
{
	private ShopServer server;

	@Before
	public void start() throws IOException
	{
		server = ShopServer.start(0);
		System.setProperty(HttpClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
	}

	@After
	public void stop()
	{
		ApiConfig.setShopId(null);
		System.clearProperty(HttpClient.BASE_URL_PROPERTY);
		server.stop();
	}

	@Test
	public void startupRoundTripAndErrorReply() throws InterruptedException
	{
		Z6.P_2<StartupConfig> startup = send(HttpClient.create(0, false).request("9.30"));
		assertTrue(startup.a.e());
		assertEquals("Women", startup.b.getProductCategories().get(0).getName());

		ApiConfig.setShopId("nope");
		Z6.P_2<StartupConfig> refused = send(HttpClient.create(0, false).request("9.30"));
		assertEquals(401, refused.a.o);
		assertArrayEquals(new String[] { "Unknown shop id \"nope\"." }, ErrorParser.parse(refused, "fallback").getErrorMessage());
	}

	/** Enqueues call and runs the main looper, where replies arrive, until its reply is in. */
	private static <T> Z6.P_2<T> send(ApiCall<T> call) throws InterruptedException
	{
		AtomicReference<Z6.P_2<T>> reply = new AtomicReference<>();
		call.enqueue(new Z6.g_2<T>()
		{
			@Override
			public void e(Z6.d_2<T> c, Z6.P_2<T> response)
			{
				reply.set(response);
			}

			@Override
			public void q(Z6.d_2<T> c, Throwable t)
			{
				throw new AssertionError(t);
			}
		});
		long deadline = System.currentTimeMillis() + 10_000;
		while (reply.get() == null && System.currentTimeMillis() < deadline)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull("no reply", reply.get());
		return reply.get();
	}
}
