/*
 * Wraps an org.json object so callers meet this package's types instead of the library's. get, opt
 * and the array and object accessors route values through wrap, and every JSONException they catch
 * becomes JsonException with its message. Instances come from parsing text in the public
 * constructor, or package-privately from wrap and JsonArray.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object read with org.json. Nested objects and arrays come back as JsonObject and
 * JsonArray, whole numbers as Integer, and a missing key or bad text throws JsonException.
 */
public final class JsonObject {
    private final JSONObject json;

    public JsonObject(String source) {
        try {
            json = new JSONObject(source);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    JsonObject(JSONObject json) {
        this.json = json;
    }

    /**
     * JSONObject.get throws for a missing key, so absence surfaces here as JsonException.
     */
    public final Object get(String key) {
        try {
            return wrap(json.get(key));
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    /**
     * Like get, but null for a missing key.
     */
    public final Object opt(String key) {
        return wrap(json.opt(key));
    }

    public final JsonArray getJsonArray(String key) {
        try {
            return new JsonArray(json.getJSONArray(key));
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    public final JsonObject getJsonObject(String key) {
        try {
            return new JsonObject(json.getJSONObject(key));
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    /**
     * JSONObject.names gives null for an object with no keys, so an empty array is substituted and
     * callers can loop up to length() without a null check.
     */
    public final JsonArray names() {
        JSONArray names = json.names();
        return new JsonArray(names == null ? new JSONArray() : names);
    }

    /**
     * Adapts the library's Iterator to an Enumeration; keys are returned as the library yields
     * them.
     */
    public final Enumeration keys() {
        final Iterator keys = json.keys();
        return new Enumeration() {
            public boolean hasMoreElements() {
                return keys.hasNext();
            }

            public Object nextElement() {
                return keys.next();
            }
        };
    }

    public final String toString() {
        return json.toString();
    }

    /**
     * Only JSONObject and JSONArray are wrapped; strings, numbers, booleans and the library's null
     * marker pass through unchanged.
     */
    static Object wrap(Object value) {
        if (value instanceof JSONObject) {
            return new JsonObject((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonArray((JSONArray) value);
        }
        return value;
    }
}
