/*
 * Downloads an image with a GET request that may be answered from cache, and decodes it into a
 * Bitmap. The image is scaled only when both target dimensions are given. The anonymous observer
 * checks the reply, stores the decoded image in the public bitmap field and reports success. When
 * the status is not 200, the body is missing or decoding fails, it purges the cached entry and
 * reports failure instead. Callers should read bitmap only after the success callback.
 */
package im.getsocial.sdk.core.operations;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.communication.BasicCommunication;
import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.communication.Communication;
import im.getsocial.sdk.core.observers.CommunicationObserver;
import im.getsocial.sdk.core.operation.Operation;

public class GetImage extends Operation {

    private String url;
    public Bitmap bitmap;
    private int width, height;

    /**
     * Zero width and height select a full-size decode.
     */
    public GetImage(String url) {
        this(url, 0, 0);
    }

    public GetImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public void execute() {
        BasicCommunication communication = new BasicCommunication(url);
        communication.setPreferCache(true);
        communication.setMethod(Communication.Method.GET);
        CommunicationObserver observer = new CommunicationObserver(false) {
            @Override
            protected void onComplete(Communication communication) {
                if (communication.getResponseCode() == 200) {
                    try {
                        byte[] blob = communication.getResponseBody();
                        // Both dimensions must be non-zero to scale; for example, 100 by 0 still
                        // falls through to a full-size decode.
                        if (width != 0 && height != 0) {
                            bitmap = Utilities.getBitmapFromBlob(blob, width, height, true);
                        } else {
                            bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
                        }
                        // A null decode result is routed into the same failure handling as an
                        // out-of-memory decode.
                        if (bitmap == null) {
                            throw new OutOfMemoryError();
                        }
                    } catch (NullPointerException e) {
                        onFailure(communication);
                        return;
                    } catch (OutOfMemoryError e) {
                        onFailure(communication);
                        return;
                    }

                    if (bitmap != null) {
                        callObserversOnSuccess();
                        return;
                    }
                }
                onFailure(communication);
            }

            @Override
            protected void onFailure(Communication communication) {
                // The cache entry keyed by URL and request body is dropped, so a failed or
                // undecodable reply is not served from cache again.
                Cache.getInstance().purge(communication.getUrl(), communication.getRequestBody());
                callObserversOnFailure();
            }
        };
        communication.setObserver(observer);
        communication.run();
    }
}
