/*
 * Packs many unrelated callbacks into one object. The constructor stores three untyped references
 * and a kind byte, and most interface methods later cast those references to the types their own
 * task needs, such as a chat fragment and a message, or a dialog and a text field. Methods that
 * serve several tasks switch on kind to choose the cast layout and the behaviour; the rest assume
 * one fixed layout and ignore kind. The fields never change after construction, so one instance
 * always drives the same task. A boolean[] passed in lets the creator and the callback share a
 * mutable flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appdistribution.impl.InstallActivity;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.telegram.messenger.AccountInstance;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.ChatObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.support.LongSparseIntArray;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.ActionBar.ActionBarPopupWindow;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.NumberPicker;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.ProfileActivity;

/**
 * Each callback reads its inputs from first, second and third. The creator must put objects of the
 * expected types in the slots that the called method reads, or that method's cast throws a
 * ClassCastException.
 */
public final class MultiCallback2 implements ItemSelectionListener, Listener, IntTask, TaskSourceProvider, OnSuccessListener, ChangeListener, Callback5, InterfaceC, Callback6, ValueCallback2, Callback7, Callback8, ClickableItem {
    /**
     * Read by the switching methods; a value a switch does not list falls to its default branch,
     * so that branch's slot layout must then match.
     */
    public final byte kind;
    /**
     * Slots hold whatever the creator passed, including null; a few branches check for null, but
     * most dereference their slots directly.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the three references in the order given, with no checks.
     */
    public MultiCallback2(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Puts the flag array into second, between the other two references. The array is kept by
     * reference, so writes such as handled[0] or confirmed[0] are seen by anyone else holding it.
     */
    public MultiCallback2(boolean[] flags, Object first, Object third, byte kind) {
        this.kind = kind;
        this.second = flags;
        this.first = first;
        this.third = third;
    }

    /**
     * Always reports the suggestion as handled, without reading any argument or slot.
     */
    @Override
    public final boolean onTextSuggest(AnimatedPanel dialog, ArrayList list, CharSequence message, boolean silent, int scheduleDate, int shortcutId, SheetHost sheetHost, boolean multi) {
        return true;
    }

    /**
     * Always refuses dismissal, whatever the state.
     */
    @Override
    public final boolean canDismiss() {
        return false;
    }

    @Override
    public final void applyLanguageLink(String str) {
        // Slots hold the fragment that receives clicks, the view to make clickable, and the text
        // handed on to the click handler.
        ChatFragment3 chatFragment3 = (ChatFragment3) this.first;
        DividerView dividerView = (DividerView) this.second;
        CharSequence text = (CharSequence) this.third;
        String language = LocaleController.getInstance().locale.getLanguage();
        // The view stays unclickable for a null code, for a code equal to the UI language other
        // than "und", or for an excluded code. With UI language "en", "en" gives no click and "de"
        // installs a handler; "und" installs one unless it is excluded.
        if (str == null || ((str.equals(language) && !str.equals("und")) || LanguageExclusions.getExcluded().contains(str))) {
            dividerView.setClickable(false);
        } else {
            // The handler captures both the detected code and the UI language, so it can act on
            // the pair without reading the locale again.
            dividerView.setOnClickListener(new ClickHandler2(chatFragment3, str, language, text, dividerView, (byte) 4));
        }
    }

    @Override
    public final void onResultSelected(int tabIndex, int columns, boolean multi) {
        // kind chooses both the slot layout and the action; any kind other than 17, 18, 19 or 28
        // is handled as a to-do send.
        byte b = this.kind;
        Object third2 = this.third;
        Object second2 = this.second;
        Object first2 = this.first;
        switch (b) {
            case 17:
                ((ChatFragment3) first2).openItems((ItemsSource) second2, (MessageObject) third2, tabIndex, columns);
                return;
            case 18:
                ChatFragment3 chatFragment3 = (ChatFragment3) first2;
                TLRPC.BotInlineResult inlineResult = (TLRPC.BotInlineResult) second2;
                Long l = (Long) third2;
                chatFragment3.showInlineResult(inlineResult, multi, tabIndex, l);
                return;
            case 19:
                BaseFragment actionBarDialog = (ChatFragment3) first2;
                TLRPC.SuggestedPost suggestedPost = (TLRPC.SuggestedPost) second2;
                MessageObject messageObject = (MessageObject) third2;
                // Only acts when multi is true; otherwise the selection is dropped with no update.
                if (multi) {
                    // A missing post passes null to parse, and a zero amount leaves the new post
                    // without a price.
                    StarsAmount amount = StarsAmount.parse(suggestedPost != null ? suggestedPost.price : null);
                    // tabIndex carries the chosen time here. Only a positive value sets
                    // schedule_date and raises flag bit 1, so 0 leaves the post unscheduled.
                    long scheduleDate = tabIndex;
                    TLRPC.SuggestedPost newPost = new TLRPC.SuggestedPost();
                    if (amount != null && !amount.isZero()) {
                        newPost.price = amount.getAmount();
                    }
                    if (scheduleDate > 0) {
                        newPost.schedule_date = (int) scheduleDate;
                        newPost.flags |= 1;
                    }
                    // Without a message object or its message, the update is skipped.
                    if (messageObject != null && messageObject.message != null) {
                        actionBarDialog.getMessagesController().updateSuggestedPost(messageObject, newPost);
                    }
                    return;
                }
                return;
            case 28:
                LocationPickerCell locationPickerCell = (LocationPickerCell) first2;
                TLRPC.TL_messageMediaGeo geo = (TLRPC.TL_messageMediaGeo) second2;
                Long l2 = (Long) third2;
                // The geo point, reply target, multi flag, time value and the Long from third are
                // passed through unchanged; the sending state is raised only after the send call
                // returns.
                locationPickerCell.sender.sendLocation(geo, locationPickerCell.replyTo, multi, tabIndex, l2);
                locationPickerCell.host.setSending(true);
                return;
            default:
                ChatFragment6 chatFragment6 = (ChatFragment6) first2;
                TLRPC.TL_messageMediaToDo tL_messageMediaToDo = (TLRPC.TL_messageMediaToDo) second2;
                Long l3 = (Long) third2;
                // Same pattern as the location branch: the to-do media goes out first, then the
                // host is marked as sending.
                chatFragment6.sender.sendTodo(tL_messageMediaToDo, null, null, null, multi, tabIndex, l3);
                chatFragment6.host.setSending(true);
                return;
        }
    }

    @Override
    public final TaskCompletionSource getTaskSource() {
        // second holds the file path and third the activity that launches the install screen;
        // first is not read here.
        String installPath = (String) this.second;
        Activity activity = (Activity) this.third;
        Intent intent = new Intent(activity, InstallActivity.class);
        intent.putExtra("INSTALL_PATH", installPath);
        activity.startActivity(intent);
        DebugLog.info("ApkInstaller", "Prompting tester with install activity");
        // The returned source is new and is not kept anywhere in this class, so nothing here
        // completes its task.
        return new TaskCompletionSource<>();
    }

    @Override
    public final void onDialogButton(int status) {
        // The two kinds differ only in slot order and in how the result sink is reached. Kind 10
        // goes through the owner's host; the default branch goes through the footer's web view
        // container.
        byte b = this.kind;
        Object third2 = this.third;
        Object second2 = this.second;
        Object first2 = this.first;
        switch (b) {
            case 10:
                WebOwner meta = (WebOwner) first2;
                PromptDialog dialog = (PromptDialog) second2;
                String str = (String) third2;
                // Status 3 leaves the dialog open; every other status closes it before the result
                // is reported.
                if (status != 3) {
                    dialog.dismiss();
                }
                // The status name is lowercased with Locale.ROOT so the reported string does not
                // change with the device locale, for example a Turkish dotless i.
                meta.host.resultSink.reportResult(str, ResourceUtils2.getPaymentStatusName(status).toLowerCase(Locale.ROOT), false);
                return;
            default:
                PromptDialog promptDialog = (PromptDialog) first2;
                ListFooter footer = (ListFooter) second2;
                String resultKey = (String) third2;
                if (status != 3) {
                    promptDialog.dismiss();
                }
                footer.getWebViewContainer().reportResult(resultKey, ResourceUtils2.getPaymentStatusName(status).toLowerCase(Locale.ROOT), false);
                return;
        }
    }

    @Override
    public final void onMeasurePopup(ExpandableHeaderHolder expandableHeaderHolder, int height) {
        // first is an optional header frame, second the popup layout, and third an array whose
        // first element is passed on to the swipe-back view.
        FrameLayout frameLayout = (FrameLayout) this.first;
        ActionBarPopupWindow.ActionBarPopupWindowLayout actionBarPopupWindow$ActionBarPopupWindowLayout = (ActionBarPopupWindow.ActionBarPopupWindowLayout) this.second;
        int[] positions = (int[]) this.third;
        int headerHeight = 0;
        // Without a header frame, the header height stays 0.
        if (frameLayout != null) {
            int measuredWidth = frameLayout.getMeasuredWidth();
            int measuredHeight = frameLayout.getMeasuredHeight();
            // Measures the frame at exactly the popup's width (1073741824 is MeasureSpec.EXACTLY)
            // and with an unspecified height, to learn how tall it would be at that width.
            frameLayout.measure(View.MeasureSpec.makeMeasureSpec(expandableHeaderHolder.getMeasuredWidth(), 1073741824), 0);
            // Header height is that natural height plus 8dp of spacing.
            headerHeight = AndroidUtilities.dp(8.0f) + frameLayout.getMeasuredHeight();
            // Measures again at the previous exact size, so the trial measurement leaves the
            // frame's current size as it was.
            frameLayout.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(measuredHeight, 1073741824));
        }
        // positions must have at least one element. Its first value and an offset built from 52dp,
        // the header height and the given height set the foreground height.
        actionBarPopupWindow$ActionBarPopupWindowLayout.getSwipeBack().setForegroundHeight(positions[0], ResourceUtils2.computeOffset(52.0f, headerHeight, height), true);
    }

