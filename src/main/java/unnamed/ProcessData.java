package unnamed;

/**
 * Holds a process id and a uuid string, and bases equality, hashing and text form on both fields.
 */
public final class ProcessData {
    public static final ProcessDataCompanion Companion = new ProcessDataCompanion();
    public final int pid;
    public final String uuid;

    /**
     * Bits 1 and 2 of seen mark which fields were supplied, and both must be set. For example,
     * seen 1 is routed to pgk.a with the expected mask 3.
     */
    public ProcessData(int seen, int pid, String uuid) {
        // Both fields must have been present in the serialized data.
        if (3 != (seen & 3)) {
            pgk.a(seen, 3, ProcessDataSerializer.INSTANCE.d());
            throw null;
        }
        this.pid = pid;
        this.uuid = uuid;
    }

    public ProcessData(int pid, String uuid) {
        // Throws NullPointerException on a null uuid before any field is assigned.
        uuid.getClass();
        this.pid = pid;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessData)) {
            return false;
        }
        ProcessData processData = (ProcessData) obj;
        if (this.pid != processData.pid) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.uuid, processData.uuid);
    }

    @Override
    public final int hashCode() {
        // Example: pid 2 gives uuid.hashCode() + 62.
        return this.uuid.hashCode() + (this.pid * 31);
    }

    @Override
    public final String toString() {
        return "ProcessData(pid=" + this.pid + ", uuid=" + this.uuid + ")";
    }
}
