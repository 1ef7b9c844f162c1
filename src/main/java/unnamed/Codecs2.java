/*
 * At class load, builds a type map that sends Codecs2 and LiteMarker to the same identity
 * converter, and shares it through one SwitchableDelegate.
 */
package unnamed;

public abstract class Codecs2 {
    public static final SwitchableDelegate instance;

    static {
        TypeMapBuilder typeMapBuilder = new TypeMapBuilder();
        IdentityConverter identityConverter = IdentityConverter.instance;
        typeMapBuilder.register(Codecs2.class, identityConverter);
        typeMapBuilder.register(LiteMarker.class, identityConverter);
        instance = new SwitchableDelegate(typeMapBuilder, (byte) 27);
    }
}
