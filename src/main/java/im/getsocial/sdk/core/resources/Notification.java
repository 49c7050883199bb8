/*
 * Parses one notification. The notification object is passed to Entity's parse, and its data
 * supplies the id, creation date, status and type. relations.data supplies the origin and subject
 * entities. setStatus changes the status locally and notifies observers.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.Entity;

import org.json.JSONObject;

public class Notification extends Entity {
    private int id;
    private Long created_date;
    private String status;
    private String type;
    private CoreEntity originEntity;
    private Entity subjectEntity;

    public int getId() {
        return id;
    }

    /**
     * Boxed Long, although parse always assigns it from getLong.
     */
    public Long getCreated_date() {
        return created_date;
    }

    public String getStatus() {
        return status;
    }

    public boolean isRead() {
        // True only when status is exactly 1.
        return status.contentEquals("1");
    }

    public String getType() {
        return type;
    }

    public void setStatus( String status) {
        this.status = status;
        callOnResourceChanged();
    }

    public CoreEntity getOrigin() {
        return originEntity;
    }

    public Resource getSubject() {
        return subjectEntity;
    }

    @Override
    protected void parse(JSONObject dto) throws Exception {
        // Entity's parse receives the notification object, not the full DTO.
        super.parse( dto.getJSONObject("notification"));

        JSONObject data =  dto.getJSONObject("notification").getJSONObject("data");
        id = data.getInt("id");
        created_date = data.getLong("created_date");
        status = data.getString("status");
        type = data.getString("type");

        JSONObject relations = dto.getJSONObject("relations").getJSONObject("data");
        // The origin must be a CoreEntity; if getEntity returns another Entity type, this cast
        // fails.
        originEntity = (CoreEntity) Entity.getEntity(relations.getJSONObject("origin"));
        subjectEntity = Entity.getEntity(relations.getJSONObject("subject"));

    }

    public enum Type {
        COMMENT, LIKE, FOLLOW, ACTIVITY
    }
}
