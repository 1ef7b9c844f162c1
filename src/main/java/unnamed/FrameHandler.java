/*
 * Single-method callback that receives a long together with a ByteBuffer2 reader.
 */
package unnamed;

public interface FrameHandler {

	public abstract void onFrame(long l, ByteBuffer2 reader);
}
