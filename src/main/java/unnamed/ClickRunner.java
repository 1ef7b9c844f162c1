/*
 * Turns a view click into a run of the wrapped Runnable, and kind only changes whether a null
 * action is checked.
 */
package unnamed;

import android.view.View;

public final class ClickRunner implements View.OnClickListener {
    public final byte kind;
    public final Runnable action;

    public ClickRunner(Runnable action, byte kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Every kind runs the action. Only kind 2 skips a null action, and the others throw
        // NullPointerException when it is null.
        switch (kind) {
            case 0: action.run(); break;
            case 1: action.run(); break;
            case 2: if (action != null) action.run(); break;
            case 3: action.run(); break;
            case 4: action.run(); break;
            case 5: action.run(); break;
            case 6: action.run(); break;
            case 7: action.run(); break;
            case 8: action.run(); break;
            default: action.run(); break;
        }
    }
}
