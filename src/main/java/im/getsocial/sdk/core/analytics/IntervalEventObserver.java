/*
 * Turns a pair of bus events into one timed analytics event. onReceive starts the IntervalEvent on
 * the start type and stops it on the stop type. The stop fires the listener, which adds the
 * duration to the collected details and calls Analytics.track.
 */
package im.getsocial.sdk.core.analytics;

import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IntervalEventObserver extends EventObserver {

	protected IntervalEvent intervalEvent = new IntervalEvent();
	private Event.Type eventTypeOnStart;
	private Event.Type eventTypeOnStop;
	private Map<String, Object> properties = new HashMap<>();

	public IntervalEventObserver(Event.Type eventTypeOnStart, Event.Type eventTypeOnStop, final String analyticsEventName, final String analyticsPropertyName) {
		super(false);
		this.eventTypeOnStart = eventTypeOnStart;
		this.eventTypeOnStop = eventTypeOnStop;
		intervalEvent.setOnIntervalEventListener(new IntervalEvent.OnIntervalEventListener() {
			@Override
			public void onIntervalEventStarted() {}

			@Override
			public void onIntervalEventStopped() {
				long interval = intervalEvent.getInterval();
				if (interval >= 0) {
					// Whole seconds, truncated, so 2999 ms becomes 2.
					properties.put(analyticsPropertyName, interval / 1000);
					Analytics.getInstance().track(analyticsEventName, properties);
				}
			}
		});
	}

	@Override
	public synchronized void onReceive(Event.Type eventType, Object details) {
		if (eventTypeOnStart == eventType) {
			// A new map for each interval, so details from the previous interval are not sent
			// again.
			properties = new HashMap<>();
		}

		// Merge the incoming event details into the event properties map
		if (details instanceof JSONObject) {
			try {
				JSONObject json = (JSONObject)details;
				Iterator<String> iterator = json.keys();
				while (iterator.hasNext()) {
					String key = iterator.next();
					properties.put(key, json.get(key));
				}
			}
			catch (JSONException e) {
				Log.e("IntervalEventObserver", e, "Could not merge incoming JSON details");
			}
		}

		// Merging happens before stop(), so the stop event's own details are included in the
		// tracked properties.
		if (eventType == eventTypeOnStart) {
			intervalEvent.start();
		}
		else if (eventType == eventTypeOnStop) {
			// Reset after a successful stop so that the next start event is accepted; a stop
			// without a running interval does nothing.
			if (intervalEvent.stop()) {
				intervalEvent.reset();
			}
		}
	}
}
