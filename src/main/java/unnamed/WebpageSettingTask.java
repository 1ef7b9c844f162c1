/*
 * Runnable for a chat fragment's web page preview setting. Kind 0 passes the text, controller and
 * flag to applyWebpageSetting. Any other kind shows a confirmation dialog whose positive button
 * sends the same values on through an ActionCallback, then resets the stored preview setting to 0.
 */
package unnamed;

import android.app.Activity;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.AlertDialog;

public final class WebpageSettingTask implements Runnable {
    public final byte kind;
    public final ChatFragment3 fragment;
    public final CharSequence text;
    public final MessagesController messagesController;
    public final boolean flag;

    /**
     * Both constructors take the same four values; only the parameter order differs, and this
     * order selects kind 1, the dialog path.
     */
    public WebpageSettingTask(ChatFragment3 chatFragment3, MessagesController messagesController, CharSequence charSequence, boolean z) {
        this.kind = (byte) 1;
        this.fragment = chatFragment3;
        this.messagesController = messagesController;
        this.text = charSequence;
        this.flag = z;
    }

    /**
     * This parameter order selects kind 0, the direct-apply path.
     */
    public WebpageSettingTask(ChatFragment3 chatFragment3, CharSequence charSequence, MessagesController messagesController, boolean z) {
        this.kind = (byte) 0;
        this.fragment = chatFragment3;
        this.text = charSequence;
        this.messagesController = messagesController;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case (byte) 0:
                MessagesController Key = this.messagesController;
                boolean key = this.flag;
                this.fragment.applyWebpageSetting(this.text, Key, key);
                return;
            default:
                Activity parentActivity = this.fragment.getParentActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(0, this.fragment.themeDelegate, parentActivity);
                String title = LocaleController.getString(2131689472, null);
                BuiltDialog create = builder.dialog;
                create.title = title;
                // The positive button carries the fragment, controller, text and flag with tag 2,
                // so the setting can be applied once the user confirms.
                builder.setPositiveButton(LocaleController.getString(2131746318, null), new ActionCallback(this.fragment, this.messagesController, this.text, this.flag, (byte) 2));
                // A null listener on the negative button just lets it dismiss the dialog.
                builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
                create.message = LocaleController.getString(2131743822, null);
                this.fragment.showDialog(create);
                // The reset happens as soon as the dialog is shown, not when a button is pressed.
                this.messagesController.secretWebpagePreview = 0;
                // commit writes the value synchronously before run returns.
                MessagesController.getGlobalMainSettings().edit().putInt("secretWebpage2", this.messagesController.secretWebpagePreview).commit();
                return;
        }
    }
}
