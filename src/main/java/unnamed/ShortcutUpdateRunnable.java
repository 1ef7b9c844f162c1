/*
 * Runs one of two shortcut-store updates on a ShortcutInfoCompatSaverImpl, then passes
 * resultFuture to saver.h. Kind 0 treats shortcuts as ids: it removes each id from saver.b and
 * cancels any future held for that id in saver.c. Any other kind treats them as ShortcutEntry
 * objects. Each entry with categories is copied without its icon, checked for a label and an
 * intent, and stored in saver.b as a ShortcutRecord. For bitmap icons, a DispatchTask2 is also
 * submitted to saver.e, and its future replaces and cancels any earlier future for the same id in
 * saver.c.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;
import androidx.sharetarget.ShortcutInfoCompatSaverImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Future;

public final class ShortcutUpdateRunnable implements Runnable {
    public final byte kind;
    public final ShortcutInfoCompatSaverImpl saver;
    public final ArrayList shortcuts;
    public final DelegatingFuture resultFuture;

    public ShortcutUpdateRunnable(ShortcutInfoCompatSaverImpl saver, ArrayList shortcuts, DelegatingFuture resultFuture, byte kind) {
        this.kind = kind;
        this.saver = saver;
        this.shortcuts = shortcuts;
        this.resultFuture = resultFuture;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        DelegatingFuture resultFuture = this.resultFuture;
        ArrayList shortcuts = this.shortcuts;
        ShortcutInfoCompatSaverImpl saver = this.saver;
        switch (kind) {
            case 0: {
                for (Object item : shortcuts) {
                    String id = (String) item;
                    saver.b.remove(id);
                    // cancel(false) does not interrupt a task that is already running; it only
                    // stops work that has not started.
                    Future future = (ExecutableFuture) saver.c.remove(id);
                    if (future != null) {
                        future.cancel(false);
                    }
                }
                saver.h(resultFuture);
                break;
            }
            default: {
                for (Object arg : shortcuts) {
                    ShortcutEntry source = (ShortcutEntry) arg;
                    Set j = source.categories;
                    // Entries without categories are skipped and never stored.
                    if (j == null || j.isEmpty()) {
                        continue;
                    }

                    String resourcePath = null;
                    String bitmapPath = null;
                    IconCompat icon = source.icon;
                    if (icon != null) {
                        int type = icon.getType();
                        // IconCompat type 1 is a bitmap, 5 an adaptive bitmap and 2 a resource.
                        // Bitmap types get a fresh random file name under saver.g, a resource icon
                        // keeps its resource name, and other types keep neither path.
                        switch (type) {
                            case 1:
                            case 5: {
                                File file = new File(saver.g, UUID.randomUUID().toString());
                                bitmapPath = file.getAbsolutePath();
                                break;
                            }
                            case 2: {
                                resourcePath = saver.a.getResources().getResourceName(icon.getResId());
                                break;
                            }
                        }
                    }

                    // Builds a separate copy, so the stored record does not share the intents
                    // array, persons array or categories set with the caller; extras stay shared.
                    ShortcutEntry info = new ShortcutEntry();
                    info.context = source.context;
                    info.id = source.id;
                    info.intents = Arrays.copyOf(source.intents, source.intents.length);
                    info.activity = source.activity;
                    info.label = source.label;
                    info.longLabel = source.longLabel;
                    info.disabledMessage = source.disabledMessage;
                    info.icon = source.icon;
                    info.alwaysBadged = source.alwaysBadged;
                    info.longLived = source.longLived;
                    info.rank = source.rank;
                    PersonEntry[] persons = source.persons;
                    if (persons != null) {
                        info.persons = Arrays.copyOf(persons, persons.length);
                    }
                    if (source.categories != null) {
                        info.categories = new HashSet(source.categories);
                    }
                    PersistableBundle extras = source.extras;
                    if (extras != null) {
                        info.extras = extras;
                    }

                    // The icon is dropped from the stored copy; the paths recorded above are all
                    // that refer to it.
                    info.icon = null;
                    if (TextUtils.isEmpty(info.label)) {
                        Logger5.reportError("Shortcut must have a non-empty label");
                        // Leaves run entirely, so later entries and the saver.h call below are
                        // skipped.
                        return;
                    }
                    if (info.intents == null || info.intents.length == 0) {
                        Logger5.reportError("Shortcut must have an intent");
                        return;
                    }

                    ShortcutRecord update = new ShortcutRecord(info, resourcePath, bitmapPath);
                    IconCompat iconToMaterialize = source.icon;
                    // The bitmap is taken from the original icon because the copy's icon was
                    // cleared; resource icons produce no bitmap.
                    Bitmap bitmap = bitmapPath != null ? iconToMaterialize.f() : null;

                    String id = source.id;
                    // Stored whether or not a bitmap task follows.
                    saver.b.put(id, update);
                    if (bitmap != null) {
                        DispatchTask2 task = new DispatchTask2(saver, bitmap, bitmapPath);
                        BaseFuture future = new DelegatingFuture();
                        saver.e.submit(new TaskRunnable2(future, task, false, (byte) 6));
                        // Cancelling the previous future for this id keeps repeated updates from
                        // leaving an older bitmap task pending.
                        Future previous = (ExecutableFuture) saver.c.put(id, future);
                        if (previous != null) {
                            previous.cancel(false);
                        }
                        // The listener runs on saver.d when the future completes, with kind 17
                        // selecting its action.
                        future.addListener(new DelayedAction(this, id, future, (byte) 17), saver.d);
                    }
                }
                saver.h(resultFuture);
                break;
            }
        }
    }
}
