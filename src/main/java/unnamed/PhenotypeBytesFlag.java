/*
 * Flag whose raw value is a Base64 string holding a serialised TelemetryMessage; the last raw
 * string and its parsed message are cached under a lock so a repeated value is not decoded again.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

public final class PhenotypeBytesFlag extends FlagBase {
    /**
     * Guards lastRaw and cached together so a reader never sees one updated without the other.
     */
    public final Object lock = new Object();
    public String lastRaw;
    public TelemetryMessage cached;

    public PhenotypeBytesFlag(FlagFactory factory, String str, TelemetryMessage telemetry) {
        super(factory, str, telemetry);
    }

    @Override
    public final Object parseBytes(String str) {
        try {
            TelemetryMessage result;
            synchronized (this.lock) {
                // Only a string different from the last one is decoded; the same string returns
                // the earlier message object.
                if (!str.equals(this.lastRaw)) {
                    TelemetryMessage parseFrom = TelemetryMessage.parseFrom(Base64.decode(str, 3));
                    // Both fields are set only after parseFrom succeeds, so a bad value leaves the
                    // previous cache in place.
                    this.lastRaw = str;
                    this.cached = parseFrom;
                }
                result = this.cached;
            }
            return result;
        } catch (IOException | IllegalArgumentException e) {
            String str2 = this.name;
            StringBuilder stringBuilder = new StringBuilder(((27 + str2.length()) + String.valueOf(str).length()));
            stringBuilder.append("Invalid byte[] value for ");
            stringBuilder.append(str2);
            stringBuilder.append(": ");
            stringBuilder.append(str);
            Log.e("PhenotypeFlag", stringBuilder.toString());
            return null;
        }
    }
}
