/*
 * Wraps a playback state and shared preferences, with the state methods and the callback set
 * sharing one lock. On returning to the foreground it reuses the saved session id unless the
 * background stay exceeded the configured timeout, in which case the id becomes -1; on going to
 * the background it records the time in the preferences.
 */
package unnamed;

import android.content.SharedPreferences;

import java.math.BigInteger;
import java.util.HashSet;

public final class SyncedMediaSession implements ClockListener {
	public final PlaybackState3 state;
	public final Buildable prefs;
	public final LazyExtractor clock;
	public final Object lock = new Object();
	public final HashSet<Callback3> callbacks = new HashSet<>();
	public final HashSet<Object> pendingItems = new HashSet<>();
	public boolean started = false;

	public SyncedMediaSession(String id, Buildable prefs) {
		this.state = new PlaybackState3(id, prefs);
		this.prefs = prefs;
		LazyExtractor clock = new LazyExtractor();
		clock.value = BigInteger.ONE;
		clock.text = "0";
		this.clock = clock;
	}

	public final void addCallback(Callback3 callback) {
		synchronized (lock) {
			callbacks.add(callback);
		}
	}

	public final void resetState() {
		synchronized (lock) {
			state.reset();
		}
	}

	public final void pauseState() {
		synchronized (lock) {
			state.pause();
		}
	}

	public final void stopState() {
		synchronized (lock) {
			state.stop();
		}
	}

	public final void releaseState() {
		synchronized (lock) {
			state.stop();
		}
	}

	public final void updatePosition(
		AdRequestInternal counters,
		long durationMs) {

		synchronized (lock) {
			state.update(counters, durationMs);
		}
	}

	public final void addAllCallbacks(HashSet<Callback3> extraCallbacks) {
		synchronized (lock) {
			callbacks.addAll(extraCallbacks);
		}
	}

	@Override
	public final void onForegroundChanged(boolean foreground) {
		long now = System.currentTimeMillis();
		if (foreground) {
			long foregroundTimeMs = now - prefs.getLastBackgroundTimeMs();
			long foregroundTimeoutMs = (Long) AppConfig2.INSTANCE.store.get(ConfigKeys.sessionTimeoutMs);

			// With a 30000 ms timeout, returning 45000 ms after the last background time sets the
			// id to -1, while returning after 20000 ms restores the saved id.
			if (foregroundTimeMs > foregroundTimeoutMs) {
				state.sessionId = -1;
			} else {
				state.sessionId = prefs.getSessionId();
			}
			started = true;
			return;

		} else {
			prefs.ensureLoaded();
			// Persist the time the app went to the background
			synchronized (prefs.lock) {
				if (prefs.lastBackgroundTimeMs != now) {
					prefs.lastBackgroundTimeMs = now;
					SharedPreferences.Editor editor = prefs.editor;
					if (editor != null) {
						editor.putLong("app_last_background_time_ms", now);
						prefs.editor.apply();
					}
					prefs.notifyPreferencesChanged();
				}
			}
		}
		// Only the background path reaches here, because the foreground branch returns early, so
		// the session id is saved when the app leaves the foreground.
		prefs.setSessionId(state.sessionId);
	}
}
