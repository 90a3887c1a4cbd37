/*
 * Imitates the Storefront GraphQL endpoint for cart creation. execute reads the body, Parser turns
 * one operation into Field trees, cartCreate builds typed Node objects, and project keeps only the
 * selected fields while collecting errors. Each cart made is stored in carts under its token so
 * that cart() can find it later.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Shopify Storefront GraphQL endpoint as far as the app uses it: the cartCreate mutation. The
 * request's query is parsed (selections, aliases, inline fragments, arguments, variables) and the
 * reply holds exactly the fields asked for, under their real Storefront names and types, since
 * the app's Storefront parser rejects any key it does not know.
 */
final class Storefront
{
	/** A cart made by cartCreate; the shop backend links it to a purchase order later. */
	static final class Cart
	{
		String token = UUID.randomUUID().toString().replace("-", "");
		final List<Checkout.Line> lines = new ArrayList<>();
		double total;
		String createdAt;
		Checkout.PurchaseOrder po;

		String id()
		{
			return "gid://shopify/Cart/" + token;
		}
	}

	/** A typed object of the reply before projection onto the selection set. */
	private static final class Node
	{
		final String type;
		final Map<String, Object> fields = new LinkedHashMap<>();

		Node(String type, Object... keyValues)
		{
			this.type = type;
			for (int i = 0; i < keyValues.length; i += 2)
			{
				fields.put((String) keyValues[i], keyValues[i + 1]);
			}
		}
	}

	/** One selection: a field (with alias and arguments) or an inline fragment "... on Type". */
	private static final class Field
	{
		String alias;
		String name;
		String onType;
		final Map<String, JsonElement> args = new LinkedHashMap<>();
		List<Field> selections;
	}

	private static final Pattern VARIANT_GID = Pattern.compile("gid://shopify/ProductVariant/([0-9]+)");

	final Map<String, Cart> carts = new LinkedHashMap<>();
	private final Catalog catalog;
	private final Customers customers;
	private final List<JsonObject> gifts = new ArrayList<>();
	private final String accessToken;
	private final String currency;

	Storefront(JsonObject seed, Catalog catalog, Customers customers)
	{
		this.catalog = catalog;
		this.customers = customers;
		Json.list(seed, "gifts").forEach(g -> gifts.add(g.getAsJsonObject()));
		accessToken = Json.str(Json.child(seed, "storefront"), "accessToken");
		currency = Json.str(Json.child(seed, "storefront"), "currency");
	}

	boolean authorized(String token)
	{
		return accessToken.equals(token);
	}

	Cart cart(String cartId)
	{
		Cart cart = cartId == null ? null : carts.get(cartId.replace("gid://shopify/Cart/", ""));
		if (cart == null)
		{
			throw new ApiError(404, "Shopify cart " + cartId + " does not exist.");
		}
		return cart;
	}

	/**
	 * Answers one GraphQL request: a JSON body {"query", "variables"} or the bare query text
	 * (application/graphql). Errors in the document give {"errors":[{"message"}]} as Storefront does.
	 */
	JsonObject execute(String body)
	{
		List<String> errors = new ArrayList<>();
		try
		{
			String query = body;
			JsonObject variables = new JsonObject();
			if (body.trim().startsWith("{") && body.contains("\"query\""))
			{
				JsonObject o = JsonParser.parseString(body).getAsJsonObject();
				query = Json.str(o, "query");
				variables = Json.child(o, "variables") == null ? variables : Json.child(o, "variables");
			}
			Parser parser = new Parser(query, variables);
			List<Field> selections = parser.document();
			// Query operations get an error here, unlike the real Storefront API, which answers
			// queries such as products and collections.
			if (!parser.operation.equals("mutation"))
			{
				throw new IllegalArgumentException("This stand-in only answers the cartCreate mutation.");
			}
			Map<String, Object> data = new LinkedHashMap<>();
			for (Field f : selections)
			{
				// Only cartCreate is resolved. Any other mutation field finds nothing in data, so
				// project reports that the field doesn't exist, whereas the real API has many cart
				// mutations.
				if (f.name.equals("cartCreate"))
				{
					data.put(f.name, cartCreate(f.args.get("input")));
				}
			}
			Node mutation = new Node("Mutation");
			mutation.fields.putAll(data);
			JsonElement projected = project(mutation, selections, errors);
			if (errors.isEmpty())
			{
				return Json.obj("data", projected);
			}
		}
		catch (RuntimeException e)
		{
			errors.add(e.getMessage());
		}
		JsonArray list = new JsonArray();
		errors.forEach(m -> list.add(Json.obj("message", m)));
		return Json.obj("errors", list);
	}

