/*
 * Encodes bytes as standard Base64 text, reading the input six bits at a time and padding the
 * result with '=' to a multiple of four characters. It also has an enqueue helper that treats the
 * instance as a WorkScheduler and hands a single work request to its executor.
 */
package unnamed;

import android.text.TextUtils;

import androidx.work.Logger;
import androidx.work.WorkRequest;

import java.util.Collections;
import java.util.List;

public abstract class Base64Codec {

    public static final byte[] ALPHABET = {
            'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z',
            'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z',
            '0','1','2','3','4','5','6','7','8','9',
            '+',
            '/'
    };

    public static String encode(final byte[] data) {
        if (data == null) {
            return null;
        }
        // Number of six-bit characters needed. For example, 2 bytes are 16 bits, and (16 + 5) / 6
        // gives 3 characters.
        final int i = (data.length * 8 + 5) / 6;
        // Output length rounded up to a whole 4-character group, so 3 characters become 4 and one
        // '=' is added. An empty array gives 0 and returns "".
        final int padding = (i + 3) / 4 * 4;
        final StringBuilder encode = new StringBuilder(padding);
        int bitPos = 0;
        while (true) {
            final int index = bitPos / 8;
            int size;
            // Stops as soon as the current bit position lies past the last byte. For one byte,
            // positions 0 and 6 produce characters and position 12 stops, giving "xx==".
            if (data.length <= index) {
                size = -1;
            } else {
                final byte b0 = data[index];
                byte b1 = 0;
                // At the last byte, the next byte counts as zero so the final partial sextet is
                // padded with zero bits.
                if (data.length - 1 != index) {
                    b1 = data[index + 1];
                }
                size = 0;
                // Picks which of the four sextets in a 3-byte group this is. The masks remove the
                // sign bits that Java's byte shifts carry in.
                switch ((bitPos % 24) / 6) {
                    case 0:
                        size = (b0 >> 2) & ((1 << 6) - 1);
                        break;
                    case 1:
                        size = ((b0 << 4) & ((1 << 6) - 1)) | ((b1 >> 4) & ((1 << 4) - 1));
                        break;
                    case 2:
                        size = ((b0 << 2) & ((1 << 6) - 1)) | ((b1 >> 6) & ((1 << 2) - 1));
                        break;
                    case 3:
                        size = b0 & ((1 << 6) - 1);
                        break;
                }
            }
            if (size < 0) {
                while (encode.length() < padding) {
                    encode.append('=');
                }
                return encode.toString();
            }
            encode.append((char) ALPHABET[size]);
            bitPos += 6;
        }
    }

    public final void enqueue(WorkRequest workRequest) {
        final List<WorkRequest> requests = Collections.singletonList(workRequest);
        // The cast means this works only on WorkScheduler instances; any other subclass throws
        // ClassCastException.
        final WorkScheduler impl = (WorkScheduler) this;
        if (!requests.isEmpty()) {
            final WorkChain runnable = new WorkChain(impl, requests);
            // A chain already marked enqueued is logged with its ids instead of being run on the
            // scheduler's executor.
            if (!runnable.enqueued) {
                impl.executor.execute(new EnqueueTask(runnable));
            }
            else {
                Logger.get().warning(WorkChain.TAG, MathUtils.concat("Already enqueued work ids (", TextUtils.join(", ", runnable.ids), ")"));
            }
            return;
        }
        Errors.illegalArgument("enqueue needs at least one WorkRequest.");
    }

}
