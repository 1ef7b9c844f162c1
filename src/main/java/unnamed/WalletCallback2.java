/*
 * Acceptor that delivers a value into a Toast2, with the kind byte choosing how the value is read.
 * A nonzero kind stores it as the wallet transaction; kind 0 treats it as a string that either
 * clears the loading state, closes the sheet, or is shown as an address.
 */
package unnamed;

import android.text.TextUtils;

import org.telegram.tgnet.tl.TL_wallet;

/**
 * The Class WalletCallback2.
 */
public final class WalletCallback2 implements Acceptor {
    
    /** The kind. */
    public final byte kind;
    
    /** The fragment. */
    public final Toast2 fragment;

    /**
     * Instantiates a new wallet callback.
     *
     * @param fragment the fragment
     * @param form the form
     */
    public WalletCallback2(Toast2 fragment, byte form) {
        kind = form;
        this.fragment = fragment;
    }

    /* (non-Javadoc)
     * @see unnamed.Acceptor#accept(java.lang.Object)
     */
    @Override
    public final void accept(Object aglaMedium) {
        Toast2 f = fragment;
        if (kind != 0) {
            f.transaction = (TL_wallet.walletTransaction) aglaMedium;
            return;
        }
        String stringValue = (String) aglaMedium;
        ActionButton actionButton = f.actionButton;
        ActionSheet actionSheet = f.sheet;
        // Nothing happens once the fragment is finished or its sheet is dismissed, so a late value
        // leaves a closed sheet alone.
        if (f.finished || actionSheet.dismissed) {
            return;
        }
        if (org.telegram.ui.Wallet.c.K(stringValue)) {
            actionButton.setLoading(false);
            f.loading = false;
            return;
        }
        // A null or empty string closes the sheet without clearing the loading state.
        if(TextUtils.isEmpty(stringValue)) {
        actionSheet.dismiss();
        return;
    }
        // Otherwise loading is cleared before the address is shown.
        actionButton.setLoading(false);
        f.loading = false;
        WalletActions.getInstance().showAddress(stringValue, false);
    }

	
}
