/*
 * Builds a StringMapHolder with the token as its name and the claims from JwtDecoder.decodeClaims
 * as its values. If decoding throws UncheckedWrapperException, the error is logged and an empty
 * HashMap is used instead.
 */
package unnamed;

import com.google.android.gms.common.logging.Logger;

import java.util.HashMap;
import java.util.Map;

public abstract class TokenResultFactory {
    public static final Logger logger = new Logger("GetTokenResultFactory", new String[0]);

    public static StringMapHolder create(String token) {
        Map map;
        try {
            map = JwtDecoder.decodeClaims(token);
        } catch (UncheckedWrapperException e) {
            logger.e("Error parsing token claims", e, new Object[0]);
            map = new HashMap();
        }
        StringMapHolder stringMapHolder = new StringMapHolder();
        stringMapHolder.name = token;
        stringMapHolder.values = map;
        return stringMapHolder;
    }
}
