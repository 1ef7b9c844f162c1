/*
 * Callback for two asynchronous steps in handling a media session play request, with the mode
 * fixed by which constructor is used. Mode 0 gets a Boolean answer to a play request. When that
 * answer is true, there is no playable current item and a resume command is available, mode 0
 * chains a mode 1 listener onto a future that has already failed with
 * UnsupportedOperationException. Mode 1 applies the resumed playback info to the queue on success,
 * or logs and carries on after a failure. Each path that goes on ends by calling release on the
 * queue and starting playback when resumePlayback is set; mode 0 only logs errors.
 */
package unnamed;

public final class MediaSessionCallbackListener implements ResultCallback20 {

    public final byte mode;
    public final EventTarget session;
    public final ActionArgs item;
    public final boolean resumePlayback;


    public MediaSessionCallbackListener(EventTarget eventTarget, ActionArgs actionArgs, boolean z) {
        this.mode = (byte) 0;
        this.session = eventTarget;
        this.item = actionArgs;
        this.resumePlayback = z;
    }

    /**
     * The extra parameter only selects this overload, which sets mode 1.
     */
    public MediaSessionCallbackListener(EventTarget eventTarget, ActionArgs actionArgs, boolean z, BitFlags bitFlags) {
        this.mode = (byte) 1;
        this.session = eventTarget;
        this.item = actionArgs;
        this.resumePlayback = z;
    }

    @Override
    public final void onError2(Throwable th) {
        byte mode = this.mode;
        EventTarget session = this.session;
        ActionArgs item = this.item;
        boolean resumePlayback = this.resumePlayback;
        switch (mode) {
            case 0:
                LogUtils.logErrorWithThrowable("MediaSessionImpl", "Failed calling onPlayRequested", th);
                return;
            default:
                // The future chained in onSuccess fails with exactly this exception, so that case
                // is logged as a warning instead of an error.
                if (th instanceof UnsupportedOperationException) {
                    LogUtils.logWarningWithThrowable("MediaSessionImpl", "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.", th);
                } else {
                    LogUtils.logErrorWithThrowable("MediaSessionImpl", "Failure calling MediaSession.Callback.onPlaybackResumption(): " + th.getMessage(), th);
                }
                // Even after a failure, playback still starts with the item unchanged when
                // resumePlayback is set.
                BundleUtils2.release(session.queue);
                if (resumePlayback) {
                    session.startPlayback(item);
                    return;
                }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        byte mode = this.mode;
        EventTarget session = this.session;
        boolean resumePlayback = this.resumePlayback;
        ActionArgs item = this.item;
        switch (mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                if (bool.booleanValue()) {
                    // z is true when command 16 is available and a current item exists; in that
                    // case resumption is skipped and playback starts right away.
                    boolean z = session.queue.isCommandAvailable(16) && session.queue.getCurrentMediaItem() != null;
                    boolean canResume = session.queue.isCommandAvailable(31) || session.queue.isCommandAvailable(20);
                    ActionArgs prepareItem = session.prepareItem(item);
                    BitFlagsBuilder bitFlagsBuilder = new BitFlagsBuilder();
                    // A flag set holding the single value 1; passing it picks the mode 1
                    // constructor below.
                    bitFlagsBuilder.flags.add(1);
                    BitFlags build = bitFlagsBuilder.build();
                    if (!z) {
                        if (canResume) {
                            // getClass() here throws NullPointerException if the handler is null.
                            session.handler.getClass();
                            ResultFuture immediateFailedFuture = ResultFactory.failed(new UnsupportedOperationException());
                            MediaSessionCallbackListener mediaSessionCallbackListener = new MediaSessionCallbackListener(session, prepareItem, resumePlayback, build);
                            DeviceIdChangeCallback deviceIdChangeCallback = new DeviceIdChangeCallback(session, (byte) 3);
                            // The early return leaves release and startPlayback to the chained
                            // listener.
                            immediateFailedFuture.addListener(new DispatchTask(immediateFailedFuture, mediaSessionCallbackListener, (byte) 19), deviceIdChangeCallback);
                            return;
                        }
                        // Falls through to release and plays prepareItem even though there is no
                        // current item.
                        LogUtils.logWarning("MediaSessionImpl", "Play requested without current MediaItem, but playback resumption prevented by missing available commands");
                    }
                    BundleUtils2.release(session.queue);
                    if (resumePlayback) {
                        session.startPlayback(prepareItem);
                        return;
                    }
                    return;
                }
                return;
            default:
                PlaybackInfo playbackInfo = (PlaybackInfo) obj;
                // On success, mode 1 copies the resumption result into the queue before releasing
                // it.
                MediaInfoFactory.applyInfo(session.queue, playbackInfo);
                BundleUtils2.release(session.queue);
                if (resumePlayback) {
                    session.startPlayback(item);
                    return;
                }
                return;
        }
    }
}
