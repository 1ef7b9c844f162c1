/*
 * Implements Acceptor once, with a kind byte fixed at construction that picks one of many
 * unrelated result handlers. onResult casts the stored target and the incoming value to the types
 * that kind expects, then acts on them. Some kinds ignore the value and only refresh or run the
 * target. Others store users in a messages controller, animate views, switch pager tabs or build a
 * confirmation dialog. If the kind does not match the real target or value types, the first cast
 * throws ClassCastException, and any kind outside 0 to 28 takes the PendingTextHolder branch.
 */
package unnamed;

import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;

public final class ResultCallback29 implements Acceptor {
    /**
     * Selects the branch in onResult: values 0 to 28 have their own cases, and every other value,
     * negative ones included, uses the default branch.
     */
    public final byte kind;
    /**
     * Receiver of the result; its real type depends on kind and is recovered by a cast in each
     * case.
     */
    public final Object target;

    public ResultCallback29(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object value) {
        switch(this.kind) {
            case 0:
                ((CallPresenter) target).onUserSelected((TLRPC.User) value);
                return;
            case 1: {
                UserPresenter presenter = (UserPresenter) target;
                TLRPC.User user = (TLRPC.User) value;
                // Stores the user in the messages controller for the presenter's account; unlike
                // kind 2, there is no null check on the user here.
                MessagesController.getAccount(presenter.accountId)
                        .applyUser(null, user, null, 0, null, false, false);
                return;
            }
            case 2: {
                ScrollToTopTask2 screen = (ScrollToTopTask2) target;
                TLRPC.User user = (TLRPC.User) value;
                ReactionHeaderHolder holder = screen.host;
                // A null user means nothing was resolved, so the panel stays open and nothing is
                // stored or reported.
                if(user != null) {
                    AnimatedPanel panel = holder.panel;
                    if(panel != null)
                        panel.dismissPanel();

                    MessagesController.getAccount(holder.accountId)
                            .applyUser(null, user, null, 0, null, false, false);
                    screen.onUserResolved(user.id, user);
                }
                return;
            }
            case 3: {
                DictationController controller = (DictationController) target;
                CharSequence sequence = (CharSequence) value;
                if(sequence != null) {
                    // Incoming text is applied only in state 3; in any other state a non-null
                    // value is dropped.
                    if(controller.state == 3) {
                        String text = sequence.toString();
                        // Text equal to what follows the start is skipped, so an unchanged result
                        // triggers no commit and does not turn on the revert control.
                        if(!text.equals(controller.getTextAfterStart())) {
                            // Captured only when still null, so it keeps the text from before the
                            // first differing result; later replacements leave it unchanged.
                            if(controller.pendingText == null)
                                controller.pendingText = controller.getTextAfterStart();
                            controller.setOverlayShown(false);
                            controller.commitText(text);
                            controller.controlsView.setRevert(true);
                        }
                    }
                    return;
                } else {
                    // getClass only acts as a null check here: it throws NullPointerException when
                    // the target is null.
                    controller.getClass();
                    return;
                }
            }
            case 4: {
                DownloadOperation operation = (DownloadOperation) target;
                FrameBuffer2 frameBuffer = (FrameBuffer2) value;
                MessageObject messageObj = operation.messageObject;
                // Without a message object the buffer is discarded and nothing plays.
                if(messageObj != null) {
                    messageObj.pendingBuffer = frameBuffer;
                    MediaController.getInstance().playMessage(operation.messageObject, false, true, false);
                }
                return;
            }
            case 5: {
                Runnable runnable = (Runnable) target;
                TLRPC.TL_messages_stickerSet result = (TLRPC.TL_messages_stickerSet) value;
                runnable.run();
                return;
            }
            case 6: {
                EndActionRunnable runnable = (EndActionRunnable) target;
                ArrayList<?> list = (ArrayList<?>) value;
                if(runnable != null)
                    runnable.run();
                return;
            }
            case 7: {
                ChatParticipantsFragment fragment = (ChatParticipantsFragment) target;
                int result = (Integer) value;
                // The current flags are folded into one code to compare with the result: 2 if
                // searching, else 0 if loading, else 1. For example, isSearching false and
                // isLoading true gives 0, so a result of 0 changes nothing. A result of 2 sets
                // isSearching and clears isLoading, 0 does the reverse, and 1 clears both.
                if(result != (fragment.isSearching ? 2 : fragment.isLoading ? 0 : 1)) {
                    fragment.isLoading = result == 0;
                    fragment.isSearching = (result == 2);

                    PasswordRequestCallback menu = fragment.actionBarMenu;
                    if(menu != null)
                        menu.onStateChanged(fragment.isAdmin, fragment.isLoading, fragment.isSearching);

                    // On entering the loading state, each AnimatedPanel in the parent layout's
                    // fragment stack has its transition finished if that transition is active.
                    if(fragment.isLoading && fragment.getParentLayout() != null) {
                        for(BaseFragment fragmentInStack : (List<BaseFragment>) fragment.getParentLayout()
                                .getFragmentStack()) {
                            if(fragmentInStack instanceof AnimatedPanel) {
                                PanelAnimator animatorHelper = ((AnimatedPanel) fragmentInStack).transitionHelper;
                                if(animatorHelper.isActive())
                                    animatorHelper.finish();
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                PanelHolder holder = (PanelHolder) target;
                Boolean completed = (Boolean) value;
                // The Boolean value is ignored; the panel is made visible in every case.
                holder.panel.setVisible(true);
                return;
            }
            case 9: {
                PanelView view = (PanelView) target;
                Runnable action = (Runnable) value;
                view.setFraction(-1.0f);
                // setFraction(-1) takes effect at once; the action, wrapped in a
                // TopicTaskRunnable, runs on the UI thread 80 ms later.
                AndroidUtilities.runOnUIThread(new TopicTaskRunnable(view, action, (byte) 28), 80L);
                return;
            }
            case 10: {
                SlidingPanel panel = (SlidingPanel) target;
                Integer paddingPx = (Integer) value;
                // The target offset is dp(80) minus half the padding; for a padding of 40 px that
                // is dp(80) - 20. A null value throws NullPointerException when it is unboxed.
                panel.content.animate()
                        .translationY(AndroidUtilities.dp(80.0f) + (-paddingPx / 2.0f))
                        .setDuration(250)
                        .setInterpolator(Interpolators2.interpolator)
                        .start();
                return;
            }
            case 11:
                ((ResponseHandler) target).handleResponse((TLObject) value);
                return;
            case 12: {
                BlurredRoundDrawable drawable = (BlurredRoundDrawable) target;
                Boolean enabled = (Boolean) value;
                drawable.updateBlurState();
                return;
            }
            case 13: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                String flag = (String) value;
                // The dispatcher gets true when the string is null and false for any non-null
                // string, including an empty one.
                dispatcher.dispatchFlag(flag == null);
                return;
            }
            case 14: {
                SwitchedTask task = (SwitchedTask) target;
                String result = (String) value;
                WalletService.log("approve session", result);
                task.apply(result);
                return;
            }
            case 15: {
                OptionSelector selector = (OptionSelector) target;
                int result = (Integer) value;
                // The result is an index into options; an index outside the array throws
                // ArrayIndexOutOfBoundsException before anything is selected.
                selector.selected = selector.options[result];
                selector.refresh(true);
                return;
            }
            case 16: {
                StickerSetTask task = (StickerSetTask) target;
                TLRPC.TL_messages_stickerSet stickerSet = (TLRPC.TL_messages_stickerSet) value;
                task.refresh();
                return;
            }
            case 17: {
                DialogCell cell = (DialogCell) target;
                Object[] result = (Object[]) value;
                cell.updateRequirement(true);
                return;
            }
            case 18: {
                ListHolder holder = (ListHolder) target;
                ArrayList list = (ArrayList) value;
                // The list is stored even when the view is detached; the adapter is made visible
                // only when the list view is attached to a window.
                holder.items = list;

                if(holder.listView.isAttachedToWindow())
                    holder.listView.adapter.setVisible(true);
                return;
            }
            case 19: {
                ZoomHolder holder = (ZoomHolder) target;
                ImageItem item = (ImageItem) value;

                BitmapOverlayView overlay = holder.overlayView;
                if(item != null) {
                    // Weight starts from the overlay's current weight and, when pressure is
                    // positive, is scaled by pressure / maxPressure. For pressure 0.5, maxPressure
                    // 1 and weight 10 this gives 5. For brush type 4, the item's scale is also
                    // multiplied by that weight.
                    item.weight = overlay.getCurrentWeight();
                    if(holder.pressure > 0.0) {
                        item.weight = (float) (holder.pressure / holder.maxPressure * item.weight);
                    }
                    if(item.brush.getType() == 4)
                        item.scale = item.weight * item.scale;
                }
                OverlayConfig config = overlay.getPainting();
                // The draw task is queued on the config's executor only when the config has no
                // layer, and in that case a null item is still passed to the task.
                if(config.layer == null)
                    config.executor.execute(new DrawTask(config, item, (byte) 1));
                return;
            }
            case 20: {
                ScrollTask task = (ScrollTask) target;
                Boolean finished = (Boolean) value;
                String launchId = LaunchActivity.launchId;
                task.run();
                return;
            }
            case 21:
                ((ActionSheet2) target).updateItems((HashMap) value);
                return;
            case 22: {
                Callback7 callback = (Callback7) target;
                Long botUserId = (Long) value;
                int accountId = callback.accountId;
                callback.complete();
                // A null or non-positive id yields no bot user; complete() has already run by this
                // point on every path.
                TLRPC.User botUser = (botUserId != null && botUserId > 0L)
                        ? MessagesController.getAccount(accountId).getUser(botUserId) : null;

                // Only a user flagged as a bot is opened; otherwise executeQuery runs with a fixed
                // string resource and the callback's default text.
                if(botUser != null && botUser.bot)
                    BotHelper.openBot(LaunchActivity.instance, accountId, botUser);
                else
                    MiscUtils.executeQuery(null, 2131746649, Callback7.getDefaultText(), null);
                return;
            }
            case 23: {
                OwnerHolder holder = (OwnerHolder) target;
                Boolean needsUpdate = (Boolean) value;
                holder.onUpdate();
                return;
            }
            case 24: {
                PhoneEntryFragment fragment = (PhoneEntryFragment) target;
                List<?> contacts = (List<?>) value;
                // Results for a fragment that is no longer active are ignored.
                if(!fragment.isActive())
                    return;

                // A null or empty list shows the error instead of the dialog.
                if(contacts == null || contacts.isEmpty()) {
                    fragment.showError(false, false);
                    return;
                }

                // Only the first entry is parsed; any further entries are ignored.
                ParcelableKey key = (ParcelableKey) contacts.get(0);
                Context context = fragment.getContext();
                Logger3 info = ContactParser.parse(context, key);

                AnimationHost host = fragment.host;
                InfoRow row = new InfoRow(context, AnimationHost.resolveTheme(host));
                // Each row is added only when its data exists. The position row shows position +
                // 1, so a stored 0 displays as 1, and a negative position hides the row.
                if(info.name != null)
                    row.addRow(LocaleController.getString(2131749701, null), info.name, null, null);
                if(info.position >= 0)
                    row.addRow(LocaleController.getString(2131749698, null),
                            LocaleController.getFormatString(2131749697, null, null, info.position + 1), null, null);
                if(info.phone != null) {
                    row.addRow(LocaleController.getString(2131749699, null),
                            info.phone.startsWith("+") ? PhoneFormatter.getInstance().format(info.phone) : info.phone, null, null);
                }

                FrameLayout container = new FrameLayout(context);
                container.addView(row, LayoutHelper.create(-1, -2.0f, 55, 24.0f, 4.0f, 24.0f, 4.0f));

                // One-element array so the positive-button callback and the dismiss handler share
                // one mutable flag; both hold the same array.
                boolean[] confirmed = new boolean[1];

                AlertDialog.Builder builder = new AlertDialog.Builder(0, AnimationHost.resolveDialogStyle(host), context);
                builder.dialog.title = LocaleController.getString(2131749695, null);
                builder.dialog.message = LocaleController.getString(2131749696, null);
                builder.setView(container);
                builder.setPositiveButton(LocaleController.getString(2131749700, null),
                        new DispatchingCallback(fragment, confirmed, (byte) 26));
                builder.setNegativeButton(LocaleController.getString(2131752291, null), null);

                ActionAlertDialog dialog = builder.dialog;
                dialog.setOnDismissListener(new DismissHandler(fragment, dialog, confirmed, (byte) 6));
                // Stored on the fragment before show() is called.
                fragment.dialog = dialog;
                dialog.show();
                return;
            }
            case 25: {
                OwnerState state = (PointerOverlay) target;
                TextureView textureView = (TextureView) value;
                state.textureView = textureView;
                // A null view only clears the stored reference. A non-null view is inserted at
                // index 0, so it is drawn behind the parent's other children.
                if(textureView != null)
                    state.parent.addView(textureView, 0);
                return;
            }
            case 26: {
                SendAsPickerView picker = (SendAsPickerView) target;
                Integer peerId = (Integer) value;
                ArrayList<?> items = picker.tabsView.items;
                PagerController pager = picker.pager;

                TabItem currentItem = (TabItem) items.get(pager.getCurrentPosition());
                // When the current tab already has the id, nothing moves. Otherwise the first tab
                // with that id is chosen; if none matches, targetIndex stays 0 and the pager moves
                // to the first tab.
                if(currentItem.id != peerId) {
                    int targetIndex = 0;
                    for(int i = 0; i < items.size(); i++) {
                        if(((TabItem) items.get(i)).id == peerId) {
                            targetIndex = i;
                            break;
                        }
                    }
                    if(pager.getCurrentPosition() != targetIndex)
                        pager.setCurrentItem(targetIndex);
                }
                return;
            }
            case 27: {
                ChatPresenter presenter = (ChatPresenter) target;
                View child = (View) value;
                presenter.callback.onViewHolder(presenter.recyclerView.getChildViewHolder(child));
                return;
            }
            case 28: {
                ChatPendingTask task = (ChatPendingTask) target;
                Integer alpha = (Integer) value;
                // getClass only acts as a null check here: it throws NullPointerException when the
                // task is null.
                task.getClass();

                // Collapses when the value is more than dp(20) below the anchor's top. The
                // translation is then capped at root height minus the value minus the panel's
                // measured height. For example, baseY 500, root 1000, value 300 and panel height
                // 400 give min(500, 300) = 300.
                boolean shouldCollapse = (alpha - task.anchor.top > AndroidUtilities.dp(20.0f));
                task.collapsed = shouldCollapse;
                float translation = task.baseY;
                if(shouldCollapse) {
                    translation = Math.min(translation,
                            task.root.getHeight() - alpha - task.panel.getMeasuredHeight());
                }
                // Subtracting the panel's layout top turns the absolute target into a translation,
                // so the panel ends at the position computed above.
                task.panel.animate()
                        .translationY(translation - task.panel.getTop())
                        .setDuration(250)
                        .setInterpolator(Interpolators2.interpolator)
                        .start();
                return;
            }
            default: {
                PendingTextHolder holder = (PendingTextHolder) target;
                String text = (String) value;
                holder.text = text;
                DismissRunnable task = holder.dismissTask;
                // Cancelling first restarts the 100 ms delay on each result, so a burst of results
                // runs the task once, 100 ms after the last one.
                AndroidUtilities.cancelRunOnUIThread(task);
                AndroidUtilities.runOnUIThread(task, 100L);
                return;
            }
        }
    }
}
