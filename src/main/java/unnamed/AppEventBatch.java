/*
 * Holds a batch of telemetry events plus device and app details as a lite protobuf-style message,
 * and each scalar setter marks its own presence bit in bitField0. The static block registers a
 * shared default instance. dynamicMethod returns that instance, builds builders on it and passes
 * it to its field table, and newBuilder starts from it too. Events are appended through
 * addAllEvents, which replaces a read-only list before writing to it.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;

public final class AppEventBatch extends GeneratedMessageLite {
    private static final AppEventBatch DEFAULT_INSTANCE;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;
    private static volatile Marker2 parser;
    /**
     * Presence bits: 1 sdkVersion, 2 errorCode, 4 timestampMs, 8 packageName, 16 deviceModel, 0x20
     * durationMs, 0x40 flags.
     */
    private int bitField0;
    private String   deviceModel;
    private long     durationMs;
    private TailList events;
    private int      errorCode;
    private int      flags;
    private String   packageName;
    private int sdkVersion;
    private long timestampMs;

    static {
        DEFAULT_INSTANCE = new AppEventBatch();
        GeneratedMessageLite.registerDefaultInstance(AppEventBatch.class, DEFAULT_INSTANCE);
    }

    /**
     * Starts with the shared empty events list and empty strings rather than null.
     */
    public AppEventBatch() {
        this.events = EmptyList2.INSTANCE;
        this.packageName = "";
        this.deviceModel = "";
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite other) {
        // The code is first mapped through ActionNames.toOrdinal; an ordinal without a case, such
        // as 1, reaches default, where throw null raises a NullPointerException.
        switch(ActionNames.toOrdinal(method)) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new FieldInfo(AppEventBatch.DEFAULT_INSTANCE, "", new Object[]{"", "", TelemetryEvent.class, "", "", "", "", "", "", ""});
            }
            case 3: {
                return new AppEventBatch();
            }
            case 4: {
                return new AppEventBatchBuilder(AppEventBatch.DEFAULT_INSTANCE);
            }
            case 5: {
                return AppEventBatch.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the volatile field lets the unsynchronized read see a
                // fully built instance, and the second check under the lock keeps two threads from
                // each creating one.
                Marker2 marker = AppEventBatch.parser;
                if(marker == null) {
                    synchronized(AppEventBatch.class) {
                        marker = AppEventBatch.parser;
                        if(marker == null) {
                            marker = new DefaultRegistrations();
                            AppEventBatch.parser = marker;
                        }
                    }
                }
                return marker;
            }
            default: {
                throw null;
            }
        }
    }

    public static AppEventBatchBuilder newBuilder() {
        return (AppEventBatchBuilder) AppEventBatch.DEFAULT_INSTANCE.createBuilder();
    }

    public final void addAllEvents(ArrayList list) {
        // When the current list is not mutable it is swapped for the result of sliceFrom, called
        // with twice the current size (4 events gives 8), before the new events are added.
        if(!((MutableListBase) this.events).isMutable) {
            this.events = this.events.sliceFrom(this.events.size() << 1);
        }
        MessageBuilder7.addAll(list, this.events);
    }

    public final void setDurationMs(long v) {
        this.bitField0 |= 0x20;
        this.durationMs = v;
    }

    public final void setErrorCode(int v) {
        this.bitField0 |= 2;
        this.errorCode = v;
    }

    public final void setSdkVersion(int v) {
        this.bitField0 |= 1;
        this.sdkVersion = v;
    }

    public final void setTimestampMs(long v) {
        this.bitField0 |= 4;
        this.timestampMs = v;
    }

    public final void setDeviceModel() {
        String s = Build.MODEL;
        // getClass on Build.MODEL throws NullPointerException if it is null, before any bit is
        // set.
        s.getClass();
        this.bitField0 |= 16;
        this.deviceModel = s;
    }

    public final void setFlags(int v) {
        this.bitField0 |= 0x40;
        this.flags = v;
    }

    public final void setPackageName(String s) {
        // Same null guard as setDeviceModel: a null name throws before the presence bit or the
        // field changes.
        s.getClass();
        this.bitField0 |= 8;
        this.packageName = s;
    }
}
