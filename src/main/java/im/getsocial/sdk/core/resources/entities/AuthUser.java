/*
 * Adds the signed-in user's email, quickblox_id value and invite URL to User. It also checks
 * whether a given provider identity matches one stored on this user.
 */
package im.getsocial.sdk.core.resources.entities;

import android.text.TextUtils;

import im.getsocial.sdk.core.IdentityInfo;
import im.getsocial.sdk.core.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class AuthUser extends User {
  private String quickBloxId;

  public String getQuickBloxId() {
    return quickBloxId;
  }

  private String email;

  public String getEmail() {
    return email;
  }
  
  private String inviteUrl;
  
  public String getInviteUrl() {
    return this.inviteUrl;
  }
  
  public boolean hasAuthenticationInfo(IdentityInfo authInfo) {
    String provider = authInfo.getProvider();
    boolean isAuthenticated = false;
    // Only the stored identity under the same provider key is compared, and with no such entry the
    // result stays false. Example: a given user_id "42" against a stored "42" matches even when
    // the tokens differ.
    if (identities != null && identities.getProviders().containsKey(provider)){
        IdentityInfo fromJson = identities.getProviders().get(provider);
        Map<String, String> authInfoMap = authInfo.getInfo();
        Map<String, String> fromJsonInfo = fromJson.getInfo();
        // TextUtils.equals counts two nulls as equal, so user ids and tokens count only when one
        // is given; identities without one (such as generic or token-only ones) would otherwise
        // all match.
        isAuthenticated =  (authInfoMap.get("user_id") != null && TextUtils.equals(fromJsonInfo.get("user_id"), authInfoMap.get("user_id")))
                   || (authInfoMap.get("token") != null && TextUtils.equals(fromJsonInfo.get("token"), authInfoMap.get("token")));
    }

    Log.d("Entity", "Authentication info " + (isAuthenticated ? "found" : "not found") + " for provider " + provider);
    
    return isAuthenticated;
}

  @Override
  protected void parse(JSONObject user) throws Exception {
    super.parse(user);

    JSONObject data = user.getJSONObject("user").getJSONObject("data");
    // All three fields default to the empty string when absent, so none of them is null after
    // parse.
    this.email = data.optString("email");
    this.quickBloxId = data.optString("quickblox_id");
    this.inviteUrl = data.optString("invite_url", "");
  }
}
