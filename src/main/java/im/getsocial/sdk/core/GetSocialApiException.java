package im.getsocial.sdk.core;

/**
 * An error that the API answered with, carrying the API's error code.
 */
public class GetSocialApiException extends Exception {
    private final int errorCode;

    public GetSocialApiException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * The code as the API sent it; this class gives it no meaning.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
