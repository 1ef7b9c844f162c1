/*
 * Receives an error string and shows it as a star gift purchase error through
 * StarGiftUtils.showBuyError. The call passes the stored context, account, target and flag,
 * together with the fragment's alert builder.
 */
package unnamed;

import android.content.Context;

import org.telegram.ui.Components.BulletinFactory;

public final class StringResultCallback implements Acceptor {
    public final byte mode;
    public final Context context;
    public final int currentAccount;
    public final RenderHost target;
    public final FragmentHost fragment;
    /**
     * Passed unchanged to showBuyError; as a boxed Boolean it can hold null, which is passed on as
     * is.
     */
    public final Boolean flag;

    public StringResultCallback (Context context, int currentAccount, RenderHost target, FragmentHost fragment, Boolean resaleIfRetry, byte mode) {
        this.mode = mode;
        this.context = context;
        this.currentAccount = currentAccount;
        this.target = target;
        this.fragment = fragment;
        this.flag = resaleIfRetry;
    }

    @Override
    public final void accept(Object o) {
        // Every mode value, including those above 2, takes the same path, so mode does not change
        // behaviour here.
        switch (mode) {
            case 0: {
                // A non-String argument throws ClassCastException here; null is passed on as the
                // error.
                String error = (String) o;
                // The alert builder is fetched from the fragment again on each call rather than
                // stored.
                BulletinFactory errorDialog = fragment.getAlertBuilder();
                StarGiftUtils.showBuyError(context, currentAccount, target, errorDialog, error, flag);
                return;
            }
            case 1: {
                String error = (String) o;
                BulletinFactory errorDialog = fragment.getAlertBuilder();
                StarGiftUtils.showBuyError(context, currentAccount, target, errorDialog, error, flag);
                return;
            }
            case 2: {
                String error = (String) o;
                BulletinFactory errorDialog = fragment.getAlertBuilder();
                StarGiftUtils.showBuyError(context, currentAccount, target, errorDialog, error, flag);
                return;
            }
            default: {
                String error = (String) o;
                BulletinFactory errorDialog = fragment.getAlertBuilder();
                StarGiftUtils.showBuyError(context, currentAccount, target, errorDialog, error, flag);
                return;
            }
        }
    }
}
