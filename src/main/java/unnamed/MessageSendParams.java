package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;

import org.telegram.messenger.FileLog;

/**
 * A trace of a job's steps: each step is begun under a name and ended, and its time goes to the
 * log. Without a trace (null) nothing is timed.
 */
public final class MessageSendParams {
    public final String name;
    public final ArrayList<LoadRequest> steps = new ArrayList<>();

    public MessageSendParams(String name) {
        this.name = name;
    }

    public static LoadRequest begin(MessageSendParams owner, String name) {
        if (owner == null) {
            return null;
        }
        LoadRequest step = new LoadRequest(owner, name, SystemClock.elapsedRealtime());
        synchronized (owner.steps) {
            owner.steps.add(step);
        }
        return step;
    }

    public static void end(LoadRequest step) {
        if (step == null || step.endTime != 0) {
            return;
        }
        step.endTime = SystemClock.elapsedRealtime();
        FileLog.d(step.owner.name + ": " + step.name + " took " + (step.endTime - step.startTime) + " ms");
    }
}