    @Override
    public final void onChatAction(int action) {
        // first holds the host that owns the fragment, second the target chat, and third the
        // message cell handed back for types 1 and 2.
        ChatHost3 chatHost = (ChatHost3) this.first;
        TLRPC.Chat chat = (TLRPC.Chat) this.second;
        MessageCell messageCell = (MessageCell) this.third;
        ChatFragment3 chatFragment = chatHost.fragment;
        // The raw action is mapped to a type first; types not listed here do nothing.
        switch (ActionNames.getActionType(action)) {
            case 0:
                // Only type 0 checks chat for null; types 4 and 5 read chat.id directly, so they
                // require a chat.
                if (chat != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("chat_id", chat.id);
                    // Opens the chat's profile with the photo not expanded.
                    bundle.putBoolean("expandPhoto", false);
                    chatFragment.presentFragment(new ProfileActivity(bundle, null));
                    return;
                }
                return;
            case 1:
            case 2:
                chatHost.processCell(messageCell, chat, 0, false);
                return;
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            default:
                return;
            case 4:
                chatFragment.openProfile(chat.id);
                return;
            case 5:
                chatFragment.openMembers(chat.id);
                return;
            case 10:
                ChatActivityEnterView chatActivityEnterView = chatFragment.chatEnterView;
                if (chatActivityEnterView != null) {
                    CharSequence fieldText = chatActivityEnterView.getFieldText();
                    SpannableStringBuilder spannableStringBuilder;
                    if (fieldText != null) {
                        spannableStringBuilder = new SpannableStringBuilder(fieldText);
                        // Makes existing text end in a space before the mention is added, so "hi"
                        // becomes "hi ".
                        if (fieldText.charAt(fieldText.length() - 1) != ' ') {
                            spannableStringBuilder.append(" ");
                        }
                    } else {
                        spannableStringBuilder = new SpannableStringBuilder();
                    }
                    // Because this check requires a non-empty builder, an empty field gets no
                    // leading space.
                    if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) != ' ') {
                        spannableStringBuilder.append(' ');
                    }
                    String mentionName = ChatObject.getMentionName(chat, false);
                    // A chat without a mention name leaves the field untouched and schedules
                    // nothing.
                    if (mentionName != null) {
                        // With mention name "news", the field "hi" becomes "hi @news ".
                        spannableStringBuilder.append("@").append((CharSequence) mentionName).append(" ");
                        chatFragment.chatEnterView.setFieldText(spannableStringBuilder);
                        // The host's follow-up runs on the UI thread 200 ms after the text is set.
                        AndroidUtilities.runOnUIThread(new ActionRunnable(chatHost, (byte) 7), 200L);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                chatFragment.openInvite(chat);
                return;
        }
    }

