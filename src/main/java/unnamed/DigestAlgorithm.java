/*
 * Named constants for the SHA digest variants. Each instance holds only its name, and toString
 * returns that name.
 */
package unnamed;

public final class DigestAlgorithm {
    public static final DigestAlgorithm SHA1;
    public static final DigestAlgorithm SHA224;
    public static final DigestAlgorithm SHA256;
    public static final DigestAlgorithm SHA384;
    public static final DigestAlgorithm SHA512;
    public final String name;

    static {
        SHA1 = new DigestAlgorithm("SHA1");
        SHA224 = new DigestAlgorithm("SHA224");
        SHA256 = new DigestAlgorithm("SHA256");
        SHA384 = new DigestAlgorithm("SHA384");
        SHA512 = new DigestAlgorithm("SHA512");
    }

    public DigestAlgorithm(final String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
