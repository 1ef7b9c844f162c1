/*
 * Final StreamHolderBase subclass that only forwards its StreamSource to the superclass.
 */
package unnamed;

public final class ProtoStreamHolder extends StreamHolderBase {
	public ProtoStreamHolder(StreamSource source) {
		super(source);
	}
}
