/*
 * One adapter implements many unrelated callback interfaces, and each instance serves a single
 * caller. The constructor stores a target object and a type byte. Each callback casts target to
 * the class it expects, and the callbacks that switch use type to choose between two behaviours. A
 * callback reached with a target of the wrong class fails with ClassCastException, so whoever
 * creates an instance must pair type and target consistently. All working state lives in the
 * target; several callbacks are empty or return a fixed value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.IntSupplier;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.ImageReceiver;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.plus.SafeModeActivity;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.CheckBoxBase;
import org.webrtc.FrameDecryptor;
import org.webrtc.FrameEncryptor;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.RtpParameters;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;

public final class CallbackAdapter2 implements ChatListener, TouchListener, Callback14, SelectionProvider, GestureListener, SpacingValue, ImageLoadListener, NativeLifecycleLock.NativePointerRunnable, NativeLifecycleLock.NativePointerCallable, NativeLifecycleLock.NativeDisposer, SuccessContinuation, ActionTarget, ClickableItem, ProgressListener2, SwipeListener, ScrollListener, LayoutListener, StateListener, VisibilityListener, OnPairChangedListener {
   /**
    * Chooses the branch in the switching callbacks; the values tested are 0, 2, 8, 10, 12, 13, 18
    * and 23, and any other value takes the default branch.
    */
   public final byte type;
   /**
    * Every callback casts this object without checking, so its class must match the callback that
    * is invoked.
    */
   public final Object target;

   public CallbackAdapter2(Object target, byte type) {
      this.type = type;
      this.target = target;
   }

   private final void setBadgeDrawable(int index, Drawable drawable) {
   }

   private final void setIconDrawable(int index, Drawable drawable) {
   }

   private final void onImageAttached(ImageReceiver receiver) {
   }

   private final void onImageDetached(ImageReceiver receiver) {
   }

   @Override
   public final boolean onSelect(AnimatedPanel host, ArrayList dialogs, CharSequence text, boolean notify, int first, int second, SheetHost sheet, boolean option) {
      // Reports the selection as handled without acting on it.
      return true;
   }

   @Override
   public final void onOffset(float offset) {
   }

   @Override
   public final boolean isActive() {
      return false;
   }

   /**
    * Sends the text to the host's helper for the host's current page index, together with a
    * PageCallback variant 1 bound to the same host.
    */
   @Override
   public final void onText(String text) {
      TabLayoutHost host = ((TabLayoutHostWrapper) this.target).host;
      TabLayoutHost.getHelper(host).setPage(host.pageIndex, text, new PageCallback(host, (byte) 1));
   }

   @Override
   public final Object readSignInMode(SharedPreferences preferences) {
      // Reads the dev-mode key when DevModeFlags reports dev mode and the normal key otherwise; a
      // missing key yields false, boxed as Boolean.
      return preferences.getBoolean(DevModeFlags.isDevMode() ? "firebase_app_distribution_signin_dev_mode"
            : "firebase_app_distribution_signin", false);
   }

   @Override
   public final void onSpeedChanged(float speed) {
      // A cell with no message is ignored; otherwise the speed is stored on the message before
      // MediaController applies it.
      MessageObject message = ((PageAudioCell) this.target).message;
      if (message == null) {
         return;
      }
      message.playbackSpeed = speed;
      MediaController.getInstance().setPlaybackSpeed(message, speed);
   }

   @Override
   public final Object call(long pointer) {
      // Type 12 applies the target RtpParameters to the native sender at pointer; any other type
      // applies the target transceiver direction; the result is returned as the callable's value.
      switch (this.type) {
      case 12:
         return RtpSender.applyParameters((RtpParameters) this.target, pointer);
      default:
         return RtpTransceiver.applyDirection((RtpTransceiver.RtpTransceiverDirection) this.target, pointer);
      }
   }

   @Override
   public final void onProgressUpdate(float value) {
      DialogCellView cell = (DialogCellView) this.target;
      // The scale comes from the check box's own progress: progress 0 gives 1.0 and progress 1
      // gives 0.857, so the image shrinks as the box fills.
      float scale = 1.0F - cell.checkBox.getProgress() * 0.143F;
      View imageView = cell.imageView;
      imageView.setScaleX(scale);
      imageView.setScaleY(scale);
      cell.invalidate();
   }

   @Override
   public final void dispose(long pointer) {
      // Type 13 disposes a native sender; any other type disposes a native transceiver; both
      // receive the pointer from the lifecycle lock.
      switch (this.type) {
      case 13:
         RtpSender.disposeSender((RtpSender) this.target, pointer);
         return;
      default:
         RtpTransceiver.disposeTransceiver((RtpTransceiver) this.target, pointer);
         return;
      }
   }

   @Override
   public final void onPairChanged(int width, int height) {
      KeyboardAwareLayout layout = (KeyboardAwareLayout) this.target;
      // Stores the new size on the layout, then invalidates the switch, if there is one, so that
      // it redraws.
      layout.lastWidth = width;
      layout.lastHeight = height;
      ToggleSwitch switchView = layout.switchView;
      if (switchView != null) {
         switchView.invalidate();
      }
   }

   @Override
   public final void onComplete() {
      switch (this.type) {
      // Type 2 saves the text of a TextInputRow; every other type treats target as a
      // TableBlockView.
      case 2:
         ((TextInputRow) this.target).saveText();
         return;
      default: {
         TableBlockView blockView = (TableBlockView) this.target;
         PageBlockHolder holder = blockView.blockHolder;
         // Before relayout, an attached holder is flagged and given the parent view's owner as its
         // source; this step is skipped when no holder is attached.
         if (holder != null) {
            holder.flagged = true;
            holder.source = blockView.parentView.owner;
         }
         blockView.refreshLayout();
         ContentUpdater updater = blockView.contentUpdater;
         // The host is asked for a layout update only when both an updater and a holder are
         // present.
         if (updater != null && blockView.blockHolder != null) {
            updater.host.requestLayoutUpdate();
         }
         return;
      }
      }
   }

   @Override
   public final void setPlaceholder(int index, Drawable drawable) {
   }

   @Override
   public final void onSwipe(float x, float y, int position, View view) {
      SelectionFragment fragment = (SelectionFragment) this.target;
      HashMap selectedObjects = fragment.selectedObjects;
      SelectionView selectionView = fragment.selectionView;
      HashSet selectedIds = fragment.selectedIds;
      // A ButtonCell clears the selected-object map (not the id set) and refreshes the button
      // state.
      if (view instanceof ButtonCell) {
         selectedObjects.clear();
         fragment.updateButtonState(true);
      } else if (view instanceof UserCellView) {
         UserCellView cell = (UserCellView) view;
         TLRPC.User user = cell.getUser();
         TLObject object = user;
         TLRPC.Chat chat = cell.getChat();
         long id;
         // Users are keyed by their id and chats by the negated chat id, so user 42 becomes 42 and
         // chat 42 becomes -42.
         if (object != null) {
            id = user.id;
         } else {
            id = -chat.id;
         }
         // Each tap toggles the id in the set; only an addition also stores the user or chat
         // object in the map.
         if (selectedIds.contains(id)) {
            selectedIds.remove(id);
         } else {
            selectedIds.add(id);
            selectedObjects.put(id, object == null ? chat : object);
         }
         // The limit is checked after the toggle. In mode 1 the 11th entry is rolled back, so 10
         // is the most allowed. In mode 2 the cap is Limits.getMaxMembers(). When the cap is
         // passed, the id is removed and the limit notice is shown.
         if (selectedIds.size() == 11 && fragment.selectionMode == 1 || selectedIds.size() == Limits.getMaxMembers() + 1L && fragment.selectionMode == 2) {
            selectedIds.remove(id);
            fragment.showLimitReached();
            return;
         }
         selectionView.update(true, selectedIds, new SelectionUpdater(fragment, (byte) 1), null);
         fragment.updateSelection(true, false);
         // An unrestricted chat that was just added opens a confirmation dialog; a restricted
         // chat, or a chat that was just deselected, shows the premium hint instead.
         if (chat != null && !ChatObject.isRestricted(chat) && selectedIds.contains(id)) {
            Context context = fragment.containerView.getContext();
            RenderHost resourcesProvider = fragment.resourcesProvider;
            ConfirmAddCallback onDismiss = new ConfirmAddCallback(fragment, id, (byte) 1);
            SelectionUpdater onAdd = new SelectionUpdater(fragment, (byte) 2);
            // The same flag goes to both the Add button handler, which also gets onAdd, and the
            // dismiss listener, which also gets onDismiss.
            AtomicBoolean added = new AtomicBoolean(false);
            AlertDialog.Builder builder = new AlertDialog.Builder(0, resourcesProvider, context);
            // Broadcast channels and other chats get different title and message strings.
            boolean broadcast = ChatObject.isChannelAndNotMegaGroup(chat);
            String title = LocaleController.getString(broadcast ? 2131753157 : 2131753155, null);
            AlertDialog dialog = builder.dialog;
            dialog.title = title;
            dialog.message = LocaleController.getString(broadcast ? 2131753156 : 2131753154, null);
            builder.setPositiveButton(LocaleController.getString(2131754429, "Add"), new CallbackDispatcher4(added, onAdd, (byte) 25));
            builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), new CompatHelper((byte) 1));
            builder.setOnDismissListener(new DismissListener(added, onDismiss, (byte) 4));
            builder.show();
         } else if (chat != null) {
            fragment.showPremiumHint();
         }
      }
      // This is a plain if rather than an else branch, so country cells are checked separately
      // from the cell types above.
      if (view instanceof CountryCellView) {
         // Countries are keyed by the String hash code of default_name, widened to long.
         long hash = ((CountryCellView) view).getCountry().default_name.hashCode();
         if (selectedIds.contains(hash)) {
            selectedIds.remove(hash);
         } else {
            selectedIds.add(hash);
         }
         // In mode 3 the set is capped at Limits.getMaxChannels(); the entry that passes the cap
         // is rolled back.
         if (selectedIds.size() == Limits.getMaxChannels() + 1L && fragment.selectionMode == 3) {
            selectedIds.remove(hash);
            fragment.showLimitReached();
            return;
         }
         selectionView.update(true, selectedIds, new SelectionUpdater(fragment, (byte) 3), fragment.countrySelectionListener);
         // With an active search query, both the query and the input text are cleared and
         // updateSelection runs twice, first with (false, false) and then with (true, true);
         // without a query it runs once with (true, false).
         if (!TextUtils.isEmpty(fragment.searchQuery)) {
            fragment.searchQuery = null;
            selectionView.setText("");
            fragment.updateSelection(false, false);
            fragment.updateSelection(true, true);
            return;
         }
         fragment.updateSelection(true, false);
      }
   }

   @Override
   public final boolean onItemAction(int position, View view) {
      // Type 18 handles message selection in SettingsFragment; every other type passes the click
      // to the target ClickDelegate.
      switch (this.type) {
      case 18: {
         SettingsFragment fragment = (SettingsFragment) this.target;
         MultiTypeAdapter adapter = fragment.adapter;
         MessageObject message = adapter.getItemAt(position);
         SettingsFragment owner = (SettingsFragment) adapter.owner;
         boolean handled = false;
         if (message != null) {
            // An idle selector is started first, and rows from 0 to owner.rowCount are refreshed
            // so that they show the selection state.
            if (!fragment.selector.isActive()) {
               fragment.selector.start();
               adapter.notifyRowChanged(0, owner.rowCount);
            }
            if (fragment.selector.isActive()) {
               fragment.selector.select(message, view, 0);
               // If select leaves the selector inactive, the same rows are refreshed again.
               if (!fragment.selector.isActive()) {
                  adapter.notifyRowChanged(0, owner.rowCount);
               }
               // After each select, the selection key records the message's key and position.
               SelectionKey selection = fragment.selection;
               int messagePosition = message.getPosition();
               selection.key = MessageObject.toKey(message.id);
               selection.index = messagePosition;
            }
            // Any non-null message counts as handled, even when the selector did not become
            // active.
            handled = true;
         }
         return handled;
      }
      default:
         return ((ClickDelegate) this.target).onItemClick(position, view);
      }
   }

   @Override
   public final void onState(boolean enabled) {
      switch (this.type) {
      // Type 23 dismisses the helper whatever the value of enabled; the default branch acts only
      // when enabled is true.
      case 23: {
         ShowHelper helper = (ShowHelper) this.target;
         if (helper != null) {
            helper.dismiss();
         }
         return;
      }
      default: {
         PlayerControls controls = (PlayerControls) this.target;
         if (enabled) {
            controls.setState(30, false);
         }
         return;
      }
      }
   }

   @Override
   public final void onImageReset(ImageReceiver receiver) {
   }

   /**
    * Draws the sheet shadow first; when the video container is visible and has width, it then
    * draws a filled rounded rectangle and the TextureView in the container's translated and
    * transformed space.
    */
   public final void drawTextureOverlay(Canvas canvas) {
      SheetLayout2 layout = (SheetLayout2) this.target;
      Paint overlayPaint = layout.overlayPaint;
      RectF bounds = layout.shadowBounds;
      layout.drawShadow(canvas);
      GroupCallDialog sheetState = layout.sheetState;
      View container = sheetState.videoContainer;
      TextureView videoView = sheetState.videoView;
      if (container.getVisibility() == 0 && container.getWidth() > 0) {
         canvas.save();
         canvas.translate(container.getLeft(), container.getTop());
         canvas.concat(container.getMatrix());
         float size = AndroidUtilities.dp(12.0F);
         // The corner radius shrinks as progress grows: 12dp at progress 0, 6dp at 0.5 and square
         // corners at 1.
         float radius = (1.0F - sheetState.progress) * size;
         bounds.set(0.0F, 0.0F, container.getWidth(), container.getHeight());
         canvas.clipRect(bounds);
         overlayPaint.setColor(-16777216);
         canvas.drawRoundRect(bounds, radius, radius, overlayPaint);
         // The rectangle is drawn either way; the texture is drawn only when its surface is
         // available and the view is attached.
         if (videoView.isAvailable() && videoView.isAttachedToWindow()) {
            canvas.translate(videoView.getLeft(), videoView.getTop());
            canvas.concat(videoView.getMatrix());
            videoView.draw(canvas);
         }
         // Balances the save above, so the translations and clip do not affect later drawing.
         canvas.restore();
      }
   }

   @Override
   public final boolean onDialogSelected(AnimatedPanel host, ArrayList dialogs, CharSequence message, boolean notify, boolean scheduled, int scheduleDate, int delay, SheetHost sheet) {
      ReactionPanel panel = (ReactionPanel) this.target;
      int account = panel.currentAccount;
      // Selected messages are copied out of the map and the map is cleared before the panel is
      // deactivated, so all later steps use the copy.
      ArrayList selected = new ArrayList<>();
      HashMap map = panel.selectedMessages;
      for (SelectionKey key : (Set<SelectionKey>) map.keySet()) {
         selected.add((MessageObject) map.get(key));
      }
      map.clear();
      panel.setActive(false);
      // With a single target that is not the current user's own id and no typed text, that chat is
      // opened directly instead of forwarding.
      if (dialogs.size() <= 1 && ((DialogKey) dialogs.get(0)).dialogId != UserConfig.getInstance(AccountHolder2.getInstance(account).accountId).getClientUserId() && message == null) {
         long dialogId = ((DialogKey) dialogs.get(0)).dialogId;
         Bundle bundle = GeneralUtils.createFlagBundle("scrollToTopOnResume", true);
         if (DialogObject.isEncryptedDialog(dialogId)) {
            // For encrypted dialogs only the low 32 bits are used, so 0x100000005 gives enc_id 5.
            bundle.putInt("enc_id", (int) (dialogId & 0xffffffffL));
         } else {
            if (DialogObject.isUserDialog(dialogId)) {
               bundle.putLong("user_id", dialogId);
            } else {
               // Chat dialog ids are stored negated, so the sign is flipped back to get the chat
               // id.
               bundle.putLong("chat_id", -dialogId);
            }
            // If the controller does not open the dialog, the method returns true without
            // presenting the chat; the encrypted path skips this check.
            if (!MessagesController.forAccount(AccountHolder2.getInstance(account).accountId).openDialog(bundle, host, null, null)) {
               return true;
            }
         }
         ChatFragment3 fragment = new ChatFragment3(bundle);
         host.presentFragment(fragment, true);
         fragment.setSelectedDialogs(selected);
         return true;
      }
      // Otherwise each target first gets the typed text, if there is any, and then the selected
      // messages through openDialogs; the host fragment closes at the end.
      for (int i = 0; i < dialogs.size(); i++) {
         long dialogId = ((DialogKey) dialogs.get(i)).dialogId;
         if (message != null) {
            SendMessagesHelper.getInstance(AccountHolder2.getInstance(account).accountId)
                  .sendMessage(MessageBuilder5.build(message.toString(), dialogId, null, null, null, true, null, null, null, true, 0, 0, null,
                  false));
         }
         SendMessagesHelper.getInstance(AccountHolder2.getInstance(account).accountId).openDialogs(selected, dialogId, false, true, 0);
      }
      host.finishFragment();
      return true;
   }

   @Override
   public final boolean canClose(AnimatedPanel host) {
      return false;
   }

   @Override
   public final void onMove(View view, float x, float y) {
   }

   @Override
   public final int getMeasuredSize(RenderHost resourcesProvider, boolean flag) {
      // Ignores both arguments and returns the value of the IntSupplier stored as target.
      return ((IntSupplier) this.target).getAsInt();
   }

   @Override
   public final void onProgress(long time, ByteBuffer2 buffer) {
      // Passes the time and buffer to SampleWriter together with the sink array held by the
      // target.
      SampleWriter.write(time, buffer, (SampleSink[]) ((TypedHolder) this.target).sinks);
   }

   @Override
   public final void run(long pointer) {
      // Type 10 installs a frame decryptor on the native receiver; any other type installs a frame
      // encryptor on the native sender.
      switch (this.type) {
      case 10:
         RtpReceiver.applyFrameDecryptor((FrameDecryptor) this.target, pointer);
         return;
      default:
         RtpSender.applyFrameEncryptor((FrameEncryptor) this.target, pointer);
         return;
      }
   }

   @Override
   public final boolean canDrag(View view) {
      return false;
   }

   /**
    * Saves the captured bitmap as a PNG in app-private storage and resolves to its file Uri; a
    * null bitmap resolves to a null Uri.
    */
   @Override
   public final Task then(Object result) throws ArtifactException {
      ScreenshotCapture capture = (ScreenshotCapture) this.target;
      Bitmap bitmap = (Bitmap) result;
      Context context = capture.context;
      Uri uri;
      if (bitmap == null) {
         uri = null;
      } else {
         // Any earlier screenshot stored under the same fixed name is deleted before the new one
         // is written.
         context.deleteFile("com.google.firebase.appdistribution_feedback_screenshot.png");
         try (OutputStream stream = new BufferedOutputStream(context.openFileOutput("com.google.firebase.appdistribution_feedback_screenshot.png", 0))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
         } catch (IOException e) {
            // A write failure becomes an ArtifactException, and throwing it from the continuation
            // fails the resulting task.
            throw new ArtifactException("Failed to write screenshot to storage", 1, e, 0);
         }
         uri = Uri.fromFile(context.getFileStreamPath("com.google.firebase.appdistribution_feedback_screenshot.png"));
      }
      return Tasks.forResult(uri);
   }

   @Override
   public final void onImageSet(ImageReceiver receiver, boolean set, boolean thumb, boolean memCache) {
      switch (this.type) {
      case 8: {
         VideoFrameCapturer capturer = (VideoFrameCapturer) this.target;
         // Only the full image triggers a frame capture; thumbnail loads are ignored.
         if (set && !thumb) {
            capturer.captureFrame();
         }
         return;
      }
      default: {
         SlideMenuView menuView = (SlideMenuView) this.target;
         ImageReceiver backgroundReceiver = menuView.backgroundReceiver;
         ImageReceiver sourceReceiver = menuView.sourceReceiver;
         if (set && !thumb) {
            MessageObject message = menuView.message;
            // For video messages, the loaded frame is copied into the background receiver, and the
            // previous background bitmap is recycled first.
            if (message != null && message.isVideo() && sourceReceiver.getBitmap() != null) {
               if (backgroundReceiver.getBitmap() != null) {
                  backgroundReceiver.getBitmap().recycle();
               }
               backgroundReceiver.setImageBitmap(Utilities.copyBitmap(sourceReceiver.getBitmap(), false));
            }
         }
         // When the menu is enabled, the check box colour becomes the image's average colour with
         // Theme.multAlpha(0.25F, -1) blended over it; the check box is invalidated only when that
         // colour changes.
         if (set && !thumb && menuView.enabled && sourceReceiver.getBitmap() != null) {
            int color = menuView.color = AndroidUtilities.averageColor(sourceReceiver.getBitmap());
            CheckBoxBase checkBox = menuView.checkBox;
            if (checkBox != null) {
               int blended = Theme.blendOver(color, Theme.multAlpha(0.25F, -1));
               if (checkBox.checkColor != blended) {
                  checkBox.checkColor = blended;
                  checkBox.invalidateColor();
               }
            }
         }
         return;
      }
      }
   }

   @Override
   public final void onDialogAction(AlertDialog dialog, int which) {
      // Type 0 runs the target ActionRunner; any other type deletes the SafeModeActivity config
      // file and clears the "plusconfig" preferences, and apply writes that change asynchronously.
      switch (this.type) {
      case 0:
         ((ActionRunner) this.target).run();
         return;
      default: {
         SafeModeActivity activity = (SafeModeActivity) this.target;
         Utilities.deleteFile(activity.configFileName, false);
         SharedPreferences.Editor editor = activity.getSharedPreferences("plusconfig", 0).edit();
         editor.clear();
         editor.apply();
         return;
      }
      }
   }
}
