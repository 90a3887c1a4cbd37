package shop.cart.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.Map;

import graphql.ResultWrapper;

/**
 * The answer of a Storefront cart mutation that changes who or where the cart is for, one class
 * for several payload types picked by kind: 15 cartBillingAddressUpdate, 17
 * cartBuyerIdentityUpdate, 22 cartDeliveryAddressesAdd, 23 cartDeliveryAddressesRemove, 24
 * cartDeliveryAddressesUpdate. All of them answer cart, userErrors and warnings. The
 * no-argument form is filled by the caller (cartAttributesUpdate).
 */
public class CartUpdatePayload extends ResultWrapper {

    public CartUpdatePayload() {
    }

    public CartUpdatePayload(JsonObject fields, int kind) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            if (!CartPayloadFields.read(this, entry.getKey(), entry.getValue(), true)) {
                throw new SchemaViolationError(this, entry.getKey(), entry.getValue());
            }
        }
    }
}
