package app.activity.callbacks;

import org.json.JSONObject;

/**
 * The Shopify cart part of the guest checkout request body (cart id, checkout URL and total).
 */
public class CartJsonObject extends JSONObject {
}
