/*
 * Calls update(index) on the target's listener when run, logging any Exception through Logger2
 * instead of letting it escape the runnable. The switch on mode has four branches, for 0, 1, 2 and
 * any other value, and each makes this same call, so mode does not change the result.
 */
package unnamed;

public final class ProgressUpdateTask implements Runnable {
    public final byte mode;
    public final FlagHolder2 target;
    public final int index;

    public ProgressUpdateTask(FlagHolder2 target, int index, byte mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                FlagHolder2 f = target;
                // The listener is read only when run executes; a null target or null listener
                // throws inside the try and is logged like any other Exception.
                try {
                    f.listener.update(index);
                } catch (Exception e) {
                    Logger2.error(e);
                }
                break;
            }
            case 1: {
                FlagHolder2 f = target;
                try {
                    f.listener.update(index);
                } catch (Exception e) {
                    Logger2.error(e);
                }
                break;
            }
            case 2: {
                FlagHolder2 f = target;
                try {
                    f.listener.update(index);
                } catch (Exception e) {
                    Logger2.error(e);
                }
                break;
            }
            default: {
                FlagHolder2 f = target;
                try {
                    f.listener.update(index);
                } catch (Exception e) {
                    Logger2.error(e);
                }
                break;
            }
        }
    }
}
