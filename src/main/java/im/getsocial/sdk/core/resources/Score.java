/*
 * Holds a rank, a value and the scoring user.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.entities.Entity;

import org.json.JSONObject;

public class Score extends Resource {
    private int rank;
    private int value;
    private Entity user;

    public int getRank() {
        return rank;
    }

    public int getValue() {
        return value;
    }

    public Entity getUser() {
        return user;
    }

    @Override
    protected void parse(JSONObject dto) throws Exception {
        rank = dto.getInt("rank");
        value = dto.getInt("value");
        // The user object goes through a ResourceFactory, so it is the shared instance for its
        // uri. A missing user key adds a null entry, and user becomes null.
        user = new ResourceFactory<>( Entity.class, dto.optJSONObject("user")).get(0);
    }
}
