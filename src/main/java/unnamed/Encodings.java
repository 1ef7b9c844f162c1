/*
 * Holds shared constants: the UTF-8 charset, plus a default printer and a default reader, each
 * built with kind 7.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Encodings {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final ValuePrinter defaultPrinter = new ValuePrinter((byte) 7);
    public static final KeyFormatFactory defaultReader = new KeyFormatFactory((byte) 7);
}
