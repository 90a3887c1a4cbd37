package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The few web pages the stand-in shop backend serves besides its JSON routes: the shop's website
 * pages that links point at (products, content pages, a shared wishlist), the web checkout of a
 * purchase order and the payment page a payment's URL opens.
 */
final class WebPages
{
	private WebPages()
	{
	}

	static String esc(String s)
	{
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String page(String title, String body)
	{
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px}td{padding:2px 8px}"
				+ "button{font-size:16px;padding:8px 16px;margin:4px}</style></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
	}

	static String product(Catalog catalog, Catalog.Product p)
	{
		JsonObject item = catalog.listItem(p);
		return page(p.brand.name + " " + p.name, "<img src=\"" + Json.str(item, "imgUrl") + "\" width=\"240\"><p>"
				+ Json.euro(p.fromPrice()) + "</p>" + p.html);
	}

	static String products(String title, List<JsonObject> items)
	{
		StringBuilder b = new StringBuilder("<ul>");
		items.forEach(i -> b.append("<li><a href=\"{base}/web/p/").append(esc(Json.str(i, "slug"))).append("\">")
				.append(esc(Json.str(i, "fullTitle"))).append("</a> ").append(Json.euro(i.get("priceInclVat").getAsDouble())).append("</li>"));
		return page(title, b.append("</ul>").toString());
	}

	/** The lines and totals of a checkout summary as a table. */
	private static String summaryTable(JsonObject s)
	{
		StringBuilder b = new StringBuilder("<table>");
		for (JsonElement e : s.getAsJsonArray("products"))
		{
			JsonObject l = e.getAsJsonObject();
			b.append("<tr><td>").append(l.get("quantity").getAsInt()).append(" x</td><td>").append(esc(Json.str(l, "fullTitle")))
					.append("</td><td>").append(Json.euro(l.get("totalInclVat").getAsDouble())).append("</td></tr>");
		}
		for (String[] row : new String[][] {{"Subtotal", "subtotalAmountInclVat"}, {"Discount", "discountAmountInclVat"},
				{"Delivery", "deliveryCostsInclVat"}, {"Total", "totalAmountInclVat"}})
		{
			b.append("<tr><td></td><td>").append(row[0]).append("</td><td>").append(Json.euro(s.get(row[1]).getAsDouble())).append("</td></tr>");
		}
		return b.append("</table>").toString();
	}

	/**
	 * The web checkout of a purchase order: a guest fills in e-mail and address, everyone picks a
	 * delivery method without options, and "Pay" places and pays the order.
	 */
	static String checkout(Checkout.PurchaseOrder po, JsonObject summary, JsonObject layouts, List<String> errors)
	{
		if (po.order != null && "PAID".equals(po.order.paymentStatus))
		{
			return page("Thank you", "<p id=\"status\">Order GA-" + po.order.id + " is paid.</p>");
		}
		StringBuilder b = new StringBuilder(summaryTable(summary));
		errors.forEach(e -> b.append("<p style=\"color:#c62828\">").append(esc(e)).append("</p>"));
		b.append("<form method=\"post\" action=\"{base}/checkout/").append(po.id).append("?identifier=").append(po.identifier).append("\">");
		if (po.delivery == null)
		{
			b.append("<p><input name=\"email\" placeholder=\"E-mail address\"></p>");
			for (JsonElement f : Json.list(layouts, "guestAddressEdit"))
			{
				String name = Json.str(f.getAsJsonObject(), "apiFieldName");
				b.append("<p><input name=\"").append(name).append("\" placeholder=\"").append(name).append("\"></p>");
			}
		}
		b.append("<p><select name=\"deliverymethod\">");
		for (JsonElement e : summary.getAsJsonArray("deliveryMethods"))
		{
			JsonObject m = e.getAsJsonObject();
			if (m.getAsJsonArray("options").size() == 0)
			{
				b.append("<option value=\"").append(m.get("deliveryMethodId").getAsLong()).append("\">").append(esc(Json.str(m, "name")))
						.append(" ").append(Json.euro(m.get("priceInclVat").getAsDouble())).append("</option>");
			}
		}
		b.append("</select></p><button type=\"submit\">Pay</button></form>");
		return page("Checkout", b.toString());
	}

	/** The payment page: the amount, the method, and buttons that pay or cancel. */
	static String payment(Checkout.Payment payment, double amount)
	{
		if (!payment.status.equals("OPEN"))
		{
			return page("Payment " + payment.status.toLowerCase(), "<p id=\"status\">" + payment.status + "</p>");
		}
		String option = payment.option == null ? "" : " (" + esc(payment.option) + ")";
		return page("Pay " + Json.euro(amount), "<p>Order GA-" + payment.order.id + " with " + esc(Json.str(payment.method, "name")) + option
				+ "</p><form method=\"post\"><button name=\"action\" value=\"pay\">Pay</button>"
				+ "<button name=\"action\" value=\"cancel\">Cancel</button></form>");
	}

	static String message(String title, Map<String, String> rows)
	{
		StringBuilder b = new StringBuilder();
		rows.forEach((k, v) -> b.append("<p id=\"").append(esc(k)).append("\">").append(esc(v)).append("</p>"));
		return page(title, b.toString());
	}
}
