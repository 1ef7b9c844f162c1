/*
 * Routes the result of many unrelated asynchronous requests to their handlers through a single
 * two-argument callback. Two objects are captured at construction, and a one-byte kind chooses
 * which branch of accept casts them and consumes the incoming pair. That pair is usually a
 * response and an error, but some kinds receive other values. The branches update caches and
 * controllers, dismiss dialogs or sheets, show bulletins, open fragments, or start a face-stack
 * animation. Each branch reads only its own two captured objects, so the constructor's arguments
 * must match the types that the chosen kind casts them to.
 */
package unnamed;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PasskeysActivity;
import org.telegram.ui.PremiumPreviewFragment;
import org.telegram.ui.ProfileActivity;

/**
 * One dispatcher instance stands for exactly one handler, fixed by kind. A kind whose captured
 * objects do not match the casts in accept fails with ClassCastException only when the callback
 * fires, not when it is built.
 */
public final class CallbackDispatcher3 implements BiConsumerCallback {

    /**
     * Kinds 0 to 21 have explicit branches, and any other byte value falls into the default
     * web-page-preview branch.
     */
    public final byte kind;

    /**
     * Second captured object, whose type depends on kind, for example the requested url in the
     * default branch or the passkey in kind 5.
     */
    public final Object extra;
    /**
     * First captured object, usually the owner that receives the result, such as a controller,
     * dialog, sheet or view.
     */
    public final Object target;

    /**
     * The first argument becomes target and the second becomes extra. The kind byte comes last.
     */
    public CallbackDispatcher3(Object param1, Object param2, byte kind) {
        this.kind = kind;
        this.target = param1;
        this.extra = param2;
    }

