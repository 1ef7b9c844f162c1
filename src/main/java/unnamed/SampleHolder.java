package unnamed;

/**
 * Untyped sample values; SampleValues casts them to their types.
 */
public class SampleHolder {
    public Object timestamp;
    public Object sourceTag;
    public Object flagged;
}
