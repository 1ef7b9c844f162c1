/*
 * Click handler for a wallet card in an overlay sheet, where the kind byte chooses between two
 * behaviours. Kind 0 opens something on top of the sheet: a wallet notice in notice mode, or
 * otherwise the card's own sheet when the card has an address. Any other kind stores a follow-up
 * task as the sheet's pending action and then dismisses the sheet. In both cases, a tap on a sheet
 * already marked as dismissed does nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;

public final class WalletCardClickListener implements View.OnClickListener {

    public final byte kind;
    public final OverlayController sheet;
    public final BaseFragment parentFragment;
    public final TL_wallet.card card;

    public WalletCardClickListener(OverlayController sheet, BaseFragment parentFragment, TL_wallet.card card, byte kind) {
        this.kind = kind;
        this.sheet = sheet;
        this.parentFragment = parentFragment;
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        byte b = this.kind;
        TL_wallet.card card = this.card;
        BaseFragment previousFragment = this.parentFragment;
        OverlayController sheet = this.sheet;
        switch (b) {
            case 0: {
                if (!sheet.dismissed) {
                    if (sheet.noticeMode) {
                        Context context = sheet.getContext();
                        WalletFragment.showWalletNotice(previousFragment.getCurrentAccount(), previousFragment.getResourceProvider(), context);
                    } else {
                        if (!TextUtils.isEmpty(card.address)) {
                            // The callback is passed to the card sheet only when the sheet's
                            // actions are enabled; otherwise the card sheet receives null.
                            WalletFragment.showCardSheet(sheet.getContext(), previousFragment.getCurrentAccount(), card.address, false,
                                    !sheet.actionsEnabled ? null : new ThemeLoadCallback(sheet, previousFragment, card, (byte) 19),
                                    previousFragment.getResourceProvider());
                        }
                    }
                }
            } break;
            default: {
                if (!sheet.dismissed) {
                    if (sheet.noticeMode) {
                        // The mode checks run in order: notice mode takes priority over secondary
                        // mode, which takes priority over the card action.
                        sheet.pendingAction = new FragmentTask(previousFragment, (byte) 22);
                    } else if (sheet.secondaryMode) {
                        sheet.pendingAction = new FragmentTask(previousFragment, (byte) 23);
                    } else if (sheet.actionsEnabled && !TextUtils.isEmpty(card.address)) {
                        sheet.pendingAction = new CardTask(previousFragment, card, (byte) 1);
                    } else {
                        // When actions are disabled or the card has no address, there is nothing
                        // to queue, so the sheet stays open.
                        return;
                    }
                    // The pending action is always stored before dismiss is called.
                    sheet.dismiss();
                }
            } break;
        }
    }
}
