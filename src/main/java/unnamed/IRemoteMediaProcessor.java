/*
 * Binder interface for a remote engine callback with thirteen transactions, plus exactly two
 * default aliases for each. Each alias passes its arguments through unchanged and in order, and
 * returns whatever the transaction returns. Nothing is checked or converted on the way, so an
 * alias's parameter names need not match the transaction's meaning.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteMediaProcessor extends IInterface, EngineClient
{
	// The engine callback binder's transactions under the names its proxy implements
	// (transaction code in each comment); the names declared further down and the EngineClient names
	// that the engine's backend calls hand on to these.
	float[] calculateLayout(int font, byte[] family, float size, int weight, boolean italic, byte[] variation) throws RemoteException; // 1
	float computeScore(int font, byte[] text) throws RemoteException; // 2
	void onRemove(int font) throws RemoteException; // 3
	void onUpdate(int image, int width, int height, byte[] pixels) throws RemoteException; // 4
	void sendImage(byte[] part) throws RemoteException; // 5
	void updateLayout(byte[] picture, byte[] bytes, double stroke, int width, int height, float strokeWidth, float layer, int round, int image) throws RemoteException; // 6
	void onDataChunk(int image, int layer, byte[] script) throws RemoteException; // 7
	void sendBuffer(byte[] runs) throws RemoteException; // 8
	void setState(int name, byte[] payload) throws RemoteException; // 9
	void reportProgress(int width, float height) throws RemoteException; // 10
	void applyColors(int table, int handle, int flags, int[] requests) throws RemoteException; // 11
	byte[] renderPreview(int table, int handle, int output, int width, int height) throws RemoteException; // 12
	void onTap(int canvas) throws RemoteException; // 13

	/**
	 * First alias set, in transaction order 1 to 13: createFont through canvasRelease each forward
	 * to the abstract method in the same position above.
	 */
	default float[] createFont(int font, byte[] family, float size, int weight, boolean italic, byte[] variation) throws RemoteException { return calculateLayout(font, family, size, weight, italic, variation); }
	default float textWidth(int font, byte[] text) throws RemoteException { return computeScore(font, text); }
	default void deleteFont(int font) throws RemoteException { onRemove(font); }
	default void loadImage(int image, int width, int height, byte[] pixels) throws RemoteException { onUpdate(image, width, height, pixels); }
	default void sendPart(byte[] part) throws RemoteException { sendImage(part); }
	default void record(byte[] picture, byte[] bytes, double stroke, int width, int height, float strokeWidth, float layer, int round, int image) throws RemoteException { updateLayout(picture, bytes, stroke, width, height, strokeWidth, layer, round, image); }
	default void recordLayer(int image, int layer, byte[] script) throws RemoteException { onDataChunk(image, layer, script); }
	default void selectableText(byte[] runs) throws RemoteException { sendBuffer(runs); }
	default void signal(int name, byte[] payload) throws RemoteException { setState(name, payload); }
	default void state(int width, float height) throws RemoteException { reportProgress(width, height); }
	default void canvasRun(int table, int handle, int flags, int[] requests) throws RemoteException { applyColors(table, handle, flags, requests); }
	default byte[] canvasRead(int table, int handle, int output, int width, int height) throws RemoteException { return renderPreview(table, handle, output, width, height); }
	default void canvasRelease(int canvas) throws RemoteException { onTap(canvas); }

	/**
	 * Second alias set, out of transaction order. This one reaches transaction 10, so key arrives
	 * as width and value as height.
	 */
	default void setParameterFloat(int key, float value) throws RemoteException { reportProgress(key, value); }

	/**
	 * Transaction 7: slot travels as the image, offset as the layer and data as the script.
	 */
	default void writeBuffer(int slot, int offset, byte[] data) throws RemoteException { onDataChunk(slot, offset, data); }

	/**
	 * Transaction 5, the same call as sendPart.
	 */
	default void flushData(byte[] payload) throws RemoteException { sendImage(payload); }

	/**
	 * Transaction 8, the same call as selectableText.
	 */
	default void submitData(byte[] payload) throws RemoteException { sendBuffer(payload); }

	/**
	 * Transaction 2, whose float result is returned unchanged; selector travels as the text.
	 */
	default float getParameterFloat(int key, byte[] selector) throws RemoteException { return computeScore(key, selector); }

	/**
	 * Transaction 12, matched by position: readBlock(0, 16, 4, 0, 8) sends table 0, handle 16,
	 * output 4, width 0 and height 8.
	 */
	default byte[] readBlock(int offset, int length, int stride, int flags, int batchSize) throws RemoteException { return renderPreview(offset, length, stride, flags, batchSize); }

	/**
	 * Transaction 9: slot becomes the name and data the payload.
	 */
	default void setBuffer(int slot, byte[] data) throws RemoteException { setState(slot, data); }

	/**
	 * Transaction 4: offset and length arrive as width and height.
	 */
	default void writeRegion(int slot, int offset, int length, byte[] data) throws RemoteException { onUpdate(slot, offset, length, data); }

	/**
	 * Transaction 3, the same call as deleteFont.
	 */
	default void releaseIndex(int index) throws RemoteException { onRemove(index); }

	/**
	 * Transaction 13: the width value is sent as the canvas argument.
	 */
	default void setWidth(int width) throws RemoteException { onTap(width); }

	/**
	 * Transaction 6: ratio fills the double stroke slot, while channels and sampleRate fill width
	 * and height.
	 */
	default void configureStream(
		byte[] context,
		byte[] filter,
		double ratio,
		int channels,
		int sampleRate,
		float quality,
		float volume,
		int format,
		int bufferSize)
		throws RemoteException { updateLayout(context, filter, ratio, channels, sampleRate, quality, volume, format, bufferSize); }

	/**
	 * Transaction 11: index, offset and length become table, handle and flags.
	 */
	default void fillIndices(int index, int offset, int length, int[] indices) throws RemoteException { applyColors(index, offset, length, indices); }

	/**
	 * Transaction 1: quality travels as size, sampleRate as weight and b as italic.
	 */
	default float[] computeFloats(int channels, byte[] data, float quality, int sampleRate, boolean b, byte[] extras)
		throws RemoteException { return calculateLayout(channels, data, quality, sampleRate, b, extras); }
}
