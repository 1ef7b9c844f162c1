package unnamed;

/** A value with the text shown for it. */
public abstract class ResultValue {
    public abstract int getValue();

    public abstract String getText();
}
