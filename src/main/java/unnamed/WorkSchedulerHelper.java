/*
 * Hands stored work specs to a list of schedulers. Between workDatabase.c() and a workDatabase.i()
 * call placed in finally, it loads the eligible specs and all specs and stamps each eligible spec
 * with the current time as last scheduled. Only after that block do enabled schedulers receive the
 * eligible specs and disabled schedulers receive all specs.
 */
package unnamed;

import android.os.Build;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class WorkSchedulerHelper {
    public static final String TAG = log.create("Schedulers");

    public static void scheduleWork(Configuration configuration, WorkDatabase workDatabase, List list) {
        // A null or empty scheduler list returns before the database is touched.
        if (list == null || list.size() == 0) {
            return;
        }
        ConsentRequest workSpecDao = workDatabase.s();
        workDatabase.c();
        ArrayList eligible;
        ArrayList all;
        try {
            // On API 23 the limit is halved with integer division, so a maxSchedulerLimit of 20
            // asks for 10.
            eligible = workSpecDao.getEligible(Build.VERSION.SDK_INT == 23 ? configuration.maxSchedulerLimit / 2 : configuration.maxSchedulerLimit);
            all = workSpecDao.getAll();
            if (eligible.size() > 0) {
                long currentTimeMillis = System.currentTimeMillis();
                Iterator it = eligible.iterator();
                while (it.hasNext()) {
                    // Every eligible spec gets the same timestamp, taken once before the loop.
                    workSpecDao.setLastScheduled(currentTimeMillis, ((WorkSpec) it.next()).id);
                }
            }
            workDatabase.l();
        } finally {
            workDatabase.i();
        }
        if (eligible.size() > 0) {
            WorkSpec[] workSpecArr = (WorkSpec[]) eligible.toArray(new WorkSpec[eligible.size()]);
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Scheduler scheduler = (Scheduler) it2.next();
                if (scheduler.isEnabled()) {
                    scheduler.schedule(workSpecArr);
                }
            }
        }
        if (all.size() > 0) {
            WorkSpec[] workSpecArr2 = (WorkSpec[]) all.toArray(new WorkSpec[all.size()]);
            Iterator it3 = list.iterator();
            while (it3.hasNext()) {
                Scheduler scheduler2 = (Scheduler) it3.next();
                if (!scheduler2.isEnabled()) {
                    scheduler2.schedule(workSpecArr2);
                }
            }
        }
    }
}
