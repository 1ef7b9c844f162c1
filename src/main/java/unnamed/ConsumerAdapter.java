/*
 * Adapts a single Consumer of strings to one of two targets, picked by the type byte given at
 * construction. Type 0 wraps the string in a Bundle under "mediaUrl" and hands it to a ResultSink.
 * Any other type treats the string as a content URL, checks it, and stores it on the target
 * builder's state.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.function.Consumer;

public final class ConsumerAdapter implements Consumer {
    public final byte type;
    public final Object target;

    public ConsumerAdapter(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        Object obj2 = this.target;
        switch (this.type) {
            // The Bundle key is fixed, so the receiving sink must read "mediaUrl".
            case 0:
                Bundle bundle = ListUtils.bundleOf("mediaUrl", (String) obj);
                ((ResultSink) obj2).deliver(bundle);
                return;
            default:
                CodedOutput builder = (AdRequest.Builder) obj2;
                String str = (String) obj;
                // The three checks run in order: null, then empty, then length. A 600-character
                // URL reaches checkArgument with the limit 512 and the actual length 600 as
                // message arguments.
                Preconditions2.checkNotNull(str, "Content URL must be non-null.");
                Preconditions2.checkNotEmpty(str, "Content URL must be non-empty.");
                Preconditions2.checkArgument(str.length() <= 512, "Content URL must not exceed %d in length.  Provided length was %d.", 512, str.length());
                ((SessionState2) builder.state).pendingValue = str;
                return;
        }
    }

    @Override
    public final Consumer andThen(Consumer consumer) {
        switch (this.type) {
            default:
                return Consumer.super.andThen(consumer);
        }
    }
}
