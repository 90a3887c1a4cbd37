package graphql;

/**
 * A Storefront ID (for example "gid://shopify/Cart/..."), with the id string readable as
 * {@code value} and {@code id} as well as {@code l}, the names the callers read it by.
 */
public class Identifier extends a5.c_2 {

    public final String value;
    public final String id;

    public Identifier(String id) {
        super(id);
        this.value = id;
        this.id = id;
    }
}
