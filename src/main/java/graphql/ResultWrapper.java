package graphql;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.HashMap;

/**
 * A Storefront GraphQL response object on the GraphQL support library's AbstractResponse (reached
 * through a5.a_2, its stand-in under the obfuscated name): its fields are kept in {@link #values}
 * under the keys the response carried, and read back with get(key). The parsers fill it key by key
 * with the typed reads below, which throw SchemaViolationError when a value has the wrong JSON
 * type.
 */
public abstract class ResultWrapper extends a5.a_2 {

    /**
     * The response fields by response key; the same map as responseData, so get(key) sees them.
     */
    public final HashMap<String, Object> values = responseData;

    /**
     * The schema field a response key stands for: an alias suffix after the last "__" is dropped,
     * while "__typename" itself stays as it is.
     */
    public static String keyName(String key) {
        int separator = key.lastIndexOf("__");
        return separator > 1 ? key.substring(0, separator) : key;
    }

    /**
     * Same as {@link #keyName(String)}, under the name the Kotlin parser calls it by.
     */
    public static String fieldName(String key) {
        return keyName(key);
    }

    public String readString(JsonElement value, String key) throws SchemaViolationError {
        return jsonAsString(value, key);
    }

    /**
     * Same as {@link #readString(JsonElement, String)}, under the name the Kotlin parser calls it by.
     */
    public String scalar(JsonElement value, String key) throws SchemaViolationError {
        return jsonAsString(value, key);
    }

    public Integer readInt(JsonElement value, String key) throws SchemaViolationError {
        return jsonAsInteger(value, key);
    }

    public Double readDouble(JsonElement value, String key) throws SchemaViolationError {
        return jsonAsDouble(value, key);
    }

    public Boolean readBoolean(JsonElement value, String key) throws SchemaViolationError {
        return jsonAsBoolean(value, key);
    }

    public JsonObject readObject(JsonElement value, String key) throws SchemaViolationError {
        return jsonAsObject(value, key);
    }

    public JsonObject asObject(JsonElement value, String key) throws SchemaViolationError {
        return jsonAsObject(value, key);
    }

    public JsonArray readArray(JsonElement value, String key) throws SchemaViolationError {
        return jsonAsArray(value, key);
    }

    public JsonArray asArray(JsonElement value, String key) throws SchemaViolationError {
        return jsonAsArray(value, key);
    }

    /**
     * The value of a response field, the same as get(key).
     */
    public Object getValue(String key) {
        return get(key);
    }

    /**
     * Node collection is not used by the app, so no field is taken as an object to unwrap.
     */
    @Override
    public boolean unwrapsToObject(String key) {
        return false;
    }
}
