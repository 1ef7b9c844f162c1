/*
 * Immutable description of a read request: a URI, a start position, a length, request headers and
 * flag bits. The arguments are checked when it is built. Loading the class also registers the
 * "media3.datasource" module name once.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DataSpec2 {
    public static final int FLAGS_NONE;
    public final Uri uri;
    public final long position;
    public final long length;
    public final Map httpRequestHeaders;
    public final byte flags;

    static {
        FLAGS_NONE = 0;
        MediaModuleRegistry.registerModule("media3.datasource");
    }

    public DataSpec2(Uri uri, long position, long length) {
        // Convenience form with no headers and flags 0.
        this(uri, Collections.EMPTY_MAP, position, length, 0);
    }

    public DataSpec2(Uri uri, Map httpRequestHeaders, long position, long length, int flags) {
        boolean lengthValid = true;
        boolean positionValid = position >= 0L;
        boolean positionNonNegative = position >= 0L;

        // Position must be 0 or more, so -5 is rejected.
        Preconditions2.checkArgument(positionNonNegative);
        Preconditions2.checkArgument(positionValid);

        // Length must be positive or exactly -1. The value 0 and negatives other than -1 fail the
        // check below.
        if (length <= 0L) {
            if (length != -1L) {
                lengthValid = false;
            }
        }

        Preconditions2.checkArgument(lengthValid);
        // getClass throws NullPointerException for a null uri before any field is set.
        uri.getClass();
        this.uri = uri;
        // The headers are copied into a new HashMap before wrapping, so later changes to the
        // caller's map do not show up here.
        this.httpRequestHeaders = Collections.unmodifiableMap((Map)new HashMap(httpRequestHeaders));
        this.position = position;
        this.length = length;
        // Only the low 8 bits of flags are kept, so 256 is stored as 0.
        this.flags = (byte)flags;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = ActionNames.startBuilder("DataSpec[GET ", this.uri.toString(), ", ");
        sb.append(this.position);
        sb.append(", ");
        sb.append(this.length);
        sb.append(", null, ");
        return StringFormat.appendClosing(this.flags, "]", sb);
    }
}
