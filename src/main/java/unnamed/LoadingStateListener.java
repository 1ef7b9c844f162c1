/*
 * Forwards a Boolean loading state to the target's loading view. When an owner alert is present,
 * the same value also goes to its expanded state. Both flag branches currently do the same thing.
 */
package unnamed;

public final class LoadingStateListener implements Acceptor {
    public final byte flag;
    public final GiftDepositHost target;
    public final StarGiftUniqueAlert callback;

    public LoadingStateListener(GiftDepositHost targetView, StarGiftUniqueAlert owner, byte k) {
        flag = k;
        target = targetView;
        callback = owner;
    }

    @Override
    public void accept(Object value) {
        switch (flag) {
            case 0 -> {
                // value must be a Boolean, or this cast throws ClassCastException.
                Boolean isLoading = (Boolean) value;
                target.loadingView.setLoading(isLoading);
                if (callback != null) {
                    callback.setExpanded(isLoading);
                }
            }
            default -> {
                Boolean loading = (Boolean) value;
                target.loadingView.setLoading(loading);
                if (callback != null) {
                    callback.setExpanded(loading);
                }
            }
        }
    }
}
