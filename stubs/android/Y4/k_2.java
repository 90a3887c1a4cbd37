package Y4;

/**
 * Stand-in under the obfuscated name of the Storefront {@code AttributeInput} of the Shopify Buy
 * SDK (served by no registry here). The app builds it without arguments for the one attribute of a
 * gift line; the key and value it had were folded away in the build, so this one marks the line as
 * a gift.
 */
public class k_2
{
	private final String key = "gift";

	private final String value = "true";

	/**
	 * Writes the attribute as a GraphQL object literal.
	 */
	public void appendTo(StringBuilder out)
	{
		out.append("{key:");
		x_2.appendValue(out, key);
		out.append(",value:");
		x_2.appendValue(out, value);
		out.append('}');
	}
}
