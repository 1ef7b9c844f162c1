/*
 * Message type with four private fields and one shared default instance, which the static block
 * registers with d9l.e when the class loads. The method h answers numbered requests: it returns a
 * marker byte, a new empty instance, or the default instance, or it builds ael and r8j objects
 * around that default.
 */
package unnamed;

public final class MessageSettings extends d9l {
    private static final MessageSettings DEFAULT_INSTANCE = new MessageSettings();
    private int zzd;
    private int zze;
    private long zzf;
    private int zzg;

    static {
        d9l.e(MessageSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object h(int method, d9l message) {
        if (method == 1) {
            return Byte.valueOf((byte) 1);
        }
        else {
            if (method == 3) {
                return new ael(MessageSettings.DEFAULT_INSTANCE, "", new Object[]{"", "", MessageStatus.VERIFIER, "", "", PurchaseAndMediaHandler.sixthVariant});
            }
            else if(method == 4) {
                return new MessageSettings();
            }
            else if(method == 5) {
                return new r8j(MessageSettings.DEFAULT_INSTANCE);
            }
            else if(method == 6) {
                return MessageSettings.DEFAULT_INSTANCE;
            }
            return null;
        }
    }
}
