/*
 * Switches the SDK through each listed language code and checks that it reports the code back and
 * loads a strings class whose every public field is non-empty. A second test maps device-style
 * codes to the languages the SDK registers.
 */
package im.getsocial.sdk.core;

import im.getsocial.sdk.core.strings.LanguageStrings;
import im.getsocial.sdk.core.strings.Localisation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void everyLanguageIsMadeWithAllItsStrings() throws Exception {
        GetSocial getSocial = SdkHarness.start();
        for (String code : new String[]{"da", "de", "en", "es", "fr", "it", "nb", "nl", "pt", "ru", "sv", "tr", "is", "ja", "ko", "zh-Hans", "zh-Hant"}) {
            getSocial.setLanguage(code);
            assertEquals(code, getSocial.getLanguage());
            LanguageStrings strings = Localisation.getLanguageStrings();
            // The strings class is named after the code without its dash, so "zh-Hans" must load a
            // class named zhHans.
            assertEquals(code.replace("-", ""), strings.getClass().getSimpleName());
            // Reflection walks every public field of LanguageStrings; each must hold a non-empty
            // String, so a missing translation fails with the code and field name.
            for (Field field : LanguageStrings.class.getFields()) {
                assertFalse(code + " " + field.getName(), ((String) field.get(strings)).isEmpty());
            }
        }
    }

    @Test
    public void deviceCodesFallBackToRegisteredLanguages() {
        GetSocial getSocial = SdkHarness.start();
        // A region variant falls back to its base ("pt-BR" to "pt"), Chinese resolves by script,
        // and an unknown code ends in "en".
        String[][] cases = {{"pt-BR", "pt"}, {"zh-TW", "zh-Hant"}, {"zh", "zh-Hans"}, {"xx", "en"}};
        for (String[] codes : cases) {
            getSocial.setLanguage(codes[0]);
            assertEquals(codes[1], getSocial.getLanguage());
        }
    }
}
