package shop.cart.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.Map;

import graphql.ResultWrapper;

/**
 * A Storefront SellingPlanAllocation (kind 7, the only one used): what a cart line on a
 * subscription plan is charged now and what stays to be paid.
 */
public class SellingPlanAllocation extends ResultWrapper {

    public SellingPlanAllocation(JsonObject fields, int kind) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            switch (keyName(key)) {
                case "__typename":
                    values.put(key, readString(value, key));
                    break;
                case "checkoutChargeAmount":
                case "remainingBalanceChargeAmount":
                    values.put(key, new CartTotalAmount(readObject(value, key)));
                    break;
                default:
                    throw new SchemaViolationError(this, key, value);
            }
        }
    }
}
