/*
 * Runs one deferred action, picked by the kind byte given at construction. The branch casts first
 * and second to the types it expects, so a caller must pair each kind with matching objects or get
 * a ClassCastException. Kinds 0 to 28 each have a branch and every other kind takes the default
 * one. The actions cover chat hints, message and highlight updates, toasts and bulletins, message
 * input field and voice recording updates, audio trimming, attach menu sheets, list loading and
 * search results. Some kinds hand work on: 25 posts kind 26 to the UI thread, and 27 moves
 * filtering onto a background queue.
 */
package unnamed;

import android.animation.Animator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.EnterViewAnimatorListener;
import org.telegram.ui.Components.EnterViewRecordCallback;
import org.telegram.ui.Components.EnterViewTrimCallback;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.PremiumPreviewFragment;

public final class TypedRunnable implements Runnable {
    /**
     * Selects the branch in run. Values above 28 all go to the default branch.
     */
    public final byte kind;

    /**
     * Cast per kind: a fragment, sheet, view or callback in most branches, with the object it acts
     * on in second.
     */
    public final Object first;
    public final Object second;

    public TypedRunnable(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final ChatFragment3 chatFragment3 = (ChatFragment3) this.first;
                View view = (View) this.second;
                // Does nothing once the fragment has no parent activity, so a detached fragment
                // shows no hint.
                if (chatFragment3.getParentActivity() != null) {
                    chatFragment3.privacyHint.setPadding(AndroidUtilities.dp(7.33f), 0, AndroidUtilities.dp(7.33f), 0);
                    chatFragment3.privacyHint.setThemeDelegate(chatFragment3.themeDelegate);
                    chatFragment3.privacyHint.setTextSize(16.0f);
                    chatFragment3.privacyHint.setMultiline(true);
                    chatFragment3.privacyHint.setText(LocaleController.getString(2131752837, null));
                    chatFragment3.privacyHint.setOffsets(0.0f, 96.0f);
                    BaseBubbleDrawable baseBubbleDrawable = chatFragment3.privacyHint;
                    // Places the hint against the anchor view. Example: view top 500,
                    // contentTopOffset 100 and content height 1200 give top -800, so the
                    // translation is -800px plus 10dp.
                    int top = (view.getTop() - chatFragment3.contentTopOffset) - chatFragment3.contentView.getHeight();
                    baseBubbleDrawable.setTranslationY(AndroidUtilities.dp(10.0f) + ((float) top));
                    chatFragment3.contentView.addView(chatFragment3.privacyHint, LayoutHelper.createFrameWithGravity(-1, 100, 87));
                    chatFragment3.privacyHint.onHide = new FragmentCallback(chatFragment3, (byte) 15);
                    chatFragment3.privacyHint.show();
                    // Reached only when the hint was actually shown, so the detached case never
                    // marks it.
                    HintType.GuestBotPrivacy.markShown();
                    return;
                }
                return;
            case 1:
                ReactionsCallback reactionsCallback = (ReactionsCallback) this.first;
                MessageObject other = (MessageObject) this.second;
                ChatFragment3 chatFragment32 = reactionsCallback.fragment;
                // Looks up the fragment's own copy of the message by id in messagesDict[0]. If a
                // different object is there, it takes the incoming reactions and is updated in
                // place of the incoming object, so the displayed instance stays the same.
                SparseArray sparseArray = chatFragment32.messagesDict[0];
                MessageObject messageObject = (MessageObject) sparseArray.get(other.getId());
                if (messageObject != null && messageObject != other) {
                    MessageObject messageObject2 = (MessageObject) sparseArray.get(other.getId());
                    messageObject2.message.reactions = other.message.reactions;
                    other = messageObject2;
                }
                chatFragment32.updateMessage(other, true);
                AnalyticsLogger.flush();
                return;
            case 2:
                ToastCallback toastCallback = (ToastCallback) this.first;
                String str = (String) this.second;
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(((ChatFragment3) toastCallback.fragment).getParentActivity(), str, 0).show();
                return;
            case 3:
                CellDelegate cellDelegate = (CellDelegate) ((CellUpdateCallback) this.first).delegate;
                MessageFragment cell = (MessageFragment) this.second;
                ChatFragment3 chatFragment33 = cellDelegate.host.chatFragment;
                int i3 = ChatFragment3.initMarker;
                // Clears the highlight on the fragment and the cell's message, then invalidates
                // the cell so it redraws without it.
                chatFragment33.resetHighlight();
                cell.getMessageObject().highlighted = false;
                cell.invalidate();
                return;
            case 4:
                final ChatHost3 chatViewController = (ChatHost3) this.first;
                BaseBubbleDrawable blurView = (BaseBubbleDrawable) this.second;
                ChatFragment3 chatFragment34 = chatViewController.fragment;
                chatFragment34.contentView.removeView(blurView);
                // Clears activeHint only if it still points to this view, so a newer hint is not
                // forgotten.
                if (blurView == chatFragment34.activeHint) {
                    chatFragment34.activeHint = null;
                    return;
                }
                return;
            case 5:
                ChatHost3 chatViewController2 = (ChatHost3) this.first;
                TLRPC.Chat chat = (TLRPC.Chat) this.second;
                BulletinFactory.of(chatViewController2.fragment).createBulletin(2131820598, 36, LocaleController.formatString(2131740316, null, null, chat.title)).show(true);
                return;
            case 6:
                ChatOwnerView ownerView = (ChatOwnerView) this.first;
                Long l = (Long) this.second;
                BaseFragment baseFragment2 = ownerView.ownerHolder.fragment;
                String str2 = "";
                // Only a negative id is looked up, as chat -id; for example, -42 looks up chat 42.
                // A non-negative id or an unknown chat leaves the title empty, which picks the
                // generic string over the formatted one.
                if (l.longValue() < 0) {
                    TLRPC.Chat chat2 = baseFragment2.getMessagesController().getChat(-l.longValue());
                    if (chat2 != null) {
                        str2 = chat2.title;
                    }
                }
                BulletinFactory alertBuilder = BulletinFactory.of(baseFragment2);
                BulletinHelper.showSimple(TextUtils.isEmpty(str2) ? LocaleController.getString(2131744386, null) : LocaleController.formatString(2131744387, null, null, str2), alertBuilder, 2131820598, 36);
                return;
            case 7:
                final ChatActivityEnterView chatActivityEnterView = (ChatActivityEnterView) this.first;
                AnimationHandle runnable = (AnimationHandle) this.second;
                int i5 = ChatActivityEnterView.initMarker;
                // Runs the given runnable first, then resets the slide animation on the input
                // field.
                runnable.run();
                SlideAnimationHelper.reset(chatActivityEnterView.inputField, chatActivityEnterView.slideAnimation);
                return;
            case 8:
                final ChatActivityEnterView chatActivityEnterView2 = (ChatActivityEnterView) this.first;
                TLRPC.TL_document tL_document = (TLRPC.TL_document) this.second;
                int i6 = ChatActivityEnterView.initMarker;
                View senderSelectView2;
                // Refreshes only if this document is still the pending one and the sender select
                // view exists and is VISIBLE (0). refreshingControls is true only during the
                // refreshControls call.
                if (chatActivityEnterView2.pendingDocument == tL_document && (senderSelectView2 = chatActivityEnterView2.senderSelectView) != null && senderSelectView2.getVisibility() == 0) {
                    chatActivityEnterView2.refreshingControls = true;
                    chatActivityEnterView2.refreshControls();
                    chatActivityEnterView2.refreshingControls = false;
                    return;
                }
                return;
            case 9:
                ChatActivityEnterView chatActivityEnterView3 = (ChatActivityEnterView) this.first;
                ChatAttachAlertMusicItem chatAttachAlertMusicItem = (ChatAttachAlertMusicItem) this.second;
                int i7 = ChatActivityEnterView.initMarker;
                // Processes the current attach source into attachTarget with attachOptions,
                // reporting back through a RoutingCallback that wraps the music item.
                FileUtils.process(chatActivityEnterView3.attachTarget, chatActivityEnterView3.attachSource.current(), new RoutingCallback(chatAttachAlertMusicItem, (byte) 15), chatActivityEnterView3.attachOptions);
                return;
            case 10:
                ChatActivityEnterView chatActivityEnterView4 = (ChatActivityEnterView) this.first;
                PendingDialog pendingDialog = (PendingDialog) this.second;
                int i8 = ChatActivityEnterView.initMarker;
                // Clears currentDialog only if it is still this dialog, so a dialog opened since
                // then is kept.
                if (chatActivityEnterView4.currentDialog == pendingDialog) {
                    chatActivityEnterView4.currentDialog = null;
                    return;
                }
                return;
            case 11:
                ChatActivityEnterView chatActivityEnterView5 = (ChatActivityEnterView) this.first;
                CharSequence charSequence = (CharSequence) this.second;
                int i9 = ChatActivityEnterView.initMarker;
                // Applies the deferred text, then drops the pending copy.
                chatActivityEnterView5.setFieldText(charSequence);
                chatActivityEnterView5.pendingFieldText = null;
                return;
            case 12:
                ((VoiceReviewCallback) this.first).accept((SearchItem) this.second);
                return;
            case 13:
                EnterViewRecordCallback recordCallback = (EnterViewRecordCallback) this.first;
                ViewAnimator2 viewAnimator2 = (ViewAnimator2) this.second;
                recordCallback.getClass();
                // Detaches the animator view, clears the circle animation flag and redraws the
                // record circle if there is one.
                AndroidUtilities.removeFromParent(viewAnimator2);
                ChatActivityEnterView chatActivityEnterView6 = recordCallback.enterView;
                chatActivityEnterView6.recordCircleAnimating = false;
                ChatActivityEnterView.RecordCircle recordCircle = chatActivityEnterView6.recordCircle;
                if (recordCircle != null) {
                    recordCircle.invalidate();
                    return;
                }
                return;
            case 14:
                VoiceLiveView voiceLiveView = (VoiceLiveView) this.first;
                FrameLayout frameLayout = (FrameLayout) this.second;
                // Restores full pill opacity before removing the temporary frame.
                voiceLiveView.setPillAlpha(1.0f);
                AndroidUtilities.removeFromParent(frameLayout);
                return;
            case 15:
                ((EnterViewAnimatorListener) this.first).onAnimationEnd((Animator) this.second);
                return;
            case 16:
                EnterViewTrimCallback trimCallback = (EnterViewTrimCallback) this.first;
                ActionRunnable9 actionRunnable9 = (ActionRunnable9) this.second;
                ChatActivityEnterView chatActivityEnterView7 = trimCallback.enterView;
                // Stores the selected span. For example, left 2000ms and right 7500ms give 5500ms.
                chatActivityEnterView7.trimmedDurationMs = chatActivityEnterView7.trimView.getAudioRightMs() - chatActivityEnterView7.trimView.getAudioLeftMs();
                MediaController controller = MediaController.getInstance();
                long audioLeftMs = chatActivityEnterView7.trimView.getAudioLeftMs();
                long audioRightMs = chatActivityEnterView7.trimView.getAudioRightMs();
                // The V2 recorder trims its session in place, and every V2 outcome, accepted or
                // rejected, posts the completion runnable to the UI thread. The older path posts
                // it directly only when nothing is being recorded.
                if (controller.recorderV2Enabled) {
                    RecorderV2 recorderV2 = controller.recorderV2;
                    if (recorderV2 != null) {
                        AudioRecordingSession audioRecordingSession = recorderV2.session;
                        audioRecordingSession.getClass();
                        // The main-thread check runs before the session state is read.
                        AudioRecordingSession.ensureMainThread();
                        // A trim is only applied in session state 5. Other states are logged as
                        // rejected.
                        if (audioRecordingSession.state == 5) {
                            long durationMs2 = audioRecordingSession.currentDurationMs();
                            // Both ends are clamped into [0, duration] with right >= left. For
                            // example, duration 10000, left -500 and right 12000 give 0 to 10000.
                            long audioLeftMs2 = Math.max(0L, Math.min(durationMs2, audioLeftMs));
                            long audioRightMs2 = Math.max(audioLeftMs2, Math.min(durationMs2, audioRightMs));
                            // The span must reach the minimum duration, or the whole recording if
                            // that is shorter. With minimum 1000 and duration 600, only a span of
                            // 600, the full recording, passes.
                            if (audioRightMs2 - audioLeftMs2 >= Math.min(audioRecordingSession.minimumDurationMs, durationMs2)) {
                                audioRecordingSession.trimStart = audioLeftMs2;
                                audioRecordingSession.trimEnd = audioRightMs2;
                                DeviceIdHost player = audioRecordingSession.mediaPlayer;
                                if (player != null) {
                                    // The session's player, if any, jumps to the new start.
                                    player.seekTo(audioLeftMs2);
                                }
                                audioRecordingSession.mediaHost.getClass();
                                audioRecordingSession.onStateTransition();
                            } else {
                                // The log records the caller's unclamped bounds, not the clamped
                                // ones.
                                LogBuilder.finishAndLog(audioRightMs, LogBuilder.start(audioLeftMs, "AudioRecorderV2 trim rejected: ", ".."));
                            }
                        } else {
                            LogBuilder.finishAndLog(audioRightMs, LogBuilder.start(audioLeftMs, "AudioRecorderV2 trim rejected: ", ".."));
                        }
                    } else {
                        LogBuilder.finishAndLog(audioRightMs, LogBuilder.start(audioLeftMs, "AudioRecorderV2 trim rejected: ", ".."));
                    }
                    AndroidUtilities.runOnUIThread(actionRunnable9);
                    return;
                }
                if (controller.currentRecording == null) {
                    AndroidUtilities.runOnUIThread(actionRunnable9);
                    return;
                }
                // The output goes in FileLoader directory 1. Its name is the current time in
                // milliseconds, an underscore, and the extension for the recording type.
                RecordingFile recordingFile = new RecordingFile(FileLoader.getDirectory(1), System.currentTimeMillis() + "_" + FileLoader.getExtension(controller.recordingType, null), (byte) 0);
                // Trimming a copy runs on recordQueue, off the UI thread, and TrimTask receives
                // the completion runnable.
                controller.recordQueue.postRunnable(new TrimTask(controller, recordingFile, audioLeftMs, audioRightMs, actionRunnable9, (byte) 5));
                return;
            case 17:
                ActionSheet actionSheet = (ActionSheet) this.first;
                BaseBubbleDrawable blurView2 = (BaseBubbleDrawable) this.second;
                actionSheet.containerView.removeView(blurView2);
                return;
            case 18:
                ActionSheet actionSheet2 = (ActionSheet) this.first;
                BaseFragment actionBarDialog = (BaseFragment) this.second;
                // Closes the sheet first, then opens the premium preview from the given fragment
                // when one is provided.
                actionSheet2.close(true);
                if (actionBarDialog != null) {
                    actionBarDialog.presentFragment(new PremiumPreviewFragment(0, "caption_limit"));
                    return;
                }
                return;
            case 19:
                ActionSheet actionSheet3 = (ActionSheet) this.first;
                EditTextBoldCursor editTextBoldCursor = (EditTextBoldCursor) this.second;
                // Shows the keyboard only if the sheet is not closing and the field is still
                // focusable, focused and on screen when this runs.
                if (!actionSheet3.closing && editTextBoldCursor.isFocusable() && editTextBoldCursor.hasFocus() && editTextBoldCursor.isShown()) {
                    AndroidUtilities.showKeyboard(editTextBoldCursor);
                    return;
                }
                return;
            case 20:
                ActionSheet actionSheet4 = (ActionSheet) this.first;
                BotMenuItem menuItem = (BotMenuItem) this.second;
                TLRPC.TL_attachMenuBot tL_attachMenuBot = menuItem.bot;
                // Clears the disclaimer and inactive flags on the bot before showing it.
                tL_attachMenuBot.side_menu_disclaimer_needed = false;
                tL_attachMenuBot.inactive = false;
                actionSheet4.showBot(tL_attachMenuBot.bot_id, null, false, true);
                AccountInstance accountInstance = AccountInstance.getInstance(actionSheet4.currentAccount);
                TLRPC.TL_attachMenuBots tL_attachMenuBots = accountInstance.attachMenuBots;
                // If the account has a cached bots list, it is saved on the storage queue along
                // with its current hash and date.
                if (tL_attachMenuBots != null) {
                    long hash = accountInstance.botsHash;
                    int date = accountInstance.botsDate;
                    accountInstance.getMessagesStorage().storageQueue.postRunnable(new SaveBotsTask(accountInstance, tL_attachMenuBots, hash, date, (byte) 7));
                    return;
                }
                return;
            case 21:
                ActionSheet actionSheet5 = (ActionSheet) this.first;
                TLRPC.TL_attachMenuBot tL_attachMenuBot2 = (TLRPC.TL_attachMenuBot) this.second;
                AccountInstance accountInstance2 = AccountInstance.getInstance(actionSheet5.currentAccount);
                // Starts a reload of the attach menu bots. If the sheet is showing this bot's
                // layout, it switches back to the default layout.
                accountInstance2.loadAttachMenuBots(false, true, null);
                if (actionSheet5.currentLayout == actionSheet5.botLayouts.get(tL_attachMenuBot2.bot_id)) {
                    actionSheet5.showLayout(actionSheet5.defaultLayout);
                    return;
                }
                return;
            case 22:
                LoadingListAdapter listAdapter = (LoadingListAdapter) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                // Ends the loading state and replaces the items before rebuilding the rows, so
                // updateRows sees the new list.
                listAdapter.loading = false;
                listAdapter.items = arrayList;
                listAdapter.updateRows();
                return;
            case 23:
                ListFooter listFooter = (ListFooter) this.first;
                TLRPC.TL_error tL_error = (TLRPC.TL_error) this.second;
                // Ignored once the footer is cancelled. An error dismisses the sheet; success
                // schedules pollRunnable to run after 60000ms (60 seconds).
                if (!listFooter.cancelled) {
                    if (tL_error != null) {
                        listFooter.sheet.dismiss();
                        return;
                    } else {
                        AndroidUtilities.runOnUIThread(listFooter.pollRunnable, 60000L);
                        return;
                    }
                }
                return;
            case 24:
                ListFooter listFooter2 = (ListFooter) this.first;
                String str3 = (String) this.second;
                // Shown in the sheet's own bulletin container for 5000ms, with the tags in the
                // text formatted by formatTags.
                Bulletin bulletin = new BulletinFactory(listFooter2.sheet.bulletinContainer, listFooter2.renderHost).createBulletin(2131820598, 36, AndroidUtilities.formatTags(str3));
                bulletin.duration = 5000;
                bulletin.show(true);
                return;
            case 25:
                final StatusCell statusCell = (StatusCell) this.first;
                // The supplier runs on whichever thread runs this task. Only setting the status
                // goes to the UI thread, through kind 26.
                AndroidUtilities.runOnUIThread(new TypedRunnable(statusCell, ((StringSupplier) this.second).run(), (byte) 26));
                return;
            case 26:
                ((StatusCell) this.first).setStatus((CharSequence) this.second);
                return;
            case 27:
                final ReplyHolder itemStrategy = (ReplyHolder) this.first;
                String str4 = (String) this.second;
                itemStrategy.getClass();
                // Filters a fresh copy of the source items, with recent items prepended only when
                // no filters are set. The copy leaves the source lists untouched while globalQueue
                // works on it.
                final ArrayList arrayList2 = new ArrayList(itemStrategy.owner.source.items);
                if (itemStrategy.owner.source.filters.isEmpty()) {
                    arrayList2.addAll(0, (ArrayList) itemStrategy.owner.source.recentItems);
                }
                final String str5 = str4;
                // Whether any items are selected is captured now, before the work leaves this
                // thread.
                final boolean z2 = !itemStrategy.selectedItems.isEmpty();
                Utilities.globalQueue.postRunnable(new FilterRunnable(itemStrategy, str5, z2, arrayList2, (byte) 9));
                return;
            case 28:
                final ReplyHolder itemStrategy2 = (ReplyHolder) this.first;
                final ArrayList arrayList3 = (ArrayList) this.second;
                final FileUploader recyclerComposite = itemStrategy2.owner;
                boolean z3 = recyclerComposite.searching;
                ChildDividerLayout childDividerLayout = recyclerComposite.listView;
                // While searching, switches the list to the search adapter if it is not already
                // set, then stores the results and refreshes.
                if (z3 && childDividerLayout.getAdapter() != recyclerComposite.searchAdapter) {
                    childDividerLayout.setAdapter(recyclerComposite.searchAdapter);
                }
                itemStrategy2.results = arrayList3;
                itemStrategy2.refresh();
                return;
            default:
                Toast2 toast2 = (Toast2) this.first;
                TLRPC.User user = (TLRPC.User) this.second;
                ActionSheet actionSheet6 = toast2.sheet;
                // Dismisses the sheet, then opens a chat with the user from the sheet's parent
                // fragment.
                actionSheet6.dismiss();
                actionSheet6.parentFragment.presentFragment(ChatFragment3.newInstance(user.id));
                return;
        }
    }
}
