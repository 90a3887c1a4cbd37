package shop.cart.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.ArrayList;
import java.util.Map;

import graphql.ResultWrapper;

/**
 * A Storefront CartUserError: why a cart mutation refused its input. code is the CartErrorCode
 * name, field the path to the input value at fault (may be null), message the text for people.
 */
public class AttributeMap extends ResultWrapper {

    /**
     * Empty, for a subclass that reads the response itself (the Buy SDK stand-in's Y4.Y_2 types).
     */
    protected AttributeMap() {
    }

    public AttributeMap(JsonObject fields) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            switch (keyName(key)) {
                case "__typename":
                case "message":
                    values.put(key, readString(value, key));
                    break;
                case "code":
                    values.put(key, !(value instanceof JsonNull) ? readString(value, key) : null);
                    break;
                case "field":
                    values.put(key, !(value instanceof JsonNull) ? readStrings(value, key) : null);
                    break;
                default:
                    throw new SchemaViolationError(this, key, value);
            }
        }
    }

    private ArrayList<String> readStrings(JsonElement value, String key) throws SchemaViolationError {
        ArrayList<String> path = new ArrayList<>();
        for (JsonElement element : readArray(value, key)) {
            path.add(readString(element, key));
        }
        return path;
    }
}
