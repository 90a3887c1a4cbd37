package shop.cart.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.Map;

import graphql.Identifier;
import graphql.ResultWrapper;

/**
 * The answer of a Storefront cart mutation, one class for several payload types picked by kind:
 * 3 cartDiscountCodesUpdate, 5 cartGiftCardCodesRemove, 6 cartGiftCardCodesUpdate, 10
 * cartLinesAdd, 15 cartNoteUpdate, 17 cartPaymentUpdate and 21 cartSelectedDeliveryOptionsUpdate
 * (cart, userErrors, warnings); 13 cartMetafieldDelete (deletedId, userErrors); 14
 * cartMetafieldsSet, 19 cartPrepareForCompletion and 24 cartSubmitForCompletion (userErrors); 26 a
 * CartWarning (code, message, target). The no-argument form is filled by the caller
 * (cartLinesUpdate, cartLinesRemove).
 */
public class CartOperationPayload extends ResultWrapper {

    public CartOperationPayload() {
    }

    public CartOperationPayload(JsonObject fields, int kind) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (kind == 26) {
                switch (keyName(key)) {
                    case "__typename":
                    case "code":
                    case "message":
                        values.put(key, readString(value, key));
                        break;
                    case "target":
                        values.put(key, new Identifier(readString(value, key)));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            } else if (kind == 13 && keyName(key).equals("deletedId")) {
                values.put(key, !(value instanceof JsonNull) ? new Identifier(readString(value, key)) : null);
            } else if (!CartPayloadFields.read(this, key, value, kind != 13 && kind != 14 && kind != 19 && kind != 24)) {
                throw new SchemaViolationError(this, key, value);
            }
        }
    }
}
