/*
 * Routes many callback interfaces through one class, each acting on the stored target object. The
 * methods that switch on kind are visit, onApplyWindowInsets, invoke and clearRecentStickers; they
 * pick a branch from it and cast target to the type that branch expects. The other methods ignore
 * kind and cast target to one fixed type. So the constructor's target and kind must be paired to
 * match the interface the instance is handed out as, since every cast is unchecked. No state is
 * kept here beyond the two final fields; all changes land on the target or on shared static
 * values.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.decoder.SimpleDecoderOutputBuffer;
import androidx.media3.decoder.ffmpeg.FfmpegAudioDecoder;

import com.google.firebase.appdistribution.FirebaseAppDistributionApiRegistrar;

import java.io.Serializable;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.WriteToSocketDelegate;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.DrawerLayoutContainer;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Dictation.DictationAsr;
import org.telegram.ui.ExternalActionActivity;
import org.telegram.ui.FiltersSetupActivity;

public final class TaggedCallback implements ResultSink, IndexProvider, ProgressCallback, ActionTarget, ChangeListener, ChangeNotifier, ItemSelectionListener, ValueVisitor, DialogDismisser, FinishListener, ImageLoadListener, ResultCallback8, WriteToSocketDelegate, KeyListener3, IntTask, TypeMapper, ShareHandler {
    /**
     * Selects the branch in the four switching methods. For example, 10 or 12 picks a sticker
     * picker in visit, and 1 or 4 picks a view in onApplyWindowInsets. Any value not listed there
     * falls to the default branch.
     */
    public final byte kind;
    /**
     * The object every callback works on. Its runtime type must match what the chosen method and
     * kind cast it to, or the call throws ClassCastException.
     */
    public final Object target;

    public TaggedCallback(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(ResultItem result) {
        // Hands the decoded output to the decoder's own o method. The result must be a
        // SimpleDecoderOutputBuffer for the cast to succeed.
        var it = ((FfmpegAudioDecoder) target);
        var buffer = (SimpleDecoderOutputBuffer) result;
        it.o(buffer);
    }

    @Override
    public final void verifyEmpty(ResponseData response) {
        var it = ((SyncLock) target);
        // Holding the target's monitor makes this read of the response run one at a time with any
        // other code synchronized on the same object.
        synchronized (it) {
            var result = response.get();
            if (result != null)
                throw new ClassCastException();
        }
    }

    @Override
    public final void onProgress(long progress, long size) {
        // state[0] keeps the time of the last notification across calls, so one array must be
        // shared by all progress callbacks of a single download.
        var state = (long[]) target;
        // Slot 0 of the shared pair holds bytes done and slot 1 the total. If no entry exists, the
        // write is skipped but the throttled notification below still runs.
        var ref = (long[]) DictationAsr.downloadProgress.get("tinylid.bin");
        if (ref != null) {
            ref[0] = progress;
            // The total is only stored when positive, so a report with size 0 or less keeps a
            // total learned earlier.
            if (size > 0)
                ref[1] = size;
        }
        var now = SystemClock.elapsedRealtime();
        // notify at most every 100 ms
        if (now - state[0] > 100) {
            state[0] = now;
            DictationAsr.notifyProgress();
        }
    }

    @Override
    public final void invalidateView() {
        ((InvalidatableView) target).invalidate();
    }

    @Override
    public final void visit(Object position, Object views, Number index, Serializable callbacks, Serializable ip) {
        // Cases 10 and 12 run the same toggle-a-sticker-set logic for two pickers. The default
        // branch toggles a checkbox row.
        switch (kind) {
            case 10 -> {
                var sta = (StickerSelectionA) target;
                var ose = (AdapterItem) position;
                var itemView = (View) views;
                var stickersGrid_ = sta.listView;
                var stickersTab_ = sta.stickersTab;
                var stickersTabAnimator = stickersTab_.primaryToggle;
                TLRPC.StickerSet mtp = null;
                // Tapping the set that is already selected resets selectedSetId to 0 and leaves
                // mtp null. With selectedSetId 5, tapping set 5 gives 0, and tapping set 7 gives 7
                // with that set's documents. Tags of any other type leave the selection as it was.
                var tag = ose.object;
                if (tag instanceof TLRPC.StickerSetCovered) {
                    var pack = (TLRPC.StickerSetCovered) tag;
                    var entry = (StickerEntry) ose.extra;
                    if (sta.selectedSetId == pack.set.id) {
                        sta.selectedSetId = 0;
                    } else {
                        sta.selectedSetId = pack.set.id;
                        sta.selectedDocuments = entry.documents;
                        sta.selectedSet = pack.set;
                        mtp = pack.set;
                    }
                } else if (tag instanceof TLRPC.TL_messages_stickerSet) {
                    var broadcastSet = (TLRPC.TL_messages_stickerSet) ose.object;
                    if (sta.selectedSetId == broadcastSet.set.id) {
                        sta.selectedSetId = 0;
                    } else {
                        sta.selectedSetId = broadcastSet.set.id;
                        sta.selectedDocuments = broadcastSet.documents;
                        sta.selectedSet = broadcastSet.set;
                        mtp = broadcastSet.set;
                    }
                }

                // Every visible child except the tapped one is unchecked with animation. Each
                // child is cast to StickerCell, so the grid must hold only those cells.
                for (int a = 0, size = stickersGrid_.getChildCount(); a < size; a++) {
                    var child = (StickerCell) stickersGrid_.getChildAt(a);
                    if (child != itemView) {
                        child.setChecked(false, true);
                    }
                }

                // When the selected set has fewer documents than its count, for example 5 of 30,
                // the full set is requested. The list is replaced only when a non-null set comes
                // back; otherwise the shorter list stays.
                if (sta.selectedSetId != 0 && sta.selectedDocuments.size() < sta.selectedSet.count) {
                    var accountInstance = AccountInstance.forAccount(stickersTab_.accountId);
                    var pack = sta.selectedSet;
                    var req = new TLRPC.TL_inputStickerSetID();
                    req.id = pack.id;
                    req.access_hash = pack.access_hash;
                    var setFull = ((AccountInstance) accountInstance).fetchStickerSet(req, false);
                    if (setFull != null) {
                        sta.selectedDocuments = setFull.documents;
                    }
                }

                // The first document, or null when the list is null or empty, is bound as the
                // preview. The last argument tells bindSet whether the toggle's progress is
                // already above zero.
                stickersTab_.bindSet(stickersTab_.primaryPreview, (TLObject) ose.object, mtp, sta.selectedDocuments != null && !sta.selectedDocuments.isEmpty() ? (TLRPC.Document) sta.selectedDocuments.get(0) : null, true, stickersTabAnimator.progress > 0);
                ((StickerCell) itemView).setChecked(sta.selectedSetId != 0, true);
                stickersTabAnimator.setActive(sta.selectedSetId != 0, true);
                // These calls run after all selection fields are final, so they read the new
                // state. Scrolling happens only when a set ended up selected.
                sta.updateSelection();
                stickersTab_.primaryPanel.refresh();
                if (sta.selectedSetId != 0) {
                    stickersGrid_.scrollToChild(itemView);
                }
            }
            case 12 -> {
                var stb = (StickerSelectionB) target;
                var ose = (AdapterItem) position;
                var itemView = (View) views;
                var stickersGrid_ = stb.listView;
                var stickersTab_ = stb.stickersTab;
                // Mirrors case 10 but uses the secondary toggle, preview and panel, and passes
                // false where case 10 passes true. Edit the two branches together.
                var stickersTabAnimator = stickersTab_.secondaryToggle;
                TLRPC.StickerSet mtp = null;
                var tag = ose.object;
                if (tag instanceof TLRPC.StickerSetCovered) {
                    var pack = (TLRPC.StickerSetCovered) tag;
                    var entry = (StickerEntry) ose.extra;
                    if (stb.selectedSetId == pack.set.id) {
                        stb.selectedSetId = 0;
                    } else {
                        stb.selectedSetId = pack.set.id;
                        stb.selectedDocuments = entry.documents;
                        stb.selectedSet = pack.set;
                        mtp = pack.set;
                    }
                } else if (tag instanceof TLRPC.TL_messages_stickerSet) {
                    var broadcastSet = (TLRPC.TL_messages_stickerSet) ose.object;
                    if (stb.selectedSetId == broadcastSet.set.id) {
                        stb.selectedSetId = 0;
                    } else {
                        stb.selectedSetId = broadcastSet.set.id;
                        stb.selectedDocuments = broadcastSet.documents;
                        stb.selectedSet = broadcastSet.set;
                        mtp = broadcastSet.set;
                    }
                }

                for (int a = 0, size = stickersGrid_.getChildCount(); a < size; a++) {
                    var child = (StickerCell) stickersGrid_.getChildAt(a);
                    if (child != itemView) {
                        child.setChecked(false, true);
                    }
                }

                if (stb.selectedSetId != 0 && stb.selectedDocuments.size() < stb.selectedSet.count) {
                    var accountInstance = AccountInstance.forAccount(stickersTab_.accountId);
                    var pack = stb.selectedSet;
                    var req = new TLRPC.TL_inputStickerSetID();
                    req.id = pack.id;
                    req.access_hash = pack.access_hash;
                    var setFull = ((AccountInstance) accountInstance).fetchStickerSet(req, false);
                    if (setFull != null) {
                        stb.selectedDocuments = setFull.documents;
                    }
                }

                stickersTab_.bindSet(stickersTab_.secondaryPreview, (TLObject) ose.object, mtp, stb.selectedDocuments != null && !stb.selectedDocuments.isEmpty() ? (TLRPC.Document) stb.selectedDocuments.get(0) : null, false, stickersTabAnimator.progress > 0);
                ((StickerCell) itemView).setChecked(stb.selectedSetId != 0, true);
                stickersTabAnimator.setActive(stb.selectedSetId != 0, true);
                stb.updateSelection();
                stickersTab_.secondaryPanel.refresh();
                if (stb.selectedSetId != 0) {
                    stickersGrid_.scrollToChild(itemView);
                }
            }
            default -> {
                var chp = (ChatParticipantsFragment) target;
                var ose = (AdapterItem) position;
                var itemView = (View) views;
                // Only rows of view type 1 react, and only when owner is set. The flag flips, the
                // menu hears the new value with both options, the cell shows it, and the list's
                // search state is set to true.
                if (ose.viewType == 1 && chp.owner != null) {
                    chp.checked = !chp.checked;
                    if (chp.actionBarMenu != null) {
                        chp.actionBarMenu.onCheckedChanged(chp.checked, chp.firstOption, chp.secondOption);
                    }
                    ((CheckBoxCell) itemView).setChecked(chp.checked);
                    chp.listView.searchState.setState(true);
                }
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Cases 1 and 4 handle the bottom inset of single views. The default case spreads insets
        // across the drawer container's children.
        switch (kind) {
            case 1 -> {
                var it = (PaddedLayout) target;
                // The inset stays 0 when the view has no root insets, for example while detached.
                // Otherwise it is the sum of two bottom inset types.
                var inset = 0;
                var insets_ = ViewCompat.getRootWindowInsets(v);
                if (insets_ != null) {
                    inset = insets_.getInsets(2).bottom + insets_.getInsets(4).bottom;
                }
                // Padding is reset only on a change, which avoids a relayout when the value is the
                // same. The insets are returned unconsumed so children still receive them.
                if (it.bottomInset != inset) {
                    it.bottomInset = inset;
                    it.setPadding(it.getPaddingLeft(), it.getPaddingTop(), it.getPaddingRight(), it.bottomInset);
                }
                return insets;
            }
            case 4 -> {
                var it = (ColorTintView) target;
                // This case reads the insets passed in rather than the root insets. The paint is
                // recolored only when the bottom value changes.
                var insetBottom = insets.getInsets(2).bottom;
                if (it.bottomInset != insetBottom) {
                    it.bottomInset = insetBottom;
                    var insetR = AndroidUtilities.insetFraction(insetBottom);
                    var overlayColor = ColorUtils2.withAlpha(536870912, it.baseColor);
                    // The blend amount is lerp(0, 0.75, fraction), so a fraction of 0.5 gives
                    // 0.375 and a fraction of 1 gives 0.75. The call returns CONSUMED, so children
                    // get no insets from here.
                    it.paint.setColor(Theme.blendOver(AndroidUtilities.lerp(0f, 0.75f, insetR), overlayColor));
                    it.requestLayout();
                }
                return WindowInsetsCompat.CONSUMED;
            }
            default -> {
                var ops = (DrawerLayoutContainer) target;
                // The latest insets are kept even when nothing else changes. The static values and
                // the stored pair are updated, with a layout request, only when the left or right
                // result differs from the stored one.
                ops.lastInsets = insets;
                var insetsLeft = AndroidUtilities.getInsetsForMode(insets, false);
                var insetsRight = AndroidUtilities.getInsetsForMode(insets, true);
                if (!ops.insetsLeft.equals(insetsLeft) || !ops.insetsRight.equals(insetsRight)) {
                    AndroidUtilities.insetLeft = insetsLeft.leading;
                    AndroidUtilities.insetRight = insetsLeft.trailing;
                    ops.insetsLeft = insetsLeft;
                    ops.insetsRight = insetsRight;
                    ops.requestLayout();
                }
                for (int i = 0, size = ops.getChildCount(); i < size; i++) {
                    View child = ops.getChildAt(i);
                    // Insets go only to action bar layouts, the main layout and untagged children.
                    // Any other child with a tag is skipped. The container is then invalidated and
                    // the insets consumed in every case.
                    if (child instanceof ActionBarLayout || child == ops.mainLayout || child.getTag() == null) {
                        ViewCompat.dispatchApplyWindowInsets(child, insets);
                    }
                }
                ops.invalidate();
                return WindowInsetsCompat.CONSUMED;
            }
        }
    }

    @Override
    public final Object getComponents(MultiRoleHolder3 container) {
        var it = (FirebaseAppDistributionApiRegistrar) target;
        // Delegates to the static a method of the same type, passing this registrar and the
        // container.
        return FirebaseAppDistributionApiRegistrar.a(it, container);
    }

    @Override
    public final void onDrawableChanged(int i, Drawable drawable) {}

    @Override
    public final void invoke(Object delegate) {
        // The argument, not target, is the receiver here. Target supplies the value passed to it,
        // and kind picks the method: 14 to 19 as listed, anything else onCodec.
        var it = (VolumeSetter) delegate;
        switch (kind) {
            case 14 -> {
                var params = (StateSnapshot) target;
                it.onSnapshot(params);
            }
            case 15 -> {
                var params = (d60) target;
                it.onAttributes(params);
            }
            case 16 -> {
                var params = (wyd) target;
                it.onParameters(params);
            }
            case 17 -> {
                var params = (PlayerSignal) target;
                it.onSignal(params);
            }
            case 18 -> {
                var params = (SnapshotHolder) target;
                // Unlike the other cases, this one passes the nested snapshot of the holder's
                // source rather than the holder itself.
                it.onSnapshot(params.source.snapshot);
            }
            case 19 -> {
                var params = (ItemUpdate) target;
                it.onItemUpdate(params);
            }
            default -> {
                var params = (ImmutableList3) target;
                it.onCodec(params);
            }
        }
    }

    @Override
    public final boolean onItemClick(int position, View view) {
        var provider = (PickerHost) target;
        // The position is read against whichever adapter the list currently shows. It maps to a
        // search result while searching and to a list item otherwise, and the provider's answer is
        // returned as is.
        return provider.onItemSelected(view, provider.listView.getAdapter() == provider.searchAdapter ? provider.searchAdapter.getItemAt(position) : provider.listAdapter.getItem(position));
    }

    @Override
    public final void onBackKey(KeyEvent event) {
        var ppia = (FolderInviteCell) target;
        // Only the first back-key event counts, since held-key repeats have a nonzero count. The
        // helper is dismissed only if it is showing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (ppia.shadowHelper.isShowing()) {
                ppia.shadowHelper.dismiss(true);
            }
        }
    }

    @Override
    public final void onImageSet(ImageReceiver imap) {}

    @Override
    public final void onFinish(CalculatorPanel startStepByStep) {
        var it = (ExternalActionActivity) target;
        // The flag is cleared before the intent is launched. The pending intent is then nulled so
        // a later finish does not launch it again.
        PasscodeState.needShowPasscode = false;
        if (it.pendingIntent != null) {
            it.launchIntent(it.pendingIntent, it.intentFlags, it.requestCode, true, it.resultCode, it.flagOne ? 1 : 0);
            it.pendingIntent = null;
        }
        it.primaryLayout.refresh();
        // The secondary layout is refreshed only on tablets. The panel is then sent as the payload
        // of a STICKERS_UPDATED notification.
        if (AndroidUtilities.isTablet()) {
            it.secondaryLayout.refresh();
        }
        NotificationCenter.getInstance().postNotification(NotificationCenter.STICKERS_UPDATED, startStepByStep);
    }

    @Override
    public final void onShareAction(int something) {
        var it = (ActionBarDialogHost) target;
        var fragment = it.actionBarDialog;
        var kl = it.stickerSetLoader;
        // Nothing happens unless at least one set is loaded. The link is built from the first set:
        // emoji sets get the addemoji path and others addstickers, on the host from the account's
        // MessagesController.
        if (kl != null && kl.sets != null && !kl.sets.isEmpty()) {
            String link;
            var broadcastSet = (TLRPC.TL_messages_stickerSet) kl.sets.get(0);
            if (broadcastSet.set != null && broadcastSet.set.emojis) {
                link = "https://" + MessagesController.forAccount(it.accountId).linkHost + "/addemoji/" + (((TLRPC.TL_messages_stickerSet) broadcastSet).set.short_name);
            } else {
                link = "https://" + MessagesController.forAccount(it.accountId).linkHost + "/addstickers/" + (((TLRPC.TL_messages_stickerSet) broadcastSet).set.short_name);
            }
            // Action 1 opens a share dialog and action 2 copies the link and shows a bulletin. Any
            // other value builds the link and does nothing with it.
            if (something == 1) {
                BottomSheet shareAlert;
                // The context comes from the fragment's activity when there is one, and from the
                // host view otherwise. The dialog goes through the fragment when one is present
                // and is shown directly otherwise.
                Context lastFragment = fragment != null ? fragment.getParentActivity() : null;
                if (lastFragment == null) {
                    lastFragment = it.getContext();
                }
                shareAlert = new ForumTopicPickerDialog(it, lastFragment, link, link, it.resourceProvider);
                if (fragment != null) {
                    fragment.showDialog(shareAlert);
                } else {
                    shareAlert.show();
                }
            } else if (something == 2) {
                // If copying or building the bulletin throws, the error is logged and no bulletin
                // appears.
                try {
                    AndroidUtilities.copyText(link);
                    new BulletinFactory((FrameLayout) it.container, it.resourceProvider).setCancelable(false).show();
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        }
    }

    @Override
    public final int getSelectedIndex() {
        // Returns the activity's field as it is at call time, with no bounds check.
        return ((FiltersSetupActivity) target).selectedIndex;
    }

    @Override
    public final void run() {
        var it = (TransferState) target;
        // Each run posts a new TransferTask of kind 3 for the same state to the background queue,
        // so the work happens off the calling thread.
        Utilities.backgroundQueue.post(new TransferTask(it, (byte) 3));
    }

    @Override
    public final void onImageLoaded(ImageReceiver imap, boolean set, boolean temp, boolean isVideoThumb) {
        var it = (ListTransitionProvider) target;
        // The end action is posted only for a final image, not a temporary one, and only while the
        // scale is at least 1. It runs later on the view's message queue.
        if (set && !temp && it.scale >= 1f) {
            it.post(new EndActionRunnable(it, (byte) 21));
        }
    }

    @Override
    public final void clearRecentStickers(AlertDialog dialog, int index) {
        // Kind 6 releases the host's controller. Every other kind sends a clear-recent-stickers
        // request for the owner's account, and an AccountRequestCallback of kind 2 handles the
        // reply.
        switch (kind) {
            case 6 -> {
                var holder = (StickerHolder) target;
                holder.host.controller.release();
            }
            default -> {
                var it = (StickerHost) target;
                var accountInstance = AccountInstance.forAccount(it.owner.accountId);
                var req = new TLRPC.TL_messages_clearRecentStickers();
                ((AccountInstance) accountInstance).getConnectionsManager().sendRequest(req, new AccountRequestCallback(accountInstance, (byte) 2));
            }
        }
    }
}
