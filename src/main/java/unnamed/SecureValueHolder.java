/*
 * Holds a secure value together with mutable edited and required flags.
 */
package unnamed;

import org.telegram.tgnet.TLRPC;

public final class SecureValueHolder {

	public boolean isEdited, isRequired;
	public TLRPC.TL_secureValue value;
}
