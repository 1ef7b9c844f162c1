package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. Every call may cross a process boundary and throws RemoteException if the
 * remote side fails or dies, so callers must handle it.
 */
public interface IRemoteMediaProcessor extends IInterface
{
	void setParameterFloat(int key, float value) throws RemoteException;

	void writeBuffer(int slot, int offset, byte[] data) throws RemoteException;

	void flushData(byte[] payload) throws RemoteException;

	void submitData(byte[] payload) throws RemoteException;

	float getParameterFloat(int key, byte[] selector) throws RemoteException;

	byte[] readBlock(int offset, int length, int stride, int flags, int batchSize) throws RemoteException;

	void setBuffer(int slot, byte[] data) throws RemoteException;

	void writeRegion(int slot, int offset, int length, byte[] data) throws RemoteException;

	void releaseIndex(int index) throws RemoteException;

	void setWidth(int width) throws RemoteException;

	void configureStream(
		byte[] context,
		byte[] filter,
		double ratio,
		int channels,
		int sampleRate,
		float quality,
		float volume,
		int format,
		int bufferSize)
		throws RemoteException;

	void fillIndices(int index, int offset, int length, int[] indices) throws RemoteException;

	float[] computeFloats(int channels, byte[] data, float quality, int sampleRate, boolean b, byte[] extras)
		throws RemoteException;
}
