/*
 * A rich-text node from the TL_iv schema that adds a length field.
 */
package unnamed;

import org.telegram.tgnet.tl.TL_iv;

public final class RichTextSpan extends TL_iv.RichText {
    public int length;
}
