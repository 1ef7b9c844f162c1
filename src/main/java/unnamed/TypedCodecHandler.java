/*
 * Bundles many small strategy callbacks behind one class, so a single instance can be passed
 * wherever any of these interfaces is expected. It covers conversion between a preference map and
 * a protobuf message, timeout text parsing and formatting, MediaCodec creation, 16-bit audio
 * mixing, gzip stream wrapping and recorder logging. Most methods return constants or ignore their
 * arguments. The type byte matters only in createComponent. writePreferences and readPreferences
 * are the two halves of one format: what one writes, the other parses back into a Preferences map.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Trace;
import android.view.Surface;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ShortBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.telegram.messenger.FileLog;
import org.telegram.ui.LaunchActivity;

public final class TypedCodecHandler implements PreferenceSerializer, TimeoutMarshaller, Continuation, ComponentCreator, AudioChannelMixer, ByteRangeCopier, ByteArrayFunction, EntryFilter, RecorderLogger, OnFailureListener, StreamCodec, DequeSupplier, StyleValues, Releasable, ActivityFlag, CodecAdapterFactory {
    /**
     * Eleven shared instances that differ only in type. Only createComponent reads the type,
     * treating 1 specially and every other value alike.
     */
    public static final TypedCodecHandler TYPE_1 = new TypedCodecHandler((byte) 1);
    public static final TypedCodecHandler TYPE_2 = new TypedCodecHandler((byte) 2);
    public static final TypedCodecHandler TYPE_3 = new TypedCodecHandler((byte) 3);
    public static final TypedCodecHandler TYPE_4 = new TypedCodecHandler((byte) 4);
    public static final TypedCodecHandler TYPE_5 = new TypedCodecHandler((byte) 5);
    public static final TypedCodecHandler TYPE_6 = new TypedCodecHandler((byte) 6);
    public static final TypedCodecHandler TYPE_7 = new TypedCodecHandler((byte) 7);
    public static final TypedCodecHandler TYPE_8 = new TypedCodecHandler((byte) 8);
    public static final TypedCodecHandler TYPE_9 = new TypedCodecHandler((byte) 9);
    public static final TypedCodecHandler TYPE_10 = new TypedCodecHandler((byte) 10);
    public static final TypedCodecHandler TYPE_11 = new TypedCodecHandler((byte) 11);
    public final byte type;

    public TypedCodecHandler(byte b) {
        this.type = b;
    }

    @Override
    public final void onFailure(Exception e) {
    }

    @Override
    public final Object then(Task task) {
        ResultTag tag = ResultTags.NONE;
        return null;
    }

    @Override
    public final Object apply(Object obj) {
        // Returns the same array object without copying. The cast makes any non-byte[] argument
        // fail with a ClassCastException.
        byte[] bArr = (byte[]) obj;
        return bArr;
    }

    @Override
    public final Object parseTimeout(String str) {
        TimeUnit timeUnit;
        // The text must pass both checks: it must be non-empty and at most 9 characters, which
        // allows up to 8 digits plus one unit letter, the same width formatTimeout produces.
        Preconditions3.check("empty timeout", str.length() > 0);
        boolean withinLimit = false;
        if (str.length() <= 9) {
            withinLimit = true;
        }
        Preconditions3.check("bad timeout format", withinLimit);
        // Everything before the last character must be a number. For example, a lone "S" passes
        // both checks but parses an empty string, which throws NumberFormatException.
        long parseLong = Long.parseLong(str.substring(0, str.length() - 1));
        char charAt = str.charAt(str.length() - 1);
        if (charAt == 'H') {
            timeUnit = TimeUnit.HOURS;
        } else if (charAt == 'M') {
            timeUnit = TimeUnit.MINUTES;
        } else if (charAt == 'S') {
            timeUnit = TimeUnit.SECONDS;
        } else if (charAt == 'u') {
            timeUnit = TimeUnit.MICROSECONDS;
        } else if (charAt == 'm') {
            timeUnit = TimeUnit.MILLISECONDS;
        } else if (charAt == 'n') {
            // Nanoseconds need no conversion, so the parsed number is returned as it is.
            return Long.valueOf(parseLong);
        } else {
            throw new IllegalArgumentException("Invalid timeout unit: " + charAt);
        }
        // For example, "5S" gives 5 seconds converted to 5,000,000,000 nanoseconds.
        return Long.valueOf(timeUnit.toNanos(parseLong));
    }

    @Override
    public final int getMode() {
        return 0;
    }

    @Override
    public final int compareCandidates(int i, int i2, int i3) {
        // Uses only the first argument, halved with integer division. For example, 7 gives 3 and
        // -7 gives -3.
        return i / 2;
    }

    @Override
    public final float getDefaultValue() {
        return -1.0f;
    }

    @Override
    public final Object createComponent(MultiRoleHolder3 multiRoleHolder3) {
        // Type 1 builds a wrapped Executor looked up by its qualified key. Every other type builds
        // the language detector.
        switch (type) {
            case 1:
                QualifiedKey qualifiedKey = new QualifiedKey(ExecutorQualifier.class, Executor.class);
                return ExecutorWrappers.wrap((Executor) multiRoleHolder3.getInstance(qualifiedKey));
            default:
                ArrayList arrayList = new ArrayList<>(multiRoleHolder3.getSet(CompareItem.class));
                // At least one CompareItem must be registered. After sorting with CLASS_ONLY, the
                // first item is the one used, so with a single registration that item is always
                // chosen.
                StateChecks.checkState("No delegate creator registered.", !arrayList.isEmpty());
                Collections.sort(arrayList, ComparatorByMode.CLASS_ONLY);
                return new MlKitLanguageDetector((Context) multiRoleHolder3.resolve(Context.class), (CompareItem) arrayList.get(0));
        }
    }

    @Override
    public final Object getValue() {
        // Returns a new deque on every call, so callers never share one.
        return new ArrayDeque<>();
    }

    @Override
    public final int getFlags() {
        return 0;
    }

    @Override
    public final int getSize() {
        return 872415231;
    }

    @Override
    public final void writePreferences(Object obj, WriteStream outputStream) throws IOException {
        // Converts each map entry into a PreferenceValue of the matching kind, puts it in the
        // message map under the key's name, then serializes the whole message in one pass.
        Map preferencesMap = ((Preferences) obj).asMap();
        ProtoBuilder5 builder = PreferencesProto.newBuilder();
        Iterator it = preferencesMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = ((PreferenceKey) entry.getKey()).name;
            Object value = entry.getValue();
            PreferenceValue preferenceValue;
            if (value instanceof Boolean) {
                ProtoBuilder5 valueBuilder = PreferenceValue.newBuilder();
                boolean booleanValue = ((Boolean) value).booleanValue();
                // Each branch makes the builder's instance mutable before writing through
                // builder.instance. The same order is followed for the outer builder below.
                valueBuilder.ensureMutableInstance();
                ((PreferenceValue) valueBuilder.instance).setBoolean(booleanValue);
                preferenceValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof Float) {
                ProtoBuilder5 valueBuilder = PreferenceValue.newBuilder();
                float floatValue = ((Float) value).floatValue();
                valueBuilder.ensureMutableInstance();
                ((PreferenceValue) valueBuilder.instance).setFloat(floatValue);
                preferenceValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof Double) {
                ProtoBuilder5 valueBuilder = PreferenceValue.newBuilder();
                double doubleValue = ((Double) value).doubleValue();
                valueBuilder.ensureMutableInstance();
                ((PreferenceValue) valueBuilder.instance).setDouble(doubleValue);
                preferenceValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof Integer) {
                ProtoBuilder5 valueBuilder = PreferenceValue.newBuilder();
                int intValue = ((Integer) value).intValue();
                valueBuilder.ensureMutableInstance();
                ((PreferenceValue) valueBuilder.instance).setInteger(intValue);
                preferenceValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof Long) {
                ProtoBuilder5 valueBuilder = PreferenceValue.newBuilder();
                long longValue = ((Long) value).longValue();
                valueBuilder.ensureMutableInstance();
                ((PreferenceValue) valueBuilder.instance).setLong(longValue);
                preferenceValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof String) {
                ProtoBuilder5 valueBuilder = PreferenceValue.newBuilder();
                String stringValue = (String) value;
                valueBuilder.ensureMutableInstance();
                ((PreferenceValue) valueBuilder.instance).setString(stringValue);
                preferenceValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof Set) {
                ProtoBuilder5 valueBuilder = PreferenceValue.newBuilder();
                ProtoBuilder5 setBuilder = StringSetProto.newBuilder();
                Set set = (Set) value;
                setBuilder.ensureMutableInstance();
                ((StringSetProto) setBuilder.instance).addAllStrings(set);
                valueBuilder.ensureMutableInstance();
                ((PreferenceValue) valueBuilder.instance).setStringSet((StringSetProto) setBuilder.build());
                preferenceValue = (PreferenceValue) valueBuilder.build();
            } else if (value instanceof byte[]) {
                ProtoBuilder5 valueBuilder = PreferenceValue.newBuilder();
                byte[] byteValue = (byte[]) value;
                // Copies the whole array, from offset 0 for its full length.
                ByteString3 bytes = ByteString3.copyFrom(0, byteValue.length, byteValue);
                valueBuilder.ensureMutableInstance();
                ((PreferenceValue) valueBuilder.instance).setBytes(bytes);
                preferenceValue = (PreferenceValue) valueBuilder.build();
            } else {
                // An entry of any other type stops the method through Logger5.illegalState and
                // returns before writeTo, so nothing reaches the stream, including entries already
                // converted.
                Logger5.illegalState("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                return;
            }
            builder.ensureMutableInstance();
            ((PreferencesProto) builder.instance).getMutablePreferencesMap().put(key, preferenceValue);
        }
        ProtoMessage message = (PreferencesProto) builder.build();
        int serializedSize = message.computeSerializedSize(null);
        Logger logger = CodedSizer.logger;
        // The buffer never exceeds 4096 bytes. For example, a 10,000-byte message uses a 4096-byte
        // buffer, and a 300-byte message uses 300.
        int bufferSize = serializedSize > 4096 ? 4096 : serializedSize;
        CodedSizer sizer = new CodedSizer(outputStream, bufferSize);
        message.writeTo(sizer);
        // Bytes still held in the buffer after writeTo are pushed to the stream here. Without this
        // step the tail of the message would be lost.
        if (sizer.position > 0) {
            sizer.flushBuffer();
        }
    }

    public static MediaCodec createCodec(CodecArgs codecArgs) throws IOException {
        String name = ((CodecInfo) codecArgs.codecInfo).name;
        // Creation by exact codec name is wrapped in a trace section so it shows up under that
        // name in system traces.
        Trace.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return codec;
    }

    @Override
    public final CodecAdapter createEncoder(CodecArgs codecArgs) throws IOException {
        // Declared outside the try so the catch block can release a codec that was created but
        // failed to configure or start.
        MediaCodec codec = null;
        try {
            codec = createCodec(codecArgs);
            Trace.beginSection("configureCodec");
            Surface surface = (Surface) codecArgs.surface;
            // Flag 8 configures the codec without an output surface where supported.
            int flags = surface == null && ((CodecInfo) codecArgs.codecInfo).supportsDetachedSurface && Build.VERSION.SDK_INT >= 35 ? 8 : 0;
            codec.configure((MediaFormat) codecArgs.format, surface, (MediaCrypto) codecArgs.crypto, flags);
            Trace.endSection();
            Trace.beginSection("startCodec");
            // MediaCodec must be configured before it is started, which is why the two trace
            // sections run in this order.
            codec.start();
            Trace.endSection();
            return new MediaCodecAdapter(codec, (CodecCallback) codecArgs.callback);
        } catch (IOException | RuntimeException e) {
            // codec is still null if createCodec itself threw, so there is nothing to release. In
            // both cases the original exception propagates.
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    @Override
    public final Object newPreferences() {
        return new Preferences(true);
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean isValid(Object obj) {
        return true;
    }

    @Override
    public final int getMinBufferCount() {
        return 0;
    }

    @Override
    public final boolean isEnabled() {
        // Reads the static flag on every call rather than caching it.
        return LaunchActivity.isActive;
    }

    @Override
    public final String formatTimeout(Object obj) {
        // Picks the finest unit whose value stays below 100,000,000, so the output has at most 8
        // digits plus a unit letter, which parseTimeout accepts. Division truncates. For example,
        // 150,000,000 ns gives "150000u", and 1,500,000,001 ns gives "1500000u", losing the last
        // nanosecond. Above the minutes range the value falls through to hours.
        long timeout = ((Long) obj).longValue();
        if (timeout >= 0) {
            String formatted = timeout < 100000000L
                ? (new StringBuilder()).append(timeout).append("n").toString()
                : timeout < 100000000000L
                    ? (new StringBuilder()).append(timeout / 1000L).append("u").toString()
                    : timeout < 100000000000000L
                        ? (new StringBuilder()).append(timeout / 1000000L).append("m").toString()
                        : timeout < 100000000000000000L
                            ? (new StringBuilder()).append(timeout / 1000000000L).append("S").toString()
                            : timeout < 6000000000000000000L
                                ? (new StringBuilder()).append(timeout / 60000000000L).append("M").toString()
                                : (new StringBuilder()).append(timeout / 3600000000000L).append("H").toString();
            return formatted;
        } else {
            // Negative values go to Logger5.illegalArgument, and the method returns null after it.
            Logger5.illegalArgument("Timeout too small");
            return null;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked generic cast lets any Throwable, including a checked exception, be thrown
        // from a method that declares none.
        throw (T) thrown;
    }

    @Override
    public final byte[] transform(int i, int i2, byte[] bArr) {
        byte[] bArr2;
        // Copies i2 bytes starting at offset i into a new array. A range outside bArr makes
        // arraycopy throw IndexOutOfBoundsException.
        bArr2 = new byte[i2];
        System.arraycopy(bArr, i, bArr2, 0, i2);
        return bArr2;
    }

    @Override
    public final void logDebug(String str) {
        // Debug lines are written only while AppFlags.debugLogging is set. logError always writes.
        if (AppFlags.debugLogging) {
            FileLog.debug("AudioRecorderV2 ".concat(str));
        }
    }

    /**
     * Shifts both samples into 0..65535 and combines them there. When both offsets are in the
     * upper half, the second formula is used; otherwise the product over 32768 is used. A result
     * of exactly 65536 is clamped to 65535. For example, 0 and 0 give 0. If either sample is
     * -32768, the result is -32768.
     */
    public static short mixSamples(short s, short s2) {
        int i;
        int i2 = s2 + 32768;
        int i3 = s + 32768;
        int i4 = 65535;
        if (i2 >= 32768 && i3 >= 32768) {
            int i5 = (i2 + i3) * 2;
            i = (i5 - ((i2 * i3) / 32768)) - 65536;
        } else {
            // Used when either shifted sample is below 32768. For example, s = -16384 and s2 = 0
            // give 16384 × 32768 / 32768 = 16384, which shifts back to -16384.
            i = (i2 * i3) / 32768;
        }
        if (i != 65536) {
            i4 = i;
        }
        return (short) (i4 - 32768);
    }

    @Override
    public final void mixBuffers(ShortBuffer shortBuffer, int i, ShortBuffer shortBuffer2, int i2) {
        // Each output sample consumes two consecutive source samples, so the loop count is the
        // smaller of the source pairs and the free space in the destination. For example, 10
        // source samples and room for 3 give 3 outputs from 6 samples. The two int arguments are
        // not used.
        int min = Math.min(shortBuffer.remaining() / 2, shortBuffer2.remaining());
        for (int i3 = 0; i3 < min; i3++) {
            shortBuffer2.put(mixSamples(shortBuffer.get(), shortBuffer.get()));
        }
    }

    @Override
    public final void logError(String obj, Throwable th) {
        FileLog.error("AudioRecorderV2 ".concat(obj), th);
    }

    @Override
    public final float getBias() {
        return 0.0f;
    }

    @Override
    public final Object readPreferences(FileInputStream inputStream) {
        try {
            PreferencesProto proto;
            try {
                // A parse failure is rethrown as a CorruptionException that carries the original
                // exception as its cause.
                proto = PreferencesProto.parseFrom(inputStream);
            } catch (BaseException e) {
                throw new CorruptionException("Unable to parse preferences proto.", e);
            }
            PreferencePair[] pairs = new PreferencePair[0];
            Preferences preferences = new Preferences(false);
            PreferencePair[] pairsCopy = Arrays.copyOf(pairs, 0);
            preferences.checkNotFrozen();
            if (pairsCopy.length > 0) {
                throw null;
            }
            Map map = proto.getPreferencesMap();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                PreferenceValue value = (PreferenceValue) entry.getValue();
                int valueCase = value.getValueCase();
                // A value case of 0 maps to -1, "Value case is null". Every other case is
                // translated through PreferenceValueCases.MAPPING to a branch. A mapped 9 means
                // the value is not set, and any unmapped result raises EvalException.
                switch (valueCase == 0 ? -1 : PreferenceValueCases.MAPPING[ActionNames.ordinalOf(valueCase)]) {
                    case -1:
                        throw new CorruptionException("Value case is null.", null);
                    case 1:
                        preferences.set(new PreferenceKey(key), value.getBoolean());
                        break;
                    case 2:
                        preferences.set(new PreferenceKey(key), value.getFloat());
                        break;
                    case 3:
                        preferences.set(new PreferenceKey(key), value.getDouble());
                        break;
                    case 4:
                        preferences.set(new PreferenceKey(key), value.getInteger());
                        break;
                    case 5:
                        preferences.set(new PreferenceKey(key), value.getLong());
                        break;
                    case 6:
                        preferences.set(new PreferenceKey(key), value.getString());
                        break;
                    case 7:
                        // The stored string list is converted to a Set, matching the Set that
                        // writePreferences accepts.
                        preferences.set(new PreferenceKey(key), SetConversions.toSet(value.getStringSet().getStringsList()));
                        break;
                    case 8: {
                        ByteString3 bytes = value.getBytes();
                        int size = bytes.size();
                        byte[] data;
                        // Every zero-length bytes value uses the shared ByteArrays.EMPTY instead
                        // of allocating a new array.
                        if (size == 0) {
                            data = ByteArrays.EMPTY;
                        } else {
                            data = new byte[size];
                            bytes.copyTo(size, data);
                        }
                        preferences.set(new PreferenceKey(key), data);
                        break;
                    }
                    case 9:
                        throw new CorruptionException("Value not set.", null);
                    default:
                        throw new EvalException((byte) 6);
                }
            }
            Map preferencesMap = preferences.asMap();
            // The result is built from a LinkedHashMap copy, which keeps the iteration order of
            // asMap.
            return new Preferences(new LinkedHashMap<>(preferencesMap), true);
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, passes through rethrow and leaves the method
            // unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public final InputStream openInput(SourceStream sourceStream) throws IOException {
        // Input and output both use gzip, matching the "gzip" name returned by getName2.
        return new GZIPInputStream(sourceStream);
    }

    @Override
    public final OutputStream openOutput(SinkStream sinkStream) throws IOException {
        return new GZIPOutputStream(sinkStream);
    }

    @Override
    public final int getMaxBufferSize() {
        return 352321535;
    }

    @Override
    public final int getMaxCount() {
        return 1711276032;
    }

    @Override
    public final float getTolerance() {
        return -1.0f;
    }

    @Override
    public final int getPriority(Object obj) {
        // Returns 5 for any argument.
        return 5;
    }

    @Override
    public final String getName2() {
        return "gzip";
    }
}