    @Override
    public final void onFilterSelected(NumberPicker numberPicker, int hour) {
        // Both branches open the same dialog with zero or null leading arguments; kind only
        // changes how second and third are cast. The picker and hour passed in are not read,
        // because the picker comes from first.
        byte b = this.kind;
        Object third2 = this.third;
        Object second2 = this.second;
        Object first2 = this.first;
        switch (b) {
            case 1:
                FileUtils.showDialog(null, null, 0L, 0L, 0, (NumberPicker) first2, (ChoiceListener) second2, (ChoiceCallback) third2);
                return;
            default:
                FileUtils.showDialog(null, null, 0L, 0L, 0, (NumberPicker) first2, (ChoiceHandler) second2, (MinutesAdapter) third2);
                return;
        }
    }

    public final void logConsumeGift(Message2 message2) {
        // Slots hold the payment purpose, the consumed purchase, and an optional completion
        // callback.
        TLRPC.InputStorePaymentPurpose inputStorePaymentPurpose = (TLRPC.InputStorePaymentPurpose) this.first;
        Purchase purchase = (Purchase) this.second;
        Finisher finisher = (Finisher) this.third;
        StringBuilder append = new StringBuilder().append("BillingController consumeGiftPurchase ").append(inputStorePaymentPurpose).append(" ").append(purchase.a()).append(" ").append(purchase.c()).append(" done: ");
        int code = message2.code;
        // A result code of 0 prints as "OK" and any other as its number, so code 7 appends "done:
        // 7 ".
        StringBuilder details = append.append(code == 0 ? "OK" : Integer.valueOf(code)).append(" ");
        StringFormat.appendDetail(message2.text, details);
        // The finisher runs whatever the result code was, after the text is built; a null finisher
        // means there is no one to notify.
        if (finisher != null) {
            finisher.run();
        }
    }

