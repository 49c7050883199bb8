/*
 * Uploads a bitmap as an activity image and stores the returned image URL in url. Unlike the
 * avatar upload, this operation is not queueable: it always encodes PNG at full quality and
 * reports every failure straight to its observers.
 */
package im.getsocial.sdk.core.operations;

import android.graphics.Bitmap;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class UploadImage extends Operation
{
    //in
    public volatile Bitmap bitmap;

    //out
    public volatile String url;

    @Override
    public void execute()
    {
        GetSocialCommunication communication = new GetSocialCommunication("uploadActivityImage");
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        // PNG at quality 100 matches the image/png prefix of the data URI.
        communication.setRequestBody("{\"base64Image\":\"data:image/png;base64," + Utilities.encodeBitmapToBase64(bitmap, Bitmap.CompressFormat.PNG, 100) + "\"}");

        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    // A response without data.imageURL throws, so it is reported as a failure and
                    // url keeps its previous value.
                    url = communication.getResponseBodyAsJSONObject().getJSONObject("data").getString("imageURL");
                    callObserversOnSuccess();
                } catch (Exception e) {
                    callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                // A transport failure is reported directly, and nothing is retried.
                callObserversOnFailure();
            }
        });

        communicator.execute(communication);
    }
}
