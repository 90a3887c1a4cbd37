package com.google.gson;

import java.lang.reflect.Type;

/**
 * Stand-in under the obfuscated name of Gson's {@link JsonDeserializer}, with the parameters the code
 * dropped: Gson's {@code deserialize(json, type, context)} hands the element on to {@code a(json)}.
 * Register implementations with {@code GsonBuilder.registerTypeAdapter}.
 */
public interface m_2 extends JsonDeserializer<Object>
{
	/** The value for json. */
	Object a(n_2 json);

	@Override
	default Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
	{
		return a(n_2.of(json));
	}
}
