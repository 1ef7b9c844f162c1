/*
 * Receives rejoin requests and stream channel lists and posts each one to the UI thread as a task
 * that holds this listener. The channel list is passed along to its task.
 */
package unnamed;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;

public final class StreamChannelsListener implements StreamChannelListener {

	public final CallManager delegate;

	public StreamChannelsListener(CallManager manager) {
	this.delegate = manager;
	}

    @Override
    public final void onRejoinRequested() {
    AndroidUtilities.runOnUIThread(new ButtonClickListener(this, (byte) 9));
    }

    @Override
    public final void onStreamChannels(ArrayList channels) {
	AndroidUtilities.runOnUIThread(new SwitchEventTask(this, channels, (byte) 4));
    }
    }
