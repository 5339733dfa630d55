package unnamed;

/**
 * A server answer that is not the JSON its reader expects.
 */
public final class JsonException extends RuntimeException {
    public JsonException(String message) {
        super(message);
    }
}
