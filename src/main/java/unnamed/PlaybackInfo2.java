/*
 * An immutable snapshot of player state: timeline, current and loading period ids, positions,
 * playback state, track data, playWhenReady and related settings. Each with- and copy- method
 * builds a new instance from this one with some fields replaced. createInitial gives the starting
 * snapshot, with an empty timeline and a placeholder period id. State changes go through new
 * instances; only the four volatile position fields can be written in place.
 */
package unnamed;

import android.os.SystemClock;

public final class PlaybackInfo2 {
	// Immutable fields
	public final MediaTimeline timeline;
	public final ThreadInfo periodId;
	public final long positionUs;
	public final long durationUs;
	/**
	 * Stored as a byte: the constructor narrows the int state, and isPlaying compares it with 3.
	 */
	public final byte playbackState;
	public final PlaybackError trackSelectorResult;
	public final boolean isLoading;
	public final TrackGroups trackGroups;
	public final FrameworkSqliteHelper trackSelector;
	public final MetadataList metadata;
	public final ThreadInfo loadingPeriodId;
	public final boolean playWhenReady;
	public final int repeatMode;
	/**
	 * Filled from the constructor parameter named repeatToggleModes; isPlaying requires it to be
	 * 0.
	 */
	public final int suppressionReason;
	public final PlaybackSettings seekParameters;

	// Non-final fields
	public volatile long bufferedPositionUs;
	/**
	 * These volatile fields, with bufferedPositionUs above, can be written in place; volatile
	 * makes a write on one thread visible to readers on others. Copy methods read their current
	 * values once at copy time.
	 */
	public volatile long totalBufferedDurationUs;
	public volatile long currentPositionUs;
	public volatile long positionUpdateTimeMs;

	/**
	 * Shared placeholder used for both the playing and the loading period id in the initial
	 * snapshot.
	 */
	public static final ThreadInfo DUMMY_PERIOD_ID = new ThreadInfo(-1L, new Object());

	public PlaybackInfo2(
			MediaTimeline timeline, ThreadInfo periodId, long contentPositionUs, long durationUs, int playbackState,
			PlaybackError trackSelectorResult, boolean isLoading, TrackGroups trackGroups, FrameworkSqliteHelper trackSelector, MetadataList metadata, ThreadInfo loadingPeriodId,
			boolean playWhenReady, int repeatMode, int repeatToggleModes, PlaybackSettings seekParameters,
			long bufferedPositionUs, long totalBufferedDurationUs, long currentPositionUs, long positionUpdateTimeMs
	) {
		this.timeline = timeline;
		this.periodId = periodId;
		this.positionUs = contentPositionUs;
		this.durationUs = durationUs;
		this.playbackState = (byte) playbackState;
		this.trackSelectorResult = trackSelectorResult;
		this.isLoading = isLoading;
		this.trackGroups = trackGroups;
		this.trackSelector = trackSelector;
		this.metadata = metadata;
		this.loadingPeriodId = loadingPeriodId;
		this.playWhenReady = playWhenReady;
		this.repeatMode = repeatMode;
		this.suppressionReason = repeatToggleModes;
		this.seekParameters = seekParameters;
		this.bufferedPositionUs = bufferedPositionUs;
		this.totalBufferedDurationUs = totalBufferedDurationUs;
		this.currentPositionUs = currentPositionUs;
		this.positionUpdateTimeMs = positionUpdateTimeMs;
	}

	public static PlaybackInfo2 createInitial(FrameworkSqliteHelper trackSelector) {
		DefaultList emptyList = ListDefaults.EMPTY;
		// The content position starts at -9223372036854775807L (Long.MIN_VALUE + 1). Both playback
		// state and repeatMode start at 1, and all buffered and position values start at 0.
		return new PlaybackInfo2(MediaTimeline.EMPTY, DUMMY_PERIOD_ID, -9223372036854775807L, 0L, 1, null,
				false, TrackGroups.EMPTY, trackSelector, MetadataList.EMPTY, DUMMY_PERIOD_ID, false, 1,
				0, PlaybackSettings.DEFAULT, 0L, 0L, 0L, 0L
		);
	}

	/**
	 * Only the loading period id changes; all other fields, including the volatile ones, are
	 * copied.
	 */
	public final PlaybackInfo2 withLoadingMediaPeriodId(ThreadInfo loadingMediaPeriodId) {
		return new PlaybackInfo2(
				timeline, periodId, positionUs, durationUs, playbackState, trackSelectorResult,
				isLoading, trackGroups, trackSelector, metadata, loadingMediaPeriodId, playWhenReady,
				repeatMode, suppressionReason, seekParameters, bufferedPositionUs, totalBufferedDurationUs,
				currentPositionUs, positionUpdateTimeMs
		);
	}

