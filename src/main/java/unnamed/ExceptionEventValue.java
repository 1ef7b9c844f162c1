package unnamed;

import java.util.List;

/**
 * Exception type, reason, stack frames, cause and the count of causes left out.
 */
public final class ExceptionEventValue extends ExceptionEvent {
    public final String type;
    public final String reason;
    public final List frames;
    public final ExceptionEvent causedBy;
    public final int overflowCount;

    public ExceptionEventValue(String type, String reason, List frames, ExceptionEvent causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }
}
