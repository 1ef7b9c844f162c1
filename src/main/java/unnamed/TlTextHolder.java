/*
 * Plain holder pairing an index and a text with a TLObject; it has no behavior.
 */
package unnamed;

import org.telegram.tgnet.TLObject;

public final class TlTextHolder {

    public int index;
    public CharSequence text;
    public TLObject tlObject;
}
