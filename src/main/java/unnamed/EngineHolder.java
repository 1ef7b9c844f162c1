/*
 * Holds one engine strategy per engine kind, choosing the strategy class from the runtime when
 * each holder is built. PRIMARY and SECONDARY are built first, in declaration order, before the
 * static block builds five more holders whose instances are not kept.
 */
package unnamed;

public final class EngineHolder {
    public static final EngineHolder PRIMARY = new EngineHolder(new PrimaryEngineKind((byte) 2));
    public static final EngineHolder SECONDARY = new EngineHolder(new KeyProtoHelper((byte) 2));

    public final EngineStrategy engine;

    static {
        new EngineHolder(new AuxiliaryEngineKind((byte) 2));
        new EngineHolder(new TinkKeyManager((byte) 2));
        new EngineHolder(new MultiTypeCryptoHandler((byte) 2));
        new EngineHolder(new TinkKeyAdapter((byte) 2));
        new EngineHolder(new ExtraEngineKind((byte) 2));
    }

    public EngineHolder(EngineKind kind) {
        // PlatformCheck is tested before the Android vendor check, so it takes precedence.
        if (PlatformCheck.isActive()) {
            this.engine = new ItemAddedEvent(kind, (byte) 20);
        } else if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            this.engine = new AndroidEngineStrategy(kind, (byte) 15);
        } else {
            this.engine = new LocationResultTask(kind, (byte) 22);
        }
    }
}
