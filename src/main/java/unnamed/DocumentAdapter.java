/*
 * Final TLRPC.Document subclass that declares no members of its own.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class DocumentAdapter extends TLRPC.Document {

}
