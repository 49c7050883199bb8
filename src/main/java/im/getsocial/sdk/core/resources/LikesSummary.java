/*
 * Holds a like count from the required numberOfLikes key. setNumberOfLikes changes it locally and
 * notifies observers without changing the stored hash.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class LikesSummary extends Resource {
    private int numberOfLikes;

    public int getNumberOfLikes() {
        return numberOfLikes;
    }

    @Override
    protected void parse( JSONObject dto) throws JSONException {

        numberOfLikes = dto.getInt("numberOfLikes");
    }

    public void setNumberOfLikes( int numberOfLikes) {

        this.numberOfLikes = numberOfLikes;
        callOnResourceChanged();
    }
}
