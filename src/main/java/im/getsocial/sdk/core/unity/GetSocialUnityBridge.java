/*
 * Exposes the GetSocial SDK to Unity scripts through one shared bridge object, created and resumed
 * by initBridge; the constructor is private, so initBridge is the only way to obtain it. onResume
 * fetches the GetSocial instance into a field and applies Unity-specific settings, and most other
 * methods dereference that field inside tasks handed to runOnUiThread, so they depend on that
 * resume task having run first. Queries pass runOnUiThread a Callable together with a second value
 * of the return type. Callbacks that carry SDK types are wrapped so the Unity-side interfaces in
 * this package receive plain strings, such as JSON or serialized identities.
 */
package im.getsocial.sdk.core.unity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.unity3d.player.UnityPlayer;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.GetSocialBuildConfig;
import im.getsocial.sdk.core.IdentityInfo;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UserIdentity;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.rawdata.OnRawDataListener;
import im.getsocial.sdk.core.rawdata.RawData;
import im.getsocial.sdk.core.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class GetSocialUnityBridge extends UnityBridgeBase {

  /**
   * Captured once, when the single instance is constructed; later initBridge calls with another
   * Activity do not replace it.
   */
  private Activity activity;
  /**
   * Reassigned on every onResume, so it always reflects the most recent GetSocial.getInstance
   * result for the stored activity.
   */
  private GetSocial getSocial;
  private static GetSocialUnityBridge instance;
  /**
   * Set only inside the posted init task, so it blocks repeat init calls made after that task has
   * run.
   */
  private boolean isInitialized;

  /**
   * Creates the singleton on first call and ignores the argument afterwards; every call, including
   * the first, triggers onResume, which refreshes the GetSocial instance and reapplies the Unity
   * settings.
   */
  public static GetSocialUnityBridge initBridge(Activity activity) {
    if (instance == null) {
      instance = new GetSocialUnityBridge(activity);
    }
    instance.onResume();
    return instance;
  }

  public static GetSocialUnityBridge initBridge() {
    return initBridge(UnityPlayer.currentActivity);
  }

  private GetSocialUnityBridge(Activity activity) {
    this.activity = activity;

    // Outside the master environment, logging is switched to verbose as soon as the bridge is
    // built.
    if (!GetSocialBuildConfig.isMasterEnvironment()) {
      Log.setVerbosityLevel(Log.VERBOSE);
    }
  }

  public void onPause() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // A null check is needed here because getSocial stays null if the resume task never
        // obtained an instance.
        if (getSocial != null) {
          getSocial.onPause();
        }
      }
    });
  }

  public void onResume() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // setupGetSocialForUnity runs before getSocial.onResume, so the analytics tag and
        // configuration change are in place when the SDK resumes.
        getSocial = GetSocial.getInstance(activity);
        if (getSocial != null) {
          setupGetSocialForUnity();
          getSocial.onResume(activity);
        } else {
          Log.e("UnityBridge failed to initialized GetSocial. Errors ahead.");
        }
      }
    });
  }

  public void init(final String appId, final GetSocial.OperationObserver observer) {
    if (!isInitialized) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          getSocial.init(appId, observer);
          isInitialized = true;
        }
      });
    }
  }

  public void getLastSave(final GetSocial.OperationObserver observer) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The stored state is a JSON envelope and only its "data" field reaches the caller, e.g.
        // {"data":"level3"} yields "level3"; malformed JSON or a missing "data" key throws
        // JSONException and is reported as onFailure.
        getSocial.getLastSave(new GetSocial.OperationObserver() {
          @Override
          public void onSuccess(String savedState) {
            try {
              JSONObject state = new JSONObject(savedState);
              observer.onSuccess(state.getString("data"));
            } catch (JSONException e) {
              observer.onFailure();
            }

          }

          @Override
          public void onFailure() {
            observer.onFailure();
          }
        });
      }
    });
  }

  public void save(final String state) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.save(state);
      }
    });
  }

  public void setOnLayerStateChangeListener(final GetSocial.OnLayerStateChangeListener onLayerStateChangeListener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setOnLayerStateChangeListener(onLayerStateChangeListener);
      }
    });
  }

  public void setOnInviteFriendsListener(final GetSocial.InviteFriendsListener inviteFriendsListener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setInviteFriendsListener(inviteFriendsListener);
      }
    });
  }

  public void setOnUnreadNotificationsCountChangeListener(final GetSocial.OnUnreadNotificationsCountChangedListener listener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setOnUnreadNotificationsCountChangedListener(listener);
      }
    });
  }

  public void setOnLoginRequestListener(final GetSocial.OnLoginRequestListener onLoginRequestListener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setOnLoginRequestListener(onLoginRequestListener);
      }
    });
  }

  public void showSerializedView(final String serializedViewBuilder, final ViewBuilder.ViewBuilderActionObserver viewBuilderActionObserver) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ViewBuilder.deserializeAndShow(serializedViewBuilder, viewBuilderActionObserver);
      }
    });
  }

  public void closeView(final boolean saveViewState) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.closeView(saveViewState);
      }
    });
  }

  public void restoreView() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.restoreView();
      }
    });
  }

  public boolean isUserLoggedIn() {
    // false is passed to runOnUiThread as the second argument alongside the query.
    return runOnUiThread(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        return getSocial.isUserLoggedIn();
      }
    }, false);
  }

  public boolean isInitialized() {
    // Asks the SDK itself rather than reading the isInitialized field, so it reflects the SDK's
    // own state.
    return runOnUiThread(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        return getSocial.isInitialized();
      }
    }, false);
  }

  public void postActivity(final String text, final byte[] byteArrayImage, final String buttonText, final String action,
                           final String tags, final GetSocial.OperationObserver operationObserver) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.postActivity(text, byteArrayImage, buttonText, action, tags, operationObserver);
      }
    });
  }

  public void setOnActivityActionClickListener(final GetSocial.OnActivityActionClickListener onActivityActionClickListener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setOnActivityActionClickListener(onActivityActionClickListener);
      }
    });
  }

  public void setOnAppAvatarClickHandler(final GetSocial.OnAppAvatarClickHandler onAppAvatarClickHandler) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setOnAppAvatarClickHandler(onAppAvatarClickHandler);
      }
    });
  }

  public void setOnUserAvatarClickHandler(final OnUserAvatarClickListener onUserAvatarClickHandler) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Wraps the Unity listener so it receives the clicked user as a serialized string; its
        // boolean result is returned unchanged to the SDK.
        getSocial.setOnUserAvatarClickHandler(new GetSocial.OnUserAvatarClickHandler() {
          @Override
          public boolean onUserAvatarClick(UserIdentity user, int actionType) {
            return onUserAvatarClickHandler.onUserAvatarClick(user.serialize(), actionType);
          }
        });
      }
    });
  }

  public void setOnInviteButtonClickListener(final GetSocial.OnInviteButtonClickListener onInviteButtonClickListener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setOnInviteButtonClickListener(onInviteButtonClickListener);
      }
    });
  }

  public void setOnUserGeneratedContentListener(final GetSocial.OnUserGeneratedContentListener onUserGeneratedContentListener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setOnUserGeneratedContentListener(onUserGeneratedContentListener);
      }
    });
  }

  public void setOnReferralDataReceivedListener(final OnReferralDataReceivedListener onReferralDataReceivedListener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Each referral map becomes one JSON object in an array, e.g. [{ref=abc}] is delivered as
        // [{"ref":"abc"}]; an empty list gives "[]".
        GetSocial.OnReferralDataReceivedListener listener = new GetSocial.OnReferralDataReceivedListener() {
          @Override
          public void onReferralDataReceived(List<Map<String, String>> referralData) {
            JSONArray jsonArray = new JSONArray();
            for (Map<String, String> map : referralData) {
              jsonArray.put(new JSONObject(map));
            }
            onReferralDataReceivedListener.onReferralDataReceived(jsonArray.toString());
          }
        };
        getSocial.setOnReferralDataReceivedListener(listener);
      }
    });
  }

  public void registerInvitePlugin(final String invitePluginName, final UnityInvitePlugin unityInvitePlugin) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The Unity plugin is wrapped in InvitePluginAdapter so the SDK can treat it as an
        // ordinary InvitePlugin registered under the given name.
        getSocial.registerPlugin(invitePluginName, new InvitePluginAdapter(unityInvitePlugin));
      }
    });
  }

  public void login(final String serializedIdentityInfo, final GetSocial.LoginObserver callback) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Unity supplies identity data as a JSON string, which is parsed into an IdentityInfo
        // before being handed to login.
        IdentityInfo identityInfo = IdentityInfo.createFromJsonString(serializedIdentityInfo);
        getSocial.login(identityInfo, callback);
      }
    });
  }

  public void logout(final GetSocial.LogoutObserver callback) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.logout(callback);
      }
    });
  }

  public void addUserIdentityInfo(final String serializedIdentityInfo, final GetSocial.UpdateIdentityInfoObserver callback) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Same JSON-to-IdentityInfo parsing as login, but the identity is added to the current
        // user.
        IdentityInfo identityInfo = IdentityInfo.createFromJsonString(serializedIdentityInfo);
        getSocial.addUserIdentity(identityInfo, callback);
      }
    });
  }

  public void removeUserIdentity(final String providerId, final GetSocial.UpdateIdentityInfoObserver callback) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.removeUserIdentity(providerId, callback);
      }
    });
  }

  public void setUserIdentityChangedListener(final UserIdentityListener userIdentityListener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setUserIdentityObserver(new GetSocial.UserIdentityObserver() {
          @Override
          public void onUserIdentityUpdated(UserIdentity userIdentity) {
            // A null identity is sent as an empty string so the Unity listener always receives a
            // string.
            if (userIdentity == null) {
              userIdentityListener.onUserIdentityUpdated("");
            } else {
              userIdentityListener.onUserIdentityUpdated(userIdentity.serialize());
            }
          }
        });
      }
    });
  }

  public String getLoggedInUser() {
    return runOnUiThread(new Callable<String>() {
      @Override
      public String call() throws Exception {
        // Returns the logged-in user serialized to a string; "" is the second argument given to
        // runOnUiThread.
        return getSocial.getLoggedInUser().serialize();
      }
    }, "");
  }

  public String getLanguage() {
    return runOnUiThread(new Callable<String>() {
      @Override
      public String call() throws Exception {
        // "en" is the value given to runOnUiThread alongside this query.
        return getSocial.getLanguage();
      }
    }, "en");
  }

  public void setLanguage(final String language) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        getSocial.setLanguage(language);
      }
    });
  }

  public Configuration getConfiguration() {
    // Read directly from the static configuration, without going through runOnUiThread.
    return GetSocial.getConfiguration();
  }

  public int getNumberOfUnreadNotifications() {
    return runOnUiThread(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The count comes from the UnreadNotificationsCountMonitor singleton, not from the
        // getSocial field.
        return UnreadNotificationsCountMonitor.getInstance().getNumber();
      }
    }, 0);
  }

  public String[] getSupportedInviteProviders() {
    return runOnUiThread(new Callable<String[]>() {
      @Override
      public String[] call() throws Exception {
        // An empty array is the value given to runOnUiThread alongside this query.
        return getSocial.getSupportedInviteProviders();
      }
    }, new String[0]);
  }

  public void inviteFriendsUsingProvider(final String providerId,
                                         final String subject,
                                         final String text,
                                         final byte[] imageData,
                                         final String jsonReferralData) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // A null byte array gives a null image; BitmapFactory.decodeByteArray also returns null
        // for bytes it cannot decode.
        Bitmap image = imageData == null ? null : BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
        Map<String, String> referralData = null;
        // Referral data is optional: a null string leaves the map null, and malformed JSON logs a
        // warning and also leaves it null, while the invite is still sent.
        try {
          if (jsonReferralData != null) {
            JSONObject jsonObject = new JSONObject(jsonReferralData);
            referralData = Utilities.jsonObjectToMap(jsonObject);
          }
        } catch (JSONException e) {
          Log.w("Ignoring specified referral data, reason: internal error");
        }
        getSocial.inviteFriendsUsingProvider(providerId, subject, text, image, referralData);
      }
    });
  }

  public void getLeaderboard(final String id, final OnRawDataListener onRawDataListener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        RawData.getLeaderboard(id, onRawDataListener);
      }
    });
  }

  public void getLeaderboards(final List<String> ids, final OnRawDataListener onRawDataListener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Ids are copied into a HashSet, so duplicates collapse and order is lost, e.g.
        // ["a","a","b"] becomes {a, b}.
        RawData.getLeaderboards(new HashSet<String>(ids), onRawDataListener);
      }
    });
  }

  public void getLeaderboards(final int offset, final int limit, final OnRawDataListener onRawDataListener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        RawData.getLeaderboards(offset, limit, onRawDataListener);
      }
    });
  }

  public void getLeaderboardScores(final String leaderboardId, final int offset, final int limit, final int type,
                                   final OnRawDataListener onRawDataListener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        RawData.getLeaderboardScores(leaderboardId, offset, limit, type, onRawDataListener);
      }
    });
  }

  public void submitLeaderboardScore(final String leaderboardId, final int score, final SubmitLeaderboardScoreListener listener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The Integer rank from the SDK is unboxed into the int that
        // SubmitLeaderboardScoreListener expects.
        getSocial.submitLeaderboardScore(leaderboardId, score, new GetSocial.OnOperationResultListener<Integer>() {
          @Override
          public void onSuccess(Integer newRank) {
            listener.onSuccess(newRank);
          }

          @Override
          public void onFailure(Exception exception) {
            // Failures are logged with the exception message before the same exception is
            // forwarded to the Unity listener.
            Log.e(exception.getMessage());
            listener.onFailure(exception);
          }
        });
      }
    });
  }

  public void getExternalId(final String provider, final String getSocialId, final GetExternalIdListener listener) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Same success/failure forwarding as submitLeaderboardScore, carrying the external id
        // string instead of a rank.
        getSocial.getExternalId(provider, getSocialId, new GetSocial.OnOperationResultListener<String>() {
          @Override
          public void onSuccess(String externalId) {
            listener.onSuccess(externalId);
          }

          @Override
          public void onFailure(Exception exception) {
            Log.e(exception.getMessage());
            listener.onFailure(exception);
          }
        });
      }
    });
  }

  /**
   * Version and environment getters return constants directly, without a UI-thread call.
   */
  public String getVersion() {
    return GetSocial.VERSION;
  }

  public String getEnvironment() {
    return GetSocialBuildConfig.ENVIRONMENT;
  }

  public String getApiVersion() {
    return GetSocialBuildConfig.API_VERSION;
  }

  /**
   * Runs on every resume, marks analytics traffic as coming from the Unity SDK and turns off input
   * text suggestions in the shared configuration.
   */
  private void setupGetSocialForUnity() {
    Analytics.sdk = Analytics.Sdk.Unity;

    GetSocial.getConfiguration().setInputTextSuggestionsEnabled(false);
  }

  /**
   * Adapts a UnityInvitePlugin to the SDK's InvitePlugin contract, converting the Bitmap image to
   * a string the Unity side can take.
   */
  private class InvitePluginAdapter extends InvitePlugin {
    private UnityInvitePlugin unityInvitePlugin;

    public InvitePluginAdapter(UnityInvitePlugin unityInvitePlugin) {
      this.unityInvitePlugin = unityInvitePlugin;
    }

    @Override
    public void inviteFriends(final Context context, final String subject, final String text,
                              final String referralDataUrl, final Bitmap image, final InviteFriendsObserver callback) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // The image is encoded as base64 PNG; PNG is lossless, so the quality value 100 has no
          // effect; a null image becomes an empty string.
          String base64Image = image != null ? Utilities.encodeBitmapToBase64(image, Bitmap.CompressFormat.PNG, 100) : "";
          unityInvitePlugin.inviteFriends(context, subject, text, referralDataUrl, base64Image, callback);
        }
      });
    }

    @Override
    public boolean isAvailableForDevice(Context context) {
      // Answered synchronously by the Unity plugin, unlike inviteFriends, which is posted through
      // runOnUiThread.
      return unityInvitePlugin.isAvailableForDevice(context);
    }
  }

}
