/*
 * Reads Storefront JSON into the values map in two ways. The kind constructor handles the two
 * user-error shapes. fromJson handles cart-line merchandise: it looks at __typename first and, for
 * a ProductVariant, hands every other field to readVariantField. Both paths throw
 * SchemaViolationError on a field they do not know. Prices and other money values are stored as
 * CartTotalAmount.
 */
package shop.cart.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.ArrayList;
import java.util.Map;

import graphql.Identifier;
import graphql.ResultWrapper;

/**
 * What a cart line holds (the Merchandise union: a ProductVariant, read by {@link #fromJson}), and
 * two user-error types picked by kind: 12 a UserError (field, message), 13 a Shop Pay payment
 * request session user error (code, field, message).
 */
public class Merchandise extends ResultWrapper {

    /**
     * Private, so the only Merchandise objects built without a kind come from fromJson.
     */
    private Merchandise() {
    }

    public Merchandise(JsonObject fields, int kind) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            switch (keyName(key)) {
                case "__typename":
                case "message":
                    values.put(key, readString(value, key));
                    break;
                case "field":
                    // path stays null when field is JSON null, which keeps "no field path" apart
                    // from an empty path.
                    ArrayList<String> path = null;
                    if (!(value instanceof JsonNull)) {
                        path = new ArrayList<>();
                        for (JsonElement element : readArray(value, key)) {
                            path.add(readString(element, key));
                        }
                    }
                    values.put(key, path);
                    break;
                case "code":
                    // code is accepted only for kind 13. Under kind 12 it throws, just like an
                    // unknown field.
                    if (kind == 13) {
                        values.put(key, !(value instanceof JsonNull) ? readString(value, key) : null);
                        break;
                    }
                    throw new SchemaViolationError(this, key, value);
                default:
                    throw new SchemaViolationError(this, key, value);
            }
        }
    }

    /**
     * Reads a cart line's merchandise by its __typename: a ProductVariant with its id, titles, SKU,
     * barcode, stock flags and prices; any other type keeps only its __typename.
     */
    public static Merchandise fromJson(JsonObject fields) throws SchemaViolationError {
        // __typename is read before the loop, so it must be present and a string wherever it sits
        // in the object. Its value decides how every other field is handled.
        boolean variant = "ProductVariant".equals(fields.get("__typename").getAsString());
        Merchandise merchandise = new Merchandise();
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            String field = keyName(key);
            if (field.equals("__typename")) {
                merchandise.values.put(key, merchandise.readString(value, key));
            } else if (variant) {
                merchandise.readVariantField(field, key, value);
            } else {
                // A non-variant type passes only if it holds nothing but __typename. For example,
                // a type that also sends id throws here.
                throw new SchemaViolationError(merchandise, key, value);
            }
        }
        return merchandise;
    }

    private void readVariantField(String field, String key, JsonElement value) throws SchemaViolationError {
        // Only sku, barcode, quantityAvailable, compareAtPrice and unitPrice test for null. id,
        // title, the three flags and price are read directly.
        boolean isNull = value instanceof JsonNull;
        switch (field) {
            case "id":
                values.put(key, new Identifier(readString(value, key)));
                break;
            case "title":
                values.put(key, readString(value, key));
                break;
            case "sku":
            case "barcode":
                values.put(key, !isNull ? readString(value, key) : null);
                break;
            case "availableForSale":
            case "currentlyNotInStock":
            case "requiresShipping":
                values.put(key, readBoolean(value, key));
                break;
            case "quantityAvailable":
                // A null quantityAvailable is stored as null, not 0, so "unknown" stays apart from
                // "none in stock".
                values.put(key, !isNull ? readInt(value, key) : null);
                break;
            case "price":
                values.put(key, new CartTotalAmount(readObject(value, key)));
                break;
            case "compareAtPrice":
            case "unitPrice":
                values.put(key, !isNull ? new CartTotalAmount(readObject(value, key)) : null);
                break;
            default:
                throw new SchemaViolationError(this, key, value);
        }
    }
}
