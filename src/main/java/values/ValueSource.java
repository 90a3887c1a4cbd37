package values;

/**
 * The input a Storefront cart mutation is built from (the CartInput, Y4.v_2 under its obfuscated
 * name), as the query builder captures it.
 */
public interface ValueSource {
}
