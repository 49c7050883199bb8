/*
 * Game entity that reads the core fields from the "game" object and the relationship status stored
 * beside it.
 */
package im.getsocial.sdk.core.resources.entities;

import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.RelationshipStatus;

import org.json.JSONObject;

public class Game extends CoreEntity {
  @Override
  protected void parse(JSONObject game) throws Exception {
    super.parse(game.getJSONObject("game"));
    // optJSONObject gives null when relationshipStatus is absent.
    this.relationshipStatus =
        new ResourceFactory<RelationshipStatus>(RelationshipStatus.class, game.optJSONObject("relationshipStatus")).get(0);
  }
}
