/*
 * Keeps purchase orders, orders and payments in insertion-ordered maps keyed by id, after the
 * constructor loads delivery methods, payment methods, discount codes, gift groups and each seeded
 * customer's past orders from one JSON object. A cart body is turned into checked lines by
 * lines(), which create() and update() put into a purchase order; setDeliveryMethod() and
 * applyDiscount() then change it, and totals() recomputes the amounts that summary() reports.
 * place() needs a chosen delivery method and delivery address: it rechecks stock, freezes the
 * totals and summary, takes the stock and redeemed points, and links the order back, so update(),
 * setDeliveryMethod(), applyDiscount() and removeDiscount() then answer 409 through open().
 * startPayment() places the order if needed and attaches a payment, and finishPayment() settles
 * it, with setPaymentStatus() giving back or retaking stock and points whenever an order moves
 * into or out of CANCELLED.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Cart pricing, purchase orders, orders and payments of the stand-in shop backend. A purchase
 * order is the checkout in progress (lines, customer or guest data, addresses, delivery method,
 * discount code, loyalty points); placing it makes an order, which a payment then marks PAID.
 * Every amount is computed from the catalogue's current prices: incl. VAT per line, excl. VAT at
 * the line's tax rate, a discount spread over the lines, delivery taxed at the default rate.
 */
final class Checkout
{
	static final class Line
	{
		Catalog.Variant variant;
		int quantity;
		long giftId;

		double unit()
		{
			return giftId != 0 ? 0 : Catalog.unitPrice(variant, quantity);
		}
	}

	static final class PurchaseOrder
	{
		long id;
		String identifier = UUID.randomUUID().toString().replace("-", "");
		List<Line> lines = new ArrayList<>();
		Customers.Customer customer;
		JsonObject guest;
		JsonObject billing;
		JsonObject delivery;
		String comment;
		JsonObject deliveryMethod;
		JsonObject deliveryOptions = new JsonObject();
		JsonObject discount;
		boolean redeemPoints;
		String shopifyCartId;
		Order order;
	}

	static final class Order
	{
		long id;
		String date;
		PurchaseOrder po;
		String paymentStatus = "AWAITING";
		String shippingStatus = "NOT_SHIPPED";
		Payment payment;
		int pointsRedeemed;
		/** The amounts as they were when the order was placed. */
		Totals totals;
		JsonObject summary;
	}

	static final class Payment
	{
		String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
		Order order;
		JsonObject method;
		String option;
		String status = "OPEN";
	}

	/** Amounts of a purchase order, computed afresh on each reply. */
	static final class Totals
	{
		double subtotalIncl;
		double subtotalExcl;
		double discountIncl;
		double discountExcl;
		double deliveryIncl;
		double deliveryExcl;
		double loyalty;
		double totalIncl;
		double totalExcl;
		final TreeMap<Double, Double> taxes = new TreeMap<>();
	}

	final Map<Long, PurchaseOrder> purchaseOrders = new LinkedHashMap<>();
	final Map<Long, Order> orders = new LinkedHashMap<>();
	final Map<String, Payment> payments = new LinkedHashMap<>();
	private final Catalog catalog;
	private final Customers customers;
	private final List<JsonObject> deliveryMethods = new ArrayList<>();
	private final List<JsonObject> paymentMethods = new ArrayList<>();
	private final List<JsonObject> discountCodes = new ArrayList<>();
	private final List<JsonObject> gifts = new ArrayList<>();
	private final JsonObject loyalty;
	private final double defaultTax;
	private long nextPurchaseOrder = 9001;
	private long nextOrder = 5001;

