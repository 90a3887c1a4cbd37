package app.ui;

import org.json.JSONObject;

/**
 * The "gift" object of a purchase order request (giftid, productid). It adds nothing to JSONObject.
 */
public final class GiftPayload extends JSONObject {}
