/*
 * Message type with title, summary and an items list. Its static default instance is created and
 * registered through i0l.e at class load. The framework calls h with an operation code and gets
 * back an initialization status, field metadata, a new instance, a DefaultInstanceFactory or the
 * shared default.
 */
package unnamed;

public final class ProtoSettingsDetails extends i0l {
    private static final v0l ITEM_ADAPTER = new ValueAdapter((byte) 11);
    private int bitField0;
    private String title = "";
    private String summary = "";

    private s0l items = k0l.d;
    private static final ProtoSettingsDetails DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoSettingsDetails();
        i0l.e(ProtoSettingsDetails.class, ProtoSettingsDetails.DEFAULT_INSTANCE);
    }

    @Override  // unnamed.i0l
    public final Object h(int methodToInvoke, i0l messageLite) {
        // Codes are shifted down by one, so methodToInvoke 4 creates a new instance and 6 returns
        // the default; codes outside 1 to 6 return null.
        int codeSwitch = methodToInvoke -1;
        switch(codeSwitch) {
            case 0: {
                return Byte.valueOf((byte) 1);
            }
            case 1: {
                return null;
            }
            case 2: {
                Object[] objects = new Object[5];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                objects[4] = FieldVerifiers.ITEMS;
                ProtoSettingsDetails defaultInstance = ProtoSettingsDetails.DEFAULT_INSTANCE;
                return new g5l(defaultInstance, "", objects);
            }
            case 3: {
                return new ProtoSettingsDetails();
            }
            case 4: {
                return new DefaultInstanceFactory(ProtoSettingsDetails.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoSettingsDetails.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }


}
