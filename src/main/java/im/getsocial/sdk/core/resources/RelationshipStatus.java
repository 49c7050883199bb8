/*
 * Holds the follow relation between the current user and another, from the required isFollowing
 * and isFollower keys.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class RelationshipStatus extends Resource {

    private boolean isFollowing;
    private boolean isFollower;


    public boolean isFollowing() {
        return isFollowing;
    }

    public boolean isFollower() {
        return isFollower;
    }

    /**
     * Changes only isFollowing locally and notifies observers; isFollower and the stored hash are
     * untouched.
     */
    public void setFollowing(boolean following) {
        isFollowing = following;
        callOnResourceChanged();
    }


    @Override
    protected void parse(JSONObject dto) throws JSONException {
        isFollowing = dto.getBoolean("isFollowing");
        isFollower = dto.getBoolean("isFollower");
    }
}
