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
 * A Storefront Cart: its id, the web checkout URL, when it was made and changed, the note, how many
 * items it holds, its cost, its attributes and its discount allocations. The checkout URL is read
 * with get("checkoutUrl").
 */
public class CartPayload extends ResultWrapper {

    /**
     * Empty, for a subclass that reads the response itself (the Buy SDK stand-in's Y4.Y_2 types).
     */
    protected CartPayload() {
    }

    public CartPayload(JsonObject fields) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            switch (keyName(key)) {
                case "__typename":
                case "checkoutUrl":
                case "createdAt":
                case "updatedAt":
                    values.put(key, readString(value, key));
                    break;
                case "id":
                    values.put(key, new Identifier(readString(value, key)));
                    break;
                case "note":
                    values.put(key, !(value instanceof JsonNull) ? readString(value, key) : null);
                    break;
                case "totalQuantity":
                    values.put(key, readInt(value, key));
                    break;
                case "cost":
                    values.put(key, new CartCost(readObject(value, key)));
                    break;
                case "attributes":
                    ArrayList<NextStep> attributes = new ArrayList<>();
                    for (JsonElement element : readArray(value, key)) {
                        attributes.add(new NextStep(readObject(element, key), 5));
                    }
                    values.put(key, attributes);
                    break;
                case "attribute":
                    values.put(key, !(value instanceof JsonNull) ? new NextStep(readObject(value, key), 5) : null);
                    break;
                case "discountAllocations":
                    ArrayList<DiscountAllocation> allocations = new ArrayList<>();
                    for (JsonElement element : readArray(value, key)) {
                        allocations.add(ResponseNode.parseDiscountAllocation(readObject(element, key)));
                    }
                    values.put(key, allocations);
                    break;
                default:
                    throw new SchemaViolationError(this, key, value);
            }
        }
    }

    public Identifier getId() {
        return (Identifier) get("id");
    }

    /**
     * Same as {@link #getId()}.
     */
    public Identifier getCartInfo() {
        return getId();
    }

    public CartCost getCost() {
        return (CartCost) get("cost");
    }

    /**
     * Same as {@link #getCost()}.
     */
    public CartCost getSummary() {
        return getCost();
    }
}
