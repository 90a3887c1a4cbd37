package i4;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

/**
 * Stand-in under the obfuscated name of Gson's {@link TypeToken}. Gson 2.10 takes only direct subclasses
 * of TypeToken, so this does not extend it: a subclass {@code X extends a_2<Foo>} gets the real token of
 * Foo, which {@link #getType()} hands on.
 */
public abstract class a_2<T>
{
	private final TypeToken<?> token;

	protected a_2()
	{
		Type superclass = getClass().getGenericSuperclass();
		if (!(superclass instanceof ParameterizedType))
		{
			throw new IllegalStateException("a_2 must be created with a type argument");
		}
		token = TypeToken.get(((ParameterizedType) superclass).getActualTypeArguments()[0]);
	}

	/** {@link TypeToken#getType()}: the type argument, for {@code Gson.fromJson(json, type)}. */
	public final Type getType()
	{
		return token.getType();
	}
}