    @Override
    public final void accept(Object param1, Object param2) {
        byte kind = this.kind;

        // Stays 0 unless kind 10 reads a positive fee, and serves as the badge fallback in kind 8
        // when the document id is null.
        long l = 0;
        // Remains null unless the preview carries media, so waiters also receive null when the
        // lookup failed.
        Object webPage = null;
        int i = 0;

        // The incoming pair is cast separately in each branch, because the same two parameters
        // carry different types per kind.
        switch (kind) {
            // Resolves a pending web page preview for one url and wakes every callback that queued
            // on that url.
            default: {
                WebPageResolver resolver = (WebPageResolver) this.target;
                String url = (String) this.extra;
                TL_account.webPagePreview preview = (TL_account.webPagePreview) param1;
                TLRPC.TL_error error = (TLRPC.TL_error) param2;

                int account = resolver.accountId;

                // A null preview means the request failed, yet the branch still caches null and
                // notifies the waiters with the error.
                if(preview != null) {
                    // Users and chats are registered before any waiter runs, so the waiters can
                    // look up peers that the page references.
                    MessagesController.getInstance(account)
                           .putUsers(preview.users, false);

                    MessagesController.getInstance(account)
                           .putChats(preview.chats, false);

                    if(preview.media != null)
                        webPage = preview.media.webpage;
                }

                // The url is cached before the waiters are drained. Removing the waiting list
                // means each queued callback for this url is called once.
                resolver.cache.put(url, webPage);
                ArrayList list = (ArrayList) resolver.waiting.remove(url);

                if(list != null) {
                    int size = list.size();
                    // Every waiter receives the same page and error, so a waiter may get a null
                    // page together with a non-null error.
                    while(i < size) {
                        ((BiConsumerCallback)list.get(i))
                              .accept(webPage, error);
                        i++;
                    }
                }
                break;
            }
            // Hands the peer and both media values to the screen, then signals the controller that
            // the screen is ready. The two calls keep this order.
            case 4: {
                ChatController controller = (ChatController) this.target;
                ActiveScreen screen = (ActiveScreen) this.extra;

                TLRPC.MessageMedia media = (TLRPC.MessageMedia) param1;
                TL_stories.MediaArea media2 = (TL_stories.MediaArea) param2;

                ((ScreenHolder)screen).setMedia(controller.currentPeer, media, media2);

                controller.onReady(screen);
                break;
            }
            // Handles a fresh passkey list. It drops any entry whose id equals the captured
            // passkey's id, then shows the remaining list in a new screen.
            case 5: {
                BottomSheet bottomSheet = (BottomSheet) this.target;
                TL_account.Passkey passkey = (TL_account.Passkey) this.extra;

                TL_account.Passkeys res = (TL_account.Passkeys) param1;
                TLRPC.TL_error error = (TLRPC.TL_error) param2;

                if (res != null) {
                    bottomSheet.dismiss();

                    // The index steps back after a removal because the next element shifts into
                    // the same slot. For example, in [a, b, b] removing b at index 1 checks index
                    // 1 again and finds the second b.
                    for (int i2 = 0; i2 < res.passkeys.size(); i2++) {
                        if (TextUtils.equals(res.passkeys.get(i2).id, passkey.id)) {
                            res.passkeys.remove(i2);
                            i2--;
                        }
                    }

                    // If no fragment is on screen, the sheet is already dismissed but no list
                    // screen opens.
                    org.telegram.ui.ActionBar.BaseFragment fragment = LaunchActivity.getLastFragment();

                    if (fragment != null) {
                        PasskeysActivity activity = new PasskeysActivity(res.passkeys);

                        fragment.presentFragment(activity);

                        // The task runs 150 ms after the new screen is presented.
                        AndroidUtilities.runOnUIThread(new ShowPasskeyTask(activity, passkey, (byte) 12), 150L);
                    }
                } else if (error != null) {
                    ActionNames.showError(bottomSheet.context, bottomSheet.renderHost, error, false);
                }
                break;
            }
            // Dismisses the dialog in both outcomes, then passes the callback either the passkey
            // or the error's text, never both.
            case 6: {
                AlertDialog dialog = (AlertDialog) this.target;
                BiConsumerCallback passkeyCallback = (BiConsumerCallback) this.extra;
                TL_account.Passkey passkey = (TL_account.Passkey) param1;

                TLRPC.TL_error error = (TLRPC.TL_error) param2;

                dialog.dismiss();

                if (error != null) {
                    passkeyCallback.accept(null, error.text);
                } else {
                    passkeyCallback.accept(passkey, null);
                }
                break;
            }
            // Reloads gifts and reports the boolean, whatever the error string holds. The error is
            // not read.
            case 7: {
                GiftLoader giftLoader = (GiftLoader) this.target;
                FragmentCallback toggleCallback = (FragmentCallback) this.extra;
                Boolean enabled = (Boolean) param1;
                String error = (String) param2;

                giftLoader.load();
                toggleCallback.onValue(enabled);
                break;
            }
            // Sets the account's emoji status from a document id and an optional expiry, then
            // updates the badge view to match.
            case 8: {
                PremiumPreviewFragment fragment = (PremiumPreviewFragment) this.target;
                DrawerItemView emojiView = (DrawerItemView) this.extra;

                Long documentId = (Long) param1;
                Integer until = (Integer) param2;

                // Throws NullPointerException here if the fragment is null, before any status
                // object is built.
                fragment.getClass();

                TLRPC.EmojiStatus status;

                // A null document id clears the status with the empty variant, and any expiry is
                // then ignored.
                if (documentId == null) {
                    status = new TLRPC.TL_emojiStatusEmpty();
                } else {
                    TLRPC.TL_emojiStatus emojiStatus = new TLRPC.TL_emojiStatus();
                    emojiStatus.document_id = documentId;

                    if (until != null) {
                        // Bit 0x1 marks the expiry as present. Without it the until value would
                        // not be flagged as set.
                        emojiStatus.flags |= 1;
                        emojiStatus.until = until;
                    }

                    status = emojiStatus;
                }

                fragment.getMessagesController().setEmojiStatus(status, null);

                // A cleared status redraws the badge with id 0.
                emojiView.updateBadge(documentId != null ? documentId : l, true);
                break;
            }
            // Adds one item per gift pinned to the top, in list order, to the item list in param1.
            // Unpinned gifts add nothing, and the page in param2 is not read.
            case 9: {
                GiftSelection selection = (GiftSelection) this.target;
                SavedStarGiftList giftList = (SavedStarGiftList) this.extra;

                ArrayList baseItemList = (ArrayList) param1;
                BaseSearchFragment page = (BaseSearchFragment) param2;

                ArrayList giftList2 = giftList.gifts;

                int k = 0;

                for (int n = giftList2.size(); k < n; k++) {
                    TL_stars.SavedStarGift gift = (TL_stars.SavedStarGift) giftList2.get(k);

                    if (gift.pinned_to_top) {
                        ItemHolder3 item1 = ItemHolder3.obtain(PinnedGiftItem.class);

                        item1.gift = gift;
                        // An item is selected when its gift id equals the selection's stored id.
                        item1.setSelected(selection.selectedGiftId == gift.gift.id);
                        item1.layoutType = 1;

                        baseItemList.add(item1);
                    }
                }
                break;
            }
            // Closes the captured action object quietly first, then always reports a fee. The fee
            // is the transaction's fee when positive, and otherwise 0. For example, a fee of -5
            // reports 0, as does a null transaction. The error is not read.
            case 10: {
                ActionCallback2 actionCallback2 = (ActionCallback2) this.target;
                FeeCallback feeCallback = (FeeCallback) this.extra;

                TL_wallet.walletTransaction transaction = (TL_wallet.walletTransaction) param1;
                String error = (String) param2;

                AndroidUtilities.closeSilently(actionCallback2);

                if (transaction != null) {
                    if (transaction.fee > 0) {
                        l = transaction.fee;
                    }

                    feeCallback.onFee(l);
                } else {
                    feeCallback.onFee(0);
                }
                break;
            }

            // Writes a positive fee into the caller's one-slot array and shows it formatted in the
            // text view. Otherwise the view is hidden and fee[0] is left as it was.
            case 11: {
                TextView text = (TextView) this.target;
                long[] fee = (long[]) this.extra;

                TL_wallet.walletTransaction transaction = (TL_wallet.walletTransaction) param1;
                String error = (String) param2;

                if (transaction != null && transaction.fee > 0) {
                    fee[0] = transaction.fee;
                    text.setText(LocaleController.getFormattedWithArgs(2131740671, null, null, org.telegram.ui.Wallet.AmountFormatter.formatAmount(transaction.fee, false)));
                } else {
                    text.setVisibility(View.GONE);
                }
                break;
            }

            // Builds and starts the move-and-rotate sequence that animates the stacked gift faces
            // toward one target face. The chosen face, the gift and the finish runnable are handed
            // on to the tap action and the finish listener.
            case 12: {
                GiftStackView giftView = (GiftStackView) this.target;
                ArrayList views = (ArrayList) this.extra;

                TL_stars.StarGift gift = (TL_stars.StarGift) param1;
                Runnable cancelRunnable = (Runnable) param2;

                FaceLayout[] faceLayouts = giftView.faces;

                BaseBubbleDrawable drawable = giftView.bubble;

                // The bubble is made visible once and the reference is cleared, so a later run
                // does not handle it again.
                if (drawable != null) {
                    drawable.setVisible(true);
                    giftView.bubble = null;
                }

                giftView.animationStarted = true;
                // A null gift is recorded as missing rather than rejected, and the sequence still
                // runs.
                giftView.giftMissing = gift == null;
                giftView.finishRunnable = cancelRunnable;

                TransitionQueue queue = new TransitionQueue(giftView.container);

                // Collects the indices of all faces that hold a gift. Only the count decides which
                // sequence is built.
                ArrayList<Integer> indices = new ArrayList<>();
                for (int i2 = 0; i2 < faceLayouts.length; i2++) {
                    FaceLayout faceLayout = faceLayouts[i2];
                    if (faceLayout != null) {
                        if ((faceLayout.gift == null ? null : faceLayout.gift) != null) {
                            indices.add(i2);
                        }
                    }
                }

                int targetIdx, angle;
                // With exactly one gifted face, that face, whatever its index, goes to target 5.
                // The later steps use mode 40 and final face 4.
                if (indices.size() == 1) {
                    targetIdx = 40;
                    angle = 4;

                    queue.addChild(faceLayouts[indices.get(0)], 5, 0);
                    queue.addMirror(false);
                    queue.addTranslation(26.0F, -26.0F);
                    queue.addRotation(90);
                    queue.addMirror(true);
                    queue.addRotation(20);
                } else {
                    // In this branch targetIdx counts whether face 0 was queued and angle counts
                    // every face queued so far. Each next face takes targets[count]. For example,
                    // if faces 0 and 2 hold gifts, face 0 goes to 5, face 2 goes to targets[1] =
                    // 0, and the final face becomes targets[2] = 2. With no gifted faces, the
                    // final face is targets[0] = 5.
                    int[] targets = {5, 0, 2, 3, 4}, angles = {0, 0, 180, 0, 0};

                    targetIdx = 0;

                    if (faceLayouts[0] == null || (faceLayouts[0].gift == null ? null : faceLayouts[0].gift) == null) {
                        angle = 0;
                    } else {
                        queue.addChild(faceLayouts[0], targets[targetIdx], angles[0]);
                        queue.addTranslation(25.0F, -22.0F);

                        targetIdx++;angle = 1;
                    }

                    if (faceLayouts[1] == null || (faceLayouts[1].gift == null ? null : faceLayouts[1].gift) == null) {
                    } else {
                        // A 42-degree rotation is inserted only between faces, never before the
                        // first queued one.
                        if (targetIdx > 0) {queue.addRotation(42);}
                        queue.addChild(faceLayouts[1], targets[targetIdx], angles[1]);
                        queue.addTranslation(25.0F, 31.0F);

                        angle++;
                    }

                    if (faceLayouts[2] == null || (faceLayouts[2].gift == null ? null : faceLayouts[2].gift) == null) {
                    } else {
                        if (angle > 0) {queue.addRotation(42);}
                        // Face 2 always uses a fixed 180 rotation, which is the same value as
                        // angles[2].
                        queue.addChild(faceLayouts[2], targets[angle], 180.0F);
                        queue.addTranslation(-36.0F, -36.0F);

                        angle++;
                    }

                    if (faceLayouts[3] == null || (faceLayouts[3].gift == null ? null : faceLayouts[3].gift) == null) {
                    } else {
                        if (angle > 0) {queue.addRotation(42);}
                        queue.addChild(faceLayouts[3], targets[angle], angles[3]);
                        queue.addTranslation(-31.0F, 31.0F);

                        angle++;
                    }

                    // The closing mirror and rotation steps are added whether or not any face was
                    // queued.
                    queue.addMirror(false);
                    queue.addRotation(40);
                    queue.addMirror(true);
                    queue.addRotation(40);

                    // From here on targetIdx holds the mode, 80 for the multi-face sequence, and
                    // angle holds the final target face.
                    targetIdx = 80;
                    angle = targets[angle];
                }

                // The tap action receives the final target face and the gift, which may be null.
                GiftTapAction action = new GiftTapAction(giftView, angle, gift, (byte) 19);

                int mode = targetIdx;

                // Two closing steps follow the queued moves. The first carries the tap action, and
                // the second uses the mode and final face with a -90 tilt.
                SizeSpec spec = new SizeSpec(1, 0.0F, 0.0F, 0, -1, 0.0F, null, action);
                SizeSpec spec2 = new SizeSpec(4, 0.0F, 0.0F, mode, angle, -90.0F, null, null);

                queue.steps.add(spec);
                queue.steps.add(spec2);

                // The finish listener receives the views list and the cancel runnable, so
                // completion can reach both.
                queue.finishListener = new StackFinishListener(giftView, gift, views, cancelRunnable, (byte) 5);

                // Run state is reset before the first step, which lets a queue be started from
                // step 0 each time.
                queue.cancelled = false;
                queue.stepIndex = 0;
                queue.scrolling = false;

                // Copy each step's non-zero tilt onto its face (only faces 0..5 exist)
                int j = 0;
                for (int size = queue.steps.size(); j < size; j++) {
                    SizeSpec spec3 = (SizeSpec) queue.steps.get(j);
                    int idx = spec3.faceIndex;

                    if (idx >= 0 && idx < 6) {
                        float tilt = spec3.tilt;

                        if (tilt != 0.0F) {
                            queue.container.faceTilt[idx] = tilt;
                        }
                    }
                }

                // The queue registers as the face listener before the first step runs, so face
                // events from that step already reach it.
                queue.container.faceListener = queue;
                queue.runNext();
                break;
            }

            case 13:
                ((TextFormatter) this.target).applyResult((ItemHolder3) this.extra, (Boolean) param1, (String) param2);
                break;

            // Reports the result of a star purchase inside the still-open dialog. The dialog must
            // still have a context. The Boolean is unboxed directly, so a null success value
            // throws.
            case 14: {
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                ItemHolder3 item = (ItemHolder3) this.extra;

                Boolean success = (Boolean) param1;
                String error = (String) param2;

                // A dialog with no context is treated as gone, and nothing is shown.
                if (dialog.getContext() != null) {
                    if (success) {
                        // The header text uses the item's amount, truncated to int, to pick the
                        // keyed plural string.
                        new BulletinFactory(
                                (FrameLayout) dialog.containerView,
                                dialog.renderHost)
                           .setHeader(
                                   2131820829,
                                   LocaleController.getString(2131743054, null),
                                   AndroidUtilities.formatHtml(
                                           LocaleController.getKeyed(
                                                   (int) item.amount,
                                                   "StarsAcquiredInfo"
                                           )
                                   )
                           )
                           .show();

                        dialog.spinner.setVisible(true);
                        StarsController.getInstance(dialog.accountId, false)
                              .setNotify(true);
                    } else if (error != null) {
                        new BulletinFactory(
                                (FrameLayout) dialog.containerView,
                                dialog.renderHost)
                           .setSticker(
                                   2131820620,
                                   36,
                                   LocaleController.formatString(
                                           2131741658,
                                           null, null, error
                                   )
                           )
                           .show();
                    }
                }
                break;
            }

            // Same purchase result, but the sheet is dismissed first. Its bulletins are posted on
            // the top fragment instead, because the sheet's own container is no longer shown.
            case 15: {
                BalanceSheet sheet = (BalanceSheet) this.target;
                ItemHolder3 item = (ItemHolder3) this.extra;

                Boolean success = (Boolean) param1;
                String error = (String) param2;

                if (sheet.getContext() != null) {
                    sheet.dismiss();

                    StarsController.getInstance(sheet.accountId, false)
                          .setNotify(true);

                    org.telegram.ui.ActionBar.BaseFragment current = LaunchActivity.getLastFragment();

                    // With no top fragment the sheet still closes and notification is still
                    // enabled, but no bulletin appears.
                    if (current != null) {
                        if (success) {
                            BulletinFactory.create(current)
                                    .setHeader(
                                            2131820829,
                                            LocaleController.getString(2131743054, null),
                                            AndroidUtilities.formatHtml(
                                                    LocaleController.getKeyed(
                                                            (int) item.amount,
                                                            "StarsAcquiredInfo"
                                                    )
                                            )
                                    )
                                    .show();

                            // The shared balance view is invalidated only when the launch activity
                            // instance exists.
                            LaunchActivity launchActivity = LaunchActivity.instance;
                            if (launchActivity != null) {
                                launchActivity.starsBalance.invalidate(true);
                            }
                        } else if (error != null) {
                            BulletinFactory.create(current)
                                    .setSticker(
                                            2131820620,
                                            36,
                                            LocaleController.formatString(
                                                    2131741658,
                                                    null, null, error
                                            )
                                    )
                                    .show();
                        }
                    }
                }
                break;
            }

            // Applies a translation result to the dialog. Only the special disabled error is
            // reported as such, and any other outcome is decided by whether a translation arrived.
            case 16: {
                BaseDialog2 dialog = (BaseDialog2) this.target;
                TLRPC.TL_textWithEntities original = (TLRPC.TL_textWithEntities) this.extra;

                TLRPC.TL_textWithEntities translated = (TLRPC.TL_textWithEntities) param1;
                TLRPC.TL_error error = (TLRPC.TL_error) param2;

                TranslationSource source = dialog.source;
                TranslationPresenter presenter = dialog.presenter;

                // The pending request is cleared first, in every outcome.
                dialog.currentRequest = null;

                // A null error text does not match this comparison, so such errors fall through to
                // the later branches.
                if (error != null && "TRANSLATIONS_DISABLED_ALT".equalsIgnoreCase(error.text)) {
                    dialog.showError();
                } else if (translated != null) {
                    // A successful result resets the failure flag, so a later failure takes the
                    // retry path again rather than closing.
                    dialog.hasFailed = false;

                    // The captured original is replaced locally by the merge of original and
                    // translated entities, and the merged text is what gets shown.
                    original = BaseDialog2.mergeEntities(original, translated);

                    SpannableStringBuilder builder = SpannableStringBuilder.valueOf(original.text);

                    MessageObject.applyEntities(builder, original.entities, false, true, false, false, 0);
                    CharSequence s = dialog.formatBuilder(builder);

                    dialog.body.setText(s);
                    presenter.refresh(source);
                } else if (dialog.hasFailed) {
                    dialog.dismiss();

                    NotificationCenter notificationCenter = NotificationCenter.getGlobal();
                    notificationCenter.postNotification(
                            296,
                            1,
                            LocaleController.getString(2131741733, null)
                    );
                } else {
                    // Otherwise a bulletin is shown, the pending language becomes the retry
                    // language, and the header and presenter are refreshed with it.
                    MiscUtils.executeQuery(null, 2131741733, new BulletinFactory(
                            (FrameLayout) dialog.containerView, dialog.renderHost), null);

                    dialog.isRetry = dialog.pendingLanguage;
                    dialog.header.textView.setText(BaseDialog2.buildLabel(dialog.isRetry, null, null));
                    presenter.refresh(source);
                }
                break;
            }

            // Reports success only when the response is boolTrue and no error came. Any other
            // response type, or any error, yields false.
            case 17: {
                UnconfirmedAuthorization authorization = (UnconfirmedAuthorization) this.target;
                ResultHandler2 handler = (ResultHandler2) this.extra;

                TLRPC.Bool response = (TLRPC.Bool) param1;
                TLRPC.TL_error error = (TLRPC.TL_error) param2;

                AuthSession authSession = authorization.account;

                boolean success = true;
                if (!(response instanceof TLRPC.TL_boolTrue) || error != null) {
                    // Throws NullPointerException if the authorization has no account object.
                    authSession.getClass();
                    success = false;
                }

                handler.accept(success);
                authSession.getClass();
                break;
            }

            // Opens a profile for a user or a chat from the resolved peer. The user is checked
            // first, so a user wins when both are set.
            case 18: {
                AlertDialog dialog = (AlertDialog) this.target;
                FragmentOpener opener = (FragmentOpener) this.extra;

                TLRPC.User user = (TLRPC.User) param1;
                TLRPC.Chat chat = (TLRPC.Chat) param2;

                // A null dialog is allowed, and any exception while dismissing is ignored so the
                // navigation below still runs.
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception ignored) {}
                }

                Bundle args = new Bundle();
                if (user != null) {
                    args.putLong("user_id", user.id);
                    opener.open(new ProfileActivity(args, null));
                } else if (chat != null) {
                    args.putLong("chat_id", chat.id);

                    // Forum chats open a different host than ordinary chats, and both receive the
                    // same chat_id bundle.
                    if (ChatObject.isForum(chat)) {
                        opener.open(new SheetHost(args));
                    } else {
                        opener.open(new ChatFragment3(args));
                    }
                }
                break;
            }

