package Y4;

/**
 * Stand-in under the obfuscated name of the Shopify Buy SDK's {@code GraphCallResult.Failure}
 * (served by no registry here): the call failed; {@code a} says why (no connection, an HTTP error
 * status, a reply that is no GraphQL response, or one that breaks the schema). It is the renamed
 * code's {@link shop.cart.response.CheckoutFailure} too.
 */
public class a_2<T> extends shop.cart.response.CheckoutFailure<T>
{
	public final Throwable a;

	public a_2(Throwable error)
	{
		super(error);
		this.a = error;
	}
}
