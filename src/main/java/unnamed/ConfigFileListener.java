package unnamed;

import org.telegram.plus.SafeModeActivity;

/** Runs once the config folder is there; kind 0 shares the settings file from the safe-mode screen again. */
public final class ConfigFileListener implements Runnable {

    public final Object target;
    public final byte kind;

    public ConfigFileListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((SafeModeActivity) target).shareConfigFile();
                return;
            default:
                // No caller shows what the other kinds do.
                return;
        }
    }
}
