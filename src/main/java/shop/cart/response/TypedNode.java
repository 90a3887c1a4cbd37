/*
 * Parses one Storefront JSON object into the values map, according to kind. The constructor stores
 * __typename under any kind. It sends every other field to readLineField (7), readCostField (8 or
 * 9) or readDiscountField (1); any other kind rejects all fields but __typename. A cart line
 * recurses into its own cost (kind 8) and estimatedCost (kind 9). It reads merchandise through
 * Merchandise.fromJson, attributes as NextStep kind 5, and discount allocations through
 * ResponseNode.parseDiscountAllocation.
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
 * Storefront cart-line types in one class, picked by kind: 7 a CartLine (id, quantity,
 * merchandise, attributes, cost, discount allocations, selling plan), 8 its CartLineCost
 * (amountPerQuantity, compareAtAmountPerQuantity, subtotalAmount, totalAmount), 9 the
 * CartLineEstimatedCost (amount, compareAtAmount, subtotalAmount, totalAmount), 1 a
 * CartDiscountApplication (allocationMethod, targetSelection, targetType, value). A discount value
 * is a MoneyV2 ({@link CartTotalAmount}) or a PricingPercentageValue, kept as its percentage.
 */
public class TypedNode extends ResultWrapper implements CartLine {

    public TypedNode(JsonObject fields, int kind) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            String field = keyName(key);
            // __typename is tested before kind, so even a kind without a reader accepts an object
            // holding only __typename.
            if (field.equals("__typename")) {
                values.put(key, readString(value, key));
            } else if (kind == 7) {
                readLineField(field, key, value);
            } else if (kind == 8 || kind == 9) {
                readCostField(field, key, value, kind);
            } else if (kind == 1) {
                readDiscountField(field, key, value);
            } else {
                // For example, kind 5 given a "key" field ends here and throws.
                throw new SchemaViolationError(this, key, value);
            }
        }
    }

    private void readLineField(String field, String key, JsonElement value) throws SchemaViolationError {
        switch (field) {
            case "id":
                values.put(key, new Identifier(readString(value, key)));
                break;
            case "quantity":
                values.put(key, readInt(value, key));
                break;
            case "merchandise":
                // merchandise is read without a null test, and fromJson needs its __typename.
                values.put(key, Merchandise.fromJson(readObject(value, key)));
                break;
            case "attributes":
                ArrayList<NextStep> attributes = new ArrayList<>();
                for (JsonElement element : readArray(value, key)) {
                    attributes.add(new NextStep(readObject(element, key), 5));
                }
                values.put(key, attributes);
                break;
            case "attribute":
                // Unlike attributes, a single attribute may be null and is stored as null.
                values.put(key, !(value instanceof JsonNull) ? new NextStep(readObject(value, key), 5) : null);
                break;
            case "sellingPlanAllocation":
                values.put(key, !(value instanceof JsonNull) ? new SellingPlanAllocation(readObject(value, key), 7) : null);
                break;
            case "discountAllocations":
                ArrayList<DiscountAllocation> allocations = new ArrayList<>();
                for (JsonElement element : readArray(value, key)) {
                    allocations.add(ResponseNode.parseDiscountAllocation(readObject(element, key)));
                }
                values.put(key, allocations);
                break;
            case "cost":
                // cost and estimatedCost are read without a null test. They become nested
                // TypedNodes, so a wrong field inside them also throws.
                values.put(key, new TypedNode(readObject(value, key), 8));
                break;
            case "estimatedCost":
                values.put(key, new TypedNode(readObject(value, key), 9));
                break;
            default:
                throw new SchemaViolationError(this, key, value);
        }
    }

    private void readCostField(String field, String key, JsonElement value, int kind) throws SchemaViolationError {
        // Kinds 8 and 9 differ only in the names of the per-unit and compare-at fields. Picking
        // those names from kind lets one method serve both. For example, kind 9 given
        // "amountPerQuantity" matches neither name and throws.
        String nullable = kind == 8 ? "compareAtAmountPerQuantity" : "compareAtAmount";
        String perUnit = kind == 8 ? "amountPerQuantity" : "amount";
        if (field.equals(nullable)) {
            // Only the compare-at amount may be null. The other three money fields are always read
            // as objects.
            values.put(key, !(value instanceof JsonNull) ? new CartTotalAmount(readObject(value, key)) : null);
        } else if (field.equals(perUnit) || field.equals("subtotalAmount") || field.equals("totalAmount")) {
            values.put(key, new CartTotalAmount(readObject(value, key)));
        } else {
            throw new SchemaViolationError(this, key, value);
        }
    }

    private void readDiscountField(String field, String key, JsonElement value) throws SchemaViolationError {
        switch (field) {
            case "allocationMethod":
            case "targetSelection":
                values.put(key, readString(value, key));
                break;
            case "targetType":
                // A target type this code does not know becomes UNKNOWN_VALUE rather than failing.
                values.put(key, TargetType.fromGraphQl(readString(value, key)));
                break;
            case "value":
                JsonObject pricing = readObject(value, key);
                // The value type is told apart by its __typename, which must be present. "MoneyV2"
                // makes a CartTotalAmount from the whole object. Any other type reads only
                // percentage, so {"__typename":"PricingPercentageValue","percentage":10.0} stores
                // 10.0. The same key may therefore hold either type, and readers must check which
                // one it is.
                if ("MoneyV2".equals(pricing.get("__typename").getAsString())) {
                    values.put(key, new CartTotalAmount(pricing));
                } else {
                    values.put(key, readDouble(pricing.get("percentage"), key));
                }
                break;
            default:
                throw new SchemaViolationError(this, key, value);
        }
    }
}
