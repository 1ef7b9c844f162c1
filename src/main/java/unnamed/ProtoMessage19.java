/*
 * A generated message whose static setters each store one field and set that field's presence bit
 * in zzd. dynamicMethod answers the runtime's numbered requests: it reports initialization,
 * describes the schema, creates instances and builders, and returns the shared default. newBuilder
 * casts the result of createBuilder to FinishingTask, which is the builder type that dynamicMethod
 * creates.
 */
package unnamed;

public final class ProtoMessage19 extends GeneratedMessageBase3 {

    /**
     * Registered with the base class in the static block so the runtime can find the default
     * instance for this class.
     */
    private static final ProtoMessage19 defaultInstance = new ProtoMessage19();

    // Field names are resolved reflectively from the message schema, so they keep their original form.
    private long zzn;

    private long zzi;

    private long zzj;

    private int zzh;
    private int zzl;
    private int zzm;
    /**
     * A presence bitmask: 0x1 zze, 0x2 zzf, 0x4 zzg, 0x8 zzh, 0x10 zzi, 0x20 zzj, 0x40 zzk, 0x80
     * zzl, 0x100 zzm, 0x200 zzn.
     */
    private int zzd;
    private String zze = "";
    private String zzf = "";
    private String zzg = "";
    private boolean zzk;

    static {
        GeneratedMessageBase3.registerDefaultInstance(ProtoMessage19.class, defaultInstance);
    }

    public static void setKind(ProtoMessage19 message, int kind) {
        message.zzd |= 0x0080;
        message.zzl = kind;
    }

    public static void setStyle(ProtoMessage19 message, int style) {
        message.zzd |= 0x0100;
        message.zzm = style;
    }

    public static void setMaxCount(ProtoMessage19 message, int maxCount) {
        message.zzd |= 0x0008;
        message.zzh = maxCount;
    }

    public static void setStartTime(ProtoMessage19 message, long startTime) {
        message.zzd |= 0x00010;
        message.zzi = startTime;
    }

    public static void setEndTime(ProtoMessage19 message, long endTime) {
        message.zzd |= 0x0020;
        message.zzj = endTime;
    }

    /**
     * Stores a fixed constant in zzn and marks bit 0x200.
     */
    public static void setDefaultCode(ProtoMessage19 message) {
        message.zzd |= 0x0200;
        message.zzn = 772604006L;
    }

    public static void setUrl(ProtoMessage19 message, String url) {
        // getClass throws a NullPointerException on a null url before the bit is set, so the
        // message stays unchanged in that case.
        url.getClass();
        message.zzd |= 0x0004;
        message.zzg = url;
    }

    /**
     * The field is marked present even though false is stored, so it counts as explicitly set
     * rather than left at its default.
     */
    public static void resetFlag(ProtoMessage19 message) {
        message.zzd |= 0x0040;
        message.zzk = false;
    }

    /**
     * As with resetFlag, the empty string is recorded as explicitly present through bit 0x1.
     */
    public static void setEmptyName(ProtoMessage19 message) {
        message.zzd |= 0x0001;
        message.zze = "";
    }

    public static void setTitle(ProtoMessage19 message, String title) {
        message.zzd |= 0x0002;
        message.zzf = title;
    }

    public static FinishingTask newBuilder() {
        return (FinishingTask) defaultInstance.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        int index;
        // The request number is shifted down by one. For example, request 4 gives index 3 and
        // returns a fresh instance, and request 6 gives index 5 and returns the shared default.
        switch ((index = method-1)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] defaults = {
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                };
                return new FieldInfo(ProtoMessage19.defaultInstance,
                        "",
                        defaults);
            }
            case 3:
                return new ProtoMessage19();
            case 4:
                return new FinishingTask(ProtoMessage19.defaultInstance);
            case 5:
                return ProtoMessage19.defaultInstance;
            default: {
                // Request 2 and any number outside 1 to 6 land here; throwing null raises a
                // NullPointerException.
                throw null;
            }
        }
    }
}
