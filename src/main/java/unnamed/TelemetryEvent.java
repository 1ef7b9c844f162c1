/*
 * Protocol-buffer-lite message for a telemetry event with thirteen fields, among them times, a
 * list of entry codes, nested metadata and enum-valued settings. Each setter writes its field and
 * records presence in bitField0_. The registered default instance backs newBuilder and parseFrom.
 * dynamicMethod answers the base class's requests for instances, builders, the default and a
 * shared parser.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TelemetryEvent extends GeneratedMessageLite {
    /**
     * Wire field numbers 1 to 13 follow the order in which the fields are declared below.
     */
    public static final int START_TIME_FIELD_NUMBER = 1;
    public static final int RANK_FIELD_NUMBER = 2;
    public static final int END_TIME_FIELD_NUMBER = 3;
    public static final int DEADLINE_FIELD_NUMBER = 4;
    public static final int ENTRIES_FIELD_NUMBER = 5;
    public static final int METADATA_FIELD_NUMBER = 6;
    public static final int SCOPE_FIELD_NUMBER = 7;
    public static final int MODE_FIELD_NUMBER = 8;
    public static final int PRIORITY_FIELD_NUMBER = 9;
    public static final int FLAGS_FIELD_NUMBER = 10;
    public static final int LEVEL_FIELD_NUMBER = 11;
    public static final int STATUS_FIELD_NUMBER = 12;
    public static final int TIMESTAMP_FIELD_NUMBER = 13;
    private static volatile MessageParser PARSER;
    private static final jaj ENTRIES_CONVERTER = new hhe((byte) 5);
    private static final TelemetryEvent DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 startTime, 2 rank, 4 endTime, 8 deadline, 16 metadata, 32 scope, 64 mode,
     * 128 priority, 256 flags, 512 level, 1024 status, 2048 timestamp; entries has none. Setting
     * start and end times, for example, leaves 5.
     */
    private int bitField0_;
    private long startTime_;
    private int rank_;
    private long endTime_;
    private long deadline_;
    /**
     * Holds the codes appended by addEntries; it starts as the shared value y9j.e and is copied
     * before a write whenever its a flag is false.
     */
    private baj entries_ = y9j.e;
    private EventMetadata metadata_;
    private int scope_;
    private int mode_;
    private int priority_;
    private int flags_;
    private int level_;
    private int status_;
    private long timestamp_;

    static {
        // The single default instance is registered by class, and newBuilder, parseFrom and
        // dynamicMethod all start from it.
        TelemetryEvent defaultInstance = new TelemetryEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TelemetryEvent.class, defaultInstance);
    }

    public static TelemetryEventBuilder newBuilder() {
        return (TelemetryEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Parses the whole array with an empty extension registry and runs checkMessageInitialized on
     * the result before the cast; a null array throws at data.length.
     */
    public static TelemetryEvent parseFrom(byte[] data) throws InvalidProtocolException {
        TelemetryEvent defaultInstance = DEFAULT_INSTANCE;
        int length = data.length;
        GeneratedMessageLite parsed = GeneratedMessageLite.parseFrom(defaultInstance, data, length, ExtensionRegistry.EMPTY);
        GeneratedMessageLite.checkMessageInitialized(parsed);
        return (TelemetryEvent) parsed;
    }

    public final void setMetadata(EventMetadata value) {
        metadata_ = value;
        bitField0_ |= 16;
    }

    /**
     * Level, rank, scope, mode and priority store EnumNumbers.toNumber of the argument, not the
     * argument itself.
     */
    public final void setLevel(int value) {
        level_ = EnumNumbers.toNumber(value);
        bitField0_ |= 512;
    }

    public final void setDeadline(long value) {
        bitField0_ |= 8;
        deadline_ = value;
    }

    public final void setEndTime(long value) {
        bitField0_ |= 4;
        endTime_ = value;
    }

    public final void setRank(int value) {
        rank_ = EnumNumbers.toNumber(value);
        bitField0_ |= 2;
    }

    public final void setStartTime(long value) {
        bitField0_ |= 1;
        startTime_ = value;
    }

    public final void setTimestamp(long value) {
        bitField0_ |= 2048;
        timestamp_ = value;
    }

    public final void setScope(int value) {
        scope_ = EnumNumbers.toNumber(value);
        bitField0_ |= 32;
    }

    public final long getStartTime() {
        return startTime_;
    }

    // Maps the stored wire value to its enum number; unknown values fall back to 1.
    public final int getRank() {
        // For example rank_ 1000 yields 3 and rank_ 1 yields 2, while rank_ 0 and every unlisted
        // value yield 1, so the result is always 1, 2 or 3.
        int rank = rank_;
        int number;
        if (rank == 0) {
            number = 1;
        } else if (rank == 1) {
            number = 2;
        } else if (rank == 1000) {
            number = 3;
        } else {
            number = 0;
        }
        if (number == 0) {
            return 1;
        }
        return number;
    }

    @Override
    public final Object dynamicMethod(int operation, GeneratedMessageLite callerObject) {
        switch (EnumOrdinals.ordinal(operation)) {
            case 0:
                return (byte) 1;
            case 2: {
                // Every slot holds an empty string except the verifiers: slots 3, 10, 12, 14 and
                // 17 share one instance, and slots 7 and 19 hold the entry and status verifiers.
                Object[] objects = new Object[21];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                FieldInfoHelper sharedVerifier = FieldInfoHelper.SHARED_VERIFIER;
                objects[3] = sharedVerifier;
                objects[4] = "";
                objects[5] = "";
                objects[6] = "";
                objects[7] = FieldInfoHelper.ENTRY_VERIFIER;
                objects[8] = "";
                objects[9] = "";
                objects[10] = sharedVerifier;
                objects[11] = "";
                objects[12] = sharedVerifier;
                objects[13] = "";
                objects[14] = sharedVerifier;
                objects[15] = "";
                objects[16] = "";
                objects[17] = sharedVerifier;
                objects[18] = "";
                objects[19] = FieldInfoHelper.STATUS_VERIFIER;
                objects[20] = "";
                return new FieldInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new TelemetryEvent();
            case 4:
                return new TelemetryEventBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // PARSER is volatile, so this unlocked first read sees a fully built parser; the
                // second read inside the lock keeps a racing thread from building another.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (TelemetryEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw null;
        }
    }

    /**
     * Appends each element's code in list order; an element that is not an EventEntry throws
     * ClassCastException, and an empty list still copies a frozen list but appends nothing.
     */
    public final void addEntries(ArrayList values) {
        List entries = this.entries_;
        // A frozen list is replaced by a mutable copy with doubled capacity.
        if (!((k8j) entries).a) {
            // Four stored codes give a capacity of 8, and an empty list gives 0.
            int capacity = entries.size() << 1;
            this.entries_ = ((y9j) entries).a(capacity);
        }
        int size = values.size();
        int i = 0;
        while (i < size) {
            Object item = values.get(i);
            i++;
            EventEntry entry = (EventEntry) item;
            ((y9j) this.entries_).f(entry.code);
        }
    }

    public final void setMode(int value) {
        mode_ = EnumNumbers.toNumber(value);
        bitField0_ |= 64;
    }

    public final void setPriority(int value) {
        priority_ = EnumNumbers.toNumber(value);
        bitField0_ |= 128;
    }

    /**
     * Flags are stored raw, without the EnumNumbers conversion that the enum setters apply.
     */
    public final void setFlags(int value) {
        bitField0_ |= 256;
        flags_ = value;
    }

    /**
     * A null status throws at value.number, before either the field or the presence bit changes.
     */
    public final void setStatus(EventStatus value) {
        status_ = value.number;
        bitField0_ |= 1024;
    }
}
