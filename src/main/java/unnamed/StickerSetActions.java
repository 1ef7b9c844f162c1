/*
 * Handles menu choices for a sticker or emoji set shown by a HeaderHost: opening a link dialog,
 * sharing or copying the set's link, toggling the host's active state, and starting rename or
 * remove dialogs. All state lives on the host, and each action reads the host's fields at call
 * time.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.BulletinFactory;

public final class StickerSetActions implements ItemSelectionListener, ActionSelectionListener {
    public final HeaderHost fragment;

    public StickerSetActions(HeaderHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void showLinkDialog(String link) {
        // Opens a LinkDialog built from the host's context, linkTarget and renderHost.
        HeaderHost host;
        (new LinkDialog((host = this.fragment).getContext(), host.linkTarget, null, host.renderHost)).show();
    }

    @Override
    public final void onActionSelected(int action) {
        HeaderHost host = this.fragment;
        BaseFragment parent = host.parentFragment;
        // With no sticker set loaded, no action runs, including the toggle.
        if (host.stickerSet != null) {
            TLRPC.StickerSet set = host.stickerSet.set;
            String link;
            // Emoji sets and ordinary sticker sets get different link paths; both sit under the
            // current account's link prefix from MessagesController and end with the set's short
            // name.
            if (set != null && set.emojis) {
                link = "https://" + MessagesController.getInstance(host.currentAccount).linkPrefix + "/addemoji/" + host.stickerSet.set.short_name;
            } else {
                link = "https://" + MessagesController.getInstance(host.currentAccount).linkPrefix + "/addstickers/" + host.stickerSet.set.short_name;
            }

            if (action == 1) {
                // The context falls back in order: the host's parentContext, then the parent
                // fragment's activity, then the host's own context.
                Context context = host.parentContext;
                if (context == null && parent != null) {
                    context = parent.getParentActivity();
                }

                if (context == null) {
                    context = host.getContext();
                }

                BottomSheet sheet = new StickerLinkShareSheet(host, context, link, link, host.renderHost);
                // With no parent fragment the sheet shows itself; otherwise the parent shows it,
                // and a ChatFragment3 parent also supplies the view the sheet attaches to.
                if (parent == null) {
                    sheet.show();
                } else {
                    parent.showDialog(sheet);
                    if (parent instanceof ChatFragment3) {
                        sheet.attachedView = sheet.boundView = ((ChatFragment3) parent).getAttachedView();
                    }
                }
            } else {
                if (action == 2) {
                    try {
                        AndroidUtilities.addToClipboard(link);
                        // The copy confirmation bulletin is skipped when
                        // PlusSettings.hideMsgDeletedHint is set; any exception from copying or
                        // showing is logged, not rethrown.
                        if (!PlusSettings.hideMsgDeletedHint) {
                            new BulletinFactory((FrameLayout) host.containerView, host.renderHost).createCopyLinkBulletin(false).show();
                        }

                        return;
                    } catch (Exception e) {
                        Logger2.logException(e);
                        return;
                    }
                }

                if (action == 3) {
                    // Action 3 flips the host between active and inactive.
                    if (host.active) {
                        host.deactivate();
                    } else {
                        host.activate();
                    }

                    return;
                }

                if (action == 4) {
                    TLRPC.StickerSet renameSet = host.stickerSet.set;
                    RenderHost renameRenderHost = host.renderHost;
                    Context renameContext = host.getContext();
                    // Rename and remove each open a dialog for the set record, passing a callback
                    // object bound to the host.
                    RenameSetCallback renameCallback = new RenameSetCallback(host, (byte) 0);
                    StickerSetDialogs.showRenameSetDialog(renameSet, renameRenderHost, renameContext, renameCallback);
                    return;
                }

                // Action 5 asks to confirm removal; values other than 1 to 5 do nothing after the
                // link is built.
                if (action == 5) {
                    TLRPC.StickerSet removeSet = host.stickerSet.set;
                    RenderHost removeRenderHost = host.renderHost;
                    Context removeContext = host.getContext();
                    DialogActionRunnable2 removeCallback = new DialogActionRunnable2(host, (byte) 2);
                    StickerSetDialogs.showRemoveSetConfirm(removeSet, removeRenderHost, removeContext, removeCallback);
                }
            }
        }

    }
}
