/*
 * Posts an activity with an image in two chained steps: an UploadImage operation first uploads the
 * bitmap, and its resulting url then feeds a Discuss operation aimed at the current game. This
 * operation reports success only when the post succeeds, and failure when either step fails. If
 * the upload is queued rather than finished, this operation reports nothing.
 */
package im.getsocial.sdk.core.operations;

import android.graphics.Bitmap;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.observers.QueueableOperationObserver;
import im.getsocial.sdk.core.operation.Operation;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;

public class UploadActivityWithImage extends Operation {

	public String text;
	public volatile Bitmap bitmap;
	public String buttonText;
	public String action;
	public String tags;

	private String url;

	@Override
	public void execute() {

		final UploadImage uploadImage = new UploadImage();
		uploadImage.bitmap = bitmap;
		uploadImage.setObserver(new QueueableOperationObserver(false) {
			@Override
			protected void onQueue(OperationBase operation) {
				//do nothing
			}

			@Override
			protected void onSuccess(OperationBase operation) {
				// The url is taken from the finished upload and copied into the post, so the
				// second step starts only after the first has succeeded.
				url = ((UploadImage) operation).url;

				final Discuss discuss = new Discuss();
				discuss.comment = text;
				discuss.target = session.get(Session.Entity.Type.GAME).getGuid();
				discuss.image = url;
				discuss.buttonText = buttonText;
				discuss.action = action;
				discuss.tags = tags;
				discuss.setObserver(new OperationObserver(false) {
					@Override
					protected void onSuccess(OperationBase operation) {
						callObserversOnSuccess();
					}

					@Override
					protected void onFailure(OperationBase operation) {
						callObserversOnFailure();
					}
				});
				OperationHandler.getInstance().execute(discuss);
			}

			@Override
			protected void onFailure(OperationBase operation) {
				callObserversOnFailure();
			}
		});
		OperationHandler.getInstance().execute(uploadImage);
	}
}
