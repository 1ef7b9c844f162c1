/*
 * Dispatches ad results to its delegate set: a loaded response becomes a SettingsUpdater event and
 * a failure a FailureEvent with mode 5.
 */
package unnamed;

import java.util.Set;

public final class ReactiveSetView extends EventDispatcher2 implements AdEventListener {

    public ReactiveSetView(Set delegate) {
        super(delegate);
    }

    @Override
    public final void onAdLoaded(SourceHandlerPair response) {
        dispatch(new SettingsUpdater(response));
    }

    @Override
    public final void onAdFailed(AdConfig error) {
        dispatch(new FailureEvent(error, (byte) 5));
    }
}
