/*
 * One long-click listener class serving three behaviours chosen by kind, with target, payload and
 * extra cast to different types in each branch. Each branch returns true only when it acts on the
 * long click, and false otherwise so the click is left to other handling. Case 0 opens a two-entry
 * options popup for a compose sheet, case 1 puts a mention into a chat input, and every other kind
 * opens a preview popup for a message or its attached items.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ChatActivityEnterView;
import org.telegram.ui.Components.ItemOptions;

public final class LongClickHandler3 implements View.OnLongClickListener {
    public final byte kind;

    public final NotificationCenter.NotificationCenterDelegate target;
    public final Object payload;
    public final Object extra;

    public LongClickHandler3(NotificationCenter.NotificationCenterDelegate target, Object payload, Object extra, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                AiComposeSheet sheet = (AiComposeSheet) target;
                RenderHost host = (RenderHost) payload;
                Context ctx = (Context) extra;
                // The popup only opens when the sheet is enabled and has something to act on: a
                // rich result if richCallback is set, otherwise current text when textListener is
                // set.
                if (!sheet.disabled && (sheet.richCallback != null ? sheet.getRichResult() != null : sheet.textListener != null && sheet.getCurrentText() != null)) {
                    // Compares the sheet's chatKey with the current account's user id; the result
                    // flips the first entry's last flag and selects the second entry's label.
                    boolean isOwnChat = sheet.chatKey == UserConfig.getInstance(sheet.accountId).getUserId();
                    ItemOptions b = ItemOptions.create(sheet.hostActivity, host, sheet.toneButton);
                    b.add(2131231686, LocaleController.getString(2131743685, null), new SheetAction(sheet, (byte) 4), !isOwnChat);
                    b.addAction(2131232306, LocaleController.getString(isOwnChat ? 2131743606 : 2131744018, null), new TransitionStarter(sheet, ctx, host, (byte) 7), false);
                    b.show();
                    return true;
                }
                return false;
            }
            case 1: {
                ChatFragment3 fragment = (ChatFragment3) target;
                ArrayList newTypes = (ArrayList) payload;
                TLRPC.User chatObj = (TLRPC.User) extra;
                // The view's tag is an index into newTypes; only type 5 inserts a mention.
                if (((Integer) newTypes.get(((Integer) view.getTag()).intValue())).intValue() == 5) {
                    String lastName = UserUtils.getUserName(chatObj, false);

                    SpannableString sb = new SpannableString(Strings.concat(lastName, " "));
                    // The span covers the name and the trailing space and carries the user id, so
                    // the inserted text refers to that user.
                    sb.setSpan(new MentionSpan(String.valueOf(chatObj.id), 3, null), 0, sb.length(), 33);
                    fragment.chatEnterView.setFieldText(sb);
                    // Runs the fragment's follow-up 200 ms after the text is set.
                    AndroidUtilities.runOnUIThread(new Runner(fragment, (byte) 4), 200L);
                    return true;
                }
                return false;
            }
            default: {
                ChatActivityEnterView view2 = (ChatActivityEnterView) target;
                MessageObject messageObject = (MessageObject) payload;
                ItemsSource chatAttachAlert = (ItemsSource) extra;
                int i = ChatActivityEnterView.p8;
                RenderHost reactionsLayoutInBubble = view2.b5;
                // Any of these checks fails quietly and leaves the long click unhandled.
                if (messageObject.J3() || view2.V0 == null || TextUtils.isEmpty(view2.V0.getTextToUse())) {
                    return false;
                }
                if (chatAttachAlert != null && (!chatAttachAlert.enabled || chatAttachAlert.hidden)) {
                    return false;
                }
                // Only messages whose D value is 1, 3 or 8 get the preview.
                if (messageObject.D != 1 && messageObject.D != 3 && messageObject.D != 8) {
                    return false;
                }
                ChatPendingTask floatingDebugLayout = new ChatPendingTask(view2.getContext(), reactionsLayoutInBubble);
                floatingDebugLayout.isPreview = true;
                final ArrayList voiceOnceSelectedIds = new ArrayList();
                // With an attach alert, one entry is built per item and only the first is flagged
                // true; otherwise the single message is built flagged true.
                if (chatAttachAlert != null) {
                    ArrayList messageObjects2 = chatAttachAlert.items;
                    for (int a = 0; a < messageObjects2.size(); a++) {
                        voiceOnceSelectedIds.add(view2.B0((MessageObject) messageObjects2.get(a), a == 0));
                    }
                } else {
                    voiceOnceSelectedIds.add(view2.B0(messageObject, true));
                }
                floatingDebugLayout.setItems(voiceOnceSelectedIds);
                ItemOptions builder2 = ItemOptions.create(view2.sizeNotifierLayout, reactionsLayoutInBubble, view2.K2);
                ToggleOptionView hiddenSwitch = new ToggleOptionView(view2.getContext(), 2131820747, LocaleController.getString(2131752257, null), 2131820746, LocaleController.getString(2131752256, null), view2.b5);
                // The toggle starts in the opposite state to F7.
                hiddenSwitch.setState(!view2.F7, false);
                hiddenSwitch.setOnClickListener(new SwitchClickListener(view2, voiceOnceSelectedIds, hiddenSwitch, floatingDebugLayout, (byte) 8));
                builder2.addView(hiddenSwitch);
                builder2.addGap();
                floatingDebugLayout.setOptions(builder2);
                floatingDebugLayout.bind(view2.K2, false, new SwitchClickListener(view2, chatAttachAlert, messageObject, floatingDebugLayout, (byte) 9));
                floatingDebugLayout.show();
                return true;
            }
        }
    }
}
