/*
 * Click listener whose kind picks an action on a PanelController. Kind 0 finishes its flow with
 * finish(true, true), kind 1 runs or queues a task for the flow, and any other value resets the
 * controller.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.ui.LaunchActivity;

public final class ClickDispatcher implements View.OnClickListener {
    public final byte kind;
    public final PanelController target;

    public ClickDispatcher(PanelController target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.target.flow.finish(true, true);
                return;
            case 1:
                PanelController controller = this.target;
                LaunchFlow flow = controller.flow;
                int state = flow.state;
                // Only flow state 1 reacts; any other state ignores the click.
                if (state == 1) {
                    ActivityTaskQueue taskQueue = flow.taskQueue;
                    FlowRunnable task = new FlowRunnable(flow, (byte) 16);
                    // The task runs immediately only when the queue is ready and its activity is
                    // present and not destroyed. Otherwise it is appended to pendingTasks.
                    if (taskQueue.ready) {
                        LaunchActivity launchActivity = (LaunchActivity) taskQueue.activity;
                        if (launchActivity != null && !AndroidUtilities.isActivityDestroyed(launchActivity)) {
                            task.run();
                            return;
                        }
                    }
                    ((ArrayList) taskQueue.pendingTasks).add(task);
                    LaunchActivity launchActivity2 = (LaunchActivity) taskQueue.activity;
                    // When an activity is known and no launch is in progress, that activity's
                    // class is started again from the application context. The launching flag is
                    // only read here, and a failure to start is logged before the click ends.
                    if (launchActivity2 != null && !taskQueue.launching) {
                        try {
                            Intent intent = new Intent(ApplicationLoader.applicationContext, launchActivity2.getClass());
                            intent.addFlags(268435456);
                            ApplicationLoader.applicationContext.startActivity(intent);
                            return;
                        } catch (Exception e) {
                            FileLog.error(e);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                this.target.reset();
                return;
        }
    }
}