	Checkout(JsonObject seed, Catalog catalog, Customers customers)
	{
		this.catalog = catalog;
		this.customers = customers;
		Json.list(seed, "deliveryMethods").forEach(e -> deliveryMethods.add(e.getAsJsonObject()));
		Json.list(seed, "paymentMethods").forEach(e -> paymentMethods.add(e.getAsJsonObject()));
		Json.list(seed, "discountCodes").forEach(e -> discountCodes.add(e.getAsJsonObject()));
		Json.list(seed, "gifts").forEach(e -> gifts.add(e.getAsJsonObject()));
		loyalty = Json.child(Json.child(seed, "settings"), "loyalty");
		defaultTax = Json.dbl(seed, "defaultTaxRate", 0.21);
		for (JsonElement e : Json.list(seed, "customers"))
		{
			Customers.Customer c = customers.byNumber.get(Json.lng(e.getAsJsonObject(), "number"));
			for (JsonElement o : Json.list(e.getAsJsonObject(), "orders"))
			{
				seedOrder(c, o.getAsJsonObject());
			}
		}
	}

	/** A past order of the seed: its lines are [productId, variant index, quantity]. */
	private void seedOrder(Customers.Customer c, JsonObject o)
	{
		PurchaseOrder po = newPurchaseOrder(c);
		for (JsonElement l : Json.list(o, "lines"))
		{
			JsonArray a = l.getAsJsonArray();
			Line line = new Line();
			line.variant = catalog.product(a.get(0).getAsLong()).variants.get(a.get(1).getAsInt());
			line.quantity = a.get(2).getAsInt();
			po.lines.add(line);
		}
		po.billing = c.defaultAddress("isdefaultbilling");
		po.delivery = c.defaultAddress("isdefaultdelivery");
		po.deliveryMethod = deliveryMethod(Json.lng(o, "deliveryMethod"));
		po.comment = Json.str(o, "comment");
		Order order = new Order();
		order.id = Json.lng(o, "id");
		order.date = Json.str(o, "date");
		order.po = po;
		order.paymentStatus = Json.str(o, "paymentStatus");
		order.shippingStatus = Json.str(o, "shippingStatus");
		order.totals = totals(po, null);
		order.summary = summary(po);
		po.order = order;
		orders.put(order.id, order);
		nextOrder = Math.max(nextOrder, order.id + 1);
	}

	private PurchaseOrder newPurchaseOrder(Customers.Customer c)
	{
		PurchaseOrder po = new PurchaseOrder();
		po.id = nextPurchaseOrder++;
		po.customer = c;
		purchaseOrders.put(po.id, po);
		return po;
	}

	/** The cart refresh: current product data of the cart's products, and every gift group. */
	JsonObject cart(List<Long> productIds)
	{
		List<JsonObject> products = productIds.stream().filter(catalog.products::containsKey)
				.map(id -> catalog.detail(catalog.product(id))).collect(Collectors.toList());
		return Json.obj("products", products, "gifts", gifts.stream().map(this::giftJson).collect(Collectors.toList()));
	}

	private JsonObject giftJson(JsonObject g)
	{
		List<JsonObject> products = new ArrayList<>();
		Json.list(g, "products").forEach(id -> products.add(catalog.detail(catalog.product(id.getAsLong()))));
		return Json.obj("id", Json.lng(g, "id"), "fromAmount", Json.dbl(g, "fromAmount", 0), "products", products);
	}

