/*
 * Fetches any URL and exposes the finished Communication to observers. A URL that starts with
 * GetSocial.API is sent as a GetSocialCommunication carrying only the part after that prefix. Any
 * other URL goes out unchanged as a BasicCommunication. Both kinds share one observer: only
 * response code 200 counts as success and stores the communication, and every other outcome is
 * reported as failure.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.communication.BasicCommunication;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class Get extends Operation {

    //input
    public String url;
    public String requestBody;
    public boolean preferCache = true;
    /**
     * preferCache is applied to both kinds of request, but useCacheRead is applied only on the API
     * branch.
     */
    public boolean useCacheRead = true;

    //output
    public Communication communication;


    @Override
    public void execute() {
        CommunicationObserver commObserver = new CommunicationObserver(false) {

            @Override
            protected void onComplete(Communication communication) {
                if (communication.getResponseCode() == 200) {
                    // The output is stored before observers are notified, so they can read it when
                    // they are told of success.
                    Get.this.communication = communication;
                    callObserversOnSuccess();
                } else {
                    // Non-200 codes reuse the failure path, and the communication field is not set
                    // for them.
                    onFailure(communication);
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                callObserversOnFailure();
            }
        };

        if (url.startsWith(GetSocial.API)) {
            // The API prefix is stripped, so GetSocial.API + "users/42" becomes the relative path
            // "users/42".
            GetSocialCommunication communication = new GetSocialCommunication(url.substring(GetSocial.API.length()));
            communication.setPreferCache(preferCache);
            communication.setUseCacheRead(useCacheRead);
            communication.setRequestBody(requestBody);
            communication.setObserver(commObserver);
            communicator.submit(communication);
        } else {
            // Non-API URLs are sent exactly as given, and useCacheRead is not passed on for them.
            BasicCommunication communication = new BasicCommunication(url);
            communication.setPreferCache(preferCache);
            communication.setRequestBody(requestBody);
            communication.setObserver(commObserver);
            communicator.submit(communication);
        }
    }
}
