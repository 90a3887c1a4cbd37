package shop.cart.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.Map;

import graphql.ResultWrapper;

/**
 * A Storefront MoneyV2: a decimal amount as text and its currency.
 */
public class CartTotalAmount extends ResultWrapper {

    /**
     * Empty, for a subclass that reads the response itself (the Buy SDK stand-in's Y4.Y_2 types).
     */
    protected CartTotalAmount() {
    }

    public CartTotalAmount(JsonObject fields) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            switch (keyName(key)) {
                case "__typename":
                case "amount":
                    values.put(key, readString(entry.getValue(), key));
                    break;
                case "currencyCode":
                    values.put(key, CurrencyCode.fromGraphQl(readString(entry.getValue(), key)));
                    break;
                default:
                    throw new SchemaViolationError(this, key, entry.getValue());
            }
        }
    }

    public String getAmount() {
        return (String) get("amount");
    }

    /**
     * Same as {@link #getAmount()}.
     */
    public String getTotal() {
        return getAmount();
    }
}
