/*
 * Action sheet whose dismiss hooks act on the payload passed to its constructor, and the type code
 * says how to cast that payload. Type 0 expects a FragmentOwner, 1 a ChatFragment3, 2 a
 * DismissCallback and 3 a StoryQualityFragment. onDismissAnimationStart runs when the dismiss
 * animation begins and releases sheet focus and handles the keyboard. dismissInternal then
 * finishes the dismissal through the superclass and restores layout or notifies the owner.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.util.WeakHashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class DialogDismisser2 extends ActionSheet {
   // Selects which owner the dismiss hooks act on.
   public final byte type;
   public final Object payload;

   /**
    * Fixes the type at 3, so the dismiss hooks treat the payload as this StoryQualityFragment.
    */
   public DialogDismisser2(StoryQualityFragment fragment, Context context, RtlHost host) {
      super(context, null, false, false, true, host);
      this.payload = fragment;
      this.type = 3;
   }

   /**
    * Fixes the type at 2, so the callback runs after the sheet is dismissed. A null callback is
    * allowed.
    */
   public DialogDismisser2(Context context, BaseFragment actionBar, RenderHost renderHost, DismissCallback callback) {
      super(context, actionBar, false, false, true, renderHost);
      this.payload = callback;
      this.type = 2;
   }

   /**
    * The caller picks the type, which must match the owner's class. Type 0 needs a FragmentOwner
    * and 1 a ChatFragment3, or the casts in the hooks throw ClassCastException.
    */
   public DialogDismisser2(BaseFragment owner, Activity activity, BaseFragment actionBar, RenderHost renderHost, byte type) {
      super(activity, actionBar, false, false, true, renderHost);
      this.type = type;
      this.payload = owner;
   }

   @Override
   public final void dismissInternal() {
      byte type = this.type;
      Object obj = this.payload;
      switch (type) {
         case 0:
            FragmentOwner fragment = (FragmentOwner)obj;
            Dialog filters = fragment.sheetDialog;
            // The resize request is made only while the owner's sheet is still showing, and it
            // comes before the superclass dismissal.
            if (filters != null && filters.isShowing()) {
               AndroidUtilities.requestAdjustResize(fragment.getParentActivity(), FragmentOwner.guidOnDismiss(fragment));
            }

            super.dismissInternal();
            break;
         case 1:
            ChatFragment3 chat = (ChatFragment3)obj;
            Dialog selected = chat.visibleSheet;
            // For chats the resize request is also made when keepKeyboard is set, even if the
            // sheet is no longer showing.
            if (selected != null && (selected.isShowing() || this.keepKeyboard)) {
               AndroidUtilities.requestAdjustResize(chat.getParentActivity(), chat.getClassGuid());
            }

            super.dismissInternal();
            // The attach state is updated only after the superclass dismissal, here with true as
            // the second argument. The animation-start path passes false.
            chat.updateAttachState(false, true);
            ChatPanelView actionView = chat.sidePanelView;
            if (actionView != null) {
               WeakHashMap viewTags = oie.a;
               die.c(actionView);
            }
            break;
         case 2:
            // The callback runs after the superclass dismissal, so it sees the sheet already
            // closed.
            super.dismissInternal();
            DismissCallback callback = (DismissCallback)obj;
            if (callback != null) {
               callback.run();
            }
            break;
         default:
            super.dismissInternal();
      }
   }

   /**
    * Types 0, 1 and 3 act here. Type 2 and any other code do nothing at animation start.
    */
   @Override
   public final void onDismissAnimationStart() {
      byte type = this.type;
      Object obj = this.payload;
      switch (type) {
         case 0:
            FragmentOwner fragment = (FragmentOwner)obj;
            BottomSheet sheet = fragment.sheetDialog;
            if (sheet != null) {
               // Making the owner's sheet non-focusable first lets the resize request below run
               // without the sheet holding focus.
               sheet.setFocusable(false);
            }

            Dialog filters = fragment.sheetDialog;
            if (filters != null && filters.isShowing()) {
               AndroidUtilities.requestAdjustResize(fragment.getParentActivity(), FragmentOwner.guidOnDismissStart(fragment));
            }
            break;
         case 1:
            ChatFragment3 chat = (ChatFragment3)obj;
            boolean start = this.keepKeyboard;
            boolean pause = this.commentView.isEditing();
            // When the comment view is not editing, the chat's restoreKeyboard flag is cleared.
            // The keyboard is closed unless keepKeyboard is set, and the edit field drops focus.
            if (!pause) {
               chat.restoreKeyboard = false;
               ChatActivityEnterView chatEditTextOverlay = chat.chatEnterView;
               if (chatEditTextOverlay != null) {
                  if (!start) {
                     chatEditTextOverlay.closeKeyboard();
                  }

                  if (chat.chatEnterView.getEditField() != null) {
                     chat.chatEnterView.getEditField().clearFocus();
                  }
               }
            }

            // With keepKeyboard set, the rest of the chat cleanup is skipped at animation start,
            // so sheet focus, attach state and the side panel stay as they are.
            if (!start) {
               BottomSheet selected = chat.visibleSheet;
               if (selected != null) {
                  selected.setFocusable(false);
               }

               // If the comment view is editing, focus goes back to the chat's edit field instead
               // of being cleared.
               if (pause) {
                  ChatActivityEnterView editField = chat.chatEnterView;
                  if (editField != null && editField.getEditField() != null) {
                     chat.chatEnterView.getEditField().requestFocus();
                  }
               }

               Dialog selected1 = chat.visibleSheet;
               if (selected1 != null && selected1.isShowing()) {
                  AndroidUtilities.requestAdjustResize(chat.getParentActivity(), chat.getClassGuid());
               }

               chat.updateAttachState(false, false);
               ChatPanelView fragmentSideView = chat.sidePanelView;
               if (fragmentSideView != null) {
                  WeakHashMap viewTags = oie.a;
                  die.c(fragmentSideView);
               }
            }
            break;
         case 3:
            StoryQualityFragment fragment3 = (StoryQualityFragment)obj;
            BottomSheet dialog1 = fragment3.attachSheet;
            if (dialog1 != null) {
               dialog1.setFocusable(false);
            }

            // Focus returns to the enter view's edit field only when both the view and its field
            // exist.
            ChatActivityEnterView enterView = fragment3.enterView;
            if (enterView != null && enterView.getEditField() != null) {
               fragment3.enterView.getEditField().requestFocus();
            }
      }
   }
}
