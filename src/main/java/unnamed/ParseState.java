package unnamed;

/**
 * The protocol-buffer library's registers of an array parse (WireReader): each read leaves its
 * result in intValue, longValue or objectValue, and depth counts the nested messages and groups
 * being read.
 */
public final class ParseState {
    public int intValue;
    public long longValue;
    public Object objectValue;
    public int depth;
}
