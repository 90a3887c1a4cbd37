package app.activity.callbacks;

import org.json.JSONObject;

/**
 * A JSON object of a checkout request body (customer, loyalty, product, gift and Shopify cart
 * parts).
 */
public class CartPayload extends JSONObject {
}
