/*
 * Immutable holder for a splice insert command's presentation timestamp, its playback position in
 * microseconds and its component list, with a readable toString.
 */
package unnamed;

import androidx.media3.extractor.metadata.scte35.SpliceCommand;

import java.util.Collections;
import java.util.List;

/**
 * Represents a SpliceInsert command.
 */
public final class SpliceInsertCommand extends SpliceCommand {
    public final long programSplicePts;
    public final long programSplicePlaybackPositionUs;

    public final List components;

    public SpliceInsertCommand(long programSplicePts, long programSplicePlaybackPositionUs,
                               List components) {
        this.programSplicePts = programSplicePts;
        this.programSplicePlaybackPositionUs = programSplicePlaybackPositionUs;
        // Collections.unmodifiableList wraps the caller's list without copying it, so later
        // changes the caller makes still show through, but nothing can change the list via this
        // field.
        this.components = Collections.unmodifiableList(components);
    }

    @Override
    public final String toString() {
        return MathUtils.buildString(new StringBuilder("SCTE-35 SpliceInsertCommand { programSplicePts=").append(programSplicePts)
                .append(", programSplicePlaybackPositionUs= "), programSplicePlaybackPositionUs, " }");
    }
}
