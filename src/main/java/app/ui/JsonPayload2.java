/*
 * Adds no members, so it behaves exactly like a plain JSONObject.
 */
package app.ui;

import org.json.JSONObject;

public final class JsonPayload2 extends JSONObject {
}
