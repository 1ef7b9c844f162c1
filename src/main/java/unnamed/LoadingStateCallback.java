/*
 * Callback that forwards a Boolean loading result to the target's spinner and then to the optional
 * listener. Both mode branches do the same thing.
 */
package unnamed;

public final class LoadingStateCallback implements CompletionCallback2 {

    public final byte mode;
    public final LoadingTarget target;
    public final LoadingListener listener;

    public LoadingStateCallback(LoadingTarget target, LoadingListener listener, byte mode) {
        this.mode = mode;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Object o) {
        switch (mode) {
            case 0:
                Boolean loadingState = (Boolean) o;
                target.spinner.setLoading(loadingState);
                // The listener is optional; the spinner is updated even when it is null.
                if (listener != null) {
                    listener.onLoadingChanged(loadingState);
                }
                break;
            default:
                Boolean loading = (Boolean) o;
                target.spinner.setLoading(loading);
                if (listener != null) {
                    listener.onLoadingChanged(loading);
                }
                break;
        }
    }
}
