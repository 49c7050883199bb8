/*
 * Uploads a bitmap as the user's avatar and exposes the image URL the server returns. The bitmap
 * field is the input and url the output: execute posts the bitmap as a JPEG data URI, and the
 * response observer fills url before notifying observers. serialize and deserialize turn the
 * bitmap to and from a Base64 PNG string so the pending operation can be kept as text. A transport
 * failure hands the operation to queue() rather than reporting failure.
 */
package im.getsocial.sdk.core.operations;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.communication.GetSocialCommunication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.QueueableOperation;

import org.json.JSONException;

public class UploadAvatar extends QueueableOperation
{
    //in
    public volatile Bitmap bitmap;

    //out
    public volatile String url;

    @Override
    public int getOperationType() {
        return UPLOAD_AVATAR;
    }

    @Override
    public String serialize() throws JSONException {
        // Uses PNG at quality 100 so that deserialize can rebuild the bitmap. This differs from
        // the JPEG at quality 85 that execute sends.
        return Utilities.encodeBitmapToBase64(bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    @Override
    public void deserialize(String object) throws JSONException {
        // Reverses serialize by decoding NO_WRAP Base64 to bytes. BitmapFactory returns null when
        // those bytes are not a decodable image.
        byte[] decodedString = Base64.decode(object.getBytes(), Base64.NO_WRAP);
        bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
    }

    @Override
    public void execute()
    {
        GetSocialCommunication communication = new GetSocialCommunication("uploadavatar");
        communication.setOperation(GetSocialCommunication.Operation.CREATE);
        // The data URI declares jpeg to match the JPEG encoding used here.
        communication.setRequestBody("{\"base64Image\":\"data:image/jpeg;base64," + Utilities.encodeBitmapToBase64(bitmap, Bitmap.CompressFormat.JPEG, 85) + "\"}");

        communication.setObserver(new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                try {
                    // Expects a body of the form {"data":{"imageURL":...}}. A missing key or an
                    // unparsable body throws and reaches the failure branch.
                    url = communication.getResponseBodyAsJSONObject().getJSONObject("data").getString("imageURL");

                    callObserversOnSuccess();
                } catch (Exception e) {
                    callObserversOnFailure();
                }
            }

            @Override
            protected void onFailure(Communication communication) {
                // Only a transport-level failure queues. A bad response body in onComplete goes
                // straight to the failure observers instead.
                queue();
            }
        });

        communicator.execute(communication);
    }
}
