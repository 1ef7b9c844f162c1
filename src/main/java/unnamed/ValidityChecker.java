/*
 * Decides from the wall clock whether a token record needs a refresh, and holds an id format
 * pattern.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class ValidityChecker {

    /**
     * Matches a whole string of 39 characters: an A followed by 38 word characters or hyphens.
     */
    public static final Pattern idPattern = Pattern.compile("\\AA[\\w-]{38}\\z");

    public final ResourceIds2 clock;

    public static ValidityChecker instance;

    public ValidityChecker(ResourceIds2 clock) {
        this.clock = clock;
    }

    // True when the token is missing or expires within the next hour
    public final boolean needsRefresh(ValidityRecord token) {
        if (!TextUtils.isEmpty(token.authToken)) {
            final long now = System.currentTimeMillis(); // now
            final long expiry = token.issuedAt + token.expiresIn; // tokenExpirationTime

            // Compared in seconds: issuedAt 1000 and expiresIn 3600 give 4600, so no refresh is
            // needed until now passes 1000 seconds.
            if (expiry >= now / 1000 + 60 * 60) {
                return false;
            }
        }

        return true;
    }
}
