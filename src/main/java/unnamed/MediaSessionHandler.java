/*
 * Coalesces session update requests into one pending message and, when it runs, pushes the
 * player's latest result and format state to each connected controller. requestUpdate ANDs its
 * arguments into two flags and queues message 1 only if none is pending. handleMessage refreshes
 * session.playerInfo and filters it through the controller's prepare and restrict steps. It then
 * sends each controller its own view, with change flags derived from what that controller last
 * received. Both flags return to true after each pass, so they describe only the requests made
 * since the last dispatch.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import java.util.List;

public final class MediaSessionHandler extends Handler {
    public final EventTarget session;
    public boolean metadataUnchanged = true;
    public boolean stateUnchanged = true;

    public MediaSessionHandler(EventTarget session, Looper looper) {
        super(looper);
        this.session = session;
    }

    /**
     * A flag stays true only while every call since the last dispatch passed true for it; one call
     * of (true, false) makes stateUnchanged false until handleMessage resets it.
     */
    public void requestUpdate(boolean metadataChanged, boolean stateChanged) {
        metadataUnchanged = metadataUnchanged && metadataChanged;
        stateUnchanged = stateUnchanged && stateChanged;
        // Repeated requests made before the message is handled produce a single dispatch.
        if (!hasMessages(1)) {
            sendEmptyMessage(1);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void handleMessage(Message msg) {
        SessionController controller = session.impl;
        // Only message 1 is expected; any other what is reported and ignored.
        if (msg.what != 1) {
            ErrorUtils.invalidValue(msg.what, "Invalid message what=");
            return;
        }

        CommandSet previous = session.playerInfo;
        session.checkThread();
        EventResult result = session.player.getResult();
        session.checkThread();
        // The refreshed state is stored on the session before filtering, so later reads of
        // playerInfo see it while controllers receive the restricted copy.
        CommandSet commands = previous.copyWith(result, session.player.getFormatState(), session.playerInfo.extra);
        session.playerInfo = commands;
        boolean unchangedMetadata = this.metadataUnchanged;
        boolean unchangedState = this.stateUnchanged;
        commands = controller.restrictInfo(controller.prepareInfo(commands));
        EventResult currentInfo = commands.result;
        MediaFormat2 currentTime = commands.format;
        MultiRoleHelper helper = controller.controllerManager;
        List<ActionArgs> controllers = helper.getConnectedControllers();
        PlatformHandler handle = (ControllerMap) helper.holder;
        for (int i = 0; i < controllers.size(); i++) {
            ActionArgs controller2 = controllers.get(i);
            try {
                if (!helper.containsController(controller2)) {
                    continue;
                }
                helper.checkLooperThread();
                TrackState controllerInfo = (TrackState) handle.get(controller2);
                EventResult oldInfo = controllerInfo.lastResult;
                helper.checkLooperThread();
                controllerInfo = (TrackState) handle.get(controller2);
                MediaFormat2 oldTime = controllerInfo.lastFormat;
                // True only when no request asked for a change and the value equals what this
                // controller last got; if either check fails, the controller is told the value
                // changed.
                boolean metadataChanged = unchangedMetadata && currentInfo.equals(oldInfo);
                boolean stateChanged = unchangedState && currentTime.equals(oldTime);
                int seq = 0;
                VideoSeekController callback = helper.getCallbackHolder(controller2);
                // Controllers with a callback holder get the next sequence number; the others keep
                // 0 if the session accepts them.
                if (callback != null) {
                    seq = callback.nextId();
                } else if (!session.acceptsController(controller2)) {
                    // Stops notifying the remaining controllers.
                    break;
                }
                helper.checkLooperThread();
                TrackState trackInfo = (TrackState) handle.get(controller2);
                helper.checkLooperThread();
                trackInfo = (TrackState) handle.get(controller2);
                helper.checkLooperThread();
                controllerInfo = (TrackState) handle.get(controller2);
                MediaMetadata2 metadata = controllerInfo != null ? controllerInfo.metadata : null;
                session.checkThread();
                MediaMetadata2 info = MediaInfoFactory.combine(metadata, session.player.getAvailableMetadata());
                MediaEventListener callback2 = controller2.callback;
                callback2.prepareSource(seq, commands, info, metadataChanged, stateChanged);
                // Record what the controller now holds: the old value when unchanged (it is equal
                // anyway), otherwise the current one, so the next pass compares against it.
                oldInfo = metadataChanged ? oldInfo : currentInfo;
                oldTime = stateChanged ? oldTime : currentTime;
                helper.checkLooperThread();
                controllerInfo = (TrackState) handle.get(controller2);
                if (controllerInfo != null) {
                    controllerInfo.lastResult = oldInfo;
                    controllerInfo.lastFormat = oldTime;
                }
            } catch (DeadObjectException e) {
                helper.removeController(controller2);
            } catch (RemoteException e) {
                LogUtils.logWarningWithThrowable("MediaSessionImpl", "Exception in " + controller2, e);
            }
        }

        // Reset even when the loop stopped early, ready for the next batch of requests.
        this.metadataUnchanged = this.stateUnchanged = true;
    }
}
