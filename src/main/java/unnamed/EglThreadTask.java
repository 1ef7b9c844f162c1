/*
 * Runs one of two static EglThread operations on the held thread: opCode 0 calls c, any other
 * value calls d.
 */
package unnamed;

import org.webrtc.EglThread;

public final class EglThreadTask implements Runnable
{
	public final byte opCode;
	public final EglThread thread;

	public EglThreadTask(EglThread thread, byte opCode)
	{
		this.opCode = opCode;
		this.thread = thread;
	}

	@Override
	public final void run()
	{
		switch (this.opCode)
		{
		case 0:
			org.webrtc.EglThread.c(this.thread);
			break;
		default:
			org.webrtc.EglThread.d(this.thread);
			break;
		}
	}
}
