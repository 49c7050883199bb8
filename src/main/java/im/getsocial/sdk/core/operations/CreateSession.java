/*
 * Opens a new server session with a CREATE to "sessions/", with no request body set. It parses the
 * reply as a Session resource and stores it in the shared session as the SESSION entity, keyed by
 * its guid and carrying its secret. The other operations check for that entity before running. Any
 * exception while parsing or storing becomes failure.
 */
package im.getsocial.sdk.core.operations;

import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Session;
import im.getsocial.sdk.core.util.Log;

public class CreateSession extends Operation {
	@Override
	public void execute() {
		GetSocialCommunication com = new GetSocialCommunication("sessions/");
		com.setOperation(GetSocialCommunication.Operation.CREATE);
		com.setObserver(new CommunicationObserver(false) {
			@Override
			protected void onComplete(Communication communication) {
				try {
					// This Session is the resource class, not the core Session type behind the
					// session field, which is why the entity type below is fully qualified.
					Session s = new ResourceFactory<>(Session.class, communication.getResponseBodyAsJSONObject()).get(0);
					session.put(im.getsocial.sdk.core.Session.Entity.Type.SESSION, s.getGuid(), s.getSecret(), s);
					callObserversOnSuccess();
				} catch (Exception e) {
					Log.e(e, e.getMessage());
					callObserversOnFailure();
				}
			}

			@Override
			protected void onFailure(Communication communication) {
				callObserversOnFailure();
			}
		});
		com.run();
	}
}
