/*
 * Collects device and app properties, sends analytics events as JSON track operations, and
 * measures timed sessions. The constructor fills persistentProperties from the device and
 * subscribes to user and game session changes. It also subscribes to bus events: activity pause
 * and resume, errors, external user id changes, and the start and stop pairs handled by
 * IntervalEventObserver instances. track merges persistentProperties with per-event properties
 * unless the event name or "all" is in disabledEvents, which the game entity supplies. The
 * interval observers call back into track through getInstance(), so the singleton must be set
 * before they fire.
 */
package im.getsocial.sdk.core.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.util.DisplayMetrics;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.TrackEvent;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.Developer;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SystemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {

	/**
	 * Written as gramble_sdk on every tracked event; it is public and mutable, and read at each
	 * track call.
	 */
	public static Sdk sdk = Sdk.Native;

	private static final String DISTINCT_ID = "distinct_id";
	private static final String LOG_TAG = "Analytics";
	private static final String UNKNOWN = "UNKNOWN";

	/**
	 * Volatile so that the double-checked locking in getInstance(Context) sees a fully constructed
	 * instance.
	 */
	private static volatile Analytics singleton;

	private EventObserver activityEventObserver;
	private EventObserver errorEventObserver;
	/**
	 * Filled only by addIntervalEventObserver during construction; the pause and resume handler
	 * walks it.
	 */
	private List<IntervalEventObserver> intervalEventObservers = new ArrayList<>();

	/**
	 * Event names suppressed by track, where the name all suppresses every event. Names are only
	 * ever added, taken from the game entity.
	 */
	private Set<String> disabledEvents = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * Sent with every tracked event; track also locks this map while copying it.
	 */
	private Map<String, Object> persistentProperties = Collections.synchronizedMap(new HashMap<String, Object>());

	public enum Sdk {
		Native, Unity
	}

	public static Analytics getInstance(Context context) {
		if (singleton == null) {
			synchronized (Analytics.class) {
				if (singleton == null) {
					singleton = new Analytics(context);
				}
			}
		}
		return singleton;
	}

	/**
	 * Returns null until getInstance(Context) has created the instance.
	 */
	public static Analytics getInstance() {
		return singleton;
	}

	protected Analytics(Context context) {
		initializePersistentProperties(context);
		// Assigned before the observers are registered, so interval observers that call
		// getInstance() reach this instance instead of null.
		singleton = this;

		observeSession();
		observeEvents();
	}

	private void initializePersistentProperties(Context context) {
		// A random id is used until a user logs in; it is replaced by the user guid and renewed on
		// logout.
		persistentProperties.put(DISTINCT_ID, UUID.randomUUID().toString());

		persistentProperties.put("country", SystemInfo.getCountry(context));
		persistentProperties.put("carrier", SystemInfo.getCarrier(context));
		persistentProperties.put("gramble_sdk_version", GetSocial.VERSION);
		persistentProperties.put("manufacturer", SystemInfo.getManufacturer());
		persistentProperties.put("brand", SystemInfo.getBrand());
		persistentProperties.put("model", SystemInfo.getModel());
		persistentProperties.put("app_platform", SystemInfo.getOperatingSystemName());
		persistentProperties.put("os", SystemInfo.getOperatingSystemName());
		persistentProperties.put("os_version", SystemInfo.getOperatingSystemVersion());

		DisplayMetrics displayMetrics = SystemInfo.getDisplayMetrics(context);
		persistentProperties.put("screen_dpi", displayMetrics.densityDpi);
		persistentProperties.put("screen_height", displayMetrics.heightPixels);
		persistentProperties.put("screen_width", displayMetrics.widthPixels);

		// Each probe may return null, which is stored as UNKNOWN.
		Boolean hasTelephony = SystemInfo.hasTelephony(context);
		Boolean hasWifiConnection = SystemInfo.hasWifiConnection(context);
		Boolean isBluetoothEnabled = SystemInfo.hasBluetoothEnabled();
		Boolean hasNfc = SystemInfo.hasNfc(context);

		persistentProperties.put("telephony", (hasTelephony == null) ? UNKNOWN : hasTelephony);
		persistentProperties.put("wifi", (hasWifiConnection == null) ? UNKNOWN : hasWifiConnection);
		persistentProperties.put("bluetooth_enabled", (isBluetoothEnabled == null) ? UNKNOWN : isBluetoothEnabled);
		persistentProperties.put("nfc", (hasNfc == null) ? UNKNOWN : hasNfc);


		PackageManager pm = context.getPackageManager();
		try {
			// A missing package only logs a warning and leaves app_version unset.
			PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			persistentProperties.put("app_version", packageInfo.versionName);
		}
		catch (NameNotFoundException e) {
			Log.w(LOG_TAG, "System information constructed with a context that apparently doesn't exist.");
		}

		// Work out what type of bluetooth we have
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			// BLE wins when both features exist; on API levels before FROYO no bluetooth_version
			// is stored.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
				persistentProperties.put("bluetooth_version", "ble");
			}
			else if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
				persistentProperties.put("bluetooth_version", "classic");
			}
			else {
				persistentProperties.put("bluetooth_version", "none");
			}
		}
	}

	private void observeSession() {
		Session.addEntityChangedObserver(new EntityChangedObserver(false) {
			@Override
			public void onEntityChanged(Session.Entity.Type type, Session.Entity previousEntity, Session.Entity entity) {
				switch (type) {
					case USER:
						// A null user entity means logout: the external id is dropped and a fresh
						// random distinct id is used, so later events are not tied to the previous
						// user.
						if (entity == null) {
							persistentProperties.remove("external_user_id");
							persistentProperties.put(DISTINCT_ID, UUID.randomUUID().toString());
						}
						else {
							persistentProperties.put(DISTINCT_ID, entity.getGuid());
						}
						break;
					case GAME:
						if (entity != null) {
							// The cast assumes the GAME entity's resource is an AuthGame.
							AuthGame game = (AuthGame)entity.getResource();
							Developer developer = game.getDeveloper();
							persistentProperties.put("app_id", game.getGuid());
							persistentProperties.put("app_name", game.getDisplayName());
							persistentProperties.put("app_developer_id", developer.getGuid());
							persistentProperties.put("app_developer_name", developer.getDisplayName());
							persistentProperties.put("user_language", Localisation.getUserLanguageCode());
							persistentProperties.put("device_language", Localisation.getDeviceLanguageCode());

							JSONArray array = game.getAnalyticsDisabledEvents();
							if (array != null) {
								int length = array.length();
								// Unreadable entries are skipped. The set is not cleared here, so
								// names from an earlier game stay disabled.
								for (int i = 0; i < length; ++i) {
									try {
										disabledEvents.add(array.getString(i));
									}
									catch (JSONException e) {
										// Do nothing
									}
								}
							}
						}
						break;
				}
			}
		});
	}

	private void observeEvents() {
		activityEventObserver = new EventObserver(false) {
			@Override
			public void onReceive(Event.Type eventType, Object details) {
				switch (eventType) {
					case ACTIVITY_ON_PAUSE:
						// stop() returns true only for a running interval, so only the intervals
						// that were running at pause are restarted on resume.
						for (IntervalEventObserver observer : intervalEventObservers) {
							observer.intervalEvent.shouldRestart = observer.intervalEvent.stop();
						}
						break;
					case ACTIVITY_ON_RESUME:
						for (IntervalEventObserver observer : intervalEventObservers) {
							if (observer.intervalEvent.shouldRestart) {
								// reset is required because start only succeeds from the
								// never-started state.
								observer.intervalEvent.reset();
								observer.intervalEvent.start();
							}
						}
						break;
				}
			}
		};

		errorEventObserver = new EventObserver(false) {
			@Override
			public void onReceive(Event.Type eventType, Object details) {
				// Any other payload on ERROR is ignored.
				if (details instanceof ErrorManager.AnalyticsBundle) {
					ErrorManager.AnalyticsBundle bundle = (ErrorManager.AnalyticsBundle)details;
					Map<String, Object> properties = new HashMap<>();
					properties.put("error_key", bundle.error);
					properties.put("error_source", bundle.stackTrace);
					Analytics.this.track("sdk_error", properties);
				}
			}
		};

		Bus.getInstance().addObserverFor(new Event.Type[] { Event.Type.ACTIVITY_ON_PAUSE, Event.Type.ACTIVITY_ON_RESUME }, activityEventObserver);
		Bus.getInstance().addObserverFor(Event.Type.ERROR, errorEventObserver);
		// The external user id given at login goes with every later event, until logout removes it.
		Bus.getInstance().addObserverFor(Event.Type.EXTERNAL_USER_ID_CHANGED, new EventObserver(false) {
			@Override
			public void onReceive(Event.Type type, Object details) {
				persistentProperties.put("external_user_id", details);
			}
		});

		// Content sessions run from CONTENT_OPEN to CONTENT_CLOSE and app sessions from resume to
		// pause; each stop tracks the named event with the duration in seconds under the given
		// property.
		addIntervalEventObserver(Event.Type.CONTENT_OPEN, Event.Type.CONTENT_CLOSE, "content_session", "content_session_count");
		addIntervalEventObserver(Event.Type.ACTIVITY_ON_RESUME, Event.Type.ACTIVITY_ON_PAUSE, "app_session", "app_session_count");
	}

	private void addIntervalEventObserver(Event.Type eventTypeOnStart, Event.Type eventTypeOnStop, String analyticsEventName, String analyticsPropertyName) {
		Event.Type[] incomingEvents = new Event.Type[] { eventTypeOnStart, eventTypeOnStop };
		IntervalEventObserver intervalEventObserver = new IntervalEventObserver(incomingEvents[0], incomingEvents[1], analyticsEventName, analyticsPropertyName);
		this.intervalEventObservers.add(intervalEventObserver);
		Bus.getInstance().addObserverFor(incomingEvents, intervalEventObserver);
	}

	public void track(String event, Map<String, Object> properties) {
		// For example, with sdk_error in disabledEvents, track("sdk_error", ...) returns without
		// sending anything.
		if (!disabledEvents.contains(event) && !disabledEvents.contains("all")) {
			TrackEvent trackEvent = new TrackEvent();
			try {
				// Persistent properties are copied first, so a key in properties with the same
				// name overrides them.
				// The synchronized map is copied under its own lock, since copying iterates it.
				JSONObject jsonProperties;
				synchronized (persistentProperties) {
					jsonProperties = new JSONObject(persistentProperties);
				}
				for (String key : properties.keySet()) {
					jsonProperties.put(key, properties.get(key));
				}
				// Set after the caller's properties, so these two keys cannot be overridden; time
				// is in Unix seconds.
				jsonProperties.put("gramble_sdk", sdk.name());
				jsonProperties.put("time", System.currentTimeMillis() / 1000);

				JSONObject jsonEvent = new JSONObject();
				jsonEvent.put("event", event);
				jsonEvent.put("properties", jsonProperties);
				trackEvent.requestBody = jsonEvent.toString();
			}
			catch (JSONException e) {
				// A JSON failure drops the event instead of sending a partial body.
				Log.w(LOG_TAG, e, "Failed to track event");
				return;
			}

			OperationHandler.getInstance().sendOperation(trackEvent);
		}
	}

	public String getDistinctId() {
		// The value changes on login and logout, so a cached copy can go stale.
		return (String)persistentProperties.get(DISTINCT_ID);
	}
}
