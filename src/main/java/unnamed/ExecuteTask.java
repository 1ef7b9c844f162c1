/*
 * Runnable that clears the owner's restart-visible flag and then runs a FileTask on one path, with
 * a TabsTouchListener built from this task as the task's callback.
 */
package unnamed;

public final class ExecuteTask
implements Runnable {
    public final PlusSettingsFragment owner;
    public final String path;

    public ExecuteTask(PlusSettingsFragment plusSettingsFragment, String string) {
        this.owner = plusSettingsFragment;
        this.path = string;
    }

    @Override
    public final void run() {
        this.owner.isRestartVisible = false;
        String[] paths = new String[1];
        String string = paths[0] = this.path;
        TabsTouchListener listener = new TabsTouchListener(this, string, (byte)6);
        FileTask task = new FileTask((byte)2);
        task.callback = listener;
        // The path array holds exactly one element, the stored path.
        task.execute(paths);
    }
}
