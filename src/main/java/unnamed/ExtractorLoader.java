/*
 * Implements ListenerSet.Event (an analytics event handed to each AnalyticsListener) around a kind byte that its constructors record, and also provides
 * reflective lookup of optional media extractor constructors. Constructors either store a kind
 * passed to them or fix one (14, 16, 24 or 25); their other arguments are not stored.
 * getExtractorConstructor returns the FLAC extractor's int constructor for kind 26 when the
 * library is available, null for kind 26 otherwise, and the MIDI extractor's no-argument
 * constructor for every other kind. invoke casts its argument to AnalyticsListener and, whatever the kind,
 * only dereferences it.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.extractor.Extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.scilab.forge.jlatexmath.XMLResourceParseException;

public final class ExtractorLoader implements ListenerSet.Event {
    /**
     * Final and set by every constructor; it picks the branch in both getExtractorConstructor and
     * invoke.
     */
    public final byte kind;

    public ExtractorLoader(AnalyticsListener.EventTime context, float value) {
        kind = 25;
    }

    /**
     * Always throws an XMLResourceParseException built from the four strings, so it never returns
     * normally.
     */
    public static void throwParseError(String first, String second, String third, String fourth) {
        throw new XMLResourceParseException(first, second, third, fourth);
    }

    // Loads optional extractors by reflection; FLAC only when its native library is available
    public final Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        byte kind = this.kind;
        Constructor constructor = null;
        switch (kind) {
            case 26:
                // Boolean.TRUE.equals treats a null or non-Boolean result from isAvailable as
                // unavailable, which yields null instead of throwing. getMethod with null
                // parameter types finds the no-argument method, and invoke(null, null) calls it as
                // a static method.
                return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable", null).invoke(null, null))
                        ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class)
                        .getConstructor(int.class) : constructor;
            default:
                // asSubclass throws ClassCastException if the loaded class is not an Extractor. A
                // missing class reaches the caller as ClassNotFoundException.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class)
                        .getConstructor(null);
        }
    }

    @Override
    public final void invoke(Object o) {
        byte kind = this.kind;
        // The cast happens before the switch, so a non-AnalyticsListener argument fails with
        // ClassCastException for every kind. Each branch then calls getClass, which throws
        // NullPointerException on a null payload.
        AnalyticsListener payload = (AnalyticsListener) o;
        switch (kind) {
            case 0:
                {
                    payload.getClass();
                    return;
                }
            case 1:
                {
                    payload.getClass();
                    return;
                }
            case 2:
                {
                    payload.getClass();
                    return;
                }
            case 3:
                {
                    payload.getClass();
                    return;
                }
            case 4:
                {
                    payload.getClass();
                    return;
                }
            case 5:
                {
                    payload.getClass();
                    return;
                }
            case 6:
                {
                    payload.getClass();
                    return;
                }
            case 7:
                {
                    payload.getClass();
                    return;
                }
            case 8:
                {
                    payload.getClass();
                    return;
                }
            case 9:
                {
                    payload.getClass();
                    return;
                }
            case 10:
                {
                    payload.getClass();
                    return;
                }
            case 11:
                {
                    payload.getClass();
                    return;
                }
            case 12:
                {
                    payload.getClass();
                    return;
                }
            case 13:
                {
                    payload.getClass();
                    return;
                }
            case 14:
                {
                    payload.getClass();
                    return;
                }
            case 15:
                {
                    payload.getClass();
                    return;
                }
            case 16:
                {
                    payload.getClass();
                    return;
                }
            case 17:
                {
                    payload.getClass();
                    return;
                }
            case 18:
                {
                    payload.getClass();
                    return;
                }
            case 19:
                {
                    payload.getClass();
                    return;
                }
            case 20:
                {
                    payload.getClass();
                    return;
                }
            case 21:
                {
                    payload.getClass();
                    return;
                }
            case 22:
                {
                    payload.getClass();
                    return;
                }
            case 23:
                {
                    payload.getClass();
                    return;
                }
            case 24:
                {
                    payload.getClass();
                    return;
                }
            default:
                {
                    payload.getClass();
                    return;
                }
        }
    }

    public ExtractorLoader(AnalyticsListener.EventTime context, byte kind) {
        this.kind = kind;
    }

    public ExtractorLoader(byte kind) {
        this.kind = kind;
    }

    public ExtractorLoader(AnalyticsListener.EventTime context, int index, byte kind) {
        this.kind = kind;
    }

    /**
     * Ignores the context, index and both longs, and fixes kind at 14.
     */
    public ExtractorLoader(AnalyticsListener.EventTime context, int index, long low, long high) {
        this.kind = 14;
    }

    public ExtractorLoader(AnalyticsListener.EventTime context, long time) {
        this.kind = 16;
    }

    public ExtractorLoader(AnalyticsListener.EventTime context, Flags2 format, int index) {
        this.kind = 24;
    }

    public ExtractorLoader(AnalyticsListener.EventTime context, Object target, byte kind) {
        this.kind = kind;
    }

    public ExtractorLoader(AnalyticsListener.EventTime context, Object first, Object second, byte kind) {
        this.kind = kind;
    }

    public ExtractorLoader(AnalyticsListener.EventTime context, boolean flag, byte kind) {
        this.kind = kind;
    }
}
