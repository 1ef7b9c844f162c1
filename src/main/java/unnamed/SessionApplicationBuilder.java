package unnamed;

import java.util.List;

/** SessionApplication's values, copied out by toBuilder so that a changed copy can be made. */
public final class SessionApplicationBuilder {
    public SessionExecution execution;
    public List customAttributes;
    public List internalKeys;
    public Boolean background;
    public ProcessDetails currentProcessDetails;
    public List appProcessDetails;
    public int uiOrientation;
    /** Set to 1 once uiOrientation holds a value. */
    public byte bits;
}
