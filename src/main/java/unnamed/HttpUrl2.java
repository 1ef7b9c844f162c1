/*
 * Captures host, effective port and string form from an okhttp HttpUrl.Builder; equality and
 * hashing use only that string. A static helper decodes single hex digits.
 */
package unnamed;

import okhttp3.HttpUrl;

public final class HttpUrl2 {
    public final String host;
    public final int port;
    public final String url;

    public HttpUrl2(HttpUrl.Builder source) {
        String scheme = source.getScheme$okhttp();
        this.host = source.getHost$okhttp();
        int port = source.getPort$okhttp();
        // -1 means no explicit port. http falls back to 80, https to 443, and any other scheme
        // keeps -1.
        if (port == -1) {
            // fall back to the scheme's default port
            port = scheme.equals("http") ? 80 : (scheme.equals("https") ? 443 : -1);
        }
        this.port = port;
        this.url = source.toString();
    }

    /**
     * Returns 0 to 15 for a hex digit in either case and -1 for anything else; 'B' gives 11.
     */
    public static int decodeHexDigit(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return -1;
    }

    public final boolean equals(Object other) {
        if (other instanceof HttpUrl2) {
            return ((HttpUrl2) other).url.equals(this.url);
        }
        return false;
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return this.url;
    }
}
