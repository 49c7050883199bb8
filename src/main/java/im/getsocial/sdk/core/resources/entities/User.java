/*
 * User entity holding relationship data and a set of provider identities. parse fills them from
 * the JSON, and the lookup and update methods then read and change the identities in place.
 */
package im.getsocial.sdk.core.resources.entities;

import im.getsocial.sdk.core.IdentityInfo;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.AuthProviders;
import im.getsocial.sdk.core.resources.RelationshipStatus;
import im.getsocial.sdk.core.resources.RelationshipsSummary;

import org.json.JSONObject;

public class User extends CoreEntity {
  /**
   * Starts empty and is replaced by parse, which falls back to an empty set, so it is never null
   * after construction or parse.
   */
  protected AuthProviders identities = new AuthProviders();

  private RelationshipsSummary relationshipsSummary;
  public RelationshipsSummary getRelationshipsSummary() {
    return relationshipsSummary;
  }
  

  public String userIdForProvider(String provider) {
    String result = null;
    try {
        // A missing provider makes get return null and the chained call throw, and the catch turns
        // that into a null result.
        result = identities.getProviders().get(provider).getInfo().get("user_id");
    } catch (NullPointerException e) {
        result = null;
    }
    return result;
  }
  
  public IdentityInfo infoForProvider(String provider) {
    IdentityInfo result = null;
    try {
        result = identities.getProviders().get(provider);
    } catch (NullPointerException e) {
        result = null;
    }
    return result;
}
  
  /**
   * Takes the provider key from the identity itself, while updateIdentities below lets the caller
   * supply the key.
   */
  public void updateUserIdentity(IdentityInfo authInfo) {
      String provider = authInfo.getProvider();
      identities.updateProvider(provider, authInfo);
  }
  
  public AuthProviders getIdentities() {
      return identities;
  }

  public void updateIdentities(String provider, IdentityInfo authInfo) {
    identities.updateProvider(provider, authInfo);
  }
  
  @Override
  protected void parse(JSONObject user) throws Exception {
    super.parse(user.getJSONObject("user"));
    
    this.relationshipStatus =
        new ResourceFactory<RelationshipStatus>(RelationshipStatus.class, user.optJSONObject("relationshipStatus")).get(0);
    this.relationshipsSummary =
        new ResourceFactory<RelationshipsSummary>(RelationshipsSummary.class, user.optJSONObject("relationshipsSummary")).get(0);
    this.identities =
        new ResourceFactory<AuthProviders>(AuthProviders.class, user.optJSONObject("authProviders")).get(0);
    // Keeps identities non-null when the factory yields nothing.
    if (identities == null) {
        this.identities = new AuthProviders();
    }
  }
}
