/*
 * A JSONObject subclass that adds no fields or methods.
 */
package app.ui;

import org.json.JSONObject;

public final class JsonPayload extends JSONObject {
}
