package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A stand-in for the shop backend, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) that answers every request the app makes from the seed data in
 * seed.json beside it, doing the work in memory (paging, sorting, filtering, search, cart pricing,
 * purchase orders, payments, customers, orders). Nothing is stored: a restart starts from the seed.
 * It binds 127.0.0.1 only.
 * <p>
 * Start: {@code stubs/server/run <port>} (compiles against ~/.m2's Gson 2.10.1 and runs), or in a
 * test {@code ShopServer.start(port)} (port 0 picks a free one; {@link #port()}, {@link #stop()}).
 * <p>
 * <b>Shop id</b>: every JSON route but the GraphQL one needs the header {@code X-Shop-Id} naming a
 * shop of the seed ("garlatro", or a country shop NL, DE, GB, FR, IT); an unknown or missing one
 * gets 401. Customer routes take {@code customerid} + {@code customeridentifier} (query for GET and
 * DELETE, body otherwise, also inside the body's "customer"); purchase-order routes take
 * {@code purchaseorderid} + {@code purchaseorderidentifier} the same way.
 * <p>
 * <b>Errors</b>: any non-2xx JSON reply has the body {@code {"errors":["message", ...]}}: 400 a
 * missing or wrong value, 401 unknown shop id / wrong login / wrong customer identifier, 404 an
 * unknown id (or a URL that is not a product), 409 a state conflict (already placed, sold out).
 * <p>
 * <b>Reply keys</b>: as notes/API.md names them in camelCase, each also under its lowercase
 * spelling (e.g. "priceInclVat" and "priceinclvat"); the GraphQL replies excepted. "{base}" in the
 * seed becomes http://host:port of the request. Request keys are lowercase without separators.
 * <p>
 * <b>Routes</b> (app method names in brackets; S = checkout summary, P = product detail, C = customer):
 * <pre>
 * GET    /startup?version=9.30                       StartupConfig; settings.general.updateWarning WARN/BLOCK
 *                                                     below the seed's latest/minimum version  [request, update check]
 * GET    /featuredproducts                            [FeaturedProduct{position,name,productSelection,datetimeTo,products}]  [build]
 * GET    /categories                                  category tree [{id,name,...,subCategories}]
 * GET    /categories/{id}/products?offset&amp;quantity&amp;sorting   {categoryName,total,products[]}  [getCategoryProducts]
 * GET    /brands                                      [{id,title,content,image{url},imgUrlSmall}]
 * GET    /brands/{id}/products?offset&amp;quantity&amp;sorting       {brandName,total,products[]}  [getBrandProducts]
 * GET    /lookbooks                                   [{id,name,imgUrl,imgUrlSmall}]
 * GET    /lookbooks/{id}                              {id,name,imgUrl,products[]}  [getLookbook]
 * POST   /products/byids  {ids[],offset?,quantity?,categoryid?,sorting?}  [products], ids order
 *                                                     unless sorted  [getProductsByIds, wishlist post]
 * GET    /products/search?input&amp;offset&amp;quantity&amp;sorting&amp;categoryid&amp;brandid&amp;pricefrom&amp;priceto
 *                                                     {products[],total}  [searchProducts]
 * GET    /products/suggestions?input                  ["name", ...] (max 10)
 * GET    /products/filters?input&amp;categoryid&amp;brandid&amp;pricefrom&amp;priceto
 *                                                     [{id,name,type CATEGORY|BRAND|PRICE,values[{id,name,count}]|min,max}]
 * GET    /products/{id}                               P  [getProduct(Long)]
 * GET    /products/{id}/variants                      [{productId,options[],variants[]}]  [getProductDetails, getProduct(String), path]
 * GET    /products/slug/{slug}                        P  [getProductBySlug]
 * GET    /products/ean/{ean}                          P  [getProductByEan, searchByCode]
 * GET    /products/byurl?url=                         P, or 404 when the URL is not a product page of the shop
 *                                                     [getProduct(url), request, getProductByUrl, subscribe, requestByUrl, fetch, searchPages, search]
 * GET    /products/{id}/reviews                       [{id,firstName,rating,comment,dateAdd}]  [getReviews]
 * POST   /reviews  {productid,customerid,customeridentifier,rating 1-5,comment,firstname}   {message,review}
 * GET    /pages/{id}                                  {id,title,content}  [getPage]
 * POST   /wishlists/share  {ids[]}                    {url}
 * GET    /cart/products?ids=7,12                      {products[P],gifts[{id,fromAmount,products[P]}]}  [getProducts]
 * POST   /checkouts  B                                S with checkoutUrl of the web checkout  [createOrder, addToCart, createBrowserOrder]
 * POST   /checkouts/shopify  B + shopifycart{cartid,checkouturl,totalamount}   S  [submitCart, newCall, postShopifyCart, post]
 * POST   /purchaseorders  B (+ guest customer{}, billingaddress{}, deliveryaddress{}, usercomments)   S  [updateCustomer]
 * POST   /purchaseorders/refresh  po ids + B          S  [placeOrder]
 * POST   /purchaseorders/deliverymethod  po ids, deliverymethodid, options?{key:value}   S  [updateDeliveryMethod]
 * POST   /purchaseorders/discount  po ids, discountcode   S  [applyDiscount]
 * POST   /purchaseorders/discount/remove  po ids      S  [postUpdatePurchaseOrderDiscountAmountWithoutCode]
 * POST   /purchaseorders/place  po ids                S + orderId, paymentStatus  [clearDiscount]
 * GET    /purchaseorders/{id}/paymentstatus?purchaseorderidentifier
 *                                                     {orderId,paymentStatus{paymentStatus AWAITING|PAID|CANCELLED,errorMessage}}
 *                                                     [fetchOrder, getPaymentStatus]
 * GET    /purchaseorders/{id}/paymentmethods?purchaseorderidentifier
 *                                                     [{providerId,methodId,name,icon,options[{key,payload,name}]}]  [getPaymentMethods]
 * POST   /payments  po ids, providerid, methodid, options?{issuer}   {paymentId,paymentUrl,orderId,paymentStatus{}}  [startPayment]
 * POST   /customers/login  {email,password} (or in "customer")   {customerid,customeridentifier,customer{}}
 * POST   /customers  {customer{...,email,password},address?{},newsletter?}   same as login (201)
 * GET    /customers/me?customerid&amp;customeridentifier   C  [getProfile, getCustomer, getCustomerAddresses, getAddresses]
 * PUT    /customers/me  {ids,customer{},newsletter}    C  [updateProfile]
 * DELETE /customers/me?customerid&amp;customeridentifier   {message}  [getAccount: delete account]
 * PUT    /customers/me/addresses  {ids,addresses[] whole list}   C  [newCall (add, save), updateAddresses]
 * PUT    /customers/me/login  {ids,email?,password?}   {customerid,customeridentifier (new),customer{}}
 * GET    /customers/me/orders?ids                     [{id,orderNumber,dateAdd,totalAmountInclVat,paymentStatus}] newest first  [getOrders]
 * GET    /customers/me/orders/{orderId}?ids           order detail with paymentUrl when unpaid  [getOrder]
 * POST   /newsletter  {email}                         {message}  [postEmail]
 * POST   /stockalerts  {productid,variantid,email}    {message}  [submit, postJson]
 * POST   /graphql, /api/{version}/graphql             Storefront cartCreate (header X-Shopify-Storefront-Access-Token)
 * GET    /images/{rrggbb}[-{w}x{h}].png               a solid-colour PNG (400x400 by default)
 * GET    /web/p/{slug}, /web/pages/{id}, /web/wishlist?ids   the shop's web pages (product links point here)
 * GET|POST /checkout/{poId}?identifier, GET /checkout/cart/{token}   web checkout: pays the order
 * GET|POST /pay/{paymentId}                           payment page: "Pay" makes the payment status PAID
 * </pre>
 * B is the cart body: {customer?{customerid,customeridentifier}, billingaddressid?, deliveryaddressid?,
 * loyalty?{redeempoints}, products[{id,numberofitems,variantid?}], gift?{giftid,productid}}.
 */
public final class ShopServer
{
	private interface Handler
	{
		Object handle(Req r) throws IOException;
	}

	private static final class Route
	{
		String method;
		Pattern path;
		boolean api;
		Handler handler;
	}

	/** A reply other than 200 JSON: a status, a content type, bytes. */
	private static final class Reply
	{
		int status = 200;
		String type;
		byte[] body;
		String location;

		static Reply of(int status, String type, byte[] body)
		{
			Reply r = new Reply();
			r.status = status;
			r.type = type;
			r.body = body;
			return r;
		}
	}

	/** One request: its path groups, query, JSON or form body, and the base URL it came to. */
	private static final class Req
	{
		final String method;
		final String path;
		final String base;
		final String host;
		final String shopId;
		final String storefrontToken;
		final Map<String, String> query;
		final String rawBody;
		Map<String, String> form = new LinkedHashMap<>();
		JsonObject body = new JsonObject();
		Matcher match;

		Req(HttpExchange ex) throws IOException
		{
			method = ex.getRequestMethod();
			path = ex.getRequestURI().getPath();
			String hostHeader = ex.getRequestHeaders().getFirst("Host");
			host = hostHeader != null ? hostHeader : "127.0.0.1:" + ex.getLocalAddress().getPort();
			base = "http://" + host;
			shopId = ex.getRequestHeaders().getFirst("X-Shop-Id");
			storefrontToken = ex.getRequestHeaders().getFirst("X-Shopify-Storefront-Access-Token");
			query = decode(ex.getRequestURI().getRawQuery());
			rawBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (type.contains("application/x-www-form-urlencoded"))
			{
				form = decode(rawBody);
			}
		}

		/** The JSON body; routes that read one call this, so a non-JSON body is 400 there only. */
		void readJson()
		{
			if (rawBody.isBlank())
			{
				return;
			}
			try
			{
				JsonElement e = JsonParser.parseString(rawBody);
				if (!e.isJsonObject())
				{
					throw new ApiError(400, "The request body must be a JSON object.");
				}
				body = e.getAsJsonObject();
			}
			catch (JsonParseException e)
			{
				throw new ApiError(400, "The request body is not valid JSON.");
			}
		}

		String q(String key)
		{
			String v = query.get(key);
			return v == null || v.isBlank() ? null : v.trim();
		}

		/** A value from the query, the body, or the body's "customer" object, in that order. */
		String any(String key)
		{
			String v = q(key);
			v = v != null ? v : Json.str(body, key);
			return v != null ? v : Json.str(Json.child(body, "customer"), key);
		}

		String need(String key)
		{
			String v = any(key);
			if (v == null)
			{
				throw new ApiError(400, key + " is required.");
			}
			return v;
		}

		int number(String key, int fallback)
		{
			String v = any(key);
			try
			{
				return v == null ? fallback : Integer.parseInt(v);
			}
			catch (NumberFormatException e)
			{
				throw new ApiError(400, key + " must be a whole number, not \"" + v + "\".");
			}
		}

		Double amount(String key)
		{
			String v = any(key);
			try
			{
				return v == null ? null : Double.valueOf(v);
			}
			catch (NumberFormatException e)
			{
				throw new ApiError(400, key + " must be a number, not \"" + v + "\".");
			}
		}

		long id(int group)
		{
			return Long.parseLong(match.group(group));
		}

		private static Map<String, String> decode(String raw)
		{
			Map<String, String> map = new LinkedHashMap<>();
			if (raw != null && !raw.isEmpty())
			{
				for (String pair : raw.split("&"))
				{
					int eq = pair.indexOf('=');
					String key = eq < 0 ? pair : pair.substring(0, eq);
					String value = eq < 0 ? "" : pair.substring(eq + 1);
					map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
				}
			}
			return map;
		}
	}

	private final HttpServer http;
	private final List<Route> routes = new ArrayList<>();
	private final JsonObject seed;
	private final Set<String> shops = new LinkedHashSet<>();
	private final Catalog catalog;
	private final Customers customers;
	private final Checkout checkout;
	private final Storefront storefront;
	private final Set<String> stockAlerts = new LinkedHashSet<>();
	private final Map<String, byte[]> images = new LinkedHashMap<>();
	private boolean log;

	private ShopServer(int port, Path seedFile) throws IOException
	{
		seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
		Json.list(seed, "shops").forEach(s -> shops.add(s.getAsString().toLowerCase(Locale.ROOT)));
		catalog = new Catalog(seed);
		customers = new Customers(seed);
		checkout = new Checkout(seed, catalog, customers);
		storefront = new Storefront(seed, catalog, customers);
		defineRoutes();
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port) with stubs/server/seed.json, or the file named by -Dshopserver.seed. */
	public static ShopServer start(int port) throws IOException
	{
		return start(port, Paths.get(System.getProperty("shopserver.seed", "stubs/server/seed.json")));
	}

	public static ShopServer start(int port, Path seedFile) throws IOException
	{
		return new ShopServer(port, seedFile);
	}

	public int port()
	{
		return http.getAddress().getPort();
	}

	public void stop()
	{
		http.stop(0);
	}

	/** {@code <port> [seed.json]}: runs until killed, logging each request. */
	public static void main(String[] args) throws IOException
	{
		if (args.length < 1)
		{
			System.err.println("usage: ShopServer <port> [seed.json]");
			System.exit(2);
		}
		ShopServer server = args.length > 1 ? start(Integer.parseInt(args[0]), Paths.get(args[1])) : start(Integer.parseInt(args[0]));
		server.log = true;
		System.out.println("Stand-in shop backend on http://127.0.0.1:" + server.port() + "/ (shop ids " + server.shops + ")");
	}

	private void api(String method, String path, Handler handler)
	{
		route(method, path, true, handler);
	}

	private void web(String method, String path, Handler handler)
	{
		route(method, path, false, handler);
	}

	private void route(String method, String path, boolean api, Handler handler)
	{
		Route r = new Route();
		r.method = method;
		r.path = Pattern.compile(path);
		r.api = api;
		r.handler = handler;
		routes.add(r);
	}

	private void defineRoutes()
	{
		api("GET", "/startup", this::startup);
		api("GET", "/featuredproducts", r -> Json.tree(featured()));
		api("GET", "/categories", r -> Json.tree(catalog.topCategories.stream().map(catalog::categoryJson).collect(Collectors.toList())));
		api("GET", "/categories/([0-9]+)/products", r ->
		{
			Catalog.Query q = new Catalog.Query();
			q.category = catalog.category(r.id(1));
			JsonObject o = productPage(r, q, "popularity");
			o.addProperty("categoryId", q.category.id);
			o.addProperty("categoryName", q.category.name);
			return o;
		});
		api("GET", "/brands", r -> Json.tree(catalog.brands.values().stream().map(catalog::brandJson).collect(Collectors.toList())));
		api("GET", "/brands/([0-9]+)/products", r ->
		{
			Catalog.Query q = new Catalog.Query();
			q.brand = catalog.brand(r.id(1));
			JsonObject o = productPage(r, q, "popularity");
			o.addProperty("brandId", q.brand.id);
			o.addProperty("brandName", q.brand.name);
			return o;
		});
		api("GET", "/lookbooks", r -> Json.tree(catalog.lookbooks.values().stream().map(l -> catalog.lookbookJson(l, false)).collect(Collectors.toList())));
		api("GET", "/lookbooks/([0-9]+)", r ->
		{
			JsonObject l = catalog.lookbooks.get(r.id(1));
			if (l == null)
			{
				throw new ApiError(404, "Lookbook " + r.id(1) + " does not exist.");
			}
			return catalog.lookbookJson(l, true);
		});
		api("POST", "/products/byids", this::productsByIds);
		api("GET", "/products/search", r -> productPage(r, query(r), r.q("input") == null ? "popularity" : "relevance"));
		api("GET", "/products/suggestions", r -> Json.tree(catalog.suggestions(r.need("input"))));
		api("GET", "/products/filters", r -> Json.tree(catalog.filters(query(r))));
		api("GET", "/products/([0-9]+)", r -> catalog.detail(catalog.product(r.id(1))));
		api("GET", "/products/([0-9]+)/variants", r -> Json.tree(List.of(catalog.variantGroup(catalog.product(r.id(1))))));
		// The product pages opened by an app link send the whole link as the slug: its last part is the slug.
		api("GET", "/products/slug/(?:.*/)?([^/]+)/?", r -> catalog.detail(catalog.bySlug(r.match.group(1))));
		api("GET", "/products/ean/([^/]+)", r -> catalog.detail(catalog.byEan(r.match.group(1))));
		api("GET", "/products/byurl", r -> catalog.detail(catalog.byUrl(r.need("url"), r.host)));
		api("GET", "/products/([0-9]+)/reviews", r -> Json.tree(catalog.reviews.getOrDefault(catalog.product(r.id(1)).id, List.of())));
		api("POST", "/reviews", this::addReview);
		api("GET", "/pages/([0-9]+)", r -> page(r.id(1)));
		api("POST", "/wishlists/share", r ->
		{
			List<Catalog.Product> list = idsOf(r.body);
			return Json.obj("url", "{base}/web/wishlist?ids=" + list.stream().map(p -> String.valueOf(p.id)).collect(Collectors.joining(",")));
		});
		api("GET", "/cart/products", r ->
		{
			List<Long> ids = new ArrayList<>();
			for (String id : r.need("ids").split(","))
			{
				ids.add(Long.parseLong(id.trim()));
			}
			return checkout.cart(ids);
		});
		api("POST", "/checkouts", r -> checkout.summary(checkout.create(r.body, customer(r, false))));
		api("POST", "/checkouts/shopify", this::shopifyCheckout);
		api("POST", "/purchaseorders", r -> checkout.summary(checkout.create(r.body, customer(r, false))));
		api("POST", "/purchaseorders/refresh", r ->
		{
			Checkout.PurchaseOrder po = purchaseOrder(r);
			checkout.update(po, r.body);
			return checkout.summary(po);
		});
		api("POST", "/purchaseorders/deliverymethod", r ->
		{
			Checkout.PurchaseOrder po = purchaseOrder(r);
			checkout.setDeliveryMethod(po, Json.lng(r.body, "deliverymethodid"), Json.child(r.body, "options"));
			return checkout.summary(po);
		});
		api("POST", "/purchaseorders/discount", r ->
		{
			Checkout.PurchaseOrder po = purchaseOrder(r);
			checkout.applyDiscount(po, r.any("discountcode"));
			return checkout.summary(po);
		});
		api("POST", "/purchaseorders/discount/remove", r ->
		{
			Checkout.PurchaseOrder po = purchaseOrder(r);
			checkout.removeDiscount(po);
			return checkout.summary(po);
		});
		api("POST", "/purchaseorders/place", r ->
		{
			Checkout.PurchaseOrder po = purchaseOrder(r);
			checkout.place(po);
			return checkout.summary(po);
		});
		api("GET", "/purchaseorders/([0-9]+)/paymentstatus", r -> checkout.paymentStatus(checkout.purchaseOrder(r.match.group(1), r.need("purchaseorderidentifier"))));
		api("GET", "/purchaseorders/([0-9]+)/paymentmethods", r -> Json.tree(checkout.paymentMethods(checkout.purchaseOrder(r.match.group(1), r.need("purchaseorderidentifier")))));
		api("POST", "/payments", r ->
		{
			Checkout.Payment p = checkout.startPayment(purchaseOrder(r), r.any("providerid"), r.need("methodid"), Json.child(r.body, "options"));
			return Json.obj("paymentId", p.id, "paymentUrl", "{base}/pay/" + p.id, "url", "{base}/pay/" + p.id, "orderId", String.valueOf(p.order.id),
					"purchaseOrderId", p.order.po.id, "paymentStatus", Json.obj("paymentStatus", p.order.paymentStatus));
		});
		api("POST", "/customers/login", r -> customers.session(customers.login(r.any("email"), r.any("password"))));
		api("POST", "/customers", r ->
		{
			Customers.Customer c = customers.register(Json.child(r.body, "customer"), Json.child(r.body, "address"), Json.bool(r.body, "newsletter"));
			return Reply.of(201, null, Json.GSON.toJson(Json.withLowercaseKeys(customers.session(c))).getBytes(StandardCharsets.UTF_8));
		});
		api("GET", "/customers/me", r -> customers.info(customer(r, true)));
		api("PUT", "/customers/me", r ->
		{
			Customers.Customer c = customer(r, true);
			customers.updateProfile(c, Json.child(r.body, "customer"), r.body.get("newsletter"));
			return customers.info(c);
		});
		api("DELETE", "/customers/me", r ->
		{
			customers.delete(customer(r, true));
			return Json.obj("message", "Your account has been deleted.");
		});
		api("PUT", "/customers/me/addresses", r ->
		{
			Customers.Customer c = customer(r, true);
			customers.saveAddresses(c, Json.list(r.body, "addresses"));
			return customers.info(c);
		});
		api("PUT", "/customers/me/login", r ->
		{
			Customers.Customer c = customer(r, true);
			customers.changeLogin(c, Json.str(r.body, "email"), Json.str(r.body, "password"));
			return customers.session(c);
		});
		api("GET", "/customers/me/orders", r -> Json.tree(checkout.ordersOf(customer(r, true))));
		api("GET", "/customers/me/orders/([0-9]+)", r -> checkout.orderJson(checkout.order(customer(r, true), r.match.group(1))));
		api("POST", "/newsletter", r -> Json.obj("message", customers.subscribe(r.any("email"))));
		api("POST", "/stockalerts", this::stockAlert);
		web("POST", "(/api/[^/]+)?/graphql", this::graphql);
		web("GET", "/images/([0-9a-fA-F]{6})(-([0-9]{1,4})x([0-9]{1,4}))?\\.png", this::image);
		web("GET", "/web/?", r -> WebPages.products("Garlatro", catalog.sort(new ArrayList<>(catalog.products.values()), null, "popularity", null)
				.stream().map(catalog::listItem).collect(Collectors.toList())));
		web("GET", "/web/p/([^/]+)", r -> WebPages.product(catalog, catalog.bySlug(r.match.group(1))));
		web("GET", "/web/c/([0-9]+)", r ->
		{
			Catalog.Query q = new Catalog.Query();
			q.category = catalog.category(r.id(1));
			return WebPages.products(q.category.name, catalog.sort(catalog.find(q), null, "popularity", null).stream().map(catalog::listItem).collect(Collectors.toList()));
		});
		web("GET", "/web/pages/([0-9]+)", r ->
		{
			JsonObject page = page(r.id(1));
			return WebPages.page(Json.str(page, "title"), Json.str(page, "content"));
		});
		web("GET", "/web/wishlist", r -> WebPages.products("Wishlist", idsOf(Json.obj("ids", List.of(r.need("ids").split(","))))
				.stream().map(catalog::listItem).collect(Collectors.toList())));
		web("GET", "/checkout/([0-9]+)", r -> webCheckout(r, false));
		web("POST", "/checkout/([0-9]+)", r -> webCheckout(r, true));
		web("GET", "/checkout/cart/([0-9a-f]+)", r ->
		{
			Storefront.Cart cart = storefront.cart(r.match.group(1));
			if (cart.po == null)
			{
				throw new ApiError(409, "This cart has not been handed to the shop yet.");
			}
			Reply redirect = Reply.of(302, "text/plain", new byte[0]);
			redirect.location = r.base + "/checkout/" + cart.po.id + "?identifier=" + cart.po.identifier;
			return redirect;
		});
		web("GET", "/pay/([0-9a-f]+)", r -> paymentPage(r, false));
		web("POST", "/pay/([0-9a-f]+)", r -> paymentPage(r, true));
	}

	private void handle(HttpExchange ex) throws IOException
	{
		Reply reply;
		Req r = null;
		try
		{
			r = new Req(ex);
			reply = dispatch(r);
		}
		catch (ApiError e)
		{
			reply = Reply.of(e.status, null, Json.GSON.toJson(Json.obj("errors", e.messages)).getBytes(StandardCharsets.UTF_8));
		}
		catch (NumberFormatException e)
		{
			reply = Reply.of(400, null, Json.GSON.toJson(Json.obj("errors", List.of("A number was expected: " + e.getMessage()))).getBytes(StandardCharsets.UTF_8));
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
			reply = Reply.of(500, null, Json.GSON.toJson(Json.obj("errors", List.of("Server error: " + e))).getBytes(StandardCharsets.UTF_8));
		}
		byte[] body = reply.body;
		String type = reply.type != null ? reply.type : "application/json; charset=utf-8";
		if (r != null && !type.startsWith("image/"))
		{
			body = new String(body, StandardCharsets.UTF_8).replace("{base}", r.base).replace("{host}", r.host).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		if (reply.location != null)
		{
			ex.getResponseHeaders().set("Location", reply.location);
		}
		ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(body);
		}
		if (log)
		{
			System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
		}
	}

	private Reply dispatch(Req r) throws IOException
	{
		boolean pathKnown = false;
		for (Route route : routes)
		{
			Matcher m = route.path.matcher(r.path);
			if (!m.matches())
			{
				continue;
			}
			pathKnown = true;
			if (!route.method.equals(r.method))
			{
				continue;
			}
			r.match = m;
			boolean html = !route.api && route.path.pattern().matches("/(web|checkout|pay).*");
			try
			{
				if (route.api)
				{
					if (r.shopId == null || !shops.contains(r.shopId.toLowerCase(Locale.ROOT)))
					{
						throw new ApiError(401, r.shopId == null ? "The X-Shop-Id header is missing." : "Unknown shop id \"" + r.shopId + "\".");
					}
					r.readJson();
				}
				Object result = route.handler.handle(r);
				if (result instanceof Reply)
				{
					return (Reply) result;
				}
				if (result instanceof String)
				{
					return Reply.of(200, "text/html; charset=utf-8", ((String) result).getBytes(StandardCharsets.UTF_8));
				}
				return Reply.of(200, null, Json.GSON.toJson(Json.withLowercaseKeys((JsonElement) result)).getBytes(StandardCharsets.UTF_8));
			}
			catch (ApiError e)
			{
				if (!html)
				{
					throw e;
				}
				return Reply.of(e.status, "text/html; charset=utf-8", WebPages.page("Sorry", "<p id=\"error\">"
						+ WebPages.esc(String.join(" ", e.messages)) + "</p>").getBytes(StandardCharsets.UTF_8));
			}
		}
		throw new ApiError(pathKnown ? 405 : 404, "No route for " + r.method + " " + r.path + ".");
	}

	/** The customer a request names; with required false, a request naming none is a guest (null). */
	private Customers.Customer customer(Req r, boolean required)
	{
		String id = r.any("customerid");
		String identifier = r.any("customeridentifier");
		if (!required && id == null && identifier == null)
		{
			return null;
		}
		return customers.auth(id, identifier);
	}

	private Checkout.PurchaseOrder purchaseOrder(Req r)
	{
		return checkout.purchaseOrder(r.any("purchaseorderid"), r.any("purchaseorderidentifier"));
	}

	/** The startup configuration: the seed's sections, with images, categories and featured products filled in. */
	private JsonObject startup(Req r)
	{
		String version = r.need("version");
		JsonObject settings = Json.child(seed, "settings").deepCopy();
		JsonObject versions = Json.child(seed, "appVersions");
		if (compareVersions(version, Json.str(versions, "minimum")) < 0)
		{
			settings.getAsJsonObject("general").addProperty("updateWarning", "BLOCK");
		}
		else if (compareVersions(version, Json.str(versions, "latest")) < 0)
		{
			settings.getAsJsonObject("general").addProperty("updateWarning", "WARN");
		}
		JsonObject blocks = new JsonObject();
		for (Map.Entry<String, JsonElement> home : Json.child(seed, "contentblocks").entrySet())
		{
			JsonArray list = new JsonArray();
			home.getValue().getAsJsonArray().forEach(b -> list.add(withImages(b.getAsJsonObject())));
			list.forEach(b -> b.getAsJsonObject().addProperty("homeNumber", home.getKey().replace("home", "HOME_")));
			blocks.add(home.getKey(), list);
		}
		JsonObject custom = new JsonObject();
		Json.child(seed, "customcontent").entrySet().forEach(e -> custom.add(e.getKey(), withImages(e.getValue().getAsJsonObject())));
		return Json.obj("settings", settings, "menu", seed.get("menu"), "tabbar", seed.get("tabbar"), "contentblocks", blocks,
				"customcontent", custom, "countries", seed.get("countries"),
				"productcategories", catalog.topCategories.stream().map(catalog::categoryJson).collect(Collectors.toList()),
				"brands", catalog.brands.values().stream().map(catalog::brandJson).collect(Collectors.toList()),
				"featuredproducts", featured(), "datasource", Json.obj("type", "STAND_IN", "name", "stand-in shop backend", "shopId", r.shopId));
	}

	/** A seed block's "color" as its image and small image. */
	private static JsonObject withImages(JsonObject block)
	{
		JsonObject o = block.deepCopy();
		String color = Json.str(o, "color");
		if (color != null)
		{
			o.remove("color");
			o.addProperty("imgUrl", Catalog.image(color, false));
			o.addProperty("imgUrlSmall", Catalog.image(color, true));
		}
		return o;
	}

	/** 9.30 against 9.4: part by part as numbers, so 9.30 is the newer. */
	private static int compareVersions(String a, String b)
	{
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++)
		{
			int p = i < x.length ? Integer.parseInt(x[i].replaceAll("[^0-9]", "0")) : 0;
			int q = i < y.length ? Integer.parseInt(y[i].replaceAll("[^0-9]", "0")) : 0;
			if (p != q)
			{
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	/** The featured product rows, chosen by their rule now (newest, on sale, best sold) with a countdown end where set. */
	private List<JsonObject> featured()
	{
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : Json.list(seed, "featured"))
		{
			JsonObject f = e.getAsJsonObject();
			Catalog.Query q = new Catalog.Query();
			q.onlySale = Json.bool(f, "onlySale");
			List<Catalog.Product> products = catalog.sort(catalog.find(q), Json.str(f, "sorting"), "popularity", null);
			String until = null;
			if (f.has("countdownHours"))
			{
				Calendar end = Calendar.getInstance();
				end.set(Calendar.MINUTE, 0);
				end.set(Calendar.SECOND, 0);
				end.add(Calendar.HOUR_OF_DAY, f.get("countdownHours").getAsInt());
				until = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(end.getTime());
			}
			list.add(Json.obj("position", Json.str(f, "position"), "name", Json.str(f, "title"), "productSelection", "PRODUCTS",
					"datetimeTo", until,
					"products", catalog.listItems(products.subList(0, Math.min(products.size(), f.get("count").getAsInt())))));
		}
		return list;
	}

	/** The search query of a request: input, categoryid, brandid, pricefrom, priceto. */
	private Catalog.Query query(Req r)
	{
		Catalog.Query q = new Catalog.Query();
		q.input = r.q("input");
		q.category = r.q("categoryid") == null ? null : catalog.category(r.number("categoryid", 0));
		q.brand = r.q("brandid") == null ? null : catalog.brand(r.number("brandid", 0));
		q.priceFrom = r.amount("pricefrom");
		q.priceTo = r.amount("priceto");
		return q;
	}

	/** One page of a product list: {total, products[]}. */
	private JsonObject productPage(Req r, Catalog.Query q, String defaultSorting)
	{
		List<Catalog.Product> found = catalog.sort(catalog.find(q), r.any("sorting"), defaultSorting, q.input);
		List<Catalog.Product> page = Catalog.page(found, r.number("offset", 0), r.number("quantity", 100));
		return Json.obj("total", found.size(), "offset", r.number("offset", 0), "products", catalog.listItems(page));
	}

	/** Products by id (a wishlist, a "see all" row): in the order of the ids unless sorted, filtered by category; a plain array. */
	private JsonElement productsByIds(Req r)
	{
		List<Catalog.Product> list = new ArrayList<>();
		for (JsonElement id : Json.list(r.body, "ids"))
		{
			Catalog.Product p = catalog.products.get(id.getAsLong());
			if (p != null && !list.contains(p))
			{
				list.add(p);
			}
		}
		Long categoryId = Json.lng(r.body, "categoryid");
		if (categoryId != null)
		{
			Catalog.Category c = catalog.category(categoryId);
			list.removeIf(p -> !p.category.within(c));
		}
		if (Json.str(r.body, "sorting") != null)
		{
			catalog.sort(list, Json.str(r.body, "sorting"), null, null);
		}
		List<Catalog.Product> page = Catalog.page(list, r.number("offset", 0), r.number("quantity", 100));
		return Json.tree(catalog.listItems(page));
	}

	private List<Catalog.Product> idsOf(JsonObject body)
	{
		JsonArray ids = Json.list(body, "ids");
		if (ids.size() == 0)
		{
			throw new ApiError(400, "ids is required.");
		}
		List<Catalog.Product> list = new ArrayList<>();
		ids.forEach(id -> list.add(catalog.product(id.getAsLong())));
		return list;
	}

	private JsonObject page(long id)
	{
		for (JsonElement e : Json.list(seed, "pages"))
		{
			if (Json.lng(e.getAsJsonObject(), "id") == id)
			{
				return e.getAsJsonObject();
			}
		}
		throw new ApiError(404, "Page " + id + " does not exist.");
	}

	private JsonObject addReview(Req r)
	{
		Customers.Customer c = customer(r, true);
		Catalog.Product p = catalog.product(Long.parseLong(r.need("productid")));
		int rating = r.number("rating", 0);
		List<String> errors = new ArrayList<>();
		if (rating < 1 || rating > 5)
		{
			errors.add("Give 1 to 5 stars.");
		}
		if (r.any("comment") == null)
		{
			errors.add("Write a comment.");
		}
		if (!errors.isEmpty())
		{
			throw new ApiError(400, errors);
		}
		String name = r.any("firstname") != null ? r.any("firstname") : Json.str(c.fields, "firstname");
		String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(new java.util.Date());
		JsonObject review = catalog.addReview(p, name, rating, r.any("comment"), date);
		return Json.obj("message", "Thank you for your review of " + p.name + ".", "review", review);
	}

	/** Back-in-stock e-mail: only for a variant that is sold out, once per address. */
	private JsonObject stockAlert(Req r)
	{
		Catalog.Product p = catalog.product(Long.parseLong(r.need("productid")));
		Catalog.Variant v = checkout.variant(p, Json.lng(r.body, "variantid"));
		String email = r.need("email");
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
		{
			throw new ApiError(400, "Enter a valid e-mail address.");
		}
		if (v.stock > 0)
		{
			throw new ApiError(409, v.title() + " is in stock.");
		}
		boolean added = stockAlerts.add(v.id + " " + email.toLowerCase(Locale.ROOT));
		return Json.obj("message", added ? "We will e-mail " + email + " when " + v.title() + " is back in stock."
				: email + " is already on the list for " + v.title() + ".");
	}

	/** A cart made through the Storefront handed to the shop: the purchase order behind the sheet checkout. */
	private JsonObject shopifyCheckout(Req r)
	{
		JsonObject shopifyCart = Json.child(r.body, "shopifycart");
		Storefront.Cart cart = storefront.cart(Json.str(shopifyCart, "cartid"));
		double total = Json.dbl(shopifyCart, "totalamount", -1);
		if (Math.abs(total - cart.total) > 0.005)
		{
			throw new ApiError(409, "The cart total " + total + " does not match the Shopify cart (" + cart.total + ").");
		}
		Checkout.PurchaseOrder po = checkout.create(r.body, customer(r, false));
		po.shopifyCartId = cart.id();
		cart.po = po;
		return checkout.summary(po);
	}

	private Reply graphql(Req r)
	{
		JsonObject reply;
		int status = 200;
		if (!"POST".equals(r.method) || !storefront.authorized(r.storefrontToken))
		{
			status = 401;
			reply = Json.obj("errors", List.of(Json.obj("message", "Unauthorized", "extensions", Json.obj("code", "UNAUTHORIZED"))));
		}
		else
		{
			reply = storefront.execute(r.rawBody);
		}
		return Reply.of(status, "application/json; charset=utf-8", Json.GSON_NULLS.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	/** The web checkout page; its form places the order and pays it. */
	private Object webCheckout(Req r, boolean submit)
	{
		Checkout.PurchaseOrder po = checkout.purchaseOrder(r.match.group(1), r.q("identifier"));
		JsonObject layouts = Json.child(Json.child(seed, "settings"), "customerFieldLayouts");
		List<String> errors = new ArrayList<>();
		if (submit && po.order == null)
		{
			try
			{
				if (po.delivery == null)
				{
					JsonObject address = Json.obj();
					r.form.forEach((k, v) -> address.addProperty(k, v.trim().isEmpty() || k.equals("deliverymethod") ? null : v.trim()));
					List<String> problems = customers.checkAddress(address);
					if (po.customer == null && Json.str(address, "email") == null)
					{
						problems.add("E-mail address is required.");
					}
					if (!problems.isEmpty())
					{
						throw new ApiError(400, problems);
					}
					po.guest = po.customer == null ? Json.obj("email", Json.str(address, "email")) : null;
					po.billing = address;
					po.delivery = address;
				}
				checkout.setDeliveryMethod(po, Long.valueOf(r.form.getOrDefault("deliverymethod", "1")), null);
				checkout.place(po);
				Checkout.Payment payment = checkout.startPayment(po, null, "creditcard", null);
				checkout.finishPayment(payment, true);
			}
			catch (ApiError e)
			{
				errors.addAll(e.messages);
			}
		}
		return WebPages.checkout(po, checkout.summary(po), layouts, errors);
	}

	private Object paymentPage(Req r, boolean submit)
	{
		Checkout.Payment payment = checkout.payments.get(r.match.group(1));
		if (payment == null)
		{
			throw new ApiError(404, "This payment does not exist.");
		}
		if (submit)
		{
			String action = r.form.get("action");
			if (!"pay".equals(action) && !"cancel".equals(action))
			{
				throw new ApiError(400, "Press Pay or Cancel.");
			}
			checkout.finishPayment(payment, "pay".equals(action));
		}
		return WebPages.payment(payment, payment.order.totals.totalIncl);
	}

	/** /images/rrggbb[-WxH].png: a solid PNG of that colour, 400x400 unless sized. */
	private Reply image(Req r)
	{
		byte[] png = images.computeIfAbsent(r.path, p ->
		{
			int rgb = Integer.parseInt(r.match.group(1), 16);
			int width = r.match.group(2) == null ? 400 : Math.max(1, Integer.parseInt(r.match.group(3)));
			int height = r.match.group(2) == null ? 400 : Math.max(1, Integer.parseInt(r.match.group(4)));
			return solidPng(rgb, Math.min(width, 2000), Math.min(height, 2000));
		});
		return Reply.of(200, "image/png", png);
	}

	static byte[] solidPng(int rgb, int width, int height)
	{
		try
		{
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(pixels))
			{
				byte[] row = new byte[1 + width * 3];
				for (int x = 0; x < width; x++)
				{
					row[1 + x * 3] = (byte) (rgb >> 16);
					row[2 + x * 3] = (byte) (rgb >> 8);
					row[3 + x * 3] = (byte) rgb;
				}
				for (int y = 0; y < height; y++)
				{
					z.write(row);
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
			chunk(png, "IDAT", pixels.toByteArray());
			chunk(png, "IEND", new byte[0]);
			return png.toByteArray();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException
	{
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(name);
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
