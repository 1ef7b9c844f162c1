/*
 * Packs up to three references and a one-byte opcode so that one Runnable class can carry many
 * unrelated deferred actions. run() switches on the opcode and casts receiver, payload and extra
 * to the types that case expects, so each construction must pair an opcode with objects of exactly
 * those types, or the casts throw ClassCastException when the task runs. Many cases pass a network
 * result to the receiver's handler. Others post follow-up work to the UI thread or send a new
 * request. Opcodes with no case of their own, meaning anything outside 0..28, fall to the default
 * branch.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_payments;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.web.BotWebViewContainer$WebViewProxy;

public final class ActionTask implements Runnable {
	public final Object receiver;
	/**
	 * Selects the branch in run(). The same three object fields mean different things for each
	 * opcode, so payload and extra have no fixed meaning.
	 */
	public final byte opcode;
	public final Object payload;
	public final Object extra;

	/**
	 * Fixes opcode 24 and stores the gift option in extra and the text in payload, which are the
	 * slots case 24 reads them from.
	 */
	public ActionTask(PremiumGiftDialog self, TLRPC.TL_premiumGiftOption gift, String profileAbout) {
		this.opcode = 24;
		this.receiver = self;
		this.extra = gift;
		this.payload = profileAbout;
	}

	/**
	 * Arguments come in the order receiver, payload, extra, then opcode.
	 */
	public ActionTask(Object receiver, Object payload, Object extra, byte opcode) {
		this.opcode = opcode;
		this.receiver = receiver;
		this.payload = payload;
		this.extra = extra;
	}

	@Override
	public final void run() {
		switch (opcode) {
			// Reached for every opcode without its own case. It passes the response and the user
			// to the fragment's handler.
			default: {
				final BaseFragment3 fragment = (BaseFragment3) receiver;
				final TLObject response = (TLObject) payload;
				TLRPC.User chatMember = (TLRPC.User) extra;
				fragment.onUserResponse(response, chatMember);
				return;
			}
			case 0: {
				final BotWebViewContainer$WebViewProxy proxy = (BotWebViewContainer$WebViewProxy) receiver;
				final String eventType = (String) payload;
				final String eventData = (String) extra;
				final WebViewFragment webView = proxy.webView;

				// Drops the event once the web view is gone, destroyed or has no delegate, because
				// the branches below report to the delegate or to the page state.
				if (webView == null || webView.destroyed || webView.delegate == null) {
					return;
				}
				// events from a host other than the opened one are ignored
				if (webView.openedHost != null && !TextUtils.equals(webView.getOriginHost(), webView.openedHost)) {
					webView.log("onWebEventReceived ignore " + eventType);
					return;
				}
				// When openedHost is null the origin check above is skipped entirely, so every
				// event reaches this point.
				webView.log("onWebEventReceived " + eventType + " " + eventData);
				switch (eventType) {
					case "actionBarColor":
					case "navigationBarColor": {
						// A parse failure abandons the whole event silently, before page info or
						// the delegate are touched.
						try {
							// [r, g, b, alpha 0..1]
							final JSONArray color = new JSONArray(eventData);
							final boolean isActionBar = TextUtils.equals(eventType, "actionBarColor");
							// Alpha defaults to 1.0 when the fourth entry is missing and is scaled
							// to 0..255. The channels are rounded but not clamped. Example: [255,
							// 128, 0] gives alpha round(1.0*255)=255 and argb(255, 255, 128, 0).
							final int argb = Color.argb(
									(int) Math.round(color.optDouble(3, 1.0) * 255.0),
									(int) Math.round(color.optDouble(0)),
									(int) Math.round(color.optDouble(1)),
									(int) Math.round(color.optDouble(2)));
							final WebPageInfo pageInfo = webView.pageInfo;
							if (pageInfo != null) {
								if (isActionBar) {
									pageInfo.hasActionBarColor = true;
									pageInfo.actionBarColor = argb;
								}
								else {
									pageInfo.hasNavigationBarColor = true;
									pageInfo.navigationBarColor = argb;
								}
								// update() runs after either colour field changes. The delegate
								// below is notified even when pageInfo is null.
								pageInfo.update();
							}
							webView.delegate.onColorChanged(argb, isActionBar);
						}
						catch (Exception ignored) {
						}
						break;
					}
					case "oauth_request": {
						webView.log("oauth_request " + eventData);
						// Both page info and a non-empty origin host are required; without them
						// nothing is sent, not even the oauth_supported reply.
						if (webView.pageInfo == null) {
							break;
						}
						final String originHost = webView.getOriginHost();
						if (TextUtils.isEmpty(originHost)) {
							break;
						}
						try {
							final String url = new JSONObject(eventData).optString("url");
							// The supported reply goes out before the url is checked, so an empty
							// url still gets the reply but no request.
							webView.notifyEvent("oauth_supported", WebViewFragment.jsonOf(1, "version"));
							if (!TextUtils.isEmpty(url)) {
								final TLRPC.TL_messages_requestUrlAuth req = new TLRPC.TL_messages_requestUrlAuth();
								req.url = url;
								// The page's origin host, not the url's host, is sent as
								// in_app_origin. The callback receives the request, the url and
								// the host.
								req.in_app_origin = originHost;
								req.flags |= 0xc;
								ConnectionsManager.getInstance(webView.currentAccount)
										.sendRequest(req, new UrlAuthCallback(webView, req, url, originHost, (byte) 1), 2);
							}
						}
						catch (Exception e) {
							FileLog.error(e);
						}
						break;
					}
					case "siteName": {
						webView.log("siteName " + eventData);
						final WebPageInfo pageInfo = webView.pageInfo;
						if (pageInfo != null) {
							// The raw event data becomes the site name without any parsing.
							pageInfo.siteName = eventData;
							pageInfo.update();
						}
						break;
					}
					case "allowScroll": {
						// Both axes default to allowed, so unparsable data or missing entries
						// leave scrolling enabled.
						boolean allowVertical = true;
						boolean allowHorizontal = true;
						try {
							final JSONArray values = new JSONArray(eventData);
							allowVertical = values.optBoolean(0, true);
							allowHorizontal = values.optBoolean(1, true);
						}
						catch (Exception ignored) {
						}
						// Applied only when the direct parent is a WebViewScrollContainer. In any
						// other layout the parsed flags are discarded.
						if (webView.getParent() instanceof WebViewScrollContainer) {
							final WebViewScrollContainer container = (WebViewScrollContainer) webView.getParent();
							container.allowScrollVertical = allowVertical;
							container.allowScrollHorizontal = allowHorizontal;
						}
						break;
					}
					// Event types not listed here are only logged above.
					default:
						break;
				}
				return;
			}
			case 1: {
				final EmojiStatusRequest self = (EmojiStatusRequest) receiver;
				final TLObject obj = (TLObject) payload;
				final TLRPC.TL_error err = (TLRPC.TL_error) extra;

				// A TL_boolTrue result sends the page an "allowed" status. Any other result,
				// including null, shows an error bulletin built from err.
				if (obj instanceof TLRPC.TL_boolTrue) {
					final WebViewFragment fragment = self.sheet.webView;
					fragment.notifyEvent("emoji_status_access_requested", WebViewFragment.jsonOf("allowed", "status"));
				}
				else {
					new SnackbarBuilder(self.sheet.containerView, self.sheet.resourceProvider)
							.createError(err).showBulletin(true);
				}
				return;
			}
			case 2: {
				final ChatListHolder self = (ChatListHolder) receiver;
				final BaseFragment3 chat = (BaseFragment3) extra;
				final BaseFragment parent = (BaseFragment) payload;
				// openingFragment is cleared only after presentFragment returns.
				parent.presentFragment(chat);
				self.openingFragment = false;
				return;
			}
			case 3: {
				final ChatListHolder self = (ChatListHolder) receiver;
				final ChatListAdapter adapter = (ChatListAdapter) extra;
				final ArrayList<ChatListItem> localList = (ArrayList<ChatListItem>) payload;
				// Removes every item owned by the adapter. i-- re-checks the same index after a
				// removal so that adjacent matches are not skipped. Example: owners [A, A, B] with
				// A matching: at i=0 the first A is removed and i returns to 0, the second A is
				// removed, and [B] remains.
				for (int i = 0; i < localList.size(); i++) {
					if (localList.get(i).owner == adapter) {
						localList.remove(i);
						i--;
					}
				}
				self.invalidate();
				return;
			}
			case 4: {
				final FolderManager self = (FolderManager) receiver;
				final FolderEntry entry = (FolderEntry) payload;
				final FolderItem link = (FolderItem) extra;

				// Processes the link only if the entry and the link are still the exact instances
				// stored under their ids, no request is pending for the link and the state is 2.
				// Stale or replaced objects are dropped.
				if (self.entries.get(entry.id) == entry && entry.items.get(link.id) == link && link.request == null && self.state == 2) {
					self.processItem(entry, link);
				}
				return;
			}
			case 5: {
				final AlertDialog alertDialog = (AlertDialog) receiver;
				final Activity activity = (Activity) payload;
				final BaseFragment fragment = (BaseFragment) extra;
				// Any exception from dismiss is swallowed, so the new dialog below is still shown.
				try {
					alertDialog.dismiss();
				}
				catch (Exception ignored) {
				}

				final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				// Title and message are set directly on the builder's dialog, and the positive
				// button gets a null listener.
				final AlertDialog alert = builder.dialog;
				alert.title = LocaleController.getString(2131744364, null);
				alert.message = LocaleController.getString(2131744358, null);
				builder.setPositiveButton(LocaleController.getString(2131746266, null), null);
				fragment.showDialog(alert);
				return;
			}
			case 6: {
				final ReminderFragment self = (ReminderFragment) receiver;
				final TLRPC.TL_error err = (TLRPC.TL_error) payload;
				final TLObject res = (TLObject) extra;
				// An error or a TL_boolFalse result re-enables the done button and shows a
				// message. On success the current user's full info is reloaded only when an
				// existing item was being edited, and then the fragment closes.
				if (err != null) {
					self.doneButton.setLoading(false);
					SnackbarBuilder.showError(err);
				}
				else if (res instanceof TLRPC.TL_boolFalse) {
					self.doneButton.setLoading(false);
					FormatMerger.showErrorHint(null, 2131741585, SnackbarBuilder.of(self), null);
				}
				else {
					if (self.editingItem != null) {
						self.getMessagesController().loadFullUser(self.getUserConfig().getCurrentUser(), 0, true, null);
					}
					self.finishFragment();
				}
				return;
			}
			case 7: {
				final BusinessLinksEditor self = (BusinessLinksEditor) receiver;
				final TLObject rawResponse = (TLObject) payload;
				final TL_account.TL_businessChatLink link = (TL_account.TL_businessChatLink) extra;
				final ArrayList<TL_account.TL_businessChatLink> localList = self.links;
				// Only TL_boolTrue counts as success. The link is removed and the notification
				// posted only if the link was still in the list, but updateLinks runs in either
				// case.
				if (rawResponse instanceof TLRPC.TL_boolTrue) {
					if (localList.contains(link)) {
						localList.remove(link);
						NotificationCenter.getInstance(self.currentAccount).postNotification(128);
					}
					self.updateLinks();
				}
				else {
					FileLog.error(new RuntimeException("Unexpected response from server!"));
				}
				return;
			}
			case 8: {
				final BusinessLinksEditor self = (BusinessLinksEditor) receiver;
				final String slug = (String) payload;
				final TL_account.TL_businessChatLink link = (TL_account.TL_businessChatLink) extra;
				final TL_account.deleteBusinessChatLink req = new TL_account.deleteBusinessChatLink();
				req.slug = slug;
				// The delete request is keyed by slug, and the link object travels with the
				// callback.
				ConnectionsManager.getInstance(self.currentAccount).sendRequest(req, new DeleteLinkCallback(self, link, (byte) 8));
				
				return;
			}
			case 9: {
				final ChatFolderEditor self = (ChatFolderEditor) receiver;
				final ArrayList<AudioDocument> local = (ArrayList<AudioDocument>) payload;
				final AlertDialog alert = (AlertDialog) extra;

				// Deletes each file on the current thread and ignores delete()'s result, then
				// posts the follow-up task with the dialog to the UI thread.
				for (int i = 0; i < local.size(); i++) {
					local.get(i).file.delete();
				}
				AndroidUtilities.runOnUIThread(new InviteTask(self, alert, (byte) 12));
				return;
			}
			case 10: {
				final ThreadCache cache = (ThreadCache) receiver;
				final Pair<Long, Integer> pair = (Pair<Long, Integer>) payload;
				final CompletionCallback2 callback = (CompletionCallback2) extra;

				HashMap<Pair<Long, Integer>, ArrayList<CompletionCallback2>> localCache = cache.callbacks;
				// The map is created on first use. Callbacks for an equal (Long, Integer) pair are
				// appended to one list in arrival order, and duplicates are kept.
				if (localCache == null) {
					cache.callbacks = localCache = new HashMap<>();
				}

				ArrayList<CompletionCallback2> callbacks = localCache.get(pair);
				if (callbacks == null) {
					localCache.put(pair, callbacks = new ArrayList<>());
				}

				callbacks.add(callback);
				return;
			}
			case 11: {
				final AudioPlayerView self = (AudioPlayerView) receiver;
				final AudioDocument audio = (AudioDocument) payload;
				final TLRPC.TL_documentAttributeAudio attr = (TLRPC.TL_documentAttributeAudio) extra;

				// Reads the title and artist tags, then hands them to the UI thread. The retriever
				// is released in finally whenever it was created, so a failed read still frees it.
				MediaMetadataRetriever retriever = null;
				String audioTitle = "";
				String audioPerformer = "";
				try {
					retriever = new MediaMetadataRetriever();
					Uri uri = Uri.fromFile(audio.file);
					retriever.setDataSource(self.getContext(), uri);
					audioTitle = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
					audioPerformer = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
				}
				catch (Exception e) {
					FileLog.error(e);
				}
				finally {
					if (retriever != null) {
						try {
							retriever.release();
						}
						catch (Throwable ignored) {
						}
					}
				}

				AndroidUtilities.runOnUIThread(new AudioTagUpdate(self, audio, attr, audioTitle, audioPerformer, (byte) 12));
				return;
			}
			case 12: {
				final ProfileFragmentHolder self = (ProfileFragmentHolder) receiver;
				final BaseFragment3 fragment = (BaseFragment3) payload;
				final ProfileData profile = (ProfileData) extra;

				// The holder's owning fragment is finished before the peer is opened from the
				// other fragment.
				self.owner.fragment.finishFragment();
				fragment.openPeer(profile.peerId);
				return;
			}
			case 13: {
				final ChatFragmentRequest self = (ChatFragmentRequest) receiver;
				final TLRPC.TL_error e = (TLRPC.TL_error) payload;
				final TLObject rawResponse = (TLObject) extra;

				// The handler takes the response first and the error second, the reverse of the
				// storage order. Case 16 below does the same.
				self.onResponse(rawResponse, e);
				return;
			}
			case 14: {
				final String[] values = (String[]) receiver;
				final BottomSheet sheet = (BottomSheet) payload;
				final RenderHost resourceProvider = (RenderHost) extra;

				// Only the first string in the array is copied. The snackbar attaches to the
				// sheet's container view.
				AndroidUtilities.addToClipboard(values[0]);
				new SnackbarBuilder(sheet.containerView, resourceProvider)
						.createSimple(LocaleController.getString(2131747646, null))
						.show();
				return;
			}
			case 15: {
				final UserProfileFragment fragment = (UserProfileFragment) receiver;
				final AlertDialog alertDialog = (AlertDialog) payload;
				final TLRPC.User contact = (TLRPC.User) extra;
				fragment.onUserLoaded(alertDialog, contact);
				return;
			}
			case 16: {
				final PaymentFragment self = (PaymentFragment) receiver;
				final TLRPC.TL_error e = (TLRPC.TL_error) payload;
				final TLObject rawResponse = (TLObject) extra;

				self.onResponse(rawResponse, e);
				return;
			}
			case 17: {
				final BotStarRefFragment self = (BotStarRefFragment) receiver;
				final TL_payments.connectedBotStarRef ref = (TL_payments.connectedBotStarRef) payload;
				final TLRPC.User bot = (TLRPC.User) extra;

				// Copies the referral url, then shows a confirmation whose text includes the
				// commission formatted from permille and the bot's name.
				AndroidUtilities.addToClipboard(ref.url);
				SnackbarBuilder.of(self)
						.createLottie(2131820602, LocaleController.getString(2131754227, null),
								AndroidUtilities.replaceTags(LocaleController.formatString(2131754228, null, null, StarsFormatter.formatPermille(ref.commission_permille), UserObject.getUserName(bot)))
				).show();
				return;
			}
			case 18: {
				final BotStarRefFragment self = (BotStarRefFragment) receiver;
				final TLObject response = (TLObject) payload;
				final AlertDialog progressDialog = (AlertDialog) extra;

				self.onLinkLoaded(response, progressDialog);
				return;
			}
			case 19: {
				final WallpaperCache cache = (WallpaperCache) receiver;
				final TLObject object = (TLObject) payload;
				final WallpaperItem item = (WallpaperItem) extra;

				final HashMap<String, WallpaperItem> hashMap = cache.pendingItems;
				
				// Pending items are keyed by the document's file name. Only the first item for a
				// file is stored and starts the download; later items with the same key are
				// neither stored nor loaded. Any non-wallpaper response marks the item failed.
				if (object instanceof TLRPC.TL_wallPaper) {
					final TLRPC.WallPaper wallPaper = (TLRPC.WallPaper) object;
					String key = DocumentUtils.getAttachFileName(wallPaper.document, null);
					if (!hashMap.containsKey(key)) {
						hashMap.put(key, item);
						DocumentUtils.getInstance(item.currentAccount)
								.loadFile(wallPaper.document, wallPaper, 1, 1);
					}
				}
				else {
					item.failed = true;
				}
				return;
			}
			case 20: {
				final InviteLinkFragment self = (InviteLinkFragment) receiver;
				final TLRPC.TL_error err = (TLRPC.TL_error) payload;
				final TLObject rawResponse = (TLObject) extra;

				// On error any invite loaded earlier is kept. The link view shows null only while
				// invite is still null.
				if (err == null) {
					// proper response
					final TLRPC.TL_messages_exportedChatInvites invites = (TLRPC.TL_messages_exportedChatInvites) rawResponse;
					self.invite = (TLRPC.TL_chatInviteExported) invites.invites.get(0);
				}

				self.loadingInvite = false;
				self.linkView.setLink(
						self.invite == null
								? null
								: self.invite.link
				);
				return;
			}
			case 21: {
				final DialogHost host = (DialogHost) receiver;
				final Activity activity = (Activity) payload;
				final RenderHost resourceProvider = (RenderHost) extra;

				host.showDialog(StarsRevenueDialog.createDialog(resourceProvider, activity, false));
				return;
			}
			case 22: {
				final StarsRevenueDialog self = (StarsRevenueDialog) receiver;
				final TLObject res = (TLObject) payload;
				final Activity activity = (Activity) extra;

				// The url opens only for the expected response type. The delayed task is scheduled
				// after 1000 ms whatever the result.
				if (res instanceof TLRPC.TL_payments_starsRevenueAdsAccountUrl) {
					BrowserLauncher.openUrl(activity, ((TLRPC.TL_payments_starsRevenueAdsAccountUrl) res).url);
				}

				AndroidUtilities.runOnUIThread(new DelayedTask2(self, (byte) 4), 1000L);
				return;
			}
			case 23: {
				final PremiumGiftDialog self = (PremiumGiftDialog) receiver;
				final TL_wallet.walletTransaction data = (TL_wallet.walletTransaction) payload;
				final WalletTransaction tx = (WalletTransaction) extra;

				WalletFragment.showTransaction(self.getContext(), self.account, data, null, null, null, tx, self.resourcesProvider);
				return;
			}
			case 24: {
				final PremiumGiftDialog self = (PremiumGiftDialog) receiver;
				final TLRPC.TL_premiumGiftOption gift = (TLRPC.TL_premiumGiftOption) extra;
				final String profileAbout = (String) payload;
				// Returns the selection through the dialog's delegate and passes the dialog itself
				// as the source.
				self.giftDelegate.onGiftSelected(self, gift, profileAbout);
				return;
			}
			case 25: {
				final BaseFragment3 fragment = (BaseFragment3) receiver;
				final TLRPC.User user = (TLRPC.User) payload;
				final TLRPC.EmojiStatus currentEmojiStatus = (TLRPC.EmojiStatus) extra;
				fragment.onEmojiStatusSet(user, currentEmojiStatus);
				return;
			}
			case 26: {
				final BaseFragment3 fragment = (BaseFragment3) receiver;
				final TLRPC.SuggestedPost suggestedPost = (TLRPC.SuggestedPost) payload;
				final MessageObject messageOwner = (MessageObject) extra;

				// The picker starts at the post's schedule_date, or at 0 when there is no
				// suggested post.
				BottomSheetPresenter.createDatePicker(fragment.getParentActivity(), suggestedPost != null ? suggestedPost.schedule_date : 0L, new SuggestedPostTimeCallback(fragment, suggestedPost, messageOwner, (byte) 18), fragment.getResourceProvider(), 0).show();
				return;
			}
			case 27: {
				final BaseFragment3 fragment = (BaseFragment3) receiver;
				final MessageObject msg = (MessageObject) payload;
				final CharacterStyle span = (CharacterStyle) extra;

				final LinkClickHandler handler = fragment.linkClickHandler;
				if (handler != null) {
					String url;
					// A mention is reported as just "@", a plain URLSpan gives its URL, and
					// IgnoredUrlSpan or any other style gives null. The handler is called in every
					// case when it is set.
					if (span instanceof MentionSpan) {
						url = "@";
					}
					else if (span instanceof URLSpan && !(span instanceof IgnoredUrlSpan)) {
						url = ((URLSpan) span).getURL();
					}
					else {
						url = null;
					}
					handler.onLinkClick(msg, url);
				}
				return;
			}
			case 28: {
				final BaseFragment3 self = (BaseFragment3) receiver;
				final ActionCallback notify = (ActionCallback) payload;
				// For this opcode, extra must be a Runnable.
				self.runWithCallback(notify, (Runnable) extra);
			}
		}
	}
}
