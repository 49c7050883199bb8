/*
 * Holds the session id and secret read from the required id and secret keys; a missing key makes
 * parse throw.
 */
package im.getsocial.sdk.core.resources;

import im.getsocial.sdk.core.resource.Resource;

import org.json.JSONObject;

public class Session extends Resource {

    private String guid;
    private String secret;

    public String getGuid() {
        return guid;
    }

    public String getSecret() {
        return secret;
    }

    @Override
    protected void parse( JSONObject dto) throws Exception {
        guid = dto.getString("id");
        secret = dto.getString("secret");
    }
}
