package unnamed;

/** A value that is staged first and made current later. */
public class StagedValue {
    public Object current;
    public Object staged;
}