	/**
	 * The lines of a cart body: "products" [{id, numberofitems, variantid?}] and an optional
	 * "gift" {giftid, productid}, checked against stock, order limits and the gift's threshold.
	 */
	List<Line> lines(JsonObject body)
	{
		JsonArray products = Json.list(body, "products");
		if (products.size() == 0)
		{
			throw new ApiError(400, "The cart is empty.");
		}
		List<Line> lines = new ArrayList<>();
		List<String> errors = new ArrayList<>();
		for (JsonElement e : products)
		{
			JsonObject item = e.getAsJsonObject();
			Long id = Json.lng(item, "id");
			if (id == null)
			{
				throw new ApiError(400, "Each product of the cart needs its id.");
			}
			Catalog.Product p = catalog.product(id);
			Line line = new Line();
			line.variant = variant(p, Json.lng(item, "variantid"));
			Long quantity = Json.lng(item, "numberofitems");
			line.quantity = quantity == null ? 1 : quantity.intValue();
			int min = p.min == null ? 1 : p.min;
			if (line.quantity < min || (p.max != null && line.quantity > p.max))
			{
				errors.add(p.name + ": order " + min + (p.max == null ? " or more." : " to " + p.max + "."));
			}
			else if (line.quantity > line.variant.stock && !p.backorder)
			{
				errors.add(line.variant.stock <= 0 ? line.variant.title() + " is sold out."
						: "Only " + line.variant.stock + " of " + line.variant.title() + " in stock.");
			}
			lines.add(line);
		}
		JsonObject gift = Json.child(body, "gift");
		if (gift != null)
		{
			double spent = lines.stream().mapToDouble(l -> l.unit() * l.quantity).sum();
			long giftId = Json.lng(gift, "giftid");
			JsonObject group = gifts.stream().filter(g -> Json.lng(g, "id") == giftId).findFirst()
					.orElseThrow(() -> new ApiError(404, "Gift " + giftId + " does not exist."));
			Catalog.Product p = catalog.product(Json.lng(gift, "productid"));
			boolean inGroup = false;
			for (JsonElement id : Json.list(group, "products"))
			{
				inGroup |= id.getAsLong() == p.id;
			}
			if (!inGroup)
			{
				errors.add(p.name + " is not one of the gifts of this offer.");
			}
			else if (spent < Json.dbl(group, "fromAmount", 0))
			{
				errors.add("Spend " + Json.euro(Json.dbl(group, "fromAmount", 0)) + " to get " + p.name + " as a gift.");
			}
			Line line = new Line();
			line.variant = Json.lng(gift, "variantid") != null ? variant(p, Json.lng(gift, "variantid"))
					: p.variants.stream().filter(v -> v.stock > 0).findFirst().orElse(p.variants.get(0));
			line.quantity = 1;
			line.giftId = giftId;
			lines.add(line);
		}
		if (!errors.isEmpty())
		{
			throw new ApiError(400, errors);
		}
		return lines;
	}

	/** The variant a line names; a product with a single variant needs none named. */
	Catalog.Variant variant(Catalog.Product p, Long variantId)
	{
		if (variantId == null)
		{
			if (p.variants.size() == 1)
			{
				return p.variants.get(0);
			}
			throw new ApiError(400, "Choose the " + p.options.stream().map(o -> o.name.toLowerCase(Locale.ROOT))
					.collect(Collectors.joining(" and ")) + " of " + p.name + ".");
		}
		return p.variants.stream().filter(v -> v.id == variantId).findFirst()
				.orElseThrow(() -> new ApiError(404, "Variant " + variantId + " of " + p.name + " does not exist."));
	}

	/**
	 * A purchase order from a cart body: a logged-in customer (or null for a guest), the lines,
	 * addresses, comment and loyalty choice.
	 */
	PurchaseOrder create(JsonObject body, Customers.Customer c)
	{
		List<Line> lines = lines(body);
		PurchaseOrder po = newPurchaseOrder(c);
		po.lines = lines;
		update(po, body);
		if (po.deliveryMethod == null && deliveryMethods.size() == 1)
		{
			po.deliveryMethod = deliveryMethods.get(0);
		}
		return po;
	}

