package graphql;

import com.google.gson.JsonObject;
import com.shopify.graphql.support.InvalidGraphQLException;
import com.shopify.graphql.support.TopLevelResponse;

/**
 * A whole GraphQL reply as the support library reads it: its data object (getData(), read as
 * {@code data} from Kotlin) and its errors.
 */
public class RawResponse extends TopLevelResponse {

    public RawResponse(JsonObject reply) throws InvalidGraphQLException {
        super(reply);
    }
}
