package app.ui;

import org.json.JSONObject;

/**
 * One entry of the "products" array of a purchase order request (id, numberofitems and,
 * when a variant is chosen, variantid). It adds nothing to JSONObject.
 */
public final class ProductPayload2 extends JSONObject {}
