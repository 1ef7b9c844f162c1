/*
 * Reacts to user choices in an AI compose sheet through one callback, with kind selecting the
 * event it handles: 0 is a tone tapped in the tone selector, 1 a tone just created in the editor,
 * 2 an edited tone, and any other value a tab index. Every branch changes the host sheet's shared
 * state, such as its tone cache, selectors and outputs. Several branches then ask the host to send
 * a new compose request and refresh its adapter. Kind 0 creates a kind-1 listener as the editor's
 * callback, so the create flow returns here.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.tl.TL_aicompose;
import org.telegram.ui.Components.BulletinFactory;

public final class AiComposeToneListener implements Acceptor {
    public final byte kind;

    public final AiComposeSheet host;

    public AiComposeToneListener(AiComposeSheet sheet, byte b) {
        this.kind = b;
        this.host = sheet;
    }

    @Override
    public final void onToneChanged(Object param1Object) {
        ArrayList toneList;
        switch (kind) {
            case 0: {
                TL_aicompose.AiComposeTone tone = (TL_aicompose.AiComposeTone)param1Object;
                AiComposeSelectorView tonePicker = host.toneSelector;
                BaseBubbleDrawable contact = host.anchorView;

                // Any open anchor bubble is dismissed first, whichever tone branch follows.
                if (contact != null)
                    contact.hide (true);

                // This tone type is selected and the list refreshed, but no request is sent now.
                // Instead, a sheet action is posted to the UI thread to run 150 ms later.
                if (tone instanceof AiComposeToneItem2) {
                    tonePicker.selectTone (tone, true);
                    host.adapter.update (true);
                    AndroidUtilities.runOnUIThread (new AiComposeSheetAction (host, (byte) 3), 150L);
                } else if (tone == null) {
                    int income = 0;
                    toneList = (host.toneCache).tones;

                    for (int i = 0; i < toneList.size(); i++) {
                        if (toneList.get(i) instanceof TL_aicompose.TL_aiComposeTone)
                            income++;
                    }

                    boolean premium = UserConfig.getInstance(host.currentAccount).isPremium();
                    int account = host.currentAccount;
                    // The new tone must fit within the limit. With a limit of 5 and 5 custom
                    // tones, 5 + 1 > 5 shows the limit bulletin; with 4 tones, 4 + 1 is not above
                    // 5 and the editor opens.
                    if (income + 1 > (premium ? (
                            MessagesController.getInstance(account).limits.premiumTonesLimit.get ())
                            : (MessagesController.getInstance(account).limits.tonesLimit.get ()))) {
                        BulletinFactory builder =
                                new BulletinFactory (host.resultContainer, host.resourcesProvider);
                        AiComposeSheet.showToneLimit (builder, (host).currentAccount);
                    } else {
                        ToneEditorSheet popup =
                                new ToneEditorSheet(host.getContext(),
                                        host.resourcesProvider);
                        // The editor's result comes back through a kind-1 listener on the same
                        // host.
                        popup.onToneCreated = new AiComposeToneListener (host, (byte) 1);
                        popup.show ();
                    }
                } else if (tonePicker.getSelectedTone() == tone) {
                    // Pending work is cancelled only while a request is loading or after a tone
                    // was applied.
                    if (host.loading || host.toneApplied)
                        host.cancelPendingRequest ();
                    tonePicker.setSelection (-1, true);
                    host.toneApplied = false;
                    // Both outputs and the second plain request are dropped before the new request
                    // is sent below.
                    host.outputRich1 =
                            host.outputText1 = null;
                    host.plainRequests[1] = null;

                    // A saved style for this chat is erased only when results may be saved and one
                    // exists, and only then is the host's onToneChanged hook run.
                    if (host.canSaveResult() && AiComposeStyleCache.getStyle(host.currentAccount, host.chatKey) != null) {
                        AiComposeStyleCache.saveStyle(host.currentAccount, host.chatKey, null);

                        DeferredLayoutTask onToneChanged = host.onToneChanged;
                        if (onToneChanged != null)
                            onToneChanged.run ();
                    }

                    host.updateButtons (true);
                    host.sendComposeRequest ();
                    host.adapter.update (true);
                } else {
                    tonePicker.selectTone (tone, true);
                    host.sendComposeRequest ();
                    host.adapter.update (true);
                }
            }
            break;

            case 1: {
                // The created tone goes to the front of the cache, the list is rebuilt, and a
                // bulletin shows the tone's emoji and title.
                TL_aicompose.AiComposeTone tone = (TL_aicompose.AiComposeTone)param1Object;
                (host.toneCache).tones.add (0, tone);

                host.reloadToneList ();
                (new BulletinFactory (host.resultContainer, host.resourcesProvider)).createEmojiBulletin (tone.emoji_id,
                        LocaleController.formatString(2131754953, null, null, tone.title),
                        LocaleController.getString(2131754954, null)).show ();
            }
            break;

            case 2: {
                TL_aicompose.AiComposeTone tone = (TL_aicompose.AiComposeTone)param1Object;
                // Only TL_aiComposeTone edits replace a cached entry, namely the first one with
                // the same id. The store is notified only for that replacement, while the list
                // reloads either way.
                if (tone instanceof TL_aicompose.TL_aiComposeTone) {
                    ToneStore store = host.toneCache;
                    TL_aicompose.TL_aiComposeTone aiComposeTone = (TL_aicompose.TL_aiComposeTone)tone;
                    toneList = store.tones;

                    for (int i = 0; i < toneList.size(); i++) {
                        if (toneList.get(i) instanceof TL_aicompose.TL_aiComposeTone && ((TL_aicompose.TL_aiComposeTone)toneList.get(i))
                                .id == aiComposeTone.id) {
                            toneList.set(i, aiComposeTone);
                            (store).notifyChanged();
                            break;
                        }
                    }
                }

                host.reloadToneList();
            }
            break;

            default: {
                // The argument is the tab index, and choosing the tab that is already selected
                // does nothing.
                int tab = ((Integer) param1Object).intValue();
                AiComposeSelectorView selector = host.tabBar;
                if (selector.getSelectedTab() != tab) {
                    BaseBubbleDrawable bubble = host.anchorView;
                    if (bubble != null) {
                        bubble.hide (true);
                    }

                    selector.setSelection(tab, true);
                    host.sendComposeRequest();
                    host.adapter.update(true);
                }
            }
        }
    }
}
