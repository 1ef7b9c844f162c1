package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

public final class DeferredTask4 implements Runnable {

    public final byte mode;
    public final ChatListController owner;
    public final String name;

    public DeferredTask4(ChatListController owner, String name, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.name = name;
    }

        @Override
        public void run() {
            // Mode 0 clears pendingTask and hands a mode 1 copy of this task to AndroidUtilities.runOnUIThread; mode 1
            // copies the entries and passes them to a ChatLoadTask.
            switch (mode) {
                case 0:
                    var ctrl = owner;
                    var id = name;
                    ctrl.pendingTask = null;
                    AndroidUtilities.runOnUIThread(new DeferredTask4(ctrl, id, (byte) 1));
                    break;
                default:
                    var ctrl2 = owner;
                    var id2 = name;
                    // The queued task gets its own copy of the list
                    var snapshot = new ArrayList<>(ctrl2.source.entries);
                    Utilities.g.c(new ChatLoadTask(ctrl2, id2, snapshot));
                    break;
            }
        }

}
