/*
 * Wraps the base Communication exchange with the API's conventions: client and language headers,
 * an operation that picks GET or POST, and a lazily resolved URI. communicate first checks the
 * shared Session for required entities and lets subclasses supply missing ones, then signs the
 * request and makes up to two attempts. Each attempt reads the JSON body's responseCode, uri and
 * error data. Session-rejection error codes reset the session and re-sign the request before the
 * next attempt. Results stay in fields read through getters, and caching also depends on the API
 * code.
 */
package im.getsocial.sdk.core.communication;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Log;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSocialCommunication extends Communication {
    /**
     * The loop runs retries 0 through 1 inclusive, so a value of 1 allows two attempts in total.
     */
    private static final int MAXIMUM_RETRIES = 1;
    /**
     * One Session instance shared by every communication, used both to check requirements and to
     * sign requests.
     */
    private static Session session = Session.getInstance();
    private String uri;
    private int apiResponseCode;
    private int errorCode;
    private String errorMessage;
    private Operation operation;
    private Session.Entity.Type[] sessionRequirements;

    public String getOperation() {
        return operation.toString().toLowerCase(Locale.ENGLISH);
    }

    public Session.Entity.Type[] getSessionRequirements() {
        return sessionRequirements;
    }

    public String getUrl() {
        return GetSocial.API + getUri();
    }

    /**
     * Stores buildUri's result on first call when no URI came through the constructor; communicate
     * may later replace it with the server's uri field.
     */
    public final String getUri() {
        if (uri == null) {
            uri = buildUri();
        }

        return uri;
    }

    /**
     * Subclasses built without a URI must override this, since the default throws.
     */
    protected String buildUri() {
        throw new RuntimeException("GetSocialCommunication instanced without a URI and without implementing buildUri()");
    }

    public int getApiResponseCode() {
        return apiResponseCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * READ maps to GET and every other operation to POST; the lowercased name is also sent as the
     * Operation header.
     */
    public void setOperation(Operation operation) {
        this.operation = operation;
        setMethod(
                operation == Operation.READ ? Communication.Method.GET
                        : Communication.Method.POST
        );
        setHeader("Operation", operation.toString().toLowerCase(Locale.ENGLISH));
    }

    public void setSessionRequirements(Session.Entity.Type[] requirements) {
        sessionRequirements = requirements;
    }

    public GetSocialCommunication() {
        this(null);
    }

    public GetSocialCommunication(String uri) {
        this.uri = uri;
        setHeader("CLIENT", "Android " + GetSocial.VERSION);
        setHeader("LANGUAGES", Localisation.getUserLanguageCode() + "|" + Localisation.getDeviceLanguageCode());
        // Each request starts as a READ (GET) until a caller sets another operation.
        setOperation(Operation.READ);
    }

    /**
     * Receives the required entity types the session lacks; a subclass may add them here, because
     * communicate checks the session again afterwards.
     */
    protected void onMissingSessionRequirements(ArrayList<Session.Entity.Type> requirements) {

    }

    public boolean communicate() {
        boolean success = false;

        if (sessionRequirements != null) {
            ArrayList<Session.Entity.Type> requirements = new ArrayList<Session.Entity.Type>();

            for (Session.Entity.Type entity : sessionRequirements) {
                if (!session.has(entity)) {
                    requirements.add(entity);
                }
            }

            if (requirements.size() > 0) {
                onMissingSessionRequirements(requirements);
            }

            // Checked again because the hook may have added entities; any type still missing ends
            // the call with false before anything is sent.
            for (Session.Entity.Type entity : sessionRequirements) {
                if (!session.has(entity)) {
                    return false;
                }
            }
        }

        session.signCommunication(this);
        for (int retries = 0; retries <= MAXIMUM_RETRIES; ++retries) {
            if (super.communicate()) {

                try {
                    // Integer division gives 1 for codes 200–399, so 204 passes while 404 (giving
                    // 2) moves on to the next attempt.
                    if (responseCode / 200 != 1) {
                        Log.w(tag, "GetSocial API server response code was not OK, retrying");
                        continue;
                    }

                    JSONObject json;
                    try {
                        json = getResponseBodyAsJSONObject();
                        Log.v(tag, json.toString(4));

                        apiResponseCode = json.getInt("responseCode");

                        if (json.has("uri")) {
                            // Removes one leading or trailing slash, so "/users/" becomes "users".
                            String apiUri = json.getString("uri").replaceAll("/$|^/", "");
                            if (!uri.equals(apiUri)) {
                                uri = apiUri;
                            }
                        }
                    } catch (NullPointerException e) {
                        break;
                    }

                    // The same integer check applies to the API code in the body: 201 passes,
                    // while 400 leads to reading the error data.
                    if (apiResponseCode / 200 != 1) {
                        errorCode = getResponseBodyAsJSONObject().getJSONObject("data").getInt("errorCode");
                        errorMessage = getResponseBodyAsJSONObject().getJSONObject("data").getString("errorMsg");

                        // Error codes in the 1xxx, 5xxx and 8xxx ranges mean the session was rejected
                        if (errorCode / 1000 == 1 || errorCode / 1000 == 5 || errorCode / 1000 == 8) {
                            Log.w(tag, "GetSocial API did not accept our session, creating a new session and retrying");
                            GetSocial.getInstance().onInvalidSession();
                            // Signing again after the session reset makes the next attempt carry
                            // the new session.
                            Session.getInstance().signCommunication(this);
                            continue;
                        }
                    }

                    success = true;
                }
                catch (JSONException e) {
                    Log.w(tag, e, e.getClass().getSimpleName());
                    Log.v(tag, getResponseBodyAsString());
                    continue;
                }

                // Reached after success or after an API error outside the session ranges; either
                // case ends the loop.
                break;
            }
        }

        return success;
    }

    protected boolean shouldCache() {
        // Dividing by 100 admits only 200–299, which is narrower than the 200–399 range
        // communicate accepts.
        return super.shouldCache()
                && apiResponseCode / 100 == 2;
    }

    public enum Operation {
        CREATE,
        READ,
        UPDATE,
        DELETE
    }
}
