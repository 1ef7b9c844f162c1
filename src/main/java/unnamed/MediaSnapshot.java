/*
 * An immutable record of ten public final fields: two timeline keys, each with its own thread
 * info, plus page numbers, offsets, an account id and an update stamp. Equality and hashing are
 * value-based over all ten fields, so two snapshots built from the same arguments compare equal
 * and hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class MediaSnapshot {
    public final long accountId;
    public final MediaTimeline primaryKey;
    public final int pageIndex;
    public final ThreadInfo primaryInfo;
    public final long startOffset;
    public final MediaTimeline secondaryKey;
    public final int pageSize;
    public final ThreadInfo secondaryInfo;
    public final long endOffset;
    public final long updatedAt;

    public MediaSnapshot(long accountId, MediaTimeline primaryKey, int pageIndex,
                         ThreadInfo primaryInfo, long startOffset, MediaTimeline secondaryKey,
                         int pageSize, ThreadInfo secondaryInfo, long endOffset, long updatedAt) {
        this.accountId = accountId;
        this.primaryKey = primaryKey;
        this.pageIndex = pageIndex;
        this.primaryInfo = primaryInfo;
        this.startOffset = startOffset;
        this.secondaryKey = secondaryKey;
        this.pageSize = pageSize;
        this.secondaryInfo = secondaryInfo;
        this.endOffset = endOffset;
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact runtime class is compared, so null or any other type returns false.
        if (o == null || MediaSnapshot.class != o.getClass()) {
            return false;
        }
        MediaSnapshot other = (MediaSnapshot) o;
        // The primitive fields are checked first, so a mismatch there returns false without
        // reaching any ObjectUtils.areEqual call.
        return accountId == other.accountId && pageIndex == other.pageIndex && startOffset == other.startOffset && pageSize == other.pageSize && endOffset == other.endOffset && updatedAt == other.updatedAt && ObjectUtils.areEqual(primaryKey, other.primaryKey) && ObjectUtils.areEqual(primaryInfo, other.primaryInfo) && ObjectUtils.areEqual(secondaryKey, other.secondaryKey) && ObjectUtils.areEqual(secondaryInfo, other.secondaryInfo);
    }

    @Override
    public int hashCode() {
        // The same ten fields that equals compares are boxed into one array here, which keeps
        // equal snapshots hashing equally; a field added to equals must also be added here.
        return Arrays.hashCode(new Object[]{Long.valueOf(accountId), primaryKey, Integer.valueOf(pageIndex), primaryInfo, Long.valueOf(startOffset), secondaryKey, Integer.valueOf(pageSize), secondaryInfo, Long.valueOf(endOffset), Long.valueOf(updatedAt)});
    }
}
