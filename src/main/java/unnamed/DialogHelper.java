/*
 * Shows a cancellable loading dialog and starts a background coroutine on the IO dispatcher. The
 * dialog, a five-thread scheduled executor wrapped in a CloseableHolder and an AtomicBoolean
 * cancel flag go both to the cancel listener and to the started DialogHelper3 task, so both sides
 * see the same flag and executor.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.LoadingHost;

public abstract class DialogHelper {
    public static final void showLoadingDialog(LoadingHost host) {
        String str;
        AlertDialog.Builder builder = new AlertDialog.Builder(0, null, host.context);
        str = LocaleController.getString(2131747506, null);
        AlertDialog alertDialogBase = builder.dialog;
        alertDialogBase.message = str;
        alertDialogBase.show();
        AtomicInteger atomicInteger = new AtomicInteger();
        // The counter goes to the thread factory that builds the pool's threads.
        ScheduledExecutorService scheduledExecutorServiceNewScheduledThreadPool = Executors.newScheduledThreadPool(5, new NamedThreadFactory4(atomicInteger, (byte) 2));
        CloseableHolder closeableHolder = new CloseableHolder(scheduledExecutorServiceNewScheduledThreadPool);
        // Starts false; the cancel listener and the coroutine task hold this same flag object.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // Cancelling the dialog flags the task as cancelled and releases the executor.
        alertDialogBase.setOnCancelListener(new CancelDialogListener(host, atomicBoolean, closeableHolder));
        TaskDispatcher dispatcher = DispatcherHolder.DEFAULT;
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        DialogHelper3 dialogHelper3 = new DialogHelper3(host, alertDialogBase, closeableHolder, atomicBoolean, null);
        CoroutineUtilsKt.startCoroutineOn(AppScope.INSTANCE, ioDispatcher, dialogHelper3, 2);
    }
}
