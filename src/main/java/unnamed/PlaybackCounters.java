/*
 * Holds playback counters, each with its own lock object that its accessors hold. Most accessors
 * also synchronize on the instance, so those calls contend with each other across counters, while
 * the volume accessors do not.
 */
package unnamed;

public final class PlaybackCounters {
	public long lastPosition = 0;
	public int volumeLevel = 0;
	public long startTime = 0;
	public long endTime = 0;
	public long bufferedTime = 0;
	public final Object positionLock = new Object();
	public final Object volumeLock = new Object();
	public final Object startLock = new Object();
	public final Object endLock = new Object();
	public final Object bufferLock = new Object();

	/**
	 * Takes only volumeLock, not the instance monitor.
	 */
	public final int getVolumeLevel() {
		synchronized (volumeLock) {
			return volumeLevel;
		}
	}

	public final synchronized long getBufferedTime() {
		synchronized (bufferLock) {
			return bufferedTime;
		}
	}

	public final synchronized long getEndTime() {
		synchronized (endLock) {
			return endTime;
		}
	}

	public final synchronized void setLastPosition(long lastPosition) {
		synchronized (positionLock) {
			this.lastPosition = lastPosition;
		}
	}

	public final void setVolumeLevel(int volumeLevel) {
		synchronized (volumeLock) {
			this.volumeLevel = volumeLevel;
		}
	}

	public final synchronized long getLastPosition() {
		synchronized (positionLock) {
			return lastPosition;
		}
	}
}
