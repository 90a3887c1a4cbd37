package shop.cart.response;

import com.shopify.graphql.support.Error;

import kotlin.jvm.functions.Function1;

/**
 * Turns one GraphQL error into its message, for joining a response's errors into one text.
 */
public final class ErrorFormat implements Function1<Error, CharSequence> {

    public static final ErrorFormat INSTANCE = new ErrorFormat();

    @Override
    public CharSequence invoke(Error error) {
        return error.message();
    }
}
