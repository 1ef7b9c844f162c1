/*
 * An Android IInterface callback contract that reports a status with a DataSink, raw data bytes,
 * completion, error codes, start and counts.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceListener extends IInterface {
    void onStatus(
            DataSink results,
            String message);

    void onData(byte[] data);

    void onComplete();

    void onError(
            int errorCode);

    void onStart();

    void onCode(
            int count);
}
