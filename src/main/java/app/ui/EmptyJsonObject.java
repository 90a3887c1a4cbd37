/*
 * Subclasses JSONObject without adding or overriding anything.
 */
package app.ui;

import org.json.JSONObject;

public final class EmptyJsonObject extends JSONObject {}
