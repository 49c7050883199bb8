/*
 * Requests a URL only when Cache.has reports no entry for it, by submitting a BasicCommunication
 * to the communicator. When an entry already exists, nothing is sent, and execute itself never
 * calls the observers.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.BasicCommunication;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.operation.Operation;

public class EnsureCache extends Operation {

    //input
    public String url;

    @Override
    public void execute() {
        if (!Cache.getInstance().has(url, null)) {
            BasicCommunication basicCommunication = new BasicCommunication(url);
            // Cache reading is turned off here, so this request never answers from a cached copy.
            basicCommunication.setUseCacheRead(false);
            communicator.submit(basicCommunication);
        }
    }
}
