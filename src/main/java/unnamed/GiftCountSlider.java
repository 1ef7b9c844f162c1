/*
 * Slider for the gift count in a GiftOptionsView. Every value change, from dragging or from
 * setValue, is reported to the owner through onCountChanged. A tap near the right end, or at full
 * progress, opens a dialog with a numeric field for typing a custom count instead. Touch-downs in
 * the bottom 48dp strip are left unhandled.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;

public final class GiftCountSlider extends SliderView {
   public final GiftOptionsView owner;

   public GiftCountSlider(GiftOptionsView owner, Context context, RenderHost resourcesProvider) {
      super(context, resourcesProvider);
      this.owner = owner;
   }

   @Override
   public final boolean onTap(float x) {
      // The dialog opens only if progress exceeds 0.99 or the tap lies past 90% of the width. For
      // example, with width 1000 and progress 0.5, a tap at x=950 opens it and a tap at x=800
      // returns false.
      if (!(this.getProgress() > 0.99D) && !(x > (float)this.getMeasuredWidth() * 0.9F)) {
         return false;
      } else {
         GiftOptionsView owner = this.owner;
         Context context = owner.getContext();
         Activity activity = AndroidUtilities.findActivity(context);
         BaseFragment lastFragment = LaunchActivity.getLastFragment();
         if (activity != null) {
            activity.getCurrentFocus();
         }

         // A one-element holder that the text watcher receives now and that is filled once the
         // dialog is shown, since only then does the positive button exist.
         View[] positiveButton = new View[1];
         AlertDialog.Builder builder = new AlertDialog.Builder(0, owner.resourcesProvider, context);
         String title = LocaleController.getString(2131749493, null);
         AlertDialog dialog = builder.dialog;
         dialog.title = title;
         // The message is formatted with gifts_per_round from the owner's giveaway settings.
         dialog.message = LocaleController.formatString(2131749492, null, null, owner.settings.giveawayConfig.gifts_per_round);
         Drawable clearIcon = DrawableUtils.getDrawable(context, 2131233166);
         ClearableEditText editText = new ClearableEditText(context, owner.resourcesProvider, clearIcon);
         editText.setTextSize(1, 18.0F);
         ThemeUtils3.setTextColor(editText, Theme.key_dialogText, owner.resourcesProvider);
         ThemeUtils3.setHintColor(editText, 34, Theme.key_dialogHint, owner.resourcesProvider);
         editText.setHintText(LocaleController.getString(2131749491, null));
         editText.setFocusable(true);
         // Input type 2 is InputType.TYPE_CLASS_NUMBER, so only digits are entered.
         editText.setInputType(2);
         // At most 9 digits, so the largest entry, 999999999, still fits in an int.
         editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
         ThemeUtils3.setLineColors(editText, Theme.key_inputField, Theme.key_inputFieldActivated, Theme.key_inputFieldError, owner.resourcesProvider);
         editText.setImeOptions(268435462);
         editText.setBackgroundDrawable(null);
         editText.horizontalOffset = AndroidUtilities.dp(24.0F);
         editText.setPadding(AndroidUtilities.dp(24.0F), AndroidUtilities.dp(6.0F), 0, AndroidUtilities.dp(6.0F));
         // The watcher gets the owner and the button holder, so typed input can act on the
         // positive button.
         editText.addTextChangedListener(new CountInputWatcher(owner, positiveButton, (byte)0));
         LinearLayout layout = new LinearLayout(context);
         layout.setOrientation(1);
         layout.addView(editText, LayoutHelper.createLinear(24.0F, 0.0F, 24.0F, 10.0F, -1, -2));
         builder.prepareCustomView();
         builder.setView(layout);
         dialog.width = AndroidUtilities.dp(300.0F);
         // The positive action receives the owner and the field so it can read the entered count.
         builder.setPositiveButton(LocaleController.getString(2131749495, null), new CallbackDispatcher4(owner, editText, (byte)19));
         builder.setNegativeButton(LocaleController.getString(2131752291, null), new BackDispatcherProvider((byte)3));
         AlertDialog[] dialogs = new AlertDialog[]{dialog};
         if (lastFragment != null) {
            // Adjust-resize is requested only when a last fragment exists. The dismiss handler
            // gets the same fragment and activity.
            AndroidUtilities.requestAdjustResize(activity, lastFragment.getClassGuid());
         }

         dialogs[0].setOnDismissListener(new DialogDismissHandler(editText, lastFragment, activity, (byte)2));
         dialogs[0].setOnShowListener(new DialogShowHandler(editText, (byte)1));
         dialogs[0].show();
         View button = dialogs[0].getButton(-1);
         positiveButton[0] = button;
         // The positive button starts at 0.6 alpha.
         button.setAlpha(0.6F);
         // Pressing a button does not close the dialog by itself, so closing is left to the button
         // handlers.
         dialogs[0].dismissOnButtons = false;
         // The cursor goes to the end of any existing text.
         editText.setSelection(editText.getText().length());
         return true;
      }
   }

   @Override
   public final boolean dispatchTouchEvent(MotionEvent event) {
      // ACTION_DOWN (0) in the bottom 48dp is not consumed. Every other event goes to the
      // superclass and is reported as handled.
      if (event.getAction() == 0 && event.getY() > (float)(this.getMeasuredHeight() - AndroidUtilities.dp(48.0F))) {
         return false;
      } else {
         super.dispatchTouchEvent(event);
         return true;
      }
   }

   @Override
   public final void onValueChanged(int value) {
      this.owner.onCountChanged(value);
   }

   @Override
   public final void setValue(int value) {
      // Calling setValue notifies the owner too, just like a drag does.
      super.setValue(value);
      this.owner.onCountChanged(value);
   }
}
