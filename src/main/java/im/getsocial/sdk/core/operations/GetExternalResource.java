/*
 * Performs an HTTP request to the given URL, using the chosen method and an optional body, with
 * cache reads turned off. The raw response bytes are kept for observers. All inputs come through
 * the constructor, and the result is read through getResponseBody(). Any completed communication
 * counts as success, whatever its status code; only a failed communication reports failure.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.BasicCommunication;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class GetExternalResource extends Operation {

    //input
    private Communication.Method method;
    private String url;
    private String bodyParams;

    //output
    private byte[] responseBody;


    public GetExternalResource(Communication.Method method, String url, String bodyParams) {
        this.method = method;
        this.url = url;
        this.bodyParams = bodyParams;
    }

    /**
     * Returns null until a run has completed.
     */
    public byte[] getResponseBody() {
        return responseBody;
    }

    @Override
    public void execute() {
        BasicCommunication communication = new BasicCommunication(url);
        communication.setMethod(method);
        communication.setUseCacheRead(false);
        // setRequestBody is skipped entirely when bodyParams is null.
        if (bodyParams != null) {
            communication.setRequestBody(bodyParams);
        }
        communication.setObserver(new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication communication) {
                // The bytes are stored before observers are notified, so getResponseBody() already
                // returns them when success is reported.
                GetExternalResource.this.responseBody = communication.getResponseBody();
                callObserversOnSuccess();
            }

            @Override
            protected void onFailure(Communication communication) {
                callObserversOnFailure();
            }

        });

        communication.run();
    }
}
