/*
 * Acts as a one-shot callback whose behavior depends on type: the six slots hold the objects the
 * chosen branch casts and uses, and accept receives the asynchronous result. Type 4 handles a
 * boosts status and, when one is present, chains a new type-5 task that opens a boost dialog once
 * the user's boosts arrive. Types 2 and 3 finish a sheet's button request, type 1 sends or
 * confirms a sticker, and type 0 posts a result to the UI thread. Other values handle a TON
 * Connect OAuth session for a URL auth request.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

public final class SwitchedTask
implements Acceptor {
    /**
     * Selects the branch in accept, which casts the slots to that branch's types.
     */
    public final byte type;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public SwitchedTask(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, byte type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }



    /**
     * Slots are filled out of parameter order: shortname goes to fifth, id to third, encrypted to
     * fourth and session to sixth.
     */
    public SwitchedTask(BaseFragment ownerFragment, Object emojiStatusLocation, String shortname, Object id, Object encrypted, Object session, byte type) {
        this.type = type;
        this.first = ownerFragment;
        this.second = emojiStatusLocation;
        this.fifth = shortname;
        this.third = id;
        this.fourth = encrypted;
        this.sixth = session;
    }

    @Override
    public final void accept(Object value) {
        // matches stays true unless type 5 finds a different dialog; type 3 reads it while it is
        // still true.
        boolean matches = true;
        byte kind = this.type;
        boolean isCurrentChat = false;
        switch (kind) {
            // Handles every type value that has no case below.
            default: {
                BottomSheet[] sheets = (BottomSheet[])first;
                boolean[] cancelled = (boolean[])second;
                TL_wallet.inputTonConnectOauthSession[] sessions = (TL_wallet.inputTonConnectOauthSession[])this.third;
                TLRPC.TL_urlAuthResultRequest request = (TLRPC.TL_urlAuthResultRequest)this.fourth;
                BottomSheet bottomSheet = (BottomSheet)this.fifth;
                Callback13 callback13 = (Callback13)this.sixth;
                TL_wallet.inputTonConnectOauthSession session = (TL_wallet.inputTonConnectOauthSession)value;
                // The pending sheet reference and the global active sheet are cleared before the
                // cancel check, so both are reset on either path.
                sheets[0] = null;
                UrlAuthSheetHolder.activeSheet = null;
                if (cancelled[0]) {
                    // The session is discarded, so wipe its challenge answer.
                    Arrays.fill(session.challenge_answer, (byte)0);
                    return;
                }
                // Stores the session. If the request asks for write access or a phone number, the
                // sheet is shown and made active; otherwise the callback continues at once.
                sessions[0] = session;
                if (request.request_write_access || request.request_phone_number) {
                    UrlAuthSheetHolder.activeSheet = bottomSheet;
                    bottomSheet.show();
                    return;
                }
                callback13.run();
                return;
            }
            case 5: {
                LaunchActivity launchActivity = (LaunchActivity)first;
                GiftLoader giftLoader = (GiftLoader)second;
                Long dialogId = (Long)this.third;
                TL_stories.TL_premium_boostsStatus boostsStatus = (TL_stories.TL_premium_boostsStatus)this.fourth;
                MessageCell messageCell = (MessageCell)this.fifth;
                DoneCallback doneCallback = (DoneCallback)this.sixth;
                MyBoostsResult myBoosts = (MyBoostsResult)value;
                // The loader is finished before the dialog is built, so it stops even when no
                // fragment is found.
                if (giftLoader != null) {
                    giftLoader.finish();
                }
                BaseFragment lastFragment = LaunchActivity.getLastFragment();
                // A container fragment is unwrapped so that the dialog attaches to the fragment it
                // holds.
                BaseFragment fragment = lastFragment instanceof FragmentContainer ? ((FragmentContainer)lastFragment).getInnerFragment() : lastFragment;
                if (fragment != null) {
                    RenderHost resourceProvider = fragment.getResourceProvider();
                    // When a story viewer is shown, its resources provider is used instead of the
                    // fragment's own.
                    RenderHost renderHost = fragment.getLastStoryViewer() != null && fragment.getLastStoryViewer().shown
                            ? fragment.getLastStoryViewer().resourcesProvider : resourceProvider;
                    BoostDialog boostDialog = new BoostDialog(19, launchActivity.currentAccount, renderHost, launchActivity, fragment);
                    boostDialog.setMyBoosts(myBoosts);
                    // isCurrentChat is true only when the chat or the pager's current page has the
                    // same dialog id; any other fragment type leaves it false.
                    if (fragment instanceof ChatFragment3) {
                        if (((ChatFragment3)fragment).getDialogId() != dialogId.longValue()) {
                            matches = false;
                        }
                        isCurrentChat = matches;
                    } else if (fragment instanceof TabbedFragment) {
                        FragmentPagerView pagerView = ((TabbedFragment)fragment).pagerView;
                        if (pagerView == null || pagerView.getCurrentFragmetDialogId() != dialogId.longValue()) {
                            matches = false;
                        }
                        isCurrentChat = matches;
                    }
                    boostDialog.setBoostsStatus(boostsStatus, isCurrentChat);
                    boostDialog.setDialogId(dialogId);
                    boostDialog.sourceCell = messageCell;
                    fragment.showDialog(boostDialog);
                    // The done callback runs only after the dialog is shown, and its exceptions
                    // are logged rather than rethrown. With no fragment, neither happens.
                    if (doneCallback != null) {
                        try {
                            doneCallback.run();
                        } catch (Exception e) {
                            FileLog.e(e);
                        }
                    }
                }
                return;
            }
            case 4: {
                LaunchActivity launchActivity = (LaunchActivity)first;
                GiftLoader giftLoader = (GiftLoader)second;
                DoneCallback doneCallback = (DoneCallback)this.third;
                BoostsStatusRequester requester = (BoostsStatusRequester)this.fourth;
                Long dialogId = (Long)this.fifth;
                MessageCell messageCell = (MessageCell)this.sixth;
                TL_stories.TL_premium_boostsStatus boostsStatus = (TL_stories.TL_premium_boostsStatus)value;
                // A null status ends the flow: the loader stops and the done callback runs.
                if (boostsStatus == null) {
                    if (giftLoader != null) {
                        giftLoader.finish();
                    }
                    if (doneCallback != null) {
                        doneCallback.run();
                    }
                } else {
                    // The chained task receives the same objects in the slot order that case 5
                    // casts them: dialog id third, status fourth, cell fifth and callback sixth.
                    requester.refreshMyBoosts(dialogId, boostsStatus, new SwitchedTask(launchActivity, giftLoader, dialogId, boostsStatus, messageCell, doneCallback, (byte)5));
                }
                return;
            }
            case 3: {
                ActionButton actionButton = (ActionButton)first;
                ActionButton actionButton2 = (ActionButton)second;
                PagedBottomSheet2 pagedBottomSheet2 = (PagedBottomSheet2)this.third;
                RenderHost renderHost = (RenderHost)this.fourth;
                TaggedRunnable taggedRunnable = (TaggedRunnable)this.fifth;
                ButtonState buttonState = (ButtonState)this.sixth;
                String error = (String)value;
                // Both buttons stop loading whatever the result. A null error means success, and
                // the sheet closes.
                actionButton.setLoading(false);
                actionButton2.setLoading(false);
                if (error == null) {
                    pagedBottomSheet2.dismiss();
                    return;
                }
                BulletinFactory.showError(error, pagedBottomSheet2.containerView, renderHost);
                taggedRunnable.run();
                // matches is still true here, so the second button is enabled only when the state
                // is neither pending nor locked.
                actionButton2.setEnabled(buttonState.pending || buttonState.locked ? false : matches);
                return;
            }
            case 1: {
                ChatFragment3 chatFragment3 = (ChatFragment3)first;
                TLRPC.TL_document tL_document = (TLRPC.TL_document)second;
                String query = (String)this.fifth;
                View view = (View)this.fourth;
                SendOptions sendOptions = (SendOptions)this.sixth;
                Long result = (Long)value;
                Object extra = this.third;
                // Chat mode 1 opens a picker instead of sending, and that path still runs the
                // cleanup after the if chain.
                if (chatFragment3.chatMode == 1) {
                    LocroutePurchaseHelperImpl.showPicker(chatFragment3.getParentActivity(), chatFragment3.dialogId, new DownloadTask(chatFragment3, tL_document, extra, query, (byte)4), chatFragment3.themeDelegate);
                } else if (PlusSettings.confirmBeforeSending) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(chatFragment3.getParentActivity());
                    String title = LocaleController.getString(2131743692, "SendSticker");
                    AlertDialogView dialog = builder.dialog;
                    dialog.title = title;
                    dialog.message = LocaleController.getString(2131753976, "AreYouSure");
                    // The confirmation path returns early, so the cleanup below does not run for
                    // it.
                    builder.setPositiveButton(LocaleController.getString(2131746318, "OK"), new SendStickerClickListener(chatFragment3, tL_document, query, view, extra, result));
                    builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
                    chatFragment3.showDialog(dialog);
                    return;
                } else {
                    // A direct send passes along the current reply, thread, quote, story and quick
                    // reply shortcut state.
                    chatFragment3.getSendMessagesHelper().sendSticker(tL_document, query, chatFragment3.dialogId, chatFragment3.replyingMessage, chatFragment3.threadMessage, null, chatFragment3.replyingQuote, sendOptions, true, 0, 0, false, extra, chatFragment3.getReplyStory(), result, chatFragment3.getQuickReplyShortcut(), chatFragment3.quickReplyShortcutId);
                }
                // After a picker or a direct send, the field panel hides, the sticker is added to
                // the recent list and the input field is cleared.
                chatFragment3.hideFieldPanel(false);
                chatFragment3.enterView.addRecentSticker(tL_document);
                chatFragment3.enterView.setFieldText("");
                return;
            }
            case 2: {
                ActionButton actionButton = (ActionButton)first;
                ActionButton actionButton3 = (ActionButton)second;
                ImageView iconView = (ImageView)this.third;
                ShadowBottomSheet shadowBottomSheet = (ShadowBottomSheet)this.fourth;
                RenderHost renderHost = (RenderHost)this.fifth;
                SuccessCallback successCallback = (SuccessCallback)this.sixth;
                value = (String)value;
                // Controls are re-enabled before the result check, so they are usable again after
                // either success or an error.
                actionButton.setLoading(false);
                actionButton3.setEnabled(true);
                iconView.setEnabled(true);
                if (value == null) {
                    shadowBottomSheet.dismiss();
                    return;
                }
                BulletinFactory.showError((String)value, shadowBottomSheet.containerView, renderHost);
                successCallback.run();
                return;
            }
            // Type 0 has no body and leaves the switch. Every other branch returns, so only type 0
            // reaches the code below.
            case 0: 
        }
        AnimatingPanel animatingPanel = (AnimatingPanel)first;
        ArrayList firstList = (ArrayList)second;
        String query = (String)fifth;
        ArrayList secondList = (ArrayList)this.third;
        ArrayList thirdList = (ArrayList)this.fourth;
        ResultListener listener = (ResultListener)this.sixth;
        TLRPC.ChannelParticipant channelParticipant = (TLRPC.ChannelParticipant)value;
        // Work continues on the UI thread through a type-5 SignDataResult that carries the
        // participant, the three lists, the query and the listener.
        AndroidUtilities.runOnUIThread(new SignDataResult(animatingPanel, channelParticipant, firstList, query, secondList, thirdList, listener, (byte)5));
    }
}
