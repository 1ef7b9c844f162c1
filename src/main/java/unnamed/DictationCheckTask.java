/*
 * Runnable with two jobs chosen by mode: any nonzero mode checks a DictationLanguage for updates,
 * and mode 0 hands a result to that language's pending callbacks. The check runs TinyAsrCheckTask
 * on DictationAsr.checkExecutor alongside checkLanguage on the current thread, then queues a
 * LanguageTask on loadExecutor or posts a mode-0 task to the UI thread, and always ends with
 * DictationAsr.onCheckDone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.Dictation.DictationAsr;

final public class DictationCheckTask implements Runnable {

    public final DictationLanguage state;
    public final boolean forceCheck;
    public final byte mode;

    public DictationCheckTask(final boolean forceCheck, final DictationLanguage state, final byte mode) {
        this.mode = mode;
        this.forceCheck = forceCheck;
        this.state = state;
    }

    private void check() {
        final boolean forceCheck = this.forceCheck;
        final DictationLanguage state = this.state;

        DictationAsr.getModelsDir().mkdirs();

        // Waits at most 20 seconds for a running model sync; on timeout or interrupt the check
        // goes on with whatever getAll returns.
        if (TinyAsrModels.isSyncing()) {
            CountDownLatch countDownLatch = TinyAsrModels.getSyncLatch();
            if (countDownLatch != null) {
                try {
                    countDownLatch.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
        }

        final ArrayList all = TinyAsrModels.getAll();
        final Future<?> tinyCheckFuture = DictationAsr.checkExecutor.submit(new TinyAsrCheckTask(all, forceCheck));

        final int result3 = DictationAsr.checkLanguage(state.describe(), TinyAsrModels.selectForLanguages(all, state.languages), state, forceCheck);
        int result2;
        try {
            result2 = (Integer) tinyCheckFuture.get();
        } catch (Exception ignored) {
            // Any failure of the model check, its own exception included, counts as -1.
            result2 = -1;
        }
        final int[] results = {result2, result3};

        // Negative results mark a failed check, positive ones an update: results 0 and 2 store the
        // timestamp and count as updated, while -1 and 2 count as updated but store nothing.
        boolean gotSomeUpdates = false, gotAllChecks = true;
        for (int result : results) {
            if (result < 0) gotAllChecks = false;
            if (result > 0) gotSomeUpdates = true;
        }

        state.ready = false;
        if (gotAllChecks) {
            MessagesController.getGlobalPreferences().edit().putLong("tinyasr_checked_" + state.code, System.currentTimeMillis()).apply();
        }

        // An enabled language reloads when updates arrived or it was never loaded (lastUpdate 0);
        // a disabled one only gets its callbacks notified.
        if (DictationAsr.isEnabled(state) && (gotSomeUpdates || state.lastUpdate == 0)) {
            state.loading = true;
            DictationAsr.loadExecutor.execute(new LanguageTask(state, (byte) 1));
        } else if (!DictationAsr.isEnabled(state)) {
            AndroidUtilities.runOnUIThread(new DictationCheckTask(false, state, (byte) 0));
        }

        DictationAsr.onCheckDone();
    }

    private void notifyResult() {
        final boolean forceCheck = this.forceCheck;
        final DictationLanguage state = this.state;

        // Callbacks fire only when the flag matches whether the language has loaded; the task
        // posted by check passes false, so it notifies only while lastUpdate is 0.
        if (forceCheck != (state.lastUpdate != 0)) {
            return;
        }
        // Iterating a copy lets callbacks add new pending entries without disturbing this loop.
        final ArrayList callbacks = new ArrayList<>(state.pending);
        state.pending.clear();
        for (Object k : callbacks) {
            ((DictationCallback) k).onResult(forceCheck);
        }
    }


    @Override
    public void run() {
        switch (mode) {
            case 0:
                notifyResult();
                break;
            default:
                check();
                break;
        }
    }
}
