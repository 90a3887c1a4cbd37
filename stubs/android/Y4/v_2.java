package Y4;

/**
 * Stand-in under the obfuscated name of the Storefront {@code CartInput} of the Shopify Buy SDK
 * (served by no registry here): the lines of a new cart ({@code m}) and who buys it ({@code q}).
 */
public class v_2 implements values.ValueSource
{
	public a5.d_2<?> m;

	public a5.d_2<?> q;

	/**
	 * Writes the input as a GraphQL object literal; fields never set are left out.
	 */
	public void appendTo(StringBuilder out)
	{
		out.append('{');
		String separator = "";
		if (m != null)
		{
			out.append("lines:");
			x_2.appendValue(out, m.getValue());
			separator = ",";
		}
		if (q != null)
		{
			out.append(separator).append("buyerIdentity:");
			x_2.appendValue(out, q.getValue());
		}
		out.append('}');
	}
}
