/*
 * Extends the game entity with settings for the authenticated game. The developer, push
 * notification and chat summaries, invite providers and invite URL are parsed eagerly. Invite
 * texts and feature flags are read on demand from the properties object that CoreEntity.parse
 * fills. Game.parse runs first, so these getters rely on the "game" object having been parsed.
 */
package im.getsocial.sdk.core.resources.entities;

import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.ChatSummary;
import im.getsocial.sdk.core.resources.InviteProvider;
import im.getsocial.sdk.core.resources.PushNotificationsSummary;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthGame extends Game {
  private Developer developer;
  private PushNotificationsSummary pushNotificationsSummary;
  /**
   * Unlike the other fields, this keeps the whole factory instead of taking element 0.
   */
  private ResourceFactory<InviteProvider> inviteProviders;
  private ChatSummary chatSummary;
  private String inviteUrl;
  
  public Developer getDeveloper() {
    return developer;
  }

  public PushNotificationsSummary getPushNotificationsSummary() {
    return pushNotificationsSummary;
  }
  
  public ResourceFactory<InviteProvider> getInviteProviders() {
    return inviteProviders;
  }
  
  public ChatSummary getChatSummary() {
  
    return chatSummary;
  }
  
  
  public String getInviteUrl() {
    return this.inviteUrl;
  }
  
  
  public String getInviteSubject() {
    // optString returns an empty string when the key is absent, and the same holds for the invite
    // text and image.
    return getProperties().optString("invite_subject");
  }
  
  
  public String getInviteText() {
    return getProperties().optString("invite_text");
  }
  
  
  public String getInviteImage() {
    return getProperties().optString("invite_image");
  }
  
  
  public boolean isSdkDisabled() {
    return getProperties().optBoolean("sdk_disabled", false);
  }
  
  public boolean isChatEnabled() {
    // Chat is on unless chat_disabled is true, so a missing flag means enabled.
    return !getProperties().optBoolean("chat_disabled", false);
  }

  public JSONArray getAnalyticsDisabledEvents() {
    return getProperties().optJSONArray("analytics_disabled_events");
  }

  public boolean getAnalyticsTrackPeople() {
    // Defaults to true when absent. getAnalyticsDisabledEvents above returns null when its key is
    // missing or is not an array.
    return getProperties().optBoolean("analytics_track_people", true);
  }

  protected void parse(JSONObject authGame) throws Exception {
    super.parse(authGame);
    this.developer = new ResourceFactory<Developer>(Developer.class, authGame.getJSONObject("developer")).get(0);
    this.pushNotificationsSummary =
        new ResourceFactory<PushNotificationsSummary>(PushNotificationsSummary.class, authGame.getJSONObject("pushNotificationsSummary")).get(0);
    this.inviteProviders = new ResourceFactory<InviteProvider>(InviteProvider.class, authGame.getJSONObject("inviteProviders"));
    this.chatSummary = new ResourceFactory<ChatSummary>(ChatSummary.class, authGame.getJSONObject("chatSummary")).get(0);
    // invite_url is required here, and a missing value fails the parse.
    this.inviteUrl = authGame.getJSONObject("game").getJSONObject("data").getString("invite_url");
  }
}