	/** Takes what a body carries into the purchase order: lines, customer data, addresses, comment. */
	void update(PurchaseOrder po, JsonObject body)
	{
		open(po);
		if (body.has("products"))
		{
			po.lines = lines(body);
		}
		if (po.customer != null)
		{
			String billing = Json.str(body, "billingaddressid");
			String delivery = Json.str(body, "deliveryaddressid");
			po.billing = billing != null ? customers.address(po.customer, billing)
					: po.billing != null ? po.billing : po.customer.defaultAddress("isdefaultbilling");
			po.delivery = delivery != null ? customers.address(po.customer, delivery)
					: po.delivery != null ? po.delivery : po.customer.defaultAddress("isdefaultdelivery");
		}
		else
		{
			JsonObject guest = Json.child(body, "customer");
			if (guest != null && Json.str(guest, "customerid") == null)
			{
				po.guest = guest;
			}
			JsonObject billing = Json.child(body, "billingaddress");
			JsonObject delivery = Json.child(body, "deliveryaddress");
			List<String> errors = new ArrayList<>();
			if (po.guest != null)
			{
				errors.addAll(customers.missing("customer", po.guest, "guest"));
			}
			for (JsonObject a : new JsonObject[] {billing, delivery})
			{
				if (a != null)
				{
					errors.addAll(customers.checkAddress(a));
				}
			}
			if (!errors.isEmpty())
			{
				throw new ApiError(400, errors);
			}
			po.billing = billing != null ? billing : po.billing;
			po.delivery = delivery != null ? delivery : billing != null ? billing : po.delivery;
		}
		if (Json.str(body, "usercomments") != null)
		{
			po.comment = Json.str(body, "usercomments");
		}
		JsonObject loyaltyChoice = Json.child(body, "loyalty");
		if (loyaltyChoice != null)
		{
			po.redeemPoints = Json.bool(loyaltyChoice, "redeempoints") && po.customer != null && Json.bool(loyalty, "enabled");
		}
	}

	/** The purchase order a body or query names by purchaseorderid + purchaseorderidentifier. */
	PurchaseOrder purchaseOrder(String id, String identifier)
	{
		if (id == null || identifier == null)
		{
			throw new ApiError(400, "purchaseorderid and purchaseorderidentifier are required.");
		}
		PurchaseOrder po = id.matches("[0-9]+") ? purchaseOrders.get(Long.parseLong(id)) : null;
		if (po == null || !po.identifier.equals(identifier))
		{
			throw new ApiError(404, "Purchase order " + id + " does not exist.");
		}
		return po;
	}

	private static void open(PurchaseOrder po)
	{
		if (po.order != null)
		{
			throw new ApiError(409, "Purchase order " + po.id + " has already been placed as order " + po.order.id + ".");
		}
	}

	JsonObject deliveryMethod(long id)
	{
		return deliveryMethods.stream().filter(m -> Json.lng(m, "id") == id).findFirst()
				.orElseThrow(() -> new ApiError(404, "Delivery method " + id + " does not exist."));
	}

	/** Chooses the delivery method; each of its options needs one of its values. */
	void setDeliveryMethod(PurchaseOrder po, Long methodId, JsonObject options)
	{
		open(po);
		if (methodId == null)
		{
			throw new ApiError(400, "Choose a delivery method.");
		}
		JsonObject method = deliveryMethod(methodId);
		JsonObject chosen = options == null ? new JsonObject() : options;
		List<String> errors = new ArrayList<>();
		for (JsonElement e : Json.list(method, "options"))
		{
			JsonObject option = e.getAsJsonObject();
			String value = Json.str(chosen, Json.str(option, "key"));
			if (value == null || !Json.child(option, "values").has(value))
			{
				errors.add("Choose a " + Json.str(option, "name").toLowerCase(Locale.ROOT) + " for " + Json.str(method, "name") + ".");
			}
		}
		if (!errors.isEmpty())
		{
			throw new ApiError(400, errors);
		}
		po.deliveryMethod = method;
		po.deliveryOptions = chosen;
	}

	void applyDiscount(PurchaseOrder po, String code)
	{
		open(po);
		if (code == null)
		{
			throw new ApiError(400, "Enter a discount code.");
		}
		JsonObject discount = discountCodes.stream().filter(d -> Json.str(d, "code").equalsIgnoreCase(code)).findFirst()
				.orElseThrow(() -> new ApiError(400, "The discount code " + code + " is not valid."));
		double minimum = Json.dbl(discount, "minimumAmount", 0);
		if (totals(po, discount).subtotalIncl < minimum)
		{
			throw new ApiError(400, "The discount code " + code + " needs an order of at least " + Json.euro(minimum) + ".");
		}
		po.discount = discount;
	}

