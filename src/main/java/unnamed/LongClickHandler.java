/*
 * A single long-click listener that picks one of thirteen behaviors by kind and casts target and
 * payload to whatever that case needs. The cases cover a tone picker callback, playback-speed and
 * options menus in a chat, confirmation dialogs for cache clearing and download removal,
 * ItemOptions actions, a lazily built story options view, a photo viewer bulletin, profile popup
 * menus, and single selection of a row in an options panel. The return value tells Android whether
 * the long click was consumed. Most cases return true, and some return false when nothing was
 * shown or run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.UndoView;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.PhotoViewer;
import org.telegram.ui.ProfileActivity;

public final class LongClickHandler implements View.OnLongClickListener {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public LongClickHandler(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Any kind above 0xb falls through to the default option-row case, so target and payload
        // must then be an OptionRow and an OptionItem.
        byte kind = this.kind;
        boolean invoked = false;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0x0:
                TonePicker tonePicker = (TonePicker) target;
                AiComposeToneItem aiToneItem = (AiComposeToneItem) payload;
                DispatchFunction onLongClickTone = tonePicker.onLongClickTone;
                // With no callback registered, the long click is not consumed; otherwise the
                // callback's Boolean result decides.
                return onLongClickTone != null ? ((Boolean) onLongClickTone.transform(aiToneItem)).booleanValue() : false;
            case 0x1:
                ChatOwner chatOwner = (ChatOwner) target;
                RenderHost renderHost = (RenderHost) payload;
                float playbackSpeed = MediaController.getInstance().playbackSpeed;
                SpeedHintItem speedHint = chatOwner.speedHintItem;
                // The hint is refreshed with the current global playback speed before the menu
                // shows it, and a fixed value is then written under the speedhint preference.
                speedHint.update(false, playbackSpeed);
                ThemeUtils3.apply(Theme.speedHintKey, renderHost, speedHint);
                chatOwner.updateMenu(false);
                ActionBarMenu actionBarMenu = chatOwner.speedMenu;
                actionBarMenu.setDimMenu(0.15f);
                actionBarMenu.show(speedHint, null);
                MessagesController.getPreferences().edit().putInt("speedhint", -15).apply();
                return true;
            case 0x2:
                ChatOwner chatOwner2 = (ChatOwner) target;
                SpeedButton speedButton = (SpeedButton) payload;
                ActionBarMenu actionBarMenu2 = chatOwner2.optionsMenu;
                // Shifts the menu by the speed button's measured width; an unmeasured button
                // yields 0.
                actionBarMenu2.setAdditionalXOffset(speedButton.getMeasuredWidth());
                chatOwner2.optionsMenuShown = true;
                actionBarMenu2.setForegroundGravity(5);
                actionBarMenu2.show(null, null);
                return true;
            case 0x3:
                ChatFragment3 chatFragment = (ChatFragment3) target;
                ActionDelegate actionDelegate = (ActionDelegate) payload;
                // cacheDialogShown stays false while the dialog is built and becomes true only
                // after showDialog returns.
                chatFragment.cacheDialogShown = false;
                // The view's tag must hold an Integer, which becomes the chat type for the OK
                // handler; a null tag throws on unboxing.
                int chatType = ((Integer) view.getTag()).intValue();
                Activity parentActivity = chatFragment.getParentActivity();
                DialogResources dialogResources = chatFragment.dialogResources;
                AlertDialog.Builder builder = new AlertDialog.Builder(0, dialogResources, parentActivity);
                String appName = LocaleController.getString(2131689472, "AppName");
                AlertDialog dialogBase = builder.dialog;
                dialogBase.title = appName;
                dialogBase.message = LocaleController.getString(2131752358, "CacheClear");
                // OK hands the chat type and delegate to SessionSink kind 4, All hands the
                // delegate to ClearAllAction kind 19, and Cancel only closes the dialog.
                builder.setPositiveButton(LocaleController.getString(2131746318, "OK").toUpperCase(), new SessionSink(chatFragment, chatType, actionDelegate, (byte) 0x4));
                builder.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
                builder.setNeutralButton(LocaleController.getString(2131754204, "All"), new ClearAllAction(chatFragment, actionDelegate, (byte) 19));
                chatFragment.showDialog(dialogBase);
                chatFragment.cacheDialogShown = true;
                return true;
            case 0x4:
                ItemOptions dialogBuilder = (ItemOptions) target;
                ((ClickAction) payload).run();
                // The action runs first, so it executes while the options are still open;
                // dismissal depends on the dismissOnClick flag.
                if (dialogBuilder.dismissOnClick) {
                    dialogBuilder.dismiss();
                }
                return true;
            case 0x5:
                ItemOptions dialogBuilder2 = (ItemOptions) target;
                Runnable runnable = (Runnable) payload;
                // With a null runnable nothing runs and the options stay open; the case returns
                // false either way, so the click is never reported as consumed.
                if (runnable != null) {
                    runnable.run();
                    dialogBuilder2.dismiss();
                }
                return false;
            case 0x6:
                ActionHolder actionHolder = (ActionHolder) target;
                ActionTarget actionTarget = (ActionTarget) payload;
                // The action runs only when the holder has a listener, and the payload must also
                // implement ActionController for the cast to succeed.
                if (actionHolder.listener != null) {
                    ((ActionController) actionTarget).perform();
                    return true;
                }
                return false;
            case 0x7:
                StoryQualityFragment storyQualityFragment = (StoryQualityFragment) target;
                AccountState accountState = (AccountState) payload;
                DelayedTask pendingTask = storyQualityFragment.pendingTask;
                // A pending delayed task is removed from the UI thread queue and cleared so it
                // cannot fire after the options appear.
                if (pendingTask != null) {
                    AndroidUtilities.cancelRunOnUIThread(pendingTask);
                    storyQualityFragment.pendingTask = null;
                }
                SharedConfig.setHoldMode(true);
                BaseBubbleDrawable baseBubbleDrawable = storyQualityFragment.bubble;
                if (baseBubbleDrawable != null) {
                    baseBubbleDrawable.hide(true);
                }
                MenuDelegateHolder optionsView = storyQualityFragment.optionsView;
                // The options view is built on the first long click and reused afterwards; later
                // clicks bring it to the front and refresh it instead.
                if (optionsView == null) {
                    Object sharedOptions = MenuDelegateHolder.SHARED;
                    BaseFragment parent = LaunchActivity.getLastFragment();
                    Context context = storyQualityFragment.getContext();
                    int i = storyQualityFragment.accountIndex;
                    RtlHost rtlHost = storyQualityFragment.themeHost;
                    ThemedDelegate themedDelegate = new ThemedDelegate(rtlHost, (byte) 0x7);
                    MenuDelegateHolder messageOptions2 = new MenuDelegateHolder(2, i, themedDelegate, context, parent);
                    storyQualityFragment.optionsView = messageOptions2;
                    messageOptions2.setPadding(0, 0, 0, AndroidUtilities.dp(22.0f));
                    // It is inserted one position below the current topmost child and starts gone.
                    storyQualityFragment.addView(storyQualityFragment.optionsView, storyQualityFragment.getChildCount() - 1, LayoutHelper.create(-2, 74.0f, 0x35, 0.0f, 0.0f, 12.0f, 64.0f));
                    storyQualityFragment.optionsView.setVisibility(8);
                    storyQualityFragment.optionsView.setDelegate(new OptionsDelegate(storyQualityFragment));
                    storyQualityFragment.optionsView.setup(null, null, true);
                } else {
                    storyQualityFragment.bringChildToFront(optionsView);
                    optionsView.refresh();
                }
                // The fragment is reassigned on every long click, for both a new and a reused
                // options view.
                storyQualityFragment.optionsView.setFragment(LaunchActivity.getLastFragment());
                accountState.layoutContainer.dispatchTouchEvent(AndroidUtilities.obtainTouchEvent());
                storyQualityFragment.setOptionsShown(true);
                return true;
            case 0x8:
                PhotoViewer photoViewer = (PhotoViewer) target;
                RtlHost host = (RtlHost) payload;
                Drawable[] drawableArr = PhotoViewer.iconDrawables;
                MessageObject message = photoViewer.currentMessage;
                // Returns true whenever a current message exists, even when its content is empty
                // and no bulletin is shown.
                if (message != null) {
                    if (AndroidUtilities.hasContent(message.content)) {
                        ThemeProvider themeProvider = ThemeProviders.from(photoViewer.parentActivity);
                        new BulletinFactory(themeProvider, host).setCancelable(false).show();
                    }
                    invoked = true;
                }
                return invoked;
            case 0x9:
                DownloadsFragment downloadsFragment = (DownloadsFragment) target;
                ActionDelegate actionDelegate2 = (ActionDelegate) payload;
                // selectionMode is false while the dialog is built and true after it is shown; the
                // clicked view must be a DownloadCell.
                downloadsFragment.selectionMode = false;
                DownloadCell cell = (DownloadCell) view;
                MessageObject cellMessage = cell.getMessage();
                Activity activity2 = downloadsFragment.getParentActivity();
                AlertDialog.Builder builder3 = new AlertDialog.Builder(0, null, activity2);
                String deleteTitle = LocaleController.getString(2131750983, "DeleteFromRecent");
                AlertDialog dialogBase2 = builder3.dialog;
                dialogBase2.title = deleteTitle;
                dialogBase2.message = cell.getNameTextView().getText();
                // OK passes the fragment, delegate and the cell's message to MessageTask kind 17;
                // All passes only the delegate to DelegateTask kind 1.
                builder3.setPositiveButton(LocaleController.getString(2131746318, "OK").toUpperCase(), new MessageTask(downloadsFragment, actionDelegate2, cellMessage, (byte) 17));
                builder3.setNegativeButton(LocaleController.getString(2131752291, "Cancel"), null);
                builder3.setNeutralButton(LocaleController.getString(2131754204, "All"), new DelegateTask(actionDelegate2, (byte) 1));
                downloadsFragment.showDialog(dialogBase2);
                downloadsFragment.selectionMode = true;
                return true;
            case 0xa:
                ProfileActivity profileActivity = (ProfileActivity) target;
                ImageView imageView = (ImageView) payload;
                RectF rectF = ProfileActivity.tempRect;
                // A null popup leaves the anchor, dimming and undo view untouched and returns
                // false.
                PopupWindow prevMenu = PopupMenuHelper.show(profileActivity, imageView, profileActivity.getThemeResources(), profileActivity.profileState, profileActivity.profileOwner);
                if (prevMenu != null) {
                    // Differs from case 0xb only in the anchor's static type and in using
                    // DismissHandler kind 0 instead of 1.
                    prevMenu.setOnDismissListener(new DismissHandler(profileActivity, (byte) 0x0));
                    profileActivity.menuAnchorView = imageView;
                    profileActivity.dimBackground(0.3f);
                    UndoView undoView = profileActivity.undoView;
                    if (undoView != null) {
                        undoView.hide(1, true);
                    }
                    return true;
                }
                return false;
            case 0xb:
                ProfileActivity profileActivity2 = (ProfileActivity) target;
                View view2 = (View) payload;
                RectF rectF2 = ProfileActivity.tempRect;
                PopupWindow prevMenu2 = PopupMenuHelper.show(profileActivity2, view2, profileActivity2.getThemeResources(), profileActivity2.profileState, profileActivity2.profileOwner);
                if (prevMenu2 != null) {
                    prevMenu2.setOnDismissListener(new DismissHandler(profileActivity2, (byte) 0x1));
                    profileActivity2.menuAnchorView = view2;
                    profileActivity2.dimBackground(0.3f);
                    UndoView undoView2 = profileActivity2.undoView;
                    if (undoView2 != null) {
                        undoView2.hide(1, true);
                    }
                    return true;
                }
                return false;
            default:
                OptionRow optionRow = (OptionRow) target;
                OptionItem optionItem = (OptionItem) payload;
                OptionsPanel panel = optionRow.panel;
                CheckView checkView = optionRow.checkView;
                // A disabled row changes nothing and returns false.
                if (checkView.enabled) {
                    panel.prepareSelection();
                    ArrayList rows = panel.rows;
                    SliderController sliderController = panel.slider;
                    int size = rows.size();
                    // Clears every row and the slider item with the same index; the slider is
                    // touched only while state is positive and the index is in range, so with 5
                    // rows and 3 slider items indexes 3 and 4 skip it.
                    for (int i2 = 0; i2 < size; i2++) {
                        ((OptionRow) rows.get(i2)).checkView.setChecked(false);
                        ((OptionRow) rows.get(i2)).item.selected = false;
                        if (panel.state.value > 0L && i2 < sliderController.items.size()) {
                            ((OptionItem) sliderController.items.get(i2)).selected = false;
                        }
                    }
                    checkView.setChecked(true);
                    optionItem.selected = true;
                    panel.adapter.refresh();
                    // The clicked row's slider item is matched by the row's position, not its list
                    // index, and the slider refreshes only while state is positive.
                    if (panel.state.value > 0L) {
                        if (optionRow.position < sliderController.items.size()) {
                            ((OptionItem) sliderController.items.get(optionRow.position)).selected = true;
                        }
                        sliderController.refresh();
                    }
                    return true;
                }
                return false;
        }
    }
}
