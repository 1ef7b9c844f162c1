/*
 * Routes calls from many unrelated listener interfaces to one target object. Each method casts
 * target to the type it needs and forwards to it, so an instance works only through the interfaces
 * that match the object it was built with; any other call fails with ClassCastException. The kind
 * byte picks branches in the no-argument constructor, applyColor, onApplyInsets and toString. The
 * block editor methods go through a BlockAction's bridge callback, the sheet gesture methods drive
 * a SheetLayout and its delayed dismiss, and the connection methods change a ClientConnection or
 * ConnectionManager while holding its ReentrantLock. Many of the other methods do nothing or
 * return constants.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.ImageLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.DataAutoDownloadActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;

public final class ActionAdapter implements GestureCallback3, ViewCallback, ChangeObserver, ListControls, ToggleListener, FolderCallbacks, OnCompleteListener, ScrollListener, TouchListener, PageListener, EditorHost, TransferListener2, SizeListener, ProgressHost, ContentCallback, ChatsListener, ScrollCallback, RequestListener, ResultCallback3 {
   /**
    * Receiver for every callback. Its runtime type must match the cast in whichever method is
    * invoked, or that call throws ClassCastException.
    */
   public final Object target;
   /**
    * Only applyColor, onApplyInsets, toString and the no-argument constructor branch on this
    * value; every other method ignores it.
    */
   public final byte kind;

   public ActionAdapter(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Fixes the kind at 29 and keeps only the holder as the target, which onResponse and onMessage
    * later cast back to MultiRoleHolder2.
    */
   public ActionAdapter(MultiTypeDelegate delegate, MultiRoleHolder2 holder) {
      this.kind = 29;
      this.target = holder;
   }

   /**
    * Creates its own empty container: kind 24 gets a SparseArray and any other kind gets a
    * HashSet, which addAllIds fills.
    */
   public ActionAdapter(byte kind) {
      this.kind = kind;
      switch(kind) {
      case 24:
         this.target = new SparseArray();
         break;
      default:
         this.target = new HashSet();
      }

   }

   @Override
   public final void setComposeText(CharSequence text) {
      // Does nothing without a callback, and the callback must be a BlockFragmentBridge. Null or
      // empty text leaves the current subtitle unchanged rather than clearing it.
      BlockCallback callback = ((BlockAction)this.target).callback;
      if (callback != null) {
         BlockFragmentBridge bridge = (BlockFragmentBridge)callback;
         if (text != null && text.length() > 0) {
            String value = text.toString();
            bridge.fragment.setSubtitle(value);
         }
      }

   }

   @Override
   public final int getFlags() {
      return 0;
   }

   @Override
   public final BoundedContent getEditorState() {
      return (BlockAction)this.target;
   }

   @Override
   public final float getDensityScale() {
      // The header offset for the fragment's list position goes through MathUtils2.clampMin
      // together with the constant 9.66F and 0, so the result depends on that helper's argument
      // order.
      float offset = HeaderInsetController.getHeaderOffset(((BlockedUsersFragment)this.target).listPosition);
      return MathUtils2.clampMin(9.66F, offset, 0);
   }

   @Override
   public final void clearAll() {
      // Calls d() on every registered client before replacing the owner's pending set; the clients
      // map itself is left as it is.
      ConnectionManager manager = (ConnectionManager)this.target;
      Iterator iterator = manager.clients.values().iterator();

      while(iterator.hasNext()) {
         yt5 client = (yt5)iterator.next();
         client.d();
      }

      // Collections.emptySet() is immutable, so code that later adds to pendingSet has to install
      // a new set first.
      manager.owner.pendingSet = Collections.emptySet();
   }

   @Override
   public final boolean onDragRelease(View view, float x, float y) {
      // Cancels the dismiss callback that onDragEnd or onFlingCancel posts with a 450 ms delay, so
      // a release within that window stops it from running. It then drives animateSheet and the
      // sheet animator toward their true state and returns true to claim the gesture.
      SheetLayout layout = (SheetLayout)this.target;
      SheetLayout.updateDragTarget(view, x, y);
      AndroidUtilities.cancelRunOnUIThread(layout.dismissCallback);
      SheetLayout.finishDrag(layout);
      layout.animateSheet(true, false, x);
      layout.invalidate();
      layout.sheetAnimator.animateTo(true, true);
      return true;
   }

   @Override
   public final ItemBlock2 getSelection() {
      return ((BlockAction)this.target).item;
   }

   @Override
   public final int getItemCount() {
      return ((BlockedUsersFragment)this.target).rowCount;
   }

   @Override
   public final boolean canHandle(ListItem item) {
      return false;
   }

   @Override
   public final boolean isEnabled() {
      return false;
   }

   @Override
   public final void finishEditing() {
      // The selection is cleared only when the details adapter exists, but the content adapter is
      // notified whenever a bridge is attached.
      BlockCallback callback = ((BlockAction)this.target).callback;
      if (callback != null) {
         BlockFragmentBridge bridge = (BlockFragmentBridge)callback;
         BlockFragment fragment = bridge.fragment;
         BlockDetailsAdapter detailsAdapter = fragment.detailsAdapter;
         if (detailsAdapter != null) {
            detailsAdapter.clearSelection();
         }

         fragment.contentAdapter.onContentChanged();
      }

   }

   @Override
   public final void setStrokeWidth(float width) {
      ((OutlineView)this.target).setOutlineWidth(width);
   }

   @Override
   public final void postProfileTask() {
      byte taskKind = 4;
      ProfileActivity activity = (ProfileActivity)this.target;
      RectF bounds = ProfileActivity.tempRect;
      // The builder is created with kind 4 for this activity and handed to runDelayed, so it runs
      // later and not inside this call.
      ItemListBuilder task = new ItemListBuilder(activity, taskKind);
      MessageSelectionDialog.runDelayed(task);
   }

   @Override
   public final void setConnectionResult(ConnectionResult result) {
      // The write and the notification happen together under the connection lock, so other holders
      // of that lock never see the new result before notifyStateChanged has run. The finally block
      // releases the lock even if the notification throws.
      ClientConnection connection = (ClientConnection)this.target;
      ReentrantLock lock = connection.lock;
      lock.lock();

      try {
         connection.connectionResult = result;
         connection.notifyStateChanged();
      } finally {
         lock.unlock();
      }

   }

   @Override
   public final void onSelect(int position) {
   }

   @Override
   public final void onResponse(ResponseBase response) {
      // The response must be a ResponseData here, or the cast throws.
      ResponseData data = (ResponseData)response;
      ((MultiRoleHolder2)this.target).onResponseReceived(data);
   }

   @Override
   public final void onProgress(int progress) {
   }

   @Override
   public final void refreshEditor() {
      BlockCallback callback = ((BlockAction)this.target).callback;
      if (callback != null) {
         BlockFragmentBridge bridge = (BlockFragmentBridge)callback;
         bridge.fragment.refreshPanel();
      }

   }

   @Override
   public final void onConnectionSuspended(int cause) {
      // Alternates on the resuming flag. The first suspension sets the flag and reports to
      // connectionListener. The second clears it, reports to callbacks and drops both the stored
      // result and the error. The third reports to the listener again, and so on.
      ClientConnection connection = (ClientConnection)this.target;
      ReentrantLock lock = connection.lock;
      lock.lock();

      try {
         if (connection.resuming) {
            connection.resuming = false;
            connection.callbacks.onConnectionSuspended(cause);
            connection.connectionResult = null;
            connection.connectionError = null;
         } else {
            connection.resuming = true;
            connection.connectionListener.onConnectionSuspended(cause);
         }
      } finally {
         lock.unlock();
      }

   }

   @Override
   public final void onDragEnd(View view, float x, float y) {
      // The dismiss callback is posted 450 ms ahead instead of run now, which gives onDragRelease
      // a window to cancel it. A remembered clickedView is clicked once and then cleared, so a
      // later end cannot click it again.
      SheetLayout layout = (SheetLayout)this.target;
      SheetLayout.updateDragTarget(view, x, y);
      layout.animateSheet(false, true, x);
      AndroidUtilities.runOnUIThread(layout.dismissCallback, 450L);
      View clickedView = layout.clickedView;
      if (clickedView != null) {
         clickedView.performClick();
      }

      layout.clickedView = null;
      layout.invalidate();
      layout.sheetAnimator.animateTo(false, true);
   }

   @Override
   public final boolean isActive() {
      return false;
   }

   @Override
   public final void onFlingCancel(View view, float x, float y) {
      // Takes the same closing path as onDragEnd, but the remembered clickedView is dropped
      // without performClick.
      SheetLayout layout = (SheetLayout)this.target;
      SheetLayout.updateDragTarget(view, x, y);
      layout.animateSheet(false, true, x);
      AndroidUtilities.runOnUIThread(layout.dismissCallback, 450L);
      layout.clickedView = null;
      layout.invalidate();
      layout.sheetAnimator.animateTo(false, true);
   }

   @Override
   public final void setRange(int start, int end) {
   }

   @Override
   public final void onProgress(ResettableCloseable loadable, long elapsedRealtime, long loadDuration, int retryCount) {
   }

   @Override
   public final void onOffsetChanged(float x, float y) {
   }

   @Override
   public final void applyState(TabItem tab, boolean animated) {
      // Ignores the animated flag, and the tab switch happens only once the view pager exists.
      FeedFragment fragment = (FeedFragment)this.target;
      PagerController viewPager = fragment.viewPager;
      if (viewPager != null) {
         viewPager.selectTab(tab.tabId);
      }

   }

   @Override
   public final void removeOverlay(QrScanOverlay overlay) {
      // Each step is guarded on its own. An overlay that is not the current one is still removed
      // from the root layout and the QR view is still unhidden, while the scanOverlay reference is
      // kept.
      ShareLinkFragment fragment = (ShareLinkFragment)this.target;
      if (fragment.rootLayout != null) {
         fragment.rootLayout.removeView(overlay);
      }

      if (fragment.scanOverlay == overlay) {
         fragment.scanOverlay = null;
      }

      if (fragment.qrView != null) {
         fragment.qrView.setScanHidden(false);
      }
   }

   @Override
   public final void startLoading() {
      // Replaces the state with a fresh ConnectTask, starts it and signals every thread waiting on
      // stateChanged, all under the lock. Those waiters resume only after the finally block
      // unlocks, once they can take the lock again.
      ConnectionManager manager = (ConnectionManager)this.target;
      ReentrantLock lock = manager.lock;
      lock.lock();

      try {
         manager.state = new ConnectTask(manager, manager.clientSettings, manager.clientKeys, manager.connectionListener, manager.googleApi, lock, manager.context);
         manager.state.startTask();
         manager.stateChanged.signalAll();
      } finally {
         manager.lock.unlock();
      }

   }

   @Override
   public final void onResultDelivered(ConnectionResult result, tr api, boolean optional) {
   }

   @Override
   public final boolean hasItems() {
      // Reports items only while search is inactive.
      return !((FeedFragment)this.target).searchActive;
   }

   /**
    * Requires the target to be a HashSet, so an instance built with kind 24 throws here. Each
    * entry must be a non-null Integer, or intValue throws.
    */
   public final void addAllIds(EmptyList ids) {
      for(int i = 0; i < ids.count; ++i) {
         SessionResult result = new SessionResult(((Integer)ids.get(i)).intValue());
         ((HashSet)this.target).add(result);
      }

   }

   @Override
   public final void setScale(float scale) {
   }

   @Override
   public final boolean isBusy() {
      return false;
   }

   @Override
   public final void onPopupChanged(boolean shown) {
      // Acts only when the popup is shown; hiding it does nothing. The dialog-visibility
      // notification is posted before the action bar layout is updated.
      if (shown) {
         NotificationCenter.getInstance().postNotification(NotificationCenter.DIALOG_VISIBILITY);
         ActionBarLayout layout = (ActionBarLayout)SettingItemIds.getActionBarLayout((SettingItemIds)this.target);
         layout.setVisibleState(false, false);
      }

   }

   @Override
   public final void onReset() {
   }

   @Override
   public final void applyColor(int color) {
      // The kind chooses which static Theme field and key are written: 20 writes dialogColor, 21
      // contactsHeaderIconsColor, 22 drawerHeaderColor, and any other kind prefHeaderColor. The
      // static field is set first, then the value is saved through the SettingsHolder's screen,
      // whose type must match the kind.
      switch(this.kind) {
      case 20:
         Theme.dialogColor = color;
         FragmentBase fragment = (FragmentBase)((SettingsHolder)this.target).screen;
         fragment.saveColor(color, "dialogColor");
         // Only kind 20 also updates the parent layout, and only when the fragment still has one.
         if (FragmentBase.getParentLayoutRef(fragment) != null) {
            ActionBarLayout layout = (ActionBarLayout)FragmentBase.getParentLayout(fragment);
            layout.setVisibleState(false, false);
         }
         break;
      case 21:
         Theme.contactsHeaderIconsColor = color;
         ContactsSettings contactsSettings = (ContactsSettings)((SettingsHolder)this.target).screen;
         contactsSettings.saveThemeInt(color, "contactsHeaderIconsColor");
         break;
      case 22:
         Theme.drawerHeaderColor = color;
         DrawerFragment drawerFragment = (DrawerFragment)((SettingsHolder)this.target).screen;
         drawerFragment.saveThemeInt(color, "drawerHeaderColor");
         break;
      default:
         Theme.prefHeaderColor = color;
         PreferencesFragment preferencesFragment = (PreferencesFragment)((SettingsHolder)this.target).screen;
         preferencesFragment.saveThemeInt(color, "prefHeaderColor");
      }

   }

   /**
    * Does nothing without a subtitle view. Item 126 follows hasWaveform, the progress holder
    * follows ready, and ready also picks which of two localized strings is shown.
    */
   public final void updatePreviewSubtext() {
      PhotoViewer viewer = (PhotoViewer)this.target;
      Drawable[] drawables = PhotoViewer.EMPTY_DRAWABLES;
      if (viewer.subtitleView != null) {
         PlayerState state = viewer.playerState;
         boolean hasWaveform;
         // hasWaveform needs the state, its audioWaveform and the waveform to all be non-null.
         if (state != null && state.audioWaveform != null && state.audioWaveform.waveform != null) {
            hasWaveform = true;
         } else {
            hasWaveform = false;
         }

         boolean ready;
         // The state cannot be null here, because hasWaveform is true only after that check
         // passed.
         if (hasWaveform && state.ready) {
            ready = true;
         } else {
            ready = false;
         }

         viewer.controlsAdapter.setItemVisible(126, hasWaveform);
         viewer.progressBarHolder.animateTo(ready, true);
         TextSlot subtitleView = viewer.subtitleView;
         int textId;
         if (ready) {
            textId = 2131741299;
         } else {
            textId = 2131741300;
         }

         String text = LocaleController.getString(textId, (String)null);
         subtitleView.setSubtext(text);
      }

   }

   @Override
   public final void reset() {
      FeedFragment fragment = (FeedFragment)this.target;
      fragment.scrollToTop();
   }

   @Override
   public final boolean isEditing() {
      // Returns false whenever no bridge callback is attached.
      boolean editing = false;
      BlockCallback callback = ((BlockAction)this.target).callback;
      if (callback != null) {
         BlockFragmentBridge bridge = (BlockFragmentBridge)callback;
         editing = bridge.fragment.isEditingActive();
      }

      return editing;
   }

   @Override
   public final ApiPendingResult onConnectionFailed(ApiPendingResult result) {
      // Throws on every call and never returns a result, so any caller reaching this path must
      // handle IllegalStateException.
      throw new IllegalStateException("GoogleApiClient is not connected yet.");
   }

   @Override
   public final WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsets) {
      Insets insets;
      // Kind 3 treats the target as a ChatPendingTask and also keeps the insets in task.insets;
      // any other kind assumes a MessageSelectionDialog. Both branches pad their container by the
      // content insets and request layout, then return CONSUMED so the insets are not passed on to
      // child views.
      switch(this.kind) {
      case 3:
         ChatPendingTask task = (ChatPendingTask)this.target;
         insets = AndroidUtilities.getContentInsets(windowInsets, false);
         task.insets = insets;
         task.container.setPadding(insets.left, insets.top, insets.right, insets.bottom);
         task.layout.requestLayout();
         break;
      default:
         insets = AndroidUtilities.getContentInsets(windowInsets, false);
         MessageSelectionDialog dialog = (MessageSelectionDialog)this.target;
         dialog.contentView.setPadding(insets.left, insets.top, insets.right, insets.bottom);
         dialog.rootLayout.requestLayout();
      }

      return WindowInsetsCompat.CONSUMED;
   }

   @Override
   public final float getOutlineWidth() {
      return ((OutlineView)this.target).outlineWidth;
   }

   @Override
   public final CharSequence getContentDescription() {
      // Joins the title and value texts with one space; a title of Photos and a value of Up to 1
      // MB give "Photos Up to 1 MB".
      StringBuilder builder = new StringBuilder();
      RowBase row = (AutoDownloadRow)this.target;
      CharSequence title = row.titleView.getText();
      StringBuilder withTitle = builder.append(title).append(" ");
      CharSequence value = row.valueView.getText();
      return withTitle.append(value).toString();
   }

   @Override
   public final long getLongPressDuration() {
      // Multiplies before dividing so integer division loses no precision: a 400 ms timeout gives
      // 400 * 750 / 1000 = 300 ms, three quarters of the system value.
      long timeout = (long)ViewConfiguration.getLongPressTimeout();
      return timeout * 750L / 1000L;
   }

   @Override
   public final void setListener(CaptionEditText editText) {
      // The edit text is attached to the fragment first and only then bound in the content
      // adapter.
      BlockCallback callback = ((BlockAction)this.target).callback;
      if (callback != null) {
         BlockFragmentBridge bridge = (BlockFragmentBridge)callback;
         bridge.fragment.attachEditText(editText);
         bridge.fragment.contentAdapter.bindEditor(editText, true);
      }

   }

   @Override
   public final void saveImages(ArrayList images) {
      // Uses only the first entry, and only when it has a file path. Any failure, including a null
      // bitmap, is logged and skips the callback.
      MultiRoleHolder3 holder = (MultiRoleHolder3)this.target;

      try {
         if (!images.isEmpty()) {
            MediaSendParams params = (MediaSendParams)images.get(0);
            if (params.filePath != null) {
               // nextInt can be negative, so names such as -42.jpg are possible.
               String fileName = Utilities.random.nextInt() + ".jpg";
               // fifth is assigned before the write, so after a failure it still points at the new
               // file path.
               holder.fifth = new File(FileLoader.getDirectory(4), fileName);
               Point size = AndroidUtilities.getDisplaySize();
               Bitmap bitmap = ImageLoader.loadBitmap(params.filePath, null, size.x, size.y, true);
               FileOutputStream stream = new FileOutputStream((File)holder.fifth);
               try {
                  // The bitmap is scaled to the display size and written as JPEG at quality 87.
                  // The stream is closed before the callback receives the file and the bitmap.
                  bitmap.compress(Bitmap.CompressFormat.JPEG, 87, stream);
               } finally {
                  stream.close();
               }
               ((ImageSavedCallback)holder.fourth).onSaved((File)holder.fifth, bitmap, true);
            }
         }
      } catch (Throwable e) {
         Logger2.logError(e);
      }

   }

   @Override
   public final void setSelectionRange(int start, int end) {
      BlockCallback callback = ((BlockAction)this.target).callback;
      if (callback != null) {
         BlockFragmentBridge bridge = (BlockFragmentBridge)callback;
         BlockDetailsAdapter detailsAdapter = bridge.fragment.detailsAdapter;
         if (detailsAdapter != null) {
            detailsAdapter.onRangeChanged(start, end);
         }

      }
   }

   @Override
   public final void clearEditor() {
      // Opens the action's current item in the fragment when a bridge is attached.
      BlockAction action = (BlockAction)this.target;
      BlockCallback callback = action.callback;
      if (callback != null) {
         ItemBlock2 item = action.item;
         BlockFragmentBridge bridge = (BlockFragmentBridge)callback;
         bridge.fragment.openItem(item);
      }

   }

   @Override
   public final boolean onBackPressed() {
      ((StoryQualityFragment)this.target).handleBackPress();
      return true;
   }

   @Override
   public final void onPositionChanged(float x, float y) {
   }

   @Override
   public final void openImagePicker() {
      try {
         // Picks any image type with request code 11, which the activity's result handling has to
         // match. Failures such as no app to handle the intent are logged instead of thrown.
         Intent intent = new Intent("android.intent.action.PICK");
         intent.setType("image/*");
         Activity activity = (Activity)((MultiRoleHolder3)this.target).second;
         activity.startActivityForResult(intent, 11);
      } catch (Exception e) {
         Logger2.logError(e);
      }

   }

   @Override
   public final void onVisibilityChanged(boolean visible) {
      BlockedUsersFragment fragment = (BlockedUsersFragment)this.target;
      ValueAnimator2 toggleController = fragment.toggleController;
      if (toggleController != null) {
         toggleController.animateTo(visible, true);
      }

      View rootView = fragment.rootView;
      if (rootView != null) {
         rootView.invalidate();
      }

   }

   @Override
   public final void onSaveState(Bundle state) {
   }

   @Override
   public final void onSlideDismissed(View view, float x, float y) {
      // Unlike onDragEnd, it posts no dismiss callback and leaves the sheet animator alone.
      SheetLayout layout = (SheetLayout)this.target;
      SheetLayout.updateDragTarget(view, x, y);
      layout.animateSheet(false, false, x);
      layout.invalidate();
   }

   @Override
   public final void showToast(String url) {
      // Opens the URL through BrowserLauncher instead of showing a toast, and skips it when the
      // fragment has no parent activity.
      ShareLinkFragment fragment = (ShareLinkFragment)this.target;
      if (fragment.getParentActivity() != null) {
         Activity activity = fragment.getParentActivity();
         BrowserLauncher.openUrl(activity, url);
      }

   }

   @Override
   public final void updateSizeLimit(boolean fromUser, float progress) {
      AutoDownloadRow row = (AutoDownloadRow)this.target;
      float scaled;
      int limit;
      // Each quarter of the slider covers its own size range
      if (progress <= 0.25F) {
         scaled = MathUtils2.scaleDivideOffset(progress, 0.25F, 536576.0F, 512000.0F);
         limit = (int)scaled;
      } else {
         float secondQuarter = progress - 0.25F;
         // The test is strict, so progress 0.5 moves on to the third branch; 0.25 and 0.75 stay in
         // the lower branches because those tests use <=.
         if (secondQuarter < 0.25F) {
            scaled = MathUtils2.scaleDivideOffset(secondQuarter, 0.25F, 9.437184E06F, 1.048576E06F);
            limit = (int)scaled;
         } else {
            float thirdQuarter = secondQuarter - 0.25F;
            if (!(thirdQuarter <= 0.25F)) {
               // Above 0.75 the limit is computed inline. At progress 1.0, thirdQuarter is 0.5, so
               // (0.5 - 0.25) / 0.25 * 1.9922944E9 + 1.048576E8 = 2097152000, which still fits in
               // an int.
               limit = (int)((thirdQuarter - 0.25F) / 0.25F * 1.9922944E09F + 1.048576E08F);
            } else {
               scaled = MathUtils2.scaleDivideOffset(thirdQuarter, 0.25F, 9.437184E07F, 1.048576E07F);
               limit = (int)scaled;
            }
         }
      }

      TextView valueView = row.valueView;
      // The limit is shown and stored on every move, whatever fromUser says.
      long sizeLimit = limit;
      String size = AndroidUtilities.formatFileSize(sizeLimit, false, false);
      boolean enabled = true;
      valueView.setText(LocaleController.formatString(2131753608, "AutodownloadSizeLimitUpTo", (String)null, size));
      row.sizeLimit = sizeLimit;
      CheckBoxCell[] checkBoxes = row.checkBoxes;
      AnimatorSet[] animators = row.animators;
      // The preload text and the checkbox animation update only when the row's type is the
      // currently selected preset.
      if (row.selectedType == DataAutoDownloadActivity.getSelectedPreset(row.preferences)) {
         row.preloadInfo.setText(LocaleController.formatString(2131753647, "AutoDownloadPreloadVideoInfo", (String)null, AndroidUtilities.formatFileSize(sizeLimit, false, false)));
         // A limit of 2097152 bytes or less disables the first checkbox, and any larger limit
         // enables it.
         if (limit <= 2097152) {
            enabled = false;
         }

         // Animates only when the wanted state differs from the current one. Any running set is
         // cancelled first so two animations never drive the checkbox at once, and the new set
         // runs for 150 ms.
         if (enabled != checkBoxes[0].isEnabled()) {
            ArrayList<Animator> animatorList = new ArrayList<>();
            checkBoxes[0].animateTo(animatorList, enabled);
            AnimatorSet previous = animators[0];
            if (previous != null) {
               previous.cancel();
               animators[0] = null;
            }

            animators[0] = new AnimatorSet();
            animators[0].playTogether(animatorList);
            animators[0].addListener(new AnimationEndListener2(row, (byte)6));
            animators[0].setDuration(150L);
            animators[0].start();
         }
      }

   }

   @Override
   public final void onComplete(Task task) {
      // The dialog is shown only on success; a failed task shows nothing and reports nothing. The
      // result becomes the editor text before the buttons are added, and the negative button gets
      // no listener.
      AlertDialog.Builder builder = (AlertDialog.Builder)this.target;
      if (task.isSuccessful()) {
         String result = (String)task.getResult();
         builder.editor.text = result;
         String positiveText = LocaleController.getString(2131744594, (String)null);
         ResultButtonListener listener = new ResultButtonListener(this, builder);
         builder.setPositiveButton(positiveText, listener);
         String cancelText = LocaleController.getString(2131752291, "Cancel");
         builder.setNegativeButton(cancelText, null);
         builder.show();
      }

   }

   @Override
   public final void onFinished(ResettableCloseable loadable, long elapsedRealtime, long loadDuration, boolean released) {
   }

   @Override
   public final boolean isCancelable() {
      return true;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final TypedTimestamp onError(ResettableCloseable loadable, long elapsedRealtime, long loadDuration, IOException error, int errorCount) {
      // Reports the error to the delegate's sink and returns SHORT_TIMEOUT for every error,
      // whatever errorCount is.
      SwitchableDelegate delegate = (SwitchableDelegate)this.target;
      ((ErrorSink)delegate.target).reportError(error);
      return MultiRoleHelper.SHORT_TIMEOUT;
   }

   @Override
   public final void onEnd() {
   }

   @Override
   public final void onPause() {
   }

   @Override
   public final TextSelector getUndoStack() {
      BlockCallback callback = ((BlockAction)this.target).callback;
      return callback != null ? ((BlockFragmentBridge)callback).fragment.getTextSelectionHelper() : null;
   }

   @Override
   public final String toString() {
      String result;
      // Kind 2 treats the target as a ComponentName and prints its short form, for example
      // ProviderMetadata{ componentName=com.example/.Service }; any other kind falls back to
      // Object.toString.
      switch(this.kind) {
      case 2:
         ComponentName componentName = (ComponentName)this.target;
         StringBuilder builder = (new StringBuilder()).append("ProviderMetadata{ componentName=");
         String shortName = componentName.flattenToShortString();
         result = builder.append(shortName).append(" }").toString();
         break;
      default:
         result = super.toString();
      }

      return result;
   }

   @Override
   public final void onCancelled(ResettableCloseable loadable, long elapsedRealtime, long loadDuration) {
      // The flag is read under StatusHolder.LOCK and acted on after the lock is released. When it
      // is false, the cancellation is reported as an IOException wrapping a
      // ConcurrentModificationException; otherwise the delegate only resyncs its timestamp.
      SwitchableDelegate delegate = (SwitchableDelegate)this.target;
      boolean enabled;
      synchronized(StatusHolder.LOCK) {
         enabled = StatusHolder.enabled;
      }

      if (!enabled) {
         IOException error = new IOException(new ConcurrentModificationException());
         ((ErrorSink)delegate.target).reportError(error);
      } else {
         delegate.syncTimestamp();
      }

   }

   @Override
   public final int getItemCount(int type) {
      return 0;
   }

   @Override
   public final void restoreState(Bundle state) {
      // Ignores the bundle and marks the connection as successful under the lock, the same path
      // that setConnectionResult takes.
      ClientConnection connection = (ClientConnection)this.target;
      ReentrantLock lock = connection.lock;
      lock.lock();

      try {
         connection.connectionResult = ConnectionResult.RESULT_SUCCESS;
         connection.notifyStateChanged();
      } finally {
         lock.unlock();
      }

   }

   @Override
   public final void onDetach() {
   }

   @Override
   public final boolean isReady() {
      return true;
   }

   @Override
   public final boolean hitTestChild(float x, float y) {
      SheetLayout layout = (SheetLayout)this.target;
      View hitView = null;
      // Cleared first, so an earlier press cannot carry over into this hit test.
      layout.clickedView = null;

      // Topmost visible child containing the point
      for(int i = layout.getChildCount() - 1; i >= 0; --i) {
         View child = layout.getChildAt(i);
         // Visibility 0 is View.VISIBLE. Bounds are inclusive on every edge, so a point on a
         // shared border hits the later, higher child.
         if (child.getVisibility() == 0 && x >= (float)child.getLeft() && x <= (float)child.getRight()
               && y >= (float)child.getTop() && y <= (float)child.getBottom()) {
            hitView = child;
            break;
         }
      }

      // Returns false when no child contains the point or when the hit child is in ignoredViews.
      return hitView != null && !layout.ignoredViews.contains(hitView);
   }

   @Override
   public final void onMessage(String message) {
      // The message is turned into a Status by StyleRegistry before it reaches the holder.
      Status status = StyleRegistry.toStatus(message);
      ((MultiRoleHolder2)this.target).onStatus(status);
   }
}
