/*
 * Declares JSON round-tripping: serialize and deserialize work with a string and a JSONObject,
 * while onSerialize and onDeserialize take a JSONObject and may throw JSONException.
 */
package im.getsocial.sdk.core.util;

import org.json.JSONException;
import org.json.JSONObject;

public interface SerializableToJson
{
    void deserialize(JSONObject serialized);
    String serialize();

    void onDeserialize(JSONObject serialized) throws JSONException;
    void onSerialize(JSONObject serialized) throws JSONException;
}
