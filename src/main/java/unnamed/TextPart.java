/*
 * Holds a position, a character and a quality value together with a kind byte. The three-argument
 * constructor always sets kind 0, and only kind 0 prints as part{position, ch=..., q=...}; other
 * kinds use Object.toString.
 */
package unnamed;

public final class TextPart {

    public final byte kind;
    public long position;
    public int character;
    public int quality;

    public TextPart(long mask, int padding, int digits) {
        this.kind = 0;
        this.position = mask;
        this.character = padding;
        this.quality = digits;
    }

    public TextPart(byte kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                StringBuilder sb = new StringBuilder("part{");
                sb.append(this.position);
                sb.append(", ch=");
                sb.append(this.character);
                sb.append(", q=");
                return StringFormat.appendWithSuffix(this.quality, "}", sb);
            default:
                return super.toString();
        }
    }
}
