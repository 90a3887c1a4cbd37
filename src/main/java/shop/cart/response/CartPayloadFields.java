package shop.cart.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.ArrayList;

import graphql.ResultWrapper;

/**
 * The fields the Storefront cart mutation payloads share: the cart itself, the user errors and the
 * warnings.
 */
final class CartPayloadFields {

    private CartPayloadFields() {
    }

    /**
     * Reads key into node when it is one of the shared payload fields and returns true; returns
     * false for any other field. Without withCart only __typename and userErrors are shared (the
     * payloads that answer no cart).
     */
    static boolean read(ResultWrapper node, String key, JsonElement value, boolean withCart) throws SchemaViolationError {
        switch (ResultWrapper.keyName(key)) {
            case "__typename":
                node.values.put(key, node.readString(value, key));
                return true;
            case "userErrors":
                ArrayList<AttributeMap> errors = new ArrayList<>();
                for (JsonElement element : node.readArray(value, key)) {
                    errors.add(new AttributeMap(node.readObject(element, key)));
                }
                node.values.put(key, errors);
                return true;
            case "cart":
                if (!withCart) {
                    return false;
                }
                node.values.put(key, !(value instanceof JsonNull) ? new CartPayload(node.readObject(value, key)) : null);
                return true;
            case "warnings":
                if (!withCart) {
                    return false;
                }
                ArrayList<CartOperationPayload> warnings = new ArrayList<>();
                for (JsonElement element : node.readArray(value, key)) {
                    warnings.add(new CartOperationPayload(node.readObject(element, key), 26));
                }
                node.values.put(key, warnings);
                return true;
            default:
                return false;
        }
    }
}
