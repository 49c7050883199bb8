/*
 * Holds a comment count read from the required numberOfComments key.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentsSummary extends Resource {


    private int numberOfComments;

    public int getNumberOfComments() {
        return numberOfComments;
    }

    @Override
    protected void parse( JSONObject dto) throws JSONException {
        numberOfComments = dto.getInt("numberOfComments");
    }

    /**
     * Changes the count locally and notifies observers without touching the stored hash.
     */
    public void setNumberOfComments( int numberOfComments) {
        this.numberOfComments = numberOfComments;
        callOnResourceChanged();
    }
}
