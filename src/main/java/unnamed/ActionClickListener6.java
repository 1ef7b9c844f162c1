/*
 * Dispatches a view click to one of many small actions chosen by the kind byte fixed at
 * construction, with target supplying the object that action works on. Each branch casts target to
 * the type its kind expects, so pairing a kind with the wrong target fails with ClassCastException
 * only when the view is clicked. Kinds 0 through 28 have their own branches, and any other value,
 * including a negative one, falls to the default update-button branch. Only kinds 0 and 13 read
 * the clicked view itself; the rest act on target alone.
 */
package unnamed;

import android.app.Activity;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ClearableTextField;
import org.telegram.ui.Components.Switch;
import org.telegram.ui.Components.UpdateButton;
import org.telegram.ui.LaunchActivity;

public final class ActionClickListener6 implements View.OnClickListener {
	/**
	 * Object the selected branch acts on; its runtime type must match what the case for kind casts
	 * it to.
	 */
	public final Object target;
	public final byte kind;

	public ActionClickListener6(Object target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				MediaGroupHolder holder = (MediaGroupHolder) target;
				// Clicks are ignored when no delegate is attached. Otherwise the view's tag must
				// be an Integer used as an index into both the positions and messages arrays, so a
				// non-Integer tag throws ClassCastException and an out-of-range index throws
				// ArrayIndexOutOfBoundsException.
				if (holder.delegate != null) {
					int index = (Integer) view.getTag();
					((MediaGroupHost) ((GroupDelegateImpl) holder.delegate).host).clickHandler.onItemClick(
							holder.positions[index], holder, holder.messages[index], index);
				}
				return;
			}
			case 1: {
				ToggleButtonView toggle = (ToggleButtonView) target;
				// Nothing happens while blockState is set. Otherwise toggleState chooses between
				// reporting checked to the host callback as 1 or 0 and, for the ACCENT style only,
				// shaking the view.
				if (!toggle.blockState.value) {
					if (toggle.toggleState.value) {
						ToggleCallback callback = toggle.host.callback;
						if (callback != null) {
							callback.onToggle(toggle.checked ? 1 : 0);
						}
					} else if (toggle.style == ButtonStyle.ACCENT) {
						AndroidUtilities.shakeView(4.0F, toggle, null);
					}
				}
				return;
			}
			case 2: {
				((BottomDialog) target).dismiss();
				return;
			}
			// Kinds 3 and 4 run the same listener action.
			case 3: {
				((AttachStateListener) target).run();
				return;
			}
			case 4: {
				((AttachStateListener) target).run();
				return;
			}
			case 5: {
				PreviewDialogData data = (PreviewDialogData) target;
				new BalanceSheet(data.context, data.style).show();
				return;
			}
			case 6: {
				((ChatDialog6) target).dismiss();
				return;
			}
			case 7: {
				((SetAlphaTask) target).run();
				return;
			}
			case 8: {
				ChannelHolder channelHolder = (ChannelHolder) target;
				// The sheet opens only for a positive channel id and only when LaunchActivity has
				// a last fragment, and it is shown already expanded.
				if (((ChannelInfo) channelHolder.info).id > 0L) {
					BaseFragment fragment =
							LaunchActivity.getLastFragment();
					if (fragment != null) {
						SheetParams params = new SheetParams();
						params.expanded = true;
						fragment.showAsSheet(new TextFormatter(), params);
					}
				}
				return;
			}
			case 9: {
				((DialogHolder2) target).dismiss();
				// The holder dialog is dismissed even when no fragment is available to show the
				// follow-up dialog.
				BaseFragment fragment =
						LaunchActivity.getLastFragment();
				if (fragment != null) {
					fragment.showDialog(new ChatDialog(fragment, 14, false));
				}
				return;
			}
			case 10: {
				((ImageCell2) target).view.getImageReceiver().setAnimationEnabled(false);
				return;
			}
			case 11: {
				// The task is posted to the UI thread after a 100 ms delay instead of running
				// inside the click handler.
				AndroidUtilities.runOnUIThread((DispatchTask6) target, 100L);
				return;
			}
			case 12: {
				ContextMenuCell cell = (ContextMenuCell) target;
				View textView = cell.textView;
				View imageView = cell.imageView;
				ImageButtonView loadingButton = cell.loadingButton;
				// Forwards the click to the first visible (0 is View.VISIBLE) and enabled control,
				// in the order loading button, image, text. For the loading button the enabled
				// check uses its container, not the button itself.
				if (loadingButton.getVisibility() == 0
						&& loadingButton.container.isEnabled()) {
					loadingButton.performClick();
				} else if (imageView.getVisibility() == 0 && imageView.isEnabled()) {
					imageView.performClick();
				} else if (textView.getVisibility() == 0 && textView.isEnabled()) {
					textView.performClick();
				}
				return;
			}
			case 13: {
				StickerSetAdapter2 adapter = (StickerSetAdapter2) target;
				LongSparseArray removedSetIds = adapter.removedSetIds;
				// The clicked view's parent must be the StickerPackView. A set whose id is still
				// pending or already recorded for removal is skipped, so repeated clicks on the
				// same set do not act twice.
				StickerPackView packView = (StickerPackView) view.getParent();
				TLRPC.StickerSetCovered stickerSet = packView.getStickerSet();
				if (stickerSet == null || adapter.pendingSets.indexOfKey(stickerSet.set.id) >= 0
						|| removedSetIds.indexOfKey(stickerSet.set.id) >= 0) {
					break;
				}
				// Installed sets are recorded in removedSetIds before removal is requested, which
				// makes the check above ignore later clicks on them; sets not installed go to
				// addCoveredSet.
				if (packView.installed) {
					removedSetIds.put(stickerSet.set.id, stickerSet);
					adapter.spanProvider.settings.removeStickerSet(packView.getStickerSet());
				} else {
					adapter.addCoveredSet(stickerSet, packView);
				}
				break;
			}
			case 14: {
				((ChatDialog3) target).onBackPressed();
				return;
			}
			case 15: {
				ClickForwarder forwarder = (ClickForwarder) target;
				forwarder.onClick(forwarder.anchorView);
				return;
			}
			case 16: {
				RunnableCallback2 callback =
						(RunnableCallback2) ((DigitBuffer) target).pending;
				if (callback != null) {
					callback.run();
				}
				return;
			}
			// Fades the owner's label to alpha 0 over 150 ms, with a listener built from the same
			// header and kind 0 attached to the animation.
			case 17: {
				((AnimatedHeader) target)
						.owner.label
						.animate()
						.alpha(0.0F)
						.setDuration(150L)
						.setListener(new AnimationEndListener9((AnimatedHeader) target, (byte) 0))
						.start();
				return;
			}
			case 18: {
				Switch s = (Switch) target;
				s.setChecked(!s.isChecked, true);
				return;
			}
			case 19: {
				((ChatDialog2) target).dismiss();
				return;
			}
			case 20: {
				ToggleRow row = (ToggleRow) target;
				// The switch is set from the stored SharedConfig value after toggling, rather than
				// flipped locally, so it matches the saved option.
				SharedConfig.toggleOption();
				Theme.refresh(false, false);
				row.toggle.setChecked(SharedConfig.optionEnabled);
				// Each cell's message has layoutCreated cleared before rebuildLayout and
				// requestLayout; the list is invalidated once after all cells are processed.
				for (MessageCell cell : row.list.getCells()) {
					cell.getMessageObject().layoutCreated = false;
					cell.rebuildLayout();
					cell.requestLayout();
				}
				row.list.invalidate();
				NotificationCenter.getInstance()
						.postNotificationName(280);
				break;
			}
			case 21: {
				TextView textView = ((ClearableTextField) target).textView;
				// Clears the field and reopens the keyboard on the same text view.
				textView.setText("");
				AndroidUtilities.showKeyboard(textView);
				return;
			}
			case 22: {
				((ClosablePanel) target).close(true);
				return;
			}
			case 23: {
				((ClosablePanel) ((ContentDelegate) target).dialog).close(true);
				return;
			}
			case 24: {
				LeaveChannelsFragment fragment = (LeaveChannelsFragment) target;
				ArrayList chats = fragment.chats;
				HashSet selectedIds = fragment.selectedIds;
				// With nothing selected the click does nothing and the fragment stays open.
				if (!selectedIds.isEmpty()) {
					TLRPC.User user =
							fragment.getMessagesController()
									.getUser(fragment.getUserConfig().getClientUserId());
					// Chats are collected in list order by matching their ids against the
					// selection; ids with no chat in the list are ignored.
					ArrayList selectedChats = new ArrayList<>();
					for (int i = 0; i < chats.size(); i++) {
						if (selectedIds.contains(((TLRPC.Chat) chats.get(i)).id)) {
							selectedChats.add((TLRPC.Chat) chats.get(i));
						}
					}
					// Each chat is put into MessagesController before the current user is removed
					// from it, and the fragment closes only after every removal has been
					// requested.
					for (int i = 0; i < selectedChats.size(); i++) {
						TLRPC.Chat chat = (TLRPC.Chat) selectedChats.get(i);
						fragment.getMessagesController().putChat(chat, false);
						fragment.getMessagesController().deleteParticipantFromChat(chat.id, user);
					}
					fragment.finishFragment();
				}
				return;
			}
			case 25: {
				((ImageItem) target).view.getImageReceiver().setAnimationEnabled(false);
				return;
			}
			case 26: {
				((ChatDialog4) target).dismiss();
				return;
			}
			case 27: {
				ChatFragment3 fragment = ((ChatHolder2) target).fragment;
				// Without premium, with plus translation off, and in a chat that is null or lacks
				// autotranslation, the count stored under dialog_show_translate_count plus the
				// dialog id is set to 14 and committed synchronously before dialog type 13 is
				// shown. Otherwise auto-translate for this dialog is flipped. The translate button
				// is refreshed in both cases.
				if (!fragment.getUserConfig().isPremium() && !PlusSettings.plusTranslationActive
						&& (fragment.currentChat == null || !fragment.currentChat.autotranslation)) {
					MessagesController
							.getInstance(
									ChatFragment3
											.accountOf(fragment))
							.preferences
							.edit()
							.putInt("dialog_show_translate_count" + fragment.getDialogId(), 14)
							.commit();
					fragment.showDialog(new ChatDialog(fragment, 13, false));
				} else {
					AutoTranslator translator = fragment.getMessagesController().autoTranslator;
					long dialogId = fragment.getDialogId();
					translator.setAutoTranslate(dialogId, !translator.isAutoTranslate(dialogId));
				}
				fragment.updateTranslateButton(true);
				return;
			}
			case 28: {
				((ChatDialog5) target).dismiss();
				return;
			}
			default: {
				UpdateButton button = (UpdateButton) target;
				// The update document opens only when an update is available and the button's
				// context resolves to an Activity; the opening is then recorded and a reaction is
				// sent.
				if (SharedConfig.isAppUpdateAvailable()) {
					Activity activity = AndroidUtilities.findActivity(button.getContext());
					if (activity != null) {
						AndroidUtilities.openDocument(activity, SharedConfig.pendingAppUpdate.document);
						PlusSettings.onAppUpdateOpened(SharedConfig.pendingAppUpdate);
						ReactionSender.getInstance().sendReaction("\uD83C\uDD92");
					}
				}
			}
		}
	}
}
