/*
 * Holds a new-authorization or new-bot-connection record, built from the matching update or read
 * back from a NativeByteBuffer, and writes it in the same two-constructor format. Plain records
 * keep the server hash, while bot records set isBot and reuse the bot id as hash, so a bot is
 * serialized with botId in the hash position. The reading constructor and serializeToStream must
 * stay in step: both use the same constructor ids and field order (64-bit value, date, device,
 * location). getAgeSeconds compares date with the account's server time plus the clock offset.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLParseException;
import org.telegram.tgnet.tl.TL_update;

public final class UnconfirmedAuthorization extends TLObject {
	public final AuthSession session;
	public long hash;
	public int date;
	public String device;
	public String location;
	public long botId;
	public boolean isBot;

	public UnconfirmedAuthorization(
			AuthSession authSession, TL_update.TL_updateNewAuthorization updateNewAuthorization) {
		session = authSession;
		hash = updateNewAuthorization.hash;
		date = updateNewAuthorization.date;
		device = updateNewAuthorization.device;
		location = updateNewAuthorization.location;
	}

	public UnconfirmedAuthorization(
			AuthSession authSession, TL_update.TL_updateNewBotConnection updateNewBotConnection) {
		session = authSession;
		isBot = true;
		botId = updateNewBotConnection.bot_id;
		hash = botId;
		date = updateNewBotConnection.date;
		device = updateNewBotConnection.device;
		location = updateNewBotConnection.location;
	}

	public UnconfirmedAuthorization(AuthSession authSession, NativeByteBuffer buffer) {
		session = authSession;
		int constructor = buffer.readInt32(true);
		if (constructor == 2058772876) {
			hash = buffer.readInt64(true);
			date = buffer.readInt32(true);
			device = buffer.readString(true);
			location = buffer.readString(true);
		} else if (constructor == 2058772877) {
			isBot = true;
			botId = buffer.readInt64(true);
			hash = botId;
			date = buffer.readInt32(true);
			device = buffer.readString(true);
			location = buffer.readString(true);
		} else {
			// Unknown constructor ids go to doThrowOrLog; if it returns instead of throwing, hash
			// and date stay 0 and device and location stay null.
			TLParseException.doThrowOrLog(buffer, "UnconfirmedAuth", constructor, true);
		}
	}

	public final long getAgeSeconds() {
		long currentTimeSec = ConnectionsManager.getInstance(session.accountId).getCurrentTime();
		long timeOffsetSec = MessagesController.getInstance(session.accountId)
						.clock.timeOffset
						.to(TimeUnit.SECONDS);
		// Example: server time 1000, offset 5 seconds and date 900 give an age of 105; a date
		// later than the adjusted time gives a negative age.
		return currentTimeSec + timeOffsetSec - this.date;
	}

	@Override
	public final void serializeToStream(OutputSerializedData stream) {
		boolean isBot = this.isBot;
		String location = this.location;
		String device = this.device;
		int date = this.date;
		if (isBot) {
			stream.writeInt32(2058772877);
			stream.writeInt64(this.botId);
			stream.writeInt32(date);
			stream.writeString(device);
			stream.writeString(location);
		} else {
			stream.writeInt32(2058772876);
			stream.writeInt64(this.hash);
			stream.writeInt32(date);
			stream.writeString(device);
			stream.writeString(location);
		}
	}
}
