package Y4;

import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Query;

import java.util.List;

/**
 * Stand-in under the obfuscated name of the Storefront {@code MutationQuery} of the Shopify Buy SDK
 * (served by no registry here), on the served {@link Query} builder: the text of a GraphQL
 * mutation, sent by {@link com.shopify.buy3.GraphClient}.
 */
public final class x_2 extends Query<x_2>
{
	/**
	 * What a cart creation asks back: the fields the checkout reads, and the user errors.
	 */
	private static final String CART_CREATE_SELECTION = "{cart{id,checkoutUrl,cost{totalAmount{amount,currencyCode}}},userErrors{code,field,message}}";

	public x_2()
	{
		super(new StringBuilder("mutation{"));
	}

	/**
	 * Adds {@code cartCreate(input: ...)} with the selection the checkout reads.
	 */
	public x_2 cartCreate(v_2 input)
	{
		startField("cartCreate");
		_queryBuilder.append("(input:");
		input.appendTo(_queryBuilder);
		_queryBuilder.append(')').append(CART_CREATE_SELECTION);
		return this;
	}

	/**
	 * The mutation text.
	 */
	@Override
	public String toString()
	{
		return _queryBuilder.toString() + '}';
	}

	/**
	 * Writes an input value as a GraphQL literal: strings and ids quoted, numbers and booleans as
	 * they are, lists in brackets, input objects as objects.
	 */
	static void appendValue(StringBuilder out, Object value)
	{
		if (value == null)
		{
			out.append("null");
		}
		else if (value instanceof String || value instanceof ID)
		{
			appendQuotedString(out, value.toString());
		}
		else if (value instanceof List)
		{
			out.append('[');
			String separator = "";
			for (Object item : (List<?>) value)
			{
				out.append(separator);
				appendValue(out, item);
				separator = ",";
			}
			out.append(']');
		}
		else if (value instanceof v_2)
		{
			((v_2) value).appendTo(out);
		}
		else if (value instanceof w_2)
		{
			((w_2) value).appendTo(out);
		}
		else if (value instanceof o_2)
		{
			((o_2) value).appendTo(out);
		}
		else if (value instanceof k_2)
		{
			((k_2) value).appendTo(out);
		}
		else
		{
			out.append(value);
		}
	}
}
