/*
 * Forwards each native callback, the state listener and both run overloads, to a static
 * VoIPService method, passing the service and the instance id captured at construction first. The
 * two run overloads differ only by parameters: one takes a single ssrc with an int array, the
 * other takes parallel arrays of ssrcs, levels and voice flags.
 */
package unnamed;

import org.telegram.messenger.voip.Instance;
import org.telegram.messenger.voip.NativeInstance;
import org.telegram.messenger.voip.VoIPService;

public final class VoipServiceCallbacks implements NativeInstance.AudioLevelsCallback, NativeInstance.VideoSourcesCallback,
        Instance.OnStateUpdatedListener {
    public final VoIPService service;
    public final int instanceId;

    public VoipServiceCallbacks(VoIPService service, int instanceId) {
        this.service = service;
        this.instanceId = instanceId;
    }

    @Override
    public final void onStateUpdated(int state, boolean flag) {
        VoIPService.t(service, instanceId, state, flag);
    }

    @Override
    public final void run(long ssrc, int[] levels) {
        VoIPService.v0(service, instanceId, ssrc, levels);
    }

    @Override
    public final void run(int[] ssrcs, float[] levels, boolean[] voices) {
        VoIPService.A0(service, instanceId, ssrcs, levels, voices);
    }
}
