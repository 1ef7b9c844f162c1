/*
 * Key listener whose type byte decides how the target is cast and which key it reacts to. Types 0
 * and 3 close an open popup when the menu key is released, ignoring repeats. Types 1 and 2, and
 * any value above 4, react to delete pressed in an empty EditTextBoldCursor, either by calling the
 * fragment's handleBackspace or by clicking the target's clickView. Type 4 moves a delete from the
 * third cursor field back into the second. The return value tells Android whether the event was
 * consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.telegram.ui.ActionBar.ActionBarMenu;
import org.telegram.ui.Components.EditTextBoldCursor;

public final class BackKeyListener implements View.OnKeyListener {
    public final byte type;
    public final Object target;

    public BackKeyListener(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        TextView textView;
        AuthorizationResult authorizationResult;
        ChatFragment3 chatFragment3;
        ClickTarget clickTarget;
        boolean handled;
        switch (this.type) {
            case 0:
                ActionBarMenu actionBarMenu = (ActionBarMenu) this.target;
                handled = false;
                // Key code 82 is the menu key and action 1 is key up, so only the first release
                // closes the popup; a null popup is left alone.
                if (keyCode == 82 && event.getRepeatCount() == 0 && event.getAction() == 1 && actionBarMenu.popup != null && actionBarMenu.popup.isShowing()) {
                    actionBarMenu.popup.dismiss(true);
                    handled = true;
                }
                break;
            case 1:
                chatFragment3 = (ChatFragment3) this.target;
                textView = (EditTextBoldCursor) v;
                handled = false;
                // Key code 67 is delete and action 0 is key down, so backspace in an empty field
                // goes to the fragment because there is no text to erase.
                if (keyCode == 67 && event.getAction() == 0 && textView.length() == 0) {
                    chatFragment3.handleBackspace();
                    handled = true;
                }
                break;
            case 2:
                clickTarget = (TextInputTarget) this.target;
                textView = (EditTextBoldCursor) v;
                handled = false;
                if (keyCode == 67 && event.getAction() == 0 && textView.length() == 0) {
                    // The delete counts as handled even when clickView is null.
                    View view = clickTarget.clickView;
                    if (view != null) {
                        view.callOnClick();
                    }
                    handled = true;
                }
                break;
            case 3:
                ReactionPopup reactionPopup = (ReactionPopup) this.target;
                handled = false;
                if (keyCode == 82 && event.getRepeatCount() == 0 && event.getAction() == 1 && reactionPopup.isShowing()) {
                    reactionPopup.dismiss();
                    handled = true;
                }
                break;
            case 4:
                authorizationResult = (AuthorizationResult) this.target;
                handled = false;
                // No action check here, so both the down and the up event of delete are forwarded
                // while the third field is empty.
                if (keyCode == 67 && authorizationResult.cursors[2].length() == 0) {
                    authorizationResult.cursors[1].requestFocus();
                    authorizationResult.cursors[1].setSelection(authorizationResult.cursors[1].length());
                    // Focus and cursor move to the end of the second field before the same event
                    // is redispatched there, so the delete acts at its end.
                    authorizationResult.cursors[1].dispatchKeyEvent(event);
                    handled = true;
                }
                break;
            default:
                // Any other type byte lands here and treats the target as a TextFieldTarget.
                clickTarget = (TextFieldTarget) this.target;
                textView = (EditTextBoldCursor) v;
                handled = false;
                if (keyCode == 67 && event.getAction() == 0 && textView.length() == 0) {
                    View view2 = clickTarget.clickView;
                    if (view2 != null) {
                        view2.callOnClick();
                    }
                    handled = true;
                }
                break;
        }
        return handled;
    }
}
