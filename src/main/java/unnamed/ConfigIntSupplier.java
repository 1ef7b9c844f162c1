/*
 * Supplies one int picked by caseIndex, reading it from target. Indexes 0 to 5 cast target to
 * RemoteConfig, and any other index casts it to GroupCallDialog, so a target of the wrong type
 * makes getAsInt throw ClassCastException.
 */
package unnamed;

import java.util.function.IntSupplier;

import org.telegram.tgnet.ConnectionsManager;

public final class ConfigIntSupplier implements IntSupplier {
    public final byte caseIndex;
    public final Object target;

    public ConfigIntSupplier(Object o, byte bVal) {
        this.caseIndex = bVal;
        this.target = o;
    }

    @Override
    public final int getAsInt() {
        int value;

        byte build = this.caseIndex;
        Object obj = this.target;

        // Cases 0 and 1 double a configured default by shifting it left one bit, so 50 becomes
        // 100. Cases 2 to 5 give a smaller number when the account's connection uses the test
        // backend: 5 or 20, 5 or 20, 5 or 100, and 10 or 30.
        switch (build) {
            case 0: {
                value = ((RemoteConfig)obj).channelsLimitDefault.getValue() << 1;
                break;
            }

            case 1: {
                value = ((RemoteConfig)obj).uploadMaxFilepartsDefault.getValue() << 1;
                break;
            }

            case 2:
                value = ConnectionsManager.getInstance(((RemoteConfig)obj).currentAccount).isTestBackend() ? 5: 20;
                break;

            case 3:
                value = ConnectionsManager.getInstance(((RemoteConfig)obj).currentAccount).isTestBackend() ? 5 : 20;
                break;

            case 4:
                value = !ConnectionsManager.getInstance(((RemoteConfig)obj).currentAccount).isTestBackend() ? 100 : 5;
                break;

            case 5:
                value = ConnectionsManager.getInstance(((RemoteConfig)obj).currentAccount).isTestBackend() ? 10 : 30;
                break;

            // Every other index passes the dialog's progress and two fixed ints to
            // ColorUtils2.resolve.
            default:
                value = ColorUtils2.resolve(((GroupCallDialog)obj).progress, -1290001879, 1375731712);
        }

        return value;
    }
}
