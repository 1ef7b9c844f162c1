/*
 * Wraps a deferred call on a ChatFragment3 as a Runnable. The constructor used sets the mode, and
 * run() uses it to choose between passing the value and flag to the fragment's applyMode and
 * showing an alert bulletin for the fragment.
 */
package unnamed;

import org.telegram.ui.Components.BulletinFactory;

public final class DispatchRunnable6 implements Runnable {
    public final byte mode;

    public final byte value;

    public final ChatFragment3 target;

    public final boolean flag;

    /**
     * Mode 0. The int value is narrowed to a byte, so only values from -128 to 127 keep their
     * meaning.
     */
    public DispatchRunnable6(ChatFragment3 target, boolean flag, int value) {
        mode = 0;
        this.target = target;
        this.flag = flag;
        this.value = (byte) value;
    }

    /**
     * Mode 1. Both constructors take the same types, so only the argument order tells them apart.
     */
    public DispatchRunnable6(int value, ChatFragment3 target, boolean flag) {
        mode = 1;
        this.value = (byte) value;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        byte mode = this.mode;

        var flag = this.flag;
        var target = this.target;
        var value = this.value;

        switch (mode) {
            case 1 -> {
                // Any value except 2 clears the selection and refreshes the list before the
                // bulletin is shown.
                if (value != 2) {
                    target.clearSelection();
                    target.refreshList();
                }

                AlertHelper.show(BulletinFactory.forFragment(target), value, flag);
            }

            case 0 -> target.applyMode(value, flag);
        }
    }
}
