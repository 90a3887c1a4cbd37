package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * JSON helpers of the stand-in shop backend: building replies, reading request keys leniently (a
 * number may come as a string and the other way round) and the key casing of replies.
 */
final class Json
{
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** For GraphQL replies, where a null field is written out as null. */
	static final Gson GSON_NULLS = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

	private Json()
	{
	}

	/**
	 * An object from key/value pairs; a null value leaves its key out, so the app's Gson keeps its
	 * own default for it.
	 */
	static JsonObject obj(Object... keyValues)
	{
		JsonObject o = new JsonObject();
		for (int i = 0; i < keyValues.length; i += 2)
		{
			if (keyValues[i + 1] != null)
			{
				o.add((String) keyValues[i], tree(keyValues[i + 1]));
			}
		}
		return o;
	}

	static JsonArray arr(Collection<?> items)
	{
		JsonArray a = new JsonArray();
		for (Object item : items)
		{
			a.add(tree(item));
		}
		return a;
	}

	static JsonElement tree(Object value)
	{
		if (value == null)
		{
			return JsonNull.INSTANCE;
		}
		if (value instanceof JsonElement)
		{
			return (JsonElement) value;
		}
		if (value instanceof Collection)
		{
			return arr((Collection<?>) value);
		}
		if (value instanceof Map)
		{
			JsonObject o = new JsonObject();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
			{
				o.add(String.valueOf(e.getKey()), tree(e.getValue()));
			}
			return o;
		}
		if (value instanceof Number)
		{
			return new JsonPrimitive((Number) value);
		}
		if (value instanceof Boolean)
		{
			return new JsonPrimitive((Boolean) value);
		}
		return new JsonPrimitive(String.valueOf(value));
	}

	/** The trimmed text of a key (a number or boolean is given as text), or null when absent or blank. */
	static String str(JsonObject o, String key)
	{
		if (o == null || !o.has(key) || !o.get(key).isJsonPrimitive())
		{
			return null;
		}
		String s = o.get(key).getAsString().trim();
		return s.isEmpty() ? null : s;
	}

	static Long lng(JsonObject o, String key)
	{
		String s = str(o, key);
		if (s == null)
		{
			return null;
		}
		try
		{
			return new BigDecimal(s).longValueExact();
		}
		catch (ArithmeticException | NumberFormatException e)
		{
			throw new ApiError(400, key + " must be a whole number, not \"" + s + "\".");
		}
	}

	static double dbl(JsonObject o, String key, double fallback)
	{
		String s = str(o, key);
		return s == null ? fallback : Double.parseDouble(s);
	}

	static boolean bool(JsonObject o, String key)
	{
		String s = str(o, key);
		return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
	}

	static JsonObject child(JsonObject o, String key)
	{
		return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
	}

	static JsonArray list(JsonObject o, String key)
	{
		return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
	}

	/**
	 * Money is kept in cents' precision, rounded half up as a till does; the first rounding drops
	 * the binary noise of double arithmetic (38.85 * 10 / 100 = 3.8849999... is 3.885, so 3.89).
	 */
	static double money(double amount)
	{
		return BigDecimal.valueOf(amount).setScale(9, RoundingMode.HALF_UP).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	static String euro(double amount)
	{
		return String.format(Locale.ROOT, "€%.2f", amount);
	}

	/**
	 * The reply as the app gets it: every key also under its lowercase spelling (the app's missing
	 * models may name a key either way; Gson ignores the one it does not know).
	 */
	static JsonElement withLowercaseKeys(JsonElement e)
	{
		if (e.isJsonArray())
		{
			JsonArray a = new JsonArray();
			for (JsonElement item : e.getAsJsonArray())
			{
				a.add(withLowercaseKeys(item));
			}
			return a;
		}
		if (!e.isJsonObject())
		{
			return e;
		}
		JsonObject o = new JsonObject();
		for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet())
		{
			o.add(entry.getKey(), withLowercaseKeys(entry.getValue()));
		}
		for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet())
		{
			String lower = entry.getKey().toLowerCase(Locale.ROOT);
			if (!o.has(lower))
			{
				o.add(lower, o.get(entry.getKey()));
			}
		}
		return o;
	}
}
