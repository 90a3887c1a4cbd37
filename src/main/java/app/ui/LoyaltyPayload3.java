package app.ui;

import org.json.JSONObject;

/**
 * The "loyalty" object of a purchase order request (redeempoints). It adds nothing to JSONObject.
 */
public final class LoyaltyPayload3 extends JSONObject {}
