/*
 * Handles touches for several views of one AuthorizationResult screen, and the byte given to the
 * constructor selects the behavior. Every branch ignores the touch by returning false once the
 * host has no parent activity. Otherwise it consumes the whole gesture and acts only on ACTION_UP
 * (action code 1). Three branches open a new SecondaryFragment whose delegate reports back to the
 * host through a callback object tagged with its own byte. The remaining branch shows a two-item
 * choice dialog whose selection goes to a DialogItemListener.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;

public final class ActionTouchListener implements View.OnTouchListener {


    /**
     * Selects the branch in onTouch: 0, 1 and 2 are explicit, and any other value falls to the
     * default branch.
     */
    public final byte action;
    public final AuthorizationResult host;

    public ActionTouchListener(AuthorizationResult host, byte action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.action) {
            case 0:
                if (this.host.getParentActivity() == null) {
                    return false;
                }
                // Returning true for down and move events keeps the gesture delivered to this
                // listener, so ACTION_UP reaches this check.
                if (motionEvent.getAction() == 1) {
                    SecondaryFragment fragment = new SecondaryFragment(null, false);
                    // This callback gets the touched view as well as the host, unlike the
                    // HostCallback delegates of the other fragment branches.
                    fragment.delegate = new ViewCallback(this.host, view, (byte) 12);
                    this.host.presentFragment(fragment);
                }
                return true;
            case 1:
                if (this.host.getParentActivity() == null) {
                    return false;
                }
                if (motionEvent.getAction() == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.host.getParentActivity());
                    String title = LocaleController.getString(2131745896, null);
                    // The title is written straight onto the builder's dialog, and that same
                    // dialog object is passed to showDialog instead of the result of a build call.
                    AlertDialog dialog = builder.dialog;
                    dialog.title = title;
                    builder.setItems(new CharSequence[]{LocaleController.getString(2131745938, null), LocaleController.getString(2131745999, null)},
                            new DialogItemListener(this.host, (byte) 4));
                    // The negative button has no listener, so it only closes the dialog.
                    builder.setNegativeButton(LocaleController.getString(2131752291, null), null);
                    this.host.showDialog(dialog);
                }
                return true;
            case 2:
                if (this.host.getParentActivity() == null) {
                    return false;
                }
                if (motionEvent.getAction() == 1) {
                    SecondaryFragment fragment = new SecondaryFragment(null, false);
                    fragment.delegate = new HostCallback(this.host, (byte) 2);
                    this.host.presentFragment(fragment);
                }
                return true;
            default:
                if (this.host.getParentActivity() == null) {
                    return false;
                }
                if (motionEvent.getAction() == 1) {
                    SecondaryFragment fragment = new SecondaryFragment(null, false);
                    fragment.delegate = new HostCallback(this.host, (byte) 3);
                    this.host.presentFragment(fragment);
                }
                return true;
        }
    }
}