            // Stores each peer's newest story marker from a vector whose entries line up by index
            // with the captured peer ids.
            case 19: {
                PeerMaxIdsRunnable peerMaxIdsRunnable = (PeerMaxIdsRunnable) this.target;
                ArrayList peerIds = (ArrayList) this.extra;

                Vector vector = (Vector) param1;
                TLRPC.TL_error error = (TLRPC.TL_error) param2;

                int account = peerMaxIdsRunnable.owner.accountId;

                if (vector != null) {
                    ArrayList<TLRPC.User> usersResult = new ArrayList<>();
                    ArrayList<TLRPC.Chat> chatsResult = new ArrayList<>();

                    // The loop is bounded by the vector's size, so peerIds must hold at least that
                    // many ids. Positive ids are looked up as users and all others as chats by the
                    // same id.
                    for (int i2 = 0; i2 < vector.objects.size(); i2++) {
                        if ((Long) peerIds.get(i2) > 0) {
                            TLRPC.User user = MessagesController.getInstance(account)
                                    .getUser((Long) peerIds.get(i2));

                            if (user != null) {
                                user.stories_max_id = (TLRPC.TL_recentStory) vector.objects.get(i2);
                                if (user.stories_max_id != null) {
                                    // Bit 0x20 on users, and bit 0x10 on chats below, is set when
                                    // a marker is present and cleared when it is null, so the flag
                                    // always mirrors the field.
                                    user.flags2 |= 0x20;
                                } else {
                                    user.flags2 &= ~0x20;
                                }

                                // Peers missing from the controller are skipped and not saved.
                                usersResult.add(user);
                            }
                        } else {
                            TLRPC.Chat chat = MessagesController.getInstance(account)
                                    .getChatById((Long) peerIds.get(i2));

                            if (chat != null) {
                                chat.stories_max_id = (TLRPC.TL_recentStory) vector.objects.get(i2);
                                if (chat.stories_max_id != null) {
                                    chat.flags2 |= 0x10;
                                } else {
                                    chat.flags2 &= ~0x10;
                                }

                                chatsResult.add(chat);
                            }
                        }
                    }

                    // Save and notification run after any non-null vector, even when no peer was
                    // found.
                    MessagesStorage.getInstance(account)
                                      .putUsersAndChats(usersResult, chatsResult, true, true);

                    NotificationCenter.getInstance(account)
                                       .postNotification(2, 0);
                }
                break;
            }

