/*
 * Runs a new ShopServer around each test and sends it real HTTP requests through call. That method
 * sets the X-Shop-Id header, writes an optional JSON body and parses the reply as JSON whether the
 * status is a success or an error. Each test then checks status codes and chosen fields of those
 * replies.
 */
package shopserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The stand-in shop backend answers from its seed: startup (and 401 for an unknown shop id), a
 * second page of a category, a search, a purchase order priced with a discount code, and a login
 * with a wrong password.
 */
public class ShopServerTest
{
	private ShopServer server;

	@Before
	public void start() throws IOException
	{
		// The actual port is read back through server.port() for every request instead of assuming
		// the number passed here.
		server = ShopServer.start(0);
	}

	@After
	public void stop()
	{
		server.stop();
	}

	@Test
	public void startupNeedsAKnownShop() throws IOException
	{
		// The same request answered 401 for the shop id "nope" succeeds for "garlatro", so the
		// header alone decides access.
		assertEquals(401, call("GET", "/startup?version=9.30", "nope", null).status);
		JsonObject startup = call("GET", "/startup?version=9.30", "garlatro", null).json.getAsJsonObject();
		assertEquals("Women", startup.getAsJsonArray("productcategories").get(0).getAsJsonObject().get("name").getAsString());
		// Only the version query differs from the request above; with 9.20 the reply's
		// updateWarning must be WARN.
		assertEquals("WARN", call("GET", "/startup?version=9.20", "garlatro", null).json.getAsJsonObject()
				.getAsJsonObject("settings").getAsJsonObject("general").get("updateWarning").getAsString());
	}

	@Test
	public void categoryPageTwoAndSearch() throws IOException
	{
		// offset=3 with quantity=3 asks for the second page of three, so total (7) counts every
		// matching product and not just this page.
		JsonObject page = call("GET", "/categories/1/products?offset=3&quantity=3&sorting=price_asc", "garlatro", null).json.getAsJsonObject();
		assertEquals(7, page.get("total").getAsInt());
		// ids keeps reply order, so this also checks the price_asc sorting of the page.
		assertEquals("[107,103,101]", ids(page.getAsJsonArray("products")));
		JsonObject found = call("GET", "/products/search?input=shirt&brandid=4&priceto=60", "NL", null).json.getAsJsonObject();
		assertEquals("[201]", ids(found.getAsJsonArray("products")));
	}

	@Test
	public void purchaseOrderWithDiscountCode() throws IOException
	{
		JsonObject po = call("POST", "/purchaseorders", "garlatro", "{\"customer\":{\"email\":\"g@example.com\",\"firstname\":\"G\","
				+ "\"lastname\":\"H\",\"phonenumber\":\"1\"},\"billingaddress\":{\"firstname\":\"G\",\"lastname\":\"H\",\"street\":\"S\","
				+ "\"housenumber\":\"1\",\"zipcode\":\"1000\",\"city\":\"A\",\"country\":\"NL\"},"
				+ "\"products\":[{\"id\":106,\"numberofitems\":3,\"variantid\":\"10602\"}]}").json.getAsJsonObject();
		assertEquals(38.85, po.get("subtotalAmountInclVat").getAsDouble(), 0.001);
		// Deliberately left without a closing brace, so each later call appends its own field
		// followed by "}".
		String ids = "{\"purchaseorderid\":\"" + po.get("purchaseOrderId").getAsLong() + "\",\"purchaseorderidentifier\":\""
				+ po.get("purchaseOrderIdentifier").getAsString() + "\"";
		call("POST", "/purchaseorders/deliverymethod", "garlatro", ids + ",\"deliverymethodid\":1}");
		JsonObject discounted = call("POST", "/purchaseorders/discount", "garlatro", ids + ",\"discountcode\":\"WELCOME10\"}").json.getAsJsonObject();
		// 3.89 is 10 percent of 38.85, which is 3.885, rounded to cents.
		assertEquals(3.89, discounted.get("discountAmountInclVat").getAsDouble(), 0.001);
		// Works out to 39.91: the subtotal, minus the discount, plus 4.95 added once delivery
		// method 1 was chosen.
		assertEquals(38.85 - 3.89 + 4.95, discounted.get("totalAmountInclVat").getAsDouble(), 0.001);
		assertEquals(400, call("POST", "/purchaseorders/discount", "garlatro", ids + ",\"discountcode\":\"NOPE\"}").status);
	}

	@Test
	public void wrongPasswordIsRefused() throws IOException
	{
		Reply reply = call("POST", "/customers/login", "garlatro", "{\"email\":\"anna@example.com\",\"password\":\"wrong\"}");
		assertEquals(401, reply.status);
		// The error body is still parsed, because call reads the error stream for any status of
		// 400 or above.
		assertEquals("The e-mail address or password is incorrect.", reply.json.getAsJsonObject().getAsJsonArray("errors").get(0).getAsString());
	}

	private static String ids(JsonArray products)
	{
		JsonArray ids = new JsonArray();
		// Copies each product's id element in order, so toString gives a compact list such as
		// "[201]" to compare as a string.
		products.forEach(p -> ids.add(p.getAsJsonObject().get("id")));
		return ids.toString();
	}

	private static final class Reply
	{
		int status;
		JsonElement json;
	}

	private Reply call(String method, String path, String shopId, String body) throws IOException
	{
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
		c.setRequestMethod(method);
		c.setRequestProperty("X-Shop-Id", shopId);
		if (body != null)
		{
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = c.getOutputStream())
			{
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		Reply reply = new Reply();
		reply.status = c.getResponseCode();
		// HttpURLConnection throws on getInputStream for error statuses, so replies of 400 and up
		// are read from getErrorStream instead.
		try (InputStream in = reply.status < 400 ? c.getInputStream() : c.getErrorStream())
		{
			reply.json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		return reply;
	}
}
