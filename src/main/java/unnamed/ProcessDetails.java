/*
 * Immutable value object describing a process by name, pid, importance and default-process flag.
 * equals and hashCode compare all four fields, so equal objects share a hash. processName must be
 * non-null, because both methods call methods on it.
 */
package unnamed;

public final class ProcessDetails extends ProcessDetailsBase {
    public final boolean defaultProcess;
    public final int importance;
    public final int pid;
    public final String processName;

    public ProcessDetails(int pid, int importance, String processName, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProcessDetailsBase) {
            ProcessDetails processDetails = (ProcessDetails) obj;
            if (this.processName.equals(processDetails.processName) && this.pid == processDetails.pid && this.importance == processDetails.importance && this.defaultProcess == processDetails.defaultProcess) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in the next field and multiplies by 1000003. The boolean contributes 1231
        // for true and 1237 for false, the same values as Boolean.hashCode.
        return ((((((this.processName.hashCode() ^ 1000003) * 1000003) ^ this.pid) * 1000003) ^ this.importance) * 1000003) ^ (!this.defaultProcess ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        return ActionNames.appendLast(new StringBuilder("ProcessDetails{processName=").append(this.processName).append(", pid=").append(this.pid).append(", importance=").append(this.importance).append(", defaultProcess="), "}", this.defaultProcess);
    }
}
