/*
 * Times one interval with a three-state machine: start is accepted only from NeverStarted, stop
 * only from Started, and reset returns to NeverStarted. Both transitions notify the listener while
 * holding this object's lock.
 */
package im.getsocial.sdk.core.analytics;

class IntervalEvent {

	/**
	 * getInterval returns these negative codes; callers treat any value below zero as having no
	 * interval.
	 */
	public static final long ERROR_NEVER_STARTED = -1;
	public static final long ERROR_NEVER_STOPPED = -2;

	protected OnIntervalEventListener onIntervalEventListener;
	protected long startTimeMillis;
	protected long stopTimeMillis;
	/**
	 * Analytics sets this on activity pause and reads it on resume.
	 */
	protected boolean shouldRestart;
	protected IntervalEventState state;

	public IntervalEvent() {
		reset();
	}

	public synchronized void setOnIntervalEventListener(OnIntervalEventListener listener) {
		onIntervalEventListener = listener;
	}

	public synchronized void reset() {
		startTimeMillis = 0;
		stopTimeMillis = 0;
		shouldRestart = false;
		state = IntervalEventState.NeverStarted;
	}

	public synchronized boolean start() {
		boolean doStart = (state == IntervalEventState.NeverStarted);
		if (doStart) {
			startTimeMillis = System.currentTimeMillis();
			state = IntervalEventState.Started;
			if (onIntervalEventListener != null) {
				onIntervalEventListener.onIntervalEventStarted();
			}
		}
		return doStart;
	}

	public synchronized boolean stop() {
		boolean doStop = (state == IntervalEventState.Started);
		if (doStop) {
			stopTimeMillis = System.currentTimeMillis();
			state = IntervalEventState.Stopped;
			if (onIntervalEventListener != null) {
				onIntervalEventListener.onIntervalEventStopped();
			}
		}
		return doStop;
	}

	public synchronized long getInterval() {
		// Zero is the unset marker written by reset.
		if (startTimeMillis == 0) {
			return ERROR_NEVER_STARTED;
		}
		if (stopTimeMillis == 0) {
			return ERROR_NEVER_STOPPED;
		}
		return stopTimeMillis - startTimeMillis;
	}

	enum IntervalEventState {
		NeverStarted,
		Stopped,
		Started,
	}

	protected interface OnIntervalEventListener {
		void onIntervalEventStarted();
		void onIntervalEventStopped();
	}
}
