package com.google.gson;

/**
 * Stand-in under the obfuscated name of Gson's {@link JsonObject} (a final class): the {@link n_2} of a
 * JSON object, so that {@code instanceof p_2} tells an object element.
 */
public final class p_2 extends n_2
{
	p_2(JsonElement element)
	{
		super(element);
	}
}