	void removeDiscount(PurchaseOrder po)
	{
		open(po);
		po.discount = null;
	}

	Totals totals(PurchaseOrder po, JsonObject discount)
	{
		Totals t = new Totals();
		for (Line l : po.lines)
		{
			t.subtotalIncl += l.unit() * l.quantity;
			t.subtotalExcl += Catalog.exclVat(l.unit(), l.variant.product.tax) * l.quantity;
		}
		if (discount != null)
		{
			t.discountIncl = discount.has("percent") ? t.subtotalIncl * Json.dbl(discount, "percent", 0) / 100
					: Math.min(t.subtotalIncl, Json.dbl(discount, "amount", 0));
			t.discountIncl = Json.money(t.discountIncl);
		}
		double share = t.subtotalIncl == 0 ? 0 : 1 - t.discountIncl / t.subtotalIncl;
		for (Line l : po.lines)
		{
			double incl = l.unit() * l.quantity * share;
			t.taxes.merge(l.variant.product.tax, incl - incl / (1 + l.variant.product.tax), Double::sum);
		}
		if (po.deliveryMethod != null)
		{
			t.deliveryIncl = deliveryPrice(po.deliveryMethod, t.subtotalIncl - t.discountIncl);
			t.deliveryExcl = Catalog.exclVat(t.deliveryIncl, defaultTax);
			t.taxes.merge(defaultTax, t.deliveryIncl - t.deliveryIncl / (1 + defaultTax), Double::sum);
		}
		double beforeLoyalty = t.subtotalIncl - t.discountIncl + t.deliveryIncl;
		if (po.redeemPoints && po.customer != null)
		{
			t.loyalty = Json.money(Math.min(beforeLoyalty, (Json.dbl(loyalty, "redeemValue", 0) > 0 ? po.customer.loyaltyPoints / Json.dbl(loyalty, "redeemValue", 0) : 0)));
		}
		t.subtotalIncl = Json.money(t.subtotalIncl);
		t.subtotalExcl = Json.money(t.subtotalExcl);
		t.discountExcl = Json.money(t.subtotalIncl == 0 ? 0 : t.discountIncl * t.subtotalExcl / t.subtotalIncl);
		t.taxes.replaceAll((rate, amount) -> Json.money(amount));
		t.totalIncl = Json.money(beforeLoyalty - t.loyalty);
		t.totalExcl = Json.money(beforeLoyalty - t.taxes.values().stream().mapToDouble(Double::doubleValue).sum() - t.loyalty);
		return t;
	}

	private static double deliveryPrice(JsonObject method, double spent)
	{
		double free = Json.dbl(method, "freeFrom", 0);
		return free > 0 && spent >= free ? 0 : Json.dbl(method, "price", 0);
	}

