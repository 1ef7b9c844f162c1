/*
 * Turns a list of header entries into a flat array of byte arrays holding names and values in
 * turn, and re-encodes the values of headers whose name matches HeaderNames.SPLIT_NAME. If such a
 * value contains a comma, every matching header from that point on is split into one name/value
 * pair per comma-separated piece, and the result is returned at once. A matching value without a
 * comma is re-encoded in place through Encoders.DEFAULT.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Logger;

public abstract class HeaderCodec {
    static {
        Logger.getLogger(HeaderCodec.class.getName());
    }

    public static byte[][] encodeHeaderPairs(ArrayList<Handler2> headers) {
        // The array is twice the entry count: each name goes at an even index and its value at the
        // odd index after it.
        byte[][] thisYield = new byte[headers.size() * 2][];
        int index = 0;
        for (Handler2 header : headers) {
            int i = index + 1;
            thisYield[index] = header.name.toByteArray();
            index = i + 1;
            thisYield[i] = header.value.toByteArray();
        }
        byte[] splitName = HeaderNames.SPLIT_NAME;
        for (int i = 0; i < thisYield.length; i += 2) {
            byte[] nameBytes = thisYield[i];
            byte[] valueBytes = thisYield[i + 1];
            if (HeaderNames.equalsIgnoreCase(nameBytes, splitName)) {
                int commaIndex = 0;
                boolean needsSpecialSplit = false;
                while (true) {
                    if (commaIndex >= valueBytes.length) {
                        break;
                    }
                    // Byte 44 is the ASCII comma.
                    if (valueBytes[commaIndex] == 44) {
                        needsSpecialSplit = true;
                        break;
                    }
                    commaIndex++;
                }
                if (needsSpecialSplit) {
                    // comma-separated values of matching headers become separate pairs
                    ArrayList<byte[]> tmp = new ArrayList<>(thisYield.length + 10);
                    // Pairs before the first matching header that holds a comma are copied
                    // unchanged; earlier matches without commas were already re-encoded in place.
                    for (int j = 0; j < i; j++) tmp.add(thisYield[j]);
                    while (i < thisYield.length) {
                        byte[] n = thisYield[i];
                        byte[] v = thisYield[i + 1];
                        if (!HeaderNames.equalsIgnoreCase(n, splitName)) {
                            tmp.add(n);
                            tmp.add(v);
                        } else {
                            int startIdx = 0;
                            // k runs up to v.length inclusive so the piece after the last comma is
                            // emitted too; "a,b" becomes two pairs with values "a" and "b", and an
                            // empty piece between two adjacent commas is kept.
                            for (int k = 0; k <= v.length; k++) {
                                if (k == v.length || v[k] == 44) {
                                    byte[] part = Encoders.DEFAULT.encode(new String(v, startIdx, k - startIdx, Charsets.ENCODING));
                                    tmp.add(n);
                                    tmp.add(part);
                                    startIdx = k + 1;
                                }
                            }
                        }
                        i += 2;
                    }
                    return tmp.toArray(new byte[0][]);
                } else {
                    thisYield[i + 1] = Encoders.DEFAULT.encode(new String(valueBytes, Charsets.ENCODING));
                }
            }
        }
        return thisYield;
    }
}
