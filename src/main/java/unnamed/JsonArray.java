/*
 * Wraps an org.json array for this package. Each element read through get passes through
 * JsonObject.wrap, and a JSONException from the library is rethrown as JsonException with the same
 * message.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A JSON array read with org.json; its elements come back as JsonObject.get gives them.
 */
public final class JsonArray {
    private final JSONArray json;

    /**
     * Package-private, so only this package builds instances around an existing array.
     */
    JsonArray(JSONArray json) {
        this.json = json;
    }

    public final int length() {
        return json.length();
    }

    public final Object get(int index) {
        try {
            return JsonObject.wrap(json.get(index));
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    /**
     * A non-object element or an index out of range surfaces as JsonException.
     */
    public final JsonObject getJsonObject(int index) {
        try {
            return new JsonObject(json.getJSONObject(index));
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    public final String toString() {
        return json.toString();
    }
}
