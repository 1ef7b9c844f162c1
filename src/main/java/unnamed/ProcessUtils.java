/*
 * Decides whether the code is running in the app's main process. It finds the current process name
 * and compares it with processName from the app's ApplicationInfo. On API 28 and later it uses the
 * public Application.getProcessName. Earlier versions first try the hidden
 * ActivityThread.currentProcessName by reflection, and if that gives no String they scan the
 * running app processes for the current pid.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.work.Configuration;
import androidx.work.Logger;

import java.lang.reflect.Method;
import java.util.List;

public abstract class ProcessUtils {
    public static final String LOG_TAG = Logger.tagWithPrefix("ProcessUtils");

    public static boolean isMainProcess(Context context, Configuration configuration) {
        String processName = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            Object processNameObj = null;
            // try using hidden API to get the process name:
            try {
                // Loading the class with initialize set to false skips its static initializer
                // here; any failure in these reflective steps is only logged at debug level and
                // leads to the pid lookup below.
                final Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false, ProcessUtils.class.getClassLoader());
                final Method methodGetProcessName = activityThreadClass.getDeclaredMethod("currentProcessName", (Class<?>[]) null);
                methodGetProcessName.setAccessible(true);
                processNameObj = methodGetProcessName.invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Logger.get().debug(LOG_TAG, "Unable to check ActivityThread for processName", e);
            }
            if (processNameObj instanceof String) {
                processName = (String) processNameObj;
            } else {
                // fall back to looking up this pid among the running app processes
                final int currentPID = Process.myPid();
                final ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null) {
                    final List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = manager.getRunningAppProcesses();
                    // If the manager or the list is missing, or no entry matches the pid,
                    // processName stays null.
                    if (runningAppProcessInfoList != null && !runningAppProcessInfoList.isEmpty()) {
                        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
                            if (processInfo.pid == currentPID) {
                                processName = processInfo.processName;
                                break;
                            }
                        }
                    }
                }
            }
        }
        // TextUtils.equals does not throw on null and counts two nulls as equal, so a null name
        // matches only a null application process name.
        return TextUtils.equals(processName, context.getApplicationInfo().processName);
    }
}
