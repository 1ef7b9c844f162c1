/*
 * Message type with four int fields that answers the runtime's numbered requests through one
 * dispatch method, handing out a single default instance created and registered at class load.
 */
package unnamed;

public final class GeneratedProto extends GeneratedMessageBase
{
    private static final GeneratedProto DEFAULT_INSTANCE = new GeneratedProto();
    // Field names are resolved reflectively through the message schema.
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    
    @Override
    public final Object dynamicMethod(final int method, final GeneratedMessageBase arg) {
        // Codes are shifted down by one: 1 gives the byte 1, 3 the field table, 4 a new instance,
        // 5 a factory over the default, 6 the default itself; 2 and others give null.
        switch (method - 1) {
            default: {
                return null;
            }
            case 5: {
                return GeneratedProto.DEFAULT_INSTANCE;
            }
            case 4: {
                return new DefaultInstanceFactory(GeneratedProto.DEFAULT_INSTANCE);
            }
            case 3: {
                return new GeneratedProto();
            }
            case 2: {
                final Object[] array = new Object[5];
                array[0] = "";
                array[1] = "";
                array[2] = "";
                array[3] = ValueVerifier.INSTANCE;
                array[4] = "";
                return new FieldInfo(GeneratedProto.DEFAULT_INSTANCE, "", array);
            }
            case 0: {
                return (byte)1;
            }
        }
    }
    
    static {
        GeneratedMessageBase.registerDefaultInstance(GeneratedProto.class, DEFAULT_INSTANCE);
    }
}
