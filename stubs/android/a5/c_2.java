package a5;

import com.shopify.graphql.support.ID;

/**
 * Stand-in under the obfuscated name of the GraphQL support library's {@link ID} (served), with
 * the id string in the field {@code l} that the app reads.
 */
public class c_2 extends ID
{
	public final String l;

	public c_2(String id)
	{
		super(id);
		this.l = id;
	}
}
