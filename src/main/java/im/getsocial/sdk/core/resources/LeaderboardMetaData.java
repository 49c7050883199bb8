/*
 * Holds a leaderboard's id, name, units, sort direction, format and published flag, all read from
 * required string keys.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONObject;

public class LeaderboardMetaData extends Resource {
    private String leaderboardId;
    private String name;
    private String units;
    private int    direction;
    private String format;
    private boolean published;

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public String getName() {
        return name;
    }

    public String getUnits() {
        return units;
    }

    public int getDirection() {
        return direction;
    }

    public String getFormat() {
        return format;
    }

    public boolean isPublished() {
        return published;
    }

    @Override
    protected void parse(JSONObject dto) throws Exception {
        leaderboardId = dto.getString("dev_id_string");
        name = dto.getString("name");
        units = dto.getString("units");
        // 2 = descending, 1 = ascending
        direction = dto.getString("direction").equals("DESC") ? GetSocial.LEADERBOARD_DIRECTION_DESC : GetSocial.LEADERBOARD_DIRECTION_ASC;
        format = dto.getString("format");
        // True only for the exact string 1; any other value, such as 0 or true, gives false.
        published = dto.getString("published").equals("1");
    }
}
