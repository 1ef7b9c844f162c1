package unnamed;

import com.google.android.gms.tasks.Task;

public interface AvailabilityChecker {
    PendingTask getState();

    // One method under several names: each name hands on to the next and the last goes round to the
    // first, so a call under any name reaches the name the implementor overrides.
    default Task getTask() { return fetchTask(); }
    default Task fetchTask() { if (!declaresOne()) throw new AbstractMethodError(getClass().getName() + ".getTask"); return getTask(); }

    /** Whether the implementor declares one of the names above, so going round them ends. */
    private boolean declaresOne() {
        for (java.lang.reflect.Method m : getClass().getMethods()) {
            if (!m.getDeclaringClass().isInterface() && java.util.List.of("getTask", "fetchTask").contains(m.getName())
                    && java.util.Arrays.equals(m.getParameterTypes(), new Class<?>[] {})) return true;
        }
        return false;
    }

    boolean isAvailable();
}
