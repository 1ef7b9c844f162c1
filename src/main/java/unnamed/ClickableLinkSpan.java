/*
 * Makes a clickable text span whose behaviour is picked by the type byte. Type 0 runs an optional
 * callback and then opens a URL string. Type 1 forwards two values to a ChatHost2 update. Any
 * other type dismisses a dialog and opens a link built from a username. The three Object slots are
 * untyped and are cast in onClick and updateDrawState according to type, so each constructor must
 * fill them with the types that branch expects.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

public final class ClickableLinkSpan extends ClickableSpan
{
    public final byte type;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public ClickableLinkSpan(final Object arg0, final Object arg1, final Object arg2, final byte type) {
        super();
        this.type = type;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    /**
     * Always sets type 2; the username goes in arg1 and the Context in arg2, the reverse of the
     * parameter order.
     */
    public ClickableLinkSpan(final AlertDialog[] array, final Context red, final String longClickHint) {
        super();
        this.type = 2;
        this.arg0 = array;
        this.arg2 = red;
        this.arg1 = longClickHint;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final Runnable runnable = (Runnable)this.arg0;
                if (runnable != null) {
                    ((Runnable)runnable).run();
                }
                BrowserLauncher.open(org.telegram.messenger.ApplicationLoader.applicationContext, (String)this.arg1);
                break;
            }
            case 1: {
                ((ChatHost2)this.arg0).update((BlockStyle)this.arg1, (InputOption)this.arg2);
                break;
            }
            default: {
                // The array is read at click time, so whatever dialog sits in slot 0 then is the
                // one dismissed; an empty slot is skipped.
                final AlertDialog alertDialogBase = ((AlertDialog[])this.arg0)[0];
                if (alertDialogBase != null) {
                    ((AlertDialog)alertDialogBase).dismiss();
                }
                BrowserLauncher.open((Context)this.arg2, "https://t.me/" + (String)this.arg1);
                break;
            }
        }
    }

    @Override
    public final void updateDrawState(final TextPaint textPaint) {
        switch (this.type) {
            case 0: {
                textPaint.setColor(Theme.getColor(Theme.dialogTextLink, (RenderHost)this.arg2));
                textPaint.setUnderlineText(false);
                break;
            }
            case 2: {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                break;
            }
            // Type 1 and any unlisted type keep the default link look, including its underline.
            default: {
                super.updateDrawState(textPaint);
                break;
            }
        }
    }
}