	/**
	 * Arguments land by position, not by name. contentPositionUs becomes positionUs, and the
	 * parameter named totalBufferedDurationUs becomes durationUs. The parameter durationUs becomes
	 * totalBufferedDurationUs, and positionUs becomes currentPositionUs. bufferedPositionUs and
	 * the settings are kept from this snapshot.
	 */
	public final PlaybackInfo2 copyWithNewPosition(
			ThreadInfo periodId, long positionUs, long contentPositionUs, long totalBufferedDurationUs,
			long durationUs, TrackGroups trackGroups, FrameworkSqliteHelper trackSelector, MetadataList metadata
	) {

		ThreadInfo loadingPeriodId = this.loadingPeriodId;
		boolean playWhenReady = this.playWhenReady;
		int repeatMode = this.repeatMode;
		int suppressionReason = this.suppressionReason;
		PlaybackSettings seekParameters = this.seekParameters;
		long bufferedPositionUs = this.bufferedPositionUs;
		// The update time is freshly stamped from the monotonic elapsed-realtime clock, not
		// copied.
		long positionUpdateTimeMs = SystemClock.elapsedRealtime();
		byte playbackState = this.playbackState;
		PlaybackError trackSelectorResult = this.trackSelectorResult;
		boolean isLoading = this.isLoading;

		return new PlaybackInfo2(timeline, periodId, contentPositionUs, totalBufferedDurationUs, playbackState, trackSelectorResult, isLoading, trackGroups, trackSelector, metadata, loadingPeriodId, playWhenReady, repeatMode, suppressionReason, seekParameters, bufferedPositionUs, durationUs, positionUs, positionUpdateTimeMs);
	}

	/**
	 * The parameter named playbackState is stored as repeatMode, and reason becomes
	 * suppressionReason. The existing playbackState is kept unchanged.
	 */
	public final PlaybackInfo2 copyWithPlayWhenReady(
			int playbackState,
			int reason,
			boolean playWhenReady
	) {
		PlaybackSettings seekParameters = this.seekParameters;
		long bufferedPositionUs = this.bufferedPositionUs;
		long totalBufferedDurationUs = this.totalBufferedDurationUs;
		long currentPositionUs = this.currentPositionUs;
		long positionUpdateTimeMs = this.positionUpdateTimeMs;

		return new PlaybackInfo2(timeline, periodId, positionUs, durationUs, this.playbackState, trackSelectorResult, isLoading, trackGroups, trackSelector, metadata, loadingPeriodId, playWhenReady, playbackState, reason, seekParameters, bufferedPositionUs, totalBufferedDurationUs, currentPositionUs, positionUpdateTimeMs);
	}

	/**
	 * Replaces only trackSelectorResult; every other field is copied as currently held.
	 */
	public final PlaybackInfo2 withTrackSelectorResult(
			PlaybackError trackSelectorResult
	) {
		boolean isLoading = this.isLoading;
		TrackGroups trackGroups = this.trackGroups;
		FrameworkSqliteHelper trackSelector = this.trackSelector;
		MetadataList metadata = this.metadata;
		ThreadInfo loadingPeriodId = this.loadingPeriodId;
		boolean playWhenReady = this.playWhenReady;
		int repeatMode = this.repeatMode;
		int suppressionReason = this.suppressionReason;
		PlaybackSettings seekParameters = this.seekParameters;
		long bufferedPositionUs = this.bufferedPositionUs;
		long totalBufferedDurationUs = this.totalBufferedDurationUs;
		long currentPositionUs = this.currentPositionUs;
		long positionUpdateTimeMs = this.positionUpdateTimeMs;
		return new PlaybackInfo2(timeline, periodId, positionUs, durationUs, playbackState, trackSelectorResult, isLoading, trackGroups, trackSelector, metadata, loadingPeriodId, playWhenReady, repeatMode, suppressionReason, seekParameters, bufferedPositionUs, totalBufferedDurationUs, currentPositionUs, positionUpdateTimeMs);
	}

	/**
	 * Only playbackState changes. The constructor narrows it to a byte, so values outside
	 * -128..127 wrap.
	 */
	public final PlaybackInfo2 withPlaybackState(int playbackState) {
		PlaybackError trackSelectorResult = this.trackSelectorResult;

		boolean isLoading = this.isLoading;
		TrackGroups trackGroups = this.trackGroups;
		FrameworkSqliteHelper trackSelector = this.trackSelector;
		MetadataList metadata = this.metadata;
		ThreadInfo loadingPeriodId = this.loadingPeriodId;
		boolean playWhenReady = this.playWhenReady;
		int repeatMode = this.repeatMode;
		int suppressionReason = this.suppressionReason;
		PlaybackSettings seekParameters = this.seekParameters;

		long bufferedPositionUs = this.bufferedPositionUs;
		long totalBufferedDurationUs = this.totalBufferedDurationUs;
		long currentPositionUs = this.currentPositionUs;
		long positionUpdateTimeMs = this.positionUpdateTimeMs;

		return new PlaybackInfo2(
				timeline, periodId, positionUs, durationUs, playbackState, trackSelectorResult,
				isLoading, trackGroups, trackSelector, metadata, loadingPeriodId, playWhenReady, repeatMode,
				suppressionReason, seekParameters, bufferedPositionUs, totalBufferedDurationUs,
				currentPositionUs, positionUpdateTimeMs
		);
	}

	/**
	 * Only the timeline changes.
	 */
	public final PlaybackInfo2 withTimeline(MediaTimeline timeline) {
		return new PlaybackInfo2(
				timeline, periodId, positionUs, durationUs, playbackState, trackSelectorResult,
				isLoading, trackGroups, trackSelector, metadata, loadingPeriodId, playWhenReady,
				repeatMode, suppressionReason, seekParameters, bufferedPositionUs, totalBufferedDurationUs,
				currentPositionUs, positionUpdateTimeMs
		);
	}

	/**
	 * For example, state 3 with playWhenReady true but suppressionReason 1 does not count as
	 * playing.
	 */
	public final boolean isPlaying() {
		return playbackState == 3 && playWhenReady && suppressionReason == 0;
	}
}
