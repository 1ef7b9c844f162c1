/*
 * Two static helpers: a range-checked cast from long to int, and a builder that groups a keyset's
 * enabled entries by output prefix into a PrefixLookup wrapped by a KeysetDecrypter.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class TinkUtil {
    public static int castToInt(long value) {
        // Values outside int range are reported to ErrorReporter3, and 0 is returned if that call
        // returns. For example, 2147483647L passes and 2147483648L fails.
        if(value <= 2147483647L && value >= -2147483648L) {
            return (int)value;
        }
        ErrorReporter3.failWith(ActionNames.wrapNumber(value, "A cast to int has gone wrong. Please contact the mp4parser discussion group (", ")"));
        return 0;
    }

    public static KeysetDecrypter createPrefixedKeyset(Callback8 keyset, PrimitiveFactory factory) throws GeneralSecurityException {
        // A keyset without a valid primary is reported and yields null, with no map built.
        if(!KeysetValidator.hasValidPrimary(keyset)) {
            ErrorLogger.reportError("keyset doesn't contain a valid primary key");
            return null;
        }

        HashMap map = new HashMap();
        for(int i = 0; i < ((List)keyset.keys).size(); ++i) {
            KeysetEntry entry = keyset.entryAt(i);
            // Only ENABLED entries are added; other statuses are skipped.
            if(entry.status == Level2.ENABLED) {
                PrimitiveInstance primitive = (PrimitiveInstance)factory.create(entry);
                KeyWrapperBase key = entry.key;
                ByteArrayHolder2 prefix;
                // The prefix comes either from a DelegatingIntegerSource's delegate value or from
                // an OutputPrefixKeyWrapper. Any other key type throws GeneralSecurityException
                // naming its class and parameters.
                if(key instanceof DelegatingIntegerSource) {
                    prefix = ((ValueSource)((DelegatingIntegerSource)key).getDelegate()).getValue();
                } else {
                    if(!(key instanceof OutputPrefixKeyWrapper)) {
                        throw new GeneralSecurityException(TextJoiner.concat("Cannot get output prefix for key of class ",
                                key.getClass().getName(), " with parameters ", String.valueOf(key.getParameters())));
                    }
                    prefix = ((OutputPrefixKeyWrapper)key).getPrimitive();
                }
                DpgHolder holder = new DpgHolder(primitive, entry.keyId);
                // Only prefixes of 0 or 5 bytes are accepted. Any other length is reported and
                // returns null, dropping the entries grouped so far.
                if(prefix.data.length != 0 && prefix.data.length != 5) {
                    ErrorLogger.reportError("PrefixMap only supports 0 and 5 byte prefixes");
                    return null;
                }

                // Entries with the same prefix share one list, in keyset order. The grouping
                // relies on ByteArrayHolder2's equals and hashCode.
                List list = map.containsKey(prefix) ? ((List)map.get(prefix)) : new ArrayList();
                map.put(prefix, list);
                list.add(holder);
            }
        }

        // complete runs only after every entry has been grouped without error.
        keyset.complete();
        return new KeysetDecrypter(new PrefixLookup(map));
    }
}
