package unnamed;

import java.util.concurrent.Executor;

import org.telegram.messenger.AndroidUtilities;

/**
 * An executor chosen by kind: kind 0 runs each task on the UI thread, any other kind runs it
 * at once on the calling thread.
 */
public final class EmptyRequestOptions implements Executor {
    public final byte kind;

    public EmptyRequestOptions(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
                AndroidUtilities.runOnUIThread(command);
                break;
            default:
                command.run();
                break;
        }
    }
}
