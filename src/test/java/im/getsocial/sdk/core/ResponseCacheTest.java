/*
 * Checks the response cache that image loading uses, and how it keys entries by URL and request
 * body. Native graphics mode makes bitmaps decode for real, so a posted PNG loads with its true
 * size, while a response that is not an image fails and leaves no cache entry. The second test
 * stores two bodies under each of ten URLs and checks that neither overwrites the other.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.communication.Cache;
import im.getsocial.sdk.core.operations.GetImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static im.getsocial.sdk.core.SdkHarness.BACKEND;
import static im.getsocial.sdk.core.SdkHarness.png;
import static im.getsocial.sdk.core.SdkHarness.post;
import static im.getsocial.sdk.core.SdkHarness.send;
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
        // An 8 by 6 PNG is posted so that its width can be checked after loading.
        post(getSocial, "cached", png(8, 6), null, null, null);
        String url = SdkHarness.lastPostedImageUrl();

        GetImage image = new GetImage(url);
        assertEquals("success", send(image));
        assertEquals(8, image.bitmap.getWidth());
        // Image requests have no body, so they are looked up with null.
        assertTrue(Cache.getInstance().has(url, null));

        String notAnImage = BACKEND.apiUrl() + "not-an-image";
        // This URL returns something that does not decode as an image, so the operation fails and
        // nothing should be cached.
        assertEquals("failure", send(new GetImage(notAnImage)));
        assertFalse(Cache.getInstance().has(notAnImage, null));
    }

    @Test
    public void entriesForOneUrlWithOtherBodiesAreAllKept() {
        SdkHarness.start();
        Cache cache = Cache.getInstance();
        for (int i = 0; i < 10; i++) {
            String url = BACKEND.apiUrl() + "games/page-" + i;
            // Same URL with a different body: both entries are expected to coexist, keyed on the
            // pair, which makes 20 entries across 10 URLs by the end of the loop.
            cache.cache(url, "{\"page\":1}", ("first " + i).getBytes());
            cache.cache(url, "{\"page\":2}", ("second " + i).getBytes());
            // Reading the first body's entry after the second was written shows it was not
            // replaced.
            assertEquals("first " + i, new String(cache.retrieve(url, "{\"page\":1}")));
            assertTrue(cache.has(url, "{\"page\":2}"));
        }
    }
}
