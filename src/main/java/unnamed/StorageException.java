package unnamed;

/**
 * Raised when the memory card can't hold the catalogue; the message is shown to the user.
 */
public final class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
