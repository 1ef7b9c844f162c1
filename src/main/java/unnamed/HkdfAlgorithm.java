/*
 * Enum-like constants for three HKDF hash variants, each built with its name and a number from 1
 * to 3 through EnumLiteBase.
 */
package unnamed;

public final class HkdfAlgorithm extends EnumLiteBase {
    public static final HkdfAlgorithm HKDF_SHA256;
    public static final HkdfAlgorithm HKDF_SHA384;
    public static final HkdfAlgorithm HKDF_SHA512;

    static {
        HKDF_SHA256 = new HkdfAlgorithm("HKDF_SHA256", 1);
        HKDF_SHA384 = new HkdfAlgorithm("HKDF_SHA384", 2);
        HKDF_SHA512 = new HkdfAlgorithm("HKDF_SHA512", 3);
    }

    public HkdfAlgorithm(String name, int number) {
        super(name, number);
    }
}
