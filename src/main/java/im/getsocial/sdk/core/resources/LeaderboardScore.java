/*
 * Holds one leaderboard entry: the user, built from the same DTO by Entity.getEntity and cast to
 * User, plus the required value and rank.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.UserIdentity;
import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resources.entities.Entity;
import im.getsocial.sdk.core.resources.entities.User;

import org.json.JSONObject;

public class LeaderboardScore extends Resource {

    private User user;
    private int value;
    private int rank;

    /**
     * Builds a new UserIdentity from the stored user on every call, so callers get a snapshot
     * rather than a live view.
     */
    public UserIdentity getUser() {
        return new UserIdentity(user.getGuid(), user.getDisplayName(), user.getAvatar(), user.getIdentities());
    }

    public int getValue() {
        return value;
    }

    public int getRank() {
        return rank;
    }

    @Override
    protected void parse(JSONObject dto) throws Exception {
        user = (User) Entity.getEntity(dto);

        value = dto.getInt("value");
        rank = dto.getInt("rank");
    }
}
