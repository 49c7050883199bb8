/*
 * Collects invite settings through chained setters and, on send(), runs an asynchronous chain for
 * the plugin registered for the provider: choose or download an image, request a referral URL,
 * build subject and text, then call the plugin's inviteFriends. Each network step moves on to the
 * next even when it fails, passing null for the missing image or URL, so the invite is still
 * offered. Subject and text come from the builder, else the plugin, else the game; they are
 * localised, and their placeholders are filled from the game, the app package and the session
 * user. The observer handed to the plugin reports clicks, results, cancels and errors to analytics
 * and to the app's invite listener.
 */
package im.getsocial.sdk.core.plugins.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetImage;
import im.getsocial.sdk.core.operations.ReferralDataUrlCreate;
import im.getsocial.sdk.core.operations.TrackInvitesSent;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.AuthUser;
import im.getsocial.sdk.core.strings.Localisation;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

/**
 * Builds an invite and sends it through the InvitePlugin of the given provider.
 */
public class InviteBuilder {
    /**
     * Builder state. subject, text, referralData and source are read from these fields when the
     * asynchronous steps run, not captured at send(), so changing them after send() can affect an
     * invite still in progress.
     */
    private Context context;
    private String provider;
    private String subject;
    private String text;
    private Bitmap image;
    private Map<String, String> referralData;
    private PluginUtils.Source source;

    public static InviteBuilder construct(Context context, String provider) {
        return new InviteBuilder(context, provider);
    }

    private InviteBuilder(Context context, String provider) {
        this.context = context;
        this.provider = provider;
        // Default source, tracked as "developer" unless setSource replaces it.
        source = PluginUtils.Source.Developer;
    }

    public InviteBuilder setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public InviteBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public InviteBuilder setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    public InviteBuilder setReferralData(Map<String, String> referralData) {
        this.referralData = referralData;
        return this;
    }

    public InviteBuilder setSource(PluginUtils.Source source) {
        this.source = source;
        return this;
    }

    /**
     * Does nothing when no InvitePlugin is registered for the provider. The image is chosen in
     * this order: the bitmap set on the builder, with no download, then the plugin's invite image
     * URL, then the game's invite image URL.
     */
    public void send() {
        final InvitePlugin invitePlugin = PluginManager.getInstance().findPluginForProvider(provider, InvitePlugin.class);
        if (invitePlugin != null) {
            // Assumes the session already holds the game entity; its resource supplies default
            // strings and placeholder values.
            final AuthGame game = (AuthGame) Session.getInstance().get(Session.Entity.Type.GAME).getResource();
            if (image != null) {
                getReferralDataUrlAndContinue(context, invitePlugin, image, game);
            } else if (!TextUtils.isEmpty(invitePlugin.getInviteImageUrl())) {
                getImageAndContinue(context, invitePlugin, invitePlugin.getInviteImageUrl(), game);
            } else {
                getImageAndContinue(context, invitePlugin, game.getInviteImage(), game);
            }
        }
    }

