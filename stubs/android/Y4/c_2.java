package Y4;

/**
 * Stand-in under the obfuscated name of the Shopify Buy SDK's {@code GraphCallResult} (served by no
 * registry here): the outcome of a GraphQL call, either {@link b_2} (a response) or {@link a_2} (an
 * error).
 */
public abstract class c_2<T>
{
}
