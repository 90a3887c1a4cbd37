package a5;

import com.shopify.graphql.support.AbstractResponse;

/**
 * Stand-in under the obfuscated name of the GraphQL support library's {@link AbstractResponse}
 * (served): a response object whose fields are read by name.
 */
public abstract class a_2 extends AbstractResponse<a_2>
{
	/**
	 * The value of a field, as {@link AbstractResponse#get(String)}.
	 */
	public Object a(String field)
	{
		return get(field);
	}
}
