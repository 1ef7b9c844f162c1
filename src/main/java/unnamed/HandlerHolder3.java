/*
 * Pairs a Handler with a Callback10 listener, plus a ready flag starting false.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder3
{
	public final Handler handler;
	public final Callback10 listener;
	public boolean ready;
	public HandlerHolder3(Handler paramHandler, Callback10 paramListener)
	{
		this.handler = paramHandler;
		this.listener = paramListener;
	}
}
