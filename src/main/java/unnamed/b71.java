/*
 * Static helpers of two kinds: reflection that obtains the WebView support library's provider
 * factory handler and wraps handlers in dynamic proxies, and bit-level parsers over an sn1 reader
 * that fill GlyphMetrics or a StreamInfoBuilder, plus a seven-byte header writer. Each parser
 * consumes fields strictly in stream order, so every optional field must be read or skipped
 * exactly when its flag says, or all later fields shift.
 */
package unnamed;

import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public abstract class b71 {

    /**
     * Fourteen entries, indexed by the 4-bit field in parseAc3SyncInfo; the conditions there keep
     * the index within 0 to 13.
     */
    public static final int[] HALF_RATE_TABLE = {2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

    /**
     * A null handler gives null; otherwise every call on the returned iface object goes to the
     * handler.
     */
    public static Object createProxy(
            final Class<?> iface, final InvocationHandler handler) {
        return handler == null
                ? null
                : iface.cast(
                Proxy.newProxyInstance(
                        b71.class.getClassLoader(), new Class<?>[]{iface}, handler));
    }

    /**
     * The class loader comes from AndroidCheck on API 28 and above, and from the object returned
     * by WebView's hidden static getFactory below that; a failure there is reported and gives
     * null, while failures in the later loading and invoking propagate.
     */
    public static InvocationHandler loadProviderHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader classLoader;
        if (Build.VERSION.SDK_INT >= 28) {
            classLoader = AndroidCheck.getWebViewClassLoader();
        } else {
            try {
                Method getFactory = WebView.class.getDeclaredMethod("getFactory");
                getFactory.setAccessible(true);
                Object webViewFactoryProvider = getFactory.invoke(null);
                classLoader = webViewFactoryProvider.getClass().getClassLoader();
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // Failed to get the WebView factory instance using `getFactory()`.
                ErrorReporter3.report(e);
                return null;
            }

        }

        // forName does not initialize the class; the static factory method is invoked with a null
        // receiver and its result cast to InvocationHandler.
        Class<?> supportLibReflectionUtilClass =
                Class.forName(
                        "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                        /* initialize= */ false,
                        classLoader);
        Method createWebViewProviderFactory =
                supportLibReflectionUtilClass.getDeclaredMethod("createWebViewProviderFactory");
        return (InvocationHandler) createWebViewProviderFactory.invoke(null);
    }

    /**
     * Resizes data to seven bytes: four fixed bytes, then the low 24 bits of syncWord big-endian,
     * so 0x123456 ends as 0x12, 0x34, 0x56; higher bits are dropped.
     */
    public static void writeHeader(final int syncWord, final ByteBuffer2 data) {
        data.resize(7);
        data.data[0] = (byte) 0xAC;
        data.data[1] = 0x40;
        data.data[2] = (byte) 0xFF;
        data.data[3] = (byte) 0xFF;
        data.data[4] = (byte) ((syncWord >> 16) & 0xFF);
        data.data[5] = (byte) ((syncWord >> 8) & 0xFF);
        data.data[6] = (byte) (syncWord & 0xFF);
    }

    public static GlyphMetrics parseAc3SyncInfo(final sn1 data) {
        final int syncWord = data.takeBits(16);
        int frameSize = data.takeBits(16);
        final int headerSize;
        // A 16-bit size of 65535 means the real size follows in 24 bits and the header counts 7
        // bytes: size 1000 gives 1004, escaped size 70000 gives 70007.
        if (frameSize == 65535) {
            frameSize = data.takeBits(24);
            headerSize = 7;
        } else {
            headerSize = 4;
        }
        int totalSize = frameSize + headerSize;
        if (syncWord == 44097) {
            totalSize += 2;
        }
        if (data.takeBits(2) == 3) {
            do {
                data.takeBits(2);
            } while (data.nextFlag());
        }

        final int fscod = data.takeBits(10);

        // The 3-bit field is read only when its flag is set, keeping later fields in place.
        if (data.nextFlag() && data.takeBits(3) > 0) {
            data.skip(2);
        }
        final int sampleRate = data.nextFlag() ? 48000 : 44100;
        final int index = data.takeBits(4);
        int bitrate = 0;
        // At 44100 only index 13 has a table value; at 48000 fscod % 5 adds 1 for some indices, so
        // index 8 with fscod 7 gives 800 + 1 = 801. Index 14 or 15 leaves 0.
        if (sampleRate == 44100 && index == 13) {
            bitrate = HALF_RATE_TABLE[index];
        } else if (sampleRate == 48000 && index < 14) {
            bitrate = HALF_RATE_TABLE[index];

            switch (fscod % 5) {
                case 2:
                    if (index == 8 || index == 11) {
                        ++bitrate;
                    }
                    break;
                case 3:
                case 1:
                    if (index == 3 || index == 8) {
                        ++bitrate;
                    }
                    break;
                case 4:
                    if (index == 3 || index == 8 || index == 11) {
                        ++bitrate;
                    }
                    break;
            }
        }
        return new GlyphMetrics(sampleRate, totalSize, bitrate);
    }

    public static void parseAc3Bsi(final sn1 data, final StreamInfoBuilder builder) throws MalformedMediaException {
        final int bsid = data.takeBits(5);
        data.skip(2);
        if (data.nextFlag()) {
            data.skip(5);
        }

        if (bsid >= 7 && bsid <= 10) {
            data.skipFlag();
        }
        if (data.nextFlag()) {
            final int bsmod = data.takeBits(3);
            // Set only once, while still -1, and only for bsid 0 to 15 with bsmod 0 or 1; bsid 8
            // with bsmod 1 stores 8.
            if (builder.bitstreamId == -1 && bsid >= 0 && bsid <= 15 && (bsmod == 0 || bsmod == 1)) {
                builder.bitstreamId = bsid;
            }
            if (data.nextFlag()) {
                skipLanguageTag(data);
            }
        }
    }

    public static void parseEac3Frame(final sn1 data, final StreamInfoBuilder format)
            throws MalformedMediaException {
        data.skip(2);
        boolean strm1Exists = data.nextFlag();
        final int numblkscod = data.takeBits(8);

        // Runs numblkscod times, possibly zero; when strm1Exists is false, channelCount ends as
        // the last 6-bit value read plus one, from 1 to 64.
        for (int audprmbifi = 0; audprmbifi < numblkscod; audprmbifi++) {
            data.skip(2);
            if (data.nextFlag()) {
                data.skip(5);
            }
            if (strm1Exists) {
                data.skip(24);
            } else {
                if (data.nextFlag()) {
                    if (!data.nextFlag()) {
                        data.skip(4);
                    }
                    format.channelCount = data.takeBits(6) + 1;
                }
                data.skip(4);
            }
        }

        if (data.nextFlag()) {
            data.skip(3);
            if (data.nextFlag()) {
                skipLanguageTag(data);
            }
        }
    }

    public static void skipLanguageTag(final sn1 data) throws MalformedMediaException {
        final int bytesToSkip = data.takeBits(6);
        // A 6-bit count can reach 63; only 2 to 42 bytes are accepted, and a count of 5 skips 40
        // bits.
        if (bytesToSkip < 2 || bytesToSkip > 42) {
            throw MalformedMediaException.of(String.format("Invalid language tag bytes number: %d. Must be between 2 and 42.", bytesToSkip));
        }
        data.skip(bytesToSkip << 3);
    }
}
