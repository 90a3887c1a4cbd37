package com.google.gson;

/**
 * Stand-in under the obfuscated name of Gson's {@link JsonElement}: wraps the element a {@link m_2}
 * deserializer is given; an object element comes as the subclass {@link p_2}.
 */
public class n_2
{
	private final JsonElement element;

	n_2(JsonElement element)
	{
		this.element = element;
	}

	/** The element wrapped: a {@link p_2} for a JSON object, else an n_2. */
	static n_2 of(JsonElement element)
	{
		return element != null && element.isJsonObject() ? new p_2(element) : new n_2(element);
	}

	/** {@link JsonElement#getAsJsonObject()}: throws IllegalStateException when it is no object. */
	public JsonObject d()
	{
		return element.getAsJsonObject();
	}
}
