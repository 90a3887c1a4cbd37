package Y4;

import com.shopify.buy3.GraphResponse;

/**
 * Stand-in under the obfuscated name of the Shopify Buy SDK's {@code GraphCallResult.Success}
 * (served by no registry here): the server answered; {@code a} is its response.
 */
public class b_2<T> extends c_2<T>
{
	public final GraphResponse<T> a;

	public b_2(GraphResponse<T> response)
	{
		this.a = response;
	}
}
