package app.ui;

import org.json.JSONObject;

/**
 * The "customer" object of a logged-in customer's purchase order request (customerid,
 * customeridentifier). It adds nothing to JSONObject.
 */
public final class CustomerPayload2 extends JSONObject {}
