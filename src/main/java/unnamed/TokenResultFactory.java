package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class TokenResultFactory {
    public static final Logger3 logger = new Logger3("GetTokenResultFactory", new String[0]);

    public static StringMapHolder create(String token) {
        Map map;
        try {
            map = JwtDecoder.decodeClaims(token);
        } catch (UncheckedWrapperException e) {
            logger.error(e, "Error parsing token claims", new Object[0]);
            map = new HashMap();
        }
        StringMapHolder stringMapHolder = new StringMapHolder();
        stringMapHolder.name = token;
        stringMapHolder.values = map;
        return stringMapHolder;
    }
}
