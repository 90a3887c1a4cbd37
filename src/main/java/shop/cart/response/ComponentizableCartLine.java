/*
 * Reads one Storefront JSON object into the values map. The constructor first fixes, from kind,
 * the list of field names it accepts. It then passes each entry to read, which turns the field
 * into its typed value. Nested objects recurse: customer becomes kind 9, customerAccessToken kind
 * 10, and each customerUserErrors entry kind 26. userErrors entries become Merchandise of kind 12.
 * The empty constructor skips all of this and leaves values for the caller to fill.
 */
package shop.cart.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import graphql.Identifier;
import graphql.ResultWrapper;

/**
 * Several Storefront types in one class. Built empty it is a ComponentizableCartLine that
 * ResponseNode.parseCartLine fills, or a customer payload that MutationPayloadMapper fills. Built
 * from a response, kind picks the type and so the fields it accepts: 9 a Customer (its plain
 * fields), 10 a CustomerAccessToken, 26 a CustomerUserError, and the payloads of the customer
 * mutations: 12 customerAccessTokenCreateWithMultipass, 14 customerAccessTokenRenew, 15
 * customerActivateByUrl, 16 customerActivate, 17 customerAddressCreate, 18 customerAddressDelete,
 * 19 customerAddressUpdate, 20 customerCreate, 21 customerDefaultAddressUpdate, 22
 * customerRecover, 23 customerResetByUrl.
 */
public class ComponentizableCartLine extends ResultWrapper implements CartLine {

    public ComponentizableCartLine() {
    }

    public ComponentizableCartLine(JsonObject fields, int kind) throws SchemaViolationError {
        // The list is chosen once, before the loop. A kind without its own case, for example 13,
        // gets the default list of customerUserErrors and userErrors.
        List<String> accepted = fieldsOf(kind);
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            String field = keyName(key);
            // No list names __typename, so it is let through by hand under every kind. A field
            // outside the list throws before it is stored. For example, kind 10 given "email"
            // throws, but entries stored before it stay in this discarded object.
            if (!field.equals("__typename") && !accepted.contains(field)) {
                throw new SchemaViolationError(this, key, value);
            }
            // The switch in read uses the field name from keyName, but the map is keyed by the
            // response key, so getters look values up by that key.
            values.put(key, read(field, key, value));
        }
    }

    /**
     * Some kinds share one list: 16 with 23, and 20 with 21. Editing either case changes both
     * payload types.
     */
    private static List<String> fieldsOf(int kind) {
        switch (kind) {
            case 9:
                return Arrays.asList("acceptsMarketing", "createdAt", "displayName", "email", "firstName", "id", "lastName",
                        "numberOfOrders", "phone", "tags", "updatedAt");
            case 10:
                return Arrays.asList("accessToken", "expiresAt");
            case 12:
                return Arrays.asList("customerAccessToken", "customerUserErrors");
            case 14:
                return Arrays.asList("customerAccessToken", "userErrors");
            case 15:
                return Arrays.asList("customer", "customerAccessToken", "customerUserErrors");
            case 16:
            case 23:
                return Arrays.asList("customer", "customerAccessToken", "customerUserErrors", "userErrors");
            case 18:
                return Arrays.asList("deletedCustomerAddressId", "customerUserErrors", "userErrors");
            case 20:
            case 21:
                return Arrays.asList("customer", "customerUserErrors", "userErrors");
            case 26:
                return Arrays.asList("code", "field", "message");
            default:
                // 17, 19 and 22: the customer address itself is not read.
                return Arrays.asList("customerUserErrors", "userErrors");
        }
    }

    /**
     * read does no field check of its own; it relies on the list. Every field without a case falls
     * to the default and is read as text: email, phone, displayName, accessToken, message and the
     * rest. id and acceptsMarketing are read without a null test.
     */
    private Object read(String field, String key, JsonElement value) throws SchemaViolationError {
        boolean isNull = value instanceof JsonNull;
        switch (field) {
            case "id":
                return new Identifier(readString(value, key));
            case "acceptsMarketing":
                return readBoolean(value, key);
            case "customer":
                return !isNull ? new ComponentizableCartLine(readObject(value, key), 9) : null;
            case "customerAccessToken":
                return !isNull ? new ComponentizableCartLine(readObject(value, key), 10) : null;
            case "customerUserErrors":
                ArrayList<ComponentizableCartLine> customerErrors = new ArrayList<>();
                for (JsonElement element : readArray(value, key)) {
                    customerErrors.add(new ComponentizableCartLine(readObject(element, key), 26));
                }
                return customerErrors;
            case "userErrors":
                ArrayList<Merchandise> errors = new ArrayList<>();
                for (JsonElement element : readArray(value, key)) {
                    errors.add(new Merchandise(readObject(element, key), 12));
                }
                return errors;
            case "tags":
            case "field":
                // A JSON null gives null, while an empty array gives an empty list, so callers
                // must handle both.
                if (isNull) {
                    return null;
                }
                ArrayList<String> strings = new ArrayList<>();
                for (JsonElement element : readArray(value, key)) {
                    strings.add(readString(element, key));
                }
                return strings;
            default:
                // The remaining fields are text; the optional ones may be null.
                return !isNull ? readString(value, key) : null;
        }
    }
}
