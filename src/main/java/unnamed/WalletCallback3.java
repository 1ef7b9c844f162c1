/*
 * A two-argument callback that gets a result or an error string, stops the loading indicator, and
 * then shows an error bulletin or a new FragmentHost filled with the account's items. Kind 0
 * expects a WalletAccount and shows the host as modal. Any other kind expects a WalletHandle,
 * which the fragment keeps, or which is closed if the fragment is finishing.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.ui.Components.BulletinFactory;

public final class WalletCallback3 implements BiConsumerCallback {
   public final byte kind;
   public final SettingsFragment2 fragment;
   public final GiftLoader progress;
   public final org.telegram.ui.Wallet.WalletScreen wallet;

   public WalletCallback3(SettingsFragment2 settingsFragment2, GiftLoader giftLoader, org.telegram.ui.Wallet.WalletScreen walletScreen, byte kind2) {
      this.kind = kind2;
      this.fragment = settingsFragment2;
      this.progress = giftLoader;
      this.wallet = walletScreen;
   }

   @Override
   public final void accept(Object params, Object error) {
      byte kind = this.kind;
      // This is the fallback text when the result is null and no error string was given.
      String errStr = "NULL_ERROR";
      switch (kind) {
         case 0: {
            WalletAccount account = (WalletAccount) params;
            String err = (String) error;
            this.progress.setLoading(false);
            if (account == null) {
               BulletinFactory.of(this.fragment)
                  .showMessage(err != null ? err : errStr, false);
            } else {
               FragmentHost host = new FragmentHost();
               host.modal = true;
               ArrayList items = host.items;
               items.clear();
               // An empty account leaves the host's list empty, because it was cleared just
               // before.
               if (!account.isEmpty()) {
                  items.addAll(account.getItems());
               }
               host.rebuild();
               host.dismissAction = new DispatchRunnable11(this.fragment, this.wallet, (byte) 0);
               this.fragment.presentFragment(host);
            }
            return;
         }
         default: {
            WalletHandle handle = (WalletHandle) params;
            String err = (String) error;
            this.progress.setLoading(false);
            if (handle == null) {
               BulletinFactory.of(this.fragment)
                  .showMessage(err != null ? err : errStr, false);
            } else if (this.fragment.finishing) {
               handle.close();
            } else {
               // Once added, the handle is owned by the fragment's handles list, and the dismiss
               // action also receives it.
               this.fragment.handles.add(handle);
               FragmentHost host = new FragmentHost();
               WalletAccount walletAccount = handle.account;
               ArrayList items = host.items;
               items.clear();
               if (!walletAccount.isEmpty()) {
                  items.addAll(walletAccount.getItems());
               }
               host.rebuild();
               host.dismissAction = new DeferredAction(this.fragment, this.wallet, handle, (byte) 13);
               this.fragment.presentFragment(host);
            }
            return;
         }
      }
   }
}