    /**
     * Downloads the image and continues either way; on failure the invite goes ahead without a
     * bitmap.
     */
    private void getImageAndContinue(final Context context, final InvitePlugin invitePlugin, String imageUrl, final AuthGame game) {
        final GetImage getImage = new GetImage(imageUrl);
        getImage.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase operation) {
                getReferralDataUrlAndContinue(context, invitePlugin, getImage.bitmap, game);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                getReferralDataUrlAndContinue(context, invitePlugin, null, game);
            }
        });
        OperationHandler.getInstance().sendOperation(getImage);
    }

    /**
     * Requests a referral URL for referralData and provider. On failure the URL is null, which
     * later makes [APP_INVITE_URL] fall back to the user's or the game's invite URL.
     */
    private void getReferralDataUrlAndContinue(final Context context, final InvitePlugin invitePlugin, final Bitmap bitmap, final AuthGame game) {
        final ReferralDataUrlCreate referralDataUrlCreate = new ReferralDataUrlCreate();
        referralDataUrlCreate.referralData = referralData;
        referralDataUrlCreate.provider = provider;
        referralDataUrlCreate.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase operation) {
                inviteFriendsAndFinish(context, invitePlugin, bitmap, game, referralDataUrlCreate.url);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                inviteFriendsAndFinish(context, invitePlugin, bitmap, game, null);
            }
        });
        OperationHandler.getInstance().sendOperation(referralDataUrlCreate);
    }

    /**
     * Subject and text are built without URL encoding; the plugin also receives the raw referral
     * URL, which may be null.
     */
    private void inviteFriendsAndFinish(final Context context, final InvitePlugin invitePlugin, final Bitmap bitmap, final AuthGame game, final String referralDataUrl) {
        final String inviteSubject = formatInviteString(context, game, referralDataUrl, subject, invitePlugin.getInviteSubject(), game.getInviteSubject(), false);
        final String inviteText = formatInviteString(context, game, referralDataUrl, text, invitePlugin.getInviteText(), game.getInviteText(), false);

        invitePlugin.inviteFriends(context, inviteSubject, inviteText, referralDataUrl, bitmap, createInviteFriendsObserver(invitePlugin, source));
    }

    /**
     * Picks the first non-empty string among builder, plugin and game, localises it, then fills
     * placeholders. Example: an empty builder subject and a plugin subject "Join [APP_NAME]"
     * select the plugin string.
     */
    private static String formatInviteString(Context context, AuthGame game, String referralDataUrl, String customString, String pluginString, String gameString, boolean urlEncode) {
        String finalString;
        if (!TextUtils.isEmpty(customString)) {
            finalString = customString;
        } else if (!TextUtils.isEmpty(pluginString)) {
            finalString = pluginString;
        } else {
            finalString = gameString;
        }
        finalString = Localisation.getLocalisedString(finalString);

        return formatInviteString(context, game, referralDataUrl, finalString, urlEncode);
    }

    /**
     * Replaces [APP_ICON_URL], [APP_NAME] and [APP_PACKAGE_NAME] unconditionally, and
     * [APP_INVITE_URL] and [USER_NAME] only when present, URL-encoding each value when urlEncode
     * is set. text must not be null. Example: "Play [APP_NAME] " with display name Foo returns
     * "Play Foo" after the final trim.
     */
    public static String formatInviteString(Context context, AuthGame game, String referralDataUrl, String text, boolean urlEncode) {
        String formatted = text;
        formatted = formatted.replace("[APP_ICON_URL]", urlEncode ? Utilities.urlEncode(game.getAvatar()) : game.getAvatar());
        formatted = formatted.replace("[APP_NAME]", urlEncode ? Utilities.urlEncode(game.getDisplayName()) : game.getDisplayName());
        formatted = formatted.replace("[APP_PACKAGE_NAME]", urlEncode ? Utilities.urlEncode(context.getPackageName()) : context.getPackageName());

        if (formatted.contains("[APP_INVITE_URL]")) {
            // Invite URL priority: the referral URL, then the session user's invite URL, then the
            // game's when there is no user entity or no user resource.
            String inviteUrl = referralDataUrl;
            if (inviteUrl == null) {
                final Session.Entity userEntity = Session.getInstance().get(Session.Entity.Type.USER);
                AuthUser user = userEntity == null ? null : (AuthUser) userEntity.getResource();
                if (user == null) {
                    inviteUrl = game.getInviteUrl();
                } else {
                    inviteUrl = user.getInviteUrl();
                }
            }
            if(urlEncode) {
                inviteUrl = Utilities.urlEncode(inviteUrl);
            }
            formatted = formatted.replace("[APP_INVITE_URL]", inviteUrl);
        }
        if (formatted.contains("[USER_NAME]")) {
            final Session.Entity user = Session.getInstance().get(Session.Entity.Type.USER);
            // Without a user entity the [USER_NAME] tag stays in the text; with an entity but no
            // resource it becomes an empty string.
            if (user != null) {
                AuthUser authUser = (AuthUser) user.getResource();
                String userName = authUser == null ? "" : authUser.getDisplayName();
                formatted = formatted.replace("[USER_NAME]", urlEncode ? Utilities.urlEncode(userName) : userName);
            }
        }

        return formatted.trim();
    }

    /**
     * One properties map is shared by every callback of this observer, so keys added by onComplete
     * ("total") or onError ("error") remain in events tracked later by the same observer.
     */
    private static InvitePlugin.InviteFriendsObserver createInviteFriendsObserver(final InvitePlugin invitePlugin, PluginUtils.Source source) {
        final String providerName = PluginManager.getInstance().getProviderForPlugin(invitePlugin);
        // Locale.ENGLISH keeps the lowercased name independent of the device locale, e.g.
        // ConversationList becomes "conversationlist".
        final String sourceName = source.name().toLowerCase(Locale.ENGLISH);
        final Map<String, Object> properties = new HashMap<>();
        properties.put("provider", providerName);
        properties.put("source", sourceName);

        return new InvitePlugin.InviteFriendsObserver() {
            @Override
            public void onClicked() {
                Analytics.getInstance().track("invite_clicked", properties);
                if (GetSocial.getInstance().getInviteFriendsListener() != null) {
                    GetSocial.getInstance().getInviteFriendsListener().onInviteFriendsIntent();
                }

            }

            @Override
            public void onComplete(String inviteRequestId, List<String> invitedFriendsProviderIds) {
                // -1 tells the listener the count is unknown; it stays -1 when the request id is
                // null or no friend ids came back. With three ids, total is 3 and the sent invites
                // are reported to the server through TrackInvitesSent.
                int total = -1;
                if (inviteRequestId != null && invitedFriendsProviderIds != null && !invitedFriendsProviderIds.isEmpty()) {
                    total = invitedFriendsProviderIds.size();
                    properties.put("total", total);
                    TrackInvitesSent trackInvitesSent = new TrackInvitesSent();
                    trackInvitesSent.provider = providerName;
                    trackInvitesSent.inviteId = inviteRequestId;
                    trackInvitesSent.inviteUserProviderIds = new JSONArray(invitedFriendsProviderIds);
                    OperationHandler.getInstance().sendOperation(trackInvitesSent);
                }

                if (GetSocial.getInstance().getInviteFriendsListener() != null) {
                    GetSocial.getInstance().getInviteFriendsListener().onInvitedFriends(total);
                }

                // invite_sent is tracked even when total stays -1, in which case this call adds no
                // "total" key.
                Analytics.getInstance().track("invite_sent", properties);
            }

            @Override
            public void onCancel() {
                Analytics.getInstance().track("invite_canceled", properties);
            }

            @Override
            public void onError(Exception e) {
                properties.put("error", e.getMessage());
                Analytics.getInstance().track("invite_failed", properties);
            }
        };
    }
}