            case 20:
                ((SettingsFragment2) this.target).applyResult((Acceptor) this.extra, (WalletAccount) param1, (String) param2);
                break;

            // An error only stops the loading indicator, and the callback is not called. Without
            // an error the callback receives the address, or null when the result is null.
            case 21: {
                UrlParser parser = (UrlParser) this.target;
                DepositResultCallback callback = (DepositResultCallback) this.extra;

                TL_wallet.walletUserAddress result = (TL_wallet.walletUserAddress) param1;
                String error = (String) param2;

                if (error != null) {
                    parser.loadingView.setLoading(false);
                } else {
                    callback.accept(result != null ? result.address : null);
                }
                break;
            }

            // Registers returned chats, then stores the same list on the controller and on the
            // image holder. On failure the holder receives null and the controller's list is left
            // unchanged.
            case 0: {
                MessagesController accountController = (MessagesController) this.target;
                ImageHolder imageHolder = (ImageHolder) this.extra;

                TLRPC.messages_Chats chats = (TLRPC.messages_Chats) param1;
                TLRPC.TL_error error = (TLRPC.TL_error) param2;

                java.util.ArrayList chatsList = null;

                if (chats != null) {
                    accountController.putChats(chats.chats, false);
                    chatsList = (java.util.ArrayList) chats.chats;

                    accountController.chats = chatsList;
                }

                imageHolder.setChats(chatsList);
                break;
            }

