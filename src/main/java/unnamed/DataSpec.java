/*
 * Describes one immutable data request: a URI, an HTTP method code, an optional body and headers,
 * a byte position, a length, a key and flags. The full constructor validates and normalizes its
 * input. toBuilder copies the fields into a DataSpecBuilder, withOffset derives a spec that starts
 * later in the data, and toString renders the method code as GET, POST or HEAD.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec {

    public static final int NO_FLAGS;

    static {
        // Runs once at class load, before any DataSpec exists, so "media3.datasource" is
        // registered by the time the first spec is created.
        NO_FLAGS = 0;
        MediaModuleRegistry.registerModule("media3.datasource");
    }

    public final byte flags;
    public final long length;
    public final byte[] httpBody;
    public final byte httpMethod;
    public final String key;
    public final long position;
    public final Uri uri;
    public final Map<String, String> httpRequestHeaders;

    /**
     * Shortcut for a plain request: method code 1 (GET in toStringGetMethod), no body, empty
     * headers, no key, no flags, and length -1, which marks an unknown length that withOffset
     * keeps as -1.
     */
    public DataSpec(long position, Uri uri) {

        this(uri, 1, null, Collections.emptyMap(), position, -1L, null, 0);
    }

    public DataSpec(
            Uri uri,
            int httpMethod,
            byte[] httpBody,
            Map httpRequestHeaders,
            long positionBytes,
            long lengthBytes,
            String key,
            int flags) {

        // Position must be zero or more. Length must be positive or exactly -1, so a length of 0
        // or -5 fails checkArgument.
        Preconditions3
                .checkArgument(positionBytes >= 0L);
        Preconditions3
                .checkArgument(positionBytes >= 0L);
        Preconditions3
                .checkArgument(lengthBytes > 0L || lengthBytes == -1L);

        // getClass() on a null uri throws a NullPointerException here, before any field is set.
        uri.getClass();
        this.uri = uri;
        // Method and flags are narrowed to byte, so only values that fit in a byte survive
        // unchanged.
        this.httpMethod = (byte) httpMethod;
        // An empty body is stored as null, so callers see a single "no body" state.
        this.httpBody = httpBody == null || httpBody.length == 0
                ? null
                : httpBody;
        // Copies the headers into a new HashMap and wraps it read-only, so later changes to the
        // caller's map do not reach this spec. A null map throws a NullPointerException in the
        // HashMap constructor.
        this.httpRequestHeaders =
                Collections.unmodifiableMap(new HashMap(httpRequestHeaders));
        this.position = positionBytes;
        this.length = lengthBytes;
        this.key = key;
        this.flags = (byte) flags;
    }

    /**
     * Only codes 1–3 have names. Any other code calls StateChecks.fail and, if that returns,
     * yields null.
     */
    private static String toStringGetMethod(int httpMethod) {

        return switch (httpMethod) {
            case 1 -> "GET";
            case 2 -> "POST";
            case 3 -> "HEAD";
            default -> {
                StateChecks.fail();
                yield null;
            }
        };
    }

    /**
     * The builder receives the same body array and header map references, not copies.
     */
    public final DataSpecBuilder toBuilder() {

        var result = new DataSpecBuilder();
        result.uri = this.uri;
        result.httpMethod = this.httpMethod;
        result.httpBody = this.httpBody;
        result.httpRequestHeaders = this.httpRequestHeaders;
        result.position = this.position;
        result.length = this.length;
        result.key = this.key;
        result.flags = this.flags;
        return result;
    }

    /**
     * Moves the start forward and shrinks a known length. For example, position 10, length 100 and
     * offset 30 give position 40 and length 70, while length -1 stays -1. With offset 0 the length
     * is unchanged, so the same instance is returned.
     */
    public final DataSpec withOffset(long offset) {

        long newLength = length != -1 ? length - offset : -1;
        return offset == 0 && length == newLength
                ? this
                : new DataSpec(uri, httpMethod, httpBody,
                httpRequestHeaders, position + offset, newLength, key, flags);
    }

    /**
     * Returns null when the method code has no name. Otherwise it produces "DataSpec[" followed by
     * the method, URI, position, length and key separated by ", ", and then the flags and closing
     * bracket added by StringBuilders.appendWithSuffix.
     */
    @Override
    public final String toString() {

        var sb = new StringBuilder();
        sb.append("DataSpec[");
        var method = toStringGetMethod(httpMethod);
        if (method == null) {
            return null;
        }
        sb.append(method);
        sb.append(" ");
        sb.append(uri);
        sb.append(", ");
        sb.append(position);
        sb.append(", ");
        sb.append(length);
        sb.append(", ");
        sb.append(key);
        sb.append(", ");
        return StringBuilders.appendWithSuffix(flags, "]", sb);
    }
}
