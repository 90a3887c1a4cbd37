package shop.cart.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.Map;

import graphql.ResultWrapper;

/**
 * A Storefront CartCost: the cart's amounts, each a MoneyV2, and whether each is still an estimate.
 * Duty and tax amounts may be null.
 */
public class CartCost extends ResultWrapper {

    /**
     * Empty, for a subclass that reads the response itself (the Buy SDK stand-in's Y4.Y_2 types).
     */
    protected CartCost() {
    }

    public CartCost(JsonObject fields) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            switch (keyName(key)) {
                case "__typename":
                    values.put(key, readString(value, key));
                    break;
                case "checkoutChargeAmount":
                case "subtotalAmount":
                case "totalAmount":
                    values.put(key, new CartTotalAmount(readObject(value, key)));
                    break;
                case "totalDutyAmount":
                case "totalTaxAmount":
                    values.put(key, !(value instanceof JsonNull) ? new CartTotalAmount(readObject(value, key)) : null);
                    break;
                case "subtotalAmountEstimated":
                case "totalAmountEstimated":
                case "totalDutyAmountEstimated":
                case "totalTaxAmountEstimated":
                    values.put(key, readBoolean(value, key));
                    break;
                default:
                    throw new SchemaViolationError(this, key, value);
            }
        }
    }

    public CartTotalAmount getTotalAmount() {
        return (CartTotalAmount) get("totalAmount");
    }

    /**
     * Same as {@link #getTotalAmount()}.
     */
    public CartTotalAmount getTotals() {
        return getTotalAmount();
    }
}
