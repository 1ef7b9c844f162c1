/*
 * Runnable that packs one deferred call into a kind byte plus target, payload and an int argument,
 * so many small tasks share one class. The four constructors differ only in parameter order, and
 * their boolean marker is never stored; callers must pass objects that match the casts the chosen
 * kind performs in run(). run() dispatches on kind to typeface updates, activity-result delivery,
 * list updates and filtering, download selection, notifications, locked dispatch, listener fan-out
 * and setting a future.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.gms.vision.clearcut.DynamiteClearcutLogger;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;

public final class TaskRunnable9 implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 12 have their own cases, and any other value sets a
     * future.
     */
    public final byte kind;
    public final Object target;
    public final int argument;
    public final Object payload;

    public TaskRunnable9(Object target, int argument, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    public TaskRunnable9(Object payload, int argument, Object target, byte kind, boolean marker) {
        this.kind = kind;
        this.payload = payload;
        this.argument = argument;
        this.target = target;
    }

    public TaskRunnable9(Object payload, Object target, int argument, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.argument = argument;
    }

    public TaskRunnable9(Object target, Object payload, int argument, byte kind, boolean marker) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Iterator iterator;
        ArrayList list;
        switch (kind) {
            case 0:
                ((TextView) this.payload).setTypeface((Typeface) this.target, this.argument);
                return;
            case 1:
                BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
                View view = (View) this.payload;
                behavior.C(this.argument, view);
                return;
            case 2:
                // Result delivery for the request code in argument: with no key, the result is
                // dropped. A registered callback receives it only if removing the key from
                // launchedKeys succeeds. With no callback, the result is parked in pendingResults
                // and any parsed entry is removed.
                ResultRegistry registry = (ResultRegistry) this.target;
                int requestCode = this.argument;
                Object result = ((ResultHolder) this.payload).value;
                String key = (String) registry.requestKeys.get(requestCode);
                if (key != null) {
                    CallbackEntry entry = (CallbackEntry) registry.callbacks.get(key);
                    if (entry != null) {
                        ResultListener listener = entry.callback;
                        if (registry.launchedKeys.remove(key)) {
                            listener.onResult(result);
                            return;
                        }
                        return;
                    }

                    registry.parsedResults.remove(key);
                    registry.pendingResults.put(key, result);
                    return;
                }
                return;
            case 3:
                ((ResultRegistry) this.target).dispatchResult(this.argument, 0, (new Intent()).setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload));
                return;
            case 4:
                StateHost stateHost = (StateHost) this.target;
                // Forwards argument and the Bundle payload to the host's dispatcher.
                stateHost.dispatcher.dispatch(this.argument, (Bundle) this.payload);
                return;
            case 5:
                list = (ArrayList) this.payload;

                // Updates each thumb's info with argument on the current thread, then posts a
                // ListTask holding the same list to the UI thread.
                for (int index = 0; index < list.size(); ++index) {
                    ((ThumbHolder) list.get(index)).info.update(this.argument);
                }

                AndroidUtilities.runOnUIThread(new ListTask(this, list, (byte) 5));
                return;
            case 6:
                DownloadsFragment downloadsFragment = (DownloadsFragment) this.target;
                // Each run bumps selectedIndex and adds any cached messages for the payload id;
                // the dialog opens once selectedIndex reaches argument minus 1, so with argument 3
                // and a start of 0 the second run shows it.
                ++downloadsFragment.selectedIndex;
                list = (ArrayList) PlusSettings.recentDownloadsCache.get((Long) this.payload);
                if (list != null) {
                    downloadsFragment.selectedMessages.addAll(list);
                }

                if (downloadsFragment.selectedIndex >= this.argument - 1) {
                    downloadsFragment.showSelectedDialog();
                    return;
                }

                return;
            case 7:
                list = (ArrayList) this.payload;

                // Filters the payload list in place to messages whose file key equals target; the
                // index steps back after each removal so the element shifted into that slot is
                // checked, so for [A, B, A] the later A is examined at index 1 after B goes.
                for (int index = 0; index < list.size(); ++index) {
                    if (!((String) this.target).equals(((MessageObject) list.get(index)).getFileKey())) {
                        list.remove(index);
                        --index;
                    }
                }

                // Survivors go to the FileLoader for the account numbered by argument; when
                // nothing matches, the call is skipped.
                if (list.size() > 0) {
                    FileLoader.getInstance(this.argument).handleFiles(list);
                    return;
                }

                return;
            case 8:
                ((IntentWorkHandler) this.payload).handleIntent((Intent) this.target, this.argument);
                return;
            case 9:
                ((SystemForegroundService) this.target).e.notify(this.argument, (Notification) this.payload);
                return;
            case 10:
                DynamiteClearcutLogger.zza((DynamiteClearcutLogger) this.target).zza(this.argument, (LogEvent) this.payload);
                return;
            case 11:
                LockedDispatcher lockedDispatcher = (LockedDispatcher) this.payload;
                DispatchTarget dispatchTarget = (DispatchTarget) this.target;
                int value = this.argument;
                // Dispatch happens while holding the dispatcher's lock object.
                synchronized (lockedDispatcher.lock) {
                    lockedDispatcher.dispatchLocked(dispatchTarget, value);
                }

                return;
            case 12:
                // Iterates the copy-on-write set's snapshot, so changes during the loop do not
                // disturb it; released entries are skipped, a flag of -1 records nothing, and
                // every other entry is marked notified before the event receives its listener.
                iterator = ((CopyOnWriteArraySet) this.payload).iterator();

                while (iterator.hasNext()) {
                    ResultCallback17 event = (ResultCallback17) this.target;
                    int flag = this.argument;
                    ListenerEntry listenerEntry = (ListenerEntry) iterator.next();
                    if (!listenerEntry.released) {
                        if (flag != -1) {
                            listenerEntry.flags.add(flag);
                        }
                        listenerEntry.notified = true;
                        event.accept(listenerEntry.listener);
                    }
                }

                return;
            default:
                ((FutureSetter) this.payload).setFuture(this.argument, (ExecutableFuture) this.target);
        }
    }
}
