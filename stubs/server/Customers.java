package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The customers of the stand-in shop backend. A customer is known to the app by two values it
 * sends back on every call: customerid ("cust|<number>"; the number is the part after the last
 * "|") and customeridentifier (a token issued at login, registration and login change). The
 * customer's own data and each address are flat maps keyed by the apiFieldName of the startup
 * settings' customerFields, whose validation.required rules are checked here.
 */
final class Customers
{
	static final class Customer
	{
		long number;
		String identifier = UUID.randomUUID().toString();
		String password;
		JsonObject fields = new JsonObject();
		boolean newsletter;
		int loyaltyPoints;
		final List<JsonObject> addresses = new ArrayList<>();

		String id()
		{
			return "cust|" + number;
		}

		String email()
		{
			return Json.str(fields, "email");
		}

		JsonObject defaultAddress(String flag)
		{
			return addresses.stream().filter(a -> Json.bool(a, flag)).findFirst().orElse(null);
		}
	}

	final Map<Long, Customer> byNumber = new LinkedHashMap<>();
	final Set<String> newsletterEmails = new LinkedHashSet<>();
	private final JsonArray fieldDefinitions;
	private final JsonObject layouts;
	private final Set<String> countryCodes = new LinkedHashSet<>();
	private long nextNumber = 1001;

	Customers(JsonObject seed)
	{
		JsonObject settings = Json.child(seed, "settings");
		fieldDefinitions = Json.list(settings, "customerFields");
		layouts = Json.child(settings, "customerFieldLayouts");
		Json.list(seed, "countries").forEach(c -> countryCodes.add(Json.str(c.getAsJsonObject(), "code")));
		for (JsonElement e : Json.list(seed, "customers"))
		{
			JsonObject o = e.getAsJsonObject();
			Customer c = new Customer();
			c.number = Json.lng(o, "number");
			c.password = Json.str(o, "password");
			c.fields = Json.child(o, "customer").deepCopy();
			c.newsletter = Json.bool(o, "newsletter");
			c.loyaltyPoints = (int) Json.dbl(o, "loyaltyPoints", 0);
			Json.list(o, "addresses").forEach(a -> c.addresses.add(a.getAsJsonObject().deepCopy()));
			byNumber.put(c.number, c);
			nextNumber = Math.max(nextNumber, c.number + 1);
			if (c.newsletter)
			{
				newsletterEmails.add(c.email().toLowerCase(Locale.ROOT));
			}
		}
	}

	/** The customer the two ids name; anything else is 401, so the app logs in again. */
	Customer auth(String customerId, String identifier)
	{
		if (customerId == null || identifier == null)
		{
			throw new ApiError(401, "Please log in first.");
		}
		String number = customerId.substring(customerId.lastIndexOf('|') + 1);
		Customer c = number.matches("[0-9]+") ? byNumber.get(Long.parseLong(number)) : null;
		if (c == null || !c.id().equals(customerId) || !c.identifier.equals(identifier))
		{
			throw new ApiError(401, "Your session has ended. Please log in again.");
		}
		return c;
	}

	Customer byEmail(String email)
	{
		return byNumber.values().stream().filter(c -> c.email() != null && c.email().equalsIgnoreCase(email)).findFirst().orElse(null);
	}

	Customer login(String email, String password)
	{
		List<String> missing = new ArrayList<>();
		if (email == null)
		{
			missing.add("E-mail address is required.");
		}
		if (password == null)
		{
			missing.add("Password is required.");
		}
		if (!missing.isEmpty())
		{
			throw new ApiError(400, missing);
		}
		Customer c = byEmail(email);
		if (c == null || !c.password.equals(password))
		{
			throw new ApiError(401, "The e-mail address or password is incorrect.");
		}
		return c;
	}

	/**
	 * A new account from the registration form: "customer" holds the customer fields (with email
	 * and password), "address" optionally the first address.
	 */
	Customer register(JsonObject customer, JsonObject address, boolean newsletter)
	{
		JsonObject fields = customer == null ? new JsonObject() : customer.deepCopy();
		boolean business = "business".equals(Json.str(fields, "customertype"));
		List<String> errors = missing("customer", fields, "register");
		if (business)
		{
			errors.addAll(missing("customer", fields, "registerBusiness"));
		}
		checkEmail(fields, null, errors);
		if (address != null)
		{
			errors.addAll(checkAddress(address));
		}
		if (!errors.isEmpty())
		{
			throw new ApiError(400, errors);
		}
		Customer c = new Customer();
		c.number = nextNumber++;
		c.password = Json.str(fields, "password");
		fields.remove("password");
		c.fields = fields;
		c.newsletter = newsletter;
		if (address != null)
		{
			JsonObject a = address.deepCopy();
			a.addProperty("id", UUID.randomUUID().toString());
			a.addProperty("isdefaultbilling", true);
			a.addProperty("isdefaultdelivery", true);
			c.addresses.add(a);
		}
		byNumber.put(c.number, c);
		setNewsletter(c, newsletter);
		return c;
	}

	/** Profile edit: every field but the password may change; the required ones must stay filled. */
	void updateProfile(Customer c, JsonObject customer, JsonElement newsletter)
	{
		JsonObject fields = c.fields.deepCopy();
		if (customer != null)
		{
			customer.entrySet().stream().filter(e -> !e.getKey().equals("password") && e.getValue().isJsonPrimitive())
					.forEach(e -> fields.add(e.getKey(), e.getValue()));
		}
		boolean business = "business".equals(Json.str(fields, "customertype"));
		List<String> errors = missing("customer", fields, business ? "editBusiness" : "edit");
		checkEmail(fields, c, errors);
		if (!errors.isEmpty())
		{
			throw new ApiError(400, errors);
		}
		c.fields = fields;
		if (newsletter != null && newsletter.isJsonPrimitive())
		{
			setNewsletter(c, newsletter.getAsBoolean());
		}
	}

