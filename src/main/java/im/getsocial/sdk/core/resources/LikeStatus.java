/*
 * Holds whether the current user liked something and the stored date, both from required keys.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeStatus extends Resource {

    private boolean isLiked;
    private long date;

    public boolean isLiked() {
        return isLiked;
    }

    public long getDate() {
        return date;
    }

    @Override
    protected void parse(JSONObject dto) throws JSONException {

        isLiked = dto.getBoolean("isLiked");
        date = dto.getLong("date");
    }

    /**
     * Changes only the flag locally and notifies observers; the date and stored hash stay as they
     * were.
     */
    public void setLiked( boolean liked) {

        this.isLiked = liked;
        callOnResourceChanged();
    }
}
