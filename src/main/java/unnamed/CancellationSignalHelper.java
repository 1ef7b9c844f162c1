/*
 * Static helpers that create an Android CancellationSignal and cancel one that is passed in.
 */
package unnamed;

import android.os.CancellationSignal;

public abstract class CancellationSignalHelper {

	public static void cancel(CancellationSignal cancellationSignal) {
    	cancellationSignal.cancel();
	}

	public static CancellationSignal create() {
		return new CancellationSignal();
	}
}
