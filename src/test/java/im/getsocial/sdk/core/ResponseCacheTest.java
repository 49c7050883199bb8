package im.getsocial.sdk.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static im.getsocial.sdk.core.SdkHarness.BACKEND;
import static im.getsocial.sdk.core.SdkHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResponseCacheTest {

    @Test
    public void imagesAreCachedAndOnesThatDoNotDecodeAreDropped() {
        GetSocial getSocial = SdkHarness.start();
        SdkHarness.login("cacher", "Cacher");
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        AtomicReference<String> posted = new AtomicReference<>();
        getSocial.postActivity("cached", png.toByteArray(), null, null, null, new GetSocial.OperationObserver() {
            @Override
            public void onFailure() {
                posted.set("failure");
            }

            @Override
            public void onSuccess(String data) {
                posted.set("success");
            }
        });
        assertEquals("success", await(posted));
        List<org.json.JSONObject> activities = BACKEND.activities();
        String url = activities.get(activities.size() - 1).optJSONObject("properties").optJSONArray("image_list").optString(0);

        GetImage image = new GetImage(url);
        assertEquals("success", fetch(image));
        assertEquals(8, image.bitmap.getWidth());
        assertTrue(Cache.getInstance().has(url, null));

        String notAnImage = BACKEND.apiUrl() + "not-an-image";
        assertEquals("failure", fetch(new GetImage(notAnImage)));
        assertFalse(Cache.getInstance().has(notAnImage, null));
    }

    @Test
    public void entriesForOneUrlWithOtherBodiesAreAllKept() {
        SdkHarness.start();
        Cache cache = Cache.getInstance();
        for (int i = 0; i < 10; i++) {
            String url = BACKEND.apiUrl() + "games/page-" + i;
            cache.cache(url, "{\"page\":1}", ("first " + i).getBytes());
            cache.cache(url, "{\"page\":2}", ("second " + i).getBytes());
            assertEquals("first " + i, new String(cache.retrieve(url, "{\"page\":1}")));
            assertTrue(cache.has(url, "{\"page\":2}"));
        }
    }

    private static String fetch(GetImage operation) {
        final AtomicReference<String> answer = new AtomicReference<>();
        operation.setObserver(new OperationObserver(true) {
            @Override
            protected void onSuccess(OperationBase operation) {
                answer.set("success");
            }

            @Override
            protected void onFailure(OperationBase operation) {
                answer.set("failure");
            }
        });
        OperationHandler.getInstance().sendOperation(operation);
        return await(answer);
    }
}
