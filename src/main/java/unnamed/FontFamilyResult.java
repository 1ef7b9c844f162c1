package unnamed;

import androidx.core.provider.FontRequest;

/**
 * A font-family resource read as a downloadable font: the request to the font provider, the
 * request to try instead when the family names a fallback query (else null), the fetch strategy
 * and timeout, and the system font family to use meanwhile.
 */
public final class FontFamilyResult implements FontFamilyOutcome {
    public final FontRequest request;
    public final FontRequest fallbackRequest;
    public final int fetchStrategy;
    public final int timeoutMs;
    public final String systemFontFamilyName;

    public FontFamilyResult(FontRequest request, FontRequest fallbackRequest, int fetchStrategy, int timeoutMs, String systemFontFamilyName) {
        this.request = request;
        this.fallbackRequest = fallbackRequest;
        this.fetchStrategy = fetchStrategy;
        this.timeoutMs = timeoutMs;
        this.systemFontFamilyName = systemFontFamilyName;
    }
}
