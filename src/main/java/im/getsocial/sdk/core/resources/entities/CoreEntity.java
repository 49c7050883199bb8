/*
 * Shared by User and Game, this reads the avatar, display name and a free-form properties object
 * from the "data" part of the JSON. Each of the two setters reports its change through
 * callOnResourceChanged.
 */
package im.getsocial.sdk.core.resources.entities;

import im.getsocial.sdk.core.resources.RelationshipStatus;

import org.json.JSONObject;

public class CoreEntity extends Entity {
  private String avatar;
  private String displayName;
  private JSONObject properties;

  protected RelationshipStatus relationshipStatus;

  public String getAvatar() {
    return avatar;
  }

  public String getDisplayName() {
    return displayName;
  }

  public JSONObject getProperties() {
    return properties;
  }

  public RelationshipStatus getRelationshipStatus() {
    return relationshipStatus;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
    callOnResourceChanged();
  }

  public void setProperties(JSONObject properties) {
    this.properties = properties;
    callOnResourceChanged();
  }

  @Override
  protected void parse(JSONObject entity) throws Exception {
    super.parse(entity);
    JSONObject data = entity.getJSONObject("data");
    this.avatar = data.optString("avatar");
    // display_name is required, and getString throws when it is missing; avatar falls back to the
    // empty string.
    this.displayName = data.getString("display_name");
    // isNull is true for a missing key or a JSON null, so properties is never null after parse,
    // and AuthGame's getters can read it directly.
    if (!data.isNull("properties")) {
      this.properties = data.getJSONObject("properties");
    } else {
      this.properties = new JSONObject("{}");
    }    
  }
}
