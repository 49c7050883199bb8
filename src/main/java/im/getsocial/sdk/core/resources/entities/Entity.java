/*
 * Root entity that records a guid and the raw JSON it was parsed from. Its getEntity method turns
 * an untyped JSON object into the matching entity subclass. Subclasses pass super.parse the object
 * that holds "data", so every entity takes its guid and toString text from there.
 */
package im.getsocial.sdk.core.resources.entities;

import im.getsocial.sdk.core.resource.Resource;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Notification;

import org.json.JSONObject;

public class Entity extends Resource {
  private String guid;

  public String getGuid() {
    return guid;
  }

  private String toString;
  
  
  /**
   * Returns the JSON text kept by parse, or null before parse has run.
   */
  public String toString() {
    return toString;
  }

  protected void parse(JSONObject entity) throws Exception {
    toString = entity.toString();
    this.guid = entity.getJSONObject("data").getString("guid");
  }

  
  /**
   * Picks the type first by a wrapper key, passing on only the inner object, and then by the
   * prefix of "uri", passing on the whole object. Example: {"uri": "games/7", ...} goes to the
   * Game factory unchanged. Returns null when nothing matches.
   */
  public static Entity getEntity(JSONObject data) throws Exception {
    Entity entity = null;
    if (data.has("user")) {
      entity = new ResourceFactory<User>(User.class, data.getJSONObject("user")).get(0);
    } else if (data.has("game")) {
      entity = new ResourceFactory<Game>(Game.class, data.getJSONObject("game")).get(0);
    } else if (data.has("developer")) {
      entity = new ResourceFactory<Developer>(Developer.class, data.getJSONObject("developer")).get(0);
    } else if (data.has("notification")) {
      entity = new ResourceFactory<Notification>(Notification.class, data.getJSONObject("notification")).get(0);
    } else if (data.has("activity")) {
      entity = new ResourceFactory<Activity>(Activity.class, data.getJSONObject("activity")).get(0);
    } else if (data.has("uri")) {
      if (data.getString("uri").startsWith("users")) {
        entity = new ResourceFactory<User>(User.class, data).get(0);
      } else if (data.getString("uri").startsWith("games")) {
        entity = new ResourceFactory<Game>(Game.class, data).get(0);
      } else if (data.getString("uri").startsWith("developers")) {
        entity = new ResourceFactory<Developer>(Developer.class, data).get(0);
      } else if (data.getString("uri").startsWith("notifications")) {
        entity = new ResourceFactory<Notification>(Notification.class, data).get(0);
      } else if (data.getString("uri").startsWith("activities")) {
        entity = new ResourceFactory<Activity>(Activity.class, data).get(0);        
      }
    }
    return entity;    
  }
}
