/*
 * An empty JSONObject subclass that adds no behaviour of its own.
 */
package app.ui;

import org.json.JSONObject;

public final class ProductJsonObject extends JSONObject {
}
