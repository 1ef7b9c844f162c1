/*
 * Runnable that checks a controller's rights before running a session command. run() looks up the
 * controller for the stored binder and drops the request silently if none is found or the session
 * no longer holds it. It then checks the custom command when one was given, or the numeric command
 * code otherwise. A refusal sends ResultBundle3(-4) for the sequence number, and on success the
 * ResultSink gets the target, controller and sequence.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceCommandTask implements Runnable {
    public final SessionController stub;
    public final ResultSink handler;
    public final SessionResult command;
    public final EventTarget target;
    public final IBinder binder;
    public final int sequence;
    public final char commandCode;

    public ServiceCommandTask(SessionController mediaSessionLegacyStub, IBinder iBinder, SessionResult sessionCommand, EventTarget target, int i, int i2, ResultSink resultReceiver) {
        this.stub = mediaSessionLegacyStub;
        this.binder = iBinder;
        this.command = sessionCommand;
        this.target = target;
        this.sequence = i;
        // The int code is narrowed to char, which keeps its low 16 bits, so 65536 becomes 0.
        this.commandCode = (char) i2;
        this.handler = resultReceiver;
    }

    @Override
    public final void run() {
        MultiRoleHelper isInProgress = this.stub.session;
        ActionArgs controllerInfo = isInProgress.getController(this.binder);
        if (controllerInfo == null || !isInProgress.containsController(controllerInfo)) {
            return;
        }
        EventTarget controllerManager = this.target;
        int i = this.sequence;
        if (this.command != null) {
            if (!isInProgress.containsCustomCommand(controllerInfo, this.command)) {
                SessionController.sendResult(controllerManager, controllerInfo, i, new ResultBundle3(-4));
                return;
            }
        } else {
            if (!isInProgress.containsCommand(controllerInfo, this.commandCode)) {
                SessionController.sendResult(controllerManager, controllerInfo, i, new ResultBundle3(-4));
                return;
            }
        }
        this.handler.handle(controllerManager, controllerInfo, i);
    }
}
