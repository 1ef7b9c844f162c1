/*
 * Answers a pending JavaScript dialog when one of its buttons is clicked: mode 0 cancels the
 * JsResult and any other mode confirms it, whatever button index is passed.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogClickListener implements DialogInterface.OnClickListener{

    public final byte mode;

    public final JsResult jsResult;

    public JsDialogClickListener(JsResult jsResult, byte mode){
        this.mode = mode;
        this.jsResult = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n){
        switch(mode){
            case 0:
                jsResult.cancel();
                break;
            default:
                jsResult.confirm();
                break;
        }
    }

}
