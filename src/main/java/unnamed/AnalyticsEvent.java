/*
 * A protobuf-lite message type holding string and long fields plus two map fields, with field
 * presence tracked in one bit mask. Each setter stores its value and ORs its bit into zzb, each
 * clear method removes the bit and copies the value back from DEFAULT_INSTANCE, and each
 * has-method tests the bit. The static block registers the shared default instance with
 * GeneratedMessage; newBuilder and dynamicMethod derive builders, new instances, field metadata
 * and a lazily created parser from it. The two map getters replace a frozen map with a mutable
 * copy before handing it out.
 */
package unnamed;

public final class AnalyticsEvent extends GeneratedMessage {

    /**
     * Created at most once under the class lock in dynamicMethod; volatile, so the unlocked first
     * read sees a fully built parser.
     */
    private static volatile MessageParser3 parser;

    /**
     * Shared default whose values the clear methods copy back; also the prototype for builders and
     * the parser.
     */
    private static final AnalyticsEvent DEFAULT_INSTANCE = new AnalyticsEvent();

    /**
     * Presence bits: 1 name, 2 source, 4 action, 8 timestamp, 16 locale, 32 region, 64 category,
     * 128 start time, 256 label.
     */
    private int zzb;

    private long zzh;

    private long zzl;

    private FrozenLinkedMap zzm;

    /**
     * Both map fields start as the shared FrozenLinkedMap.EMPTY, assigned in one chained
     * expression.
     */
    private FrozenLinkedMap zzn = zzm = FrozenLinkedMap.EMPTY;

    private String zze = "";

    private String zzf = "";

    private String zzg = "";

    private String zzi = "";

    private String zzj = "";

    private String zzk = "";

    private String zzo = "";

    static {
        GeneratedMessage.register(AnalyticsEvent.class, DEFAULT_INSTANCE);
    }

    public static Builder3 newBuilder() {
        return (Builder3) DEFAULT_INSTANCE.createBuilder();
    }

    public static AnalyticsEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Copy on first access: if the stored map is not mutable, a mutable copy replaces it, so
     * callers' changes never reach the shared empty map.
     */
    public final FrozenLinkedMap getSignature() {
        FrozenLinkedMap frozenLinkedMap = this.zzm;
        if (!frozenLinkedMap.mutable) {
            frozenLinkedMap = frozenLinkedMap.mutableCopy();
            this.zzm = frozenLinkedMap;
        }
        return frozenLinkedMap;
    }

    /**
     * Same copy-on-access rule as getSignature, applied to the second map.
     */
    public final FrozenLinkedMap getPayload() {
        FrozenLinkedMap frozenLinkedMap = this.zzn;
        if (!frozenLinkedMap.mutable) {
            frozenLinkedMap = frozenLinkedMap.mutableCopy();
            this.zzn = frozenLinkedMap;
        }
        return frozenLinkedMap;
    }

    public final void setLabel(String str) {
        // Bit 256 marks the label as set; hasLabel reads the same bit.
        this.zzb |= 256;
        this.zzo = str;
    }

    public final void clearLabel() {
        // Removes bit 256 and restores the default instance's label value.
        this.zzb &= ~256;
        this.zzo = DEFAULT_INSTANCE.zzo;
    }

    public final boolean hasName() {
        return (this.zzb & 1) != 0;
    }

    public final String getName() {
        return this.zze;
    }

    public final boolean hasSource() {
        return (this.zzb & 2) != 0;
    }

    public final String getSource() {
        return this.zzf;
    }

    public final boolean hasAction() {
        return (this.zzb & 4) != 0;
    }

    public final String getAction() {
        return this.zzg;
    }

    public final boolean hasTimestamp() {
        return (this.zzb & 8) != 0;
    }

    public final long getTimestamp() {
        return this.zzh;
    }

    public final boolean hasLocale() {
        return (this.zzb & 16) != 0;
    }

    public final String getLocale() {
        return this.zzi;
    }

    public final boolean hasRegion() {
        return (this.zzb & 32) != 0;
    }

    public final String getRegion() {
        return this.zzj;
    }

    public final boolean hasCategory() {
        return (this.zzb & 64) != 0;
    }

    public final String getCategory() {
        return this.zzk;
    }

    public final boolean hasStartTime() {
        return (this.zzb & 128) != 0;
    }

    public final long getStartTime() {
        return this.zzl;
    }

    public final boolean hasLabel() {
        return (this.zzb & 256) != 0;
    }

    public final String getLabel() {
        return this.zzo;
    }

    public final void setName(String str) {
        this.zzb |= 1;
        this.zze = str;
    }

    public final void clearName() {
        this.zzb &= ~1;
        this.zze = DEFAULT_INSTANCE.zze;
    }

    public final void setSource(String str) {
        this.zzb |= 2;
        this.zzf = str;
    }

    public final void clearSource() {
        this.zzb &= ~2;
        this.zzf = DEFAULT_INSTANCE.zzf;
    }

    public final void setAction(String str) {
        this.zzb |= 4;
        this.zzg = str;
    }

    // Protobuf-lite method dispatch; the argument is the method ordinal plus one.
    @Override
    public final Object dynamicMethod(int i) {
        // Shifts to a zero-based code, e.g. i = 7 gives 6 and the parser branch; i = 1 returns
        // byte 1, i = 3 field metadata, i = 4 a new instance, i = 5 a builder, i = 6 the default.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            if (i2 == 6) {
                                MessageParser3 messageParser3 = parser;
                                // Double-checked locking: the second read inside the lock keeps
                                // two threads from each creating a parser.
                                if (messageParser3 == null) {
                                    MessageParser3 messageParser32;
                                    synchronized (AnalyticsEvent.class) {
                                        messageParser32 = parser;
                                        if (messageParser32 == null) {
                                            messageParser32 = new MessageParser2(DEFAULT_INSTANCE);
                                            parser = messageParser32;
                                        }
                                    }
                                    return messageParser32;
                                }
                                return messageParser3;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new Builder3(DEFAULT_INSTANCE);
                }
                return new AnalyticsEvent();
            }
            // Field metadata built around the default instance, including the default entries of
            // both map types.
            return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", SignatureMapEntry.DEFAULT_ENTRY, "", PayloadMapEntry.DEFAULT_ENTRY, ""});
        }
        return (byte) 1;
    }

    public final void clearAction() {
        this.zzb &= ~4;
        this.zzg = DEFAULT_INSTANCE.zzg;
    }

    /**
     * Bit 8 marks the timestamp as set even when the value stored is 0.
     */
    public final void setTimestamp(long j) {
        this.zzb |= 8;
        this.zzh = j;
    }

    public final void setLocale(String str) {
        this.zzb |= 16;
        this.zzi = str;
    }

    public final void clearLocale() {
        this.zzb &= ~16;
        this.zzi = DEFAULT_INSTANCE.zzi;
    }

    public final void setRegion(String str) {
        this.zzb |= 32;
        this.zzj = str;
    }

    public final void clearRegion() {
        this.zzb &= ~32;
        this.zzj = DEFAULT_INSTANCE.zzj;
    }

    public final void setCategory(String str) {
        this.zzb |= 64;
        this.zzk = str;
    }

    public final void clearCategory() {
        this.zzb &= ~64;
        this.zzk = DEFAULT_INSTANCE.zzk;
    }

    /**
     * Bit 128 marks the start time as set, so hasStartTime reports true even for 0.
     */
    public final void setStartTime(long j) {
        this.zzb |= 128;
        this.zzl = j;
    }
}