            // Registers the chats and users from peer-link requests and starts loading any
            // requested chat not yet known. It then reports either the requests or the error.
            case 1: {
                MessagesController accountController = (MessagesController) this.target;
                PeerLinkRequestsCallback requestCallback = (PeerLinkRequestsCallback) this.extra;

                TL_communities.PeerLinkRequests peerLinkRequests = (TL_communities.PeerLinkRequests) param1;
                TLRPC.TL_error error = (TLRPC.TL_error) param2;

                if (peerLinkRequests != null) {
                    accountController.putChats(peerLinkRequests.chats, false);
                    accountController.putUsers(peerLinkRequests.users, false);

                    for (TL_communities.CommunityPeerRequest request : peerLinkRequests.requests) {
                        // The negated value returned by parsePeer is used as the chat id for both
                        // the lookup and loadChat.
                        long peerId = -DialogObject.parsePeer(request.peer);
                        if (accountController.getChat(peerId) == null) {
                            accountController.loadChat(0, peerId, true);
                        }
                    }

                    // The callback fires without waiting for the chat loads started above.
                    requestCallback.onResult(peerLinkRequests, null);
                } else {
                    requestCallback.onResult(null, error);
                }
                break;
            }

            // Registers joined chats and users and loads unknown creator chats. The callback
            // always receives both values, whichever of them is null.
            case 2: {
                MessagesController accountController = (MessagesController) this.target;
                JoinedChatsCallback joinedChatsCallback = (JoinedChatsCallback) this.extra;

                TL_communities.ParticipantJoinedChats participantJoinedChats = (TL_communities.ParticipantJoinedChats) param1;
                TLRPC.TL_error error = (TLRPC.TL_error) param2;

                if (participantJoinedChats != null) {
                    accountController.putChats(participantJoinedChats.chats, false);
                    accountController.putUsers(participantJoinedChats.users, false);

                    for (long chatId : participantJoinedChats.creator_chat_ids) {
                        if (accountController.getChat(chatId) == null) {
                            accountController.loadChat(0, chatId, true);
                        }
                    }
                }

                joinedChatsCallback.accept(participantJoinedChats, error);
                break;
            }

            // Sets the shared flag and then dismisses the sheet, whatever the response or error.
            // Neither of them is read.
            case 3: {
                boolean[] cancelledRef = (boolean[]) target;
                BottomSheet bottomSheet = (BottomSheet) this.extra;

                TLRPC.Bool bool = (TLRPC.Bool) param1;
                TLRPC.TL_error error = (TLRPC.TL_error) param2;

                cancelledRef[0] = true;
                bottomSheet.dismiss();
                break;
            }
        }
    }
}
