/*
 * Chooses which language's strings the SDK uses and translates text that arrives as a JSON object
 * keyed by language code. setUserLanguageCode maps a requested code to a registered one through
 * convertLanguageCode and builds that LanguageStrings subclass by reflection. It keeps the
 * instance and the code in static fields, then queues a push-notification update and fires
 * USER_LANGUAGE_CHANGED. The getters fill this state lazily from the device locale on first use,
 * and getLocalisedString reads the stored code to pick a translation.
 */
package im.getsocial.sdk.core.strings;

import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.UserPushNotificationsUpdate;
import im.getsocial.sdk.core.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Localisation {

    private static final String TAG = Localisation.class.getSimpleName();
    private static final String DEFAULT_LANGUAGE = "en";

    private static String userLanguageCode;
    private static LanguageStrings languageStrings;

    /**
     * Maps a registered code to other codes that should load it. The lists share no entries, so
     * the first match found is also the only one.
     */
    private static Map<String, List<String>> languageCodeFallbacks = new HashMap<>();

    /**
     * convertLanguageCode only ever returns one of these keys. Each class must have a public
     * no-argument constructor, because newInstance is called on it.
     */
    private static Map<String, Class<? extends LanguageStrings>> languages = new HashMap<>();

    static {
        languages.put("da", da.class);
        languages.put("de", de.class);
        languages.put("en", en.class);
        languages.put("es", es.class);
        languages.put("fr", fr.class);
        languages.put("it", it.class);
        languages.put("nb", nb.class);
        languages.put("nl", nl.class);
        languages.put("pt", pt.class);
        languages.put("ru", ru.class);
        languages.put("sv", sv.class);
        languages.put("tr", tr.class);
        languages.put("is", is.class);
        languages.put("ja", ja.class);
        languages.put("ko", ko.class);
        languages.put("zh-Hans", zhHans.class);
        languages.put("zh-Hant", zhHant.class);

        languageCodeFallbacks.put("zh-Hans", Arrays.asList("zh", "zh-CN", "zh-SG"));
        languageCodeFallbacks.put("zh-Hant", Arrays.asList("zh-TW", "zh-HK"));
    }

    public static String getDeviceLanguageCode() {
        // Joins the language and the country with a hyphen, giving for example "da-DK". With no
        // country set, the result ends in a bare hyphen, such as "en-".
        String deviceLanguageCode = Locale.getDefault().getLanguage() + '-' + Locale.getDefault().getCountry();
        Log.d(TAG, "Device language code requested " + deviceLanguageCode);
        return deviceLanguageCode;
    }

    public static String getUserLanguageCode() {
        // Tests languageStrings rather than userLanguageCode, because a successful
        // setUserLanguageCode assigns both together.
        if (languageStrings == null) {
            setUserLanguageCode(getDeviceLanguageCode());
        }
        return userLanguageCode;
    }

    public static void setUserLanguageCode(String languageCode) {
        // Null or empty input changes nothing and leaves any earlier choice in place.
        if (languageCode != null && !languageCode.isEmpty()) {
            languageCode = convertLanguageCode(languageCode);

            try {
                // languageStrings is replaced before userLanguageCode, so if newInstance throws,
                // both keep their old values. Both are set before the operation and the event go
                // out, so anything reading them back sees the new language.
                languageStrings = languages.get(languageCode).newInstance();
                userLanguageCode = languageCode;
                OperationHandler.getInstance().sendOperation(new UserPushNotificationsUpdate());
                Bus.getInstance().fireEvent(Event.Type.USER_LANGUAGE_CHANGED, userLanguageCode);
            } catch (InstantiationException e) {
                Log.e(TAG, e, e.getMessage());
            } catch (IllegalAccessException e) {
                Log.e(TAG, e, e.getMessage());
            }
        }
    }

    protected static String convertLanguageCode(String languageCode) {
        String convertedLanguageCode = DEFAULT_LANGUAGE;
        if (languages.containsKey(languageCode)) {
            convertedLanguageCode = languageCode;
            Log.d(TAG, "Language code %s found", languageCode);
        } else {
            String fallbackLanguage = findFallbackLanguage(languageCode);
            if (fallbackLanguage != null) {
                convertedLanguageCode = fallbackLanguage;
                Log.d(TAG, "Language code %s fallback to %s", languageCode, convertedLanguageCode);
            } else if (languageCode.length() > 2 && languages.containsKey(languageCode.substring(0, 2))) {
                convertedLanguageCode = languageCode.substring(0, 2);
                Log.d(TAG, "Language code %s converted to %s", languageCode, convertedLanguageCode);
            } else {
                Log.d(TAG, "Language code %s not found, using default language %s", languageCode, convertedLanguageCode);
            }
        }
        return convertedLanguageCode;
    }

    /**
     * Scans the fallback lists in order: "zh-TW" gives "zh-Hant", and an unlisted code gives null.
     */
    private static String findFallbackLanguage(String languageCode) {
        String fallbackLanguage = null;
        for (Map.Entry<String, List<String>> languageCodeFallback : languageCodeFallbacks.entrySet()) {
            if (languageCodeFallback.getValue().contains(languageCode)) {
                fallbackLanguage = languageCodeFallback.getKey();
                break;
            }
        }
        return fallbackLanguage;
    }

    public static LanguageStrings getLanguageStrings() {
        if (languageStrings == null) {
            setUserLanguageCode(getDeviceLanguageCode());
        }
        return languageStrings;
    }

    public static String getLocalisedString(String str) {
        if (str == null) {
            Log.e(TAG, "Can't localize null string, returning empty string");
            str = "";
        } else {
            try {
                // Text that isn't a JSON object throws here and is returned unchanged.
                final JSONObject languageToString = new JSONObject(str);
                final String userLanguage = getUserLanguageCode();
                // userLanguage is already a converted code. For "zh-Hant" this tries "zh-Hant",
                // then "zh", then "en", and if none of these keys exists it returns the raw JSON
                // text.
                final String languageNoLocale = userLanguage.substring(0, 2);
                if (languageToString.has(userLanguage)) {
                    str = languageToString.getString(userLanguage);
                } else if (languageToString.has(languageNoLocale)) {
                    str = languageToString.getString(languageNoLocale);
                } else {
                    str = languageToString.optString("en", str);
                }
            } catch (JSONException e) {
                // str is a simple string, doing nothing
            }
        }

        return str;
    }
}
