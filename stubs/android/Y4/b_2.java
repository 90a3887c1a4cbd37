package Y4;

import com.shopify.buy3.GraphResponse;

/**
 * Stand-in under the obfuscated name of the Shopify Buy SDK's {@code GraphCallResult.Success}
 * (served by no registry here): the server answered; {@code a} is its response. It is the
 * renamed code's {@link shop.cart.response.CheckoutSuccess} too, which reads the same response.
 */
public class b_2<T> extends shop.cart.response.CheckoutSuccess<T>
{
	public final GraphResponse<T> a;

	public b_2(GraphResponse<T> response)
	{
		super(response);
		this.a = response;
	}
}
