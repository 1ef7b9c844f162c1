/*
 * Immutable holder that copies four values from a MediaSpecBuilder when constructed; each builder
 * field must hold an Integer or null, or the cast throws.
 */
package unnamed;

public final class IntQuad {
    public final Integer first;
    public final Integer second;
    public final Integer third;
    public final Integer fourth;

    public IntQuad(MediaSpecBuilder builder) {
        this.first = (Integer) builder.first;
        this.second = (Integer) builder.second;
        this.third = (Integer) builder.third;
        this.fourth = (Integer) builder.fourth;
    }
}
