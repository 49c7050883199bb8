package im.getsocial.sdk.core.rawdata;

/**
 * Receives a response body as it came from the server.
 */
public interface OnRawDataListener {
    void onSuccess(String response);

    /**
     * A failure still carries the response body as received.
     */
    void onFailure(String response);
}
