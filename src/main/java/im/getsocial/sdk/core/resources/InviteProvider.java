/*
 * Describes one invite channel, filled from its data object into public fields.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteProvider extends Resource {
    public String provider;
    public String title;
    public String description;
    public String imageUrl;
    public int displayOrder;

    public String inviteSubject;
    public String inviteText;
    public String inviteImageUrl;
    public JSONObject properties;


    @Override
    protected void parse( JSONObject dto) throws JSONException {
        // These five keys are required. A missing one throws JSONException, and update keeps the
        // previous hash.
        provider = dto.getString("id");
        title = dto.getString("name");
        description = dto.getString("description");
        imageUrl = dto.getString("image_url");
        displayOrder = dto.getInt("display_order");

        // isNull is true for a missing key or a JSON null, and either case gives an empty string.
        inviteSubject = dto.isNull("invite_subject") ? "" : dto.optString("invite_subject", "");
        inviteText =  dto.isNull("invite_text") ? "" :  dto.optString("invite_text", "");
        inviteImageUrl =  dto.optString("invite_image_url", "");

        // Null when the key is missing or not an object.
        properties = dto.optJSONObject("properties");
    }
}
