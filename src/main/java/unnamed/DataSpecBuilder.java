package unnamed;

import android.net.Uri;

import java.util.Map;

/** Mutable copy of a DataSpec's fields, filled by DataSpec.toBuilder. */
public final class DataSpecBuilder {
    public Uri uri;
    public int httpMethod;
    public byte[] httpBody;
    public Map<String, String> httpRequestHeaders;
    public long position;
    public long length;
    public String key;
    public int flags;
}