	/** The checkout summary reply of every purchase-order call; once placed, as it was then. */
	JsonObject summary(PurchaseOrder po)
	{
		if (po.order != null)
		{
			JsonObject o = po.order.summary.deepCopy();
			o.addProperty("orderId", String.valueOf(po.order.id));
			o.add("paymentStatus", Json.obj("paymentStatus", po.order.paymentStatus));
			return o;
		}
		Totals t = totals(po, po.discount);
		List<JsonObject> methods = new ArrayList<>();
		for (JsonObject m : deliveryMethods)
		{
			double price = deliveryPrice(m, t.subtotalIncl - t.discountIncl);
			List<JsonObject> options = new ArrayList<>();
			for (JsonElement e : Json.list(m, "options"))
			{
				JsonObject option = e.getAsJsonObject();
				List<JsonObject> values = new ArrayList<>();
				Json.child(option, "values").entrySet().forEach(v -> values.add(Json.obj("key", v.getKey(), "name", v.getValue().getAsString())));
				options.add(Json.obj("key", Json.str(option, "key"), "name", Json.str(option, "name"), "values", values,
						"value", m == po.deliveryMethod ? Json.str(po.deliveryOptions, Json.str(option, "key")) : null));
			}
			methods.add(Json.obj("deliveryMethodId", Json.lng(m, "id"), "name", Json.str(m, "name"), "description", Json.str(m, "description"),
					"priceInclVat", price, "priceExclVat", Catalog.exclVat(price, defaultTax), "selected", m == po.deliveryMethod,
					"skipPaymentPage", Json.bool(m, "skipPaymentPage"), "options", options));
		}
		List<JsonObject> taxes = new ArrayList<>();
		t.taxes.forEach((rate, amount) -> taxes.add(Json.obj("taxRate", rate, "taxAmount", amount)));
		List<JsonObject> custom = new ArrayList<>();
		if (t.loyalty > 0)
		{
			custom.add(Json.obj("title", "Loyalty points", "amount", -t.loyalty));
		}
		JsonObject o = Json.obj("purchaseOrderId", po.id, "purchaseOrderIdentifier", po.identifier,
				"products", po.lines.stream().map(this::lineJson).collect(Collectors.toList()),
				"subtotalAmountInclVat", t.subtotalIncl, "subtotalAmountExclVat", t.subtotalExcl,
				"discountAmountInclVat", t.discountIncl, "discountAmountExclVat", t.discountExcl,
				"discountCode", po.discount == null ? null : Json.str(po.discount, "code"),
				"deliveryCostsInclVat", t.deliveryIncl, "deliveryCostsExclVat", t.deliveryExcl,
				"customAmounts", custom, "taxAmounts", taxes,
				"totalAmountInclVat", t.totalIncl, "totalAmountExclVat", t.totalExcl,
				"deliveryMethods", methods, "skipPaymentPage", po.deliveryMethod != null && Json.bool(po.deliveryMethod, "skipPaymentPage"),
				"loyalty", Json.obj("enabled", Json.bool(loyalty, "enabled"), "redeemPoints", po.redeemPoints,
						"loyaltyPoints", po.customer == null ? 0 : po.customer.loyaltyPoints,
						"redeemValue", t.loyalty, "saveValue", (int) Math.floor(t.totalIncl * Json.dbl(loyalty, "saveValue", 0))),
				"customer", po.customer != null ? po.customer.fields : po.guest,
				"billingAddress", po.billing, "deliveryAddress", po.delivery, "userComments", po.comment,
				"checkoutUrl", "{base}/checkout/" + po.id + "?identifier=" + po.identifier);
		return o;
	}

	private JsonObject lineJson(Line l)
	{
		Catalog.Product p = l.variant.product;
		return Json.obj("id", p.id, "variantId", l.variant.id, "name", p.name, "fullTitle", l.variant.title(), "brand", p.brand.name,
				"quantity", l.quantity, "numberOfItems", l.quantity, "priceInclVat", l.unit(), "priceExclVat", Catalog.exclVat(l.unit(), p.tax),
				"totalInclVat", Json.money(l.unit() * l.quantity), "imgUrl", Catalog.image(p.color, false),
				"imgUrlSmall", Catalog.image(p.color, true), "isGift", l.giftId != 0, "giftId", l.giftId == 0 ? null : l.giftId);
	}

