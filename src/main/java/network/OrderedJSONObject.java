package network;

import org.json.JSONObject;

/**
 * A JSON object of the cart page's web-shop order request (the customer, one product or the gift).
 * It adds nothing to JSONObject.
 */
public final class OrderedJSONObject extends JSONObject {}
