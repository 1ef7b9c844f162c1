/*
 * Snapshot that casts a holder's timestamp, source tag and flag to typed fields; a wrong runtime
 * type throws ClassCastException, while null passes through.
 */
package unnamed;

public final class SampleValues {

    public final Long timestamp;
    public final SourceTag sourceTag;
    public final Boolean flagged;

    public SampleValues(SampleHolder holder) {
        this.timestamp = (Long) holder.timestamp;
        this.sourceTag = (SourceTag) holder.sourceTag;
        this.flagged = (Boolean) holder.flagged;
    }

}
