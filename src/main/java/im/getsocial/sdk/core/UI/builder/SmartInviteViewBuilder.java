/*
 * Collects the invite subject, text, image URI, referral data and source, and builds the
 * SmartInvite view from them. The setters return the builder for chaining. The JSON round trip
 * covers subject, text, image and referral data, and deserialization always sets the source to
 * Developer. getContentView loads the image from its URI through the ContentResolver before it
 * creates the view.
 */
package im.getsocial.sdk.core.UI.builder;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.content.SmartInvite;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class SmartInviteViewBuilder extends ViewBuilder {

    private static final String TAG = "SmartInviteViewBuilder";
    /**
     * Set only by construct or by deserialization; no setter changes it.
     */
    private PluginUtils.Source source;
    private String subject;
    private String text;
    private String imageUriString;

    /**
     * Written to JSON as a nested object under "referralData" and passed unchanged to SmartInvite.
     */
    private Map<String, String> referralData;

    @SuppressWarnings("WeakerAccess")
    public static SmartInviteViewBuilder construct(PluginUtils.Source source) {
        SmartInviteViewBuilder v = new SmartInviteViewBuilder();
        v.source = source;

        return v;
    }

    protected SmartInviteViewBuilder() {
    }

    public SmartInviteViewBuilder setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public SmartInviteViewBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public SmartInviteViewBuilder setImageUrl(String imageUriString) {
        this.imageUriString = imageUriString;
        return this;
    }

    public SmartInviteViewBuilder setReferralData(Map<String, String> referralData) {
        this.referralData = referralData;
        return this;
    }

    @Override
    public SmartInviteViewBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public void onSerialize(JSONObject jsonObject) throws JSONException {
        super.onSerialize(jsonObject);
        // putOpt skips null values, so unset fields leave no key behind.
        jsonObject.putOpt("subject", subject);
        jsonObject.putOpt("text", text);
        jsonObject.putOpt("image", imageUriString);

        if (referralData != null) {
            JSONObject referralDataJson = Utilities.mapToJsonObject(referralData);
            jsonObject.put("referralData", referralDataJson);
        }
    }

    @Override
    public void onDeserialize(JSONObject jsonObject) throws JSONException {
        super.onDeserialize(jsonObject);
        // this is always set to developer
        this.source = PluginUtils.Source.Developer;
        this.subject = jsonObject.optString("subject", null);
        this.text = jsonObject.optString("text", null);
        this.imageUriString = jsonObject.optString("image", null);

        // When the key is absent, referralData keeps its prior value. When it is present,
        // getString gives the nested object as text, which is parsed again. A JSONException sets
        // the map to null.
        if (jsonObject.has("referralData")) {
            try {
                this.referralData = Utilities.jsonObjectToMap(new JSONObject(jsonObject.getString("referralData")));
            } catch (JSONException ex) {
                this.referralData = null;
            }
        }
    }

    @Override
    protected boolean needsAuthenticatedUser() {
        return false;
    }

    @Override
    protected ContentView getContentView(Context context) {
        Bitmap bitmap = null;
        // A null URI skips loading. Only IOException, which includes a missing file, is caught: it
        // is logged and the invite is built with a null bitmap. decodeStream can also return null
        // for data it cannot decode.
        if (imageUriString != null) {
            ContentResolver contentResolver = context.getContentResolver();

            try {
                InputStream imageStream = contentResolver.openInputStream(Uri.parse(imageUriString));
                try {
                    bitmap = BitmapFactory.decodeStream(imageStream);
                } finally {
                    // The stream is closed even when decoding throws.
                    if (imageStream != null) {
                        imageStream.close();
                    }
                }
            } catch (IOException e) {
                Log.w(TAG, "Could not load the selected image - " + e.toString());
            }
        }

        // bitmap may be null here for any of the reasons above.
        SmartInvite smartInvite = new SmartInvite(context, subject, text, bitmap, referralData, source);
        if (this.getTitle() != null) {
            smartInvite.setTitle(getTitle());
        }

        return smartInvite;
    }
}
