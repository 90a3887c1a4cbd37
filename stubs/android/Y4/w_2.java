package Y4;

/**
 * Stand-in under the obfuscated name of the Storefront {@code CartLineInput} of the Shopify Buy SDK
 * (served by no registry here): one cart line, a product variant with its quantity ({@code n}) and
 * attributes ({@code m}).
 */
public class w_2
{
	private final a5.c_2 merchandiseId;

	public a5.d_2<?> n;

	public a5.d_2<?> m;

	public w_2(a5.c_2 merchandiseId)
	{
		this.merchandiseId = merchandiseId;
	}

	/**
	 * Writes the line as a GraphQL object literal; fields never set are left out.
	 */
	public void appendTo(StringBuilder out)
	{
		out.append("{merchandiseId:");
		x_2.appendValue(out, merchandiseId);
		if (n != null)
		{
			out.append(",quantity:");
			x_2.appendValue(out, n.getValue());
		}
		if (m != null)
		{
			out.append(",attributes:");
			x_2.appendValue(out, m.getValue());
		}
		out.append('}');
	}
}
