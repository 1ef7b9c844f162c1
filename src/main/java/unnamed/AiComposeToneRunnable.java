/*
 * Runs one of two actions on an AI-compose tone, chosen by the type byte. Type 0 opens a
 * ToneDialog filled from the tone so it can be edited, and any other value opens a delete
 * confirmation alert. Both dialogs are built from the sheet's context and the owner host. The
 * follow-up work is handed to AiComposeToneListener or CallbackDispatcher4 rather than done here.
 */
package unnamed;

import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_aicompose;
import org.telegram.ui.ActionBar.AlertDialog;

public final class AiComposeToneRunnable implements Runnable {
    public final byte type;
    public final AiComposeSheet fragment;
    public final RenderHost owner;
    public final TL_aicompose.TL_aiComposeTone tone;

    public AiComposeToneRunnable(AiComposeSheet fragment, RenderHost owner, TL_aicompose.TL_aiComposeTone tone, byte type) {
        this.type = type;
        this.fragment = fragment;
        this.owner = owner;
        this.tone = tone;
    }

    @Override
    public final void run() {
        byte type = this.type;
        TL_aicompose.TL_aiComposeTone tone = this.tone;
        RenderHost owner = this.owner;
        AiComposeSheet fragment = this.fragment;
        switch (type) {
            case 0:
                ToneDialog dialog = new ToneDialog(fragment.getContext(), owner);
                // The tone must be stored before the title, prompt and author reads below, because
                // they are read through dialog.tone rather than the local variable.
                dialog.tone = tone;
                dialog.emojiId = tone.emoji_id;
                dialog.updateEmojiView();
                String title = dialog.tone.title;
                dialog.titleView.setText(title);
                String role = dialog.tone.prompt;
                dialog.promptView.setText(role);
                // The switch is on for any non-zero author id and off only when the id is 0.
                boolean checked = dialog.tone.author_id != 0;
                dialog.authorSwitch.setChecked(checked, false);
                String text = LocaleController.getString(2131754993, null);
                dialog.actionBar.setTitle(text);
                String binary = LocaleController.getString(2131754976, null);
                dialog.actionText.setText(binary);
                dialog.updateState();
                dialog.doneButton.setLoading(false);
                // The dialog's result goes back to the sheet through listener variant 2.
                dialog.listener = new AiComposeToneListener(fragment, (byte) 2);
                dialog.show();
                break;
            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(0, owner, fragment.getContext());
                String title2 = LocaleController.getString(2131754995, null);
                AlertDialog alertDialog = builder.dialog;
                alertDialog.title = title2;
                String message = LocaleController.getString(2131754994, null);
                alertDialog.message = message;
                String closeText = LocaleController.getString(2131752291, null);
                // The close button gets no callback of its own.
                builder.setNegativeButton(closeText, null);
                String deleteText = LocaleController.getString(2131751060, null);
                // Only the positive button carries the tone onward, through CallbackDispatcher4
                // variant 0 with the sheet and the tone.
                builder.setPositiveButton(deleteText, new CallbackDispatcher4(fragment, tone, (byte) 0));
                builder.makeRed(-1);
                builder.show();
                break;
        }
    }
}