	/**
	 * Makes the order of a purchase order (once; a second call gives the same order): it needs a
	 * delivery method and address and still-available stock, which it then takes.
	 */
	Order place(PurchaseOrder po)
	{
		if (po.order != null)
		{
			return po.order;
		}
		List<String> errors = new ArrayList<>();
		if (po.deliveryMethod == null)
		{
			errors.add("Choose a delivery method.");
		}
		if (po.delivery == null)
		{
			errors.add("Choose a delivery address.");
		}
		if (!errors.isEmpty())
		{
			throw new ApiError(400, errors);
		}
		setDeliveryMethod(po, Json.lng(po.deliveryMethod, "id"), po.deliveryOptions);
		Map<Catalog.Variant, Integer> wanted = new LinkedHashMap<>();
		po.lines.forEach(l -> wanted.merge(l.variant, l.quantity, Integer::sum));
		wanted.forEach((v, n) ->
		{
			if (n > v.stock && !v.product.backorder)
			{
				errors.add("Only " + Math.max(0, v.stock) + " of " + v.title() + " left in stock.");
			}
		});
		if (!errors.isEmpty())
		{
			throw new ApiError(409, errors);
		}
		Order order = new Order();
		order.totals = totals(po, po.discount);
		order.summary = summary(po);
		wanted.forEach((v, n) -> v.stock -= n);
		order.id = nextOrder++;
		order.date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT).format(new Date());
		order.po = po;
		if (po.customer != null && order.totals.loyalty > 0)
		{
			order.pointsRedeemed = (int) Math.ceil(order.totals.loyalty * Json.dbl(loyalty, "redeemValue", 1));
			po.customer.loyaltyPoints -= Math.min(po.customer.loyaltyPoints, order.pointsRedeemed);
		}
		po.order = order;
		orders.put(order.id, order);
		return order;
	}

	/** The payment methods for a purchase order; invoice only for customers with an account. */
	List<JsonObject> paymentMethods(PurchaseOrder po)
	{
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject m : paymentMethods)
		{
			if (Json.bool(m, "customersOnly") && po.customer == null)
			{
				continue;
			}
			JsonObject options = Json.child(m, "options");
			List<JsonObject> choices = new ArrayList<>();
			if (options != null)
			{
				Json.child(options, "values").entrySet().forEach(v -> choices.add(Json.obj("key", Json.str(options, "key"),
						"payload", v.getKey(), "name", v.getValue().getAsString())));
			}
			list.add(Json.obj("providerId", Json.str(m, "providerId"), "methodId", Json.str(m, "methodId"), "name", Json.str(m, "name"),
					"icon", "{base}/images/" + Json.str(m, "color") + "-64x40.png", "options", choices));
		}
		return list;
	}

	/**
	 * Starts paying a purchase order with one method (placing its order first): the reply's
	 * paymentUrl is the payment page, where the user pays (or confirms an invoice) or cancels.
	 */
	Payment startPayment(PurchaseOrder po, String providerId, String methodId, JsonObject options)
	{
		JsonObject method = paymentMethods(po).stream()
				.filter(m -> Json.str(m, "methodId").equals(methodId) && (providerId == null || Json.str(m, "providerId").equals(providerId)))
				.findFirst().orElseThrow(() -> new ApiError(404, "Payment method " + methodId + " is not available for this order."));
		Payment payment = new Payment();
		JsonArray choices = Json.list(method, "options");
		if (choices.size() > 0)
		{
			String key = Json.str(choices.get(0).getAsJsonObject(), "key");
			payment.option = Json.str(options, key);
			boolean known = false;
			for (JsonElement c : choices)
			{
				known |= Json.str(c.getAsJsonObject(), "payload").equals(payment.option);
			}
			if (!known)
			{
				throw new ApiError(400, "Choose your " + (key.equals("issuer") ? "bank" : key) + " for " + Json.str(method, "name") + ".");
			}
		}
		Order order = place(po);
		if ("PAID".equals(order.paymentStatus))
		{
			throw new ApiError(409, "Order " + order.id + " has already been paid.");
		}
		payment.order = order;
		payment.method = method;
		order.payment = payment;
		setPaymentStatus(order, "AWAITING");
		payments.put(payment.id, payment);
		return payment;
	}

	/** The payment page's answer: PAID or CANCELLED, passed on to the order. */
	void finishPayment(Payment payment, boolean paid)
	{
		if (!payment.status.equals("OPEN"))
		{
			throw new ApiError(409, "This payment is already " + payment.status.toLowerCase(Locale.ROOT) + ".");
		}
		payment.status = paid ? "PAID" : "CANCELLED";
		setPaymentStatus(payment.order, payment.status);
		Customers.Customer c = payment.order.po.customer;
		if (paid && c != null && Json.bool(loyalty, "enabled"))
		{
			c.loyaltyPoints += (int) Math.floor(payment.order.totals.totalIncl * Json.dbl(loyalty, "saveValue", 0));
		}
	}

	/**
	 * Sets an order's payment status. A cancelled order holds no stock and no redeemed points:
	 * cancelling gives its lines' stock and the customer's points back, and paying it after all (or
	 * starting to again) takes them once more.
	 */
	private static void setPaymentStatus(Order order, String status)
	{
		boolean held = !"CANCELLED".equals(order.paymentStatus);
		if (held == "CANCELLED".equals(status))
		{
			order.po.lines.forEach(l -> l.variant.stock += held ? l.quantity : -l.quantity);
			if (order.po.customer != null)
			{
				order.po.customer.loyaltyPoints += held ? order.pointsRedeemed : -order.pointsRedeemed;
			}
		}
		order.paymentStatus = status;
	}

	/** The payment status of a purchase order's order: AWAITING also before the order was placed. */
	JsonObject paymentStatus(PurchaseOrder po)
	{
		String status = po.order == null ? "AWAITING" : po.order.paymentStatus;
		String error = "CANCELLED".equals(status) ? "The payment was cancelled." : null;
		return Json.obj("purchaseOrderId", po.id, "orderId", po.order == null ? null : String.valueOf(po.order.id),
				"paymentStatus", Json.obj("paymentStatus", status, "errorMessage", error));
	}

	/** The orders of a customer, newest first. */
	List<JsonObject> ordersOf(Customers.Customer c)
	{
		return orders.values().stream().filter(o -> o.po.customer == c).sorted(Comparator.comparing((Order o) -> o.date).reversed())
				.map(o -> Json.obj("id", String.valueOf(o.id), "orderNumber", "GA-" + o.id, "dateAdd", o.date,
						"totalAmountInclVat", o.totals.totalIncl, "paymentStatus", o.paymentStatus,
						"shippingStatus", o.shippingStatus))
				.collect(Collectors.toList());
	}

	Order order(Customers.Customer c, String id)
	{
		Order o = id.matches("[0-9]+") ? orders.get(Long.parseLong(id)) : null;
		if (o == null || o.po.customer != c)
		{
			throw new ApiError(404, "Order " + id + " does not exist.");
		}
		return o;
	}

	/** One order in full; an unpaid one carries the page to pay it on. */
	JsonObject orderJson(Order o)
	{
		JsonObject s = summary(o.po);
		JsonObject detail = Json.obj("id", String.valueOf(o.id), "orderNumber", "GA-" + o.id, "dateAdd", o.date,
				"paymentStatus", o.paymentStatus, "shippingStatus", o.shippingStatus, "deliveryMethod", Json.str(o.po.deliveryMethod, "name"));
		for (String key : List.of("products", "userComments", "deliveryCostsInclVat", "deliveryCostsExclVat", "discountAmountInclVat",
				"discountAmountExclVat", "subtotalAmountInclVat", "subtotalAmountExclVat", "totalAmountInclVat", "totalAmountExclVat",
				"taxAmounts", "customAmounts", "deliveryAddress", "billingAddress"))
		{
			if (s.has(key))
			{
				detail.add(key, s.get(key));
			}
		}
		if (!"PAID".equals(o.paymentStatus))
		{
			if (o.payment == null || !o.payment.status.equals("OPEN"))
			{
				Payment p = new Payment();
				p.order = o;
				p.method = paymentMethods(o.po).stream().filter(m -> Json.list(m, "options").size() == 0).findFirst().orElseThrow();
				o.payment = p;
				payments.put(p.id, p);
			}
			detail.addProperty("paymentUrl", "{base}/pay/" + o.payment.id);
		}
		return detail;
	}
}
