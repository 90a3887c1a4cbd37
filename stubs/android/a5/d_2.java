package a5;

import com.shopify.graphql.support.Input;

/**
 * Stand-in under the obfuscated name of the GraphQL support library's {@link Input} (served, but
 * final): a defined input value of a GraphQL argument.
 */
public final class d_2<T>
{
	private final Input<T> input;

	private d_2(Input<T> input)
	{
		this.input = input;
	}

	/**
	 * A defined value, as {@link Input#value(Object)}.
	 */
	public static <T> d_2<T> a(T value)
	{
		return new d_2<>(Input.value(value));
	}

	public T getValue()
	{
		return input.getValue();
	}
}
