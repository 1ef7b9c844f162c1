/*
 * Token whose kind, passed to BaseVariant, decides which fields matter and which take part in
 * equals. Two constructors take the kind directly. A third fixes the kind at 7 and stores a code.
 * create builds a kind-11 token carrying a count, timestamp, label and flags.
 */
package unnamed;

import java.util.Objects;

public final class TypedToken extends BaseVariant {
    public String text;

    public int count;

    public long timestamp;
    public int flags;
    public boolean pending;
    public boolean enabled;
    public final int code;
    public String label;

    public TypedToken(int kind) {
        super(kind, true);
        // code stays -1 except for tokens made by the kind-7 constructor.
        this.code = -1;
    }

    public TypedToken(int kind, String label) {
        super(kind, true);
        this.code = -1;
        this.label = label;
    }

    /**
     * The second parameter is never read.
     */
    public TypedToken(int code, int unused) {
        super(7, true);
        this.code = code;
    }

    public static TypedToken create(int count, long timestamp, String label, int flags) {
        TypedToken token = new TypedToken(11);
        token.count = count;
        token.label = label;
        token.timestamp = timestamp;
        token.flags = flags;
        token.enabled = false;
        return token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || TypedToken.class != other.getClass()) return false;
        TypedToken that = (TypedToken) other;
        if (this.kind != that.kind) return false;
        // Kinds 0, 2, 4, 8, 9, 10, 13 and 99 are equal on kind alone. Kind 3 compares label, 1
        // compares text, 11 compares count and timestamp (label and flags ignored), and 7 compares
        // code. Any other kind never equals another instance. Example: two kind-11 tokens with
        // count 2 and the same timestamp but different labels are equal.
        switch (this.kind) {
            case 9:
            case 10:
            case 8:
            case 4:
            case 2:
            case 0:
            case 13:
            case 99:
                return true;
            case 3:
                return Objects.equals(this.label, that.label);
            case 1:
                return Objects.equals(this.text, that.text);
            default:
                if (this.kind == 11) {
                    return this.count == that.count && this.timestamp == that.timestamp;
                }
                return this.kind == 7 && this.code == that.code;
        }
    }
}
