package unnamed;

import android.view.View;

import org.telegram.plus.SafeModeActivity;

/** Long-press listener of the safe-mode screen's buttons; kind 1 shares the settings file. */
public final class LongClickListener implements View.OnLongClickListener {

    public final Object target;
    public final byte kind;

    public LongClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 1:
                ((SafeModeActivity) target).shareConfigFile();
                return true;
            default:
                // No caller shows what the other kinds do: the press is left unhandled.
                return false;
        }
    }
}
