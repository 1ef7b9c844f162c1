package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.ActionBarDialog;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.UndoView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;

public final class ActionCallback implements ChangeListener, OnCompleteListener, TimedTask, ScheduleFactory, ErrorResponseListener, ClickableItem, ErrorCheckCallback, ErrorCallback2 {
    public final byte mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;

    public ActionCallback(KeyManager keyManager, String str, boolean z, String str2, ErrorReporter3 errorReporter3) {
        this.mode = 1;
        this.first = str;
        this.flag = z;
        this.second = str2;
        this.third = errorReporter3;
    }

    public ActionCallback(Object first, Object second, boolean flag, Object third, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
    }

    public ActionCallback(FixedHeightEditText fixedHeightEditText, BiConsumerCallback biConsumerCallback, Context context, boolean z) {
        this.mode = 10;
        this.second = fixedHeightEditText;
        this.third = biConsumerCallback;
        this.first = context;
        this.flag = z;
    }

    public ActionCallback(ActionBarDialog actionBarDialog, NotificationObserver2 notificationObserver2, CharSequence charSequence, boolean z, byte mode) {
        this.mode = mode;
        this.first = actionBarDialog;
        this.second = notificationObserver2;
        this.third = charSequence;
        this.flag = z;
    }

    public ActionCallback(boolean flag, Object first, Object second, Object third, byte mode) {
        this.mode = mode;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean canSend(AnimatedPanel animatedPanel, ArrayList arrayList, CharSequence charSequence, boolean z, int i, int i2, SheetHost sheetHost, boolean z2) {
        return true;
    }

    @Override
    public final void onError(Exception exc) {
        PendingOperation operation = (PendingOperation) this.first;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
        OperationResult result = (OperationResult) this.third;
        if (exc != null) {
            taskCompletionSource.trySetException(exc);
            return;
        }
        if (!this.flag) {
            taskCompletionSource.trySetResult(result);
            return;
        }
        CountDownLatch countDownLatch = new CountDownLatch(1);
        new Thread(new GlTask(operation, countDownLatch, (byte) 11)).start();
        boolean interrupted = false;
        try {
            long nanos = TimeUnit.SECONDS.toNanos(2);
            long nanos2 = System.nanoTime() + nanos;
            while (true) {
                try {
                    countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                    break;

                } catch (InterruptedException e) {
                    interrupted = true;
                    nanos = nanos2 - System.nanoTime();
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            taskCompletionSource.trySetResult(result);
        } catch (Throwable th) {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            throw th;
        }
    }

    @Override
    public final void onErrorResponse(TLRPC.TL_error tL_error, String str) {
        DictationController dictationController = (DictationController) this.first;
        SearchItem searchItem = (SearchItem) this.second;
        SearchItem searchItem2 = (SearchItem) this.third;
        if (dictationController.state != 4) {
            return;
        }
        if (str == null) {
            dictationController.setState(3);
            dictationController.currentResult = searchItem;
            dictationController.textState.setActive(false);
            dictationController.scheduleHide(0L, 240L);
            if (!this.flag) {
                dictationController.pendingText = null;
            }
            dictationController.controlsView.setText(searchItem.getText(), false);
            dictationController.controlsView.setRevert(dictationController.pendingText != null);
            dictationController.setOverlayShown(false);
            DictationController.handleError(tL_error);
            return;
        }

        AndroidUtilities.runDelayed(new DeferredAction(dictationController, str, searchItem2, (byte) 14), Math.max(0L, dictationController.stopStartMillis + 1200 - SystemClock.uptimeMillis()));
    }

    @Override
    public final boolean onErrorReceived(TLRPC.TL_error tL_error) {
        ProfileActivity profileActivity = (ProfileActivity) this.first;
        boolean[] flags = (boolean[]) this.second;
        ActionBarDialog actionBarDialog = (ActionBarDialog) this.third;
        return profileActivity.processError(flags, this.flag, actionBarDialog, tL_error);
    }

    @Override
    public final boolean shouldSkip() {
        return false;
    }

    @Override
    public final void onComplete(Task task) {
        String username = (String) this.first;
        String email = (String) this.second;
        ErrorReporter3 reporter = (ErrorReporter3) this.third;
        if (task.isSuccessful()) {
            KeyManager.continueLogin(username, this.flag, email, reporter);
        } else {
            task.getException();
            reporter.showError("Error de autenticación");
        }
    }

    @Override
    public final void performDialogAction(AlertDialogBase dialog, int which) {
        ProgressOptions options = null;
        switch (this.mode) {
            case 0:
                boolean z = this.flag;
                Context context = (Context) this.first;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
                ResultConsumer valueCallback = (ResultConsumer) this.third;

                if (z) {
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Logger2.logException(e);
                    }
                    return;
                } else {
                    atomicBoolean.set(true);
                    valueCallback.accept(true);
                    return;
                }
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                FixedHeightEditText fixedHeightEditText = (FixedHeightEditText) this.second;
                BiConsumerCallback callback = (BiConsumerCallback) this.third;
                Context dialogContext = (Context) this.first;
                boolean z2 = this.flag;
                String trim = fixedHeightEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    if (!TextUtils.isEmpty(AndroidUtilities.cleanText(trim.toString()))) {
                        AndroidUtilities.hideKeyboard(fixedHeightEditText);
                        if (!z2) {
                            options = new ProgressOptions();
                        }
                        AlertDialogBase progress = new AlertDialogBase(3, options, dialogContext);
                        progress.showDelayed(250L);
                        callback.submit(trim, new DepositResultCallback(progress, dialog, fixedHeightEditText, (byte) 10));
                        return;
                    }
                }
                fixedHeightEditText.setErrorText(".");
                AndroidUtilities.shakeView(-6.0F, fixedHeightEditText, null);
                FeedbackEffect.INVALID_INPUT.perform();
                AndroidUtilities.vibrate(fixedHeightEditText);
                return;
            case 2:
                ChatFragment3 fragment = (ChatFragment3) this.first;
                AccountController accountController = (AccountController) this.second;
                CharSequence charSequence = (CharSequence) this.third;
                boolean z3 = this.flag;
                fragment.getClass();
                accountController.secretWebpageMode = 1;
                AccountController.getGlobalPreferences().edit().putInt("secretWebpage2", fragment.getMessagesController().secretWebpageMode).commit();
                fragment.pendingPreview = null;
                fragment.sendText(charSequence, z3);
                return;
            case 9:
                boolean z4 = this.flag;
                DismissAction dismissAction = (DismissAction) this.first;
                EditText editText = (EditTextBoldCursor) this.second;
                PageButtonEditor editor = (PageButtonEditor) this.third;
                int i = editor.buttonIndex;
                if (!z4) {
                    dismissAction.run();
                    return;
                }
                String trim2 = editText.getText().toString().trim();
                if (TextUtils.isEmpty(trim2)) {
                    return;
                }
                TL_iv.pageBlockButtonRow currentRow = editor.getCurrentRow();
                TL_keyboard.PageButton currentButton = null;
                if (currentRow != null && i >= 0 && i < currentRow.buttons.size()) {
                    currentButton = currentRow.buttons.get(i);
                }
                long id = currentButton == null ? 0L : currentButton.type instanceof TL_keyboard.TL_inlineButtonTypeUserProfile ? ((TL_keyboard.TL_inlineButtonTypeUserProfile) currentButton.type).user_id : 0L;
                if (id > 0) {
                    TL_keyboard.TL_inlineButtonTypeUserProfile tL_inlineButtonTypeUserProfile = new TL_keyboard.TL_inlineButtonTypeUserProfile();
                    TL_iv.pageBlockButtonRow tL_pageBlockButtonRow2 = editor.getCurrentRow();
                    TL_keyboard.PageButton pageButton2 = null;
                    if (tL_pageBlockButtonRow2 != null && i >= 0 && i < tL_pageBlockButtonRow2.buttons.size()) {
                        pageButton2 = tL_pageBlockButtonRow2.buttons.get(i);
                    }
                    tL_inlineButtonTypeUserProfile.user_id = (pageButton2 == null ? null : pageButton2.type) instanceof TL_keyboard.TL_inlineButtonTypeUserProfile ? ((TL_keyboard.TL_inlineButtonTypeUserProfile) (pageButton2 == null ? null : pageButton2.type)).user_id : 0L;
                    editor.setButton(trim2, tL_inlineButtonTypeUserProfile);
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean sendToChats(AnimatedPanel animatedPanel, ArrayList arrayList, CharSequence charSequence, boolean z, boolean z2, int i, int i2, SheetHost sheetHost) {
        PhotoViewerHolder holder = (PhotoViewerHolder) this.first;
        ArrayList arrayList2 = (ArrayList) this.second;
        ChatFragment3 chatFragment3 = (ChatFragment3) this.third;
        PhotoViewer photoViewer = holder.viewer;
        if (arrayList.size() > 1 || ((DialogKey) arrayList.get(0)).dialogId == UserConfig2.getInstance(photoViewer.currentAccount).getUserId() || charSequence != null) {
            for (int index = 0; index < arrayList.size(); index++) {
                long j = ((DialogKey) arrayList.get(index)).dialogId;
                if (charSequence != null) {
                    AccountContext.getInstance(photoViewer.currentAccount).sendMessage(MessageBuilder5.create(charSequence.toString(), j, null, null, null, true, null, null, null, true, 0, 0, null, false));
                }
                AccountContext.getInstance(photoViewer.currentAccount).forwardMessages(arrayList2, j, !this.flag, true, 0);
            }
            animatedPanel.finishFragment();
            if (chatFragment3 == null) {
                return true;
            }
            chatFragment3.createUndoView();
            UndoView undoView = chatFragment3.undoView;
            if (undoView == null) {
                return true;
            }
            if (arrayList.size() == 1) {
                undoView.showForDialog(((DialogKey) arrayList.get(0)).dialogId, arrayList2.size(), 53);
                return true;
            }
            undoView.showWithCount(0L, 53, arrayList2.size(), arrayList.size(), null, null);
            return true;
        }
        DialogKey dialogKey = (DialogKey) arrayList.get(0);
        long draft = dialogKey.dialogId;
        Bundle draftList = GeneralUtils.createBundle("scrollToTopOnResume", "quote", true, this.flag);
        if (AddressFormatter.isEncryptedDialog(draft)) {
            draftList.putInt("", (int) (draft & 4294967295L));
        } else if (AddressFormatter.isUserDialog(draft)) {
            draftList.putLong("user_id", draft);
        } else {
            draftList.putLong("chat_id", -draft);
        }
        ChatFragment3 chatFragment = new ChatFragment3(draftList);
        if (dialogKey.topicId != 0) {
            PeerNameFormatter.applyTopic(chatFragment, dialogKey);
        }
        if (((LaunchActivity) photoViewer.parentActivity).presentFragment(chatFragment, true, false)) {
            chatFragment.setForwardMessages(arrayList2);
            return true;
        }

        animatedPanel.finishFragment();
        return true;

    }

    @Override
    public final boolean canShare(AnimatedPanel animatedPanel) {
        return false;
    }

    @Override
    public final EmptyCodec createSchedule(int index, Sorter sorter, int[] iArr) {
        Matcher2 matcher = (Matcher2) this.first;
        TrackSelectionState state = (TrackSelectionState) this.second;
        int[] iArr2 = (int[]) this.third;
        matcher.getClass();
        SelectionHelper helper = new SelectionHelper(matcher, state);
        int j = iArr2[index];
        ImmutableListBuilder listBuilder = ImmutableList3.builder();
        for (int i = 0; i < sorter.length; i++) {
            listBuilder.add(new ScheduleEntry(index, sorter, i, state, iArr[i], this.flag, helper, j));
        }
        return listBuilder.build();
    }

    @Override
    public final void run(long j) {
        CommunityChatsFragment communityChatsFragment = (CommunityChatsFragment) this.first;
        AlertDialogBase alertDialog = (AlertDialogBase) this.second;
        String str = (String) this.third;
        alertDialog.dismiss();
        if (j == 0) {
            return;
        }
        communityChatsFragment.dialogId = -j;
        communityChatsFragment.chat = communityChatsFragment.getMessagesController().getChat(j);
        communityChatsFragment.createCommunity(str, this.flag);
    }
}