	/**
	 * cartCreate(input: {lines: [{merchandiseId, quantity, attributes}], buyerIdentity}): a line
	 * with attributes is the gift line, free once the other lines reach a gift group's amount.
	 */
	private Node cartCreate(JsonElement inputElement)
	{
		JsonObject input = inputElement != null && inputElement.isJsonObject() ? inputElement.getAsJsonObject() : new JsonObject();
		List<Node> userErrors = new ArrayList<>();
		Cart cart = new Cart();
		JsonArray lines = Json.list(input, "lines");
		for (int i = 0; i < lines.size(); i++)
		{
			JsonObject line = lines.get(i).getAsJsonObject();
			String gid = Json.str(line, "merchandiseId");
			Matcher m = VARIANT_GID.matcher(gid == null ? "" : gid);
			Catalog.Variant v = m.matches() ? catalog.variants.get(Long.parseLong(m.group(1))) : null;
			List<String> field = List.of("input", "lines", String.valueOf(i), "merchandiseId");
			if (v == null)
			{
				userErrors.add(userError(field, "The merchandise with id " + gid + " does not exist.", "INVALID"));
				continue;
			}
			Checkout.Line l = new Checkout.Line();
			l.variant = v;
			l.quantity = line.has("quantity") ? line.get("quantity").getAsInt() : 1;
			l.giftId = Json.list(line, "attributes").size() > 0 ? -1 : 0;
			if (l.quantity > v.stock && !v.product.backorder)
			{
				userErrors.add(userError(field, "The merchandise with id " + gid + " is not available in the quantity requested ("
						+ Math.max(0, v.stock) + " left).", "MERCHANDISE_NOT_ENOUGH_STOCK"));
				continue;
			}
			cart.lines.add(l);
		}
		JsonObject buyer = Json.child(input, "buyerIdentity");
		String customerToken = Json.str(buyer, "customerAccessToken");
		if (customerToken != null && (!customerToken.matches("[0-9]+") || !customers.byNumber.containsKey(Long.parseLong(customerToken))))
		{
			userErrors.add(userError(List.of("input", "buyerIdentity", "customerAccessToken"), "Customer access token is invalid.", "INVALID"));
		}
		if (!userErrors.isEmpty())
		{
			return new Node("CartCreatePayload", "cart", null, "userErrors", userErrors, "warnings", List.of());
		}
		double spent = cart.lines.stream().filter(l -> l.giftId == 0).mapToDouble(l -> l.unit() * l.quantity).sum();
		for (Checkout.Line l : cart.lines)
		{
			JsonObject group = l.giftId == 0 ? null : gifts.stream().filter(g -> spent >= Json.dbl(g, "fromAmount", 0)
					&& Json.list(g, "products").contains(new JsonPrimitive(l.variant.product.id))).findFirst().orElse(null);
			l.giftId = group == null ? 0 : Json.lng(group, "id");
			cart.total += l.unit() * l.quantity;
		}
		cart.total = Json.money(cart.total);
		cart.createdAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT).format(new Date());
		carts.put(cart.token, cart);
		Node total = money(cart.total);
		Node cost = new Node("CartCost", "totalAmount", total, "subtotalAmount", total, "checkoutChargeAmount", total);
		int quantity = cart.lines.stream().mapToInt(l -> l.quantity).sum();
		Node result = new Node("Cart", "id", cart.id(), "checkoutUrl", "{base}/checkout/cart/" + cart.token, "createdAt", cart.createdAt,
				"updatedAt", cart.createdAt, "totalQuantity", quantity, "note", Json.str(input, "note"), "cost", cost);
		return new Node("CartCreatePayload", "cart", result, "userErrors", List.of(), "warnings", List.of());
	}

	private Node money(double amount)
	{
		return new Node("MoneyV2", "amount", String.format(Locale.ROOT, "%.2f", amount), "currencyCode", currency);
	}

	private static Node userError(List<String> field, String message, String code)
	{
		return new Node("CartUserError", "field", field, "message", message, "code", code);
	}

	/** The reply of a value for a selection set: only the fields asked for, under their aliases. */
	private static JsonElement project(Object value, List<Field> selections, List<String> errors)
	{
		if (value == null)
		{
			return JsonNull.INSTANCE;
		}
		if (value instanceof List)
		{
			JsonArray a = new JsonArray();
			((List<?>) value).forEach(item -> a.add(project(item, selections, errors)));
			return a;
		}
		if (!(value instanceof Node))
		{
			return Json.tree(value);
		}
		Node node = (Node) value;
		JsonObject out = new JsonObject();
		if (selections == null)
		{
			errors.add("Field of type '" + node.type + "' must have a selection of subfields.");
			return out;
		}
		for (Field f : selections)
		{
			if (f.onType != null)
			{
				if (f.onType.equals(node.type) || (f.onType.equals("Node") && node.fields.containsKey("id")))
				{
					project(node, f.selections, errors).getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
				}
				continue;
			}
			String key = f.alias != null ? f.alias : f.name;
			if (f.name.equals("__typename"))
			{
				out.addProperty(key, node.type);
			}
			else if (!node.fields.containsKey(f.name))
			{
				errors.add("Field '" + f.name + "' doesn't exist on type '" + node.type + "'");
			}
			else
			{
				out.add(key, project(node.fields.get(f.name), f.selections, errors));
			}
		}
		return out;
	}

	/** A small recursive-descent reader of one GraphQL operation. */
	private static final class Parser
	{
		private final String s;
		private final JsonObject variables;
		private int i;
		String operation = "query";

		Parser(String s, JsonObject variables)
		{
			this.s = s;
			this.variables = variables;
		}

		List<Field> document()
		{
			skip();
			if (!peek('{'))
			{
				operation = name();
				skip();
				if (!peek('(') && !peek('{'))
				{
					name();
					skip();
				}
				if (peek('('))
				{
					// Variable definitions are skipped without being read, so their declared types
					// and defaults are never checked or applied, unlike a GraphQL server, which
					// validates them.
					while (!peek(')'))
					{
						i++;
					}
					i++;
				}
			}
			return selectionSet();
		}

		private List<Field> selectionSet()
		{
			expect('{');
			List<Field> fields = new ArrayList<>();
			while (!peek('}'))
			{
				fields.add(selection());
			}
			expect('}');
			return fields;
		}

		private Field selection()
		{
			Field f = new Field();
			if (s.startsWith("...", i))
			{
				i += 3;
				skip();
				// This reads the word "on" without checking it. A named fragment spread such as
				// "...CartParts" becomes a syntax error or is misread here, while GraphQL supports
				// named fragments.
				name();
				f.onType = name();
				f.selections = selectionSet();
				return f;
			}
			f.name = name();
			if (peek(':'))
			{
				i++;
				f.alias = f.name;
				f.name = name();
			}
			if (peek('('))
			{
				i++;
				while (!peek(')'))
				{
					String arg = name();
					expect(':');
					f.args.put(arg, value());
				}
				expect(')');
			}
			if (peek('{'))
			{
				f.selections = selectionSet();
			}
			return f;
		}

		private JsonElement value()
		{
			skip();
			char c = s.charAt(i);
			if (c == '$')
			{
				i++;
				String name = name();
				// An undeclared or unsent variable gives null here. A GraphQL server rejects a
				// variable that is used but not defined by the operation.
				return variables.has(name) ? variables.get(name) : JsonNull.INSTANCE;
			}
			// Only single-quoted strings are read. GraphQL block strings in triple quotes are not
			// supported by this reader.
			if (c == '"')
			{
				StringBuilder b = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++)
				{
					char ch = s.charAt(i);
					if (ch == '\\')
					{
						ch = s.charAt(++i);
						if (ch == 'u')
						{
							b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
							i += 4;
							continue;
						}
						ch = ch == 'n' ? '\n' : ch == 't' ? '\t' : ch == 'r' ? '\r' : ch == 'b' ? '\b' : ch == 'f' ? '\f' : ch;
					}
					b.append(ch);
				}
				i++;
				skip();
				return new JsonPrimitive(b.toString());
			}
			if (c == '[')
			{
				i++;
				JsonArray a = new JsonArray();
				while (!peek(']'))
				{
					a.add(value());
				}
				expect(']');
				return a;
			}
			if (c == '{')
			{
				i++;
				JsonObject o = new JsonObject();
				while (!peek('}'))
				{
					String key = name();
					expect(':');
					o.add(key, value());
				}
				expect('}');
				return o;
			}
			if (c == '-' || Character.isDigit(c))
			{
				int start = i;
				while (i < s.length() && "-+.eE0123456789".indexOf(s.charAt(i)) >= 0)
				{
					i++;
				}
				String number = s.substring(start, i);
				skip();
				return new JsonPrimitive(number.matches("-?[0-9]+") ? (Number) Long.parseLong(number) : (Number) Double.parseDouble(number));
			}
			String word = name();
			return word.equals("null") ? JsonNull.INSTANCE : word.equals("true") || word.equals("false")
					? new JsonPrimitive(Boolean.parseBoolean(word)) : new JsonPrimitive(word);
		}

		private String name()
		{
			skip();
			int start = i;
			while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_'))
			{
				i++;
			}
			if (start == i)
			{
				throw new IllegalArgumentException("Syntax error at position " + i + " of the query.");
			}
			String name = s.substring(start, i);
			skip();
			return name;
		}

		private boolean peek(char c)
		{
			skip();
			if (i >= s.length())
			{
				throw new IllegalArgumentException("The query ends too early.");
			}
			return s.charAt(i) == c;
		}

		private void expect(char c)
		{
			if (!peek(c))
			{
				throw new IllegalArgumentException("Expected '" + c + "' at position " + i + " of the query.");
			}
			i++;
			skip();
		}

		/** Whitespace, commas and comments mean nothing in GraphQL. */
		private void skip()
		{
			while (i < s.length())
			{
				char c = s.charAt(i);
				if (c == '#')
				{
					while (i < s.length() && s.charAt(i) != '\n')
					{
						i++;
					}
				}
				else if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF')
				{
					i++;
				}
				else
				{
					return;
				}
			}
		}
	}
}
