/*
 * Builds a dialog button from a JSON object with required "id" and "type" strings. Types cancel,
 * ok and close take localized text and ignore any "text" key. Every other type reads "text", and
 * destructive also sets a theme color key as style.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;

public final class DialogButton
{
    public final String buttonId;
    public final String buttonText;
    public int style;

    public DialogButton(JSONObject json) throws JSONException
    {
        // Stays -1 when no style applies.
        this.style = -1;
        // org.json getString throws JSONException when the key is missing.
        this.buttonId = json.getString("id");
        String type = json.getString("type");

        switch (type)
        {
            case "destructive":
                this.style = Theme.colorKeyDestructive;
                break;
            case "cancel":
                this.buttonText = LocaleController.getString(2131752291, null);
                return;
            case "ok":
                this.buttonText = LocaleController.getString(2131746318, null);
                return;
            case "close":
                this.buttonText = LocaleController.getString(2131751601, null);
                return;
            case "default":
            default:
                break;
        }

        this.buttonText = json.getString("text");
    }
}