    @Override
    public final boolean onItemLongPress(float x, float y, int position, View view) {
        // first is the adapter that holds the header and the popup field, second the list that was
        // pressed, and third the fragment handed to the duration item.
        AttachGridAdapter attachGridAdapter = (AttachGridAdapter) this.first;
        RecyclerListView recyclerListView = (RecyclerListView) this.second;
        BaseFragment actionBarDialog = (BaseFragment) this.third;
        ScrollableHeader scrollableHeader = attachGridAdapter.header;
        ItemAdapter itemAdapter = (ItemAdapter) recyclerListView.getAdapter();
        // position indexes the adapter's entries directly, so it must be valid there.
        VariantValue variantValue = (VariantValue) itemAdapter.entries.get(position);
        // Views that are neither kind of row skip the menu: the press is forwarded as a selection
        // with true, and true is returned either way.
        if (!(view instanceof RowLayout2) && !(view instanceof SlideMenuView)) {
            HeaderItemListener listener = scrollableHeader.listener;
            if (listener != null) {
                listener.onItemSelected(variantValue.structValue, variantValue.objectValue, true);
            }
            return true;
        }
        ActionBarPopupWindow.ActionBarPopupWindowLayout actionBarPopupWindow$ActionBarPopupWindowLayout = new ActionBarPopupWindow.ActionBarPopupWindowLayout(scrollableHeader.getContext(), null);
        // The first item depends on the row. Slide rows and rows without a CheckCell share an icon
        // and label but get different click handlers; rows whose first child is a CheckCell get
        // their own item.
        if (view instanceof SlideMenuView) {
            ActionBarMenu.addItem(false, false, actionBarPopupWindow$ActionBarPopupWindowLayout, 2131232777, LocaleController.getString(2131752356, null), false, null).setOnClickListener(new ClickHandler2(attachGridAdapter, variantValue, itemAdapter, recyclerListView, view, (byte) 2));
        } else if (((RowLayout2) view).container.getChildAt(0) instanceof CheckCell) {
            ActionBarMenu.addItem(false, false, actionBarPopupWindow$ActionBarPopupWindowLayout, 2131232632, LocaleController.getString(2131745584, null), false, null).setOnClickListener(new ClickDispatcher(attachGridAdapter, variantValue, view, (byte) 0));
        } else {
            ActionBarMenu.addItem(false, false, actionBarPopupWindow$ActionBarPopupWindowLayout, 2131232777, LocaleController.getString(2131752356, null), false, null).setOnClickListener(new ClickDispatcher(attachGridAdapter, variantValue, view, (byte) 1));
        }
        // The duration item is added only when both the start time and the duration are non-zero.
        if (variantValue.objectValue.startTime != 0L && variantValue.objectValue.duration != 0) {
            ActionBarMenu.addItem(false, false, actionBarPopupWindow$ActionBarPopupWindowLayout, 2131232779, LocaleController.getString(2131741246, null), false, null).setOnClickListener(new ItemHandler(attachGridAdapter, variantValue, actionBarDialog, (byte) 13));
        }
        // The label depends on whether the item is already selected, so this one entry toggles
        // selection both ways.
        ActionBarMenu.addItem(false, false, actionBarPopupWindow$ActionBarPopupWindowLayout, 2131232699, LocaleController.getString(!scrollableHeader.state.selected.contains(variantValue.objectValue) ? 2131743808 : 2131750881, null), false, null).setOnClickListener(new ItemAction(attachGridAdapter, variantValue, (byte) 28));
        // The shown popup is stored on the adapter so it can be reached after this method returns.
        attachGridAdapter.popup = FileUtils.showPopupAt(actionBarPopupWindow$ActionBarPopupWindowLayout, view, (int) x, (int) y);
        // A synthetic ACTION_CANCEL (action 3) at time 0 is sent to the root view, ending the
        // touch sequence that opened the menu.
        scrollableHeader.getRootView().dispatchTouchEvent(MotionEvent.obtain(0L, 0L, 3, 0.0f, 0.0f, 0));
        return true;
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onSlide(float progress) {
    }

    @Override
    public final boolean onInlineSend(AnimatedPanel dialog, ArrayList list, CharSequence charSequence, boolean silent, boolean multi, int schedulePeriod, int quickReplyShortcutId, SheetHost progressView) {
        // first is the input view, second the message that carries the switch-inline button, and
        // third that button with its query.
        ChatActivityEnterView chatActivityEnterView = (ChatActivityEnterView) this.first;
        MessageObject messageObject = (MessageObject) this.second;
        TL_keyboard.TL_inlineButtonTypeSwitchInline tL_inlineButtonTypeSwitchInline = (TL_keyboard.TL_inlineButtonTypeSwitchInline) this.third;
        BaseFragment actionBarDialog = chatActivityEnterView.parentFragment;
        TLRPC.Message message = messageObject.message;
        long userId = message.from_id.user_id;
        long viaBotId = message.via_bot_id;
        // A message sent via a bot targets that bot, otherwise its sender: from 10 via bot 20
        // gives 20, and via_bot_id 0 gives 10.
        if (viaBotId != 0) {
            userId = viaBotId;
        }
        TLRPC.User user = MessagesController.getInstance(chatActivityEnterView.accountContext.accountId).getUser(userId);
        // An unknown user closes the picker and stops; the method still returns true, as it does
        // on every path.
        if (user == null) {
            dialog.finishFragment();
            return true;
        }
        // Only the first selected dialog is used, so the list must not be empty.
        long dialogId = ((DialogKey) list.get(0)).dialogId;
        // The text is "@" plus the username, a space and the query, so username "gif" with query
        // "cats" sends "@gif cats".
        AccountInstance.getInstance(chatActivityEnterView.currentAccount).sendMessage(dialogId, 0L, "@" + UserUtils.getUsername(user) + " " + tL_inlineButtonTypeSwitchInline.query, null, null, null, null, 0L, true, false, null);
        // When the target is the current dialog, the picker just closes; otherwise the app may
        // navigate to the target.
        if (dialogId != chatActivityEnterView.dialogId) {
            // A channel target closes the picker without opening the chat.
            if (ChatObjectUtils.isChannel(dialogId)) {
                dialog.finishFragment();
            } else {
                Bundle bundle = new Bundle();
                if (ChatObjectUtils.isUser(dialogId)) {
                    bundle.putLong("user_id", dialogId);
                } else {
                    // Ids that are not users are negated into chat_id, so dialog -123 opens
                    // chat_id 123.
                    bundle.putLong("chat_id", -dialogId);
                }
                // If openDialog refuses, nothing is presented and the picker is left open.
                if (MessagesController.getInstance(chatActivityEnterView.accountContext.accountId).openDialog(bundle, dialog, null, null)) {
                    if (actionBarDialog.presentFragment(new ChatFragment3(bundle), true)) {
                        // On phones the current fragment is removed after the new chat is pushed;
                        // on tablets it stays in the stack.
                        if (!AndroidUtilities.isTablet()) {
                            actionBarDialog.removeSelfFromStack();
                        }
                    } else {
                        // If the new chat cannot be presented, the picker is closed instead.
                        dialog.finishFragment();
                        return true;
                    }
                }
            }
            return true;
        }
        dialog.finishFragment();
        return true;
    }

    @Override
    public final boolean canFinish(AnimatedPanel dialog) {
        // Always refuses to finish, whatever dialog is passed.
        return false;
    }

    @Override
    public final void onSuccess(Object obj) {
        // obj must be a ResultWrapper whose data is a Map of the server's reply fields.
        byte b = this.kind;
        Object third2 = this.third;
        Object second2 = this.second;
        Object first2 = this.first;
        switch (b) {
            case 6:
                // first is the preferences key for this check, second the reporter, and third a
                // stored purchase that may be null.
                String str = (String) first2;
                ErrorReporter3 errorReporter3 = (ErrorReporter3) second2;
                StoredPurchase storedPurchase = (StoredPurchase) third2;
                Map map = (Map) ((ResultWrapper) obj).data;
                Boolean bool = (Boolean) map.get("exist");
                // Only an explicit true counts as found; a missing or false value takes the error
                // path.
                if (bool != null && bool.booleanValue()) {
                    // The entry under key str is cleared once the server confirms the purchase.
                    AdsManager.getPrefs().edit().remove(str).apply();
                    String orderId = (String) map.get("orderId");
                    String productId = (String) map.get("productId");
                    String purchaseToken = (String) map.get("purchaseToken");
                    AdsManager.getInstance();
                    // Fields are written only when no purchase is stored yet, so an already stored
                    // purchase is never overwritten.
                    if (AdsManager.getStoredPurchase() == null) {
                        AdsManager.getInstance();
                        SharedPreferences.Editor edit = AdsManager.prefs.edit();
                        edit.putString("purchase_orderId", orderId);
                        edit.putString("purchase_productId", productId);
                        edit.putString("purchase_token", purchaseToken);
                        edit.apply();
                    }
                    // The success text joins orderId and productId with a space; a missing field
                    // appears as "null" through string concatenation.
                    errorReporter3.onVerified(orderId + " " + productId);
                    return;
                }
                String reason = (String) map.get("reason");
                String details = (String) map.get("details");
                // Details, when present, are appended after a single space.
                String errorText = ListUtils.newBuilder(reason).append(details != null ? " ".concat(details) : "").toString();
                // A timestamp is saved under str only when there is no stored purchase and the
                // reason is exactly that code.
                if (storedPurchase == null && "missing_fields_for_google_check".equals(reason)) {
                    AdsManager.getPrefs().edit().putLong(str, System.currentTimeMillis()).apply();
                }
                errorReporter3.onError(errorText);
                return;
            default:
                // first is the reporter; second and third are the name and value used to build the
                // mismatch key.
                ErrorReporter3 reporter = (ErrorReporter3) first2;
                String name = (String) second2;
                String value = (String) third2;
                Map result = (Map) ((ResultWrapper) obj).data;
                Boolean success = (Boolean) result.get("success");
                String resultMessage = (String) result.get("message");
                // Only an explicit true succeeds, and it passes on the server's message, which may
                // be null.
                if (success != null && success.booleanValue()) {
                    reporter.onVerified(resultMessage);
                    return;
                }
                try {
                    // mismatch is parsed as a long. Non-numeric text throws NumberFormatException,
                    // which the catch logs before falling through to the error report.
                    String mismatch = (String) result.get("mismatch");
                    if (!TextUtils.isEmpty(mismatch)) {
                        // A locally cached purchase with that id turns the server failure into a
                        // success.
                        if (PurchaseCache.findPurchase(Long.parseLong(mismatch)) != null) {
                            reporter.onVerified("Purchase verified.");
                            return;
                        }
                        // One timestamp is kept per name and hash of value, so a repeated mismatch
                        // overwrites the earlier time.
                        AdsManager.getPrefs().edit().putLong("vpMismatch_" + name + "_" + value.hashCode(), System.currentTimeMillis()).apply();
                    }
                } catch (Exception e) {
                    Logger2.logError(e);
                }
                // Gives a default text when the server sent no message, so onError never gets null
                // from this path.
                if (resultMessage == null) {
                    resultMessage = "Server verification failed";
                }
                reporter.onError(resultMessage);
                return;
        }
    }

    @Override
    public final void onConfirm(int i) {
        // first receives the choice, second holds the flag whose first element becomes multi, and
        // third wraps the sheet to close.
        ValueCallback2 valueCallback2 = (ValueCallback2) this.first;
        boolean[] flags = (boolean[]) this.second;
        ActionDelegate actionDelegate = (ActionDelegate) this.third;
        // Only button 1 acts; any other value leaves the sheet open and sends nothing.
        if (i == 1) {
            // Fixed arguments 2147483646 and 0 are passed with the current flag; the sheet is then
            // closed through its dismiss runnable.
            valueCallback2.onResultSelected(2147483646, 0, flags[0]);
            ((BottomSheet) actionDelegate.target).dismissRunnable.run();
        }
    }

    @Override
    public final int run() {
        // second names an int field read by reflection from the fragment, and third is the list to
        // scroll.
        BaseFragment actionBarDialog = (BaseFragment) this.first;
        String str = (String) this.second;
        RecyclerView recyclerView = (RecyclerListView) this.third;
        int i = -1;
        try {
            // getDeclaredField searches only the fragment's concrete class, not its superclasses,
            // so the field must be declared there.
            Field declaredField = actionBarDialog.getClass().getDeclaredField(str);
            declaredField.setAccessible(true);
            androidx.recyclerview.widget.LinearLayoutManager layoutManager = (androidx.recyclerview.widget.LinearLayoutManager) recyclerView.getLayoutManager();
            i = declaredField.getInt(actionBarDialog);
            // Scrolls so that row sits 60dp from the list's start edge.
            layoutManager.scrollToPositionWithOffset(i, AndroidUtilities.dp(60.0f));
            // Runs only on success; if any earlier step throws, accessibility is not reset.
            declaredField.setAccessible(false);
        } catch (Throwable ignored) {
            // missing or inaccessible field: keep the last read position
        }
        // Returns -1 when the field could not be read; if only the scroll failed, the position
        // already read is returned.
        return i;
    }

    @Override
    public final void onDialogResult(AlertDialog alertDialog, int which) {
        // Each kind casts the slots its own way; i serves only as the loop counter in kind 15.
        byte b = this.kind;
        int i = 0;
        switch (b) {
            case 8:
                Activity activity = (Activity) this.first;
                boolean[] handled = (boolean[]) this.second;
                PermissionCallback permissionCallback = (PermissionCallback) this.third;
                try {
                    // Opens the app's system settings page; a failed launch is logged and the
                    // remaining steps still run.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.getPackageName()));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
                // The shared flag is set and the callback gets false twice, whether or not the
                // settings page opened.
                handled[0] = true;
                Boolean bool = Boolean.FALSE;
                permissionCallback.onResult(bool, bool);
                return;
            case 9:
                boolean[] confirmed = (boolean[]) this.second;
                JsPromptResult result = (JsPromptResult) this.first;
                OffsetView offsetView = (OffsetView) this.third;
                // The shared flag makes the prompt confirm only once, even if the button fires
                // again.
                if (!confirmed[0]) {
                    confirmed[0] = true;
                    result.confirm(offsetView.getText().toString());
                    return;
                }
                return;
            case 11:
                boolean[] dismissed = (boolean[]) this.second;
                Acceptor acceptor = (Acceptor) this.first;
                AlertDialog[] dialogs = (AlertDialog[]) this.third;
                // The flag is set first, then false is passed on and the dialog at index 0 is
                // closed; the array must hold a dialog there.
                dismissed[0] = true;
                acceptor.accept(Boolean.FALSE);
                dialogs[0].dismiss();
                return;
            case 13:
                ValueSetter valueSetter = (ValueSetter) this.first;
                NumberPicker numberPicker = (NumberPicker) this.second;
                AlertDialog.Builder builder = (AlertDialog.Builder) this.third;
                // The value is read before the dialog is dismissed.
                int value = numberPicker.getValue();
                builder.dialog.dismissRunnable.run();
                // Values 0 to 20 pass through unchanged; others are rescaled, so 24 becomes 40, 30
                // becomes 70 and -1 becomes -85.
                if (value < 0 || value >= 21) {
                    value = (value - 16) * 5;
                }
                valueSetter.setValue(value);
                return;
            case 14:
                CategoryListFragment categoryListFragment = (CategoryListFragment) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                // The work is posted to the UI thread instead of running inline.
                AndroidUtilities.runOnUIThread(new CategoryRunnable(categoryListFragment, str, str2, (byte) 0));
                return;
            case 15:
                CategoryListFragment listFragment = (CategoryListFragment) this.first;
                String folderName = (String) this.second;
                ArrayList dialogIds = (ArrayList) this.third;
                MessagesController gk = MessagesController.getInstance(AccountHolder2.getInstance(UserConfig.selectedAccount).accountId);
                DialogState filter = new DialogState();
                filter.name = folderName;
                // Ids are probed upward from 2, so with 2 and 3 taken the new folder gets 4.
                filter.id = 2;
                filter.order = -1;
                // pick the first free folder id
                while (gk.folders.get(filter.id) != null) {
                    filter.id++;
                }
                filter.isNew = true;
                int size = dialogIds.size();
                // Each dialog id is added once, so [5, 5, 7] becomes [5, 7].
                while (i < size) {
                    Long dialogId = (Long) dialogIds.get(i);
                    if (!filter.includedDialogs.contains(dialogId)) {
                        filter.includedDialogs.add(dialogId);
                    }
                    i++;
                }
                // The editor gets fresh copies of the lists and a clone of the pinned map.
                ArrayList included = new ArrayList(filter.includedDialogs);
                ArrayList excluded = new ArrayList(filter.excludedDialogs);
                LongSparseIntArray clone = filter.pinnedDialogs.clone();
                // SendAction2 carries the fragment and the folder name for the editor's result.
                ChatFragment5.openChatDialog(filter, filter.flags, filter.name, filter.emoticon, filter.color, filter.entities, included, excluded, clone, true, false, true, false, false, listFragment, new SendAction2(listFragment, folderName, (byte) 26));
                return;
            case 22:
                ChatActivityEnterView chatActivityEnterView = (ChatActivityEnterView) this.first;
                MessageObject messageObject = (MessageObject) this.second;
                TL_keyboard.KeyboardButtonProto keyboardButtonProto = (TL_keyboard.KeyboardButtonProto) this.third;
                Activity parentActivity = chatActivityEnterView.parentActivity;
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when coarse location is
                // granted. Otherwise both location permissions are requested with request code 2,
                // and the message and button are stored on the input view instead of being sent.
                if (parentActivity.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    parentActivity.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
                    chatActivityEnterView.pendingLocationMessage = messageObject;
                    chatActivityEnterView.pendingLocationButton = keyboardButtonProto;
                    return;
                }
                // With permission already granted, the location request goes out at once.
                SendMessagesHelper.getInstance(chatActivityEnterView.currentAccount).requestLocation(messageObject, keyboardButtonProto);
                return;
            case 25:
                ActionSheet actionSheet = (ActionSheet) this.first;
                TLRPC.TL_attachMenuBot tL_attachMenuBot = (TLRPC.TL_attachMenuBot) this.second;
                TLRPC.User user = (TLRPC.User) this.third;
                int account = actionSheet.currentAccount;
                // With a menu entry, a request turns the bot off and ToggleCallback handles the
                // reply. Without one, the bot is removed from the menu through the account
                // instance.
                if (tL_attachMenuBot != null) {
                    TLRPC.TL_messages_toggleBotInAttachMenu tL_messages_toggleBotInAttachMenu = new TLRPC.TL_messages_toggleBotInAttachMenu();
                    tL_messages_toggleBotInAttachMenu.bot = MessagesController.getInstance(account).getInputUser(user);
                    tL_messages_toggleBotInAttachMenu.enabled = false;
                    ConnectionsManager.getInstance(account).sendRequest(tL_messages_toggleBotInAttachMenu, new ToggleCallback(actionSheet, tL_attachMenuBot, (byte) 20), 66);
                    return;
                }
                AccountInstance.getInstance(account).removeBotFromMenu(user.id);
                return;
            default:
                // Slots hold the item being edited, its text field, and the view whose checked
                // state is inverted into the item.
                Toast2 attachMessage = (Toast2) this.first;
                InputView editText = (InputView) this.second;
                OverlayRenderer2 attachCellShadow = (OverlayRenderer2) this.third;
                TextView counterView = attachMessage.counterView;
                // The limit counts UTF-8 bytes, not characters: 960 ASCII letters pass, but 481
                // two-byte letters (962 bytes) are rejected.
                if (editText.getText().toString().getBytes(StandardCharsets.UTF_8).length > 960) {
                    // direction flips on each rejection, so repeated shakes alternate sides; the
                    // dialog stays open.
                    AndroidUtilities.shakeView(attachMessage.direction = -attachMessage.direction, editText, null);
                    return;
                }
                String trim = editText.getText().toString().trim();
                // Blank or whitespace-only input is stored as null.
                if (TextUtils.isEmpty(trim)) {
                    trim = null;
                }
                attachMessage.text = trim;
                // The item's checked value is the opposite of the view's current state.
                attachMessage.checked = !attachCellShadow.isChecked();
                if (TextUtils.isEmpty(attachMessage.text)) {
                    // The counter is hidden (8, GONE) when there is no text and shown (0, VISIBLE)
                    // with the text otherwise.
                    counterView.setVisibility(8);
                } else {
                    counterView.setText(attachMessage.text);
                    counterView.setVisibility(0);
                }
                // The item's state is updated before the dialog is dismissed and finish is called.
                attachMessage.updateState();
                alertDialog.dismiss();
                attachMessage.finish();
                return;
        }
    }
}
