/*
 * Keeps a process-wide registry of plugins keyed by provider name, holding at most one login
 * plugin and one invite plugin per provider. The constructor registers the built-in email and SMS
 * invite plugins. registerInvitePlugins then adds or configures invite plugins from the game's
 * provider list, building intent-based plugins when a provider carries properties. Type lookups
 * keep only plugins available on the device and sort them by display order, then title.
 * clearIdentity logs out every login plugin on a background thread and calls back once all of them
 * have finished.
 */
package im.getsocial.sdk.core.plugins;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetImage;
import im.getsocial.sdk.core.plugins.internal.EmailInvitePlugin;
import im.getsocial.sdk.core.plugins.internal.SMSInvitePlugin;
import im.getsocial.sdk.core.plugins.utils.InviteBuilder;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.InviteProvider;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.strings.Localisation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginManager {
    /**
     * Created lazily; getInstance is synchronized so that concurrent first calls still produce a
     * single instance.
     */
    private static PluginManager instance;

    /**
     * Maps a provider name to its plugins. Each list is created on the first registration for that
     * provider.
     */
    protected Map<String, List<Plugin>> plugins;

    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    protected PluginManager() {
        plugins = new HashMap<String, List<Plugin>>(0);
        registerInternalPlugin("email", EmailInvitePlugin.class);
        registerInternalPlugin("sms", SMSInvitePlugin.class);
    }
    
    /**
     * Reflective creation needs an accessible no-argument constructor. On failure the stack trace
     * is printed and the provider simply gets no built-in plugin.
     */
    private <T extends Plugin> void registerInternalPlugin(String provider, Class<T> classType) {
        try {
            T pluginInstance = classType.newInstance();
            registerPlugin(provider, pluginInstance);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void registerPlugin(String provider, Plugin plugin) {
        List<Plugin> providerPlugins = plugins.get(provider);
        if (providerPlugins == null) {
            providerPlugins = new ArrayList<Plugin>(0);
            plugins.put(provider, providerPlugins);
        }
        // A provider keeps at most one login and one invite plugin; a new one replaces the old
        for (Plugin p : providerPlugins) {
            if (LoginPlugin.class.isInstance(p) && LoginPlugin.class.isInstance(plugin)
                    || InvitePlugin.class.isInstance(p) && InvitePlugin.class.isInstance(plugin)) {
                // The loop breaks immediately after removing, because continuing to iterate over a
                // list that has just been modified would throw ConcurrentModificationException.
                providerPlugins.remove(p);
                break;
            }
        }
        // The new plugin is appended; a plugin of the other kind for the same provider stays in
        // place.
        providerPlugins.add(plugin);
    }

    /**
     * Returns the first plugin in the provider's list that is an instance of classType. Returns
     * null for an unknown provider or when nothing matches.
     */
    public <T extends Plugin> T findPluginForProvider(String provider, Class<T> classType) {
        List<Plugin> providerPlugins = plugins.get(provider);
        if (providerPlugins != null) {
            for (Plugin plugin : providerPlugins) {
                if (classType.isInstance(plugin)) {
                    return classType.cast(plugin);
                }
            }
        }
        return null;
    }

    public void clearIdentity(final Context context, final GetSocial.LogoutObserver callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The latch counts one per provider, not one per plugin. Each provider counts down
                // either when its login plugin reports completion or immediately, in the else
                // branch, when it has no login plugin.
                final CountDownLatch countDownLatch = new CountDownLatch(plugins.size());
                // One shared observer serves every login plugin; each onComplete call decrements
                // the latch.
                GetSocial.LogoutObserver logoutObserver = new GetSocial.LogoutObserver() {
                    @Override
                    public void onComplete() {
                        countDownLatch.countDown();
                    }
                };
                for (Map.Entry<String, List<Plugin>> entry : plugins.entrySet()) {
                    LoginPlugin loginPlugin = findPluginForProvider(entry.getKey(), LoginPlugin.class);
                    if (loginPlugin != null) {
                        loginPlugin.logout(context, logoutObserver);
                    } else {
                        countDownLatch.countDown();
                    }
                }
                try {
                    // This blocks the background thread, not the caller. An interrupt ends the
                    // wait early, and the callback still runs.
                    countDownLatch.await();
                } catch (InterruptedException ignored) {
                }

                if (callback != null) {
                    // The callback runs on this background thread, not on the thread that called
                    // clearIdentity.
                    callback.onComplete();
                }
            }
        });
        thread.start();
    }

    /**
     * Collects plugins of classType across all providers that report availability on this device,
     * then sorts them. The local list shadows the field, which is why the field is reached through
     * this.plugins.
     */
    public <T extends Plugin> List<T> getPluginsForType(Context context, Class<T> classType) {
        List<T> plugins = new ArrayList<T>();
        Set<String> providers = this.plugins.keySet();
        for (String provider : providers) {
            for (Plugin plugin : this.plugins.get(provider)) {
                if (classType.isInstance(plugin) && plugin.isAvailableForDevice(context)) {
                    plugins.add(classType.cast(plugin));
                }
            }
        }
        Collections.sort(plugins, comparator);
        return plugins;
    }

    public <T extends Plugin> String[] getPluginProvidersForType(Context context, Class<T> classType) {
        List<String> providers = new ArrayList<String>();
        List<T> plugins = getPluginsForType(context, classType);
        for (T plugin: plugins) {
            // Each name comes from a reverse lookup, so the array follows the same sorted order as
            // getPluginsForType.
            providers.add(getProviderForPlugin(plugin));
        }
        return providers.toArray(new String[providers.size()]);
    }

    /**
     * Reverse lookup by list membership, which is linear in the number of providers. Returns an
     * empty string when the plugin is not registered.
     */
    public String getProviderForPlugin(Plugin plugin) {
        for (String key : plugins.keySet()) {
            if (plugins.get(key).contains(plugin)) {
                return key;
            }
        }
        return "";
    }

    public void registerInvitePlugins(AuthGame game) throws JSONException {
        registerInvitePlugins(game, game.getInviteProviders());
    }

    /**
     * For each server provider that has properties, a new intent-based plugin replaces any
     * existing invite plugin under that name. Without properties, an invite plugin already
     * registered under the name, such as the built-in email or sms plugin, is only configured.
     * Providers with neither are skipped.
     */
    protected void registerInvitePlugins(AuthGame game, ResourceFactory<InviteProvider> inviteProviders) throws JSONException {
        for (final InviteProvider inviteProvider : inviteProviders) {
            InvitePlugin invitePlugin;
            if (inviteProvider.properties != null) {
                invitePlugin = createInvitePlugin(inviteProvider, game);
                registerPlugin(inviteProvider.provider, invitePlugin);
            } else  {
                invitePlugin = findPluginForProvider(inviteProvider.provider, InvitePlugin.class);
            }
            if (invitePlugin != null) {

                // Title and description are localised once, here at registration, while the invite
                // subject and text are stored raw and localised on read.
                invitePlugin.setTitle(Localisation.getLocalisedString(inviteProvider.title));
                invitePlugin.setDescription(Localisation.getLocalisedString(inviteProvider.description));
                invitePlugin.setEnabled(true);
                invitePlugin.setImageUrl(inviteProvider.imageUrl);
                invitePlugin.setDisplayOrder(inviteProvider.displayOrder);
                invitePlugin.setInviteSubject(inviteProvider.inviteSubject);
                invitePlugin.setInviteText(inviteProvider.inviteText);
                invitePlugin.setInviteImageUrl(inviteProvider.inviteImageUrl);
                if (!TextUtils.isEmpty(inviteProvider.inviteImageUrl)) {
                    // Starts fetching the invite image through the OperationHandler. The GetImage
                    // result is not read in this method.
                    GetImage getImage = new GetImage(inviteProvider.inviteImageUrl, 0, 0);
                    OperationHandler.getInstance().sendOperation(getImage);
                }
            }
        }
    }

    /**
     * Builds a plugin driven entirely by the provider's properties JSON. It counts as available
     * only when the properties name a packageName that is installed, and launching uses an intent
     * built from the same properties.
     */
    private InvitePlugin createInvitePlugin(final InviteProvider inviteProvider, final AuthGame game) throws JSONException {
        return new InvitePlugin() {
            @Override
            public boolean isAvailableForDevice(Context context) {
                String packageName = inviteProvider.properties.optString("packageName");
                // optString gives an empty string for an absent key, so a missing packageName
                // makes the plugin unavailable.
                return !TextUtils.isEmpty(packageName) && PluginUtils.isPackageInstalled(packageName, context);
            }

            @Override
            public void inviteFriends(Context context, String subject, String text, String url, Bitmap image, InviteFriendsObserver callback) {
                if (callback != null) {
                    // onClicked fires before the launch, so it is still reported when
                    // startActivity then fails and onError follows. Neither onComplete nor
                    // onCancel is called here.
                    callback.onClicked();
                }
                try {
                    context.startActivity(createInviteIntent(context, subject, text, url, image, game, inviteProvider.properties));
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            }
        };
    }

    /**
     * Reads action, packageName, className, contentType and data from the properties. Because
     * optString is used, absent keys come back as empty strings.
     */
    protected Intent createInviteIntent(Context context, String subject, String text, String url, Bitmap image, AuthGame game, JSONObject properties) {
        String intentAction = properties.optString("action");
        String packageName = properties.optString("packageName");
        String className = properties.optString("className");
        String contentType = properties.optString("contentType");
        String data = properties.optString("data");
        // availableFields names which extras to fill; only EXTRA_SUBJECT, EXTRA_TEXT and
        // EXTRA_STREAM are acted on.
        List<String> availableFields = new ArrayList<String>(3);
        try {
            JSONArray availableFieldsJsonArray = properties.optJSONArray("availableFields");
            if (availableFieldsJsonArray != null) {
                for (int i = 0; i < availableFieldsJsonArray.length(); i++) {
                    availableFields.add(availableFieldsJsonArray.getString(i));
                }
            }
        } catch (JSONException ignore) {
        }

        Intent intent;
        if (intentAction == null) {
            intent = new Intent();
        } else {
            intent = new Intent(intentAction);
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }

        // A className is applied only together with a packageName, since setClassName needs both.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            intent.setClassName(packageName, className);
        }

        if (!TextUtils.isEmpty(contentType)) {
            intent.setType(contentType);
        }

        if (availableFields.contains("EXTRA_SUBJECT")) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (availableFields.contains("EXTRA_TEXT")) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        if (availableFields.contains("EXTRA_STREAM")) {
            if (image != null) {
                Uri uri = Utilities.getUriForBitmap(context, image);
                if (uri != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Attaching an image overrides the content type to image/jpeg, whatever
                    // contentType said.
                    intent.setType("image/jpeg");
                }
            }
        }

        if (!TextUtils.isEmpty(data)) {
            // Placeholders are replaced with URL-encoded values before InviteBuilder formats the
            // rest. For example, "sms:?body=[APP_INVITE_TEXT]" with text "hi there" becomes
            // "sms:?body=" followed by the encoded text.
            data = data.replace("[APP_INVITE_SUBJECT]", Utilities.urlEncode(subject));
            data = data.replace("[APP_INVITE_TEXT]", Utilities.urlEncode(text));
            data = InviteBuilder.formatInviteString(context, game, url, data, true);
            // setDataAndType is used because setData alone would clear the type; passing the
            // current type keeps any type set above.
            intent.setDataAndType(Uri.parse(data), intent.getType());
        }
        return intent;
    }

    /**
     * Orders plugins by ascending display order, breaking ties by title without regard to case.
     * For example, orders 2 and 1 put the order-1 plugin first, and equal orders with titles "sms"
     * and "Email" put Email first.
     */
    private Comparator<Plugin> comparator = new Comparator<Plugin>() {
        @Override
        public int compare(Plugin plugin1, Plugin plugin2) {
            if (plugin1.getDisplayOrder() == plugin2.getDisplayOrder()) {
                return plugin1.getTitle().compareToIgnoreCase(plugin2.getTitle());
            }
            // The difference gives the comparison's sign: 3 - 5 = -2 places the plugin with order
            // 3 first.
            return plugin1.getDisplayOrder() - plugin2.getDisplayOrder();
        }
    };
}