	/** New login e-mail and/or password; the old identifier stops working. */
	void changeLogin(Customer c, String email, String password)
	{
		if (email == null && password == null)
		{
			throw new ApiError(400, "Enter a new e-mail address or password.");
		}
		if (password != null && password.length() < 6)
		{
			throw new ApiError(400, "Passwords need to be at least 6 characters");
		}
		if (email != null)
		{
			JsonObject probe = Json.obj("email", email);
			List<String> errors = new ArrayList<>();
			checkEmail(probe, c, errors);
			if (!errors.isEmpty())
			{
				throw new ApiError(400, errors);
			}
			c.fields.addProperty("email", email);
		}
		if (password != null)
		{
			c.password = password;
		}
		c.identifier = UUID.randomUUID().toString();
	}

	/**
	 * Replaces the address list with the one sent (the edited address first). An address without
	 * an id gets one; the first address flagged default billing / delivery keeps that flag.
	 */
	void saveAddresses(Customer c, JsonArray addresses)
	{
		List<String> errors = new ArrayList<>();
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : addresses)
		{
			JsonObject a = e.getAsJsonObject().deepCopy();
			errors.addAll(checkAddress(a));
			if (Json.str(a, "id") == null)
			{
				a.addProperty("id", UUID.randomUUID().toString());
			}
			list.add(a);
		}
		if (!errors.isEmpty())
		{
			throw new ApiError(400, errors);
		}
		for (String flag : List.of("isdefaultbilling", "isdefaultdelivery"))
		{
			boolean taken = false;
			for (JsonObject a : list)
			{
				boolean mine = !taken && Json.bool(a, flag);
				taken |= mine;
				a.addProperty(flag, mine);
			}
		}
		c.addresses.clear();
		c.addresses.addAll(list);
	}

	JsonObject address(Customer c, String id)
	{
		return c.addresses.stream().filter(a -> id.equals(Json.str(a, "id"))).findFirst()
				.orElseThrow(() -> new ApiError(404, "Address " + id + " does not exist."));
	}

	/** The problems of an address: its required fields, and a country the shop delivers to. */
	List<String> checkAddress(JsonObject a)
	{
		List<String> errors = missing("address", a, "addressEdit");
		String country = Json.str(a, "country");
		if (country != null && !countryCodes.contains(country.toUpperCase(Locale.ROOT)))
		{
			errors.add("We do not deliver to " + country + ".");
		}
		return errors;
	}

	void delete(Customer c)
	{
		byNumber.remove(c.number);
		newsletterEmails.remove(c.email().toLowerCase(Locale.ROOT));
	}

	/** Newsletter sign-up by e-mail; an account with that e-mail gets its flag set too. */
	String subscribe(String email)
	{
		if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
		{
			throw new ApiError(400, "Enter a valid e-mail address.");
		}
		Customer c = byEmail(email);
		if (c != null)
		{
			c.newsletter = true;
		}
		return newsletterEmails.add(email.toLowerCase(Locale.ROOT))
				? "Thank you! " + email + " will receive our newsletter."
				: email + " already receives our newsletter.";
	}

	private void setNewsletter(Customer c, boolean on)
	{
		c.newsletter = on;
		if (on)
		{
			newsletterEmails.add(c.email().toLowerCase(Locale.ROOT));
		}
		else
		{
			newsletterEmails.remove(c.email().toLowerCase(Locale.ROOT));
		}
	}

	private void checkEmail(JsonObject fields, Customer self, List<String> errors)
	{
		String email = Json.str(fields, "email");
		if (email == null)
		{
			return;
		}
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
		{
			errors.add(email + " is not a valid e-mail address.");
		}
		Customer other = byEmail(email);
		if (other != null && other != self)
		{
			errors.add("An account with the e-mail address " + email + " already exists.");
		}
	}

	/** "<name> is required." for each required field of the entity in the layout that is blank. */
	List<String> missing(String entity, JsonObject values, String layout)
	{
		List<String> errors = new ArrayList<>();
		for (JsonElement l : Json.list(layouts, layout))
		{
			String apiName = Json.str(l.getAsJsonObject(), "apiFieldName");
			if (!entity.equals(Json.str(l.getAsJsonObject(), "entity")))
			{
				continue;
			}
			for (JsonElement f : fieldDefinitions)
			{
				JsonObject def = f.getAsJsonObject();
				if (apiName.equals(Json.str(def, "apiFieldName")) && entity.equals(Json.str(def, "entity"))
						&& Json.bool(Json.child(def, "validation"), "required") && Json.str(values, apiName) == null)
				{
					errors.add(Json.str(def, "name") + " is required.");
				}
			}
		}
		return errors;
	}

	/** The reply that logs the app in: both ids and the customer's fields. */
	JsonObject session(Customer c)
	{
		return Json.obj("customerId", c.id(), "customerIdentifier", c.identifier, "customer", c.fields);
	}

	/** The whole customer, the CustomerInfo reply. */
	JsonObject info(Customer c)
	{
		JsonObject o = session(c);
		o.add("addresses", Json.tree(c.addresses));
		o.add("loyalty", Json.obj("loyaltyPoints", c.loyaltyPoints));
		o.addProperty("newsletter", c.newsletter);
		return o;
	}
}
