/*
 * Starts the SDK through the shared harness and checks only that the returned instance reports
 * itself initialised.
 */
package im.getsocial.sdk.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    @Test
    public void initialisesWithTheGameKey() {
        GetSocial getSocial = SdkHarness.start();
        assertTrue(getSocial.isInitialized());
    }
}
