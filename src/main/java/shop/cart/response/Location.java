package shop.cart.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.Map;

import graphql.Identifier;
import graphql.ResultWrapper;

/**
 * A Storefront Location (kind 14, the only one used) where a store availability can be picked up:
 * its id and name.
 */
public class Location extends ResultWrapper {

    public Location(JsonObject fields, int kind) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            switch (keyName(key)) {
                case "__typename":
                case "name":
                    values.put(key, readString(value, key));
                    break;
                case "id":
                    values.put(key, new Identifier(readString(value, key)));
                    break;
                default:
                    throw new SchemaViolationError(this, key, value);
            }
        }
    }
}
