/*
 * Holds follower and followed counts, with the followed count also split by kind of followed
 * entity, all read from required integer keys.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class RelationshipsSummary extends Resource {

    private int numberOfFollowers;
    private int numberOfFollowed;
    private int numberOfUsersFollowed;
    private int numberOfCausesFollowed;
    private int numberOfCharitiesFollowed;
    private int numberOfDevelopersFollowed;
    private int numberOfGamesFollowed;

    public int getNumberOfFollowers() {
        return numberOfFollowers;
    }

    public int getNumberOfFollowed() {
        return numberOfFollowed;
    }

    public int getNumberOfUsersFollowed() {
        return numberOfUsersFollowed;
    }

    public int getNumberOfCausesFollowed() {
        return numberOfCausesFollowed;
    }

    public int getNumberOfCharitiesFollowed() {
        return numberOfCharitiesFollowed;
    }

    public int getNumberOfDevelopersFollowed() {
        return numberOfDevelopersFollowed;
    }

    public int getNumberOfGamesFollowed() {
        return numberOfGamesFollowed;
    }

    /**
     * Only the follower count can be changed locally. The call notifies observers, and the other
     * counts stay as parsed.
     */
    public void setNumberOfFollowers(int numberOfFollowers) {
        this.numberOfFollowers = numberOfFollowers;
        callOnResourceChanged();
    }

    @Override
    protected void parse(JSONObject dto) throws JSONException {
        // Fields are assigned in order, so a missing key throws after the earlier counts have
        // already been overwritten. The stored hash is not updated, so the next update parses the
        // data again.
        numberOfFollowers = dto.getInt("numberOfFollowers");
        numberOfFollowed = dto.getInt("numberOfFollowed");
        numberOfUsersFollowed = dto.getInt("numberOfUsersFollowed");
        numberOfCausesFollowed = dto.getInt("numberOfCausesFollowed");
        numberOfCharitiesFollowed = dto.getInt("numberOfCharitiesFollowed");
        numberOfDevelopersFollowed = dto.getInt("numberOfDevelopersFollowed");
        numberOfGamesFollowed = dto.getInt("numberOfGamesFollowed");
    }
}
