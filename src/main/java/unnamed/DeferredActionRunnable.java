/*
 * Packs up to four untyped arguments and a byte selector into one Runnable, so that many unrelated
 * deferred actions can share a single class whether they are posted to the UI thread, a storage
 * queue or a worker thread. Each constructor fills first through fourth and fixes kind. run()
 * switches on kind, casts the four fields back to the types that branch expects, and either does
 * the work inline or calls one of the private helpers. Several branches finish a network reply, a
 * search or a background job and then post a further runnable with AndroidUtilities.runOnUIThread.
 * The caller must pair every kind with arguments of the matching types, because the casts are
 * checked only when run() executes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_chatlists;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_update;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.EnterViewDelegate;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Dictation.DictationAsr;
import org.telegram.ui.TwoStepVerificationActivity;
import org.telegram.ui.Wallet.TransactionManager;
import org.telegram.ui.Wallet.WalletEngine2;
import org.telegram.ui.Wallet.WalletScreen;

public final class DeferredActionRunnable implements Runnable
{
	/**
	 * The four argument slots have no fixed meaning of their own; each branch of run() decides how
	 * to read them, and a wrong type shows up only as a ClassCastException at run time.
	 */
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;
	/**
	 * Selects the branch of run(). Values 0 to 28 have explicit cases; any other value falls to
	 * the default branch, which confirms a wallet connection request.
	 */
	public final byte kind;

	/**
	 * The parameter order differs from the field order: the boolean array is stored in fourth,
	 * while second and third stay in place. This matches the branches that read an array or string
	 * from first and a boolean array from fourth, such as kinds 3, 15 and 16.
	 */
	public DeferredActionRunnable(Serializable serializable, boolean[] flags, Object second, Object third, byte kind)
	{
		this.kind = kind;
		this.first = serializable;
		this.fourth = flags;
		this.second = second;
		this.third = third;
	}

	/**
	 * General form: each argument goes to the field of the same position, so a caller lists
	 * arguments in exactly the order the chosen branch reads them.
	 */
	public DeferredActionRunnable(Object first, Object second, Object third, Object fourth, byte kind)
	{
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	/**
	 * Fixes kind to 24. The loader goes to fourth and the dialog to third, the reverse of the
	 * parameter order, because handleDialogError reads the fields that way.
	 */
	public DeferredActionRunnable(BaseFragment actionDialog, TLRPC.TL_error error, GiftLoader state2, AlertDialog progressDialog)
	{
		this.kind = 24;
		this.first = actionDialog;
		this.second = error;
		this.fourth = state2;
		this.third = progressDialog;
	}

	/**
	 * Completes a chatlist invite reply for the sheet in first. It reads the error from second,
	 * the response from third and the result callback from fourth, and picks out the id of the
	 * first dialog filter found in the returned updates.
	 */
	private void finishChatlistInvite() {
		ChatlistInviteSheet sheet = (ChatlistInviteSheet) first;
		TLRPC.TL_error error = (TLRPC.TL_error) second;
		TLObject response = (TLObject) third;
		ResultCallback callback = (ResultCallback) fourth;
		// Stays -1 when the response carries no dialog filter update. The callback then receives
		// -1.
		int filterId = -1;
		// The request id is cleared before anything else, so this also happens when the call
		// failed.
		sheet.reqId = -1;
		BaseFragment fragment = sheet.fragment;
		// The error goes to the shared handler before the response is looked at. When response is
		// null, the method skips to the end and only stops the button's loading state, leaving the
		// sheet open.
		ErrorHandler.processError(error, fragment, BulletinFactory.of(fragment));
		if (response != null) {
			if (response instanceof TLRPC.Updates) {
				TLRPC.Updates updates = (TLRPC.Updates) response;
				ArrayList<TLRPC.Update> updateList = updates.updates;
				// The list of updates takes priority. The single update field is checked only when
				// the list is empty. For example, a list holding a user update followed by a
				// filter update with id 7 gives filterId 7, and the loop stops at that first
				// match.
				if (!updateList.isEmpty()) {
					for (int index = 0; index < updateList.size(); index++) {
						if (updateList.get(index) instanceof TL_update.TL_updateDialogFilter) {
							filterId = ((TL_update.TL_updateDialogFilter) updateList.get(index)).id;
							break;
						}
					}
				} else {
					TLRPC.Update update = updates.update;
					if (update instanceof TL_update.TL_updateDialogFilter) {
						filterId = ((TL_update.TL_updateDialogFilter) update).id;
					}
				}
			}
			// For a full chatlist invite, the filters are reloaded from the server, and
			// ChatlistCallback (kind 2) finishes the flow with the same callback and filter id.
			// The sheet is not dismissed here.
			if (sheet.invite instanceof TL_chatlists.TL_chatlists_chatlistInvite) {
				fragment.getMessagesController().loadRemoteFilters(true, new ChatlistCallback(sheet, callback, filterId, (byte) 2));
				return;
			}
			// Only when updatesInfo is present are the selected peers handed to
			// processChatlistPeers.
			if (sheet.updatesInfo != null) {
				fragment.getMessagesController().processChatlistPeers(sheet.selectedPeers, true);
			}
			// success is set before dismiss(), so any dismiss handling already sees the flow as
			// completed.
			sheet.success = true;
			sheet.dismiss();
			callback.onResult(filterId);
			return;
		}
		sheet.button.setLoading(false);
	}

	/**
	 * Applies the integer state to the target at once. It then schedules FragmentUpdateRunnable
	 * (kind 2) with the listener and fragment to run on the UI thread 200 ms later.
	 */
	private void applyDelayedState() {
		DelayedStateTarget target = (DelayedStateTarget) first;
		Integer state = (Integer) second;
		StateListener listener = (StateListener) third;
		BaseFragment fragment = (BaseFragment) fourth;
		target.applyState(state);
		AndroidUtilities.runOnUIThread(new FragmentUpdateRunnable(listener, fragment, (byte) 2), 200L);
	}

	/**
	 * Ends a request that showed a progress dialog. It is built by the kind-24 constructor, so the
	 * loader is in fourth and the dialog in third.
	 */
	private void handleDialogError() {
		BaseFragment fragment = (BaseFragment) first;
		TLRPC.TL_error error = (TLRPC.TL_error) second;
		GiftLoader loader = (GiftLoader) fourth;
		AlertDialog progressDialog = (AlertDialog) third;
		// A bulletin is shown only when both a fragment and an error exist.
		if (fragment != null && error != null) {
			BulletinFactory.of(fragment).showForError(error, false);
		}
		// The completion hook runs only for a ChatFragment3 and only when there was no error.
		if (fragment instanceof ChatFragment3 && error == null) {
			((ChatFragment3) fragment).onActionCompleted();
		}
		// These two steps run whatever the outcome, so both the loader and the dialog must be
		// non-null.
		loader.setLoading(false);
		progressDialog.dismiss();
	}

	/**
	 * Failure path for disabling a backup. The key handle is closed before anything else. The
	 * transaction is then marked not pending and failed, and the screen and manager are refreshed.
	 * Unlike markTransactionFailed, it does not remove the transaction from pendingTransactions
	 * and fires no stored callback.
	 */
	private void onBackupDisableFailed() {
		TransactionManager manager = (TransactionManager) first;
		WalletKeyHandle key = (WalletKeyHandle) second;
		TL_wallet.walletTransaction transaction = (TL_wallet.walletTransaction) third;
		WalletScreen screen = (WalletScreen) fourth;
		key.close();
		TransactionManager.log("disable backup: fail!");
		transaction.pending = false;
		transaction.failed = true;
		screen.updateBalance();
		screen.updateTransactions();
		screen.updateButtons();
		manager.notifyChanged();
	}

	/**
	 * Marks a wallet transaction as failed, fires and drops its stored result callback, tells the
	 * listener when an NFT is involved, and then refreshes the screen and notifies the manager.
	 */
	private void markTransactionFailed() {
		TransactionManager manager = (TransactionManager) first;
		TL_wallet.walletTransaction transaction = (TL_wallet.walletTransaction) second;
		TL_wallet.nftItem nft = (TL_wallet.nftItem) third;
		WalletScreen screen = (WalletScreen) fourth;
		// a transaction that already went through is left alone
		if (!transaction.pending && !transaction.failed && !TextUtils.isEmpty(transaction.id)) {
			return;
		}
		transaction.pending = false;
		transaction.failed = true;
		// Removing the callback from the map means a later failure for the same transaction finds
		// nothing and fires no second result.
		manager.pendingTransactions.remove(transaction);
		ResultCallback callback = (ResultCallback) manager.callbacks.remove(transaction);
		if (callback != null) {
			callback.onResult(Boolean.FALSE);
		}
		// The listener is told only when an NFT item was passed in third, and only if a listener
		// is set.
		if (nft != null) {
			TransactionListener listener = manager.listener;
			if (listener != null) {
				listener.onTransactionFailed(transaction);
			}
		}
		screen.updateBalance();
		screen.updateTransactions();
		screen.updateButtons();
		manager.notifyChanged();
	}

	/**
	 * Delivers a byte result or an error. A null byte array sends the error string from third to
	 * the error callback. Otherwise the bytes go to the result callback and the string is ignored.
	 */
	private void deliverStringResult() {
		byte[] data = (byte[]) first;
		ErrorCallback errorCallback = (ErrorCallback) second;
		String error = (String) third;
		BytesCallback resultCallback = (BytesCallback) fourth;
		if (data == null) {
			errorCallback.onError(error);
			return;
		}
		resultCallback.onResult(data);
	}

	/**
	 * Signs a data request with the key and posts the outcome to the UI thread as
	 * SignDataResultRunnable (kind 10). On success error is null; on failure result is null and
	 * error holds the formatted message.
	 */
	private void signDataAndReply() {
		WalletService service = (WalletService) first;
		WalletKeyHandle key = (WalletKeyHandle) second;
		SignDataRequest request = (SignDataRequest) third;
		ErrorCallback callback = (ErrorCallback) fourth;
		JSONObject result;
		String error;
		try {
			// The payload string is parsed as JSON inside the try. A malformed payload is
			// therefore reported through the same error path as a signing failure. The origin
			// comes from the session manifest URL and the time from the connection manager's
			// current time.
			result = WalletEngine2.signData(key, request.session, request.address, request.network, new JSONObject(request.payload), WalletService.getOrigin(request.session.manifest.url),
					service.connectionsManager.getCurrentTime());
			error = null;
		} catch (Exception e) {
			error = WalletService.formatError("sign data", e);
			result = null;
		}
		AndroidUtilities.runOnUIThread(new SignDataResultRunnable(service, request, key, callback, result, error, (byte) 10));
	}

	@Override
	public void run() {
		// Copies the fields into locals once. Each branch then casts them to its own types.
		byte discriminant = kind;
		Object arg4 = fourth;
		Object arg3 = third;
		Object arg2 = second;
		Object arg1 = first;
		switch (discriminant) {
			// Loads a web page preview for the selected message. Any Throwable is logged and
			// treated as failure. The result counts as a success only if nothing was thrown and a
			// page came back. The cancel flags travel along to WebPagePreviewResult on the UI
			// thread.
			case 0: {
				final ChatFragment3 chat2 = (ChatFragment3) arg1;
				final MessageObject selectedObject2 = (MessageObject) arg2;
				final AlertDialog progressDialog2 = (AlertDialog) arg3;
				final boolean[] cancel2 = (boolean[]) arg4;
				TLRPC.TL_webPage webpage;
				Throwable e = null;
				try {
					webpage = WebPagePreviewLoader.load(selectedObject2);
				} catch (Throwable err) {
					webpage = null;
					e = err;
					Logger2.logError(err);
				}
				final boolean success = e == null && webpage != null;
				AndroidUtilities.runOnUIThread(new WebPagePreviewResult(chat2, progressDialog2, cancel2, success, selectedObject2, webpage));
				return;
			}
			// Handles a username resolve reply: it stops the loading indicator, caches any
			// returned users and chats, and passes the callback either a user or null.
			case 1: {
				final BaseFragment chatActivity = (ChatFragment3) arg1;
				final ProgressHandle cancellable = (ProgressHandle) arg2;
				final TLObject response = (TLObject) arg3;
				final UserCallback callback = (UserCallback) arg4;
				cancellable.setLoading(false);
				TLRPC.User user = null;
				if (response instanceof TLRPC.TL_contacts_resolvedPeer) {
					TLRPC.TL_contacts_resolvedPeer res = (TLRPC.TL_contacts_resolvedPeer) response;
					chatActivity.getMessagesController().putUsers(res.users, false);
					chatActivity.getMessagesController().putChats(res.chats, false);
					long did = DialogObject.getPeerDialogId(res.peer);
					// Only a non-negative dialog id is looked up as a user. A negative id, or a
					// reply of another type, leaves user null, and the callback still runs with
					// null.
					if (did >= 0L) {
						user = chatActivity.getMessagesController().getUser(did);
					}
				}
				callback.onResult(user);
				return;
			}
			// Handles the reply to a request for the next unread mention. If a message came back,
			// it jumps to that message. Otherwise it stores the server's remaining count and
			// updates the mention button.
			case 2: {
				final ChatFragment3 fragment2 = (ChatFragment3) arg1;
				final TLObject response2 = (TLObject) arg2;
				final TLRPC.TL_error error2 = (TLRPC.TL_error) arg3;
				final MessagesStorage controller4 = (MessagesStorage) arg4;
				TLRPC.messages_Messages res2 = (TLRPC.messages_Messages) response2;
				if (error2 == null && !res2.messages.isEmpty()) {
					final int msgId = res2.messages.get(0).id;
					// The message may not be loaded in the first messages map; then only storage
					// is updated and the local flags are skipped.
					final MessageObject messageObject2 = (MessageObject) fragment2.messagesDict[0].get(msgId);
					final long did2 = fragment2.dialogId;
					// The mention update for this message and dialog runs on the storage queue as
					// MarkMentionRunnable (kind 4), off the current thread.
					controller4.storageQueue.postRunnable(new MarkMentionRunnable(controller4, msgId, did2, (byte) 4));
					if (messageObject2 != null) {
						messageObject2.messageOwner.media_unread = true;
						messageObject2.messageOwner.mentioned = true;
					}
					fragment2.scrollToMessageId(msgId, 0, 0, 0, false, true);
				} else {
					// The count comes from the reply when one exists and is 0 when there is none.
					// The new count is saved through MentionCountRunnable (kind 3) with the topic
					// id and dialog id.
					if (res2 != null) {
						fragment2.newMentionsCount = res2.count;
					} else {
						fragment2.newMentionsCount = 0;
					}
					final long did3 = fragment2.dialogId;
					final long max_id = fragment2.getTopicId();
					final int downloadCount = fragment2.newMentionsCount;
					controller4.storageQueue.postRunnable(new MentionCountRunnable(controller4, max_id, did3, downloadCount, (byte) 3));
					// A count of zero marks every mention as loaded locally and hides the button.
					// Any other count updates the counter and the button.
					if (fragment2.newMentionsCount == 0) {
						fragment2.hasAllMentionsLocal = true;
						fragment2.showMentionDownButton(false);
					} else {
						fragment2.mentionCounter.setCount(2, fragment2.newMentionsCount, true);
						fragment2.updateMentionButton();
					}
				}
				return;
			}
			// Stores the current elapsedRealtime in lastStart[0]. It then animates the drawable of
			// one of two image views, the off view when the flag in fourth is set and the on view
			// otherwise, over 150 ms with an ease-out curve.
			case 3: {
				final long[] lastStart2 = (long[]) arg1;
				final boolean[] micButton2 = (boolean[]) arg4;
				final ImageView viewOff2 = (ImageView) arg2;
				final ImageView viewON2 = (ImageView) arg3;
				lastStart2[0] = SystemClock.elapsedRealtime();
				final ToggleIconDrawable drawable = (ToggleIconDrawable) (micButton2[0] ? viewOff2 : viewON2).getDrawable();
				final ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
				animator.addUpdateListener(new AnimatorUpdateDispatcher2(drawable, (byte) 28));
				animator.setDuration(150L);
				animator.setInterpolator(Interpolators2.EASE_OUT);
				animator.start();
				return;
			}
			case 4:
				((ChatFragment3) arg1).openStoryFromWebPage((TLRPC.TL_messageMediaWebPage) arg2, (TLRPC.TL_webPageAttributeStory) arg3, (StoryOpenParams) arg4);
				return;
			case 5: {
				final ChatActivityEnterView self6 = (ChatActivityEnterView) arg1;
				final SpringController finalContainer2 = (SpringController) arg2;
				final int[] startLocation2 = (int[]) arg3;
				final ItemRowLayout callback2 = (ItemRowLayout) arg4;
				// Builds a full-screen transparent dialog that holds the container in second and
				// animates it from its start location toward the enter view's anchor button, while
				// springs also act on the button's scale and alpha.
				final int extraSize2 = ChatActivityEnterView.extraSize;
				final int[] loc = self6.tempLocation;
				// Without a spring animator nothing is shown, and the dialog is never created.
				if (self6.springAnimator == null) {
					return;
				}
				final Dialog d = new Dialog(self6.getContext(), 2131886647);
				FrameLayout main = new FrameLayout(self6.getContext());
				// The container is added at a fixed 40 by 40 dp size. The final scale computed
				// below is relative to that size.
				main.addView(finalContainer2, LayoutHelper.createFrame(40, 40, 3));
				d.setContentView(main);
				d.getWindow().setLayout(-1, -1);
				d.getWindow().clearFlags(1024);
				d.getWindow().clearFlags(67108864);
				d.getWindow().clearFlags(134217728);
				d.getWindow().addFlags(-2147483648);
				d.getWindow().addFlags(512);
				d.getWindow().addFlags(131072);
				d.getWindow().getAttributes().windowAnimations = 0;
				d.getWindow().getDecorView().setSystemUiVisibility(1792);
				d.getWindow().setStatusBarColor(0);
				d.getWindow().setNavigationBarColor(0);
				// The light status bar is chosen only when the white window background colour is
				// exactly -1, meaning all ARGB bits are set.
				AndroidUtilities.setLightStatusBar(d, Theme.getColor(null, Theme.key_windowBackgroundWhite, true) == -1);
				if (Build.VERSION.SDK_INT >= 26) {
					// Light navigation bar icons are set only on API 26 and later, and only when
					// the navigation bar colour has luminance of at least 0.721.
					AndroidUtilities.setLightNavigationBar(d, AndroidUtilities.computeLuminance(Theme.getColor(null, Theme.key_navigationBarBackground, true)) >= 0.721f);
				}
				WindowInsets windowInsetsFinal = self6.getRootWindowInsets();
				// This adds the left system inset to the view's own startOffsetX field, so the
				// shift builds up each time this branch runs.
				self6.startOffsetX += windowInsetsFinal.getSystemWindowInsetLeft();
				self6.anchorButton.getLocationInWindow(loc);
				float cx2 = loc[0];
				float cy2 = loc[1];
				int offsetTwo2 = AndroidUtilities.dp(5.0f);
				// Start point = stored offset + start location + 5 dp, plus a further 4 dp on X.
				// For example, at density 2 with offsets 0 and a start location of (100, 300),
				// startX is 100 + 10 + 8 = 118 and startY is 300 + 10 = 310.
				float startX2 = self6.startOffsetX + startLocation2[0] + offsetTwo2 + AndroidUtilities.dp(4.0f) + 0.0f;
				float startY2 = self6.startOffsetY + startLocation2[1] + offsetTwo2 + 0.0f;
				finalContainer2.setTranslationX(startX2);
				finalContainer2.setTranslationY(startY2);
				// The end scale is the anchor button's layout width over 40 dp. When animations
				// are disabled, the width is also multiplied by the button's current scaleX. For
				// example, a width of 80 px at density 2 gives 80 / 80 = 1.0.
				float scale = self6.anchorButton.getLayoutParams().width * (self6.animationsDisabled ? self6.anchorButton.getScaleX() : 1.0f) / AndroidUtilities.dp(40.0f);
				// With the pivot at the top-left corner, scaling keeps the translated origin in
				// place. The container starts at 0.75 of its size.
				finalContainer2.setPivotX(0.0f);
				finalContainer2.setPivotY(0.0f);
				finalContainer2.setScaleX(0.75f);
				finalContainer2.setScaleY(0.75f);
				finalContainer2.getViewTreeObserver().addOnDrawListener(new LayoutDrawListener(finalContainer2, callback2));
				d.show();
				// With animations on, the button's scale is reset to 1 so that the scale springs
				// begin from full size. Alpha is reset in both cases.
				if (!self6.animationsDisabled) {
					self6.anchorButton.setScaleX(1.0f);
					self6.anchorButton.setScaleY(1.0f);
				}
				self6.anchorButton.setAlpha(1.0f);
				SpringAnimatorGroup springAnimator2 = self6.springAnimator;
				boolean noAnimation2 = self6.animationsDisabled;
				ViewProperty scaleXProperty = AnimationHandle2.SCALE_X;
				AnimationHandle2 scaleXAnim2;
				// When animations are disabled, the two scale handles for the button are null, and
				// they are passed to start() as null.
				if (noAnimation2) {
					scaleXAnim2 = null;
				} else {
					scaleXAnim2 = new AnimationHandle2(self6.anchorButton, scaleXProperty);
					scaleXAnim2.spring = SpringConfig.create(0.5f, 750.0f, 1.0f);
				}
				boolean noAnimation3 = self6.animationsDisabled;
				ViewProperty scaleYProperty = AnimationHandle2.SCALE_Y;
				AnimationHandle2 scaleYAnim2;
				if (noAnimation3) {
					scaleYAnim2 = null;
				} else {
					scaleYAnim2 = new AnimationHandle2(self6.anchorButton, scaleYProperty);
					scaleYAnim2.spring = SpringConfig.create(0.5f, 750.0f, 1.0f);
				}
				AnimationHandle2 alphaAnim2 = new AnimationHandle2(self6.anchorButton, AnimationHandle2.ALPHA);
				alphaAnim2.spring = SpringConfig.create(0.0f, 750.0f, 1.0f);
				// When the alpha spring ends, SpringEndListener kind 0 runs with the dialog,
				// container and anchor point. The Y translation spring below has a kind 1 listener
				// on the same objects.
				alphaAnim2.addEndListener(new SpringEndListener(self6, d, finalContainer2, cx2, cy2, (byte) 0));
				AnimationHandle2 translateXAnim2 = new AnimationHandle2(finalContainer2, AnimationHandle2.TRANSLATION_X);
				// X keyframes go start, then 6 dp left of the anchor, then back to start, with the
				// spring set up around cx2. minValue pins the lower bound to that same point 6 dp
				// to the left.
				translateXAnim2.keyframes = Const.of(startX2, cx2 - AndroidUtilities.dp(6.0f), startX2);
				translateXAnim2.useKeyframes = true;
				translateXAnim2.spring = SpringConfig.create(cx2, 700.0f, 0.75f);
				translateXAnim2.minValue = cx2 - AndroidUtilities.dp(6.0f);
				AnimationHandle2 translateYAnim2 = new AnimationHandle2(finalContainer2, AnimationHandle2.TRANSLATION_Y);
				// Y keyframes hold at the start for two frames and then reach 6 dp below the
				// anchor. maxValue caps the motion at that point. HapticThresholdListener watches
				// the Y updates against cy2.
				translateYAnim2.keyframes = Const.of(startY2, startY2, AndroidUtilities.dp(6.0f) + cy2);
				translateYAnim2.useKeyframes = true;
				translateYAnim2.spring = SpringConfig.create(cy2, 700.0f, 0.75f);
				translateYAnim2.maxValue = AndroidUtilities.dp(6.0f) + cy2;
				translateYAnim2.addUpdateListener(new HapticThresholdListener(cy2, finalContainer2));
				translateYAnim2.addEndListener(new SpringEndListener(self6, d, finalContainer2, cx2, cy2, (byte) 1));
				AnimationHandle2 scaleXSpring2 = new AnimationHandle2(finalContainer2, scaleXProperty);
				scaleXSpring2.spring = SpringConfig.create(scale, 1000.0f, 1.0f);
				AnimationHandle2 scaleYSpring2 = new AnimationHandle2(finalContainer2, scaleYProperty);
				scaleYSpring2.spring = SpringConfig.create(scale, 1000.0f, 1.0f);
				// All seven handles are started together in a single call, so every property of
				// the button and the container moves as one group.
				springAnimator2.start(scaleXAnim2, scaleYAnim2, alphaAnim2, translateXAnim2, translateYAnim2, scaleXSpring2, scaleYSpring2);
				return;
			}
			case 6: {
				final ChatActivityEnterView self7 = (ChatActivityEnterView) arg1;
				final Boolean show2 = (Boolean) arg2;
				final Integer noForwardViewHeight2 = (Integer) arg3;
				final Integer maxScrollY2 = (Integer) arg4;
				final int extraSize3 = ChatActivityEnterView.extraSize;
				// Forwards the show flag, the panel height and the maximum scroll to showPanel
				// with a delay of 0.
				self7.showPanel(show2, noForwardViewHeight2, maxScrollY2, 0L, true);
				return;
			}
			case 7: {
				final EnterViewDelegate helper2 = (EnterViewDelegate) arg1;
				final BlurMorphMenu menu2 = (BlurMorphMenu) arg2;
				final VoiceLiveView languagePill2 = (VoiceLiveView) arg3;
				final FrameLayout overlay2 = (FrameLayout) arg4;
				final ChatActivityEnterView self8 = helper2.enterView;
				// languageMenu is cleared only if it still refers to this menu, so a menu opened
				// later is not dropped. The pill and overlay are restored in either case.
				if (self8.languageMenu == menu2) {
					self8.languageMenu = null;
				}
				languagePill2.setLanguagePillAlpha(1.0f);
				languagePill2.setLanguageMenuUp(false);
				AndroidUtilities.removeFromParent(overlay2);
				return;
			}
			case 8: {
				// Builds a bottom-sheet picker of day offset, hour and minute for the fragment's
				// scheduled date. The colours come from the tint host when one is given and from
				// the theme otherwise.
				final ChatFragment6 self10 = (ChatFragment6) arg1;
				final Context context2 = (Context) arg2;
				final View anchorView2 = (View) arg3;
				final RenderHost tintHost2 = (RenderHost) arg4;
				final long currentTimestamp2 = self10.scheduleDate;
				final DispatchingCallback2 cb2 = new DispatchingCallback2(self10, anchorView2, (byte) 6);
				final AdPositionChangedEvent mytCallback2 = new AdPositionChangedEvent((byte) 12);
				int timePillTextColor = 0;
				int timePillBackgroundColor = 0;
				int todayDisplayColor = 0;
				int weekDayColor = 0;
				if (tintHost2 != null) {
					timePillTextColor = tintHost2.getItemWidth(Theme.key_dialogTextBlack);
					timePillBackgroundColor = tintHost2.getItemWidth(Theme.key_dialogBackground);
					tintHost2.getItemWidth(Theme.key_timePillEditing);
					tintHost2.getItemWidth(Theme.key_wheelItemBackground);
					tintHost2.getItemWidth(Theme.key_wheelItemText);
					tintHost2.getItemWidth(Theme.key_wheelTrack);
					tintHost2.getItemWidth(Theme.key_wheelFill);
					weekDayColor = tintHost2.getItemWidth(Theme.key_buttonText);
					todayDisplayColor = tintHost2.getItemWidth(Theme.key_buttonBackground);
					tintHost2.getItemWidth(Theme.key_buttonPressed);
				} else {
					timePillTextColor = Theme.getColor(null, Theme.key_dialogTextBlack, false);
					timePillBackgroundColor = Theme.getColor(null, Theme.key_dialogBackground, false);
					Theme.getColor(null, Theme.key_timePillEditing, false);
					Theme.getColor(null, Theme.key_wheelItemBackground, false);
					Theme.getColor(null, Theme.key_wheelItemText, false);
					Theme.getColor(null, Theme.key_wheelTrack, false);
					Theme.getColor(null, Theme.key_wheelFill, false);
					weekDayColor = Theme.getColor(null, Theme.key_buttonText, false);
					todayDisplayColor = Theme.getColor(null, Theme.key_buttonBackground, false);
					Theme.getColor(null, Theme.key_buttonPressed, false);
				}
				final Pattern timeSelectorPattern = FileUtils.TIME_PATTERN;
				// A missing context stops the branch here, after the callbacks and colours are
				// prepared but before any view is created.
				if (context2 == null) {
					return;
				}
				// The account's auto-delete timer, converted to seconds, is used both by the
				// footer updater and by the confirm handler.
				int timeToLive2 = (int) MessagesController.getInstance(UserConfig.selectedAccount).settings.autoDeleteTimer.get(TimeUnit.SECONDS);
				ActionDelegate dialog2 = new ActionDelegate(tintHost2, context2, false);
				((BottomSheet) dialog2.sheet).canDismissWithSwipe = false;
				IntSetting numberPicker2 = new IntSetting(context2, tintHost2);
				numberPicker2.setTextColor(timePillTextColor);
				numberPicker2.setTextOffset(AndroidUtilities.dp(10.0f));
				// All three wheels show 5 items. Hours wrap over 24 values and minutes over 60,
				// while the day wheel set up below runs 0 to 365 without wrapping.
				numberPicker2.setItemCount(5);
				HourPicker hourPicker2 = new HourPicker(context2, tintHost2);
				hourPicker2.setWrapSelectorWheel(true);
				hourPicker2.setAllItemsCount(24);
				hourPicker2.setItemCount(5);
				hourPicker2.setTextColor(timePillTextColor);
				hourPicker2.setTextOffset(-AndroidUtilities.dp(10.0f));
				MinutesPagerAdapter minutePicker2 = new MinutesPagerAdapter(context2, tintHost2);
				minutePicker2.setWrapSelectorWheel(true);
				minutePicker2.setAllItemsCount(60);
				minutePicker2.setItemCount(5);
				minutePicker2.setTextColor(timePillTextColor);
				minutePicker2.setTextOffset(-AndroidUtilities.dp(34.0f));
				ViewGroup frameLayout2 = new FrameLayout(context2);
				WheelPickerView wheelPicker2 = new WheelPickerView(context2, numberPicker2, hourPicker2, minutePicker2, (byte) 3);
				wheelPicker2.setOrientation(1);
				frameLayout2.addView(wheelPicker2, LayoutHelper.createFrame(-1.0f, -1));
				ViewGroup bottomFadeContainer = new FrameLayout(context2);
				frameLayout2.addView(bottomFadeContainer, LayoutHelper.createFrameWithMargins(-1, 100.0f, 87, 0.0f, 0.0f, 0.0f, 120.0f));
				ViewGroup headerContainer = new FrameLayout(context2);
				wheelPicker2.addView(headerContainer, LayoutHelper.createLinear(-1, -2, 51, 22, 0, 0, 4));
				TextView headerTextView = new TextView(context2);
				headerTextView.setText(LocaleController.getString(2131742703, null));
				headerTextView.setTextColor(timePillTextColor);
				GeneralUtils.setStyledTextSize(headerTextView, 1, 20.0f);
				headerContainer.addView(headerTextView, LayoutHelper.createFrameWithMargins(-2, -2.0f, 51, 0.0f, 12.0f, 0.0f, 0.0f));
				headerTextView.setOnTouchListener(new TouchInterceptor((byte) 6));
				LinearLayout pickersRow = new LinearLayout(context2);
				pickersRow.setOrientation(0);
				pickersRow.setWeightSum(1.0f);
				wheelPicker2.addView(pickersRow, LayoutHelper.createLinearWeighted(-1, -2, 1.0f, 0, 0, 23, 0, 23));
				TextView footerTextView = new TextView(context2);
				footerTextView.setTextSize(1, 12.0f);
				ThemeUtils3.setTextColorKey(footerTextView, Theme.key_dialogTextGray, tintHost2);
				footerTextView.setGravity(17);
				Calendar calendar = Calendar.getInstance();
				StyledTextView autoplayPauseView = new StyledTextView(context2, (byte) 3);
				autoplayPauseView.setText(LocaleController.getString(2131742704, null));
				PressEffects.attach(autoplayPauseView, 0.02f, 1.2f);
				pickersRow.addView(numberPicker2, LayoutHelper.createLinearWeight(0.5f, 0, 270));
				numberPicker2.setMinValue(0);
				numberPicker2.setMaxValue(365);
				numberPicker2.setWrapSelectorWheel(false);
				numberPicker2.setFormatter(new ByteSwitchHandler((byte) 5));
				// One listener is shared by all three pickers, so a change on any wheel recomputes
				// the footer text from all three values.
				GiftCollectionHandler updateTextCallback = new GiftCollectionHandler(timeToLive2, numberPicker2, hourPicker2, minutePicker2, footerTextView, (byte) 0);
				numberPicker2.setOnValueChangedListener(updateTextCallback);
				hourPicker2.setMinValue(0);
				hourPicker2.setMaxValue(23);
				pickersRow.addView(hourPicker2, LayoutHelper.createLinearWeight(0.2f, 0, 270));
				hourPicker2.setFormatter(new ByteSwitchHandler((byte) 6));
				hourPicker2.setOnValueChangedListener(updateTextCallback);
				minutePicker2.setMinValue(0);
				minutePicker2.setMaxValue(59);
				minutePicker2.setValue(0);
				minutePicker2.setFormatter(new ByteSwitchHandler((byte) 7));
				pickersRow.addView(minutePicker2, LayoutHelper.createLinearWeight(0.3f, 0, 270));
				minutePicker2.setOnValueChangedListener(updateTextCallback);
				// The pickers are prefilled only for a positive scheduled timestamp other than
				// 2147483646. Otherwise they keep their initial values.
				if (currentTimestamp2 > 0L && currentTimestamp2 != 2147483646L) {
					long lastTime = currentTimestamp2 * 1000L;
					calendar.setTimeInMillis(System.currentTimeMillis());
					calendar.set(12, 0);
					calendar.set(13, 0);
					calendar.set(14, 0);
					calendar.set(11, 0);
					// After four calendar fields are zeroed, the millisecond gap is divided by
					// 86400000, the number of milliseconds in a day, and truncated to whole days.
					// For example, a date 36 hours after the reference gives 1. A date in the past
					// gives a negative value, and the pickers are then left unchanged.
					int delta2 = (int) ((lastTime - calendar.getTimeInMillis()) / 86400000L);
					calendar.setTimeInMillis(lastTime);
					if (delta2 >= 0) {
						minutePicker2.setValue(calendar.get(12));
						hourPicker2.setValue(calendar.get(11));
						numberPicker2.setValue(delta2);
					}
				}
				// The flag starts as true and is shared by the confirm click listener and the
				// dismiss listener, so the dismiss handler can tell whether the sheet closed
				// without a confirmation.
				final boolean[] canceled2 = { true };
				FileUtils.setupTimePickers(null, null, 0L, timeToLive2, 3, numberPicker2, hourPicker2, minutePicker2);
				FileUtils.updateTimeText(footerTextView, numberPicker2, hourPicker2, minutePicker2);
				autoplayPauseView.setPadding(AndroidUtilities.dp(34.0f), 0, AndroidUtilities.dp(34.0f), 0);
				autoplayPauseView.setGravity(17);
				autoplayPauseView.setTextColor(weekDayColor);
				autoplayPauseView.setTextSize(1, 14.0f);
				autoplayPauseView.setTypeface(AndroidUtilities.getBoldTypeface());
				autoplayPauseView.setBackground(DrawableFactory.createRoundRect(todayDisplayColor, 24.0f));
				wheelPicker2.addView(autoplayPauseView, LayoutHelper.createLinear(-1, 48, 83, 14, 15, 14, 16));
				autoplayPauseView.setOnClickListener(new ScheduleConfirmListener(canceled2, timeToLive2, numberPicker2, hourPicker2, minutePicker2, footerTextView, calendar, cb2, dialog2));
				wheelPicker2.addView(footerTextView, LayoutHelper.createLinear(-1, -2, 83, 14, 0, 14, 16));
				((BottomSheet) dialog2.sheet).customView = frameLayout2;
				((BottomSheet) dialog2.sheet).show();
				((BottomSheet) dialog2.sheet).setOnDismissListener(new DismissListener4(mytCallback2, canceled2, (byte) 3));
				((BottomSheet) dialog2.sheet).setBackgroundColor(timePillBackgroundColor);
				((BottomSheet) dialog2.sheet).setNavigationBarColor(timePillBackgroundColor);
				return;
			}
			case 9: {
				// Opens the chosen page block in the article viewer first, and only then dismisses
				// the options menu.
				final ArticleViewerHelper helper3 = (ArticleViewerHelper) arg1;
				final PageBlockHolder pageHolder2 = (PageBlockHolder) arg2;
				final TL_iv.PageBlock block2 = (TL_iv.PageBlock) arg3;
				final ItemOptions dialog3 = (ItemOptions) arg4;
				helper3.articleViewer.openPageBlock(pageHolder2, block2);
				dialog3.dismissMenu();
				return;
			}
			case 10:
				((DiscussionGroupFragment) arg1).linkDiscussionGroup((AlertDialog[]) arg2, (TLRPC.Chat) arg3, (LinkCallback) arg4);
				return;
			case 11: {
				final PasswordFragmentHelper outer2 = (PasswordFragmentHelper) arg1;
				final TLRPC.TL_error error3 = (TLRPC.TL_error) arg2;
				final TLObject response3 = (TLObject) arg3;
				final TwoStepVerificationActivity ft5 = (TwoStepVerificationActivity) arg4;
				// Only a successful reply is used. The password is stored on the activity and its
				// algorithm set up before the next fragment is created. An error does nothing.
				if (error3 == null) {
					TwoStepVerificationActivity.initPasswordNewAlgo(ft5.currentPassword = (TL_account.Password) response3);
					outer2.openPasswordFragment(ft5.createNextFragment(), ft5);
				}
				return;
			}
			case 12: {
				final ChatInfoFragment chat3 = (ChatInfoFragment) arg1;
				final TLObject response4 = (TLObject) arg2;
				final TLRPC.User currentUser2 = (TLRPC.User) arg3;
				final ActionCallback callBack2 = (ActionCallback) arg4;
				// An admin participant, whether in a channel or a basic group, gets a confirmation
				// dialog whose OK button runs the callback through ConfirmClickListener. Any other
				// reply calls onAction(1) directly.
				if (response4 instanceof TLRPC.TL_channelParticipantAdmin || response4 instanceof TLRPC.TL_chatParticipantAdmin) {
					final AlertDialog.Builder builder2 = new AlertDialog.Builder(chat3.getParentActivity());
					String appName = LocaleController.getString(2131689472, "AppName");
					AlertDialog alertDialog2 = builder2.dialog;
					alertDialog2.title = appName;
					alertDialog2.message = LocaleController.formatString(2131754256, null, null, UserUtils.getFullDisplayName(currentUser2));
					builder2.setPositiveButton(LocaleController.getString(2131746318, "OK"), new ConfirmClickListener(callBack2, (byte) 0));
					builder2.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
					chat3.showDialog(alertDialog2);
				} else {
					callBack2.onAction(1);
				}
				return;
			}
			case 13: {
				// Filters the chat's participants and the user's contacts against the search text.
				// The matches are then posted to the adapter on the UI thread as
				// SearchResultsRunnable (kind 26).
				final ChatMembersAdapter adapter2 = (ChatMembersAdapter) arg1;
				final String text2 = (String) arg2;
				final ArrayList chat_users2 = (ArrayList) arg3;
				final ArrayList contacts_users2 = (ArrayList) arg4;
				final BaseFragment fragment3 = adapter2.fragment;
				final String searchName = text2.trim().toLowerCase();
				// An empty query after trimming posts empty result lists. This clears the results
				// rather than leaving the previous ones in place.
				if (searchName.length() == 0) {
					final ArrayList contactsCopy2 = new ArrayList();
					final androidx.collection.LongSparseArray contactsMap2 = new androidx.collection.LongSparseArray();
					final ArrayList contactsStartsFrom2 = new ArrayList();
					final ArrayList participantsStartFrom2 = new ArrayList();
					AndroidUtilities.runOnUIThread(new SearchResultsRunnable(adapter2, contactsCopy2, contactsMap2, contactsStartsFrom2, participantsStartFrom2, (byte) 26));
					return;
				}
				String translitString = LocaleController.getInstance().getTranslitString(searchName, true, false);
				// The transliterated query is kept only when it is non-empty and differs from the
				// query. The query array therefore has one or two entries.
				if (searchName.equals(translitString) || translitString.length() == 0) {
					translitString = null;
				}
				final String[] arr2 = new String[1 + ((translitString != null) ? 1 : 0)];
				arr2[0] = searchName;
				if (translitString != null) {
					arr2[1] = translitString;
				}
				final ArrayList contactsCopy3 = new ArrayList();
				final androidx.collection.LongSparseArray contactsMap3 = new androidx.collection.LongSparseArray();
				final ArrayList contactsStartsFrom3 = new ArrayList();
				final ArrayList participantsStartFrom3 = new ArrayList();
				if (chat_users2 != null) {
					for (int participantIndex = 0, size = chat_users2.size(); participantIndex < size; ++participantIndex) {
						long peerId;
						TLObject participant = (TLObject) chat_users2.get(participantIndex);
						// The peer id comes from either kind of participant. Any other object in
						// the list is skipped.
						if (participant instanceof TLRPC.ChatParticipant) {
							peerId = ((TLRPC.ChatParticipant) participant).user_id;
						} else {
							if (!(participant instanceof TLRPC.ChannelParticipant)) {
								continue;
							}
							peerId = MessageObject.getPeerId(((TLRPC.ChannelParticipant) participant).peer);
						}
						String username2 = null;
						String name2 = null;
						String lastName2 = null;
						String firstName2 = null;
						// A positive id is a user, and the current user is skipped. A non-positive
						// id is read as a chat with the sign flipped, and its title serves as the
						// name.
						if (peerId > 0L) {
							final TLRPC.User user2 = fragment3.getMessagesController().getUser(peerId);
							if (user2.id == fragment3.getUserConfig().getClientUserId()) {
								continue;
							}
							name2 = UserUtils.getFullDisplayName(user2).toLowerCase();
							username2 = UserUtils.getUsername(user2);
							firstName2 = user2.first_name;
							lastName2 = user2.last_name;
						} else {
							final TLRPC.Chat chat5 = fragment3.getMessagesController().getChat(-peerId);
							name2 = chat5.title.toLowerCase();
							username2 = ChatObject.getPublicUsername(chat5, false);
							firstName2 = chat5.title;
						}
						String tName2 = LocaleController.getInstance().getTranslitString(name2, true, false);
						if (name2.equals(tName2)) {
							tName2 = null;
						}
						int found2 = 0;
						for (int queryIndex = 0; queryIndex < arr2.length; ++queryIndex) {
							final String query = arr2[queryIndex];
							// A name matches if it starts with the query, has a word after a space
							// that starts with it, or has a transliteration that does either.
							// Failing that, a username prefix counts as a weaker match. For
							// example, the query "ann" matches the name "maria anna" as type 1,
							// and a user named "bob" with username "annbot" as type 2.
							if (name2.startsWith(query) || StringFormat.containsAfterSeparator(" ", query, name2) || (tName2 != null && (tName2.startsWith(query) || StringFormat.containsAfterSeparator(" ", query, tName2)))) {
								found2 = 1;
							} else if (username2 != null && username2.startsWith(query)) {
								found2 = 2;
							}
							// The first query that matches decides the result. Type 1 highlights
							// the first and last name, while type 2 highlights the "@username"
							// form. The loop then breaks, so each participant is added at most
							// once.
							if (found2 != 0) {
								if (found2 == 1) {
									contactsStartsFrom3.add(AndroidUtilities.highlightText(firstName2, lastName2, query));
								} else {
									contactsStartsFrom3.add(AndroidUtilities.highlightText(Strings.concat("@", username2), null, "@" + query));
								}
								// Participant matches go to participantsStartFrom. Their
								// highlighted names share contactsStartsFrom with the contact
								// matches added below, in the order they were found.
								participantsStartFrom3.add(participant);
								break;
							}
						}
					}
				}
				if (contacts_users2 != null) {
					for (int contactIndex = 0; contactIndex < contacts_users2.size(); ++contactIndex) {
						final TLRPC.TL_contact contact2 = (TLRPC.TL_contact) contacts_users2.get(contactIndex);
						final TLRPC.User user3 = fragment3.getMessagesController().getUser(contact2.user_id);
						if (user3.id == fragment3.getUserConfig().getClientUserId()) {
							continue;
						}
						final String name3 = UserUtils.getFullDisplayName(user3).toLowerCase();
						String tName3 = LocaleController.getInstance().getTranslitString(name3, true, false);
						if (name3.equals(tName3)) {
							tName3 = null;
						}
						int found3 = 0;
						for (int queryIndex = 0; queryIndex < arr2.length; ++queryIndex) {
							final String query = arr2[queryIndex];
							if (name3.startsWith(query) || StringFormat.containsAfterSeparator(" ", query, name3) || (tName3 != null && (tName3.startsWith(query) || StringFormat.containsAfterSeparator(" ", query, tName3)))) {
								found3 = 1;
							} else {
								final String username3 = UserUtils.getUsername(user3);
								if (username3 != null && username3.startsWith(query)) {
									found3 = 2;
								}
							}
							if (found3 != 0) {
								if (found3 == 1) {
									contactsStartsFrom3.add(AndroidUtilities.highlightText(user3.first_name, user3.last_name, query));
								} else {
									contactsStartsFrom3.add(AndroidUtilities.highlightText("@" + UserUtils.getUsername(user3), null, "@" + query));
								}
								// Contact matches are also recorded in contactsCopy and keyed by
								// user id in contactsMap.
								contactsCopy3.add(user3);
								contactsMap3.put(user3.id, user3);
								break;
							}
						}
					}
				}
				AndroidUtilities.runOnUIThread(new SearchResultsRunnable(adapter2, contactsCopy3, contactsMap3, contactsStartsFrom3, participantsStartFrom3, (byte) 26));
				return;
			}
			case 14: {
				final RequestDispatcher this14 = (RequestDispatcher) arg1;
				final TransportContext transportContext = (TransportContext) arg2;
				final String string2 = transportContext.backendName;
				final ErrorCallback2 errorCallback = (ErrorCallback2) arg3;
				final EventPayload payload3 = (EventPayload) arg4;
				final Logger logger2 = RequestDispatcher.logger;
				try {
					// Looks up the transport backend by name. An unknown name is logged and
					// reported to the callback as an IllegalArgumentException, and nothing is
					// scheduled.
					final TransportBackend undecoratedTransportBackend2 = this14.transport.get(string2);
					if (undecoratedTransportBackend2 == null) {
						final String format3 = String.format("Transport backend '%s' is not registered", string2);
						logger2.warning(format3);
						errorCallback.onComplete(new IllegalArgumentException(format3));
					} else {
						// The payload is decorated by the backend before it is queued.
						// MultiTaskCallback (kind 11) then runs inside the secondary cache's
						// critical section, and the callback gets null once that call returns.
						final EventPayload encoded2 = ((BackendDecorator) undecoratedTransportBackend2).decorate(payload3);
						this14.secondaryCache.runCriticalSection(new MultiTaskCallback(this14, transportContext, encoded2, (byte) 11));
						errorCallback.onComplete(null);
					}
				} catch (Exception e2) {
					logger2.warning("Error scheduling event " + e2.getMessage());
					errorCallback.onComplete(e2);
				}
				return;
			}
			case 15: {
				final float[] samples2 = (float[]) arg1;
				final TypedHolder model2 = (TypedHolder) arg2;
				final TranscriptionCallback callback9 = (TranscriptionCallback) arg3;
				final boolean[] canceled3 = (boolean[]) arg4;
				try {
					// Transcription runs with the shared canceled flags. If it throws, the error
					// is logged and ActionRunnable4 (kind 0) is posted to the UI thread with the
					// flags and callback.
					DictationAsr.transcribe(samples2, model2, callback9, canceled3);
				} catch (Throwable t) {
					Log.e("Dictation", "tinyasr: transcription failed", t);
					AndroidUtilities.runOnUIThread(new ActionRunnable4(canceled3, callback9, (byte) 0));
				}
				return;
			}
			case 16:
				// The argument order here is model name, flags, source and holder, which differs
				// from the order of the fields.
				DictationAsr.prepareModel((String) arg1, (boolean[]) arg4, (AsrModelSource) arg2, (TypedHolder) arg3);
				return;
			case 17: {
				final EmojiLinkHelper self11 = (EmojiLinkHelper) arg1;
				final AlertDialog[] progress2 = (AlertDialog[]) arg2;
				final TLObject response5 = (TLObject) arg3;
				final ActionDelegate helper4 = (ActionDelegate) arg4;
				try {
					// Dismissing the progress dialog may throw, and that is ignored. The slot is
					// cleared either way so the dialog is not dismissed twice.
					progress2[0].dismiss();
				} catch (Throwable e3) {}
				progress2[0] = null;
				// Only an emoji URL reply opens the link and closes the sheet. Any other reply
				// just removes the progress dialog.
				if (response5 instanceof TLRPC.TL_emojiURL) {
					BrowserLauncher.openUrl(((EmojiPackHost) self11.owner.host).containerView.getContext(), ((TLRPC.TL_emojiURL) response5).url);
					((BottomSheet) helper4.sheet).dismissRunnable.run();
				}
				return;
			}
			case 18: {
				final SearchTask3 self12 = (SearchTask3) arg1;
				final TLRPC.TL_messages_getStickers req3 = (TLRPC.TL_messages_getStickers) arg2;
				final TLObject response6 = (TLObject) arg3;
				final Runnable timersDone2 = (Runnable) arg4;
				final ArrayList<TLRPC.Document> documents2 = self12.filtered;
				final StickerSearchHost host2 = self12.host;
				// A reply for an older search returns at once. timersDone is not run and reqId is
				// left unchanged.
				if (host2.lastSearchId != self12.searchId) {
					return;
				}
				host2.reqId = 0;
				// A reply for a different emoticon, or of the wrong type, only runs timersDone and
				// adds nothing.
				if (!req3.emoticon.equals(self12.query)) {
					timersDone2.run();
					return;
				}
				if (!(response6 instanceof TLRPC.TL_messages_stickers)) {
					timersDone2.run();
					return;
				}
				final TLRPC.TL_messages_stickers res3 = (TLRPC.TL_messages_stickers) response6;
				final int before = documents2.size();
				for (int index = 0, count = res3.stickers.size(); index < count; index++) {
					final TLRPC.Document document2 = res3.stickers.get(index);
					// Stickers whose id is already in sparseItems are skipped, so repeated
					// documents are not added to the filtered list.
					if (self12.sparseItems.indexOfKey(document2.id) < 0) {
						documents2.add(document2);
					}
				}
				// The list is recorded for the current type only if it grew. It is queued as
				// pending only when it was empty before this reply.
				if (before != documents2.size()) {
					self12.byType.put(documents2, host2.lastType);
					if (before == 0) {
						self12.pending.add(documents2);
					}
				}
				timersDone2.run();
				return;
			}
			case 19: {
				final ParseWorker host = (ParseWorker) arg1;
				final ArrayList<MessageObject> values = (ArrayList<MessageObject>) arg2;
				final long[] res = (long[]) arg3;
				final CountDownLatch cdl = (CountDownLatch) arg4;
				// Measures the text of every message and stores the elapsed milliseconds in
				// res[0]. On an error, res[0] keeps its old value.
				final long start = System.currentTimeMillis();
				try {
					host.ensureOpen();
					for (int i = 0; i < values.size(); ++i) {
						values.get(i).measureText(false);
					}
					res[0] = System.currentTimeMillis() - start;
				}
				catch (Throwable error) {
					Logger2.logError(error);
				}
				finally {
					// The latch is counted down in finally, so a thread waiting on it is released
					// even if ensureOpen or a measurement throws.
					cdl.countDown();
				}
				return;
			}
			case 20: {
				final ParseWorker parseWorker = (ParseWorker) arg1;
				final ArrayList<ParseTask> destroyTasks = (ArrayList<ParseTask>) arg2;
				final LongSparseArray<ArrayList<ParseTask>> array = (LongSparseArray<ArrayList<ParseTask>>) arg3;
				final CountDownLatch latch = (CountDownLatch) arg4;
				try {
					parseWorker.ensureOpen();
					final ParseResult tempResult5 = new ParseResult();
					// Each task is looked up by its key, reusing one result object. Type 8 sets
					// isChannel and type -1001 sets isNotFound. Every task with a non-zero dialog
					// id is grouped under that id, and its isEncrypted flag is set to whether the
					// type is 23.
					for (int taskIndex = 0; taskIndex < destroyTasks.size(); ++taskIndex) {
						ParseResult result = parseWorker.lookup(destroyTasks.get(taskIndex).key, tempResult5);
						if (result != null && result.type == 8) {
							destroyTasks.get(taskIndex).isChannel = true;
						} else if (result != null && result.type == -1001) {
							destroyTasks.get(taskIndex).isNotFound = true;
						}
						if (result != null && result.dialogId != 0L) {
							ArrayList<ParseTask> tasks = array.get(result.dialogId);
							// A new list is created for a dialog id the first time it appears, so
							// later tasks with the same id are added to that same list.
							if (tasks == null) {
								tasks = new ArrayList<ParseTask>();
								array.put(result.dialogId, tasks);
							}
							destroyTasks.get(taskIndex).isEncrypted = (result.type == 23);
							tasks.add(destroyTasks.get(taskIndex));
						}
					}
				}
				catch (Throwable error) {
					Logger2.logError(error);
				}
				finally {
					// As in kind 19, the latch is released in every case, while errors are only
					// logged.
					latch.countDown();
				}
				return;
			}
			case 21:
				((StringUtils3) arg1).load((String) arg2, (String) arg3, (LoadCallback) arg4, null, true, false);
				return;
			case 22:
				finishChatlistInvite();
				return;
			case 23:
				applyDelayedState();
				return;
			case 24:
				handleDialogError();
				return;
			case 25:
				onBackupDisableFailed();
				return;
			case 26:
				markTransactionFailed();
				return;
			case 27:
				deliverStringResult();
				return;
			case 28:
				signDataAndReply();
				return;
			default:
				((WalletService) arg1).confirmRequest((TL_wallet.tonConnectSession) arg2, (String) arg3, (PermissionCallbackWrapper) arg4);
				return;
		}
	}
}
