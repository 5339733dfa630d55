package unnamed;

/**
 * Can be used to notify the parent about a string pair within the component.
 */
public interface StringPairListener {
    /**
     * Receives one key and value pair from the component.
     */
    public void onPairReceived(String key, String value);
}
