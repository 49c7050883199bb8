/*
 * Holds the unread notification count and a timestamp, read from the required
 * unreadNotificationsCounter and ts keys. If either key is missing, parse throws.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONObject;

public class NotificationsSummary extends Resource {

    private int unreadNotificationsCount;
    private long timestamp;

    public int getUnreadNotificationsCount() {
        return unreadNotificationsCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    protected void parse(JSONObject dto) throws Exception {
        unreadNotificationsCount = dto.getInt("unreadNotificationsCounter");
        timestamp = dto.getLong("ts");
    }
}
