/*
 * Immutable record of a process: its name, pid, importance and whether it is the default process.
 * equals compares all four fields. hashCode mixes them with multiplier 31 and uses 1231 for true
 * and 1237 for false, as Boolean.hashCode does. toString prints each field by name.
 */
package unnamed;

public final class ProcessDetails2 {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;

    public ProcessDetails2(int pid, int importance, String processName, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        boolean sameType = o instanceof ProcessDetails2;
        if (!sameType) {
            return false;
        }
        ProcessDetails2 processDetails = (ProcessDetails2) o;
        // The name is compared first, and each later field is checked only while the earlier ones
        // match.
        return !processName.equals(processDetails.processName) ? false : pid == processDetails.pid ? importance == processDetails.importance ? isDefaultProcess == processDetails.isDefaultProcess : false : false;
    }

    @Override
    public final int hashCode() {
        return ((((processName.hashCode() * 31) + pid) * 31) + importance) * 31 + (isDefaultProcess ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ProcessDetails(processName=" + processName + ", pid=" + pid + ", importance=" + importance + ", isDefaultProcess=" + isDefaultProcess + ")";
    }
}
