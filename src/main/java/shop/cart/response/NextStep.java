package shop.cart.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.Map;

import graphql.ResultWrapper;

/**
 * Two small Storefront types in one class. Built from a response with kind 5 it is an Attribute
 * (key, value; the value may be null). Built empty it is a cart discount allocation (automatic,
 * code or custom) that ResponseNode.parseDiscountAllocation fills.
 */
public class NextStep extends ResultWrapper implements DiscountAllocation {

    public NextStep() {
    }

    public NextStep(JsonObject fields, int kind) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            switch (keyName(key)) {
                case "__typename":
                case "key":
                    values.put(key, readString(value, key));
                    break;
                case "value":
                    values.put(key, !(value instanceof JsonNull) ? readString(value, key) : null);
                    break;
                default:
                    throw new SchemaViolationError(this, key, value);
            }
        }
    }
}
