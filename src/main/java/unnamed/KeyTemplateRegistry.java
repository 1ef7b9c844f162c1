/*
 * Builds at class load the HPKE private and public key type pairs, two key templates with their
 * type URLs and tags 3 and 4, and a default serializer, all kept as static finals.
 */
package unnamed;

public abstract class KeyTemplateRegistry {

    public static final ParametersSerializer defaultTemplate;

    public static final ClassPair hpkePrivateKeyType;

    public static final ClassPair hpkePublicKeyType;

    public static final BaseKey hpkePublicKeyTemplate;

    public static final TaggedKey hpkePrivateKeyTemplate;

    static {
        hpkePrivateKeyType =
                new ClassPair(HpkePrivateKeyFormat.class, HpkePrivateKey.class,
                        new KeyFormatFactory((byte) 11));
        hpkePublicKeyType =
                new ClassPair(KeyTemplateHolder.class, Primitive.class,
                        new KeyTemplateRegistry2((byte) 11));
        // PrivateKeyProto.init() and SettingsMessage13.parser() each run just before the template
        // that follows them, in this fixed order.
        PrivateKeyProto.init();
        hpkePrivateKeyTemplate = new TaggedKey(3, HpkePrivateKey.class, "type.googleapis.com/google.crypto.tink.HpkePrivateKey");
        SettingsMessage13.parser();
        hpkePublicKeyTemplate = new BaseKey(4, Primitive.class, "type.googleapis.com/google.crypto.tink.HpkePublicKey");


        defaultTemplate =
                new ParametersSerializer((byte) 11);
    }
}
