/*
 * Runs on the current thread's looper, or on the main looper if the thread has none. For message
 * code 1 it checks Google Play services availability and, for status 1, 2, 3 or 9, shows the
 * library's error notification, attaching a pending intent to the resolution screen when there is
 * one. Any other message code is only logged as a warning.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class ApiAvailabilityHandler extends TypedHandler {

	public final GoogleApiAvailability apiAvailability;

	public final Context appContext;

	public ApiAvailabilityHandler(GoogleApiAvailability helper, Context context) {
	// Looper.myLooper() is null on a thread without a prepared looper, and a Handler cannot be
	// built on null.
	super((Looper.myLooper() == null) ? Looper.getMainLooper() : Looper.myLooper(), (byte) 1);
	this.apiAvailability = helper;
	// Only the application context is kept, not the one passed in.
	this.appContext = context.getApplicationContext();
	}

	@Override
	public final void handleMessage(Message message) {
	int i = message.what;
	switch (i) {
	case 1:
	int codeOrDefault = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
	GoogleApiAvailability helper = apiAvailability;
	Context context = appContext;
	int status = helper.isGooglePlayServicesAvailable(context, codeOrDefault);
	int codeOrDefault2 = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
	// Any other status, including success (0), ends without a notification.
	if (status != 1
			&& status != 2
			&& status != 3
			&& status != 9) {
	return;
	}

	Intent intent = helper.getErrorResolutionIntent(context, status, "n");
	// No pending intent is built without a resolution intent.
	PendingIntent pendingIntent = (intent == null) ? null : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	helper.showErrorNotification(context, new ConnectionResult(status, pendingIntent));

	return;
	default:
	// Buffer capacity is the digit count of the code plus the 39-character prefix.
	Log.w("GoogleApiAvailability", new StringBuilder(String.valueOf(i).length() + 39).append("Don't know how to handle this message: ").append(i).toString());

	return;
	}
	}
}
