/*
 * Serves as one callback object for several Telegram actions, with kind choosing the behaviour in
 * onClick. The typed constructors set kind 0, 1 or 4, and the generic one takes any kind. onClick
 * casts primary, secondary, tertiary and extra to the types that branch needs. Kind 0 applies a
 * picked time, 1 handles a sensitive-content choice, and 2 edits participant rights. Any other
 * kind, 4 included, opens two-step verification. accept ignores kind and reads the same fields as
 * a load-error report.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.ThemeActivity;
import org.telegram.ui.TwoStepVerificationActivity;

public final class TelegramActionTask implements ChangeListener, ValueConsumer {

    /**
     * The four Object fields carry a different type per kind, so the kind must match the
     * constructor or casts fail in onClick.
     */
    public final byte kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object extra;
    public final boolean flag;

    /**
     * Kind 2 and the accept path are only reachable through this constructor, whose caller must
     * supply field types matching that use.
     */
    public TelegramActionTask(final Object primary, Object secondary, Object tertiary, Object extra, boolean flag, byte kind)
    {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.extra = extra;
        this.flag = flag;
    }

    public TelegramActionTask(final ChatRouter router, final boolean closePin, final ChatMessage messageObject, final TL_keyboard.KeyboardButtonProto button, final ChatScreen chatScreen) {
        super();
        this.kind = 4;
        this.primary = router;
        this.flag = closePin;
        this.secondary = messageObject;
        this.tertiary = button;
        this.extra = chatScreen;
    }

    public TelegramActionTask(final ChatDelegate delegate, final MessageView messageView, final boolean[] array, final boolean canBeSensitive, final TL_account.contentSettings tl_contentSettings) {
        super();
        this.kind = 1;
        this.primary = delegate;
        this.secondary = messageView;
        this.tertiary = array;
        this.flag = canBeSensitive;
        this.extra = tl_contentSettings;
    }


    public TelegramActionTask(final boolean channel, final IntSetting hoursSetting, final IntSetting minutesSetting, final IntSetting secondsSetting, ErrorLogListener errorLogListener) {
        super();
        this.kind = 0;
        this.flag = channel;
        this.primary = hoursSetting;
        this.secondary = minutesSetting;
        this.tertiary = secondsSetting;
        this.extra = errorLogListener;
    }

    @Override
    public void accept(Object listener) {
        final ActionPayload primary = (ActionPayload) this.primary;
        final RequestSpec secondary = (RequestSpec) this.secondary;
        final ModeHolder tertiary = (ModeHolder) this.tertiary;
        final IOException ex = (IOException) this.extra;
        ((ReceiverCallback) listener).onLoadError(primary.index, (TileKey) primary.key, secondary, tertiary, ex, this.flag);
    }

    @Override
    public void onClick(AlertDialog dialog, int which) {
        int value = this.kind;
        final boolean flag = this.flag;
        final Object extra2 = this.extra;
        final Object tertiary2 = this.tertiary;
        final Object secondary2 = this.secondary;
        final Object primary2 = this.primary;

        switch (value)
        {
            // Any kind other than 0, 1 and 2 lands here, including the 4 set by the
            // keyboard-button constructor.
            default:
                final ChatRouter router = (ChatRouter) primary2;
                final ChatMessage messageObject = (ChatMessage) secondary2;
                final TL_keyboard.KeyboardButtonProto button = (TL_keyboard.KeyboardButtonProto) tertiary2;
                final ChatScreen chatScreen = (ChatScreen) extra2;
                TwoStepVerificationActivity twoStepVerificationActivity = new TwoStepVerificationActivity();
                VerificationCallback callback = new VerificationCallback(chatScreen, messageObject, router, button, twoStepVerificationActivity,flag);
                // The callback is set before the fragment is presented, so it is in place when the
                // screen opens.
                twoStepVerificationActivity.q0 = 0;
                twoStepVerificationActivity.s0 = callback;
                chatScreen.presentFragment(twoStepVerificationActivity);
                break;

            case 2:
                final ChatDelegate participantDelegate = (ChatDelegate) primary2;
                final TLRPC.ChannelParticipant channelParticipant = (TLRPC.ChannelParticipant) secondary2;
                final TLRPC.User user2 = (TLRPC.User) tertiary2;
                final TLRPC.ChatParticipant ChatParticipant = (TLRPC.ChatParticipant) extra2;
                final ChatScreen participantChat = participantDelegate.chat;
                final boolean value3 = flag;
                // With no channel participant, no admin or ban rights are passed and the rank is
                // empty.
                if (channelParticipant != null) {
                    participantChat.editParticipantRights(1, user2, ChatParticipant, channelParticipant.admin_rights, channelParticipant.banned_rights, channelParticipant.rank, value3);
                } else {
                    participantChat.editParticipantRights(1, user2, ChatParticipant, null, null, "", value3);
                }
                break;

            case 1:
                final ChatDelegate delegate = (ChatDelegate) primary2;
                final MessageView messageView = (MessageView) secondary2;
                final boolean[] array = (boolean[]) tertiary2;
                final TL_account.contentSettings settings3 = (TL_account.contentSettings) extra2;
                final ChatScreen activity = delegate.chat;
                final ResultAction confirmAction = new ResultAction(delegate, messageView, (byte) 25);
                // If array[0] is false, the action gets false at once. If it is true, the dialog
                // is shown when flag or the server settings allow a change; otherwise the action
                // gets true directly.
                if (array[0]) {
                    if (this.flag || (settings3 != null && settings3.sensitive_can_change)) {
                        final Activity parentActivity = activity.getParentActivity();
                        final int account = ChatScreen.accountOf(activity);
                        ThemeActivity.I0(
                                account,
                                activity.getResourceProvider(),
                                new ResultAction(delegate, confirmAction, (byte) 26), parentActivity);
                    } else {
                        confirmAction.onResult(true);
                    }
                } else {
                    confirmAction.onResult(false);
                }
                break;

            case 0:
                final IntSetting hours = (IntSetting) primary2;
                final IntSetting minutes = (IntSetting) secondary2;
                final IntSetting seconds = (IntSetting) tertiary2;
                final ErrorLogListener errorLogListener = (ErrorLogListener) extra2;
                // flag, the channel argument of the kind-0 constructor, validates the three
                // pickers before their values are read.
                if (flag) {
                    PickerUtils.validate(hours, minutes, seconds);
                }
                final int sec = seconds.getValue();
                final int min = minutes.getValue();
                final int hour = hours.getValue();
                final AuthorizationResult result = (AuthorizationResult) errorLogListener.target;
                final int diffType = errorLogListener.mode;
                final TextView input = (EditTextBoldCursor) errorLogListener.input;
                // Only mode 8 writes into result.values, with the minutes raised by one: picking 4
                // minutes stores 5 at index 1, with seconds at 0 and hours at 2.
                if (diffType == 8) {
                    final int[] values = result.values;
                    values[0] = sec;
                    values[1] = min + 1;
                    values[2] = hour;
                }
                // The text field is updated for every mode, with the same minute offset, not only
                // for mode 8.
                input.setText(String.format(Locale.US, "", hour, min + 1, sec));
                break;
        }
    }
}
