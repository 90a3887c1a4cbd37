package Y4;

/**
 * Stand-in under the obfuscated name of the Storefront {@code CartBuyerIdentityInput} of the
 * Shopify Buy SDK (served by no registry here): the customer access token ({@code p}) that ties the
 * cart to a customer.
 */
public class o_2
{
	public a5.d_2<?> p;

	/**
	 * Writes the buyer identity as a GraphQL object literal.
	 */
	public void appendTo(StringBuilder out)
	{
		out.append('{');
		if (p != null)
		{
			out.append("customerAccessToken:");
			x_2.appendValue(out, p.getValue());
		}
		out.append('}');
	}
}
