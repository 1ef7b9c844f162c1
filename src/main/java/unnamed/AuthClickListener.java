/*
 * Handles taps on an auth screen, with the branch fixed at construction by a kind byte. Kind 0
 * puts the fragment into its loading state. Kind 1 either sends a TL_auth_resendCode request or
 * resets the fragment, depending on the fragment's currentType. Any other kind opens the
 * fragment's helpUrl in a viewing activity. All state read and written here, such as inputLocked,
 * countdown and the phone fields, lives on the shared AuthFragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

public final class AuthClickListener implements View.OnClickListener
{
    /**
     * Selects the onClick branch: 0, 1, or any other value.
     */
    public final byte kind;
    public final AuthFragment fragment;

    public AuthClickListener(final AuthFragment fragment, final byte i)
    {
        kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v)
    {
        switch (kind)
        {
            case 0:
                fragment.setLoading(true);
                return;
            case 1:
                final CodeInputView codeView = fragment.codeView;
                // Taps are ignored while input is locked or a countdown runs with a request pending,
                // so repeated taps send no duplicate resend.
                if (fragment.inputLocked || (fragment.countdown > 0 && fragment.pendingRequest != null)) return;
                // Input is locked before any request goes out, and within this method only the
                // currentType 3 branch clears it again.
                fragment.inputLocked = true;
                codeView.invalidate();
                ThemeUtils3.applyColor(codeView, Theme.COLOR_KEY_ERROR, null);
                // Types not listed hit default and do nothing more, leaving the input locked and
                // the error color applied.
                switch (fragment.currentType)
                {
                    default:
                        break;
                    case 4:
                    case 2:
                    case 17:
                    case 16:
                    case 11:
                    case 15:
                        // Types 4 and 11 show one status string, and the other four resend types
                        // show another.
                        if ( fragment.currentType == 4 ||
                             fragment.currentType == 11)
                            codeView.setText(LocaleController.getString(2131752303, null));
                        else
                            codeView.setText(LocaleController.getString(2131743679, null));

                        // The phone details and previous type are bundled for ResendCodeCallback,
                        // which receives them together with the fragment.
                        final Bundle params = new Bundle();
                        params.putString("phone", fragment.phone);
                        params.putString("ephone", fragment.encryptedPhone);
                        params.putString("phoneFormated", fragment.formattedPhone);
                        params.putInt("prevType", fragment.previousType);
                        fragment.saveState();

                        final TLRPC.TL_auth_resendCode req = new TLRPC.TL_auth_resendCode();
                        req.phone_number = fragment.formattedPhone;
                        req.phone_code_hash = fragment.phoneCodeHash;
                        // The account index goes through AnimationHost.resolveAccount before the
                        // ConnectionsManager is chosen, and the flags value 10 is passed
                        // unchanged.
                        ConnectionsManager.getInstance(
                                AnimationHost.resolveAccount(fragment.accountIndex)).sendRequest(req,
                                    new ResendCodeCallback(fragment, params, (byte) 0), 10
                        );
                        break;
                    case 3:
                        // Type 3 sends no request. It registers the fragment as an observer,
                        // clears codeSent, resets state and unlocks input before refreshing the
                        // views.
                        AndroidUtilities.setFlag(false);
                        NotificationCenter.getInstance().addObserver(fragment, 261);
                        fragment.codeSent = false;
                        fragment.resetState();
                        fragment.inputLocked = false;
                        fragment.updateViews();
                }
                return;
            default:
                try
                {
                    // If no activity can be started, for example when nothing handles the URL or
                    // helpUrl cannot be parsed, the exception is logged and the tap ends quietly.
                    fragment.getContext().startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri.parse(fragment.helpUrl)
                    ));
                    return;
                }
                catch (final Exception e)
                {
                    Logger2.logException(e);
                    return;
                }
        }
    }
}
