/*
 * Routes several callbacks to one ChatActivityEnterView. A completion revalidates the message
 * input and refreshes suggestions, the first back key press closes an open popup, and a clear
 * request resets the input and empties the text. Each method reads the view's fields at call time,
 * so it acts on whichever popup or controller is current.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class ChatEnterViewListener implements CompletionCallback, EditCallback, KeyListener3, ChangeListener {
    public final ChatActivityEnterView enterView;

    public ChatEnterViewListener(ChatActivityEnterView enterView) {
        this.enterView = enterView;
    }

    @Override
    public final void onComplete() {
        int panelState = ChatActivityEnterView.p8;
        ChatActivityEnterView chatActivityEnterView = this.enterView;
        chatActivityEnterView.messageEditText.invalidateInput();
        // The suggestion controller may be absent; when present it is refreshed from getTextToUse
        // after the input is invalidated.
        SuggestionController suggestionController = chatActivityEnterView.suggestionController;
        if (suggestionController != null) {
            suggestionController.updateSuggestions(chatActivityEnterView.messageEditText.getTextToUse());
        }
    }

    @Override
    public final void onBackKey(KeyEvent keyEvent) {
        int panelState = ChatActivityEnterView.p8;
        // Key code 4 is KeyEvent.KEYCODE_BACK. A repeat count of 0 limits this to the first event
        // of a held key, so auto-repeats do nothing.
        if (keyEvent.getKeyCode() == 4 && keyEvent.getRepeatCount() == 0) {
            ChatActivityEnterView chatActivityEnterView = this.enterView;
            PopupWindow popupWindow = chatActivityEnterView.popupWindow;
            if (popupWindow != null && popupWindow.isShowing()) {
                chatActivityEnterView.popupWindow.dismiss();
            }
        }
    }

    @Override
    public final void onClearRequested(AlertDialog alertDialogBase, int which) {
        int panelState = ChatActivityEnterView.p8;
        ChatActivityEnterView chatActivityEnterView = this.enterView;
        // resetInput runs before the text is emptied, and the text view is null-checked before
        // setText.
        chatActivityEnterView.resetInput();
        TextView textView = chatActivityEnterView.messageEditText;
        if (textView != null) {
            textView.setText("");
        }
    }
}
