/*
 * Holds an optional group and tag list for an activities screen, stores them in JSON and restores
 * them from it, and builds the Activities content view from them. Serialization and
 * deserialization chain to the base builder first, so the base fields share the same JSON object.
 * The screen is built without requiring an authenticated user.
 */
package im.getsocial.sdk.core.UI.builder;

import android.content.Context;
import android.text.TextUtils;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.content.Activities;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitiesViewBuilder extends ViewBuilder {
    private String group;
    private String[] tags;

    public static ActivitiesViewBuilder construct() {
        return new ActivitiesViewBuilder();
    }

    /**
     * Either argument may be null; a null group makes getContentView ignore the tags.
     */
    public static ActivitiesViewBuilder construct(String group, String[] tags) {
        ActivitiesViewBuilder v = new ActivitiesViewBuilder();
        v.group = group;
        v.tags = tags;
        return v;
    }

    protected ActivitiesViewBuilder() {
    }

    @Override
    public ActivitiesViewBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public void onSerialize(JSONObject jsonObject) throws JSONException {
        super.onSerialize(jsonObject);
        jsonObject.putOpt("group", group);
        // The tag array becomes a JSON array; with a null value putOpt writes nothing, so the key
        // is absent.
        jsonObject.putOpt("tags", tags != null ? new JSONArray(Arrays.asList(tags)) : null);
    }

    @Override
    public void onDeserialize(JSONObject jsonObject) throws JSONException {
        super.onDeserialize(jsonObject);
        // A missing "group" key yields null rather than an empty string.
        group = jsonObject.optString("group", null);
        JSONArray jsonArray = jsonObject.optJSONArray("tags");
        // When "tags" is absent, the tags field keeps whatever value it already had.
        if (jsonArray != null) {
            tags = new String[jsonArray.length()];
            for (int i = 0; i < tags.length; i++) {
                tags[i] = jsonArray.getString(i);
            }
        }
    }

    @Override
    protected boolean needsAuthenticatedUser() {
        return false;
    }

    @Override
    protected ContentView getContentView(Context context) {
        Activities activities;
        // The group decides which Activities constructor is used; tags are joined with commas,
        // e.g. {"news","sport"} becomes "news,sport", or null when there are none.
        if (group != null) {
            String tagsString = null;
            if (tags != null) {
                tagsString = TextUtils.join(",", tags);
            }
            activities = new Activities(context, group, tagsString);
        } else {
            activities = new Activities(context);
        }
        if (this.getTitle() != null) {
            activities.setTitle(getTitle());
        }

        return activities;
    }
}
