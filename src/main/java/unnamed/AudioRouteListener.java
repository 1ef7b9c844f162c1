/*
 * Receives audio device add and remove callbacks and forwards them to one of two owners, chosen by
 * the kind byte fixed at construction. Kind 0 treats the owner as an HdmiSurroundMenuController
 * and asks it to refresh. Any other kind treats it as an AudioRouteTracker and recomputes its
 * capabilities from its context, attributes and routed device. On removal, a stored device that
 * was unplugged is cleared first, so the refresh or recomputation no longer sees it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import androidx.media3.common.util.Util;

import java.util.Objects;

public final class AudioRouteListener extends AudioDeviceCallback {
    /**
     * Selects the owner's type: 0 casts owner to HdmiSurroundMenuController, and anything else
     * casts it to AudioRouteTracker; a mismatch throws ClassCastException on the first callback.
     */
    public final byte kind;
    public final Object owner;

    public AudioRouteListener(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] infos) {
        switch (kind) {
            case 0:
                ((HdmiSurroundMenuController) owner)
                        .refresh();
                break;
            default:
                AudioRouteTracker tracker = (AudioRouteTracker) owner;
                tracker.updateCapabilities(AudioDeviceHelper.getCapabilities(
                        (Context) tracker.context,
                        (SingletonHolder2) tracker.attributes,
                        (ServiceSource) tracker.routedDevice
                ));
                break;
        }
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        switch (kind) {
            case 0:
                HdmiSurroundMenuController controller = (HdmiSurroundMenuController) owner;
                // Drops the controller's remembered device when it is among the removed ones,
                // before refresh runs.
                if (Util.contains(
                        removedDevices,
                        (AudioDeviceInfo) controller.pendingResult
                )) {
                    controller.pendingResult = null;
                }
                controller.refresh();
                break;
            default:
                AudioRouteTracker tracker = (AudioRouteTracker) owner;
                ServiceSource currentDevice = (ServiceSource) tracker.routedDevice;
                int sdkInt = Util.SDK_INT;
                // Compares each removed device with the routed device by equals; on the first
                // match the route is cleared and the loop stops.
                for (AudioDeviceInfo removedDevice : removedDevices) {
                    if (Objects.equals(removedDevice, currentDevice)) {
                        tracker.routedDevice = null;
                        break;
                    }
                }
                // Capabilities are recomputed after the clear, so a null routed device is passed
                // when it was unplugged.
                tracker.updateCapabilities(AudioDeviceHelper.getCapabilities(
                        (Context) tracker.context,
                        (SingletonHolder2) tracker.attributes,
                        (ServiceSource) tracker.routedDevice
                ));
                break;
        }
    }
}
