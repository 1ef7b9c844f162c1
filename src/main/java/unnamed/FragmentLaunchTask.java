/*
 * Runnable that first dismisses the given ItemOptions menu and then acts on its byte code. Code 0
 * presents the fragment returned by PasscodeActivity.o0(), 1 presents SettingsFragment2, 2
 * presents AdvancedSettingsFragment, and any other value shows the wallet info sheet using the
 * host's activity and resource provider.
 */
package unnamed;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.PasscodeActivity;

public final class FragmentLaunchTask implements Runnable {
    public final byte action;
    public final WalletFragment host;
    public final ItemOptions dialog;

    public FragmentLaunchTask(WalletFragment host, ItemOptions dialogBuilder, byte action) {
        this.action = action;
        this.host = host;
        this.dialog = dialogBuilder;
    }

    @Override
    public final void run() {
        byte action = this.action;
        ItemOptions dialogBuilder = this.dialog;
        BaseFragment fragment = this.host;
        switch (action) {
            case 0:
                // Every branch dismisses the menu before opening the next screen, so it does not
                // stay open behind it.
                dialogBuilder.dismiss();
                fragment.presentFragment(PasscodeActivity.o0());
                return;
            case 1:
                dialogBuilder.dismiss();
                fragment.presentFragment(new SettingsFragment2());
                return;
            case 2:
                dialogBuilder.dismiss();
                fragment.presentFragment(new AdvancedSettingsFragment());
                return;
            default:
                dialogBuilder.dismiss();
                WalletFragment.showWalletInfoSheet(fragment.getParentActivity(), fragment.getResourceProvider());
                return;
        }
    }
}
