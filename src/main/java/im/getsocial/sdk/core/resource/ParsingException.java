package im.getsocial.sdk.core.resource;

/**
 * Thrown when a response can't be turned into resources.
 */
public class ParsingException extends Exception {
    /**
     * Keeps the original failure as the cause.
     */
    public ParsingException(Throwable cause) {
        super(cause);
    }
}
