/*
 * Routes a view click to one of twenty-one numbered modes or a default branch, chosen by the mode
 * byte, and reads the four stored objects as the types that branch expects. Most branches end a
 * picker or sheet flow: they read a selection, push it into a target, close or dismiss a sheet, or
 * build and show a popup menu or dialog. The listener keeps no state of its own between clicks;
 * anything that must persist lives in the captured objects, such as one-element arrays, a loading
 * flag or the menu host's popup field. The constructor taking a Context always selects mode 3.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.video.VideoAds;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarDrawable;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.ChatAttachAlertPhotoLayout;
import org.telegram.ui.Components.ItemOptions;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.ProfileActivity;

// Shared click listener; the mode selects which action runs and how the four captured objects are read.
public final class SwitchClickListener implements View.OnClickListener {

    /**
     * The meaning and type of the four slots depend entirely on mode; a mismatch surfaces only as
     * a ClassCastException when the click arrives.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte mode;

    /**
     * Stores the objects as given; the caller must pair them with the mode whose branch casts them
     * in that order.
     */
    public SwitchClickListener(Object first, Object second, Object third, Object fourth, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;

    }

    // The int argument is not stored.
    public SwitchClickListener(Holder first, Context second, int third, RenderHost fourth, DismissibleDialog fifth) {
        this.mode = 3;
        this.first = first;
        this.second = second;
        // The slots shift by one so that case 3 finds the RenderHost in third and the dialog in
        // fourth.
        this.third = fourth;
        this.fourth = fifth;
    }

    @Override
    public final void onClick(View view) {
        // Modes outside 0 to 20, including negative bytes, fall through to the deposit flow in the
        // default branch.
        switch (this.mode) {
            case 0:
                CountPicker first = (CountPicker) this.first;
                HourPicker second = (HourPicker) this.second;
                ValueTarget third = (ValueTarget) this.third;
                ObjectHolder fourth = (ObjectHolder) this.fourth;
                int wheel = first.getValue();
                int value = second.getValue();

                // The pickers report zero-based indexes, so both are moved up by one; the hour is
                // then turned into minutes. Example: count index 2 and hour index 0 give
                // applyValues(3, 60, extra).
                wheel = wheel + 1;
                value = (value + 1) * 60;
                third.receiver.applyValues(wheel, value, third.extra);
                ((BottomSheet) fourth.value).closeRunnable.run();
                return;
            case 1:
                int[] first4 = (int[]) this.first;
                PresetPicker second1 = (PresetPicker) this.second;
                DurationControl third1 = (DurationControl) this.third;
                ObjectHolder fourth1 = (ObjectHolder) this.fourth;
                // The picker index selects a preset directly; an index outside the array throws.
                // Example: presets {5, 10} and index 1 give setDuration(10, 0, true).
                third1.setDuration(first4[second1.getValue()], 0, true);
                ((BottomSheet) fourth1.value).closeRunnable.run();
                return;
            case 2:
                int[] first3 = (int[]) this.first;
                HourPresetPicker second2 = (HourPresetPicker) this.second;
                DurationControl third2 = (DurationControl) this.third;
                ObjectHolder fourth2 = (ObjectHolder) this.fourth;
                // Presets here are in hours and are turned into minutes. Example: preset 2 at the
                // chosen index gives setDuration(120, 0, true).
                third2.setDuration(first3[second2.getValue()] * 60, 0, true);
                ((BottomSheet) fourth2.value).closeRunnable.run();
                return;
            case 3:
                Holder first2 = (Holder) this.first;
                Context second3 = (Context) this.second;
                RenderHost third3 = (RenderHost) this.third;
                DismissibleDialog fourth3 = (DismissibleDialog) this.fourth;
                // The holder is closed first, and only then is the dialog launcher shown, with an
                // ActionRunnable wrapping the dialog.
                first2.close();
                DialogLauncher.show(second3, third3, new ActionRunnable(fourth3, (byte) 29));
                return;
            case 4:
                MessageCellView first1 = (MessageCellView) this.first;
                ChatDelegate second4 = (ChatDelegate) this.second;
                MessageObject third4 = (MessageObject) this.third;
                String fourth4 = (String) this.fourth;
                // The message is handed to the delegate before the link opens, so it is handled
                // even if opening the URL fails.
                second4.handleMessage(third4, false, false);
                // The link preference comes from the settings of the currently selected account at
                // click time.
                LinkOpener.openUrl(first1.getContext(), Uri.parse(fourth4), true, false, false, null, null, false, MessagesController.getInstance(UserConfig.selectedAccount).settings.linkPreferences.value, false, false);
                return;
            case 5:
                String[] strings = (String[]) this.first;
                FileRecord fileRecord = (FileRecord) this.second;
                ArrayList boolFuncs = (ArrayList) this.third;
                ProgressButton actionButton = (ProgressButton) this.fourth;
                // Records the clicked file as the single selection; the array slot keeps it past
                // this call.
                strings[0] = fileRecord.path;
                int i = 0;
                // Gives radio behaviour: each option is checked only if its path equals the
                // selection. TextUtils.equals treats two nulls as equal, so a null selection
                // checks every option whose path is null.
                for (int size = boolFuncs.size(); i < size; i++) {
                    FileOption boolFunc = (FileOption) boolFuncs.get(i);
                    boolFunc.checkBox.setChecked(TextUtils.equals(boolFunc.path, strings[0]), true);
                }
                // The action button is enabled only once a non-null path is selected.
                actionButton.setEnabled(strings[0] != null);
                return;
            case 6:
                // The one-element array keeps the flag across clicks, so a second tap still
                // dismisses the sheet but does not call the path callback again.
                boolean[] delivered = (boolean[]) this.first;
                // deliver the selection only once
                if (!delivered[0]) {
                    delivered[0] = true;
                    ((PathCallback) this.second).onPathSelected(((String[]) this.third)[0]);
                }
                ((BottomSheet) this.fourth).dismiss();
                return;
            case 7:
                BottomSheet first5 = (BottomSheet) this.first;
                RenderHost second5 = (RenderHost) this.second;
                ImageView third5 = (ImageView) this.third;
                ClickAction fourth5 = (ClickAction) this.fourth;
                // The menu is anchored to the image view inside the sheet's container and holds
                // one item that runs the captured action.
                ItemOptions builder = ItemOptions.create(first5.containerView, second5, third5);
                builder.addItem(2131232047, LocaleController.getString(2131748409, null), fourth5, false);
                builder.fixedPosition = true;
                // A fixed position shifted up by 6dp with dimAlpha 0, so the sheet behind is not
                // dimmed.
                builder.translate(0.0F, -AndroidUtilities.dp(6.0F));
                builder.dimAlpha = 0;
                builder.show();
                return;
            case 8:
                ChatActivityEnterView first6 = (ChatActivityEnterView) this.first;
                ArrayList second6 = (ArrayList) this.second;
                InvertToggleItem third6 = (InvertToggleItem) this.third;
                MessagePreview fourth6 = (MessagePreview) this.fourth;
                // F7 is flipped, and the new value is copied into invert_media of every message in
                // the list.
                first6.F7 ^= true;
                for (int j = 0; j < second6.size(); j++) {
                    ((MessageObject) second6.get(j)).message.invert_media = first6.F7;
                }
                // The toggle item and setMediaOnTop both receive the inverse of F7.
                third6.setChecked(!first6.F7, true);
                // Only the first message updates the preview; an empty list leaves the preview
                // message unchanged.
                if (!second6.isEmpty()) {
                    fourth6.updateMessage((MessageObject) second6.get(0));
                }
                fourth6.setMediaOnTop(!first6.F7);
                return;
            case 9:
                ChatActivityEnterView enterView = (ChatActivityEnterView) this.first;
                MessageGroup group = (MessageGroup) this.second;
                MessageObject editedMessage = (MessageObject) this.third;
                MessagePreview preview = (MessagePreview) this.fourth;
                // With a group, every message in it takes F7 and the group is refreshed; without
                // one, editedMessage must be non-null or this throws.
                if (group != null) {
                    ArrayList groupMessages = group.messages;
                    int groupSize = groupMessages.size();
                    int index = 0;
                    while (index < groupSize) {
                        Object item = groupMessages.get(index);
                        index++;
                        ((MessageObject) item).message.invert_media = enterView.F7;
                    }
                    group.refresh();
                } else {
                    editedMessage.message.invert_media = enterView.F7;
                }
                enterView.w0();
                preview.dismiss(true);
                // F7 is cleared only after its value has been copied into the messages, so it
                // starts false on the next use.
                enterView.F7 = false;
                return;
            case 10:
                AttachAlert first7 = (AttachAlert) this.first;
                Context second7 = (Context) this.second;
                ActionItem activ = (ActionItem) this.third;
                RenderHost third8 = (RenderHost) this.fourth;
                ChatAttachAlertPhotoLayout photoLayout = first7.photoLayout;
                // With no photo layout the click does nothing; otherwise the price sheet opens
                // seeded with the layout's current stars price.
                if (photoLayout != null) {
                    StarsPriceDialogs.showPriceSheet(second7, photoLayout.getStarsPrice(), true, new OAuthCallback(first7, activ, (byte) 9), third8);
                }
                return;
            case 11:
                PopupMenuHost first10 = (PopupMenuHost) this.first;
                Context second9 = (Context) this.second;
                BottomSheet bottomSheet = (BottomSheet) this.third;
                org.telegram.ui.ActionBar.BaseFragment parentFragment = (org.telegram.ui.ActionBar.BaseFragment) this.fourth;
                float[] xy = first10.position;
                FrameLayout frameLayout = first10.headerView;
                // The popup is built only while the host holds none; further clicks do nothing
                // until that field is null again.
                if (first10.popupWindow == null) {
                    ActionBarPopupWindow.ActionBarPopupWindowLayout layout = new ActionBarPopupWindow.ActionBarPopupWindowLayout(second9, null);
                    // The first item appears only for an editable, unrestricted host; the middle
                    // item is always added; the last, accent-coloured item is skipped when minimal
                    // is set.
                    if (!first10.restricted && first10.editable) {
                        ActionItem firstItem = new ActionItem(second9, true, false);
                        firstItem.setTextAndIcon(LocaleController.getString(2131750694, null), 2131232367, null);
                        layout.a(firstItem, LayoutHelper.createLinear(-1, 48));
                        firstItem.setOnClickListener(new MenuItemClick(first10, (byte) 1));
                    }
                    ActionItem middleItem = new ActionItem(second9, true, false);
                    middleItem.setTextAndIcon(LocaleController.getString(2131749626, null), 2131232656, null);
                    layout.a(middleItem, LayoutHelper.createLinear(-1, 48));
                    middleItem.setOnClickListener(new MenuItemClick(first10, (byte) 2));
                    if (!first10.minimal) {
                        ActionItem lastItem = new ActionItem(second9, false, true);
                        lastItem.setTextAndIcon(LocaleController.getString(2131744208, null), 2131232359, null);
                        int colorKey = Theme.keyItemAccent;
                        lastItem.setColors(Theme.getColor(null, colorKey, false), Theme.getColor(null, colorKey, false));
                        lastItem.setOnClickListener(new MenuItemClick(first10, (byte) 3));
                        layout.a(lastItem, LayoutHelper.createLinear(-1, 48));
                    }
                    FrameLayout windowView;
                    // The popup attaches to the bottom sheet's container when there is one,
                    // otherwise to the fragment's overlay container; if neither view exists
                    // nothing is shown.
                    if (bottomSheet != null) {
                        windowView = bottomSheet.containerView;
                    } else {
                        windowView = parentFragment.getParentLayout().getOverlayContainerView();
                    }
                    if (windowView != null) {
                        // computePosition writes into the host's xy array, and only xy[1] is used
                        // below as the vertical base.
                        PopupMenuHost.computePosition(frameLayout, windowView, xy);
                        float yOffset = xy[1];
                        // A full-size overlay is added under the popup and faded in over 150 ms; a
                        // pre-draw listener on the window view dispatches to it.
                        InvalidatingView overlay = new InvalidatingView(first10, second9, windowView, (byte) 14);
                        PreDrawDispatcher observer = new PreDrawDispatcher(overlay, (byte) 7);
                        windowView.getViewTreeObserver().addOnPreDrawListener(observer);
                        windowView.addView(overlay, LayoutHelper.createFrame(-1.0F, -1));
                        overlay.setAlpha(0.0F);
                        overlay.animate().alpha(1.0F).setDuration(150L);
                        // Mode 0 is MeasureSpec.UNSPECIFIED, so the menu measures to its natural
                        // size, which the left offset below needs.
                        layout.measure(View.MeasureSpec.makeMeasureSpec(windowView.getMeasuredWidth(), 0), View.MeasureSpec.makeMeasureSpec(windowView.getMeasuredHeight(), 0));
                        // -2 is WRAP_CONTENT for both sides of the popup.
                        first10.popupWindow = new PopupWindowBase(layout, -2, -2);
                        // The dismiss listener is given the overlay, window view and pre-draw
                        // listener added here.
                        first10.popupWindow.setOnDismissListener(new DismissCleanup(first10, overlay, windowView, observer, (byte) 1));
                        first10.popupWindow.setOutsideTouchable(true);
                        first10.popupWindow.setFocusable(true);
                        first10.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                        first10.popupWindow.setAnimationStyle(2131886339);
                        // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the popup does not
                        // interact with the keyboard.
                        first10.popupWindow.setInputMethodMode(2);
                        first10.popupWindow.setSoftInputMode(0);
                        layout.setDispatchKeyEventListener(new MenuKeyListener(first10, (byte) 2));
                        float xOffset;
                        // When padding applies, the popup moves down by the window's top padding
                        // and left by its left padding to stay aligned with the content area.
                        if (AndroidUtilities.shouldApplyPadding()) {
                            yOffset += (float) windowView.getPaddingTop();
                            xOffset = 0.0F - windowView.getPaddingLeft();
                        } else {
                            xOffset = 0.0F;
                        }
                        // right-aligned with a 16dp margin, just below the header
                        float left = windowView.getMeasuredWidth() - layout.getMeasuredWidth() - AndroidUtilities.dp(16.0F);
                        // Gravity 0 makes the coordinates absolute. Example: window 1080 wide,
                        // menu 500 wide, 16dp as 48px gives left 532, and the top edge is yOffset
                        // plus the header height.
                        first10.popupWindow.showAtLocation(windowView, 0, (int) (windowView.getX() + left + xOffset), (int) (windowView.getY() + (yOffset + frameLayout.getMeasuredHeight())));
                    }
                }
                return;
            case 12:
                LinkPreviewPanel first11 = (LinkPreviewPanel) this.first;
                String second10 = (String) this.second;
                String third9 = (String) this.third;
                String fourth8 = (String) this.fourth;
                // The menu is anchored to the panel's anchor view and holds one item running
                // StepAction with the three captured strings.
                ItemOptions sheetBuilder = ItemOptions.create(first11.container, first11.anchorView);
                sheetBuilder.addItem(2131232450, LocaleController.getString(2131743570, null), new StepAction(first11, second10, third9, fourth8, (byte) 21), false);
                // Gravity 5 is Gravity.RIGHT, so the menu opens aligned to the right.
                sheetBuilder.setGravity(5);
                sheetBuilder.show();
                return;
            case 13:
                StoryOptionCell first12 = (StoryOptionCell) this.first;
                TL_stories.StoryItem second11 = (TL_stories.StoryItem) this.second;
                StoryListAdapter third10 = (StoryListAdapter) this.third;
                TLRPC.Chat fourth9 = (TLRPC.Chat) this.fourth;
                StoryQualityFragment fragment2 = first12.fragment;
                Runnable_Callback runnableCallback = fragment2.pendingCallback;
                // Any pending callback on the fragment runs first, before the story entry is
                // added.
                if (runnableCallback != null) {
                    runnableCallback.invoke();
                }
                second11.dialogId = fragment2.dialogId;
                // dialogId and messageId are set before the MessageObject is built, so the new
                // object sees them; the story id also serves as the message id.
                second11.messageId = second11.id;
                MessageObject messageObject = new MessageObject(fragment2.currentAccount, second11);
                messageObject.setSelectable(false);
                // The entry is keyed by the captured chat's id and added as a non-selectable
                // message.
                third10.addEntry(new StoryEntry(fourth9.id, messageObject, false));
                return;
            case 14:
                ProfileActivity first13 = (ProfileActivity) this.first;
                TLRPC.EmojiStatus emojiStatus = (TLRPC.EmojiStatus) this.second;
                TLRPC.User user = (TLRPC.User) this.third;
                EmojiStatusCallback statusCallback = (EmojiStatusCallback) this.fourth;
                // The emoji status, user and callback are forwarded unchanged to S2 on the
                // profile.
                first13.S2(emojiStatus, user, statusCallback);
                return;
            case 15:
                GiftSheet first14 = (GiftSheet) this.first;
                StarGiftsList second12 = (StarGiftsList) this.second;
                TL_stars.SavedStarGift third11 = (TL_stars.SavedStarGift) this.third;
                BulletinSupplier fourth10 = (BulletinSupplier) this.fourth;

                ArrayList i2 = second12.getPinnedGifts();
                TL_stars.SavedStarGift g = null;
                int i4;
                // Finds the pinned gift whose gift id matches the sheet's giftId; if none matches,
                // the click does nothing and the sheet stays open.
                for (i4 = 0; i4 < i2.size(); i4++) {
                    if (((TL_stars.SavedStarGift) i2.get(i4)).gift.id == first14.giftId) {
                        g = (TL_stars.SavedStarGift) i2.get(i4);
                        break;
                    }
                }

                // replace the currently pinned gift with the selected one
                if (g != null) {
                    g.pinned_to_top = false;
                    // The new gift takes the same slot in the pinned list, so the pinned order is
                    // kept.
                    i2.set(i4, third11);
                    third11.pinned_to_top = true;

                    ArrayList list = second12.gifts;
                    // Pinned gifts are removed from the full list, the rest are sorted when
                    // sorting is on and no custom order is set, then the pinned ones go back in
                    // front. Example: gifts [A, B, C, x] with pinned [A, B], choosing C for B
                    // gives [A, C, B, x] before any sort.
                    list.removeAll(i2);

                    if (second12.sortEnabled && !second12.customOrder) {
                        Collections.sort(list, new OrderComparator2((byte) 14));
                    }

                    list.addAll(0, i2);

                    // Listeners are notified with the dialog id and the list, and the list's own
                    // update hook runs after that.
                    NotificationCenter.getInstance(second12.currentAccount).postNotification(233, second12.dialogId, second12);
                    second12.notifyUpdated();

                    first14.dismiss();
                    // The bulletin is taken from the supplier only after the sheet is dismissed,
                    // and names the new gift and the one it replaced.
                    BulletinFactory x = (BulletinFactory) fourth10.run();
                    x.createBulletin(2131820663, LocaleController.formatString(2131749178, null, null, GiftFormatter.giftTitle(third11.gift)), LocaleController.formatString(2131749179, null, null, GiftFormatter.giftTitle(g.gift))).show();
                }
                return;
            case 16:
                OptionsBottomSheet first15 = (OptionsBottomSheet) this.first;
                OptionsCallback second13 = (OptionsCallback) this.second;
                RenderHost third12 = (RenderHost) this.third;
                ImageView fourth11 = (ImageView) this.fourth;

                // The menu is anchored to the image view in the sheet's container, aligned right,
                // without a scrim, and moved 12dp right and 32dp up.
                ItemOptions sheetBuilder2 = ItemOptions.create(first15.containerView, third12, fourth11, true);
                sheetBuilder2.setGravity(5);
                sheetBuilder2.drawScrim = false;
                sheetBuilder2.translate(AndroidUtilities.dp(12.0F), AndroidUtilities.dp(-32.0F));
                // The builder is not shown here; it goes to the callback, which receives it to
                // fill.
                second13.onCreated(sheetBuilder2);
                return;
            case 17:
                // The clicked view is passed on together with the four captured objects.
                VideoAds.b((VideoAds) this.first, (ItemOptions) this.second, (TLRPC.TL_sponsoredMessage) this.third, (Context) this.fourth, view);
                return;
            case 18:
                Activity first_2 = (Activity) this.first;
                RenderHost second_2 = (RenderHost) this.second;
                TaskRunnable3 third_2 = (TaskRunnable3) this.third;
                BottomSheet bottomSheet_2 = (BottomSheet) this.fourth;
                // Builds a confirmation dialog whose negative button has no listener and so only
                // closes it.
                AlertDialog.Builder builder_3 = new AlertDialog.Builder(0, second_2, first_2);
                String str = LocaleController.getString(2131740753, null);
                builder_3.dialog.title = str;
                String str2 = LocaleController.getString(2131740754, null);
                builder_3.dialog.message = str2;
                builder_3.setNegativeButton(LocaleController.getString(2131752291, null), null);
                // Only the positive button runs ConfirmAction, which gets the task and the bottom
                // sheet.
                builder_3.setPositiveButton(LocaleController.getString(2131751060, null), new ConfirmAction(third_2, bottomSheet_2, (byte) 11));
                // -1 is DialogInterface.BUTTON_POSITIVE, so the confirming button is the one
                // coloured red.
                builder_3.makeRed(-1);
                builder_3.show();
                return;
            case 19:
                ProgressButton first16 = (ProgressButton) this.first;
                PendingRequest second14 = (PendingRequest) this.second;
                BottomSheet bottomSheet2 = (BottomSheet) this.third;
                RenderHost resources = (RenderHost) this.fourth;
                // The button switches to its loading state before the request is submitted; the
                // result callback gets the button, sheet and resources.
                first16.setLoading(true);
                second14.submit(new LoadResultCallback(first16, bottomSheet2, resources, (byte) 1));
                return;
            case 20:
                QueryConfirmSheet first17 = (QueryConfirmSheet) this.first;
                RenderHost second17 = (RenderHost) this.second;
                Runnable third17 = (Runnable) this.third;
                Runnable fourth27 = (Runnable) this.fourth;
                RenderHost resourcesProvider = first17.resourcesProvider;
                // With an empty query or no user, no dialog is built.
                if (TextUtils.isEmpty(first17.query) || first17.user == null) {
                    return;
                }
                // The one-element array lets the link handlers built below reach the dialog, which
                // exists only after show() returns on the last line.
                AlertDialog[] alertDialog = new AlertDialog[1];

                LinearLayout layout2 = new LinearLayout(first17.getContext());
                layout2.setOrientation(1);
                layout2.setPadding(AndroidUtilities.dp(18.0F), 0, AndroidUtilities.dp(18.0F), 0);

                if (first17.user != null) {
                    String title;
                    title = UserUtils.getDisplayName(first17.user);

                    LinearLayout rowAvatar = new LinearLayout(first17.getContext());
                    rowAvatar.setOrientation(0);
                    rowAvatar.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);

                    BackupImageView imageView = new BackupImageView(first17.getContext());
                    imageView.setRoundRadius(AndroidUtilities.dp(15));
                    AvatarDrawable drawable = new AvatarDrawable((RenderHost) null);
                    drawable.setInfo(first17.user);
                    imageView.setForUser(first17.user, drawable);

                    rowAvatar.addView(imageView, LayoutHelper.createLinear(30, 30, Gravity.CENTER_VERTICAL));

                    TextView textView = new TextView(first17.getContext());
                    ThemeUtils3.bindTextColor(textView, Theme.keyText, second17);
                    textView.setTextSize(1, 20f);
                    textView.setText(LocaleController.formatString(2131740460, null, null, title));
                    textView.setTypeface(AndroidUtilities.getMediumTypeface());
                    textView.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
                    rowAvatar.addView(textView, LayoutHelper.createLinearMargins(-1, -2, Gravity.CENTER_VERTICAL, 9, 0, 0, 0));

                    layout2.addView(rowAvatar, LayoutHelper.createLinear(-1, -2, 55));

                    BaseTextView textView2 = new BaseTextView(first17.getContext(), null);
                    ThemeUtils3.bindTextColor(textView2, Theme.keyText, second17);
                    ThemeUtils3.bindLinkColor(textView2, Theme.keyLinkText, second17);
                    textView2.setTextSize(1, 16f);
                    textView2.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);
                    // The handle text is turned into link spans whose handler gets the dialog
                    // array and the third runnable, so it can reach the dialog once it exists.
                    textView2.setText(AndroidUtilities.applyLinkSpans(LocaleController.formatString(2131740841, null, null, UserUtils.getHandle(first17.user)), -1, 0, new DispatchRunnable11(alertDialog, third17, (byte) 1), null));

                    layout2.addView(textView2, LayoutHelper.createLinearMargins(-1, -2, 55, 0, 14, 0, 0));
                }

                FrameLayout linkLayout = new FrameLayout(first17.getContext());
                linkLayout.setPadding(AndroidUtilities.dp(4), 0, AndroidUtilities.dp(4), 0);

                TextView linkView = new TextView(first17.getContext());
                linkView.setTextSize(1, 14f);
                ThemeUtils3.bindTextColor(linkView, Theme.keyText, second17);
                // The query is shown formatted in a monospace font inside a rounded, pressable
                // box.
                linkView.setText(AddressUtils.formatAddress(first17.query));
                linkView.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(12), AndroidUtilities.dp(10), AndroidUtilities.dp(12));
                linkView.setTypeface(AndroidUtilities.typefaceFromAsset("fonts/rmono.ttf"));

                // The initial selector uses the sheet's own resources provider, with the pressed
                // state blended over the field colour and radius 10; the binding after it ties
                // those colours to the captured RenderHost.
                SafeRippleDrawable background = Theme.createRoundRectSelector(Theme.getColor(Theme.keyFieldBackground, resourcesProvider), Theme.blendOver(Theme.getColor(Theme.keyFieldBackground, resourcesProvider), Theme.getColor(Theme.keyPressedOverlay, resourcesProvider)), 10, 10);
                ColorSpec rippleColor = ThemeUtils3.colorsFor(Theme.keyFieldBackground);
                ColorSpec border = ThemeUtils3.pressedColorFor(Theme.keyFieldBackground, Theme.keyPressedOverlay);
                linkView.setBackground(background);
                ThemeUtils3.bindBackground(linkView, background, rippleColor, border, second17);

                linkView.setGravity(Gravity.CENTER);
                linkLayout.addView(linkView, LayoutHelper.createFrame(-1, -2, 7, 0, 0, 0, 0));

                layout2.addView(linkLayout, LayoutHelper.createLinearMargins(-1, -2, 55, 0, 14, 0, 0));

                ScaleEffects.applyPressScale(linkView, 0.02f, 1.2f);
                // A tap on the box runs LinkClickAction with the dialog array and the fourth
                // runnable.
                linkView.setOnClickListener(new LinkClickAction(first17, alertDialog, fourth27, (byte) 7));

                AlertDialog.Builder alert = new AlertDialog.Builder(0, second17, first17.getContext());
                alert.setView(layout2);
                // The positive button has no listener, so it only closes the dialog.
                alert.setPositiveButton(LocaleController.getString(2131746318, null), null);
                alertDialog[0] = alert.show();
                return;
            default:
                ProgressButton first18 = (ProgressButton) this.first;
                DepositFlow second18 = (DepositFlow) this.second;
                DepositOptions third18 = (DepositOptions) this.third;
                RenderHost fourth18 = (RenderHost) this.fourth;
                // A button that is already loading ignores the click, so repeated taps start only
                // one deposit flow.
                if (!first18.loading) {
                    first18.setLoading(true);
                    second18.start(new DepositResultCallback(first18, third18, fourth18, (byte) 17));
                }
        }
    }
}
